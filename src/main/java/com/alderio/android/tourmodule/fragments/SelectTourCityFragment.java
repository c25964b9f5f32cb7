/*
 * Loads the tour cities through two chained POST requests and lets the user pick one. onCreateView
 * calls callForDetails, whose handler parses the tour search details with Gson and then calls
 * getCityTours. That handler parses the city list, builds each image path, sorts the cities by
 * minimum price and gives them to AdapterCity. listPrefferCity is set only at that last step, so
 * row clicks before then show a toast. Picking a priced city stores it in TourModel and Pref and
 * opens ActivityNewCategory.
 */
package com.alderio.android.tourmodule.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.ActivityLiveChat;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.markup.model.ModelTourDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.ActivityNewCategory;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.TourParser;
import com.alderio.android.tourmodule.adapters.AdapterCity;
import com.alderio.android.tourmodule.setters.SetterPrefferdCity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectTourCityFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Cities in the order the adapter shows them, so an onItemClick position indexes this list
     * directly; null until HandlerCityResponse finishes parsing.
     */
    private ArrayList<SetterPrefferdCity> listPrefferCity;
    private ListView listView;
    /**
     * Tour search details from the first request; only its markup is used here, copied into
     * TourModel.
     */
    private ModelTourDetails modelTourDetails;
    private ProgressBar progressBar;
    private ImageView actionBarBackButton;
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView home_tool_id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_select_city2, container, false);
        // The floating button opens live chat on its own, apart from the city flow.
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ActivityLiveChat.class));
            }
        });
        Log.d("non_refundable_diloug","guest user id:"+new AppPreference(getActivity()).getUserId() );
        progressBar = (ProgressBar) view.findViewById(R.id.tourPrefferCityProgress);
        listView = (ListView) view.findViewById(R.id.listViewSelectCity);
        // The fragment handles row clicks itself, through onItemClick.
        listView.setOnItemClickListener(this);
        // Called only after progressBar and listView are bound, because both response handlers use
        // them.
        callForDetails();
        return view;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row is accepted only when the list is loaded and the city has a minimum price. Since
        // unpriced cities are sorted last, the bottom rows are the ones that give the toast.
        if (listPrefferCity != null && listPrefferCity.get(position).getMinPrice()!=null) {
            // TourModel holds the chosen city for the next screen, while Pref saves its id,
            // country and name as the last visited city; the id becomes a String by concatenation
            // with an empty string.
            TourModel.getInstance().setCurrentPrefferCity(listPrefferCity.get(position));
            Pref pref = Pref.getInstance(getActivity());
            pref.setLastVisitedCityId(listPrefferCity.get(position).getCityId() + "");
            pref.setLastVisitedCountryId(listPrefferCity.get(position).getCountryId());
            pref.setLastVisitedCityName(listPrefferCity.get(position).getCityName());
            startActivity(new Intent(getActivity(), ActivityNewCategory.class));
        } else {
            Toast.makeText(getActivity(), "some issue are occured", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Receives the second response, the city list, as a String in msg.obj.
     */
    private class HandlerCityResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The bar is hidden before anything else, so it ends hidden on success, on a JSON
            // error and on a null response.
            progressBar.setVisibility(View.GONE);
            String responseString = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + responseString);
            if (responseString != null) {
                try {
                    JSONObject jsonObject=new JSONObject(responseString);
                    // getString and getJSONArray throw JSONException when a key is missing, which
                    // skips the rest and leaves the list unset.
                    String CdnPath=jsonObject.getString("CdnPath");
                    JSONArray jsonArray=jsonObject.getJSONArray("lstCityTour");

                    String markup=jsonObject.getString("Markup");
                    // This markup replaces the value HandlerServiceDetails stored in TourModel
                    // from the details response.
                    TourModel.getInstance().setAgentMarkup(Double.parseDouble(markup));
                    ArrayList<SetterPrefferdCity> setterPrefferdCities = TourParser.getListSetterCity(jsonArray.toString());
                    for (int i = 0; i < setterPrefferdCities.size(); i++) {
                        Double actualPrice = setterPrefferdCities.get(i).getMinPrice();
                        // Each image path is the CDN prefix plus the city id, for example CdnPath
                        // "X/" and city 12 give "X/MobileImages/12.jpg".
                        setterPrefferdCities.get(i).setImagePath(CdnPath+"MobileImages/"+setterPrefferdCities.get(i).getCityId()+".jpg");

                    }
                    // Sorts ascending by minimum price with null prices last, for example prices
                    // 50, null, 20 become 20, 50, null.
                    Collections.sort(setterPrefferdCities, new Comparator<SetterPrefferdCity>() {
                        @Override
                        public int compare(SetterPrefferdCity lhs, SetterPrefferdCity rhs) {
                            Double l = lhs.getMinPrice(), r = rhs.getMinPrice();
                            if (l == null) return r == null ? 0 : 1;
                            if (r == null) return -1;
                            return l.compareTo(r);
                        }
                    });
                    AdapterCity adapterCity = new AdapterCity(getActivity(), setterPrefferdCities);
                    listView.setAdapter(adapterCity);
                    // The list is assigned after the adapter, and both hold the same sorted list.
                    listPrefferCity = setterPrefferdCities;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Handles the tour search details. The progress bar stays visible because the city request
     * follows. A null response ends the chain here with the bar still showing; a parse error ends
     * it with the bar hidden and a toast.
     */
    private class HandlerServiceDetails extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shows the bar again in case it was hidden before this response arrived.
            progressBar.setVisibility(View.VISIBLE);
            String responseString = (String) msg.obj;
            if (responseString != null) {
                try {
                    Gson gson=new Gson();
                    // Catching Exception rather than JSONException also covers Gson parse errors
                    // and a null model from Gson.
                    modelTourDetails = gson.fromJson(responseString, ModelTourDetails.class);
                    TourModel.getInstance().setAgentMarkup(modelTourDetails.getMarkup());
                    // Starts the second request only after the details parse; any failure above
                    // never reaches the city list.
                    getCityTours();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "some issue are occured", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * First request: posts the token from Pref with the api name for tour search details to the
     * common API URL.
     */
    private void callForDetails() {
        progressBar.setVisibility(View.VISIBLE);
        String completeURL = getString(R.string.urlCommonAPIWeb);
        CommonPayload commonPayload=new CommonPayload();
        commonPayload.setToken(Pref.getInstance(getActivity()).getToken());
        commonPayload.setApiname("gettoursearchapp");
        Gson gson=new Gson();
        String jsonPayload=gson.toJson(commonPayload);
        // The Handler is built on the main thread in onCreateView, so its default looper runs
        // handleMessage on the UI thread, where touching the views is allowed.
        new ThreadGetResponsePost(getActivity(), new HandlerServiceDetails(), completeURL,
                jsonPayload).execute();
    }

    /**
     * Second request: posts to a different URL resource with the api name for the cached city tour
     * list and the B2B flag "1"; its handler fills the list.
     */
    public void getCityTours(){
        progressBar.setVisibility(View.VISIBLE);
        String completeURL = getResources().getString(R.string.urlTourDetailMB);
        CommonPayload commonPayload=new CommonPayload();
        commonPayload.setToken(Pref.getInstance(getActivity()).getToken());
        commonPayload.setApiname("GetAllCityTourListFromCache_MT");
        commonPayload.setIsB2B("1");
        Gson gson=new Gson();
        String jsonPayload=gson.toJson(commonPayload);
        new ThreadGetResponsePost(getActivity(), new HandlerCityResponse(), completeURL,
                jsonPayload).execute();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    private void initViews(View view) {
    }
}
