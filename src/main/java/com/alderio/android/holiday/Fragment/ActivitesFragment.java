/*
 * Builds the Activities tab of the package hotel screen. onCreateView shows a spinner, registers
 * this fragment with ComunicatorSingleton and HolidayManager, and requests the tours of the stored
 * city. When the reply arrives, only the tours the package also lists are kept, each replaced by
 * the package's own entry, and all of them go into HolidayTourModel's checked list before the
 * adapter is set. Row check boxes call checkedTourlist to keep that shared list in step. Continue
 * hands the list to the transfer screens, or goes straight to the itinerary when it is empty.
 */
package com.alderio.android.holiday.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.holiday.HolidayActivityTourTransfer;
import com.alderio.android.holiday.HolidayDetailItineraryActivity;
import com.alderio.android.holiday.HolidayManager;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.adapter.PackageHotelIncludedAdapter2_1HotelXmlTour;
import com.alderio.android.holiday.listener.InterfaceHotelHolidayListener;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.holiday.model.XmlHotelTourDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Activities" tab of the package hotel screen: lists the package's tours among the tours of its city
 * (getTourlist), all ticked at first as the rows show them, and keeps the ticked ones in HolidayTourModel's checked
 * tour list. Continue goes through the ticked tours' transfers and options, or straight to the itinerary when none
 * is ticked.
 */
public class ActivitesFragment extends Fragment implements InterfaceHotelHolidayListener, ComunicatorSingleton.Comunicator {

