/*
 * Supplies the rows of a tour list, binding each tour's name, price, discount or reward points,
 * rating, image and wish-list heart to a recycled row layout. The visible list and a backup copy
 * made in the constructor hold the same TourList objects, so changes to an item show in both. The
 * filter methods rebuild the visible list from the backup, sort it by final adult amount and tell
 * the fragment whether to show its empty view. A heart tap changes the item at once and posts a
 * request in the background, and a Handler on the calling thread sets the favorite flag back if
 * the server refuses.
 */
package com.alderio.android.tourmodule.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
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
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.ActivitySelectNoOfTraveller;
import com.alderio.android.tourmodule.ActivityTourDetail;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.fragments.ToursFragment;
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

/**
 * ListView adapter whose rows open traveller selection or tour details after storing the chosen
 * tour in the TourModel singleton.
 */
public class AdapterTourList extends BaseAdapter {

    /**
     * Stays null when the constructor gets a null context, and getView then returns the
     * convertView it was given without binding anything.
     */
    private LayoutInflater mInflater;
    /**
     * Holds the caller's own list after construction, not a copy, so clearing and refilling it in
     * the filters changes the caller's list as well.
     */
    private List<TourList> mTourList = new ArrayList<>();
    private int mLastPosition = -1;
    /**
     * Shared Volley image loader from the RaynaController singleton, passed to each row's
     * NetworkImageView.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * The "#" pattern prints a whole number with no grouping or decimals, so 12.6 reward points
     * show as "13".
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#");
    /**
     * Snapshot of the items given to the constructor. Every filter and the reset start from it,
     * which is why filters can replace the visible list without losing tours.
     */
    private List<TourList> backupTourList;
    private Context context;
    /**
     * May be null. Each empty-view update checks it first.
     */
    private ToursFragment toursFragment;

