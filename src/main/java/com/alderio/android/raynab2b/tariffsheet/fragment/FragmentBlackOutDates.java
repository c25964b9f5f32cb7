/*
 * Shows the hotel's stop-sale (black-out) entries from the shared ModelHotelTariffResult singleton
 * in a list with a column-label row above it. onCreateView inflates the layout, binds the views
 * through initView, applies fonts through setTypeFace, and then either attaches an
 * AdapterBlackOutDates to the list or hides the label row and shows the no-records text. initView
 * must run before setTypeFace because the font calls use the fields it assigns.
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
import com.alderio.android.raynab2b.tariffsheet.adapter.AdapterBlackOutDates;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelTariffResult;

public class FragmentBlackOutDates extends Fragment {
    private View view;
    private TextView txt_title;
    private ListView list_stopSales;
    private View customListView;
    private TextView txt_roomType;
    private TextView txt_fromDate;
    private TextView txt_toDate;
    private TextView no_records_tv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field because initView and the no-records branch both
        // look up child views through it.
        view = inflater.inflate(R.layout.layout_fragment_black_out_dates, container, false);

        initView();
        setTypeFace();
        // Only a null stop-sales list takes the no-records branch. An empty list still gets an
        // adapter and shows the label row over an empty list.
        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelStopSales() != null) {
            AdapterBlackOutDates adapterStopSales = new AdapterBlackOutDates(getActivity(), ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelStopSales());
            list_stopSales.setAdapter(adapterStopSales);
        } else {
            // Hiding the included label row keeps empty column headings from showing above the
            // no-records message.
            customListView.setVisibility(View.GONE);
            no_records_tv = (TextView) view.findViewById(R.id.no_records_tv);
            no_records_tv.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance(). setTextViewFont(txt_title, Fonts.ARIAL, false);
        Fonts.getInstance(). setTextViewFont(txt_roomType, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance(). setTextViewFont(txt_fromDate, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance(). setTextViewFont(txt_toDate, Fonts.ASAP_MEDIUM, false);
    }

    private void initView() {
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        list_stopSales = (ListView) view.findViewById(R.id.list_stopSales);

        // The column labels live inside this included layout, so they are looked up within it
        // rather than from the root view.
        customListView = view.findViewById(R.id.layout_black_out_sales_custom_list);
        txt_roomType = (TextView) customListView.findViewById(R.id.txt_roomType);
        txt_fromDate = (TextView) customListView.findViewById(R.id.txt_fromDate);
        txt_toDate = (TextView) customListView.findViewById(R.id.txt_toDate);
    }
}
