/*
 * Shows the terms and conditions screen: a custom toolbar with a back arrow and a title, above a
 * swipeable pager of six policy pages that is linked to a tab strip. onCreate sets the layout,
 * then prepares the toolbar, styles its title, builds the pager's adapter and finally links the
 * tabs to the pager. The activity itself is the click listener for the back arrow, which leaves
 * the screen through normal back navigation.
 */
package com.alderio.android.raynab2b.termsandconditions.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.myreport.adapter.AdapterViewPagerMyReport;
import com.alderio.android.raynab2b.termsandconditions.fragment.FragmentCancellations;
import com.alderio.android.raynab2b.termsandconditions.fragment.FragmentCopyrightPolicy;
import com.alderio.android.raynab2b.termsandconditions.fragment.FragmentGuestRefundPolicy;
import com.alderio.android.raynab2b.termsandconditions.fragment.FragmentPaymentOptions;
import com.alderio.android.raynab2b.termsandconditions.fragment.FragmentPrivacyPolicy;
import com.alderio.android.raynab2b.termsandconditions.fragment.FragmentTermsOfServices;

public class ActivityTermsAndConditions extends AppCompatActivity implements View.OnClickListener{

    private ViewPager reportViewPager;
    private TabLayout reportTabLayout;
    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView toolbarTitleTV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        // initToolbar has to run before setTypeFace, because setTypeFace styles toolbarTitleTV and
        // only initToolbar assigns that field.
        initToolbar();
        setTypeFace();

        reportViewPager = (ViewPager)findViewById(R.id.report_view_pager);
        setupViewPager(reportViewPager);

        // The tabs are linked only after setupViewPager has given the pager its adapter, so the
        // pages are already in place when the TabLayout reads them.
        reportTabLayout = (TabLayout)findViewById(R.id.report_tabs) ;
        reportTabLayout.setupWithViewPager(reportViewPager);
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ASAP_MEDIUM, false);
    }

    private void setupViewPager(ViewPager viewPager) {
        Log.d("test", "setupViewPager");
        // Pages are handed to the adapter in this sequence, each with the label string passed
        // beside it; the adapter works through this activity's support fragment manager.
        AdapterViewPagerMyReport adapter = new AdapterViewPagerMyReport (getSupportFragmentManager());
        adapter.addFragment(new FragmentTermsOfServices (), "terms of services");
        adapter.addFragment(new FragmentPrivacyPolicy(), "privacy policy");
        adapter.addFragment(new FragmentGuestRefundPolicy(), "guest refund policy");
        adapter.addFragment(new FragmentCopyrightPolicy(), "copyright policy");
        adapter.addFragment(new FragmentCancellations(), "cancellations");
        adapter.addFragment(new FragmentPaymentOptions(), "payment options");
        viewPager.setAdapter(adapter);
    }

    private void initToolbar() {
        toolbar = (Toolbar)findViewById(R.id.toolbar_raynab2b);
        // If the layout has no toolbar view, the method stops here: arrowBack and toolbarTitleTV
        // stay unset and no click listener is installed.
        if(null==toolbar) {
            return;
        }
        arrowBack = (ImageView)toolbar.findViewById(R.id.arrow_back);
        arrowBack.setVisibility(View.VISIBLE);
        toolbarTitleTV = (TextView)toolbar.findViewById(R.id.toolbar_title);
        toolbarTitleTV.setText("Terms & Conditions");
        // Makes the custom toolbar serve as this activity's action bar.
        setSupportActionBar(toolbar);
        arrowBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is handled; a click from any other view matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.arrow_back: {
                onBackPressed();
                break;
            }
        }
    }
}
