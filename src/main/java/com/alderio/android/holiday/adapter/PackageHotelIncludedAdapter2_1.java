/*
 * Binds a list of package hotels to RecyclerView cards that show image, name, star rating, prices,
 * night and room counts, and a fixed board basis. Each card's price is worked out from a zero
 * surcharge passed through the holiday markup and, for currencies other than AED, divided by the
 * current exchange rate. The constructor reads the shared package tour object from HolidayManager,
 * and each bind reads night and room counts from PackagePref. Taps on a card's add control go to
 * the caller's ItemClickListener with the row position. It also has a blocking helper that
 * downloads a bitmap, and a dialog that lists cancellation policies.
 */
package com.alderio.android.holiday.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.HolidayManager;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.listener.ItemClickListener;
import com.alderio.android.holiday.model.HotelDetail;
import com.alderio.android.holiday.model.LstPackageHotelCancelpolicy;
import com.alderio.android.holiday.model.PackageTourObject;
import com.alderio.android.markup.Markup;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PackageHotelIncludedAdapter2_1 extends RecyclerView.Adapter<PackageHotelIncludedAdapter2_1.HotelIncludedViewHolder> {

    /**
     * A single Volley image loader from the app controller, shared by every card's
     * NetworkImageView.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private List<HotelDetail> mlstHotelDetails;
    private String[] dayArray;
    private Context context;
    private ItemClickListener clickListener;
    private PackageTourObject mHolidayHotelTourListObject;
    private HolidayCancelListAdapter holidayCancelListAdapter;
    private List<LstPackageHotelCancelpolicy> hotelCancelpolicies;
    private int cityId;
    private int countryId;
    private String packageName;
    private int packageId;
    private String date;
    private List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies;
    /**
     * Sized to the hotel list at construction and filled per row in onBindViewHolder with that
     * row's surcharge.
     */
    private ArrayList<Integer> integerArrayList;
    Double surCharalue[];
    /**
     * Overwritten on every bind, so it holds the night-multiplied price of whichever row was bound
     * last.
     */
    String hotelPrice;

    public PackageHotelIncludedAdapter2_1(Context context, List<HotelDetail> mlstHotelDetails, String[] dayArray, int packageId, String packageName, int cityId, int countryId, String date, ItemClickListener clickListener) {
        this.mlstHotelDetails = mlstHotelDetails;
        this.dayArray = dayArray;
        this.context = context;

        this.mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        // Needs HolidayManager to already hold a package tour object, otherwise this chained call
        // throws NullPointerException before the adapter exists.
        this.lstPackageHotelCancelpolicies = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelCancelpolicy();
        this.cityId = cityId;
        this.countryId = countryId;
        this.packageName = packageName;
        this.packageId = packageId;
        this.date = date;
        // Fixed to the list size at construction, so a list that later grows past this size makes
        // the per-row store in onBindViewHolder throw ArrayIndexOutOfBoundsException.
        this.surCharalue = new Double[this.mlstHotelDetails.size()];
        this.clickListener = clickListener;
    }

    /**
     * Does network I/O on the calling thread, so on Android it has to run off the main thread. Any
     * IOException, including a malformed URL, gives null instead of a bitmap. The stream is closed
     * and the connection disconnected in either case.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                // Returns null when the bytes cannot be decoded as an image.
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            } finally {
                input.close();
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public HotelIncludedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holiday_hotel_list_item, parent, false);
        return new HotelIncludedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotelIncludedViewHolder holder, final int position) {
        final HotelDetail hotelDetail = mlstHotelDetails.get(position);
        // Any exception here, such as a hotel with no front image, is logged and skipped, so the
        // image view is left as it was. On a recycled card that means the previous hotel's image
        // stays visible.
        try {
            hotelDetail.getOwnsystemHotelId();

            // Escapes spaces and turns backslashes into forward slashes so the path can be
            // requested as a URL. For example, "a\b c.jpg" becomes "a/b%20c.jpg".
            String url = hotelDetail.getHotelFrontImage().replace(" ", "%20").replace("\\", "/");

            holder.imghotelIcon.setDefaultImageResId(R.drawable.rayna_place_holder);
            Log.d("imagepath", "imagepath:" + url);
            holder.imghotelIcon.setImageUrl(url, imageLoader);

        } catch (Exception e) {
            e.printStackTrace();

        }

        Fonts.getInstance().setTextViewFont(holder.txthotelTitle, Fonts.ASAP_MEDIUM);
        holder.txthotelTitle.setText(hotelDetail.getHotelName());

        Fonts.getInstance().setTextViewFont(holder.txthotelAddress, Fonts.ASAP_MEDIUM);

        Fonts.getInstance().setTextViewFont(holder.txthotelAddress1, Fonts.ASAP_MEDIUM);

        Fonts.getInstance().setTextViewFont(holder.txthotelAddress2, Fonts.ASAP_MEDIUM);

        Fonts.getInstance().setTextViewFont(holder.cancellationPolicyText, Fonts.ASAP_MEDIUM);

        // Assumes the rating bar's progress drawable is a LayerDrawable. Layer 2 is the filled
        // stars and layer 0 the empty ones, each tinted with its own app color.
        LayerDrawable stars = (LayerDrawable) holder.ratingBarHotel.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
        // The rating is turned into a string and parsed, so any numeric rating type gives a float.
        holder.ratingBarHotel.setRating(Float.valueOf(hotelDetail.getRating() + ""));

        Fonts.getInstance().setTextViewFont(holder.txtItemPrice, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtHotelDiscountedPrice, Fonts.ASAP_MEDIUM);
        String value = null;
        // Every branch leaves value equal to the current currency code, which is used as the price
        // prefix.
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                value = "AED";
            } else {
                value = "SAR";
            }
        } else {
            value = RaynaCurrencyManager.currentCurrency;
        }

        // The US locale keeps the decimal separator a period, so the formatted text can go back
        // through Double.valueOf in any device locale.
        DecimalFormat df2 = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        Double surCharge = Double.valueOf(0.00);

        surCharge = Double.valueOf(0.00);

        // Records this row's surcharge under its adapter position, always zero here.
        surCharalue[holder.getAdapterPosition()] = surCharge;
        double mSurcharge = surCharge.doubleValue() + 0.0d;
        double mSurcharge2 = surCharge.doubleValue() + 0.0d;

        double finalSellingPrice = Markup.getTotalMarkupForHoliday(mSurcharge);
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {

            // Converts out of AED and rounds to two decimals by formatting and parsing again. For
            // example, a markup of 100 and a rate of 3.67 give 27.2479..., then "27.25", then
            // 27.25. A zero rate gives a non-numeric string, and parsing it throws
            // NumberFormatException.
            finalSellingPrice = Double.valueOf(df2.format(finalSellingPrice / RaynaCurrencyManager.currentCurrencyExchangeValue));
        }

        // Worked out in the same steps as finalSellingPrice, from the same zero surcharge.
        double finalSellingPrice2 = Markup.getTotalMarkupForHoliday(mSurcharge2);
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {

            finalSellingPrice2 = Double.valueOf(df2.format(finalSellingPrice2 / RaynaCurrencyManager.currentCurrencyExchangeValue));
        }
        mSurcharge = finalSellingPrice + Double.valueOf(0.0d);
        mSurcharge2 = finalSellingPrice2 + Double.valueOf(0.0d);

        // Show the struck-through original price only when it differs from the selling price
        if (mSurcharge != mSurcharge2) {
            holder.txtItemPrice.setVisibility(View.VISIBLE);
            holder.txtItemPrice.setText(value + " " + RaynaUtils.displayCurrency(mSurcharge2));
            holder.txtItemPrice.setPaintFlags(holder.txtItemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {

            holder.txtItemPrice.setVisibility(View.INVISIBLE);
        }
        // The stored night count has to be an integer string, since a parse failure is not caught.
        // For example, "3" nights at 27.25 give 81.75.
        double totalPrice = Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS());
        mSurcharge = finalSellingPrice * totalPrice;

        hotelPrice = "" + RaynaUtils.displayCurrency(mSurcharge);

        // The price shown comes from the hotel's own final selling price, not from the
        // night-multiplied value kept in hotelPrice.
        holder.txtHotelDiscountedPrice.setText(value + " " + RaynaUtils.displayCurrency(hotelDetail.getFinalSellingPrice().doubleValue()));
        holder.txtPerNight.setText("for " + PackagePref.getInstance(context).getNO_NIGHTS() + " nights");

        holder.txthotelAddress2.setText("Room :" + PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS());

        // Hidden on every bind, so recycled cards never show these controls whatever their
        // previous state.
        holder.cbBox.setVisibility(View.GONE);
        holder.imgfreeWifi.setVisibility(View.GONE);
        holder.imgAc.setVisibility(View.GONE);
        holder.imgparking.setVisibility(View.GONE);
        holder.imgresto.setVisibility(View.GONE);
        holder.imgserviceman.setVisibility(View.GONE);
        holder.mySwitch.setVisibility(View.GONE);
        holder.listItemHotelPin.setVisibility(View.GONE);

        holder.cancellationPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Sends the position captured when this card was bound, so a caller that moves items
        // without rebinding receives the older position.
        holder.hotel_added_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickListener.onClick(v, position);
            }
        });

        // The board basis is a fixed label and does not come from the hotel data.
        holder.txthotelAddress1.setText("Board Basis : " + "BB");


    }

    @Override
    public int getItemCount() {
        return mlstHotelDetails.size();
    }

    /**
     * Looks up every card view once per inflated layout. It registers itself as the row's click
     * handler, but its onClick has no body, so only the add control's listener set during binding
     * reaches the caller.
     */
    public class HotelIncludedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout linerLayoutOffer;
        private NetworkImageView imghotelIcon;
        TextView imgOffer;
        TextView txtOfferPercentage;
        TextView txthotelTitle;
        TextView txthotelAddress;
        TextView txthotelAddress1;
        TextView txthotelAddress2;
        TextView cancellationPolicyText;
        private TextView hotel_added, hotel_added_image;
        TextView txtPerNight, txtItemPrice, txtHotelDiscountedPrice;
        ImageView listItemHotelPin;
        RatingBar ratingBarHotel;
        ImageView imgfreeWifi;
        ImageView imgAc;
        ImageView imgparking;
        ImageView imgresto;
        ImageView imgserviceman;
        private CheckBox cbBox;
        private Switch mySwitch;

        public HotelIncludedViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imghotelIcon = (NetworkImageView) itemView.findViewById(R.id.imghotelIcon);
            mySwitch = (Switch) itemView.findViewById(R.id.mySwitch);
            hotel_added = (TextView) itemView.findViewById(R.id.hotel_added);
            hotel_added_image = (TextView) itemView.findViewById(R.id.hotel_added_image);
            linerLayoutOffer = (LinearLayout) itemView.findViewById(R.id.linerLayoutOffer);
            imgOffer = (TextView) itemView.findViewById(R.id.imgOffer);
            txtOfferPercentage = (TextView) itemView.findViewById(R.id.txtOfferPercentage);
            txthotelTitle = (TextView) itemView.findViewById(R.id.txthotelTitle);
            txthotelAddress = (TextView) itemView.findViewById(R.id.txthotelAddress);
            txthotelAddress1 = (TextView) itemView.findViewById(R.id.txthotelAddress1);
            txthotelAddress2 = (TextView) itemView.findViewById(R.id.txthotelAddress2);
            // The cancellation policy text is the view with id txthotelAddress3.
            cancellationPolicyText = (TextView) itemView.findViewById(R.id.txthotelAddress3);
            txtPerNight = (TextView) itemView.findViewById(R.id.txtPerNight);
            txtItemPrice = (TextView) itemView.findViewById(R.id.txtItemPrice);
            txtHotelDiscountedPrice = (TextView) itemView.findViewById(R.id.txtHotelDiscountedPrice);
            listItemHotelPin = (ImageView) itemView.findViewById(R.id.listItemHotelPin);
            ratingBarHotel = (RatingBar) itemView.findViewById(R.id.ratingBarHotel);
            imgfreeWifi = (ImageView) itemView.findViewById(R.id.imgfreeWifi);
            imgAc = (ImageView) itemView.findViewById(R.id.imgAc);
            imgparking = (ImageView) itemView.findViewById(R.id.imgparking);
            imgresto = (ImageView) itemView.findViewById(R.id.imgresto);
            imgserviceman = (ImageView) itemView.findViewById(R.id.imgserviceman);
            cbBox = (CheckBox) itemView.findViewById(R.id.cbBox);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Builds and shows a title-less dialog whose list shows the hotelCancelpolicies field through
     * a HolidayCancelListAdapter, and the close icon dismisses it. The dialog uses the adapter's
     * stored context, so that context has to be able to show windows.
     */
    private void showSpinnerDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.poup_cancellation_holiday);

        // Makes the window background transparent so only the layout's own background shows, then
        // stretches the dialog to full width with its height wrapping the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        TextView txtTitleCancellationPolicy = (TextView) dialog.findViewById(R.id.txtTitleCancellationPolicy);
        Fonts.getInstance().setTextViewFont(txtTitleCancellationPolicy, Fonts.ASAP_REGULAR);


        ListView list = (ListView) dialog.findViewById(R.id.listViewSpinner);
        holidayCancelListAdapter = new HolidayCancelListAdapter(context, hotelCancelpolicies);
        list.setAdapter(holidayCancelListAdapter);

        ImageView imgcancelView = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);
        imgcancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
