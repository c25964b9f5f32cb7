/*
 * Shows the schedule of the tour time stored in TourModel (duration, departure point and time,
 * reporting time, language and meals) and leads on to choosing the number of travellers. A single
 * onClick handles both the toolbar back icon and the Next button, told apart by view id. If
 * TourModel holds no tour time, the text views keep whatever the layout defines.
 */
package com.alderio.android.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.tourmodule.setters.CityTourTime;

public class ActivityTourSchedule extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView titleTxt;
    private TextView txtScheduleDuration;
    private TextView txtScheduleDeparturePoint;
    private TextView txtScheduleDepartureTime;
    private TextView txtScheduleReportingTime;
    private TextView txtScheduleTourLang;
    private TextView txtScheduleMeal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyaout_activity_schedule);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView backBtn = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Schedule");
        backBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        setSupportActionBar(toolbar);
        // Must run after setContentView, because it looks up its views in that layout.
        initViews();
        findViewById(R.id.btnScheduleNext).setOnClickListener(this);
    }

    private void initViews() {
        txtScheduleDuration = (TextView) findViewById(R.id.txtScheduleDuration);
        txtScheduleDeparturePoint = (TextView) findViewById(R.id.txtScheduleDeparturePoint);
        txtScheduleDepartureTime = (TextView) findViewById(R.id.txtScheduleDepartureTime);
        txtScheduleReportingTime = (TextView) findViewById(R.id.txtScheduleReportingTime);
        txtScheduleTourLang = (TextView) findViewById(R.id.txtScheduleTourLang);
        txtScheduleMeal = (TextView) findViewById(R.id.txtScheduleMeal);
        CityTourTime cityTourTime=TourModel.getInstance().getCityTourTime();
        if (cityTourTime!=null) {
            txtScheduleDuration.setText(cityTourTime.getDuration());
            txtScheduleDeparturePoint.setText(cityTourTime.getDeparturePoint());
            txtScheduleDepartureTime.setText(cityTourTime.getDepartureTime());
            txtScheduleReportingTime.setText(cityTourTime.getReportingTime());
            txtScheduleTourLang.setText(cityTourTime.getTourLanguage());
            // A meals value that is blank after trimming hides the meal text, its title and the
            // view_06 view, so no empty meal row is shown; otherwise the meals text is shown as
            // given.
            if (cityTourTime.getMeals().toString().trim().equalsIgnoreCase("")) {
                txtScheduleMeal.setVisibility(View.GONE);
                findViewById(R.id.txtScheduleMealTitle).setVisibility(View.GONE);
                findViewById(R.id.view_06).setVisibility(View.GONE);

            } else {

                txtScheduleMeal.setText(cityTourTime.getMeals());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The two checks are separate ifs rather than else-if; one view cannot carry both ids, so
        // at most one action runs per click.
        if (view.getId() == R.id.sliding_drawer) {
            finish();
        }
        if (view.getId() == R.id.btnScheduleNext) {
            // Starts the next step without extras; this screen stays on the back stack, so back
            // returns to it.
            startActivity(new Intent(this, ActivitySelectNoOfTraveller.class));
        }
    }
}
