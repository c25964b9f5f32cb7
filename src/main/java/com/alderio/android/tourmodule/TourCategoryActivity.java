/*
 * Hosts the tour list fragment under a toolbar with a back arrow, a share icon and a filter icon.
 * The city id, tour type id and notification flag from the launching intent become the fragment's
 * arguments, and the fragment is placed in frame_container1. Toolbar taps are forwarded to the
 * fragment. The public title and filter methods let other code change the toolbar after creation.
 * Going back first clears the saved filter preference and both list adapters' filters.
 */
package com.alderio.android.tourmodule;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.shoppingcart.ClearPreviousActivities;
import com.alderio.android.tourmodule.fragments.ToursFragment;
import com.alderio.android.tourmodule.setters.SetterTourFilterPreference;

public class TourCategoryActivity extends AppCompatActivity implements View.OnClickListener, ClearPreviousActivities {

    public TextView titleTxt;
    public TextView titleSubTxt;
    private Toolbar toolbar;
    private ImageView filterImage;
    private ToursFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }


        mobileMode();
    }

    //loading layout
    private void mobileMode() {
        setContentView(R.layout.activity_tour);
        toolbar = (Toolbar) findViewById(R.id.appToolBar);

        ImageView searchImg = (ImageView) toolbar
                .findViewById(R.id.search_image);
        ImageView menuImg = (ImageView) toolbar
                .findViewById(R.id.sliding_drawer);
        filterImage = (ImageView) toolbar.findViewById(R.id.filter_image);

        TextView textViewRight = (TextView) toolbar.findViewById(R.id.tooltextRight);
        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Tour Categories");
        titleSubTxt = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        // setTitleText also hides the subtitle, so the screen opens with the title alone.
        setTitleText("Tour Categories");

        menuImg.setVisibility(View.VISIBLE);
        menuImg.setImageDrawable(getResources().getDrawable(
                R.drawable.ic_action_bar_back_arrow));

        // The view with id search_image shows the share icon; onClick sends its taps to the
        // fragment's share list.
        searchImg.setImageResource(R.drawable.ic_rayna_share);
        filterImage.setImageResource(R.drawable.ic_rayna_filter);

        searchImg.setVisibility(View.VISIBLE);
        filterImage.setVisibility(View.VISIBLE);

        menuImg.setOnClickListener(this);
        searchImg.setOnClickListener(this);
        filterImage.setOnClickListener(this);

        setSupportActionBar(toolbar);

            // A missing string extra gives null and a missing notification flag gives false; both
            // are passed to the fragment unchanged.
            String cityId = getIntent().getStringExtra("CityId");
            String tourTypeId = getIntent().getStringExtra("TourTypeId");
            boolean fromNoti = getIntent().getBooleanExtra("FromNotification", false);
            FragmentManager fragmentManager = getSupportFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putString("CityId", cityId);
            bundle.putString("TourTypeId", tourTypeId);
            bundle.putBoolean("FromNotification", fromNoti);

            fragment = new ToursFragment();
            fragment.setArguments(bundle);
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.frame_container1,
                            fragment
                    ).commit();

    }

    /**
     * Hides the filter icon when isHide is true; otherwise shows it and sets this activity as its
     * listener again.
     */
    public void upDateFilterView(boolean isHide) {
        if (isHide) {
            filterImage.setVisibility(View.GONE);
        } else {
            filterImage.setVisibility(View.VISIBLE);
            filterImage.setOnClickListener(this);
        }
    }


    public void setTitleText(String titleString) {
        titleTxt.setText(titleString);
        titleSubTxt.setVisibility(View.GONE);
    }

    /**
     * Shows both lines; setTitleText returns to a title alone.
     */
    public void setTitleAndSubTitleText(String titleString, String subTitleString) {
        titleTxt.setText(titleString);
        titleSubTxt.setText(subTitleString);
        titleSubTxt.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // The share and filter taps call into the fragment created in mobileMode, so they depend
        // on onCreate having run.
        switch (v.getId()) {

            case R.id.sliding_drawer:
                onBackPressed();

                break;
            case R.id.search_image:
                fragment.getShareList();

                break;
            case R.id.filter_image:
                fragment.showFilterDialog();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        Log.d("back", "back pressed");
        // Clears filter state before leaving. If one reset throws, for example on a null adapter,
        // the error is printed and the later resets are skipped, but the back navigation still
        // happens.
        try {
            SetterTourFilterPreference.resetPreference();
            fragment.adapterTourList.resetFilter();
            fragment.adapterCombolist.resetFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }


    /**
     * Closes this screen when notified through ClearPreviousActivities.
     */
    @Override
    public void onClearListener() {
        finish();
    }

}
