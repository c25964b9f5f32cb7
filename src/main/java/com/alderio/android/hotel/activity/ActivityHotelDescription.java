/*
 * Shows the hotel selected in HotelModel: its name, address, star rating and description, plus a
 * button that opens room-type selection. The description is converted from HTML to plain text and
 * then split into one bulleted line per sentence. onCreate runs initToolbar and initViews first
 * because setTypeFace and setData use the views they find.
 */
package com.alderio.android.hotel.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.model.HotelModel;

public class ActivityHotelDescription extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ImageView actionBarBackButton;
    private TextView titleTextView;
    private RatingBar ratingBar;
    private Button btnSelectRoom;
    private TextView txtHotelDescriptionName, txtHotelDetailsDesc, txtHotelAddress, text1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_hotel_description);
        initToolbar();
        initViews();
        setTypeFace();
        setData();
    }

    private void setData() {
        txtHotelDescriptionName.setText(HotelModel.getInstance().getSelectedHotelDetails().getHotelName());
        txtHotelAddress.setText(HotelModel.getInstance().getSelectedHotelDetails().getAddress());
        // The splitting below matches a period followed by a space, so "Pool. Spa. Gym" becomes
        // three bulleted lines. A period at the very end, or one followed by a newline, does not
        // start a new bullet.
        String text="";
        // API 24 and above take the legacy mode flag, and older versions use the single-argument
        // call. toString drops all styling, leaving plain text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
         text = Html.fromHtml(HotelModel.getInstance().getSelectedHotelDetails().getDescription(), Html.FROM_HTML_MODE_LEGACY).toString();
        else
             text = Html.fromHtml(HotelModel.getInstance().getSelectedHotelDetails().getDescription()).toString();
        // Put each sentence on its own bulleted line
        txtHotelDetailsDesc.setText("• "+text.replaceAll("\\. ", ".\n• "));
        // The rating is cut to a whole number, so 3.5 shows 3 stars.
        ratingBar.setRating(HotelModel.getInstance().getSelectedHotelDetails().getRating().intValue());
    }

    /**
     * text1 only receives a font; its text comes from the layout.
     */
    private void setTypeFace() {
        Fonts.getInstance().setButtonFont(btnSelectRoom, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtHotelDescriptionName, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtHotelDetailsDesc, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtHotelAddress, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(text1, Fonts.ASAP_REGULAR);

    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Hotel Description");
        setSupportActionBar(toolbar);
    }

    private void initViews() {
        txtHotelDescriptionName = (TextView) findViewById(R.id.txtHotelDescriptionName);
        txtHotelDetailsDesc = (TextView) findViewById(R.id.txtHotelDetailsDesc);
        txtHotelAddress = (TextView) findViewById(R.id.txtHotelAddress);
        text1 = (TextView) findViewById(R.id.text1);
        btnSelectRoom = (Button) findViewById(R.id.btnHotelDescriptionSelectRoom);
        ratingBar = (RatingBar) findViewById(R.id.ratingBarHotelDetailDescription);
        // A RatingBar's progress drawable has layers for background, secondary progress and
        // progress. Layer 2 (filled stars) gets colorstar and layer 0 (empty stars) gets
        // colorstaruselceted.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
        btnSelectRoom.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The select-room button opens ActivitySelectRoomType on top of this screen, and the back
        // arrow acts like the system back button.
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
