/*
 * Lists the hotel's shared policy entries taken from the ModelHotelCommonInfo singleton, and shows
 * a no-data label when that list is null. A button opens room-type selection and the toolbar arrow
 * goes back. onCreate must run initToolbar and initView before setTypeFace and the adapter
 * binding, because those use the views found there.
 */
package com.alderio.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.adapters.AdapterHotelCommonPolicy;
import com.alderio.android.hotel.model.ModelHotelCommonInfo;
import com.alderio.android.hotel.setters.HotelCommonInfo;

import java.util.ArrayList;

public class ActivityHotelCommonPolicy extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ImageView actionBarBackButton;
    private TextView titleTextView;
    private ListView list_commonPolicy;
    /**
     * Read once when the activity is constructed, so later changes to the singleton's reference
     * are not seen.
     */
    private ArrayList<HotelCommonInfo> arrayList = ModelHotelCommonInfo.getInstance().getHotelCommonInfos();
    private TextView txt_noData;
    private Button btnSelectRoom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_common_policy);
        initToolbar();
        initView();
        setTypeFace();
        // Only a null list shows the no-data label; an empty list hides the label and shows an
        // empty list.
        if (arrayList != null) {
            AdapterHotelCommonPolicy adapter = new AdapterHotelCommonPolicy(this, arrayList);
            list_commonPolicy.setAdapter(adapter);
            txt_noData.setVisibility(View.GONE);
        } else {
            list_commonPolicy.setVisibility(View.GONE);
            txt_noData.setVisibility(View.VISIBLE);
        }
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txt_noData, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setButtonFont(btnSelectRoom, Fonts.ASAP_REGULAR);

    }

    private void initView() {
        list_commonPolicy = (ListView) findViewById(R.id.list_commonPolicy);
        txt_noData = (TextView) findViewById(R.id.txt_noData);
        btnSelectRoom = (Button) findViewById(R.id.btnHotelDescriptionSelectRoom);
        // The select-room button and the back arrow both route to onClick in this activity.
        btnSelectRoom.setOnClickListener(this);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        titleTextView.setText("Hotel Description");
        setSupportActionBar(toolbar);
        actionBarBackButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The select-room button starts ActivitySelectRoomType without finishing this screen, so
        // back returns here.
        switch (v.getId()) {
            case R.id.btnHotelDescriptionSelectRoom:
                startActivity(new Intent(this, ActivitySelectRoomType.class));
                break;

            case R.id.sliding_drawer:
                onBackPressed();
                break;
        }
    }
}
