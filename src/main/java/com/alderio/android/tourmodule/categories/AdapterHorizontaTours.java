/*
 * Binds a list of TourList entries to TourView cards in a RecyclerView. Each card shows the name,
 * the marked-up price in the selected currency, the rating, the review count, the image, a
 * reward-points or discount badge and a wishlist heart. Tapping the card or its more button stores
 * the tour in the TourModel singleton and opens the booking or detail screen. Tapping the heart
 * flips the item's favourite flag, then posts an add or remove request whose reply reaches one of
 * the two inner Handler classes. The adapter keeps the caller's list and changes its items in
 * place.
 */
package com.alderio.android.tourmodule.categories;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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
import com.alderio.android.tourmodule.ActivitySelectNoOfTraveller;
import com.alderio.android.tourmodule.ActivityTourDetail;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.categories.views.TourView;
import com.alderio.android.tourmodule.setters.tour.TourList;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterHorizontaTours extends RecyclerView.Adapter {
    private final double epsilon = 0.0000001;
    private ArrayList<TourList> list;
    private Context context;
    private ImageLoader imageLoader ;
    /**
     * At least two integer digits and exactly two fraction digits, rounding half-even: 5.5 becomes
     * "05.50" and 123.456 becomes "123.46".
     */
    private DecimalFormat newFormat = new DecimalFormat("#00.00");
    /**
     * No fraction digits, rounding half-even, so 12.5 shows as "12" and 13.5 as "14"; used for the
     * reward-point badge.
     */
    private DecimalFormat newFormat1 =new DecimalFormat("#");

    public AdapterHorizontaTours(Context context, ArrayList<TourList> list) {
        // Volley loader from the RaynaController singleton; every NetworkImageView in this adapter
        // fetches and caches its image through it.
        imageLoader = RaynaController.getInstance().getImageLoader();
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is built in code, not inflated, so the IDs looked up in onBindViewHolder must
        // exist inside TourView or findViewById returns null.
        View v = new TourView(parent.getContext());
        return new ChipViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        Log.d("non_refundable_diloug","testvv 1" );
        TextView textView = holder.itemView.findViewById(R.id.tour_name);
        TextView textView2 = holder.itemView.findViewById(R.id.text_dollar_value);
        TextView textView3 = holder.itemView.findViewById(R.id.text_from_usd);
        RatingBar mRatingBar = holder.itemView
                .findViewById(R.id.ratingBar);
        TextView textReviews = holder.itemView
                .findViewById(R.id.text_reviews);
        NetworkImageView imageView = holder.itemView.findViewById(R.id.tour_image);

        TextView texdComboDeal = holder.itemView.findViewById(R.id.txtComboDiscont);

        Fonts.getInstance().setTextViewFont(textView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(textView2, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(textView3, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(textReviews, Fonts.ASAP_REGULAR);

        final ImageView imgAddToWishList =  holder.itemView
                .findViewById(R.id.imgAddToWishList);

        // Reward points show only when points are non-zero and there is no discount; otherwise the
        // discount decides. For example, rpoint 25 and isDiscount 0 gives "Earn 25\nR Points",
        // while isDiscount 1 and discount 10 gives "10%\n Discount". Every branch sets visibility
        // because holders are recycled.
        if (list.get(position).getRpoint() != 0.0 && list.get(position).getIsDiscount() == 0.0){
            texdComboDeal.setVisibility(View.VISIBLE);
            texdComboDeal.setText("Earn "+newFormat1.format(list.get(position).getRpoint())+"\nR Points");
        }
        else {
            if (list.get(position).getIsDiscount() == 0.0) {
                texdComboDeal.setVisibility(View.GONE);
            } else {
                texdComboDeal.setVisibility(View.VISIBLE);
                texdComboDeal.setText(list.get(position).getDiscount() + "%\n Discount");
            }
        }

            final TourList tourList = list.get(position);
        textView.setText(tourList.getTourName());
            // Layer 0 of a RatingBar's LayerDrawable is the background (empty stars) and layer 2
            // is the progress (filled stars); the cast throws if the progress drawable is not a
            // LayerDrawable.
            LayerDrawable stars = (LayerDrawable) mRatingBar
                    .getProgressDrawable();
            stars.getDrawable(2).setColorFilter(
                    (ContextCompat.getColor(context, R.color.colorstar)),
                    PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(
                    (ContextCompat.getColor(context,
                            R.color.colorstaruselceted)),
                    PorterDuff.Mode.SRC_ATOP);


            // All three branches give the same text, "From " followed by the current currency
            // code.
            if(RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                if(RaynaCurrencyManager.currentCurrency.equals("AED")){
                    textView3.setText("From AED");
                }else {
                    textView3.setText("From SAR");
                }

            }else{
                textView3.setText("From "+RaynaCurrencyManager.currentCurrency);
            }

            Log.d("non_refundable_diloug","tour price: "+tourList.getFinalAdultAmount());
            // Markup is applied to the AED adult amount before any currency conversion.
            double totalprice = Markup.getTotalMarkup(tourList.getFinalAdultAmount());
            Log.d("non_refundable_diloug","totalprice afeter markup:"+totalprice+"currancy fact:"+ RaynaCurrencyManager.currentCurrencyExchangeValue);

            // Prices are in AED; convert to the selected currency
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")){
                // For example, a marked-up 367.30 AED with an exchange value of 3.673 becomes
                // 100.00; an exchange value of zero would make the result infinite.
                totalprice = totalprice/ RaynaCurrencyManager.currentCurrencyExchangeValue;
            }
            textView2.setText(newFormat.format(totalprice));
            // The rating goes through its string form; a value that does not parse as a float
            // throws NumberFormatException.
            mRatingBar.setRating(Float.parseFloat(String.valueOf(tourList.getRating())));
            String noOfReviews = String.valueOf(tourList.getReviewCount());
            // Only a count whose string form is exactly "0" gets the "new" label; any other value
            // is shown as a number of reviews.
            if (noOfReviews.equals("0")) {
                textReviews.setText(" New to Tourvista");

            } else {
                textReviews.setText(noOfReviews + " Reviews");
            }

            Fonts.getInstance().setTextViewFont(textReviews, Fonts.ASAP_REGULAR);

            // The placeholder shows while the image loads and when the URL gives no image.
            imageView.setDefaultImageResId(R.drawable.rayna_place_holder);
            imageView.setImageUrl(tourList.getMainImage(),imageLoader);


            // The tour and its image go into TourModel before the traveller-count screen starts,
            // and the tour name is passed as the "tourName" extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                    TourModel.getInstance().setCurrentTourNormal(list.get(position));
                    TourModel.getInstance().setCurrentTourMainImage(list.get(holder.getAdapterPosition()).getMainImage());
                    Intent intent = new Intent(v.getContext(),ActivitySelectNoOfTraveller.class);
                    intent.putExtra("tourName" , list.get(position).getTourName());
                    v.getContext().startActivity(intent);
                }
            });

        // The minimum price stored in TourModel comes from the first item in the list, not the
        // tapped one. The "price21" extra carries the tapped tour's raw adult amount, without
        // markup or conversion.
        holder.itemView.findViewById(R.id.cv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                TourModel.getInstance().setCurrentTourNormal(list.get(position));
                TourModel.getInstance().setCurrentTourMainImage(
                        list.get(holder.getAdapterPosition()).getMainImage());
                TourModel.getInstance()
                        .setMinPrice(String.valueOf(list.get(0).getFinalAdultAmount()));
                    Intent intent = new Intent(v.getContext(), ActivityTourDetail.class);
                intent.putExtra("price21", String.valueOf(list.get(position).getFinalAdultAmount()));
                    v.getContext().startActivity(intent);
            }
        });

        // The selected flag is rebuilt from the favourite string on every bind: "0" means not a
        // favourite and any other value means a favourite. This is why the response handlers only
        // reset the favourite string and call notifyDataSetChanged to turn the heart back. A null
        // favourite string throws here.
        if (list.get(position).getFavorite().equalsIgnoreCase("0")){
            list.get(position).setSelected(false);
        }else{
            list.get(position).setSelected(true);
        }

        if (list.get(position).isSelected()){
            imgAddToWishList.setImageResource(R.drawable.hart);
        } else{
            imgAddToWishList.setImageResource(R.drawable.heart_unfill);
        }

        // Flag and icon flip at once, before the server answers; a failed reply flips them back.
        imgAddToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        // The current state is read from the selected flag, which the lines above
                        // have just set from the favourite string.
                        if (!list.get(position).isSelected()){
                            list.get(position).setSelected(true);
                            list.get(position).setFavorite("1");
                            imgAddToWishList.setImageResource(R.drawable.hart);
                            addtoWishList(list.get(position));
                        }else{
                            list.get(position).setSelected(false);
                            list.get(position).setFavorite("0");
                            imgAddToWishList.setImageResource(R.drawable.heart_unfill);
                            removeWishlist(list.get(position));
                        }



            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void addtoWishList(TourList item){
        // Add and remove post to the same URL resource; the apiname field chooses the operation.
        String url = context.getResources().getString(R.string.urlFavourite);
        Log.d("non_refundable_diloug", "url:" + url);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetAddFavorite");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();


        // The service is identified by the tour's CityTourID as a string and the type "tour".
        // Country and city come from TourModel's current preferred city, not from the item, so
        // that city must be set before the heart is tapped.
        payload.setServiceId(item.getCityTourID()+"");
        payload.setServiceType("tour");


        payload.setSupplierName(item.getSupplierName());
        payload.setCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
        payload.setCityId(""+TourModel.getInstance().getCurrentPrefferCity().getCityId());

        commonPayload.setPayload(payload);
        String json =new Gson().toJson(commonPayload);
        Log.d("non_refundable_diloug", "Payload:" + json);

        // The handler keeps the item so that a failed reply resets that exact entry, even if the
        // list has been rebound since.
        HandlerWishListRessponse handler = new HandlerWishListRessponse();
        handler.item = item;
        // The request runs in the background; the handler later reads the response string from the
        // message's obj field.
        new ThreadGetResponsePost(context, handler, url, json).execute();
    }

    private void removeWishlist(TourList item){

        String url = context.getResources().getString(R.string.urlFavourite);
        Log.d("non_refundable_diloug", "url:" + url);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("removefavoritefromlist");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        // Sub-users send their own sub-user ID as agent ID; any other user type sends the agent ID
        // of the first home entry in the white-label details. This request carries no supplier,
        // country or city.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        } else {
            payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        }
        payload.setServiceId(""+item.getCityTourID());
        payload.setServiceType("tour");
        commonPayload.setPayload(payload);

        String json =new Gson().toJson(commonPayload);
        Log.d("non_refundable_diloug","Payload:"+json);

        HandlerRemoveWishListRessponse handler = new HandlerRemoveWishListRessponse();
        handler.item = item;
        new ThreadGetResponsePost(context,handler,url,json).execute();
    }

    /**
     * Holds no view references; each bind looks the views up again with findViewById.
     */
    private class ChipViewHolder extends RecyclerView.ViewHolder {

        ChipViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Handler() binds to the looper of the thread that creates it; it is created on a click, so
     * the toasts run on the main thread. Status "0" means success; any other status, or a reply
     * that is not JSON, shows the failure toast and sets the heart back.
     */
    private class HandlerWishListRessponse extends Handler{
        /**
         * Set right after construction and before the request starts, so it is never null when a
         * reply arrives.
         */
        private TourList item;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug","Response add WISHLIST"+response);

            // A null response does nothing, so the heart stays filled and the flag stays "1".
            if (response!=null){
                try {
                    JSONObject jsonObject =new JSONObject(response);

                    // optString returns an empty string when "status" is missing, so a reply
                    // without a status counts as a failure.
                    String status = jsonObject.optString("status");

                    if (status.equalsIgnoreCase("0")){
                        Toast.makeText(context,"Item successfully added in favourite list",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context,"Item is not added in favourite list",Toast.LENGTH_SHORT).show();
                        // Only the favourite string is reset; notifyDataSetChanged rebinds the
                        // card, which rebuilds the selected flag and the heart from it.
                        item.setFavorite("0");
                        notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context,"Item is not added in favourite list",Toast.LENGTH_SHORT).show();
                    item.setFavorite("0");
                    notifyDataSetChanged();
                }
            }



        }
    }

    /**
     * Only success is reported; a non-"0" status or null response shows nothing. A failed or
     * non-JSON reply sets the heart back, and a non-JSON one also shows a toast.
     */
    private class HandlerRemoveWishListRessponse extends Handler{
        private TourList item;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug","Response remove WISHLIST"+response);
            // With a null response the heart stays empty and the flag stays "0", though the server
            // has not confirmed the removal.
            if (response == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(response);

                // As in the add handler, a missing status is read as an empty string and treated
                // as a failure.
                String status = jsonObject.optString("status");

                if (status.equalsIgnoreCase("0")){
                    Toast.makeText(context,"Item removed from favourite list",Toast.LENGTH_SHORT).show();
                } else {
                    // Setting the flag back to "1" makes the next bind draw a filled heart again.
                    item.setFavorite("1");
                    notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context,"Item is not removed from favourite list",Toast.LENGTH_SHORT).show();
                item.setFavorite("1");
                notifyDataSetChanged();
            }

        }
    }

}
