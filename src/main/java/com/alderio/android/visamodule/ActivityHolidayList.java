/*
 * Shows a holiday list that must already be loaded into the VisaModel singleton. onCreate inflates
 * the layout and calls initViews. initViews wires the toolbar back arrow and reads the holiday
 * list from the stored visa detail. It then either binds the list to the ListView through
 * AdapterVisaHolidayList or shows the empty-state text. Tapping the back arrow finishes the
 * activity.
 */
package com.alderio.android.visamodule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.visamodule.visaadapters.AdapterVisaHolidayList;
import com.alderio.android.visamodule.visasetter.HolidayList;

import java.util.List;

public class ActivityHolidayList extends AppCompatActivity implements View.OnClickListener
{
    private TextView                        txtVisaDescription, txtActionBarTitle, emptyTxtHolidayList;
    private Toolbar                         toolbar;
    private ImageView                       actionBarBackButton;
    /**
     * The ListView bound to the layout's grid_countrylist id.
     */
    private ListView                        gridView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_holday_list);

        initViews();
    }

    /**
     * Must run after setContentView, because each findViewById here looks up views in the inflated
     * layout.
     */
    private void initViews()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        txtActionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_text);
        emptyTxtHolidayList = (TextView) findViewById(R.id.emptyTextHolidayList);

        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setOnClickListener(this);
        txtActionBarTitle.setText("Holiday List");

        gridView = (ListView) findViewById(R.id.grid_countrylist);
        // The visa detail and its description must already be in VisaModel when this screen opens.
        // Only the final list is null-checked.
        List<HolidayList> holidayLists = VisaModel.getInstance().getSetterVisaDetail().getVisaAllDescription().getHolidayList();
        // A null list and an empty list both leave the empty text visible. Only a non-empty list
        // gets an adapter, and then the empty text is hidden.
        if(holidayLists != null) {
            if (holidayLists.size() > 0) {
                AdapterVisaHolidayList adapterVisaHolidayList = new AdapterVisaHolidayList(this, holidayLists);
                gridView.setAdapter(adapterVisaHolidayList);
                emptyTxtHolidayList.setVisibility(View.GONE);
            } else {
                emptyTxtHolidayList.setVisibility(View.VISIBLE);
            }
        }
        else {
                emptyTxtHolidayList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Only the toolbar back arrow registers this listener, and finishing returns to the
        // previous screen.
        switch (view.getId())
        {
            case R.id.sliding_drawer:

                finish();
                break;
        }
    }
}
