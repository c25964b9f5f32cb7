/*
 * Shows tours and combos as list rows with a name, price, rating, review count, image and wishlist
 * heart, and narrows or reorders them by name, transfer type, duration and price. getView fills
 * each recycled row and attaches click handlers. These store the chosen item in the TourModel
 * singleton, then start the traveller-count or detail screen. The adapter shows the caller's list
 * and keeps two copies taken at construction; the filters clear and refill the shown list from a
 * copy or from itself, then redraw it. Wishlist taps change the item's flags at once and post a
 * request on ThreadGetResponsePost, whose reply arrives in handleMessage of one of the two Handler
 * classes.
 */
package com.alderio.android.tourmodule.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.ActivityComboDetail;
import com.alderio.android.tourmodule.ActivitySelectNoOfTraveller;
import com.alderio.android.tourmodule.ActivityTourDetail;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.fragments.ToursFragment;
import com.alderio.android.tourmodule.setters.tour.ComboList;
import com.alderio.android.tourmodule.setters.tour.TourList;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterTourListSearch extends BaseAdapter {

    /**
     * The displayed list. After construction it is the same object the caller passed, so clearing
     * and refilling it here also changes the caller's list. It starts as an empty list, so
     * getCount returns 0 when the constructor skipped setup for a null context.
     */
    private List<TourList> mTourList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Shared Volley image loader from the RaynaController singleton, used by the NetworkImageView
     * of every row.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private int mLastPosition = -1;
    /**
     * Snapshot of the items at construction. filter() always rebuilds from it, so a name search
     * ignores any earlier transfer or duration filtering.
     */
    private ArrayList<TourList> arraylist;
    /**
     * Second snapshot taken at construction and the source for filterDuration and resetFilter;
     * resetFilter sorts it in place.
     */
    private List<TourList> backupTourList;
    /**
     * Read only for the empty-text toggles, each of which is skipped when this is null.
     */
    private ToursFragment toursFragment;
    private Context context;
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");

    /**
     * With a null context nothing is set: mInflater stays null, so getView hands back convertView
     * unchanged, and the lists keep their defaults.
     */
    public AdapterTourListSearch(Context context, List<TourList> mTourList) {
        if (context != null) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mTourList = mTourList;
            this.context = context;
            backupTourList = new ArrayList<>();
            backupTourList.addAll(mTourList);
            arraylist = new ArrayList<>();
            arraylist.addAll(this.mTourList);
            this.toursFragment = toursFragment;
        }
    }

    @Override
    public int getCount() {
        return mTourList.size();
    }

    @Override
    public Object getItem(int i) {
        return mTourList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a different item after any filter or
        // sort.
        return i;
    }

    /**
     * Holds the row's child views in the row's tag so a recycled row skips the findViewById
     * lookups.
     */
    private class ViewHolder {
        TextView toursName;
        TextView dollarText;
        TextView fromCurrency;
        TextView textReviews;
        RatingBar ratingBarReviews;
        ProgressBar imageLoadingBar;
        NetworkImageView networkImageView;
        TextView txtMore, txtDiscont;
        ImageView imgAddToWishList;
        CardView cv_more;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // Without an inflater, from a null context at construction, no row is built.
        if (null != mInflater) {

            TourList currentTour = (TourList) getItem(position);
            final View result;

            // A new row is inflated without attaching it to the parent, because the ListView
            // attaches it itself; the holder is stored in its tag for reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                result = mInflater.inflate(R.layout.tour_package_list_row, parent, false);

                result.setTag(holder);
                holder.toursName = result.findViewById(R.id.tour_name);
                holder.dollarText = result.findViewById(R.id.text_dollar_value);
                holder.fromCurrency = result.findViewById(R.id.text_from_usd);
                holder.ratingBarReviews = result.findViewById(R.id.ratingBar);
                holder.textReviews = result.findViewById(R.id.text_reviews);
                holder.networkImageView = result.findViewById(R.id.tour_image);
                holder.txtDiscont = result.findViewById(R.id.txtComboDiscont);
                holder.imgAddToWishList = result.findViewById(R.id.imgAddToWishList);
                holder.cv_more = result.findViewById(R.id.cv_more);
            } else {
                holder = (ViewHolder) convertView.getTag();
                result = convertView;
            }
            // A non-empty booking code shows a "Special Offer" badge with a black shadow. The GONE
            // branch matters because a recycled row may still show the badge of an earlier item.
            // getBookingCode must not return null here.
            if (!mTourList.get(position).getBookingCode().isEmpty()) {
                holder.txtDiscont.setVisibility(View.VISIBLE);
                holder.txtDiscont.setText("Special Offer");
                holder.txtDiscont.setShadowLayer(5, 0, 0, Color.BLACK);

            } else {
                holder.txtDiscont.setVisibility(View.GONE);
            }
            // Long names are cut in the middle with an ellipsis, with the view's width capped at 5
            // ems.
            holder.toursName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            holder.toursName.setMaxEms(5);

            holder.toursName.setText(currentTour.getTourName());
            Double ratingNumber = currentTour.getRating();
            Integer reviewCount = currentTour.getReviewCount();
            Double finalAdultAmount = currentTour.getFinalAdultAmount();
            finalAdultAmount = currentTour.getFinalAdultAmount();

            // In a RatingBar's layered drawable, index 2 is the filled progress and index 0 the
            // empty background; SRC_ATOP tints only the star shapes, and layer 1 keeps its default
            // colour.
            LayerDrawable stars = (LayerDrawable) holder.ratingBarReviews.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

            // The label reads "From " followed by the current currency code; AED and SAR get that
            // same text through their own branches.
            if(!RaynaCurrencyManager.currentCurrency.equals("AED")&&!RaynaCurrencyManager.currentCurrency.equals("SAR")){
                holder.fromCurrency.setText("From "+ RaynaCurrencyManager.currentCurrency);
            }else{
                if(RaynaCurrencyManager.currentCurrency.equals("AED")){
                    holder.fromCurrency.setText("From AED");
                }else{
                    holder.fromCurrency.setText("From SAR");
                }
            }

            // Unboxing here needs a non-null final adult amount.
            double actualPrice = finalAdultAmount;

            // Markup comes first, then conversion. Outside AED, the marked-up amount is divided by
            // currentCurrencyExchangeValue: 200 with an exchange value of 4 shows as 50. In AED
            // the marked-up amount is shown unchanged.
            actualPrice = Markup.getTotalMarkup(actualPrice);
            if (String.valueOf(actualPrice) != null && !String.valueOf(actualPrice).isEmpty()) {
                if(!RaynaCurrencyManager.currentCurrency.equals("AED")){
                    double inNewFormat = actualPrice / RaynaCurrencyManager.currentCurrencyExchangeValue;
                    actualPrice = inNewFormat;
                }
                holder.dollarText.setText(RaynaUtils.displayCurrency(actualPrice));
            }

            // The Double rating goes through its string form to a float, so it must be non-null
            // for parseFloat.
            holder.ratingBarReviews.setRating(Float.parseFloat(String.valueOf(ratingNumber)));

            String numberOfReviews = String.valueOf(reviewCount);
            // A count of zero shows "New to Rayna" in place of a review count.
            if (numberOfReviews.equals("0")) {
                holder.textReviews.setText("New to Rayna");
            } else {
                holder.textReviews.setText(numberOfReviews + " Reviews");
            }
            // The placeholder is shown until the image at the main image URL has loaded.
            holder.networkImageView.setDefaultImageResId(R.drawable.rayna_place_holder);
            int tourId = currentTour.getCityTourID();
            String imagePath = currentTour.getImagePath();
            Log.d("non_refundable_diloug", "Image Url z:" + currentTour.getMainImage());
            holder.networkImageView.setImageUrl(currentTour.getMainImage(), imageLoader);
            mLastPosition = position;

            // Listeners are set again on every bind, so a recycled row acts on the item now shown
            // in it. They read mTourList at click time, so they rely on the view having been
            // redrawn after each change to the list.
            result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For a combo, TourModel gets the COMBO type, the raw item and its discount.
                    // It also gets a ComboList built from the item's fields for screens that read
                    // combo data. The traveller-count screen then opens with the tour name.
                    // getType must be non-null.
                    if (mTourList.get(position).getType().equalsIgnoreCase("combo")) {
                        TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                        TourModel.getInstance().setCurrentComboNormalv2(mTourList.get(position));
                        TourModel.getInstance().setCurrentComboDiscount(mTourList.get(position).getDiscount());
                        ComboList list = new ComboList();
                        list.setComboDescription(mTourList.get(position).getTourDescription());
                        list.setComboId(mTourList.get(position).getCityTourID());
                        list.setComboName(mTourList.get(position).getTourName());
                        list.setDiscount(mTourList.get(position).getDiscount());
                        // The item keeps its discount type as text, which must be integer text
                        // here or parseInt throws NumberFormatException.
                        list.setDiscountType(Integer.parseInt(mTourList.get(position).getDiscountType()));
                        list.setFinalAdultAmount(mTourList.get(position).getFinalAdultAmount());
                        list.setImagePath(mTourList.get(position).getMainImage());
                        TourModel.getInstance().setCurrentComboNormal(list);
                        Intent intent = new Intent(context, ActivitySelectNoOfTraveller.class);
                        intent.putExtra("tourName", mTourList.get(position).getTourName());
                        parent.getContext().startActivity(intent);
                    } else {
                        // For a tour, TourModel gets the TOUR type, the item and its main image.
                        // The intent carries the position under two keys, plus the city tour id
                        // and name.
                        TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                        TourModel.getInstance().setCurrentTourNormal(mTourList.get(position));
                        TourModel.getInstance().setCurrentTourMainImage(mTourList.get(position).getMainImage());
                        Intent intent = new Intent(parent.getContext(), ActivitySelectNoOfTraveller.class);
                        intent.putExtra("TOUR_POSITION", position);
                        intent.putExtra("pos", position);
                        intent.putExtra("tripid", mTourList.get(position).getCityTourID());
                        intent.putExtra("tourName", mTourList.get(position).getTourName());
                        parent.getContext().startActivity(intent);
                    }
                    Log.d("non_refundable_diloug", "Tour ID:" + mTourList.get(position).getCityTourID());
                }
            });

            // The more card repeats the row click's TourModel setup but opens the combo or tour
            // detail screen. For tours it passes no tour name.
            holder.cv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTourList.get(position).getType().equalsIgnoreCase("combo")) {
                        TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                        TourModel.getInstance().setCurrentComboNormalv2(mTourList.get(position));
                        TourModel.getInstance().setCurrentComboDiscount(mTourList.get(position).getDiscount());

                        ComboList list = new ComboList();
                        list.setComboDescription(mTourList.get(position).getTourDescription());
                        list.setComboId(mTourList.get(position).getCityTourID());
                        list.setComboName(mTourList.get(position).getTourName());
                        list.setDiscount(mTourList.get(position).getDiscount());
                        list.setDiscountType(Integer.parseInt(mTourList.get(position).getDiscountType()));
                        list.setFinalAdultAmount(mTourList.get(position).getFinalAdultAmount());
                        list.setImagePath(mTourList.get(position).getMainImage());
                        TourModel.getInstance().setCurrentComboNormal(list);
                        Intent intent = new Intent(parent.getContext(), ActivityComboDetail.class);
                        parent.getContext().startActivity(intent);
                    } else {
                        TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                        TourModel.getInstance().setCurrentTourNormal(mTourList.get(position));
                        TourModel.getInstance().setCurrentTourMainImage(mTourList.get(position).getMainImage());
                        Intent intent = new Intent(parent.getContext(), ActivityTourDetail.class);
                        intent.putExtra("TOUR_POSITION", position);
                        intent.putExtra("pos", position);
                        intent.putExtra("tripid", mTourList.get(position).getCityTourID());
                        parent.getContext().startActivity(intent);
                    }
                }
            });

            // The heart is set from the item's selected flag on every bind, so a recycled row does
            // not keep another item's heart.
            if (mTourList.get(position).isSelected()){
                holder.imgAddToWishList.setImageResource(R.drawable.hart);
            }else holder.imgAddToWishList.setImageResource(R.drawable.heart_unfill);

            holder.imgAddToWishList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag, the favourite and the icon change before any response arrives.
                    // Adding and removing each send a request; a failed removal sets them back.
                    if (!mTourList.get(position).isSelected()){
                        mTourList.get(position).setSelected(true);
                        mTourList.get(position).setFavorite("1");
                        holder.imgAddToWishList.setImageResource(R.drawable.hart);
                        addtoWishList(mTourList.get(position));
                    }else {
                        mTourList.get(position).setSelected(false);
                        mTourList.get(position).setFavorite("0");
                        holder.imgAddToWishList.setImageResource(R.drawable.heart_unfill);
                        removeWishlist(mTourList.get(position));
                    }
                }
            });

            return result;
        }
        return convertView;
    }

    /**
     * Builds a SaveTourInWishList request for the urlTourDetail address with the saved token and
     * B2B flag "1". Its payload holds the user id, the preferred city id and the tour id. Gson
     * serializes it and ThreadGetResponsePost posts it, with the reply going to
     * HandlerWishListRessponse. This method does not touch the item's flags.
     */
    public void addtoWishList(TourList tourList){
        String url = context.getResources().getString(R.string.urlTourDetail);
        Log.d("non_refundable_diloug","url:"+url);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("SaveTourInWishList");
        commonPayload.setIsB2B("1");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        Payload payload = new Payload();
        AppPreference appPreference = new AppPreference(context);
        String userId = appPreference.getUserName();
        // Guests without a user name are identified by the device id
        if (userId == null || userId.isEmpty()) {
            userId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }else userId = appPreference.getUserId();
        // When a user name exists, the value sent is the separate user id from AppPreference, not
        // the name.
        payload.setUserId(userId);
        // TourModel must already hold a preferred city, or this call has nothing to read the city
        // id from.
        payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
        payload.setTourId(""+tourList.getCityTourID());
        // The city tour id is sent as the tour id and the combo id is fixed at "0", for combo
        // items as well.
        payload.setComboId("0");
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonString = gson.toJson(commonPayload);
        Log.d("non_refundable_diloug","Payload:"+jsonString);

        Handler handler = new HandlerWishListRessponse();
        new ThreadGetResponsePost(context, handler, url, jsonString).execute();
    }

    /**
     * Builds a removefavoritefromlist request for the urlFavourite address with the token and B2B
     * flag "1". It carries an agent id, the city tour id as service id and the service type
     * "tour", and is posted the same way as an add.
     */
    private void removeWishlist(TourList tourList) {
        String url = context.getResources().getString(R.string.urlFavourite);
        Log.d("non_refundable_diloug", "url:" + url);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("removefavoritefromlist");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        // Sub users send their sub-user id as the agent id. All others send the agent id of the
        // first home entry in the white-label details, which must hold at least one entry.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        } else {
            payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        }
        payload.setServiceId(tourList.getCityTourID() + "");
        payload.setServiceType("tour");
        commonPayload.setPayload(payload);
        String json = new Gson().toJson(commonPayload);
        Log.d("non_refundable_diloug", "Payload:" + json);
        HandlerRemoveWishListRessponse handler = new HandlerRemoveWishListRessponse();
        // Each removal gets its own handler holding the item, so a failed reply restores the flags
        // of the right tour.
        handler.tour = tourList;
        new ThreadGetResponsePost(context, handler, url, json).execute();
    }

    /**
     * Keeps, from the list now shown, the tours whose first transfer entry names a selected
     * transfer type, then sorts them by the sort code. Unlike filterDuration and filter, it
     * narrows the current result, so repeated calls only ever shrink the list.
     */
    public void filterTransfer(String sort, int priceFilter, boolean isPrivate, boolean isSharing, boolean withoutTransfer) {
        // The copy is needed because mTourList is cleared and refilled while the loop walks the
        // items.
        List<TourList> transferFiltered = new ArrayList<>();
        transferFiltered.addAll(mTourList);
        List<String> transferSelected = new ArrayList<>();
        if (isPrivate)
            transferSelected.add(ToursFragment.FilterTransferPrivate);
        if (isSharing)
            transferSelected.add(ToursFragment.FilterTransferSharing);
        if (withoutTransfer)
            transferSelected.add(ToursFragment.FilterTransferWithoutTransfer);
        // List.toString joins the selected constants into one string such as "[a, b]". Each
        // transfer name is then matched by lowercase containment in it, so selecting two types
        // keeps a tour naming either one.
        String selectedTransferList = transferSelected.toString();
        mTourList.clear();
        Log.d("non_refundable_diloug","transfers:"+transferFiltered.size());
        for (TourList list : transferFiltered) {
            boolean isAvailable = false;
            Log.d("non_refundable_diloug","non_refundable_diloug:"+list.getLstTransfers().size());
            // Only the first element of getLstTransfers is checked, and tours with an empty
            // transfer list are dropped.
            if (list.getLstTransfers().size() > 0) {
                for (int i = 0; i < list.getLstTransfers().get(0).getTransferName().size(); i++) {
                    if (selectedTransferList.toLowerCase(Locale.ENGLISH).contains(list.getLstTransfers().get(0).getTransferName().get(i).getTransferName().toLowerCase(Locale.ENGLISH))) {
                        isAvailable = true;
                    }
                }
                if (isAvailable)
                    mTourList.add(list);
            }
        }
        // "0" sorts low to high and "1" high to low, both of which redraw. With any other code the
        // filtered list keeps its order and this method does not call notifyDataSetChanged.
        if (sort.equals("0")) {
            filterLtoH();
        } else if (sort.equals("1")) {
            filterHtoL();
        }
    }

    /**
     * Sorts by final adult amount ascending, then reverses: prices 30, 10, 20 become 10, 20, 30
     * and then 30, 20, 10. Equal prices end in the reverse of their ascending order, and a null
     * amount throws inside compareTo.
     */
    public void filterHtoL() {
        Log.d("non_refundable_diloug", "mTourList size:" + mTourList.size());
        Collections.sort(mTourList, new Comparator<TourList>() {
            @Override
            public int compare(TourList t1, TourList t2) {
                return t1.getFinalAdultAmount().compareTo(t2.getFinalAdultAmount());
            }
        });
        Collections.reverse(mTourList);
        notifyDataSetChanged();

        // When a fragment is set, its empty text shows only for an empty list.
        if (mTourList.size() > 0) {
            if (toursFragment != null)
                toursFragment.hideWmptyTextView();
        } else {
            if (toursFragment != null)
                toursFragment.showWmptyTextView();
        }
    }

    /**
     * Sorts by final adult amount ascending. Collections.sort is stable, so tours with equal
     * prices keep their current relative order.
     */
    public void filterLtoH() {
        Log.d("non_refundable_diloug", "mTourList size:" + mTourList.size());
        Collections.sort(mTourList, new Comparator<TourList>() {
            @Override
            public int compare(TourList t1, TourList t2) {
                return t1.getFinalAdultAmount().compareTo(t2.getFinalAdultAmount());
            }
        });
        notifyDataSetChanged();

        if (mTourList.size() > 0) {
            if (toursFragment != null)
                toursFragment.hideWmptyTextView();
        } else {
            if (toursFragment != null)
                toursFragment.showWmptyTextView();
        }
    }

    /**
     * Rebuilds the shown list from the construction snapshot, not from the current result, so it
     * replaces any earlier filtering. It returns the shown list but does not redraw it.
     */
    private List<TourList> filterDuration(int duration) {
        // Upper duration limit for the selected filter option
        double d = 0;
        // Each option maps to a maximum: 0→3, 1→4, 2→5, 3→6, 4→10, and any other option 16.
        switch (duration) {
            case 0:
                d = 3;
                break;
            case 1:
                d = 4;
                break;
            case 2:
                d = 5;
                break;
            case 3:
                d = 6;
                break;
            case 4:
                d = 10;
                break;
            default:
                d = 16;
                break;
        }
        double tempDuration = d;
        mTourList.clear();
        Log.d("non_refundable_diloug", "backuplist:" + backupTourList.size());
        for (TourList tourList : backupTourList) {
            String tourDuration = tourList.getDuration();
            // Only the first word of the duration text is read, and for a range only its lower
            // end. "2-3 Days" gives 2, and "1.5 Hours" gives 1.5, which the int cast turns into 1.
            // The unit after the space is never compared, and a first word that is not a number
            // throws NumberFormatException.
            String[] durationList = tourDuration.split(" ");
            double durationNumber = 0;
            if (durationList[0].contains("-")) {
                durationNumber = Double.parseDouble(durationList[0].split("-")[0]);
            } else {
                durationNumber = Double.parseDouble(durationList[0]);
            }
            // With option 1 (limit 4), "4-6 Days" gives 4 ≤ 4 and is kept, while "5 Hours" gives 5
            // and is dropped.
            if (((int) durationNumber) <= tempDuration) {
                Log.d("Duration added: ", "" + tourList.getDuration());
                mTourList.add(tourList);
            }
        }
        return this.mTourList;
    }

    /**
     * Matches the text as a case-insensitive substring of the tour name, in the default locale. An
     * empty text restores every snapshot item in its construction order. Results are not sorted.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mTourList.clear();
        if (charText.length() == 0) {
            mTourList.addAll(arraylist);
        } else {
            for (TourList tourList : arraylist) {
                if (tourList.getTourName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    mTourList.add(tourList);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sorts the backup ascending in place before copying it back, so later filterDuration calls
     * also walk it in price order. Nothing happens when either list is null.
     */
    public void resetFilter() {
        if (mTourList != null && backupTourList != null) {
            mTourList.clear();

            Collections.sort(backupTourList, new Comparator<TourList>() {
                @Override
                public int compare(TourList t1, TourList t2) {
                    return t1.getFinalAdultAmount().compareTo(t2.getFinalAdultAmount());
                }
            });

            mTourList.addAll(backupTourList);
            notifyDataSetChanged();

            if (mTourList.size() > 0) {
                if (toursFragment != null)
                    toursFragment.hideWmptyTextView();
            } else {
                if (toursFragment != null)
                    toursFragment.showWmptyTextView();
            }
        }
    }

    /**
     * Reads msg.obj as the reply text. Only an integer "Status" of 1 shows the success toast. A
     * null reply, another status or malformed JSON leaves the flags set by the tap unchanged.
     * getInt throws JSONException for a missing key, which is caught and printed.
     */
    public class HandlerWishListRessponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String tempResponse = (String) msg.obj;
            Log.d("non_refundable_diloug", "teResponse add WISHLIST" + tempResponse);
            if (tempResponse != null) {
                try {
                    JSONObject mainResponse = new JSONObject(tempResponse);
                    if (mainResponse.getInt("Status") == 1){
                        Toast.makeText(context, "Item successfully added in wishlist", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A status other than "0", or a malformed reply, sets back the heart of the tour whose removal
     * failed.
     */
    private class HandlerRemoveWishListRessponse extends Handler {
        /**
         * Set by removeWishlist before the request starts, and read only when the reply comes
         * back.
         */
        private TourList tour;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response remove WISHLIST" + json);
            if (json != null) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // This reply uses a lowercase "status" read as text. optString gives "" for a
                    // missing key, which falls into the restoring branch, and "0" means success.
                    if (jsonObject.optString("status").equalsIgnoreCase("0")) {
                        Toast.makeText(context, "Item removed from favourite list", Toast.LENGTH_SHORT).show();
                    } else {
                        tour.setSelected(true);
                        tour.setFavorite("1");
                        // Redrawing makes the next bind show the filled heart again for the
                        // restored item.
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // Unparseable JSON also shows a failure toast before restoring the flags. A
                    // null reply skips all of this and restores nothing.
                    e.printStackTrace();
                    Toast.makeText(context, "Item is not removed from favourite list", Toast.LENGTH_SHORT).show();
                    tour.setSelected(true);
                    tour.setFavorite("1");
                    notifyDataSetChanged();
                }
            }
        }
    }

}
