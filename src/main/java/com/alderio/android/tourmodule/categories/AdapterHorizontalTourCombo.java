/*
 * Shows combo tours as horizontal cards, each with a name, an optional discount badge, a price and
 * an image loaded through the shared Volley image loader. The price is marked up and then
 * converted from AED into the current currency. Tapping the card or its "more" view stores the
 * chosen combo in the TourModel singleton, as both the raw TourList and a ComboList copy, then
 * opens the traveller-count screen or the combo detail screen. The heart icon flips the favourite
 * state at once and posts an add or remove request on ThreadGetResponsePost. A per-request handler
 * reads the reply and, on failure, resets the item's favourite string and rebinds.
 */
package com.alderio.android.tourmodule.categories;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.ActivityComboDetail;
import com.alderio.android.tourmodule.ActivitySelectNoOfTraveller;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.categories.views.TourView;
import com.alderio.android.tourmodule.setters.tour.ComboList;
import com.alderio.android.tourmodule.setters.tour.TourList;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list passed in is kept by reference, not copied, so favourite changes made on its items here
 * are seen by whoever else holds that list.
 */
public class AdapterHorizontalTourCombo extends RecyclerView.Adapter {
    private ArrayList<TourList> list;

    /**
     * The pattern "#" prints whole numbers only, so 149.6 is shown as "150".
     */
    private DecimalFormat newFormat = new DecimalFormat("#");
    private Context context;
    /**
     * The image loader is taken from the RaynaController singleton once, when the adapter is
     * built.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    public AdapterHorizontalTourCombo(Context context, ArrayList<TourList> list) {
        this.list = list;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets a new TourView; viewType is ignored because all rows look the same.
        View v = new TourView(parent.getContext());
        ChipViewHolder vh = new ChipViewHolder(v);
        return vh;
    }

    private int mLastPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TextView tourName = (TextView) holder.itemView.findViewById(R.id.tour_name);
        final TextView pricePerPerson = (TextView) holder.itemView.findViewById(R.id.text_dollar_value);

        final TextView tvFrom = (TextView) holder.itemView.findViewById(R.id.text_from_usd);
        final RatingBar ratingBar = (RatingBar) holder.itemView.findViewById(R.id.ratingBar);
        final TextView tvReviews = (TextView) holder.itemView.findViewById(R.id.text_reviews);
        final NetworkImageView ivTour = (NetworkImageView) holder.itemView.findViewById(R.id.tour_image);
        final TextView text_percentage_value = (TextView) holder.itemView.findViewById(R.id.txtComboDiscont);


        Fonts.getInstance().setTextViewFont(tourName, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(pricePerPerson, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(tvFrom, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(text_percentage_value, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(tvReviews, Fonts.ASAP_REGULAR);
        final ImageView imgAddToWishList = (ImageView) holder.itemView.findViewById(R.id.imgAddToWishList);


        Log.d("non_refundable_diloug", "tes");

        // The badge shows only for a non-zero discount; a discount of 15 is shown on two lines as
        // "15%" and " Discount".
        if (list.get(position).getDiscount() != 0) {
            text_percentage_value.setVisibility(View.VISIBLE);
            text_percentage_value.setText((String.valueOf(list.get(position).getDiscount() + "%\n Discount")));

        } else {
            text_percentage_value.setVisibility(View.GONE);
        }

        final TourList item = list.get(position);
        tourName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        tourName.setMaxEms(5);
        tourName.setText(item.getTourName());

        // The selected flag is rebuilt from the favourite string on every bind: "0" means not a
        // favourite and any other value means a favourite. Because of this, a handler that changes
        // the string and calls notifyDataSetChanged also restores the heart icon.
        if (item.getFavorite().equalsIgnoreCase("0")) {
            list.get(position).setSelected(false);

        } else {
            list.get(position).setSelected(true);
        }
        imgAddToWishList.setImageResource(item.isSelected() ? R.drawable.hart : R.drawable.heart_unfill);
        // Flag and icon flip at once, before the server answers; a failed reply flips them back.
        imgAddToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle reads the item's current selected flag at click time, so repeated
                // taps alternate between add and remove requests.
                if (!item.isSelected()) {
                    item.setSelected(true);
                    item.setFavorite("1");
                    imgAddToWishList.setImageResource(R.drawable.hart);
                    addtoWishList(item);
                } else {
                    item.setSelected(false);
                    item.setFavorite("0");
                    imgAddToWishList.setImageResource(R.drawable.heart_unfill);
                    removeWishlist(item);
                }
            }
        });

        tvReviews.setVisibility(View.GONE);

        // Every branch gives "From " followed by the currency code.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            tvFrom.setText("From " + RaynaCurrencyManager.currentCurrency);
        } else {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                tvFrom.setText("From AED");
            } else
                tvFrom.setText("From SAR");
        }
        double total = item.getFinalAdultAmount();
        double totalAfterMarkup = Markup.getTotalMarkup(total);
        Log.d("non_refundable_diloug", "total Price after mark:" + totalAfterMarkup);
        // Prices are in AED; convert for any other currency
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            // Example: a price of 300 after markup with an exchange value of 3.67 becomes 81.74
            // and is shown as "82".
            totalAfterMarkup = totalAfterMarkup / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }

        pricePerPerson.setText(String.valueOf(newFormat.format((totalAfterMarkup))));
        ratingBar.setVisibility(View.GONE);
        // The placeholder must be set before the URL, so that it shows while the image loads and
        // if loading fails.
        ivTour.setDefaultImageResId(R.drawable.rayna_place_holder);

        ivTour.setImageUrl(item.getMainImage(), imageLoader);

        mLastPosition = position;


        // The click reads list.get(position) for the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tour name goes into the Intent; the chosen combo itself is left in
                // TourModel, both as the TourList and as a ComboList copy.
                TourModel.getInstance().setSelectedTourType(TourModel.COMBO);

                TourModel.getInstance().setCurrentComboNormalv2(list.get(position));
                TourModel.getInstance().setCurrentComboDiscount(list.get(position).getDiscount());
                ComboList comboList = new ComboList();
                comboList.setComboDescription(list.get(position).getTourDescription());
                comboList.setComboId(list.get(position).getCityTourID());
                comboList.setComboName(list.get(position).getTourName());
                comboList.setDiscount(list.get(position).getDiscount());
                // The discount type is stored as text and parsed here, so a value that is not
                // numeric throws NumberFormatException on click.
                comboList.setDiscountType(Integer.parseInt(list.get(position).getDiscountType()));
                comboList.setFinalAdultAmount(list.get(position).getFinalAdultAmount());
                comboList.setImagePath(list.get(position).getMainImage());
                TourModel.getInstance().setCurrentComboNormal(comboList);

                Intent intent = new Intent(context, ActivitySelectNoOfTraveller.class);
                intent.putExtra("tourName", list.get(position).getTourName());
                context.startActivity(intent);

            }
        });

        // Prepares TourModel the same way as a card tap, but opens ActivityComboDetail and uses
        // the clicked view's context instead of the adapter's.
        holder.itemView.findViewById(R.id.cv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                TourModel.getInstance().setCurrentComboNormalv2(list.get(position));
                TourModel.getInstance().setCurrentComboDiscount(list.get(position).getDiscount());
                ComboList comboList = new ComboList();
                comboList.setComboDescription(list.get(position).getTourDescription());
                comboList.setComboId(list.get(position).getCityTourID());
                comboList.setComboName(list.get(position).getTourName());
                comboList.setDiscount(list.get(position).getDiscount());
                comboList.setDiscountType(Integer.parseInt(list.get(position).getDiscountType()));
                comboList.setFinalAdultAmount(list.get(position).getFinalAdultAmount());
                comboList.setImagePath(list.get(position).getMainImage());
                TourModel.getInstance().setCurrentComboNormal(comboList);
                Intent intent = new Intent(v.getContext(), ActivityComboDetail.class);

                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Posts a GetAddFavorite request: the payload names the combo by its city tour id with service
     * type "combotour" and adds the supplier plus the country and city of the preferred city in
     * TourModel. The payload is serialised with Gson and sent to the urlFavourite address on a
     * ThreadGetResponsePost, and the reply comes back to HandlerWishListRessponse.
     */
    private void addtoWishList(TourList item) {
        String url = context.getResources().getString(R.string.urlFavourite);
        Log.d("non_refundable_diloug", "url:" + url);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetAddFavorite");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        payload.setServiceId("" + item.getCityTourID());
        payload.setServiceType("combotour");
        payload.setSupplierName(item.getSupplierName());
        payload.setCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
        payload.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId() + "");
        commonPayload.setPayload(payload);

