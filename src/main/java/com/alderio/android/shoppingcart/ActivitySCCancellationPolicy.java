/*
 * Lists cancellation rules for one cart service. The service name, hotel details, visa name and
 * room type come from intent extras. The policy reply is read from the ModelShoppingCart
 * singleton, so it must be stored there before this screen opens. The service name decides between
 * a hotel adapter and a tour adapter for the list, and it also decides whether the toolbar shows a
 * subtitle.
 */
package com.alderio.android.shoppingcart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.shoppingcart.adapters.AdapterCancellationPolicyHotel;
import com.alderio.android.shoppingcart.adapters.AdapterCancellationPolicyTour;
import com.alderio.android.shoppingcart.setters.SetterCancellationPolicyResponse;

public class ActivitySCCancellationPolicy extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private TextView titleTextView;
    private ListView cancellationPolicyLV;
    private ImageView actionBarBackButton;
    private SetterCancellationPolicyResponse setterCancellationPolicyResponse;
    private String serviceName, visaName;
    private TextView subTitleTextView;
    private String subDetails = "";
    private AdapterCancellationPolicyHotel adapterCancellationPolicyHotel;
    private String mRoomTypeName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_cancellation_policy);

        // When the flag is on, the handler is installed for every thread in the process, not just
        // this screen.
        if (RaynaController.isHandleException){
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivitySCCancellationPolicy.this));
        }

        // The serviceName extra is required, because both initToolbar and the adapter choice below
        // call equalsIgnoreCase on it with no null check.
        if(getIntent().getExtras()!=null){
            serviceName = getIntent().getExtras().getString("serviceName");
            // getString returns null for a missing key, so a missing hotelDetails replaces the ""
            // default with null.
            subDetails=getIntent().getExtras().getString("hotelDetails");
            visaName=getIntent().getExtras().getString("visaName");
            // As with hotelDetails, a missing roomType leaves mRoomTypeName null and not "".
            mRoomTypeName = getIntent().getExtras().getString("roomType");
        }

        // initToolbar reads serviceName, so the extras must be read first. initView must run
        // before the adapter code, which calls setAdapter on the list view.
        initToolbar();
        initView();
        // The reply is used with no null check, so some earlier screen must have called
        // setSetterCancellationPolicyResponse.
        setterCancellationPolicyResponse= ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse();
        // Compared case-insensitively, so "hotel" and "HOTEL" also pick the hotel adapter. Only
        // the first hotel service's cancellation list is shown; a reply without hotel services
        // shows no rows.
        if(serviceName.equalsIgnoreCase("Hotel")) {
            if (setterCancellationPolicyResponse.getHotelService() != null && !setterCancellationPolicyResponse.getHotelService().isEmpty()) {
                adapterCancellationPolicyHotel = new AdapterCancellationPolicyHotel(this, setterCancellationPolicyResponse.getHotelService().get(0).getHotelCancellst(), mRoomTypeName);
                cancellationPolicyLV.setAdapter(adapterCancellationPolicyHotel);
            }
        }else{
            // Any service other than hotel gets every service type, and the adapter is also passed
            // serviceName and visaName. visaName is null if that extra was missing.
            AdapterCancellationPolicyTour adapterCancellationPolicyTour = new AdapterCancellationPolicyTour(this, setterCancellationPolicyResponse.getAllServiceType(), serviceName, visaName);
            cancellationPolicyLV.setAdapter(adapterCancellationPolicyTour);
        }
    }

    private void initView(){
        cancellationPolicyLV = (ListView)findViewById(R.id.cancellationPolicyLV);
    }

    private void initToolbar(){
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        titleTextView = (TextView)toolbar.findViewById(R.id.toolbar_text);
        subTitleTextView = (TextView)toolbar.findViewById(R.id.toolbar_subtext);
        actionBarBackButton = (ImageView)toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Cancellation Policy");

        // The subtitle is set to 11sp for every service, but it only gets text and becomes visible
        // for a hotel.
        subTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        if(serviceName.equalsIgnoreCase("hotel")) {
            subTitleTextView.setText(subDetails);
            subTitleTextView.setVisibility(View.VISIBLE);
        }
        setSupportActionBar(toolbar);
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view that registers this listener, so no other id reaches
        // this method.
        if(v.getId()==R.id.sliding_drawer){
            onBackPressed();
        }
    }
}
