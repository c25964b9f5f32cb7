/*
 * List adapter for favourite tours. Each row shows the tour image (the config CDN path joined to
 * the item's image path), the tour name, a delete icon and a Book Now button. Delete posts a
 * RemoveFavoriteService request with the item id; when the reply's status is "0", it shows a toast
 * and asks the owning fragment to reload its favourites. Book Now fills the shared TourModel
 * singleton with the chosen tour or combo and its city, then opens the combo or tour detail
 * screen.
 */
package com.alderio.android.wishlist.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.tourmodule.ActivityComboDetail;
import com.alderio.android.tourmodule.ActivityTourDetail;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.setters.SetterPrefferdCity;
import com.alderio.android.tourmodule.setters.tour.ComboList;
import com.alderio.android.tourmodule.setters.tour.TourList;
import com.alderio.android.wishlist.fragment.FragmentFavouriteActivities;
import com.alderio.android.wishlist.setters.FavouriteTours;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterFavouriteActivities extends BaseAdapter {

    private Context context;
    private  FragmentFavouriteActivities fragmentFavouriteActivities;
    private ImageLoader imageLoader;
    private List<FavouriteTours> list;
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");

    /**
     * The fragment is kept only so the removal handler can trigger a reload; the list is held by
     * reference, not copied.
     */
    public AdapterFavouriteActivities(Context context, List<FavouriteTours> list, FragmentFavouriteActivities fragmentFavouriteActivities) {
        imageLoader = RaynaController.getInstance().getImageLoader();
        this.context = context;
        this.list = list;
        this.fragmentFavouriteActivities=fragmentFavouriteActivities;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every row, so code that needs the data must
     * read the list directly.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        HolderWishList holderWishList;
        if (view == null) {
            holderWishList = new HolderWishList();
            view = View.inflate(context, R.layout.item_wishlist_tour, null);

            holderWishList.toursName = (TextView) view.findViewById(R.id.tour_name);
            holderWishList.btnBookNow = (Button) view.findViewById(R.id.btnBookNowWishList);
            holderWishList.tour_image = (NetworkImageView) view.findViewById(R.id.tour_image);
            holderWishList.deleteIV = (ImageView) view.findViewById(R.id.deleteIV);

            view.setTag(holderWishList);
        } else {
            holderWishList = (HolderWishList) view.getTag();
        }

        // The URL is plain concatenation with no separator added; for example, a base ending in
        // "img/" and a path "t1.jpg" give "img/t1.jpg".
        holderWishList.tour_image.setImageUrl(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + list.get(position).getImagePath(), imageLoader);
        holderWishList.toursName.setText(list.get(position).getTourName());
        // Listeners are replaced on each bind so a recycled row acts on its current position,
        // captured as final.
        holderWishList.deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeWishlist(list.get(position).getId());
            }
        });
        holderWishList.btnBookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A supplier name equal to "combo", ignoring case, selects the combo route; any
                // other value, including an empty one, goes to the tour route.
                if (list.get(position).getSupplierName().equalsIgnoreCase("combo")) {
                    TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                    ComboList comboList = new ComboList();
                    // For combos, the favourite id is stored both as the combo id and as the city
                    // tour id of a separate TourList set through the v2 setter.
                    comboList.setComboId(list.get(position).getFavoriteId());
                    TourModel.getInstance().setCurrentComboNormal(comboList);

                    TourList tourList = new TourList();

                    tourList.setCityTourID(list.get(position).getFavoriteId());
                    TourModel.getInstance().setCurrentComboNormalv2(tourList);


                    SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
                    setterPrefferdCity.setCityId(list.get(position).getCityId());

                    TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);

                    Intent detailIntent = new Intent(view.getContext(), ActivityComboDetail.class);
                    // Only the combo route adds the fromFavourite extra.
                    detailIntent.putExtra("fromFavourite",true);
                    view.getContext().startActivity(detailIntent);

                } else {
                    TourModel.getInstance().setSelectedTourType(TourModel.TOUR);

                    TourList tourList = new TourList();
                    tourList.setCityTourID(list.get(position).getFavoriteId());
                    TourModel.getInstance().setCurrentTourNormal(tourList);

                    SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
                    setterPrefferdCity.setCityId(list.get(position).getCityId());

                    TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);

                    Intent detailIntent = new Intent(view.getContext(), ActivityTourDetail.class);
                    view.getContext().startActivity(detailIntent);
                }

            }
        });

        return view;
    }

    private class HolderWishList {
        private TextView toursName;
        private Button btnBookNow;
        private NetworkImageView tour_image;
        private ImageView deleteIV;

    }
    /**
     * Builds the request envelope from the API name, the stored token, IsB2B "1" and the id as a
     * string. Because "" + wishListId is used, a null id becomes the text "null". Gson serialises
     * the envelope, and WebServicePOST sends it, with the reply going to the handler below.
     */
    private void removeWishlist(Integer wishListId) {
        String url = context.getResources().getString(R.string.urlFavourite);
        Log.d("non_refundable_diloug", "url:" + url);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("RemoveFavoriteService");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setId("" + wishListId);
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String payloadString = gson.toJson(commonPayload);
        Log.d("non_refundable_diloug", "Payload:" + payloadString);
        // The handler is built with the no-argument Handler constructor, which binds it to the
        // calling thread's looper. Here that is the click's UI thread, so the toast and reload run
        // there.
        new WebServicePOST(context, new HandlerRemoveWishListRessponse(), url, payloadString).execute();

    }
    private class HandlerRemoveWishListRessponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response remove WISHLIST" + response);
            // A null reply is ignored without any message to the user.
            if (response == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optString returns "" when status is missing, so a missing status counts as not
                // removed and throws nothing.
                String status = jsonObject.optString("status");
                if (status.equalsIgnoreCase("0")) {
                    Toast.makeText(context, "Item removed from favourite list", Toast.LENGTH_SHORT).show();
                    // Instead of removing the row locally, the fragment reloads the whole list.
                    fragmentFavouriteActivities.getFavouriteTours();

                }


            } catch (JSONException e) {
                // Malformed JSON is only printed; the list stays as it is.
                e.printStackTrace();
            }
        }
    }

}