    /**
     * Everything is set only when context is non-null. With a null context, backupTourList stays
     * null and mTourList stays the empty list made at its declaration.
     */
    public AdapterTourList(Context context, List<TourList> mTourList, ToursFragment toursFragment) {
        if (context != null) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mTourList = mTourList;
            this.context = context;
            backupTourList = new ArrayList<>();
            backupTourList.addAll(mTourList);
            this.toursFragment = toursFragment;
        }
    }

    @Override
    public int getCount() {
        return mTourList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTourList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change whenever a filter or sort reorders the
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (mInflater != null) {
            ViewHolder holder;
            View rowView = convertView;
            final TourList item = (TourList) getItem(position);

            // Rows are inflated and their child views looked up only once. Recycled rows get their
            // holder back from the view tag.
            if (convertView == null) {

                holder = new ViewHolder();
                rowView = mInflater.inflate(R.layout.tour_package_list_row, parent, false);
                rowView.setTag(holder);

                holder.toursName = (TextView) rowView.findViewById(R.id.tour_name);

                holder.dollarText = (TextView) rowView.findViewById(R.id.text_dollar_value);
                holder.fromCurrency = (TextView) rowView.findViewById(R.id.text_from_usd);
                holder.ratingBarReviews = (RatingBar) rowView.findViewById(R.id.ratingBar);
                holder.textReviews = (TextView) rowView.findViewById(R.id.text_reviews);
                holder.networkImageView = (NetworkImageView) rowView.findViewById(R.id.tour_image);
                holder.txtDiscont = (TextView) rowView.findViewById(R.id.txtComboDiscont);
                holder.imgAddToWishList = (ImageView) rowView.findViewById(R.id.imgAddToWishList);
                holder.cv_more = (CardView) rowView.findViewById(R.id.cv_more);
                holder.txtMore = (TextView) rowView.findViewById(R.id.txt_more);
                // Set font
                Fonts.getInstance().setTextViewFont(holder.toursName, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(holder.dollarText, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(holder.txtMore, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(holder.fromCurrency, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(holder.txtDiscont, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(holder.textReviews, Fonts.ASAP_REGULAR);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }
            // Reward points show only when there is no discount. With both zero the badge is
            // hidden, and any nonzero discount shows the discount percent even if points exist.
            if (mTourList.get(position).getRpoint() != 0 && mTourList.get(position).getDiscount() == 0)

            {
                holder.txtDiscont.setVisibility(View.VISIBLE);
                holder.txtDiscont.setText("Earn new " + newFormat.format(mTourList.get(position).getRpoint()) + "\n" + "R Points");

            } else if (mTourList.get(position).getDiscount() == 0)

            {
                holder.txtDiscont.setVisibility(View.GONE);
            } else {
                holder.txtDiscont.setVisibility(View.VISIBLE);
                holder.txtDiscont.setText(String.valueOf(mTourList.get(position).getDiscount() + "\n" + "% Discount"));
            }

            // Long names are cut in the middle, and the width is limited to 5 ems.
            holder.toursName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            holder.toursName.setMaxEms(5);
            holder.toursName.setText(item.getTourName());

            Double rating = item.getRating();
            Integer ratingcount = item.getReviewCount();
            final Double finalPrice = item.getFinalAdultAmount();
            // The rating bar's layered drawable is tinted per layer: layer 2 gets the filled-star
            // colour and layer 0 the unselected colour.
            LayerDrawable stars = (LayerDrawable) holder.ratingBarReviews.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
            // Every branch gives the text "From " followed by the current currency code.
            if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR"))
                if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    holder.fromCurrency.setText("From AED");
                } else holder.fromCurrency.setText("From SAR");

            else holder.fromCurrency
                    .setText("From " + RaynaCurrencyManager.currentCurrency);


            // Unboxing the Double final adult amount; the markup chosen by Markup's strategy is
            // added before any currency conversion.
            double value = finalPrice;
            // check strategy for markup and display it with markup
            value = Markup.getTotalMarkup(value);
            if (String.valueOf(value) != null && !String.valueOf(value).isEmpty()) {

                // Amounts are taken to be in AED. Any other currency divides by its exchange
                // value, e.g. 367 AED with an exchange value of 3.67 shows as 100.
                if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    value = value / RaynaCurrencyManager.currentCurrencyExchangeValue;
                }

                holder.dollarText.setText(RaynaUtils.displayCurrency(value));
            }

            // The rating is turned into a float by parsing its string form.
            holder.ratingBarReviews.setRating(Float.parseFloat(String.valueOf(rating)));
            // A count of zero shows the "New to Rayna" text in place of a review count.
            if (String.valueOf(ratingcount).equals("0")) {
                holder.textReviews.setText("New to Rayna");
            } else {
                holder.textReviews.setText(String.valueOf(ratingcount) + " Reviews");
            }
            // Setting the placeholder before the URL means a recycled row shows the placeholder,
            // not the previous tour's image, while the new one loads.
            holder.networkImageView.setDefaultImageResId(R.drawable.rayna_place_holder);

            int offerId = item.getCityTourID();
            String imgUrl = item.getImagePath();
            Log.d("non_refundable_diloug", "Image Url z:" + item.getMainImage());
            holder.networkImageView.setImageUrl(item.getMainImage(),imageLoader);

            mLastPosition = position;

            // Final copy of the holder so the heart click listener below can change this row's
            // icon.
            final ViewHolder finalHolder = holder;

            // The listener captures this bind's position and reads mTourList when clicked, so it
            // acts on whatever item sits at that index at click time.
            rowView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The chosen tour and its main image go into the TourModel singleton before
                    // the activity starts, and the activity gets the position and tour id as
                    // extras.
                    TourModel.getInstance().setSelectedTourType(TourModel.TOUR);

                    TourModel.getInstance().setCurrentTourNormal(mTourList.get(position));
                     TourModel.getInstance().setCurrentTourMainImage(mTourList.get(position).getMainImage());
                    Intent u = new Intent(parent.getContext(), ActivitySelectNoOfTraveller.class);
                    u.putExtra("TOUR_POSITION", position);
                    u.putExtra("pos", position);
                    u.putExtra("tripid", (mTourList.get(position).getCityTourID()));
                    u.putExtra("tourName", (mTourList.get(position).getTourName()));

                    parent.getContext().startActivity(u);
                    Log.d("non_refundable_diloug","Tour ID:"+mTourList.get(position).getCityTourID());
                }
            });


            // The "more" card opens the detail screen and passes the unmarked final adult amount
            // as a string extra.
            holder.cv_more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TourModel.getInstance().setSelectedTourType(TourModel.TOUR);

                    TourModel.getInstance().setCurrentTourNormal(mTourList.get(position));
                    TourModel.getInstance().setCurrentTourMainImage(mTourList.get(position).getMainImage());

                    Intent u = new Intent(parent.getContext(), ActivityTourDetail.class);
                    u.putExtra("TOUR_POSITION", position);
                    u.putExtra("pos", position);
                    u.putExtra("price21", String.valueOf(mTourList.get(position).getFinalAdultAmount()));
                    u.putExtra("tripid", (mTourList.get(position).getCityTourID()));

                    parent.getContext().startActivity(u);
                }
            });

            // The selected flag is recomputed from getFavorite on every bind. A wish-list click
            // sets that field too.
            if (mTourList.get(position).getFavorite().equalsIgnoreCase("0")) {
                // A favorite value of "0" means not a favorite. Any other value counts as one.
                mTourList.get(position).setSelected(false);
            } else {
                mTourList.get(position).setSelected(true);
            }
            if (mTourList.get(position).isSelected()) {
                holder.imgAddToWishList.setImageResource(R.drawable.hart);
            } else {
                holder.imgAddToWishList.setImageResource(R.drawable.heart_unfill);
            }
            // The heart icon and the selected flag change immediately, before the server replies.
            // A failed reply sets them back.
            holder.imgAddToWishList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The TourList object itself is handed to the request, so a later failure sets
                    // back that item even if a filter has moved it since.
                    if (!mTourList.get(position).isSelected()) {
                        mTourList.get(position).setSelected(true);
                        mTourList.get(position).setFavorite("1");
                        finalHolder.imgAddToWishList.setImageResource(R.drawable.hart);
                        addtoWishList(mTourList.get(position));
                    } else {
                        mTourList.get(position).setSelected(false);
                        mTourList.get(position).setFavorite("0");
                        finalHolder.imgAddToWishList.setImageResource(R.drawable.heart_unfill);
                        removeWishlist(mTourList.get(position));
                    }
                }
            });

            convertView = rowView;
        }
        return convertView;
    }

    /**
     * Builds a GetAddFavorite request with the saved token, the tour's id, type and supplier, and
     * the country and city of the current preferred city, serialises it with Gson and posts it on
     * a background thread. The reply arrives in a HandlerWishListRessponse.
     */
    private void addtoWishList(TourList tourList) {
        String url = context.getResources().getString(R.string.urlFavourite);
        Log.d("non_refundable_diloug", "url:" + url);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetAddFavorite");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        payload.setServiceId(tourList.getCityTourID() + "");
        payload.setServiceType("tour");
        payload.setSupplierName(tourList.getSupplierName());
        payload.setCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
        payload.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId() + "");
        commonPayload.setPayload(payload);
        String json = new Gson().toJson(commonPayload);
        Log.d("non_refundable_diloug", "Payload:" + json);
        // The Handler is created on the calling thread, here the UI thread of the click, so
        // handleMessage can show Toasts and call notifyDataSetChanged.
        HandlerWishListRessponse handler = new HandlerWishListRessponse();
        handler.tour = tourList;
        new ThreadGetResponsePost(context, handler, url, json).execute();

    }

    /**
     * Receives the add-favorite reply as a String in msg.obj. The tour field must be set before
     * the request starts, because a failure sets that tour back.
     */
    private class HandlerWishListRessponse extends Handler {
        private TourList tour;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response add WISHLIST" + json);
            // A null response is ignored. A malformed one or a failure status sets back the UI
            // state set on click.
            if (json != null) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString gives "" when "status" is missing, so a reply without it counts as
                    // a failure. Only "0" counts as success.
                    String status = jsonObject.optString("status");
                    if (status.equalsIgnoreCase("0")) {
                        Toast.makeText(context, "Item successfully added in favourite list", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Item is not added in favourite list", Toast.LENGTH_SHORT).show();
                        tour.setFavorite("0");
                        // Rebinding recomputes the selected flag from the restored favorite value,
                        // so the heart turns empty again.
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Item is not added in favourite list", Toast.LENGTH_SHORT).show();
                    tour.setFavorite("0");
                    notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * Builds a removefavoritefromlist request. Unlike an add it carries an agent id and no
     * supplier, country or city.
     */
    private void removeWishlist(TourList tourList) {
        String url = context.getResources().getString(R.string.urlFavourite);
        Log.d("non_refundable_diloug", "url:" + url);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("removefavoritefromlist");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        // A sub-user sends its own sub-user id. Any other user type sends the agent id of the
        // first home entry in the white-label details.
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
        handler.tour = tourList;
        new ThreadGetResponsePost(context, handler, url, json).execute();

    }

    /**
     * Receives the remove-favorite reply. A null reply is ignored.
     */
    private class HandlerRemoveWishListRessponse extends Handler {
        private TourList tour;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response remove WISHLIST" + json);
            if (json != null) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.optString("status");
                    if (status.equalsIgnoreCase("0")) {
                        Toast.makeText(context, "Item removed from favourite list", Toast.LENGTH_SHORT).show();
                    } else {
                        // A non-"0" status silently marks the tour as a favorite again and
                        // rebinds. Only a malformed reply also shows a Toast.
                        tour.setFavorite("1");
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Item is not removed from favourite list", Toast.LENGTH_SHORT).show();
                    tour.setFavorite("1");
                    notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * filterType "0" sorts the result cheapest first and "1" dearest first. Any other value leaves
     * the filtered tours in backup order, and this method itself then makes no
     * notifyDataSetChanged or empty-view update.
     */
    public void filterTransfer(String filterType, int duration, boolean isPrivate, boolean isSharing, boolean isWithoutTransfer) {
        // This starts from backupTourList narrowed by duration, so each call replaces the
        // previous result.
        List<TourList> transfers = new ArrayList<>();
        // filterDuration returns mTourList itself, so its contents must be copied here before
        // mTourList is cleared below, or the source would be emptied too.
        transfers.addAll(filterDuration(duration));
        List<String> arrayList = new ArrayList<>();
        if (isPrivate) {
            arrayList.add(ToursFragment.FilterTransferPrivate);
        }
        if (isSharing) {
            arrayList.add(ToursFragment.FilterTransferSharing);
        }
        if (isWithoutTransfer) {
            arrayList.add(ToursFragment.FilterTransferWithoutTransfer);
        }
        // The selected types are joined as the list's text form, e.g. two selections A and B give
        // "[A, B]". Nothing selected gives "[]".
        String filterVal = arrayList.toString();
        mTourList.clear();
        Log.d("non_refundable_diloug", "transfers:" + transfers.size());

        // keep tours whose first transfer option offers one of the selected transfer types
        for (TourList tourlist : transfers) {
            boolean result = false;
            Log.d("non_refundable_diloug", "non_refundable_diloug:" + tourlist.getLstTransfers().size());
            if (tourlist.getLstTransfers().size() > 0) {
                for (int i = 0; i < tourlist.getLstTransfers().get(0).getTransferName().size(); i++) {
                    if (filterVal.toLowerCase(Locale.ENGLISH).contains(tourlist.getLstTransfers().get(0).getTransferName().get(i).getTransferName().toLowerCase(Locale.ENGLISH))) {
                        result = true;
                    }
                }
                if (result) {
                    mTourList.add(tourlist);
                }
            }
        }


        String tag = filterType;

        if (tag.equals("0")) {
            filterLtoH();
        } else if (tag.equals("1")) {
            filterHtoL();
        }

    }


    /**
     * Sorts by final adult amount ascending and then reverses the list, giving dearest first. The
     * view refreshes and the fragment shows or hides its empty text.
     */
    public void filterHtoL() {

        Log.d("non_refundable_diloug", "mTourList size:" + mTourList.size());

        Collections.sort(mTourList, new Comparator<TourList>() {
            public int compare(TourList obj1, TourList obj2) {
                // ## Ascending order
                return obj1.getFinalAdultAmount().compareTo(obj2.getFinalAdultAmount());
            }
        });
        Collections.reverse(mTourList);
        notifyDataSetChanged();
        if (mTourList.size() > 0) {
            if (toursFragment != null) {
                toursFragment.hideWmptyTextView();
            }
        } else {
            if (toursFragment != null) {
                toursFragment.showWmptyTextView();
            }
        }
    }

    /**
     * Sorts the visible list in place by final adult amount, cheapest first, then refreshes it and
     * updates the fragment's empty view.
     */
    public void filterLtoH() {
        Log.d("non_refundable_diloug", "mTourList size:" + mTourList.size());

        Collections.sort(mTourList, new Comparator<TourList>() {
            public int compare(TourList obj1, TourList obj2) {
                // ## Ascending order
                return obj1.getFinalAdultAmount().compareTo(obj2.getFinalAdultAmount());
            }
        });
        notifyDataSetChanged();
        if (mTourList.size() > 0) {
            if (toursFragment != null) {
                toursFragment.hideWmptyTextView();
            }
        } else {
            if (toursFragment != null) {
                toursFragment.showWmptyTextView();
            }
        }
    }

    /**
     * Maps a duration choice index to a day limit: 0→3, 1→4, 2→5, 3→6, 4→10, and any other
     * index→16. It refills mTourList with the backup tours within that limit and returns that same
     * list.
     */
    private List<TourList> filterDuration(int position) {
        int val = 16;
        switch (position) {
            case 0:
                val = 3;
                break;
            case 1:
                val = 4;
                break;
            case 2:
                val = 5;
                break;
            case 3:
                val = 6;
                break;
            case 4:
                val = 10;
                break;
        }

        mTourList.clear();
        Log.d("non_refundable_diloug", "backuplist:" + backupTourList.size());

        for (TourList tourList : backupTourList) {
            String duration = tourList.getDuration();
            // Only the number before the first space is read, and the unit word after it is
            // ignored. A range such as "2-3 Days" uses its lower bound, 2.
            String[] durationSplit = duration.split(" ");
            double dur = 0.0;
            if (durationSplit[0].contains("-")) {
                dur = Double.parseDouble(durationSplit[0].split("-")[0]);
            } else {
                dur = Double.parseDouble(durationSplit[0]);
            }
            // The cast truncates, so "3.5 Hours" counts as 3 and passes a limit of 3.
            if ((int) dur <= val) {
                Log.d("Duration added: ", "" + tourList.getDuration());
                mTourList.add(tourList);
            }
        }

        return mTourList;
    }

    /**
     * Restores every tour cheapest first. The backup itself is sorted in place before being copied
     * back. Returns early when either list is null.
     */
    public void resetFilter() {
        if (mTourList == null || backupTourList == null) {
            return;
        }
        mTourList.clear();

        Collections.sort(backupTourList, new Comparator<TourList>() {
            public int compare(TourList obj1, TourList obj2) {
                // ## Ascending order
                return obj1.getFinalAdultAmount().compareTo(obj2.getFinalAdultAmount());
            }
        });
        mTourList.addAll(backupTourList);
        notifyDataSetChanged();
        if (mTourList.size() > 0) {
            if (toursFragment != null) {
                toursFragment.hideWmptyTextView();
            }
        } else {
            if (toursFragment != null) {
                toursFragment.showWmptyTextView();
            }
        }


    }

    /**
     * Caches one row's child views so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        ProgressBar imageLoadingBar;
        NetworkImageView networkImageView;
        private TextView dollarText;
        private TextView fromCurrency;
        private TextView toursName;
        private RatingBar ratingBarReviews;
        private TextView textReviews;
        private TextView txtDiscont;
        private ImageView imgAddToWishList;
        private TextView txtMore;
        private CardView cv_more;
    }


}
