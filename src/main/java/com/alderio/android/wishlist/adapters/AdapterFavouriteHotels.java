/*
 * List adapter for favourite hotels, built on the tour row layout. Each row shows the hotel image,
 * the hotel name, a delete icon and a Book Now button. Delete posts a RemoveFavoriteService
 * request with the item id; when the reply's status is "0", it shows a toast and has the owning
 * fragment reload through getWishList. Book Now opens ActivityHotel and passes the favourite and
 * city ids as string extras, with no shared model involved.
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
import com.alderio.android.hotel.activity.ActivityHotel;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.wishlist.fragment.FragmentFavouriteHotels;
import com.alderio.android.wishlist.setters.FavouriteHotels;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterFavouriteHotels extends BaseAdapter
{

    private Context context;
    private  FragmentFavouriteHotels fragmentFavouriteHotels;

    private ImageLoader imageLoader;
    private List<FavouriteHotels> list;
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");

    public AdapterFavouriteHotels(Context context, List<FavouriteHotels> list, FragmentFavouriteHotels fragmentFavouriteHotels)
    {
        imageLoader = RaynaController.getInstance().getImageLoader();
        this.context = context;
        this.list = list;
        // The fragment is kept only so the removal handler can trigger a reload; the list is held
        // by reference.
        this.fragmentFavouriteHotels=fragmentFavouriteHotels;

    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every row, so callers must read the list
     * directly.
     */
    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        HolderWishList holderWishList;
        if (view == null)
        {
            holderWishList = new HolderWishList();
            // This adapter inflates the tour row layout, which is why the holder fields and view
            // ids carry tour names.
            view = View.inflate(context, R.layout.item_wishlist_tour, null);

            holderWishList.toursName = (TextView) view.findViewById(R.id.tour_name);
            holderWishList.btnBookNow=(Button)view.findViewById(R.id.btnBookNowWishList);
            holderWishList.tour_image = (NetworkImageView) view.findViewById(R.id.tour_image);
            holderWishList.deleteIV=(ImageView)view.findViewById(R.id.deleteIV);

            view.setTag(holderWishList);
        }
        else
        {
            holderWishList = (HolderWishList) view.getTag();
        }

        // The URL is plain concatenation with no separator added between the CDN path and the
        // image path.
        holderWishList.tour_image.setImageUrl(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path()+list.get(position).getImagePath(), imageLoader);
        holderWishList.toursName.setText(list.get(position).getHotelName());
        // Listeners are reset on each bind so a recycled row uses its current position.
        holderWishList.deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeWishlist(list.get(position).getId());
            }
        });
        holderWishList.btnBookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The intent is built from the adapter's context, not the clicked view's context.
                Intent intent = new Intent(context, ActivityHotel.class);
                intent.putExtra("isFromOfferHotel",true);
                // String.valueOf turns the ids into text; for example, a favourite id of 42
                // becomes "42".
                intent.putExtra("hotelID",String.valueOf(list.get(position).getFavoriteId()));
                intent.putExtra("hotel_city_ID",String.valueOf(list.get(position).getCityId()));
                context.startActivity(intent);


            }
        });

        return view;
    }

    private class HolderWishList
    {
        private TextView toursName;
        private NetworkImageView tour_image;
        private Button btnBookNow;
        private ImageView deleteIV;

    }
    /**
     * Uses the same envelope as the tours adapter: API name, stored token, IsB2B "1", and the id
     * as a string, where a null id becomes "null".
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
        // The reply is delivered to a handler bound to the thread that created it, which here is
        // the click's UI thread.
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
                // A missing status reads as "", so it counts as not removed.
                String status = jsonObject.optString("status");
                if (status.equalsIgnoreCase("0")) {
                    Toast.makeText(context, "Item removed from favourite list", Toast.LENGTH_SHORT).show();
                    // The list is refreshed from the fragment rather than having the row removed
                    // locally.
                    fragmentFavouriteHotels.getWishList();

                }


            } catch (JSONException e) {
                // Malformed JSON is only printed, and the list is left unchanged.
                e.printStackTrace();
            }
        }
    }

}
