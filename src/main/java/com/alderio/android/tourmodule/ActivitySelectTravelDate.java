/*
 * Lists the tours of the tour detail held in TourModel, gives each one a default travel date of
 * tomorrow, and leads on to the tour options screen. init reads SetterTourDetail from TourModel,
 * so that detail must be set before this activity starts. A null tour list leaves the list view
 * empty. The Next button points TourModel at the first tour before starting ActivityTourOptions.
 */
package com.alderio.android.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.tourmodule.adapters.AdapterTravelDate;
import com.alderio.android.tourmodule.setters.SetterTourDetail;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ActivitySelectTravelDate extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private ListView listView;
    private AdapterTravelDate adapterTravelDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_travel_date);
        init();
    }

    public void init(){

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        titleTextView=(TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton=(ImageView)toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView=(ListView)findViewById(R.id.listViewTravellDate);
        titleTextView.setText("Select Travel Date");
        setSupportActionBar(toolbar);
        findViewById(R.id.btnSelectTravellerNext).setOnClickListener(this);
        SetterTourDetail setterTourDetail=TourModel.getInstance().getSetterTourDetail();
        if (setterTourDetail.getTours()!=null)
        {
            adapterTravelDate=new AdapterTravelDate(this,setterTourDetail.getTours());
            if(adapterTravelDate!=null)
            {
                listView.setAdapter(adapterTravelDate);
              // Adding 1 to DAY_OF_WEEK moves the calendar forward one full day, rolling into the
              // next month or year where needed, just as DAY_OF_MONTH would.
              final Calendar calendar=Calendar.getInstance();
                // default travel date is tomorrow
                calendar.add(Calendar.DAY_OF_WEEK,1);

                long time = calendar.getTimeInMillis();
                // The pattern gives the short weekday, two-digit day, short month name and
                // four-digit year, using the device's default locale for the names.
                SimpleDateFormat formatter = new SimpleDateFormat("EEE dd MMM yyyy");
                String today = formatter.format(calendar.getTime());

                // Every tour gets the same date, both as the display string and as a Date. Any
                // date set earlier on these tour objects is replaced each time this screen is
                // created.
                for (int i = 0; i < setterTourDetail.getTours().size(); i++)
                {
                    setterTourDetail.getTours().get(i).setTravellDate(today);
                    setterTourDetail.getTours().get(i).setDateForTravellDate(calendar.getTime());
                }
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId()==R.id.btnSelectTravellerNext)
        {
            // Always selects index 0, whichever row the user looked at; the choice is held in
            // TourModel rather than passed as an extra.
            TourModel.getInstance().setCurrentTour(0);
            startActivity(new Intent(this,ActivityTourOptions.class));
        }
    }


}
