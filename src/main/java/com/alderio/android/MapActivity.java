/*
 * Shows one office on a Google map. onCreate reads the office's latitude and longitude strings
 * from the OfficeModel singleton, parses them into a LatLng and requests the map asynchronously.
 * onMapReady then adds a marker titled with the office name and address and animates the camera to
 * it. With no internet connection it finishes and opens the connection-failed screen.
 */
package com.alderio.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alderio.android.Utils.Utility;
import com.alderio.android.contactus.model.OfficeModel;
import com.alderio.android.contactus.setter.SetterOfficesList;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {
    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;
    SetterOfficesList setterOfficesList;
    LatLng firstAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);

        if (!Utility.isInternet(MapActivity.this)) {
            this.finish();
            startActivity(new Intent(this, ActivityConnectionFailed.class));
        }
        // The map fragment is declared in the layout; getMapAsync calls onMapReady later, after
        // onCreate has returned, so firstAddress and setterOfficesList are set by then.
        mapFragment = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map));
        mapFragment.getMapAsync(this);
        setterOfficesList= OfficeModel.getInstance().getSetterOfficesList();
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for a null coordinate.
        double latt1 = Double.parseDouble(setterOfficesList.getLatitude());
        double longt = Double.parseDouble(setterOfficesList.getLongitude());
        firstAddress = new LatLng(latt1, longt);


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        Marker officeMarker = this.googleMap.addMarker(new MarkerOptions().position(firstAddress).title(setterOfficesList.getOfficeName()).snippet(setterOfficesList.getOfficeAddress()));
        // The camera centres on the marker's own position at zoom level 15.
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(officeMarker.getPosition(), 15));

    }
}
