/*
 * Backs a hotel results list in which each row shows the name, location, image, star rating,
 * supplier label, price, offer text, a map pin and a favourite toggle. Prices go through
 * getConvertedAmount, which applies the hotel markup and converts out of AED. The rows in
 * listHotelDetail are narrowed in one of two ways. startFilterProcess rebuilds them from
 * backupHotelList and applies the offer, star, price and supplier filters in that order. The name
 * Filter swaps in a new list built from backupHotelList. Favourite taps post a Gson-serialised
 * request, and a Handler reacts to the text reply.
 */
package com.alderio.android.hotel.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.activity.ActivityHotelList;
import com.alderio.android.hotel.activity.ActivityHotelMap;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.hotel.model.ModelHotelsList;
import com.alderio.android.hotel.setters.LstHotelDetail;
import com.alderio.android.hotel.setters.SetterFilterSettings;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterHotelList extends BaseAdapter implements Filterable {
    /**
     * The "#.00" pattern always prints two decimals but drops a leading zero, so 0.5 prints as
     * ".50" and 27.2479 prints as "27.25".
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");
    /**
     * Holds the row most recently bound by getView and is overwritten on every call. Click
     * listeners do not read it; they look up their row by position instead.
     */
    LstHotelDetail lstHotelDetail;
    /**
     * This is the tolerance used when comparing double prices, so values that differ by less than
     * a thousandth count as equal or as zero.
     */
    private final double epsilon = 0.001d;
    private Context context;
    /**
     * These are the rows currently displayed. publishResults can replace this reference, so
     * getList may return a different object than the one passed to the constructor.
     */
    private ArrayList<LstHotelDetail> listHotelDetail;
    /**
     * This is the full unfiltered source. Both startFilterProcess and the name Filter rebuild the
     * displayed rows from it.
     */
    private ArrayList<LstHotelDetail> backupHotelList;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private boolean showSupplier = false;

    public AdapterHotelList(Context context, ArrayList<LstHotelDetail> listHotelDetail) {
        this.context = context;
        this.listHotelDetail = listHotelDetail;
        // The backup comes from the ModelHotelsList singleton rather than from the constructor
        // argument.
        this.backupHotelList = ModelHotelsList.getInstance().getLstHotelDetailArrayList();
        this.showSupplier = Pref.getInstance(context).getShowSupplier();
    }

    public ArrayList<LstHotelDetail> getList() {
        return listHotelDetail;
    }

    @Override
    public int getCount() {
        return listHotelDetail.size();
    }

    @Override
    public Object getItem(int i) {
        return listHotelDetail.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id, so ids are not stable across filtering.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.hotel_list_item, viewGroup, false);
            holder = new ViewHolder();
            holder.imghotelIcon = (NetworkImageView) view.findViewById(R.id.imghotelIcon);
            holder.txthotelTitle = (TextView) view.findViewById(R.id.txthotelTitle);
            holder.txtHotelAddress = (TextView) view.findViewById(R.id.txthotelAddress);
            holder.ratingBarHotel = (RatingBar) view.findViewById(R.id.ratingBarHotel);
            holder.txtItemPrice = (TextView) view.findViewById(R.id.txtItemPrice);
            holder.listItemHotelPin = (ImageView) view.findViewById(R.id.listItemHotelPin);
            holder.txtPerNight = (TextView) view.findViewById(R.id.txtPerNight);
            holder.imgOffer = (TextView) view.findViewById(R.id.imgOffer);
            holder.txtOfferPercentage = (TextView) view.findViewById(R.id.txtOfferPercentage);
            holder.txtHotelDiscountedPrice = (TextView) view.findViewById(R.id.txtHotelDiscountedPrice);
            holder.linerLayoutOffer = (LinearLayout) view.findViewById(R.id.linerLayoutOffer);
            holder.txt_supplierName = (TextView) view.findViewById(R.id.txt_supplierName);
            holder.addToWishList = (ImageView) view.findViewById(R.id.addToWishList);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        this.lstHotelDetail = (LstHotelDetail) getItem(i);

        holder.txtOfferPercentage.setSelected(true);
        /*Set Fonts*/
        Fonts.getInstance().setTextViewFont(holder.txthotelTitle, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtHotelAddress, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtItemPrice, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtHotelDiscountedPrice, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtPerNight, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.imgOffer, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtOfferPercentage, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txt_supplierName, Fonts.ASAP_REGULAR);


        holder.txthotelTitle.setText(lstHotelDetail.getHotelName());
        holder.txtHotelAddress.setText(lstHotelDetail.getLocation());
        holder.txtHotelAddress.setText(lstHotelDetail.getLocation());
        /*Image*/
        String strIconApi = lstHotelDetail.getHotelFrontImage().replaceAll(" ", "%20");
        if (!lstHotelDetail.getHotelFrontImage().startsWith("http")) {
            strIconApi = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path()
                    + strIconApi;
        }
        // The map pin shows only when both coordinates are non-null and neither is " ", "0.0" or
        // ",".
        if (lstHotelDetail.getLatitude() != null && !lstHotelDetail.getLatitude().equalsIgnoreCase(" ")
                && !lstHotelDetail.getLatitude().equals("0.0") && !lstHotelDetail.getLatitude().equals(",")
                && lstHotelDetail.getLongitute() != null && !lstHotelDetail.getLongitute().equalsIgnoreCase(" ")
                && !lstHotelDetail.getLongitute().equals("0.0") && !lstHotelDetail.getLongitute().equals(",")) {
            holder.listItemHotelPin.setVisibility(View.VISIBLE);
        } else {
            holder.listItemHotelPin.setVisibility(View.GONE);
        }

        holder.imghotelIcon.setImageUrl(strIconApi, imageLoader);
        holder.imghotelIcon.setDefaultImageResId(R.drawable.ic_rayana_backgrnd);
        holder.listItemHotelPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row by position at click time, so it uses whatever list
                // listHotelDetail points to when tapped.
                HotelModel.getInstance().setSelectedHotelDetails(listHotelDetail.get(i));
                Intent intentMap = new Intent(context, ActivityHotelMap.class);
                intentMap.putExtra("hotelOnly", true);
                context.startActivity(intentMap);
            }
        });
        if (lstHotelDetail.getSupplierName() != null) {
            // Supplier code "oth" is shown under a fixed uppercase label. filterBySupplier matches
            // against the same label.
            if (lstHotelDetail.getSupplierName().equalsIgnoreCase("oth")) {
                holder.txt_supplierName.setText("Rayna".toUpperCase());
            } else {
                holder.txt_supplierName.setText(lstHotelDetail.getSupplierName().toUpperCase());
            }
        } else {
            holder.txt_supplierName.setText("");
        }
        // The supplier label's visibility comes from the preference read once in the constructor.
        if (showSupplier) {
            holder.txt_supplierName.setVisibility(View.VISIBLE);
        } else {
            holder.txt_supplierName.setVisibility(View.GONE);

        }

        // Only "oth" hotels get the favourite button, so remote calls are made only for those
        // rows.
        if (lstHotelDetail.getSupplierName() != null && lstHotelDetail.getSupplierName().equalsIgnoreCase("oth")) {
            holder.addToWishList.setVisibility(View.VISIBLE);
        } else {
            holder.addToWishList.setVisibility(View.GONE);
        }


        if (listHotelDetail.get(i).getFavorite() > 0) {
            holder.addToWishList.setImageResource(R.drawable.hart);
        } else {
            holder.addToWishList.setImageResource(R.drawable.heart_unfill);
        }
        holder.addToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favourite flag is flipped locally before the request is sent. When adding,
                // the filled heart appears only after the server replies with status "0". When
                // removing, the empty heart is shown at once.
                if (listHotelDetail.get(i).getFavorite() == 0) {
                    listHotelDetail.get(i).setFavorite(1);
                    addtoWishList(listHotelDetail.get(i), holder.addToWishList);
                } else {
                    listHotelDetail.get(i).setFavorite(0);
                    holder.addToWishList.setImageResource(R.drawable.heart_unfill);
                    removeWishlist(listHotelDetail.get(i));
                }

            }
        });
        // In a RatingBar's progress LayerDrawable, layer 2 is the filled progress and layer 0 the
        // background. Tinting them colours the selected and unselected stars.
        LayerDrawable stars = (LayerDrawable) holder.ratingBarHotel.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

        if (lstHotelDetail.getRating() != null) {
            // The rating is truncated to a whole star, so 3.5 shows as 3.
            holder.ratingBarHotel.setRating(lstHotelDetail.getRating().intValue());
        }

        // If reading the pre-discount price throws for any reason, it is set to 0.0. That sends
        // the check below into the single-price branch.
        try {
            lstHotelDetail.getBeforeDiscountPrice();
        } catch (Exception e) {
            lstHotelDetail.setBeforeDiscountPrice(0.0);
            Log.i("Test", "Exception " + e.toString());
        }
        // Only the final price is shown when there is no usable original price (below 0.001) or
        // the two prices match within epsilon. For example, an original of 120.0 and a final of
        // 100.0 differ by 20, so both are shown with 120 struck through.
        if (lstHotelDetail.getBeforeDiscountPrice() < epsilon ||
                Math.abs(lstHotelDetail.getFinalSellingPrice() - lstHotelDetail.getBeforeDiscountPrice()) < epsilon) {

            holder.txtItemPrice.setVisibility(View.GONE);
            holder.txtHotelDiscountedPrice.setVisibility(View.VISIBLE);
            if (String.valueOf(lstHotelDetail.getFinalSellingPrice()) == null || String.valueOf(lstHotelDetail.getFinalSellingPrice()).isEmpty()) {
                holder.txtHotelDiscountedPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(lstHotelDetail.getBeforeDiscountPrice())));
            } else {
                holder.txtHotelDiscountedPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(lstHotelDetail.getFinalSellingPrice())));
            }
        } else {
            holder.txtItemPrice.setVisibility(View.VISIBLE);
            // The flag is OR-ed in and never cleared, so a recycled row keeps the strike-through.
            // This is harmless because txtItemPrice is hidden whenever no discount applies.
            holder.txtItemPrice.setPaintFlags(holder.txtItemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtHotelDiscountedPrice.setVisibility(View.VISIBLE);
            holder.txtItemPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(lstHotelDetail.getBeforeDiscountPrice())));
            holder.txtHotelDiscountedPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(lstHotelDetail.getFinalSellingPrice())));
        }

        // The offer banner appears only for non-null, non-empty offer text. filterByOffers uses
        // the same test.
        if (lstHotelDetail.getOfferText() != null && !lstHotelDetail.getOfferText().isEmpty()) {
            holder.linerLayoutOffer.setVisibility(View.VISIBLE);
            holder.txtOfferPercentage.setVisibility(View.VISIBLE);
            holder.txtOfferPercentage.setText(lstHotelDetail.getOfferText());
        } else {
            holder.linerLayoutOffer.setVisibility(View.GONE);
            holder.txtOfferPercentage.setVisibility(View.GONE);
        }

        return view;
    }

    private void addtoWishList(LstHotelDetail lstHotelDetail, final ImageView imageView) {
        Handler handler;
        // Both add and remove post to the same urlFavourite endpoint and differ only in the
        // apiname and payload fields.
        String url = context.getResources().getString(R.string.urlFavourite);
        Log.d("non_refundable_diloug", "url:" + url);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetAddFavorite");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");


        Payload payload = new Payload();

        payload.setServiceId(lstHotelDetail.getOwnsystemHotelId());
        payload.setServiceType("hotel");
        payload.setSupplierName(lstHotelDetail.getSupplierName());
        // Country and city come from the currently selected destination in HotelModel, not from
        // the hotel row.
        payload.setCountryId("" + HotelModel.getInstance().getmDestination().getCountryId());
        payload.setCityId("" + HotelModel.getInstance().getmDestination().getDetailId());
        commonPayload.setPayload(payload);


        String strPayload = new Gson().toJson(commonPayload);

        Log.d("non_refundable_diloug", "Payload:" + strPayload);

        handler = new HandlerWishListRessponse(imageView);

        // The request runs through ThreadGetResponsePost. Its reply reaches this handler as a
        // String in msg.obj, and the handler keeps the ImageView so it can fill the heart on
        // success.
        new ThreadGetResponsePost(context, handler, url, strPayload).execute();

    }

    /**
     * This is a non-static inner class, so it uses the adapter's context for toasts.
     */
    private class HandlerWishListRessponse extends Handler {
        ImageView imageView;

        public HandlerWishListRessponse(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String strResponse = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response add WISHLIST" + strResponse);
            try {
                // A null reply is ignored silently. Any status other than "0" is reported as
                // already present.
                if (strResponse != null) {
                    JSONObject jsonObject = new JSONObject(strResponse);
                    String userDetails = jsonObject.optString("status");
                    if (userDetails.equalsIgnoreCase("0")) {
                        imageView.setImageResource(R.drawable.hart);
                        Toast.makeText(context, "Item successfully added in favourite list", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Item Already Availible in favourite list", Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void removeWishlist(LstHotelDetail lstHotelDetail) {
        Handler handler;

        String url = context.getResources().getString(R.string.urlFavourite);
        Log.d("non_refundable_diloug", "url:" + url);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("removefavoritefromlist");
        commonPayload.setToken(Pref.getInstance(context).getToken());

        commonPayload.setIsB2B("1");


        Payload payload = new Payload();
        // Sub-users send their own sub-user id as agent id. Everyone else sends the agent id of
        // the first home entry in the white-label details.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        } else {

            payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        }
        payload.setServiceId(lstHotelDetail.getOwnsystemHotelId());
        payload.setServiceType("hotel");
        commonPayload.setPayload(payload);


        String strPayload = new Gson().toJson(commonPayload);

        Log.d("non_refundable_diloug", "Payload:" + strPayload);

        handler = new HandlerRemoveWishListRessponse();

        new ThreadGetResponsePost(context, handler, url, strPayload).execute();
    }

    /**
     * Only a status "0" reply produces feedback. Failures and null replies leave the UI as it is,
     * with the heart already shown empty.
     */
    private class HandlerRemoveWishListRessponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String strResponse = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response remove WISHLIST" + strResponse);
            if (strResponse == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(strResponse);
                String userDetails = jsonObject.optString("status");
                if (userDetails.equalsIgnoreCase("0")) {
                    Toast.makeText(context, "Item removed from favourite list", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Caches a row's child views in the row's tag so getView avoids repeated lookups on recycled
     * rows.
     */
    private class ViewHolder {
        NetworkImageView imghotelIcon;
        TextView txthotelTitle;
        TextView txtHotelAddress;
        RatingBar ratingBarHotel;
        TextView txtItemPrice;
        TextView txtPerNight;
        TextView txtHotelDiscountedPrice;
        ImageView listItemHotelPin, addToWishList;
        TextView imgOffer;
        TextView txtOfferPercentage;
        LinearLayout linerLayoutOffer;
        TextView txt_supplierName;
    }

    //Currency conversion with markup
    private double getConvertedAmount(double actualAmount) {
        // AED amounts get the markup only. Other currencies are divided by the current exchange
        // value after markup, so a marked-up 100 at a rate of 3.67 becomes about 27.25.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return Markup.getTotalMarkupForHotel(actualAmount) / RaynaCurrencyManager.currentCurrencyExchangeValue;
        } else {
            return Markup.getTotalMarkupForHotel(actualAmount);
        }
    }

    /**
     * Restores every row from backupHotelList and updates the count in the activity's subtitle.
     * This assumes the context is an ActivityHotelList.
     */
    public void resetFilter() {
        if (listHotelDetail != null && backupHotelList != null) {
            listHotelDetail.clear();
            listHotelDetail.addAll(backupHotelList);
            ((ActivityHotelList) context).packageSubTitleTextView.setText(listHotelDetail.size() + " Hotels");
        }
    }

    /**
     * The order matters here. filterByOffers clears and rebuilds from backupHotelList, discarding
     * earlier narrowing. The star, price and supplier filters then narrow that result in place.
     */
    public void startFilterProcess() {
        if (listHotelDetail != null) {
            filterByOffers();
            filterByHotelStars(listHotelDetail);
            filterByPriceRange(listHotelDetail);
            filterBySupplier(listHotelDetail);
            ((ActivityHotelList) context).packageSubTitleTextView.setText(listHotelDetail.size() + " Hotels");
        }
    }

    /**
     * An empty supplier selection leaves the list unchanged. Otherwise a row stays only if its
     * uppercased supplier name, or the fixed label for "oth", is in the selection.
     */
    private void filterBySupplier(ArrayList<LstHotelDetail> list) {
        ArrayList<LstHotelDetail> listTemp = new ArrayList<>();
        // A copy is taken first because the caller passes listHotelDetail itself, which is cleared
        // before refilling.
        listTemp.addAll(list);

        if (SetterFilterSettings.getInstance().getSelectedHotelBySupplierSelected().size() > 0) {

            list.clear();
            for (LstHotelDetail lstHotelDetail : listTemp) {
                if ("oth".equalsIgnoreCase(lstHotelDetail.getSupplierName()) && SetterFilterSettings.getInstance().
                        getSelectedHotelBySupplierSelected().contains("Rayna".toUpperCase())) {
                    list.add(lstHotelDetail);
                } else if (lstHotelDetail.getSupplierName() != null && SetterFilterSettings.getInstance().
                        getSelectedHotelBySupplierSelected().contains(lstHotelDetail.getSupplierName().toUpperCase())) {
                    list.add(lstHotelDetail);
                }
            }

        }
    }

    /**
     * Called only from publishResults. It hides the map when no rows remain and otherwise shows
     * both the map and the list.
     */
    private void updateUI() {
        if (listHotelDetail.size() == 0) {
            ((ActivityHotelList) context).map.setVisibility(View.GONE);
        } else {
            ((ActivityHotelList) context).map.setVisibility(View.VISIBLE);
            ((ActivityHotelList) context).hotelListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always starts from backupHotelList. When the offer checkbox is set, only rows with non-empty
     * offer text are kept.
     */
    private void filterByOffers() {
        listHotelDetail.clear();
        if (SetterFilterSettings.getInstance().isCb_offer()) {
            for (LstHotelDetail lstHotelDetail : backupHotelList) {
                if (lstHotelDetail.getOfferText() != null && !lstHotelDetail.getOfferText().isEmpty()) {
                    listHotelDetail.add(lstHotelDetail);
                }
            }
        } else {
            listHotelDetail.addAll(backupHotelList);
        }
    }

    /**
     * Keeps a row only if its rating is in the selected stars list. An empty selection therefore
     * empties the list.
     */
    private void filterByHotelStars(ArrayList<LstHotelDetail> list) {
        ArrayList<LstHotelDetail> listTemp = new ArrayList<>();
        // The copy is needed because list and listHotelDetail are the same object when called from
        // startFilterProcess.
        listTemp.addAll(list);
        listHotelDetail.clear();
        for (LstHotelDetail lstHotelDetail : listTemp) {
            if (SetterFilterSettings.getInstance().getSelectedHotelByStarsList().
                    contains(lstHotelDetail.getRating())) {
                listHotelDetail.add(lstHotelDetail);
            }
        }
    }

    /**
     * Both bounds are inclusive. With limits of 100 and 200, a hotel at exactly 200 stays.
     */
    private void filterByPriceRange(ArrayList<LstHotelDetail> list) {
        ArrayList<LstHotelDetail> listTemp = new ArrayList<>();
        listTemp.addAll(list);
        listHotelDetail.clear();
        for (LstHotelDetail lstHotelDetail : listTemp) {
            // The comparison uses the raw final selling price, before markup and currency
            // conversion.
            if ((lstHotelDetail.getFinalSellingPrice() >= SetterFilterSettings.getInstance().getCurrentMinLimit())
                    && (lstHotelDetail.getFinalSellingPrice() <= SetterFilterSettings.getInstance().getCurrentMaxLimit())) {
                listHotelDetail.add(lstHotelDetail);
            }
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint != null && constraint.length() != 0) {
                    ArrayList<LstHotelDetail> filteredList = new ArrayList<>();
                    for (int i = 0; i < backupHotelList.size(); i++) {
                        // The match is a case-insensitive substring test, so "inn" matches "Grand
                        // Inn".
                        if (backupHotelList.get(i).getHotelName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredList.add(backupHotelList.get(i));
                        }
                    }
                    results.values = filteredList;
                    results.count = filteredList.size();
                } else {
                    // A null or empty query returns a fresh copy of every backup row.
                    ArrayList<LstHotelDetail> filteredList = new ArrayList<>();
                    for (int i = 0; i < backupHotelList.size(); i++) {
                        filteredList.add(backupHotelList.get(i));
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This replaces the list reference instead of refilling it. Later
                // startFilterProcess calls then work on this new list.
                listHotelDetail = (ArrayList<LstHotelDetail>) filterResults.values;
                notifyDataSetChanged();
                updateUI();
            }
        };
    }
}
