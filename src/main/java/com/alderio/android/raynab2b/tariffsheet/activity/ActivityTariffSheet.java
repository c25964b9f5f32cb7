/*
 * Builds the tariff-sheet screen: a toolbar with a back arrow and title, then a ViewPager of tour
 * and hotel tariff fragments linked to a TabLayout. onCreate calls initToolbar before setTypeFace
 * because setTypeFace styles the title view that initToolbar looks up. initComponents then fills
 * the pager and attaches the tabs. Which pages appear is decided from two shared singletons: the
 * white-label home flags, and, for sub-users only, the tour and hotel rights in the login details.
 * The back arrow is routed through onClick to onBackPressed.
 */
package com.alderio.android.raynab2b.tariffsheet.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.myreport.adapter.AdapterViewPagerMyReport;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentHotelTariff;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentTourTariff;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;

public class ActivityTariffSheet extends AppCompatActivity implements View.OnClickListener {
    private ImageView arrowBack;
    private Toolbar toolbar;
    private TextView toolbarTitleTV;
    private ViewPager homeViewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariff_sheet);
        // Order matters: the toolbar must be looked up first so toolbarTitleTV is set when
        // setTypeFace runs, and initComponents comes last because it needs the layout already
        // inflated.
        initToolbar();
        setTypeFace();
        initComponents();

    }
    /*
     * This method is to apply the customized fonts to this activity
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ASAP_MEDIUM, false);
    }

    private void initComponents() {
        homeViewPager = (ViewPager) findViewById(R.id.home_view_pager);
        setupViewPager(homeViewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Linked after setupViewPager, so the pager already holds its adapter and pages when the
        // tabs are built from it.
        tabLayout.setupWithViewPager(homeViewPager);

    }

    /**
     * Tour is always added before hotel, so when both pages exist the tour tab comes first. A user
     * type of "SubUser" in any letter case needs both the white-label flag and its own right for
     * each page. For example, with the tour flag on but no tour right, and the hotel flag and
     * right both on, only the hotel page is added. Any other user type needs only the flags.
     */
    private void setupViewPager(ViewPager homeViewPager) {
        AdapterViewPagerMyReport adapter = new AdapterViewPagerMyReport(getSupportFragmentManager());

        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
                if (ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight())
                    adapter.addFragment(new FragmentTourTariff(), "tour tariffs sheets");
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
                if (ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight())
                    adapter.addFragment(new FragmentHotelTariff(), "hotel tariffs sheets");
            }
        } else {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
                adapter.addFragment(new FragmentTourTariff(), "tour tariffs sheets");
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
                adapter.addFragment(new FragmentHotelTariff(), "hotel tariffs sheets");
            }
        }

        homeViewPager.setAdapter(adapter);
    }
    private void initToolbar() {
        // The arrow and title are found inside the toolbar view, not the whole layout.
        // setSupportActionBar then makes this toolbar the action bar.
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText("Tariff Sheet");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);

        }
    }
    @Override
    public void onClick(View v) {
        // Only the back arrow's id is handled, and it behaves like the system back button. Clicks
        // from any other view are ignored.
        switch (v.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
        }
    }

}
