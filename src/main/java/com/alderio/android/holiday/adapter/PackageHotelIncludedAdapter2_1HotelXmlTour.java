/*
 * A RecyclerView adapter that shows one row per tour in the supplied list. Each row gets the
 * tour's image from the CDN path, its name and its adult price after holiday markup, converted out
 * of AED into the current currency, plus a checkbox whose state comes from HolidayTourModel's
 * checked tour list. Pricing and rating read shared singletons: RaynaCurrencyManager for currency,
 * PackagePref for the night count, HolidayTourModel for the selected hotel index, and
 * HolidayManager for the package tour object. The constructor reads the package tour object and
 * its cancel policy list from HolidayManager, so these must be set before the adapter is built.
 * Checkbox clicks go to the ActivitesFragment passed in.
 */
package com.alderio.android.holiday.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ProgressBar;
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
import com.alderio.android.holiday.Fragment.ActivitesFragment;
import com.alderio.android.holiday.HolidayActivityTourTransfer;
import com.alderio.android.holiday.HolidayManager;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.listener.ItemClickListener;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.holiday.model.LstPackageHotelCancelpolicy;
import com.alderio.android.holiday.model.PackageTourObject;
import com.alderio.android.holiday.model.PackageXmlHotelRoomSerarchbject;
import com.alderio.android.holiday.model.XmlHotelTourDetail;
import com.alderio.android.markup.Markup;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PackageHotelIncludedAdapter2_1HotelXmlTour extends RecyclerView.Adapter<PackageHotelIncludedAdapter2_1HotelXmlTour.HotelIncludedViewHolder> {

    int positionSelectedHotel;
    int positionSelectedRoom;
    String hotelPrice;
    private String[] dayArray;
    private List<XmlHotelTourDetail> mHotelXmlTourList;
    private PackageXmlHotelRoomSerarchbject mPackageXmlHotelRoomSerarchbject;
    private PackageTourObject mHolidayHotelTourListObject;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private Context context;
    private ProgressBar mProgressBar;
    private List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies;
    private List<LstPackageHotelCancelpolicy> hotelCancelpolicies;
    private HolidayCancelListAdapter holidayCancelListAdapter;
    private ItemClickListener clickListener;
    private String packageName;
    private int packageId;
    private int cityId;
    private String date;
    private int countryId;
    Double[] surCharalue;
    private ArrayList<Integer> integerArrayList;
    private ActivitesFragment mfragment;
    /**
     * Keeps the tour list by reference, so `getItemCount` follows the caller's list. `surCharalue`
     * is sized once here, one slot per tour. Binding writes to the slot at the holder's adapter
     * position, so it stays in range only while the list holds no more items than it did at
     * construction.
     */
    public PackageHotelIncludedAdapter2_1HotelXmlTour(Context context, List<XmlHotelTourDetail> mHotelXmlTourList, String[] dayArray, int packageId, String packageName, int cityId, int countryId, String date, ActivitesFragment PackageHotelBookingActivityXml) {
        this.mHotelXmlTourList = mHotelXmlTourList;
        this.dayArray = dayArray;
        this.context = context;

        mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        lstPackageHotelCancelpolicies = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelCancelpolicy();

        this.cityId = cityId;
        this.countryId = countryId;
        this.packageName = packageName;
        this.packageId = packageId;
        this.date = date;
        surCharalue = new Double[mHotelXmlTourList.size()];
        this.mfragment=PackageHotelBookingActivityXml;
    }

    /**
     * Does a blocking HTTP fetch and decodes the body into a Bitmap, so Android requires it to run
     * off the main thread. The nested finally blocks close the stream before the connection is
     * disconnected, on both success and error. It returns null on any IOException, and also when
     * BitmapFactory cannot decode the data.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    return myBitmap;
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public HotelIncludedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passes `false` for attachToRoot because RecyclerView attaches the row itself; the parent
        // is passed only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holiday_hotel_list_item, parent, false);
        return new HotelIncludedViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final HotelIncludedViewHolder holder, final int position) {

        final XmlHotelTourDetail mHotelXml = mHotelXmlTourList.get(position);

        try {
            // Builds the URL by joining the white-label CDN path and the tour's relative image
            // path. For example, `img\a b.jpg` becomes `img/a%20b.jpg` after the two replacements.
            // Any exception here, such as missing config, is caught so the rest of the row still
            // binds.
            String imgPath = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + mHotelXml.getImagePath();
            imgPath = imgPath.replace(" ", "%20").replace("\\", "/");
            // The placeholder is set before the URL, so it shows while Volley loads and if the
            // load fails.
            holder.imghotelIcon.setDefaultImageResId(R.drawable.rayna_place_holder);
            Log.d("imagepath", "imagepath:" + imgPath);
            holder.imghotelIcon.setImageUrl(imgPath, imageLoader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Fonts.getInstance().setTextViewFont(holder.txthotelTitle , Fonts.ASAP_MEDIUM);
        holder.txthotelTitle.setText(mHotelXml.getTourName());

        Fonts.getInstance().setTextViewFont(holder.txthotelAddress , Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txthotelAddress1 , Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txthotelAddress2 , Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.cancellationPolicyText , Fonts.ASAP_MEDIUM);


        // In a RatingBar's progress LayerDrawable, layer 2 draws the filled stars and layer 0
        // draws the empty background stars. This tints each one separately.
        LayerDrawable stars = (LayerDrawable) holder.ratingBarHotel.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context,R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

        Fonts.getInstance().setTextViewFont(holder.txtItemPrice , Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtHotelDiscountedPrice , Fonts.ASAP_MEDIUM);

        // The nested conditional resolves to the current currency code in every case: `USD` gives
        // `USD`, `AED` gives `AED` and `SAR` gives `SAR`.
        String currencyType = (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) ? RaynaCurrencyManager.currentCurrency : RaynaCurrencyManager.currentCurrency.equals("AED") ? "AED" : "SAR";

        // Locale.US keeps `.` as the decimal separator, so the formatted text can be parsed back
        // with Double.valueOf. `#.##` keeps at most two decimals; for example, 100 / 3.6725 =
        // 27.2294… becomes `27.23`.
        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

        Double convertedPrice = 0.0;
        Double Currvalues = 0.0;
        Currvalues =convertedPrice;
        // Stores this row's value, 0.0 as computed above, in the slot for its adapter position.
        surCharalue[holder.getAdapterPosition()] = Currvalues;

        Double convertedPricenotPermtn = 0.0 + convertedPrice;

        double markedUpPrice = Markup.getTotalMarkupForHoliday(convertedPricenotPermtn);
        // Amounts are held in AED, so any other currency divides by the exchange value. For
        // example, 367.25 AED at 3.6725 becomes 100.0.
        if(!RaynaCurrencyManager.currentCurrency.equals("AED")){

            markedUpPrice = Double.valueOf(decimalFormat.format(markedUpPrice /RaynaCurrencyManager.currentCurrencyExchangeValue));

        }

        // Same markup, conversion and rounding as above, applied to the tour's final adult amount;
        // this value is the price shown on the row.
        double adultPrice  = Markup.getTotalMarkupForHoliday(mHotelXml.getFinalAdultAmount());
        if(!RaynaCurrencyManager.currentCurrency.equals("AED")){

            adultPrice = Double.valueOf(decimalFormat.format(adultPrice /RaynaCurrencyManager.currentCurrencyExchangeValue));

        }

        // Both branches leave the original-price view invisible. When the two rounded prices
        // differ, it also gets the raw adult amount, struck through.
        if(0.0 +markedUpPrice != 0.0+adultPrice){
            holder.txtItemPrice.setVisibility(View.INVISIBLE);
            holder.txtItemPrice.setText(mHotelXml.getFinalAdultAmount() + "");
            holder.txtItemPrice.setPaintFlags(holder.txtItemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            holder.txtItemPrice.setVisibility(View.INVISIBLE);
        }
        // NO_NIGHTS is stored as text. A non-integer value throws NumberFormatException here,
        // which is not caught. For example, a marked-up price of 50.0 over 3 nights gives 150.0
        // before display formatting.
        int numberOfNights = Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS());
        hotelPrice = (0.0+markedUpPrice*numberOfNights)+"";
        // The field is overwritten on every bind, so it holds the value from the most recently
        // bound row.
        hotelPrice = RaynaUtils.displayCurrency(Double.valueOf(hotelPrice))+"";

        try {
            // The rating comes from the hotel selected in the package, not from this tour, so
            // every row shows the same stars. If this lookup throws, the discounted price and meal
            // text below are skipped and keep whatever a recycled holder last showed.
            positionSelectedHotel =HolidayTourModel.getInstance().getCurrentSelectedHotelPostion();
            holder.ratingBarHotel.setRating(Float.valueOf(mHolidayHotelTourListObject.getHotelDetails().get(positionSelectedHotel).getRating() + ""));
            double discountValue = (mHotelXml.getFinalAdultAmount() / RaynaCurrencyManager.currentCurrencyExchangeValue);
            holder.txtHotelDiscountedPrice.setText(currencyType + " " + RaynaUtils.displayCurrency(adultPrice));
            try {
                mPackageXmlHotelRoomSerarchbject = HolidayManager.getInstance().getPackageXmlHotelRoomSerarchbject();
                // Shows the selected room type/meal id stored in HolidayTourModel, which is the
                // same for every row.
                holder.txthotelAddress.setText(HolidayTourModel.getInstance().getPackageSelctedRoomType_MealId());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // These hotel-only widgets are hidden on every bind, because a tour row has no per-night
        // price, amenities, switch, pin or added marker.
        holder.txtPerNight.setVisibility(View.GONE);
        holder.txtPerNight.setText("for " + PackagePref.getInstance(context).getNO_NIGHTS() + " nights");
        holder.imgfreeWifi.setVisibility(View.GONE);
        holder.imgAc.setVisibility(View.GONE);
        holder.imgparking.setVisibility(View.GONE);
        holder.imgresto.setVisibility(View.GONE);
        holder.imgserviceman.setVisibility(View.GONE);
        holder.mySwitch.setVisibility(View.GONE);
        holder.listItemHotelPin.setVisibility(View.GONE);
        holder.hotel_added_image.setVisibility(View.GONE);
        holder.cancellationPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.hotel_added_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the transfer screen from the adapter's context without any extras.
                Intent intent = new Intent(context, HolidayActivityTourTransfer.class);
                context.startActivity(intent);
            }
        });

        // A recycled holder shows this row's tour ticked as the checked tour list holds it.
        holder.cbBox.setChecked(HolidayTourModel.getInstance().getCheckedTourList().contains(mHotelXml));
        // Sends the position captured when this row was bound, plus the clicked view, to the
        // fragment. This adapter does not change the checked tour list itself; the box is set from
        // that list again on the next bind.
        holder.cbBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mfragment.checkedTourlist(position,view);
            }
        });

        // The board basis text is a fixed label, not read from the tour.
        holder.txthotelAddress1.setText("Board Basis : BB");
    }

    @Override
    public int getItemCount() {
        return mHotelXmlTourList.size();
    }

    /**
     * Builds a title-less popup that lists `hotelCancelpolicies` through HolidayCancelListAdapter.
     * The transparent window background lets the layout's own shape show, and the window fills the
     * width with its height wrapped to content. The close icon only dismisses the dialog.
     */
    private void showSpinnerDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.poup_cancellation_holiday);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = (TextView) dialog.findViewById(R.id.txtTitleCancellationPolicy);
        Fonts.getInstance().setTextViewFont(textView , Fonts.ASAP_REGULAR);
        ListView listViewSpinner = (ListView) dialog.findViewById(R.id.listViewSpinner);
        holidayCancelListAdapter = new HolidayCancelListAdapter(context, hotelCancelpolicies);
        listViewSpinner.setAdapter(holidayCancelListAdapter);
        ImageView imgCloseCancelPolicy = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);
        imgCloseCancelPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Looks up each row view once when the holder is created, so binding does not repeat
     * findViewById for every row. Note that `cancellationPolicyText` is bound to the view with id
     * `txthotelAddress3`.
     */
    public class HotelIncludedViewHolder extends RecyclerView.ViewHolder {

        private CheckBox cbBox;
        private NetworkImageView imghotelIcon;

        private Switch mySwitch;
        private TextView hotel_added;
        private TextView hotel_added_image;

        LinearLayout linerLayoutOffer;

        TextView imgOffer, txtOfferPercentage;

        TextView txthotelTitle, txthotelAddress, txthotelAddress1, txthotelAddress2, cancellationPolicyText, txtPerNight, txtItemPrice, txtHotelDiscountedPrice;

        ImageView listItemHotelPin;

        RatingBar ratingBarHotel;
        ImageView imgfreeWifi, imgAc, imgparking, imgresto, imgserviceman;

        public HotelIncludedViewHolder(View view) {
            super(view);
            cbBox = (CheckBox)view.findViewById(R.id.cbBox);
            // Checked when the holder is created; each bind then sets it from the checked tour list.
            cbBox.setChecked(true);
            // Image FoR Hotel 
            imghotelIcon = (NetworkImageView) view.findViewById(R.id.imghotelIcon);

            mySwitch = (Switch) view.findViewById(R.id.mySwitch);
            hotel_added = (TextView) view.findViewById(R.id.hotel_added);
            hotel_added_image = (TextView) view.findViewById(R.id.hotel_added_image);

            linerLayoutOffer = (LinearLayout) view.findViewById(R.id.linerLayoutOffer);

            imgOffer = (TextView) view.findViewById(R.id.imgOffer);
            txtOfferPercentage = (TextView) view.findViewById(R.id.txtOfferPercentage);

            txthotelTitle = (TextView) view.findViewById(R.id.txthotelTitle);
            txthotelAddress = (TextView) view.findViewById(R.id.txthotelAddress);
            txthotelAddress1 = (TextView) view.findViewById(R.id.txthotelAddress1);
            txthotelAddress2 = (TextView) view.findViewById(R.id.txthotelAddress2);
            cancellationPolicyText = (TextView) view.findViewById(R.id.txthotelAddress3);
            txtPerNight = (TextView) view.findViewById(R.id.txtPerNight);
            txtItemPrice = (TextView) view.findViewById(R.id.txtItemPrice);
            txtHotelDiscountedPrice = (TextView) view.findViewById(R.id.txtHotelDiscountedPrice);

            listItemHotelPin = (ImageView) view.findViewById(R.id.listItemHotelPin);

            // Rating Bar
            ratingBarHotel = (RatingBar) view.findViewById(R.id.ratingBarHotel);

            // Amenities ImageView
            imgfreeWifi = (ImageView) view.findViewById(R.id.imgfreeWifi);
            imgAc = (ImageView) view.findViewById(R.id.imgAc);
            imgparking = (ImageView) view.findViewById(R.id.imgparking);
            imgresto = (ImageView) view.findViewById(R.id.imgresto);
            imgserviceman = (ImageView) view.findViewById(R.id.imgserviceman);
        }
    }


}
