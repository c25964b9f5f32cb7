/*
 * Lists the maximum occupancy per room type from the shared ModelHotelTariffResult singleton under
 * a title and an included label row for room type, adult, child and extra bed. onCreateView
 * inflates the layout, binds views in initView, sets fonts in setTypeFace, and then either
 * attaches an AdapterHotelMaxOccupancy to the list or shows the no-records text. The font step
 * depends on initView having run first.
 */
package com.alderio.android.raynab2b.tariffsheet.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.tariffsheet.adapter.AdapterHotelMaxOccupancy;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelTariffResult;

public class FragmentHotelMaxOccupancy extends Fragment {
    private View view;
    private TextView txt_title;
    private ListView list_maxOccupancy;
    private TextView txt_roomType;
    private TextView txt_adult;
    private TextView txt_child;
    private TextView txt_extraBed;
    private TextView no_records_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_hotel_max_occupancy, container, false);

        initView();
        setTypeFace();
        // Only a null room-capacity list shows the no-records text. An empty list gets an adapter
        // and displays no rows.
        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getRoomCapacity() != null) {
            AdapterHotelMaxOccupancy adapterHotelMaxOccupancy = new AdapterHotelMaxOccupancy(getActivity(), ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getRoomCapacity());
            list_maxOccupancy.setAdapter(adapterHotelMaxOccupancy);
        } else {
            // Unlike the black-out screen, the label row is not hidden here, so the message
            // appears beneath the column headings.
            no_records_tv = (TextView) view.findViewById(R.id.no_records_tv);
            no_records_tv.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void setTypeFace() {
        // The title uses Arial and the column labels use Asap Medium, matching the black-out
        // screen's styling.
        Fonts.getInstance(). setTextViewFont(txt_title, Fonts.ARIAL, false);
        Fonts.getInstance(). setTextViewFont(txt_roomType, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance(). setTextViewFont(txt_adult, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance(). setTextViewFont(txt_child, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance(). setTextViewFont(txt_extraBed, Fonts.ASAP_MEDIUM, false);
    }

    private void initView() {
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        list_maxOccupancy = (ListView) view.findViewById(R.id.list_maxOccupancy);

        // The column labels sit in an included layout, so each id is resolved inside that sub-view
        // rather than from the root.
        View customListView = view.findViewById(R.id.layout_max_occupancy_custom_list);
        txt_roomType = (TextView)customListView.findViewById(R.id. txt_roomType);
        txt_adult = (TextView)customListView.findViewById(R.id. txt_adult);
        txt_child = (TextView)customListView.findViewById(R.id. txt_child);
        txt_extraBed = (TextView)customListView.findViewById(R.id. txt_extraBed);
    }
}
