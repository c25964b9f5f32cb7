/*
 * Shows hotels as map markers and opens a hotel's detail screen when its info window is tapped.
 * After the layout and toolbar are set up, and only if there is internet, the map fragment is
 * asked for the map asynchronously, and onMapReady builds the markers. The hotels come from one
 * selected hotel when the intent carries "hotelOnly", or else from the shared hotel list. mMarkers
 * maps each marker id to the hotel's index in listHotelDetail, and MyInfoAdapter uses that index
 * to fill the info window and set selectedHotelDetails. The tap handler then copies that hotel
 * into the shared search criteria before starting the detail activity.
 */
package com.alderio.android.hotel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.Utility;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.hotel.model.ModelHotelsList;
import com.alderio.android.hotel.model.ModelSearchCriteria;
import com.alderio.android.hotel.setters.LstHotelDetail;
import com.alderio.android.hotel.setters.SetterHotelDetail;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityHotelMap extends AppCompatActivity implements OnMapReadyCallback {
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private GoogleMap mGoogleMap;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * Maps a marker id to the hotel's index in listHotelDetail, filled in onMapReady and read in
     * getInfoContents. Only hotels with usable coordinates get an entry.
     */
    private HashMap<String, Integer> mMarkers = new HashMap<>();
    /**
     * The hotel whose info window was last drawn, set in getInfoContents; the info-window tap
     * handler acts only when it is non-null.
     */
    private LstHotelDetail selectedHotelDetails;
    private ArrayList<LstHotelDetail> listHotelDetail;
    /**
     * Two fixed decimals with no forced integer digit, so 12.5 formats as "12.50" and 0.5 as
     * ".50".
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");
    private String TAG = getClass().getSimpleName();
    /**
     * True whenever the extras contain the "hotelOnly" key, whatever value it holds.
     */
    private Boolean hotelOnly;

    Pref pref = Pref.getInstance(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_hotel_map);
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityHotelMap.this));
        initToolbar();
        setTypeFace();
        // Must be set before onMapReady runs, because it chooses which hotels are placed on the
        // map.
        hotelOnly = getIntent().getExtras() != null && getIntent().getExtras().containsKey("hotelOnly");
        //This is used to check whether internet connection is available or not.

        if (!Utility.isInternet(this)) {
            Utility.showMessage(this, "No Internet Access");
            // Without a connection the map is never requested, so onMapReady and the marker setup
            // do not run.
            finish();
            Intent intentConnection = new Intent(this, ActivityConnectionFailed.class);
            startActivity(intentConnection);
        } else
            showLocationOnMaps();

    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
    }

    private void showLocationOnMaps() {
        SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady on this activity is called once the map is ready.
        mapFragment.getMapAsync(this);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleTextView.setText("Map View");
    }

    /**
     * Copies the chosen hotel's fields into a new SetterHotelDetail and stores it, with the hotel
     * id, mapping id and the room-details API name, in the shared search-criteria singleton. The
     * detail intent carries no extras, so this shared state, plus the last-selected hotel id saved
     * in preferences, is what records the selection. A null avail token is stored as an empty
     * string.
     */
    private void prepareHotelDetailsPayload(LstHotelDetail lstHotelDetailArrayList) {
        String OwnsystemHotelId = lstHotelDetailArrayList.getOwnsystemHotelId();
        String mappingID = lstHotelDetailArrayList.getMappingId();
        SetterHotelDetail setterHotelDetail = new SetterHotelDetail();
        setterHotelDetail.setAddress(lstHotelDetailArrayList.getAddress());
        setterHotelDetail.setEchoToken(lstHotelDetailArrayList.getEchoToken());
        setterHotelDetail.setFinalSellingPrice(lstHotelDetailArrayList.getFinalSellingPrice());
        setterHotelDetail.setHotelFrontImage(lstHotelDetailArrayList.getHotelFrontImage());
        setterHotelDetail.setHotelName(lstHotelDetailArrayList.getHotelName());
        setterHotelDetail.setLatitude(lstHotelDetailArrayList.getLatitude());
        setterHotelDetail.setLocation(lstHotelDetailArrayList.getLocation());
        setterHotelDetail.setLongitute(lstHotelDetailArrayList.getLongitute());
        setterHotelDetail.setOwnsystemHotelId(lstHotelDetailArrayList.getOwnsystemHotelId());
        setterHotelDetail.setRating(lstHotelDetailArrayList.getRating());
        setterHotelDetail.setRaynaId(lstHotelDetailArrayList.getRaynaId());
        setterHotelDetail.setSessionId(lstHotelDetailArrayList.getSessionId());
        setterHotelDetail.setSupplierName(lstHotelDetailArrayList.getSupplierName());
        setterHotelDetail.setOfficeId(lstHotelDetailArrayList.getOfficeID());
        setterHotelDetail.setAvailToken(lstHotelDetailArrayList.getAvailToken() == null ? "" : lstHotelDetailArrayList.getAvailToken());
        setterHotelDetail.setContractID(lstHotelDetailArrayList.getContractID());

        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setHotelRoomSearch(setterHotelDetail);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHotelID(OwnsystemHotelId);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setMappingId(mappingID);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHitOther(false);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setIsB2B("1");
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setAPIName("GetHotelRoomDetailsDataNew");

        pref.setLastSelectedHotelId(OwnsystemHotelId);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mGoogleMap = googleMap;
        // The adapter must be installed before any marker is added, so every info window uses its
        // layout.
        mGoogleMap.setInfoWindowAdapter(new MyInfoAdapter());
        // With hotelOnly, a one-element list holding the selected hotel is used; otherwise the
        // shared list itself is used, so its indices are the ones stored in mMarkers.
        if (hotelOnly) {
            listHotelDetail = new ArrayList<>();
            listHotelDetail.add(HotelModel.getInstance().getSelectedHotelDetails());
        } else
            listHotelDetail = ModelHotelsList.getInstance().getLstHotelDetailArrayList();


        this.mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker arg0) {
                // Does nothing until an info window has been drawn, because selectedHotelDetails
                // is only set in getInfoContents.
                if (selectedHotelDetails != null) {
                    prepareHotelDetailsPayload(selectedHotelDetails);
                    Intent detailIntent = new Intent(ActivityHotelMap.this, ActivityHotelDetail.class);
                    startActivity(detailIntent);
                }
            }
        });

        Log.d("listDetails", "Size" + listHotelDetail.size());
        // Index of the first hotel that got a marker, or -1 if none did. For example, with the
        // first hotel at "0.0" and the second valid, pos ends as 1.
        int pos = -1;
        for (int i = 0; i < listHotelDetail.size(); i++) {
            // Skips hotels whose latitude or longitude is null, " ", "0.0" or ",". Any other value
            // that is not a number is skipped as well.
            if (listHotelDetail.get(i).getLatitude() != null && !listHotelDetail.get(i).getLatitude().equals(" ") && !listHotelDetail.get(i).getLatitude().equals("0.0") && !listHotelDetail.get(i).getLatitude().equals(",")
                    && listHotelDetail.get(i).getLongitute() != null && !listHotelDetail.get(i).getLongitute().equalsIgnoreCase(" ") && !listHotelDetail.get(i).getLongitute().equals("0.0") && !listHotelDetail.get(i).getLongitute().equals(",")) {
                String hotelLatitude = listHotelDetail.get(i).getLatitude();
                String hotelLongitude = listHotelDetail.get(i).getLongitute();
                LatLng hotelPosition;
                try {
                    hotelPosition = new LatLng(Double.parseDouble(hotelLatitude), Double.parseDouble(hotelLongitude));
                } catch (NumberFormatException e) {
                    continue;
                }

                Marker marker = mGoogleMap.addMarker(new MarkerOptions().position(hotelPosition).title(listHotelDetail.get(i).getHotelName()));
                // Records the list index under the marker's id so getInfoContents can find the
                // hotel again.
                mMarkers.put(marker.getId(), i);
                // Move the camera instantly to the hotel.
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(hotelPosition));
                if (pos == -1) {
                    pos = i;
                }
            }
        }
        // The camera finishes zoomed to level 17 on the first plotted hotel, not the last one the
        // loop moved to. With no plotted hotels it stays where the loop left it.
        if (pos != -1) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(listHotelDetail.get(pos).getLatitude()), Double.parseDouble(listHotelDetail.get(pos).getLongitute())), 17));
        }


    }

    /**
     * Applies the hotel markup, then divides by the exchange value unless the current currency is
     * AED. For example, if the markup returns 110 and the exchange value is 3.67, the result is
     * about 29.97.
     */
    private double getConvertedAmount(double amount) {

        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return Markup.getTotalMarkupForHotel(amount) / RaynaCurrencyManager.currentCurrencyExchangeValue;
        } else {
            return Markup.getTotalMarkupForHotel(amount);
        }
    }

    public class MyInfoAdapter implements GoogleMap.InfoWindowAdapter {
        @Override
        public View getInfoWindow(Marker marker) {
            if (marker != null && marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
                marker.showInfoWindow();
                selectedHotelDetails = null;
            }

            return null;

        }

        @Override
        public View getInfoContents(final Marker marker) {
            View view = getLayoutInflater().inflate(R.layout.layout_map_markerinfo, null, false);
            // Unboxes the index stored for this marker; every marker added in onMapReady has an
            // entry.
            final int pos = mMarkers.get(marker.getId());
            TextView txHotelName, txAddress, txtPrice, tvPerNight;
            TextView btn_details;
            final ImageView userPhoto;
            RatingBar ratingBar;
            btn_details = (TextView) view.findViewById(R.id.btn_details);
            txHotelName = (TextView) view.findViewById(R.id.txtMarkerInfoTitle);
            txAddress = (TextView) view.findViewById(R.id.txtMarkerAddress);
            txtPrice = (TextView) view.findViewById(R.id.txtMarkerCostPerNight);
            tvPerNight = (TextView) view.findViewById(R.id.text1);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBarMarker);
            userPhoto = (ImageView) view.findViewById(R.id.img_hotel);

            Fonts.getInstance().setTextViewFont(txHotelName, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txAddress, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txtPrice, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(tvPerNight, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(btn_details, Fonts.ASAP_REGULAR);

            // Drawing the window is what chooses the hotel that a later tap on the info window
            // will open.
            selectedHotelDetails = listHotelDetail.get(pos);

            // Spaces become %20, a path not starting with "http" is prefixed with the CDN path,
            // and backslashes become slashes. For example, "img\a b.jpg" becomes CDN path +
            // "img/a%20b.jpg".
            String imageStr = listHotelDetail.get(pos).getHotelFrontImage().replaceAll(" ", "%20");
            if (!imageStr.startsWith("http")) {
                imageStr = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + imageStr;
            }
            final String URL = imageStr.replace("\\", "/");
            Log.d(TAG, "URL " + URL);

            // The callback gets the marker so the window can be redrawn once the image has loaded.
            Picasso.with(ActivityHotelMap.this).load(URL).error(R.drawable.rayna_place_holder).placeholder(R.drawable.ic_rayana_backgrnd).into(userPhoto, new MarkerCallback(marker, URL, userPhoto));

            txHotelName.setText(listHotelDetail.get(pos).getHotelName());
            txAddress.setText(listHotelDetail.get(pos).getAddress());
            txtPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(listHotelDetail.get(pos).getFinalSellingPrice().doubleValue())));
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            // In the rating bar's layer drawable, layer 2 is the filled stars and layer 0 the
            // empty background.
            stars.getDrawable(2).setColorFilter(Color.parseColor("#F47F25"), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(Color.parseColor("#A7A7A7"), PorterDuff.Mode.SRC_ATOP);
            // The rating is cut to whole stars, so 3.5 shows as 3.
            ratingBar.setRating(listHotelDetail.get(pos).getRating().intValue());

            return view;
        }

        /**
         * The map draws an info window once as a fixed image, so an image that arrives later shows
         * only after the window is drawn again.
         */
        public class MarkerCallback implements com.squareup.picasso.Callback {
            Marker marker = null;
            String URL;
            ImageView userPhoto;


            MarkerCallback(Marker marker, String URL, ImageView userPhoto) {
                this.marker = marker;
                this.URL = URL;
                this.userPhoto = userPhoto;

            }

            @Override
            public void onError() {
            }

            @Override
            public void onSuccess() {
                // Acts only while the window is still open. Hiding and showing it again makes the
                // adapter redraw it, now that the image has loaded.
                if (marker != null && marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                    Picasso mPicasso = Picasso.with(ActivityHotelMap.this);
                    mPicasso.load(URL).into(userPhoto);
                    marker.showInfoWindow();
                }
            }
        }
    }
}
