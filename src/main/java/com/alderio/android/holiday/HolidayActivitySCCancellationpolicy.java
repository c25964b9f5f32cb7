/*
 * Lists hotel cancellation policies under a toolbar with a back arrow. Extras give a service name,
 * a subtitle and a room type name. For the service name Hotel, in any letter case, the shared
 * HolidayTourModel policies are repeated for each room in ModelRoomData and passed to the adapter
 * with a parallel list of room numbers. For any other service name the list gets no adapter, and
 * the subtitle stays as the layout sets it.
 */
package com.alderio.android.holiday;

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
import com.alderio.android.holiday.adapter.HolidayAdapterCancellationPolicyHotel;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.holiday.model.PackageHotelRoomCancellst;
import com.alderio.android.holiday.payloadSetter.ModelRoomData;
import com.alderio.android.shoppingcart.ModelShoppingCart;
import com.alderio.android.shoppingcart.setters.SetterCancellationPolicyResponse;

import java.util.ArrayList;
import java.util.List;

public class HolidayActivitySCCancellationpolicy extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private String serviceName;
    private ListView cancellationPolicyLV;
    private SetterCancellationPolicyResponse setterCancellationPolicyResponse;
    private HolidayAdapterCancellationPolicyHotel adapterCancellationPolicyHotel;
    private TextView titleTextView, subTitleTextView;
    private ImageView actionBarBackButton;
    private String subDetails = "";
    private List<String> cancellationList = new ArrayList<String>();
    private String mRoomTypeName = "";
    private String visaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_cancellation_policy);
        // When the flag is set, the handler becomes the default for uncaught exceptions on every
        // thread of the process, replacing any earlier one.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(HolidayActivitySCCancellationpolicy.this));
        // serviceName has to arrive as an extra, because initToolbar and the check below call
        // methods on it.
        if (getIntent().getExtras() != null) {
            serviceName = getIntent().getExtras().getString("serviceName");
            subDetails = getIntent().getExtras().getString("hotelDetails");
            mRoomTypeName = getIntent().getExtras().getString("roomType");
        }
        // Extras are read first because initToolbar chooses the subtitle from serviceName.
        initToolbar();
        initView();

        setterCancellationPolicyResponse = ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse();

        if (serviceName.equalsIgnoreCase("Hotel")) {
            // This call refills cancellationList, and the adapter then receives that same object,
            // so both lists are built before the adapter is made.
            List<PackageHotelRoomCancellst> mlistHotelCancelPolicies = getmHotelCancelpolicies();

            adapterCancellationPolicyHotel = new HolidayAdapterCancellationPolicyHotel(HolidayActivitySCCancellationpolicy.this,
                    mlistHotelCancelPolicies, mRoomTypeName, cancellationList);

            cancellationPolicyLV.setAdapter(adapterCancellationPolicyHotel);
        }
    }


    private void initView() {
        cancellationPolicyLV = (ListView) findViewById(R.id.cancellationPolicyLV);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        subTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Cancellation Policy");
        // The subtitle is set to 11sp for every service, but it is filled and shown only for
        // hotels.
        subTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        if (serviceName.equalsIgnoreCase("hotel")) {
            subTitleTextView.setText(subDetails);
            subTitleTextView.setVisibility(View.VISIBLE);
        }
        setSupportActionBar(toolbar);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sliding_drawer:
                // The back arrow closes the screen as the system back button does.
                onBackPressed();
                HolidayTourModel.getInstance().getmHotelCancelpolicies();
                break;
        }
    }

    public List<PackageHotelRoomCancellst> getmHotelCancelpolicies() {
        // Clearing first keeps cancellationList aligned with the new policy list on repeat calls.
        cancellationList.clear();
        ArrayList<PackageHotelRoomCancellst> mlistHotelCancelPolicies = new ArrayList<>();

        // every policy is repeated once per room, tagged with the room number
        for (int i = 0; i < ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++) {
            PackageHotelRoomCancellst mHotelCancelPoliciesmodels = new PackageHotelRoomCancellst();
            for (int j = 0; j < HolidayTourModel.getInstance().getmHotelCancelpolicies().size(); j++) {
                // For example, 2 rooms and 3 policies give 6 entries, p1 p2 p3 p1 p2 p3, with room
                // numbers 1 1 1 2 2 2. The same policy objects are added again, not copies.
                mlistHotelCancelPolicies.add(HolidayTourModel.getInstance().getmHotelCancelpolicies().get(j));
                cancellationList.add((i + 1) + "");
            }

        }
        return mlistHotelCancelPolicies;
    }

}
