/*
 * Lists the options of one tour from HolidayTourModel's checked list, picked by its current-tour
 * index, for the transfer type held in HolidayTourModule. A tap stores the option on the tour and
 * in the cart's option list, then moves on. An option with several time slots opens the time slot
 * screen. Otherwise the last checked tour leads to the itinerary, and any earlier tour advances
 * the index and opens the transfer screen for the next tour.
 */
package com.alderio.android.holiday;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.adapter.HolidayAdapterTourOptions11;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.holiday.model.HolidayTourModule;
import com.alderio.android.holiday.model.XmlHotelOptionDetail;
import com.alderio.android.holiday.model.XmlHotelTourDetail;

import java.util.List;

/**
 * The tour options of the current package tour for the chosen transfer type (1 sharing, 2 private, 3 without). The
 * picked option goes into the cart's option list; an option with time slots opens the time slot screen, else the
 * next tour's transfer screen or, after the last tour, the itinerary.
 */
public class HolidayActivityTourOptions extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private List<XmlHotelOptionDetail> mOptionList;
    private XmlHotelTourDetail mTour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holiday_tour_options_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Assumes the current-tour index lies within the checked list. ActivitesFragment sets it
        // to 0 and onItemClick below moves it on.
        mTour = HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour());
        titleTextView.setText(mTour.getTourName());
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        // Type 2 selects private options and type 3 options without transfer. Any other value, 1
        // included, falls back to sharing.
        switch (HolidayTourModule.getInstance().getCurrentSelectedTransferType()) {
            case 2:
                mOptionList = mTour.getPrivateoptionDetailList();
                break;
            case 3:
                mOptionList = mTour.getWithoutoptionDetailList();
                break;
            default:
                mOptionList = mTour.getSharingoptionDetailList();
                break;
        }
        ListView optionListView = (ListView) findViewById(R.id.holiday_tour_options_list);
        optionListView.setAdapter(new HolidayAdapterTourOptions11(this, mOptionList));
        optionListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        XmlHotelOptionDetail option = mOptionList.get(position);
        mTour.setXmlHotelOptionDetailitem(option);
        HolidayTourModel.getInstance().setTouroptionsuppierName(option.getSupplierName());
        // Removing every option of this list first leaves at most one option from it in the cart.
        // A second pick on this screen therefore replaces the first instead of adding to it.
        HolidayTourModel.getInstance().getOptionDetailListForCart().removeAll(mOptionList);
        HolidayTourModel.getInstance().getOptionDetailListForCart().add(option);
        int currentTour = HolidayTourModel.getInstance().getCurrentTour();
        Intent intent;
        // The tour index is not advanced on this path, and this screen stays open.
        if (option.getMultipletimeslot() == 1) {
            intent = new Intent(this, HolidayActivityTourTimeSlot.class);
            // The tour and option ids arrive as strings and must be whole numbers, or parseInt
            // throws NumberFormatException.
            intent.putExtra("tourId", Integer.parseInt(option.getTourId()));
            intent.putExtra("tourTimeOptionId", Integer.parseInt(option.getTourOptionId()));
            intent.putExtra("supplierName", option.getSupplierName());
            intent.putExtra("tourOptionName", option.getTourOptionName());
            intent.putExtra("travelDate", tourDate(mTour.getDay()));
        } else if (currentTour == HolidayTourModel.getInstance().getCheckedTourList().size() - 1) {
            intent = new Intent(this, HolidayDetailItineraryActivity.class);
        } else {
            HolidayTourModel.getInstance().setCurrentTour(currentTour + 1);
            CallbackManager.getInstance().sendFinishLoginCallback();
            intent = new Intent(this, HolidayActivityTourTransfer.class);
            // The screen finishes only on this path, so the back stack keeps no options screen for
            // a tour already done. The other two paths leave it open.
            finish();
        }
        startActivity(intent);
    }

    /**
     * The date of that itinerary day (day 1 is the travel date) in milliseconds.
     */
    private long tourDate(String day) {
        // Example: day "3" passes an offset of 2 together with three zero offsets, so day "1" maps
        // to the travel date itself. The shifted string, in the same holiday format, is then
        // parsed to milliseconds. A day that is not numeric throws NumberFormatException.
        return RaynaUtils.getDateInLong(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DateStringManipulation(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday,
                RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, PackagePref.getInstance(this).getTRAVEL_DATE(), Integer.parseInt(day) - 1, 0, 0, 0));
    }
}
