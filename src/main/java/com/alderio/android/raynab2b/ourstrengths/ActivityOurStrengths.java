/*
 * Shows a static strengths screen: it finds six text views and the toolbar, applies fonts, and
 * returns to the previous screen when the back arrow is tapped. onCreate runs layout, toolbar,
 * views, then fonts, since setTypeFace reads fields that the two init methods assign.
 */
package com.alderio.android.raynab2b.ourstrengths;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;

public class ActivityOurStrengths extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView toolbarTitleTV;

    private TextView text1_tv;
    private TextView text2_tv;
    private TextView text3_tv;
    private TextView text4_tv;
    private TextView text5_tv;
    private TextView text6_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views can be looked up by id.
        setContentView(R.layout.activity_our_strengths);
        initToolbar();
        initView();
        setTypeFace();
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(text1_tv,Fonts.ASAP_REGULAR,false);
        Fonts.getInstance().setTextViewFont(text2_tv,Fonts.ASAP_REGULAR,false);
        Fonts.getInstance().setTextViewFont(text3_tv,Fonts.ASAP_REGULAR,false);
        Fonts.getInstance().setTextViewFont(text4_tv,Fonts.ASAP_REGULAR,false);
        Fonts.getInstance().setTextViewFont(text5_tv,Fonts.ASAP_REGULAR,false);
        Fonts.getInstance().setTextViewFont(text6_tv,Fonts.ASAP_REGULAR,false);

        // Runs after initToolbar has applied ARIAL to the title, so this medium font is the one
        // the title ends up with.
        Fonts.getInstance().setTextViewFont(toolbarTitleTV,Fonts.ASAP_MEDIUM,false);
    }

    private void initView() {
        text1_tv = (TextView) findViewById(R.id.text1_tv);
        text2_tv = (TextView) findViewById(R.id.text2_tv);
        text3_tv = (TextView) findViewById(R.id.text3_tv);
        text4_tv = (TextView) findViewById(R.id.text4_tv);
        text5_tv = (TextView) findViewById(R.id.text5_tv);
        text6_tv = (TextView) findViewById(R.id.text6_tv);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        // With no toolbar in the layout, the arrow and title stay null and no click handler is
        // attached.
        if (toolbar != null) {
            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);

            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);
            toolbarTitleTV.setText("Our Strengths");

            setSupportActionBar(toolbar);

            // This activity is the listener, so taps land in onClick below.
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        // Only arrow_back is handled; any other id does nothing.
        switch (v.getId()) {

            case R.id.arrow_back:
                onBackPressed();
                break;

        }
    }
}
