/*
 * Shows the cities that have holiday packages. onCreate wires the toolbar and the reload icon,
 * then calls sendRequest, which shows the spinner, registers this activity with HolidayManager and
 * asks for all packages. A reply fills HolidayCategoryAdapter with the cities. A failure shows the
 * reload icon and opens the connection-failed screen. onDestroy removes the listener.
 */
package com.alderio.android.holiday;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.adapter.HolidayCategoryAdapter;
import com.alderio.android.holiday.listener.HolidayResponceListener;
import com.alderio.android.holiday.model.CityPackagelst;

import java.util.ArrayList;
import java.util.List;

/**
 * The holiday entry screen: asks for every package (GetAllPackage) and lists the cities that have packages. A city
 * opens HolidaySearch through HolidayCategoryAdapter.
 */
public class HolidayCategoryActivity extends AppCompatActivity implements HolidayResponceListener, View.OnClickListener {

    private ListView categoryListView;
    private ProgressBar mProgressBar;
    private ImageView reloadImage;
    private TextView noDataTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holiday_category_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        setSupportActionBar(toolbar);
        titleTextView.setText(getString(R.string.holiday_category_title));
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        backButton.setOnClickListener(this);
        categoryListView = (ListView) findViewById(R.id.holiday_category_list);
        mProgressBar = (ProgressBar) findViewById(R.id.holiday_category_progress_bar);
        reloadImage = (ImageView) findViewById(R.id.holiday_category_reload);
        noDataTextView = (TextView) findViewById(R.id.holiday_category_no_data);
        reloadImage.setOnClickListener(this);
        sendRequest();
    }

    /**
     * Runs both from onCreate and from the reload icon. The icon is hidden while the request runs,
     * so it cannot be tapped again until a failure brings it back.
     */
    private void sendRequest() {
        mProgressBar.setVisibility(View.VISIBLE);
        reloadImage.setVisibility(View.GONE);
        HolidayManager.getInstance().registerPackageListener(this);
        HolidayManager.getInstance().sendPackageRequest(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in sendRequest, so this activity does not stay
        // HolidayManager's package listener once it is destroyed.
        HolidayManager.getInstance().deregisterPackageListener();
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the reload icon share this handler and are told apart by view id.
        // Other ids do nothing.
        switch (v.getId()) {
            case R.id.sliding_drawer:
                finish();
                break;
            case R.id.holiday_category_reload:
                sendRequest();
                break;
        }
    }

    @Override
    public void onPackageResponsereceived() {
        mProgressBar.setVisibility(View.GONE);
        // The cities are copied into a new list, so a null city list in the reply becomes an empty
        // one. The no-data text then shows and the adapter gets zero rows.
        List<CityPackagelst> cities = new ArrayList<>();
        if (HolidayManager.getInstance().getPackages().getCityPackagelst() != null) {
            cities.addAll(HolidayManager.getInstance().getPackages().getCityPackagelst());
        }
        noDataTextView.setVisibility(cities.isEmpty() ? View.VISIBLE : View.GONE);
        categoryListView.setAdapter(new HolidayCategoryAdapter(this, cities));
    }

    @Override
    public void onPackageResponseFailed() {
        mProgressBar.setVisibility(View.GONE);
        reloadImage.setVisibility(View.VISIBLE);
        // A failure both shows the reload icon here and opens the connection-failed screen on top.
        // Coming back from that screen leaves the reload icon visible for another try.
        startActivity(new Intent(this, ActivityConnectionFailed.class));
    }
}
