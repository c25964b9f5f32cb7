/*
 * Shows the outlet held in the OutletModel singleton: its name, address and contacts as text, a
 * map marker at its coordinates, and buttons to share the details, open the dialer or start map
 * directions. onCreate fills the views from OutletModel and requests the map, and the onMapReady
 * callback adds the marker later. The outlet item must be set in OutletModel before this screen
 * starts, because initView reads it and calls trim on its contact fields straight away. Each
 * button handler reads OutletModel again when it is tapped.
 */
package com.alderio.android.outlet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.Utils.Utility;
import com.alderio.android.font.Fonts;
import com.alderio.android.outlet.setters.SetterRaynaOutletItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

public class ActivityRaynaOutletsDetails extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback {

    private Toolbar toolbar;
    private TextView titleTextView,
            txt_hotel_outlets_name,
            txt_hotel_address,
            txt_hotel_landline_no,
            txt_hotel_ContactAgent,
            txt_hotel_mobile_number,
            txt_hotel_emailid;
    private ImageView actionBarBackButton,image_share,image_call_us,image_navigation;
    /**
     * Copied from OutletModel in onMapReady; the rest of the class reads OutletModel directly.
     */
    private SetterRaynaOutletItem setterRaynaOutletItem;
    /**
     * Set in onMapReady and null until the map has loaded.
     */
    private GoogleMap mGoogleMap;
    HashMap<String,Integer>mMarker=new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raynaoutlets_deatils);
        initView();
        // Only starts the asynchronous map load; the marker appears when onMapReady is called.
        showLocationOnMaps();
        // finish() does not end onCreate, so the click listeners below are still set before the
        // activity closes and the connection-failed screen opens.
        if (!Utility.isInternet(ActivityRaynaOutletsDetails.this)) {

            Utility.showMessage(ActivityRaynaOutletsDetails.this, "No Internet Access");
            finish();
            startActivity(new Intent(ActivityRaynaOutletsDetails.this, ActivityConnectionFailed.class));
        }
        image_share.setOnClickListener(this);
        image_call_us.setOnClickListener(this);
        image_navigation.setOnClickListener(this);

    }

    private void showLocationOnMaps() {
        // The layout must contain a SupportMapFragment with id map; otherwise the lookup returns
        // null and the getMapAsync call throws.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    private void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        txt_hotel_outlets_name = (TextView) findViewById(R.id.txt_hotel_outlets_name);
        txt_hotel_address = (TextView) findViewById(R.id.txt_hotel_address);
        txt_hotel_landline_no = (TextView) findViewById(R.id.txt_hotel_landline_no);
        txt_hotel_ContactAgent = (TextView) findViewById(R.id.txt_hotel_ContactAgent);
        txt_hotel_mobile_number = (TextView) findViewById(R.id.txt_hotel_mobile_number);
        txt_hotel_emailid = (TextView) findViewById(R.id.txt_hotel_emailid);
        image_share = (ImageView) findViewById(R.id.image_share);
        image_call_us = (ImageView) findViewById(R.id.image_call_us);
        image_navigation = (ImageView) findViewById(R.id.image_navigation);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);

        // The toolbar's drawer icon is reused as a back arrow that just finishes this screen.
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txt_hotel_outlets_name.setText(OutletModel.getInstance().getSetterRaynaOutletItem().getHotelOutlets());
        txt_hotel_address.setText(OutletModel.getInstance().getSetterRaynaOutletItem().getHotelAddress());
        // Contact agent, landline, mobile and e-mail are trimmed, so each must be non-null here;
        // the phone numbers get a +971 prefix for display only.
        txt_hotel_ContactAgent.setText(": " + OutletModel.getInstance().getSetterRaynaOutletItem().getContactAgent().trim());
        txt_hotel_landline_no.setText(": +971" + OutletModel.getInstance().getSetterRaynaOutletItem().getLandline().trim());
        txt_hotel_mobile_number.setText(": +971" + OutletModel.getInstance().getSetterRaynaOutletItem().getMobileNumber().trim());
        txt_hotel_emailid.setText(": " + OutletModel.getInstance().getSetterRaynaOutletItem().getEmailID().trim());

        titleTextView.setText("Map View");
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_hotel_outlets_name, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_hotel_address, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txt_hotel_ContactAgent, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txt_hotel_landline_no, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txt_hotel_mobile_number, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txt_hotel_emailid, Fonts.ASAP_REGULAR);
        setSupportActionBar(toolbar);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.image_share:
                // Builds the share text with one field per line, the +971 prefix on both numbers
                // and untrimmed values.
                String shareText="Hotel Name:-" +OutletModel.getInstance().getSetterRaynaOutletItem().getHotelOutlets()+
                        "\nHotel Address:-" + OutletModel.getInstance().getSetterRaynaOutletItem().getHotelAddress()+
                        "\nConsultant Name:-" +OutletModel.getInstance().getSetterRaynaOutletItem().getContactAgent()+
                        "\nMobile No:-+971" + OutletModel.getInstance().getSetterRaynaOutletItem().getMobileNumber()+
                        "\nLandline No:-+971" + OutletModel.getInstance().getSetterRaynaOutletItem().getLandline()+
                        "\nEmail Id:-" + OutletModel.getInstance().getSetterRaynaOutletItem().getEmailID();
                // An implicit ACTION_SEND with text/plain lets the user choose the receiving app.
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, shareText);
                i.setType("text/plain");
                startActivity(i);
                break;
            case R.id.image_call_us:

                // The stored mobile number is dialled as it is, without the +971 prefix shown on
                // screen.
                String hotelMobileNumber=OutletModel.getInstance().getSetterRaynaOutletItem().getMobileNumber().toString();
                Log.d("dial",hotelMobileNumber);
                dialFuntion(hotelMobileNumber);
                break;
            case R.id.image_navigation:
                // A new GPSTracker is made on each tap. Its current position becomes the start
                // (saddr) of the maps URL, and the outlet's stored coordinates become the
                // destination (daddr).
                gpsTracker = new GPSTracker(ActivityRaynaOutletsDetails.this);
                double currentLatitude = gpsTracker.getLatitude();
                double currentLongitude = gpsTracker.getLongitude();
                String hotelLatitude=OutletModel.getInstance().getSetterRaynaOutletItem().getLattitude().toString();
                String hotelLongitude=OutletModel.getInstance().getSetterRaynaOutletItem().getLongitude().toString();

                Intent navigationIntent= new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=" + currentLatitude + "," + currentLongitude + "&daddr=" + hotelLatitude + "," + hotelLongitude));
                startActivity(navigationIntent);
                break;
        }
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    public void dialFuntion(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);

    }
    GPSTracker gpsTracker;

    /**
     * Runs once the map requested in showLocationOnMaps is ready. The marker is added only when
     * the latitude is non-empty, and the longitude is then assumed to parse as well.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        LatLng latLng;
        // create marker
        setterRaynaOutletItem = OutletModel.getInstance().getSetterRaynaOutletItem();

        if (setterRaynaOutletItem.getLattitude() != null && !setterRaynaOutletItem.getLattitude().equalsIgnoreCase("")) {
            latLng = new LatLng(Double.parseDouble(setterRaynaOutletItem.getLattitude()), Double.parseDouble(setterRaynaOutletItem.getLongitude()));
            mGoogleMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .snippet(setterRaynaOutletItem.getHotelAddress())
                    .title(setterRaynaOutletItem.getHotelOutlets()));
            // Centres on the outlet, then animates to zoom level 14 on the same point.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(setterRaynaOutletItem.getLattitude()), Double.parseDouble(setterRaynaOutletItem.getLongitude())), 14f));
        }
    }

    /**
     * True only when a telephony service exists and the SIM state is ready; any other state, such
     * as absent or locked, gives false.
     */
    private boolean isTelephonyEnabled() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if(telephonyManager!=null){
            if(telephonyManager.getSimState()==TelephonyManager.SIM_STATE_READY){
                return true;
            }
        }
        return false;
    }

}
