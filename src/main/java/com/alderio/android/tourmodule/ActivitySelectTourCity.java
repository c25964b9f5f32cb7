/*
 * Lets the user pick a tour city by chaining two POST requests and showing the result as a list.
 * callForDetails sends the first request, and its handler stores the agent markup in TourModel
 * before calling getCityTours. The handler for that second request builds the city list, sorts it
 * by minimum price and puts it in the list view. Both handlers are created on the main thread, so
 * their callbacks run there and can change views directly. Tapping a priced city stores it in
 * TourModel and Pref and opens ActivityNewCategory; the floating button opens live chat and the
 * home icon opens ActivityHome.
 */
package com.alderio.android.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.ActivityLiveChat;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.markup.model.ModelTourDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.adapters.AdapterCity;
import com.alderio.android.tourmodule.setters.SetterPrefferdCity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySelectTourCity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private ListView listView;
    /**
     * This is the same list object the adapter shows, so a click position indexes it directly; it
     * stays null until the city response has been parsed, which onItemClick checks.
     */
    private ArrayList<SetterPrefferdCity> listPrefferCity;
    private ProgressBar progressBar;
    private ImageView home_tool_id;
    /**
     * Result of the first request, kept after its markup has been copied into TourModel.
     */
    private ModelTourDetails modelTourDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_citytours);
        // When the flag is set, uncaught exceptions on every thread go to DefaultExceptionHandler
        // until something replaces it, not only while this screen is open.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        initViews();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void initViews()
    {

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ActivitySelectTourCity.this, ActivityLiveChat.class);
                startActivity(i);
            }
        });


        AppPreference appPreference = new AppPreference(this);
        String userId = appPreference.getUserId();
        Log.d("non_refundable_diloug", "guest user id:" + userId);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView =(TextView) toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(titleTextView,Fonts.ASAP_MEDIUM);
        home_tool_id= (ImageView)findViewById(R.id.home_tool_id);
        actionBarBackButton= (ImageView)toolbar.findViewById(R.id.sliding_drawer);
        progressBar=(ProgressBar)findViewById(R.id.tourPrefferCityProgress);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTextView.setText("Select City");
        actionBarBackButton.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        listView = (ListView)findViewById(R.id.listViewSelectCity);
        listView.setOnItemClickListener(this);
        // Starts the request chain. The progress bar stays visible until the city response is
        // handled or the first response fails to parse.
        callForDetails();

        home_tool_id.setVisibility(View.VISIBLE);
        home_tool_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts ActivityHome with no flags, so this screen stays on the back stack
                // beneath it.
                Intent intent=new Intent(ActivitySelectTourCity.this,ActivityHome.class);
                startActivity(intent);
            }
        });

    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // Guards against a click before the city list has loaded and against a city with no
        // minimum price. Because the sort puts unpriced cities last, those rows sit at the bottom
        // and only produce the toast.
        if(listPrefferCity!=null&&listPrefferCity.get(i).getMinPrice()!=null)
        {

            TourModel.getInstance().setCurrentPrefferCity(listPrefferCity.get(i));
            Pref pref=Pref.getInstance(this);
            // The city id is turned into a string by concatenation, whatever numeric type
            // getCityId returns.
            pref.setLastVisitedCityId("" + listPrefferCity.get(i).getCityId());
            pref.setLastVisitedCountryId(listPrefferCity.get(i).getCountryId());
            pref.setLastVisitedCityName(listPrefferCity.get(i).getCityName());
            // No extras are passed; the selection reaches the next screen only through the
            // TourModel and Pref values set above.
            Intent intent=new Intent(this,ActivityNewCategory.class);
            startActivity(intent);
        }else
        {
            Toast.makeText(this, "some issue are occured", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * First request of the chain: posts the saved token with API name gettoursearchapp to the
     * common API URL, and HandlerServiceDetails receives the reply.
     */
    private void callForDetails() {
        progressBar.setVisibility(View.VISIBLE);
        String url = getString(R.string.urlCommonAPIWeb);
        String payload;
        CommonPayload plTourDetailAPI = new CommonPayload();
        plTourDetailAPI.setToken(Pref.getInstance(this).getToken());
        plTourDetailAPI.setApiname("gettoursearchapp");
        payload = new Gson().toJson(plTourDetailAPI);
        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(this, new HandlerServiceDetails(), url, payload);
        threadGetResponsePost.execute();
    }

    /**
     * Second request, issued from HandlerServiceDetails after the markup has been stored. It asks
     * for the cached list of all city tours as a B2B caller and sends the reply to
     * HandlerCityResponse.
     */
    public void getCityTours() {
        progressBar.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.urlTourDetailMB);

        CommonPayload plTourDetail = new CommonPayload();
        plTourDetail.setToken(Pref.getInstance(this).getToken());
        plTourDetail.setApiname("GetAllCityTourListFromCache");
        plTourDetail.setIsB2B("1");
        String payloadCityTour = new Gson().toJson(plTourDetail);
        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(this, new HandlerCityResponse(), url, payloadCityTour);
        threadGetResponsePost.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Turns the city tour response into list rows. It expects a JSON object with CdnPath,
     * lstCityTour and Markup; a missing key raises JSONException, which is only printed, and the
     * list is left without rows.
     */
    private class HandlerCityResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The bar is hidden before any parsing, so the spinner goes away even for a null
            // response or a JSON error.
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug",    "Response:" + response);
            if (response != null)
            {
                JSONObject jsonObjectResponse = null;

                try
                {
                    jsonObjectResponse = new JSONObject(response);

                    String cdnPath = jsonObjectResponse.getString("CdnPath");
                    JSONArray jsonArrayAllCityTour = jsonObjectResponse
                            .getJSONArray("lstCityTour");
                    String markup = jsonObjectResponse.getString("Markup");
                    // Overwrites the markup already stored from the first response with this
                    // response's Markup value, parsed from its string form.
                    TourModel.getInstance().setAgentMarkup(Double.parseDouble(markup));
                    ArrayList<SetterPrefferdCity> listSetterCity = TourParser
                            .getListSetterCity(jsonArrayAllCityTour.toString());
                    // Each city's image URL is built from the CDN prefix with no slash inserted,
                    // so cdnPath has to end with one. City id 14 yields cdnPath followed by
                    // MobileImages/14.jpg.
                    for (int i = 0; i <listSetterCity.size() ; i++)
                    {
                        double minPrice=listSetterCity.get(i).getMinPrice()!=null?listSetterCity.get(i).getMinPrice():0;
                        // city image lives on the CDN under MobileImages/<cityId>.jpg
                        listSetterCity.get(i).setImagePath(cdnPath+"MobileImages/"+listSetterCity.get(i).getCityId()+".jpg");
                    }
                    // cheapest cities first
                    Collections.sort( listSetterCity, new Comparator<SetterPrefferdCity>() {
                        @Override
                        public int compare(SetterPrefferdCity o1, SetterPrefferdCity o2) {
                            // Null compares greater than any price, so unpriced cities sink to the
                            // end; for minimum prices 50, null and 20 the order becomes 20, 50,
                            // null.
                            if (o1.getMinPrice() == null) return o2.getMinPrice() == null ? 0 : 1;
                            if (o2.getMinPrice() == null) return -1;
                            return (o1.getMinPrice()).compareTo(o2.getMinPrice());
                        }
                    });
                    AdapterCity adapterCity=new AdapterCity(ActivitySelectTourCity.this,listSetterCity);
                    listView.setAdapter(adapterCity);
                    // Stored in the same sorted order as the rows, so a clicked position points at
                    // the matching city.
                    listPrefferCity=listSetterCity;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles the first response by parsing it with Gson into ModelTourDetails, storing its markup
     * and starting the city request. The progress bar is kept visible because a second request
     * follows. Any exception hides the bar and shows a toast instead, and a null response does
     * nothing, so the chain stops there.
     */
    private class HandlerServiceDetails extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.VISIBLE);

            String response = (String) msg.obj;

            if (response != null)
                try {
                    modelTourDetails = new Gson().fromJson(response, ModelTourDetails.class);
                    TourModel.getInstance().setAgentMarkup(modelTourDetails.getMarkup());
                    // Called only after the markup is set, so HandlerCityResponse runs later and
                    // its Markup value is the one left in TourModel.
                    getCityTours();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ActivitySelectTourCity.this, "some issue are occured", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
