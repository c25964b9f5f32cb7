/*
 * Lists outlets sorted by distance from the device. Each onResume checks the GPS provider. When it
 * is enabled, the outlet JSON is fetched through ThreadGetResponse and HandlerOutlets parses it
 * into setterRaynaOutletItems. getDistanceApi then either starts ThreadOutletDistance, whose
 * HandelerDistanceLoading turns the distance texts into numbers and sorts the list, or shows the
 * list unsorted when no location is available. When GPS is off, a dialog offers the location
 * settings page, and coming back from it triggers onResume again.
 */
package com.alderio.android.outlet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.Utils.Utility;
import com.alderio.android.font.Fonts;
import com.alderio.android.outlet.adapters.AdpaterRaynaOutlets;
import com.alderio.android.outlet.setters.SetterRaynaOutletItem;
import com.alderio.android.outlet.threads.ThreadOutletDistance;
import com.alderio.android.thread.ThreadGetResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;

public class RaynaOutletsList extends AppCompatActivity {

    private Toolbar toolbar;

    private ImageView actionBarBackButton;
    /**
     * Only used to check whether the GPS provider is enabled.
     */
    protected LocationManager locationManager;
    protected String latitude, longitude;
    protected LocationListener locationListener;
    protected Context context;
    private ProgressBar progressBar;
    private TextView titleTextView;
    private String distance;
    private ListView listView;
    public static final int REQUEST_LOCATION_SERVICE = 1;
    AdpaterRaynaOutlets adpaterRaynaOutlets;
    /**
     * Filled by HandlerOutlets and sorted in place by HandelerDistanceLoading; null until the
     * first response arrives.
     */
    private ArrayList<SetterRaynaOutletItem> setterRaynaOutletItems ;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rayna_outlet_list);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // gps is created before any fetch because getDistanceApi reads it once the outlet response
        // is in.
        gps = new GPSTracker(RaynaOutletsList.this);
        initView();

        if (!Utility.isInternet(RaynaOutletsList.this)) {

            Utility.showMessage(RaynaOutletsList.this, "No Internet Access");
            finish();

            startActivity(new Intent(RaynaOutletsList.this, ActivityConnectionFailed.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            getRaynaOutlets();
        }
        else
        {
            showGPSDisabledAlertToUser();
        }
    }

    GPSTracker gps;
    /**
     * Called only after setterRaynaOutletItems has been parsed. With a location, it hands the
     * items and coordinates to ThreadOutletDistance, which reports back to
     * HandelerDistanceLoading. Otherwise the items are shown in server order and the progress bar
     * is hidden here.
     */
    public void getDistanceApi() {
        if (gps.canGetLocation())
        {
            Log.d("non_refundable_diloug","latlong:"+gps.getLatitude()+"&"+gps.getLongitude());
            new ThreadOutletDistance(context, setterRaynaOutletItems, new HandelerDistanceLoading(), gps.getLatitude(), gps.getLongitude()).execute();
        }
        else
        {
            adpaterRaynaOutlets = new AdpaterRaynaOutlets(RaynaOutletsList.this, setterRaynaOutletItems);
            listView.setAdapter(adpaterRaynaOutlets);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showGPSDisabledAlertToUser() {
        // The dialog is not cancelable, so only its two buttons close it; Cancel leaves the list
        // empty until a later resume finds GPS enabled.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?").setCancelable(false)
                .setPositiveButton("Goto Settings Page To Enable GPS", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(callGPSSettingIntent);
                    }
                });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    public void initView(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTextView.setText("Outlets Near Me");
        setSupportActionBar(toolbar);
        listView=(ListView)findViewById(R.id.list_hotel_outlet_list);
        Fonts.getInstance().setTextViewFont(titleTextView,Fonts.ASAP_MEDIUM);
    }

    public void getRaynaOutlets() {

        // Hidden again by the distance handler, by the no-location branch or when the response is
        // not a JSON array. It stays visible if the response is null.
        progressBar.setVisibility(View.VISIBLE);
        String URL=getResources().getString(R.string.urlRaynaOutletsList);

        // The handlers are created on the main thread from onResume, so their handleMessage runs
        // there and may touch the views.
        new ThreadGetResponse(this, new HandlerOutlets(),URL).execute();

    }

    /**
     * Reads the distance text set on each item, turns its leading number into distanceInDigit, and
     * sorts the list in ascending order before showing it.
     */
    public class HandelerDistanceLoading extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            // Example: items with "5.0 km", null and "1.2 km" end up ordered 1.2, 5.0, then the
            // null one at 1E31.
            for (int i=0; i < setterRaynaOutletItems.size(); i++) {
                if (setterRaynaOutletItems.get(i).getDistance() != null && setterRaynaOutletItems.get(i).getDistance().indexOf(" ") > 0) {
                    // The distance text must contain a space, e.g. "3.4 km" gives 3.4. Text
                    // without one is treated like a missing distance.
                    distance = setterRaynaOutletItems.get(i).getDistance().substring(0, setterRaynaOutletItems.get(i).getDistance().indexOf(" "));
                    setterRaynaOutletItems.get(i).setDistanceInDigit(Double.parseDouble(distance));
                } else {
                    // outlets without a usable distance go to the end of the list
                    setterRaynaOutletItems .get(i).setDistanceInDigit(1E31);

                }

            }Collections.sort(setterRaynaOutletItems, new Comparator<SetterRaynaOutletItem>() {
                // Double.compareTo orders ascending, so the 1E31 entries sort last;
                // Collections.sort is stable, so those entries keep their server order.
                public int compare(SetterRaynaOutletItem one, SetterRaynaOutletItem other) {
                    return one.getDistanceInDigit().compareTo(other.getDistanceInDigit());
                }
            });

            adpaterRaynaOutlets = new AdpaterRaynaOutlets(RaynaOutletsList.this, setterRaynaOutletItems);
            listView.setAdapter(adpaterRaynaOutlets);

        }
    }

    /**
     * Expects msg.obj to be the response String. A JSON array is parsed and passed on to
     * getDistanceApi, and anything else ends with an error message.
     */
    public class HandlerOutlets extends Handler {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            String response =(String)msg.obj;

            if (response != null) {
                try {

                    // Parsing into a JSONArray first means any response that is not an array
                    // throws JSONException before Gson sees it; the array is then re-serialised
                    // for OutletParser.
                    JSONArray outletArray = new JSONArray(response);
                    setterRaynaOutletItems = OutletParser.getRaynaOutletList(outletArray.toString());
                    getDistanceApi();

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Utility.showMessage(RaynaOutletsList.this, "Unable to load outlets");
                }

            }

        }
    }

}