    /**
     * Fifteen day labels handed to the row adapter, with "Day 1" at index 0.
     */
    private static final String[] DAYS = {"Day 1", "Day 2", "Day 3", "Day 4", "Day 5", "Day 6", "Day 7", "Day 8",
            "Day 9", "Day 10", "Day 11", "Day 12", "Day 13", "Day 14", "Day 15"};
    private RecyclerView toursRecyclerView;
    private ProgressBar mProgressBar;
    private TextView emptyTextView;
    /**
     * The package's entries for the city's tours, in the order of the city reply. The same list is
     * handed to the adapter, so a row position indexes it directly in checkedTourlist.
     */
    private List<XmlHotelTourDetail> mTourList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_holiday_activites, container, false);
        toursRecyclerView = (RecyclerView) view.findViewById(R.id.holiday_activites_list);
        mProgressBar = (ProgressBar) view.findViewById(R.id.holiday_activites_progressBar);
        emptyTextView = (TextView) view.findViewById(R.id.txt_empty_activites);
        toursRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.btn_activites_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart's option list is emptied first, so options picked on an earlier pass
                // through the tour screens do not remain after the tours are picked again.
                HolidayTourModel.getInstance().getOptionDetailListForCart().clear();
                if (HolidayTourModel.getInstance().getCheckedTourList().isEmpty()) {
                    startActivity(new Intent(getActivity(), HolidayDetailItineraryActivity.class));
                } else {
                    // The tour screens walk the checked list from index 0, and
                    // HolidayActivityTourOptions moves the index forward after each tour.
                    HolidayTourModel.getInstance().setCurrentTour(0);
                    startActivity(new Intent(getActivity(), HolidayActivityTourTransfer.class));
                }
            }
        });
        // This lets a hotel change relayed by the hotel tab redraw the rows. The singleton holds
        // only one callback, so the last fragment to register is the one that receives it.
        ComunicatorSingleton.getInstance().registerCallback(this);
        mProgressBar.setVisibility(View.VISIBLE);
        // Registering before the request is sent lets HolidayManager report the reply through the
        // three handlers below.
        HolidayManager.getInstance().registerHotelHolidayListener(this);
        HolidayManager.getInstance().sendPackageHotelxmlTourRequest(getActivity(), PackagePref.getInstance(getActivity()).getCITY_ID());
        return view;
    }

    /**
     * Ticks or unticks the tour at that position of the list.
     */
    public void checkedTourlist(int position, View view) {
        // The view must be the CheckBox itself, or the cast below throws ClassCastException. The
        // contains guard keeps a single copy of a tour that was already added when the reply
        // arrived.
        XmlHotelTourDetail tour = mTourList.get(position);
        List<XmlHotelTourDetail> checkedTours = HolidayTourModel.getInstance().getCheckedTourList();
        if (((CheckBox) view).isChecked()) {
            if (!checkedTours.contains(tour)) {
                checkedTours.add(tour);
            }
        } else {
            checkedTours.remove(tour);
        }
    }

    /**
     * The package's entry for a tour of the city (its day and its options by transfer type), or null when the
     * package doesn't include it.
     */
    private XmlHotelTourDetail packageTour(XmlHotelTourDetail tour) {
        // Linear search by CityTourID in which the first matching package entry wins. A missing
        // package object or tour list gives no match, so that city tour is left out.
        if (HolidayManager.getInstance().getPackageTourObject() != null
                && HolidayManager.getInstance().getPackageTourObject().getTourDetails() != null) {
            for (XmlHotelTourDetail packageTour : HolidayManager.getInstance().getPackageTourObject().getTourDetails()) {
                if (packageTour.getCityTourID() == tour.getCityTourID()) {
                    return packageTour;
                }
            }
        }
        return null;
    }

    @Override
    public void onHotelHolidayResponseReceived() {
        mProgressBar.setVisibility(View.GONE);
        // Cleared so that a repeated reply replaces the rows instead of adding to them.
        mTourList.clear();
        // Null tour details leave the list empty, which shows the empty text below.
        if (HolidayManager.getInstance().getPackageHotelXmlTourObject().getTourDetails() != null) {
            for (XmlHotelTourDetail cityTour : HolidayManager.getInstance().getPackageHotelXmlTourObject().getTourDetails()) {
                XmlHotelTourDetail packageTour = packageTour(cityTour);
                if (packageTour != null) {
                    // The package entry is kept instead of the city entry, because it carries the
                    // day and the per-transfer options that the tour screens read.
                    mTourList.add(packageTour);
                }
            }
        }
        // Every shown tour starts ticked, as its row shows it, and any earlier picks are dropped.
        // Example: three matching tours give three checked tours.
        HolidayTourModel.getInstance().getCheckedTourList().clear();
        HolidayTourModel.getInstance().getCheckedTourList().addAll(mTourList);
        emptyTextView.setVisibility(mTourList.isEmpty() ? View.VISIBLE : View.GONE);
        // The ids are stored as strings in PackagePref and parsed here. Their default "0" parses
        // to 0, but a stored value that is not a whole number throws NumberFormatException.
        int packageId = Integer.parseInt(PackagePref.getInstance(getActivity()).getPACKAGE_ID());
        int cityId = Integer.parseInt(PackagePref.getInstance(getActivity()).getCITY_ID());
        int countryId = Integer.parseInt(PackagePref.getInstance(getActivity()).getCOUNTRY_ID());
        toursRecyclerView.setAdapter(new PackageHotelIncludedAdapter2_1HotelXmlTour(getActivity(), mTourList, DAYS, packageId,
                PackagePref.getInstance(getActivity()).getPACKAGE_NAME(), cityId, countryId,
                PackagePref.getInstance(getActivity()).getTRAVEL_DATE(), this));
    }

    @Override
    public void onHotelHolidayEmptyResponseReceived() {
        // Empty and failed replies both hide the spinner and show the empty text, leaving any rows
        // already shown in place.
        mProgressBar.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHotelHolidayResponseFailed() {
        mProgressBar.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallback(String value) {
        // The guards cover a callback that arrives before the view exists or before the first
        // reply has set an adapter. The passed value is not used.
        if (toursRecyclerView != null && toursRecyclerView.getAdapter() != null) {
            toursRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
