/*
 * Shows the user's favourites as pager pages: an activities page, a hotels page, or both. Each
 * page is added only when the first white-label home config entry enables that product and, for
 * users whose type is SubUser, when the login also grants the matching right. setupViewPager must
 * run before the tab check in initViews because it is the only place that sets isTour and isHotel.
 * Tabs are linked to the pager only when both pages exist; otherwise the tab strip is hidden.
 */
package com.alderio.android.wishlist.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.myreport.adapter.AdapterViewPagerMyReport;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.wishlist.fragment.FragmentFavouriteActivities;
import com.alderio.android.wishlist.fragment.FragmentFavouriteHotels;

public class ActivityWishList extends AppCompatActivity {

    private ViewPager homeViewPager;
    private TabLayout tabLayout;
    /**
     * Both flags start false and become true only when setupViewPager adds the matching fragment.
     */
    private boolean isTour, isHotel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);
        // When the global flag is on, a process-wide uncaught exception handler built with this
        // activity replaces any handler installed earlier.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

        }

        initViews();
    }

    private void initViews() {
        Toolbar homeToolBar = (Toolbar) findViewById(R.id.toolbar);

        TextView toolbarText = (TextView) homeToolBar.findViewById(R.id.toolbar_text);
        // The drawer icon becomes a back arrow that closes this screen.
        final ImageView slidingDrawer = (ImageView) homeToolBar.findViewById(R.id.sliding_drawer);
        slidingDrawer.setImageResource(R.drawable.ic_action_bar_back_arrow);
        slidingDrawer.setVisibility(View.VISIBLE);
        slidingDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        toolbarText.setText("My Favourite");
        Fonts.getInstance().setTextViewFont(toolbarText, Fonts.ASAP_MEDIUM,false);
        setSupportActionBar(homeToolBar);
        homeViewPager = (ViewPager) findViewById(R.id.home_view_pager);
        // This call must come before the tab check below, because it is what sets isTour and
        // isHotel.
        setupViewPager(homeViewPager);
        tabLayout=(TabLayout) findViewById(R.id.tabs);
        // Tabs are only shown when both favourite lists are available
        if (isTour && isHotel) {
            tabLayout.setupWithViewPager(homeViewPager);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void setupViewPager(ViewPager homeViewPager) {
        AdapterViewPagerMyReport adapter = new AdapterViewPagerMyReport(getSupportFragmentManager());
        // The match ignores case, so "subuser" also takes the stricter path that requires rights.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {
            // Only entry 0 of the home config list is consulted; an empty list throws
            // IndexOutOfBoundsException here.
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour() &&
                    ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight()) {
                // The order of the addFragment calls sets the page order: activities first, then
                // hotels.
                adapter.addFragment(new FragmentFavouriteActivities(), "activities");
                isTour = true;
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel() &&
                    ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight()) {
                adapter.addFragment(new FragmentFavouriteHotels(), "hotels");
                isHotel = true;
            }
        } else {
            // Any other user type needs only the config flag, with no per-user right checked.
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
                adapter.addFragment(new FragmentFavouriteActivities(), "activities");
                isTour = true;
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
                adapter.addFragment(new FragmentFavouriteHotels(), "hotels");
                isHotel = true;
            }
        }
        homeViewPager.setAdapter(adapter);
    }
}
