/*
 * Shows the favourite tours in a list. onCreateView inflates the shared favourites layout, binds
 * the views and then calls getFavouriteTours, which serialises a GetFavoriteLists request with
 * service type Tour and the stored session token, and posts it. The reply reaches
 * HandlerFavouriteTours as a string in msg.obj. It is parsed into SetterFavouriteTours and either
 * handed to AdapterFavouriteActivities or, when the list is empty, replaced by the layout's
 * message text. The view fields must be bound before the request starts, because the handler
 * writes to them.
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
import com.alderio.android.wishlist.adapters.AdapterFavouriteActivities;
import com.alderio.android.wishlist.setters.FavouriteTours;
import com.alderio.android.wishlist.setters.SetterFavouriteTours;
import com.google.gson.Gson;

import java.util.List;

public class FragmentFavouriteActivities extends Fragment {

    private ListView listView;
    /**
     * Holds the most recently parsed reply and is replaced on each response.
     */
    private SetterFavouriteTours setterFavouriteTours;
    private LinearLayout mainLayout;
    private TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fragment_favourite, container, false);
        // When the flag is set, the handler is installed for every thread in the process, and it
        // is replaced each time this view is created.
        if (RaynaController.isHandleException) Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        text = (TextView) rootView.findViewById(R.id.text);
        Fonts.getInstance().setTextViewFont(text, Fonts.ASAP_REGULAR, true);
        listView = (ListView) rootView.findViewById(R.id.listViewWishList);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.mainLayout);
        getFavouriteTours();

        return rootView;
    }

    public void getFavouriteTours() {
        String url = getResources().getString(R.string.urlFavourite);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(getActivity()).getToken());
        commonPayload.setApiname("GetFavoriteLists");
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setServiceType("Tour");
        commonPayload.setPayload(payload);
        String data = new Gson().toJson(commonPayload);
        // The serialized payload carries the session token, so only the service type is logged
        Log.d("non_refundable_diloug", "Payload:" + payload.getServiceType());

        // The no-argument Handler binds to the looper of the thread running this method, normally
        // the main thread, so handleMessage runs where views may be changed.
        new WebServicePOST(getActivity(), new HandlerFavouriteTours(), url, data).execute();
    }

    private class HandlerFavouriteTours extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("non_refundable_diloug", "response:" + msg.obj);
            String response = (String) msg.obj;
            // A null reply leaves the screen as inflated: the list is not filled and the message
            // is not shown.
            if (response != null) {
                setterFavouriteTours = new Gson().fromJson(response, SetterFavouriteTours.class);
                // For example, a reply with three entries fills the list with three rows. An empty
                // Favlst array centres the layout, shows the text view with the text from the
                // layout, and hides the list.
                if (setterFavouriteTours.getFavlst().size() != 0)
                    setAdapter(setterFavouriteTours.getFavlst());
                else {
                    mainLayout.setGravity(Gravity.CENTER);
                    text.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setAdapter(List<FavouriteTours> arrayList) {
        AdapterFavouriteActivities adapter = new AdapterFavouriteActivities(getActivity(), arrayList, this);
        listView.setAdapter(adapter);
    }

}
