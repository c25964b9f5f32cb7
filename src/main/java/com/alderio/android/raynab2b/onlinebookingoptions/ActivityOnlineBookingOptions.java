/*
 * Shows a static information screen with a toolbar back arrow; it only looks up views from its
 * layout and applies fonts, loading no data. onCreate sets the layout first, then wires the
 * toolbar, then finds the body text views, then sets fonts, and that order matters because each
 * step uses views or fields that the previous one filled.
 */
package com.alderio.android.raynab2b.onlinebookingoptions;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;

public class ActivityOnlineBookingOptions extends AppCompatActivity implements View.OnClickListener {

    /**
     * These toolbar views are found inside the toolbar rather than the whole layout, and they stay
     * null if the toolbar view is absent.
     */
    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView toolbarTitleTV;

    private TextView text1_tv;
    private TextView text2_tv;
    private TextView text3_tv;
    private TextView text4_tv;
    private TextView text5_tv;
    private TextView text6_tv;
    private TextView text7_tv;
    private TextView text8_tv;

    /**
     * Heading labels; they get the medium font, while text1_tv to text8_tv get the regular one.
     */
    private TextView hotel_tv;
    private TextView tour_tv;
    private TextView transfer_tv;
    private TextView holidays_tv;
    private TextView my_booking_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, which would otherwise find nothing.
        setContentView(R.layout.activity_online_booking_options);
        initToolbar();
        initView();
        // Called last because it touches views set by both init methods; run earlier, its fields
        // would still be null.
        setTypeFace();
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(hotel_tv,Fonts.ASAP_MEDIUM,false);
        Fonts.getInstance().setTextViewFont(tour_tv,Fonts.ASAP_MEDIUM,false);
        Fonts.getInstance().setTextViewFont(transfer_tv,Fonts.ASAP_MEDIUM,false);
        Fonts.getInstance().setTextViewFont(holidays_tv,Fonts.ASAP_MEDIUM,false);
        Fonts.getInstance().setTextViewFont(my_booking_tv,Fonts.ASAP_MEDIUM,false);

        Fonts.getInstance().setTextViewFont(text1_tv,Fonts.ASAP_REGULAR,false);
        Fonts.getInstance().setTextViewFont(text2_tv,Fonts.ASAP_REGULAR,false);
        Fonts.getInstance().setTextViewFont(text3_tv,Fonts.ASAP_REGULAR,false);
        Fonts.getInstance().setTextViewFont(text4_tv,Fonts.ASAP_REGULAR,false);
        Fonts.getInstance().setTextViewFont(text5_tv,Fonts.ASAP_REGULAR,false);
        Fonts.getInstance().setTextViewFont(text6_tv,Fonts.ASAP_REGULAR,false);
        Fonts.getInstance().setTextViewFont(text7_tv,Fonts.ASAP_REGULAR,false);
        Fonts.getInstance().setTextViewFont(text8_tv,Fonts.ASAP_REGULAR,false);

        // Runs after initToolbar's setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true), so this later call is
        // the last one applied to the title.
        Fonts.getInstance().setTextViewFont(toolbarTitleTV,Fonts.ASAP_MEDIUM,false);
    }

    private void initView() {
        text1_tv = (TextView) findViewById(R.id.text1_tv);
        text2_tv = (TextView) findViewById(R.id.text2_tv);
        text3_tv = (TextView) findViewById(R.id.text3_tv);
        text4_tv = (TextView) findViewById(R.id.text4_tv);
        text5_tv = (TextView) findViewById(R.id.text5_tv);
        text6_tv = (TextView) findViewById(R.id.text6_tv);
        text7_tv = (TextView) findViewById(R.id.text7_tv);
        text8_tv = (TextView) findViewById(R.id.text8_tv);

        hotel_tv = (TextView) findViewById(R.id.hotel_tv);
        tour_tv = (TextView) findViewById(R.id.tour_tv);
        transfer_tv = (TextView) findViewById(R.id.transfer_tv);
        holidays_tv = (TextView) findViewById(R.id.holidays_tv);
        my_booking_tv = (TextView) findViewById(R.id.my_booking_tv);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        // Guards the case where the layout has no toolbar view; then no back arrow is wired and
        // the title field is left unset.
        if (toolbar != null) {
            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            // The arrow is made visible explicitly before a click listener is attached, so it can
            // be tapped to leave the screen.
            arrowBack.setVisibility(View.VISIBLE);

            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);
            toolbarTitleTV.setText("Online Booking Options");

            // Registers the toolbar as this activity's action bar after its title and arrow are
            // set up.
            setSupportActionBar(toolbar);

            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        // Only the back arrow is registered with this listener, so other ids fall through the
        // switch with no action.
        switch (v.getId()) {

            case R.id.arrow_back:
                onBackPressed();
                break;

        }
    }
}
