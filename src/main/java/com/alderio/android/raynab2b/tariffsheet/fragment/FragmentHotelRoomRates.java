/*
 * Builds the room rates table from the stored tariff result: a header of slab and board basis
 * columns, then one row for each weekday and each weekend room rate. Its two static helpers, row
 * and addRow, are also used by the meal rate and extra bed fragments, so changing them changes all
 * three tables.
 */
package com.alderio.android.raynab2b.tariffsheet.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelTariffResult;
import com.alderio.android.raynab2b.tariffsheet.setter.HotelRateWeek;
import com.alderio.android.raynab2b.tariffsheet.setter.HotelRateWeekend;
import com.alderio.android.raynab2b.tariffsheet.setter.TariffList;

import java.util.ArrayList;
import java.util.List;

/**
 * The room rates of the hotel tariff sheet: a row a room type, weekdays then weekends, a column a rate slab
 * and board basis.
 */
public class FragmentHotelRoomRates extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_hotel_rates, container, false);
        TariffList tariffList = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList();
        TableLayout table = (TableLayout) view.findViewById(R.id.tblLay_rates);
        List<String> header = new ArrayList<>();
        header.add(getString(R.string.room_type));
        // Both lists are needed for the rate columns, and if either is null the header holds only
        // the room type cell.
        if (tariffList.getHotelRateSlabs() != null && tariffList.getHotelBoardBasis() != null) {
            // Example: 2 slabs and 2 board bases give 4 columns, ordered slab by slab, each
            // labelled with the slab period over the board basis.
            for (int i = 0; i < tariffList.getHotelRateSlabs().size(); i++) {
                for (int j = 0; j < tariffList.getHotelBoardBasis().size(); j++) {
                    header.add(tariffList.getHotelRateSlabs().get(i).getSlabPeriod() + "\n" + tariffList.getHotelBoardBasis().get(j).getBoardBasis());
                }
            }
        }
        addRow(table, header);
        if (tariffList.getHotelRateWeek() != null) {
            for (HotelRateWeek rate : tariffList.getHotelRateWeek()) {
                addRow(table, row(rate.getRoomTypeName() + " (" + getString(R.string.week) + ")", rate.getRoomRateArrayList()));
            }
        }
        if (tariffList.getHotelRateWeekend() != null) {
            for (HotelRateWeekend rate : tariffList.getHotelRateWeekend()) {
                addRow(table, row(rate.getRoomTypeName() + " (weekend)", rate.getRoomRateWeekendArrayList()));
            }
        }
        // If only the header row is present, no weekday or weekend rates came back.
        if (table.getChildCount() == 1) {
            view.findViewById(R.id.no_records_tv).setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Returns the name cell followed by each value as text. A null list gives a row with only the
     * name, and a null value becomes the text null.
     */
    static List<String> row(String name, List<?> values) {
        List<String> cells = new ArrayList<>();
        cells.add(name);
        if (values != null) {
            for (Object value : values) {
                cells.add(String.valueOf(value));
            }
        }
        return cells;
    }

    /** Adds one row of cells to a rates table. */
    static void addRow(TableLayout table, List<String> cells) {
        TableRow tableRow = new TableRow(table.getContext());
        for (String cell : cells) {
            TextView tv = new TextView(table.getContext());
            // setPadding takes pixels, so the padding does not scale with screen density.
            tv.setPadding(8, 8, 8, 8);
            tv.setText(cell);
            Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
            tableRow.addView(tv);
        }
        table.addView(tableRow);
    }
}