        Gson g = new Gson();
        String jsonString = g.toJson(commonPayload);

        HandlerWishListRessponse handler = new HandlerWishListRessponse();
        // Each request gets its own handler holding the item, so the reply resets the correct item
        // even if rows have been rebound since.
        handler.item = item;
        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(context, handler, url, jsonString);
        threadGetResponsePost.execute();


    }

    /**
     * A status of "0" means the item was added. Any other status, or a reply that is not JSON,
     * shows the failure toast and sets the heart back.
     */
    private class HandlerWishListRessponse extends Handler {
        private TourList item;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The reply is expected as a String in msg.obj.
            String strTemp = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response add WISHLIST" + strTemp);
            try {
                JSONObject jsonObject = new JSONObject(strTemp);
                if (jsonObject.optString("status").equalsIgnoreCase("0")) {
                    Toast.makeText(context, "Item successfully added in favourite list", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Item is not added in favourite list", Toast.LENGTH_SHORT).show();
                    // Setting "0" and then rebinding makes the next bind clear the selected flag
                    // and show the empty heart again.
                    item.setFavorite("0");
                    notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, "Item is not added in favourite list", Toast.LENGTH_SHORT).show();
                item.setFavorite("0");
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Posts a removefavoritefromlist request. Unlike the add request, it sends an agent id instead
     * of supplier, country and city. A "SubUser" sends its own sub-user id; any other user type
     * sends the agent id of the first home entry in the white-label details.
     */
    private void removeWishlist(TourList tourList) {
        String url = context.getResources().getString(R.string.urlFavourite);
        Log.d("non_refundable_diloug", "url:" + url);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("removefavoritefromlist");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        } else {
            payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        }
        payload.setServiceId("" + tourList.getCityTourID());
        payload.setServiceType("combotour");
        commonPayload.setPayload(payload);

        Gson g = new Gson();
        String jsonString = g.toJson(commonPayload);

        HandlerRemoveWishListRessponse handler = new HandlerRemoveWishListRessponse();
        handler.item = tourList;
        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(context, handler, url, jsonString);
        threadGetResponsePost.execute();
    }

    /**
     * Only a status of "0" is reported to the user; any other status stays silent. A failed or
     * non-JSON reply sets the heart back, and a non-JSON one also shows a toast.
     */
    private class HandlerRemoveWishListRessponse extends Handler {
        private TourList item;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String strTemp = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response remove WISHLIST" + strTemp);
            // A null reply returns before any change, so the heart keeps the state the user gave
            // it.
            if (strTemp == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(strTemp);
                if (jsonObject.optString("status").equalsIgnoreCase("0")) {
                    Toast.makeText(context, "Item removed from favourite list", Toast.LENGTH_SHORT).show();
                } else {
                    // Setting "1" and rebinding brings the filled heart back.
                    item.setFavorite("1");
                    notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, "Item is not removed from favourite list", Toast.LENGTH_SHORT).show();
                item.setFavorite("1");
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Wraps the row view only; onBindViewHolder looks up the child views itself.
     */
    private class ChipViewHolder extends RecyclerView.ViewHolder {
        public ChipViewHolder(View itemView) {
            super(itemView);
        }
    }
}
