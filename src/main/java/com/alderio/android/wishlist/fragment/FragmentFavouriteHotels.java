/*
 * Shows the favourite hotels in a list, built the same way as the tours screen but with service
 * type Hotel. onCreateView inflates the shared favourites layout, binds the text, list and
 * container views, and then calls getWishList, which serialises a GetFavoriteLists request with
 * the stored token and posts it. HandlerWishList receives the reply string and parses it into
 * SetterFavouriteHotels. It then either fills the list through AdapterFavouriteHotels or, when the
 * list is empty, hides the list and shows a hotel-specific message.
 */
package com.alderio.android.wishlist.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.wishlist.adapters.AdapterFavouriteHotels;
import com.alderio.android.wishlist.setters.FavouriteHotels;
import com.alderio.android.wishlist.setters.SetterFavouriteHotels;
import com.google.gson.Gson;

import java.util.List;

public class FragmentFavouriteHotels extends Fragment {

    private ListView listView;
    private SetterFavouriteHotels setterFavouriteHotels;
    private LinearLayout mainLayout;
    private TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fragment_favourite, container, false);
        // Installs a process-wide uncaught exception handler only while the controller flag is
        // true, and replaces it each time the view is created.
        if (RaynaController.isHandleException) Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        text = (TextView) rootView.findViewById(R.id.text);
        Fonts.getInstance().setTextViewFont(text, Fonts.ASAP_MEDIUM, true);
        listView = (ListView) rootView.findViewById(R.id.listViewWishList);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.mainLayout);
        // Runs after the views are bound, because HandlerWishList writes to listView, text and
        // mainLayout.
        getWishList();
        return rootView;
    }

    public void getWishList() {
        String url = getResources().getString(R.string.urlFavourite);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(getActivity()).getToken());
        commonPayload.setApiname("GetFavoriteLists");
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setServiceType("Hotel");
        commonPayload.setPayload(payload);
        String data = new Gson().toJson(commonPayload);
        // The serialized payload carries the session token, so only the service type is logged
        Log.d("non_refundable_diloug", "Payload:" + payload.getServiceType());

        // The Handler is created on the thread running this method, usually the main thread, so
        // the reply is handled on that thread's looper where the views may be touched.
        new WebServicePOST(getActivity(), new HandlerWishList(), url, data).execute();
    }

    private class HandlerWishList extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("non_refundable_diloug", "response:" + msg.obj);
            String response = (String) msg.obj;
            // A null response is ignored, so the screen keeps its inflated state.
            if (response != null) {
                setterFavouriteHotels = new Gson().fromJson(response, SetterFavouriteHotels.class);
                if (setterFavouriteHotels.getFavlst().size() != 0)
                    setAdapter(setterFavouriteHotels.getFavlst());
                else {
                    mainLayout.setGravity(Gravity.CENTER);
                    text.setVisibility(View.VISIBLE);
                    // Unlike the tours screen, the empty case replaces the layout's text with a
                    // message about hotels.
                    text.setText("No hotels available in your favourite list");
                    listView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setAdapter(List<FavouriteHotels> arrayList) {
        AdapterFavouriteHotels adapter = new AdapterFavouriteHotels(getActivity(), arrayList, this);
        listView.setAdapter(adapter);
    }

}
