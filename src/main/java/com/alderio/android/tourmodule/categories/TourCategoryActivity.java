/*
 * Hosts the tour listing screen. It builds a custom toolbar with back, share and filter icons,
 * puts a ToursFragment into frame_container1, and routes toolbar clicks to that fragment. Both
 * layout paths set the same fields (toolbar, filterImage, titleTxt, titleSubTxt, fragment), and
 * every other method relies on onCreate having run one of them first. Back navigation also clears
 * the tour filter state kept in SetterTourFilterPreference and in the fragment's two adapters.
 */
package com.alderio.android.tourmodule.categories;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.Utility;
import com.alderio.android.shoppingcart.ClearPreviousActivities;
import com.alderio.android.tourmodule.fragments.ToursFragment;
import com.alderio.android.tourmodule.setters.SetterTourFilterPreference;

public class TourCategoryActivity extends AppCompatActivity implements View.OnClickListener, ClearPreviousActivities {
    private Toolbar toolbar;
    private ImageView filterImage;
    /**
     * Both are set during layout setup. setTitleText hides titleSubTxt and setTitleAndSubTitleText
     * shows it, so the subtitle is visible only after a call to the latter.
     */
    public TextView titleTxt, titleSubTxt;
    /**
     * The single ToursFragment placed in the container. onClick and onBackPressed call into it, so
     * tabletMode or mobileMode must assign it before any toolbar click.
     */
    private ToursFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets use tabletMode in either orientation, and every other device uses mobileMode.
        // Both inflate activity_tour and wire the toolbar the same way.
        if (Utility.isTablet(this)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                tabletMode();
            } else {
                tabletMode();
            }

        } else {
            mobileMode();

        }

    }

    private void tabletMode() {
        setContentView(R.layout.activity_tour);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView imgSearch = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView imgDrawer = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        filterImage = (ImageView) toolbar.findViewById(R.id.filter_image);
        TextView txtproceedRight = (TextView) toolbar.findViewById(R.id.tooltextRight);
        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Tour Categories");
        // titleSubTxt must be looked up before setTitleText runs, because that call hides it.
        titleSubTxt = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        setTitleText("Tour Categories");
        imgDrawer.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        imgSearch.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_share));
        filterImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_filter));
        imgDrawer.setVisibility(View.VISIBLE);
        imgSearch.setVisibility(View.VISIBLE);
        filterImage.setVisibility(View.VISIBLE);
        imgDrawer.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        filterImage.setOnClickListener(this);
        // The toolbar becomes the support action bar only after its icons and listeners are set
        // up.
        setSupportActionBar(toolbar);
        FragmentManager fragementManager = getSupportFragmentManager();
        fragment = new ToursFragment();
        FragmentTransaction fragmentTransaction = fragementManager.beginTransaction();
        // replace() puts a new fragment into frame_container1 every time onCreate runs, including
        // when the activity is recreated.
        fragmentTransaction.replace(R.id.frame_container1, fragment).commit();
    }

    private void mobileMode() {
        setContentView(R.layout.activity_tour);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView imgSearch = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView imgDrawer = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        filterImage = (ImageView) toolbar.findViewById(R.id.filter_image);
        TextView txtproceedRight = (TextView) toolbar.findViewById(R.id.tooltextRight);
        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Tour Categories");
        titleSubTxt = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        setTitleText("Tour Categories");
        imgDrawer.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        imgSearch.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_share));
        filterImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_filter));
        imgDrawer.setVisibility(View.VISIBLE);
        imgSearch.setVisibility(View.VISIBLE);
         filterImage.setVisibility(View.VISIBLE);
        imgDrawer.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
         filterImage.setOnClickListener(this);
        setSupportActionBar(toolbar);
        FragmentManager fragementManager = getSupportFragmentManager();
        fragment = new ToursFragment();
        FragmentTransaction fragmentTransaction = fragementManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container1, fragment).commit();
    }

    /**
     * Note the sense of the flag: true hides the filter icon, and false shows it and reattaches
     * this activity as its click listener.
     */
    public void upDateFilterView(boolean isVisible) {
        if (isVisible) {
            filterImage.setVisibility(View.GONE);
        } else {
            filterImage.setVisibility(View.VISIBLE);
            filterImage.setOnClickListener(TourCategoryActivity.this);
        }
         }
    /**
     * Shows a one-line title by hiding the subtitle view.
     */
    public void setTitleText(String title) {
        titleTxt.setText(title);
        titleSubTxt.setVisibility(View.GONE);
    }

    public void setTitleAndSubTitleText(String title,String subTitle){
        titleTxt.setText(title);
        titleSubTxt.setText(subTitle);
        titleSubTxt.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View v) {
        // Dispatches on the view id. The filter icon opens the fragment's filter dialog, the back
        // arrow acts like the system back key, and the share icon asks the fragment for its share
        // list.
        switch (v.getId()) {
            case R.id.filter_image:
                fragment.showFilterDialog();
                break;
            case R.id.sliding_drawer:
                onBackPressed();
                break;
            case R.id.search_image:
                fragment.getShareList();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        Log.d("back","back pressed");
        super.onBackPressed();
        // The filter resets run after super.onBackPressed. Any exception they throw is printed and
        // swallowed, so it cannot disturb the navigation that has already happened.
        try {
            SetterTourFilterPreference.resetPreference();
            fragment.adapterTourList.resetFilter();
            fragment.adapterCombolist.resetFilter();
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * ClearPreviousActivities callback; it only finishes this activity.
     */
    @Override
    public void onClearListener() {
        finish();
    }
}
