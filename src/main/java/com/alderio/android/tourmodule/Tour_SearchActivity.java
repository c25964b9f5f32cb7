/*
 * Shows every tour in a list that the toolbar's search field narrows as the user types. onCreate
 * inflates the layout, and MobileMode then binds the views and sets up the toolbar. MobileMode
 * then fills the list from the tour list held by the TourModel singleton. When the options menu is
 * built, a SearchView is set up expanded and focused, and it sends both text changes and submits
 * to this activity. Those callbacks pass the text to the adapter's filter method, so they depend
 * on the adapter that showTourlist creates during onCreate.
 */
package com.alderio.android.tourmodule;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.tourmodule.adapters.AdapterTourListSearch;
import com.alderio.android.tourmodule.setters.tour.TourList;

import java.util.List;

public class Tour_SearchActivity extends AppCompatActivity implements View.OnClickListener,
        SearchView.OnQueryTextListener {

    /**
     * Both query callbacks call filter on this adapter. showTourlist replaces it each time it
     * runs.
     */
    public AdapterTourListSearch adapterTourListSearch;
    private Toolbar toolbar;
    private ImageView actionBarBackButton, search_image, shareImageView, visaReloadImage;
    private ListView mToursListView;
    private TextView holidayCategoryTitle;
    public ProgressBar toggleProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour__search);

        MobileMode();
    }

    /**
     * The spinner is shown and the list hidden first, but parseActionBarData reverses both right
     * away, before the list is filled.
     */
    private void MobileMode() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        mToursListView= (ListView) findViewById(R.id.holiday_activity_listview);
        holidayCategoryTitle = (TextView) toolbar.findViewById(R.id.toolbar_text);
        toggleProgress = (ProgressBar) findViewById(R.id.holiday_list_progress_bar);
        mToursListView.setVisibility(View.GONE);
        // Tints the indeterminate spinner with the toolbar colour, blending it into the drawable's
        // own pixels with MULTIPLY.
        toggleProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.app_toolbar), android.graphics.PorterDuff.Mode.MULTIPLY);
        toggleProgress.setVisibility(View.VISIBLE);
        // Clicks on the toolbar's back image reach onClick, where the sliding_drawer id finishes
        // this activity.
        actionBarBackButton.setOnClickListener(this);

        parseActionBarData();
        showTourlist(TourModel.getInstance().getAllTourListResponse());

    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Returning false lets the SearchView still run its default submit action after the list
        // has been filtered.
        adapterTourListSearch.filter(query); // this is your adapter that will be filtered
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke, so the list narrows while typing without needing a submit.
        adapterTourListSearch.filter(newText);
        return false;
    }

    protected boolean isAlwaysExpanded() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

            case R.id.sliding_drawer:
                finish();
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.holidaymenu, menu);
        MenuItem searchItem = menu.findItem(R.id.app_bar_search);

        MenuItem menuItem  = menu.findItem(R.id.share_image);
        // The shared menu resource also holds a share item, which this screen hides.
        menuItem.setVisible(false);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) MenuItemCompat.getActionView(searchItem);
        // Links the search view to this activity's searchable configuration from the
        // SearchManager.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // The query text and its hint are drawn white, and the search plate background is tinted
        // white.
        final EditText EditTextTitle = (EditText) searchView.findViewById(R.id.search_src_text);
        EditTextTitle.setHintTextColor(Color.WHITE);
        EditTextTitle.setTextColor(Color.WHITE);
        View v = searchView.findViewById(R.id.search_plate);
        v.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        searchView.setOnQueryTextListener(this);
        // With no submit button and not iconified, the field opens expanded and focused as soon as
        // the menu exists, so typing filters at once.
        searchView.setSubmitButtonEnabled(false);
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.setQueryHint("Search Tour");
        searchView.setFocusable(true);
        searchView.requestFocus();
        searchView.onActionViewExpanded();
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.app_bar_search) {
            // Tapping the search item also starts the activity's search request before the default
            // handling runs.
            onSearchRequested();
        }

        return super.onOptionsItemSelected(item);
    }

    private void parseActionBarData() {
        // Hides the spinner and shows the toolbar, the list and the back arrow. The title is fixed
        // text drawn white in the medium font.
        toggleProgress.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        mToursListView.setVisibility(View.VISIBLE);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        Fonts.getInstance().setTextViewFont(holidayCategoryTitle, Fonts.ASAP_MEDIUM);
        holidayCategoryTitle.setText("Tour");
        holidayCategoryTitle.setTextColor(Color.WHITE);

    }
    private void showTourlist(List<TourList> mToursModelList) {
        mToursListView.setVisibility(View.VISIBLE);
        // Both branches build a new adapter from the given list and attach it, and the else branch
        // also notifies that new adapter. The first branch logs the size only when the list is
        // non-null.
        if (adapterTourListSearch == null) {
            Log.d("TAG", "If List Is Null");
            adapterTourListSearch
                    = new AdapterTourListSearch(Tour_SearchActivity.this, mToursModelList);
            mToursListView.setAdapter(adapterTourListSearch);
            if (mToursModelList != null) {
                Log.d("TAG", "size===" + mToursModelList.size());
            }
        } else {
            adapterTourListSearch
                    = new AdapterTourListSearch(Tour_SearchActivity.this, mToursModelList);
            mToursListView.setAdapter(adapterTourListSearch);
            Log.d("TAG", "else List Is Null");
            Log.d("TAG", "size===" + mToursModelList.size());
            adapterTourListSearch.notifyDataSetChanged();
        }
    }

}
