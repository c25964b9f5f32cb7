/*
 * Opens a Street View panorama at the coordinates of the hotel selected in HotelModel, under a
 * toolbar with a back arrow. onCreate builds the toolbar, sets its font and reads the hotel before
 * asking the panorama fragment for its panorama asynchronously, so hotelDetail is already set when
 * onStreetViewPanoramaReady runs. That callback turns on street names, navigation and zoom, parses
 * the coordinate strings and moves the panorama there.
 */
package com.alderio.android.hotel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.hotel.setters.LstHotelDetail;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public class ActivityStreetView extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback,View.OnClickListener{
	
	private TextView titleTextView;
	private ImageView actionBarBackButton;
	private Toolbar toolbar;
	private LstHotelDetail hotelDetail;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_street_view_map);
		// Must come before setTypeFace, which uses the titleTextView that this call finds.
		initToolbar();
		setTypeFace();
		hotelDetail = HotelModel.getInstance().getSelectedHotelDetails();
		StreetViewPanoramaFragment streetViewPanoramaFragment =
				(StreetViewPanoramaFragment)getFragmentManager()
						.findFragmentById(R.id.street_view_panorama_fragment);
		// The fragment calls onStreetViewPanoramaReady on this activity once the panorama exists.
		streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
	}
	
	private void setTypeFace() {
		Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
	}
	
	private void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		titleTextView = (TextView)toolbar.findViewById(R.id.toolbar_text);
		actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
		actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
		actionBarBackButton.setVisibility(View.VISIBLE);
		titleTextView.setText("Street View");
		setSupportActionBar(toolbar);
		actionBarBackButton.setOnClickListener(this);
	}
	
	@Override
	public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
		streetViewPanorama.setStreetNamesEnabled(true);
		streetViewPanorama.setUserNavigationEnabled(true);
		streetViewPanorama.setZoomGesturesEnabled(true);
		String latitude = hotelDetail.getLatitude();
		String langitude = hotelDetail.getLongitute();
		// Every comma is removed before parsing, e.g. "1,234.5" becomes "1234.5". Null
		// coordinates throw here; non-numeric ones leave the panorama without a position.
		if (latitude.contains(",")) {
			latitude = latitude.replace(",", "");
		}
		if (langitude.contains(",")) {
			langitude = langitude.replace(",", "");
		}
		LatLng latLng;
		try {
			latLng = new LatLng(Double.parseDouble(latitude),Double.parseDouble(langitude));
		} catch (NumberFormatException e) {
			return;
		}
		// Rebuilds the panorama's current camera unchanged and applies it with a zero duration, so
		// no animation plays.
		StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder(streetViewPanorama.getPanoramaCamera()).build();
		streetViewPanorama.animateTo(camera,0);
		// The second argument is a search radius in metres for the nearest panorama to latLng.
		streetViewPanorama.setPosition(latLng,300);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The back arrow reuses the sliding_drawer view id; tapping it acts like the system
			// back button.
			case R.id.sliding_drawer :
				onBackPressed();
				break;
		}
	}
}
