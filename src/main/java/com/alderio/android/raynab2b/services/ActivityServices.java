/*
 * Shows a static Services page of sixteen text views under a toolbar with a back arrow. onCreate
 * sets the layout, then initToolbar finds the toolbar, shows the arrow and sets the title.
 * initView then looks up the sixteen text views, and setTypeFace assigns fonts to them and to the
 * title. No text is set in code apart from the toolbar title; the code only applies fonts.
 */
package com.alderio.android.raynab2b.services;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;

public class ActivityServices extends AppCompatActivity implements View.OnClickListener{

    private ImageView arrowBack;
    private Toolbar toolbar;
    /**
     * Most of these are filled by initView, but toolbarTitleTV comes from initToolbar. Each stays
     * null until the method that fills it has run.
     */
    private TextView text1_tv, text2_tv, text3_tv, text4_tv, text5_tv, text6_tv, text7_tv, text8_tv, text9_tv,
            text10_tv, text11_tv, text12_tv, text13_tv, text14_tv, text15_tv, text16_tv,  toolbarTitleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        initToolbar();
        initView();
        // Must come after initView and initToolbar, because it reads the fields those two fill.
        setTypeFace();
    }

    /**
     * Odd-numbered views get ASAP_MEDIUM and even-numbered ones get ASAP_REGULAR, for example
     * text1 medium, text2 regular, text15 medium, text16 regular. The title is styled last, after
     * initToolbar's Arial call on it.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(text1_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(text2_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text3_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(text4_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text5_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(text6_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text7_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(text8_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text9_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(text10_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text11_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(text12_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text13_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(text14_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text15_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(text16_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ASAP_MEDIUM, false);
    }

    /**
     * Each ID must exist in activity_services. findViewById returns null for a missing ID, and
     * that null is then passed to setTypeFace.
     */
    private void initView() {
        text1_tv = (TextView)findViewById(R.id.text1_tv);
        text2_tv = (TextView)findViewById(R.id.text2_tv);
        text3_tv = (TextView)findViewById(R.id.text3_tv);
        text4_tv = (TextView)findViewById(R.id.text4_tv);
        text5_tv = (TextView)findViewById(R.id.text5_tv);
        text6_tv = (TextView)findViewById(R.id.text6_tv);
        text7_tv = (TextView)findViewById(R.id.text7_tv);
        text8_tv = (TextView)findViewById(R.id.text8_tv);
        text9_tv = (TextView)findViewById(R.id.text9_tv);
        text10_tv = (TextView)findViewById(R.id.text10_tv);
        text11_tv = (TextView)findViewById(R.id.text11_tv);
        text12_tv = (TextView)findViewById(R.id.text12_tv);
        text13_tv = (TextView)findViewById(R.id.text13_tv);
        text14_tv = (TextView)findViewById(R.id.text14_tv);
        text15_tv = (TextView)findViewById(R.id.text15_tv);
        text16_tv = (TextView)findViewById(R.id.text16_tv);
    }

    /**
     * The body only runs when the layout contains toolbar_raynab2b. The back arrow is shown and
     * wired here, and setSupportActionBar makes the toolbar the activity's action bar.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);
            toolbarTitleTV.setText("Services");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow uses this listener, and it performs the same action as the system
        // back button.
        if (view.getId() == R.id.arrow_back) {
            onBackPressed();
        }
    }
}
