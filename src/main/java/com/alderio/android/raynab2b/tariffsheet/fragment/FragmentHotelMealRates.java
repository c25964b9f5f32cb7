/*
 * Builds the meal rates table from the stored tariff result, using the row helpers of
 * FragmentHotelRoomRates. It adds one header row, then one row for each weekday meal plan rate and
 * each weekend meal plan rate. The shape of the header depends on whether the first hotel setting
 * marks the hotel as slab-wise.
 */
package com.alderio.android.raynab2b.tariffsheet.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.alderio.android.R;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelTariffResult;
import com.alderio.android.raynab2b.tariffsheet.setter.HotelMealRateWeek;
import com.alderio.android.raynab2b.tariffsheet.setter.HotelMealRateWeekend;
import com.alderio.android.raynab2b.tariffsheet.setter.TariffList;

import java.util.ArrayList;
import java.util.List;

/**
 * The meal rates of the hotel tariff sheet: a row a meal plan, weekdays then weekends, a column a meal type
 * (and rate slab, when the hotel prices meals slab-wise).
 */
public class FragmentHotelMealRates extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_hotel_rates, container, false);
        TariffList tariffList = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList();
        TableLayout table = (TableLayout) view.findViewById(R.id.tblLay_rates);
        List<String> header = new ArrayList<>();
        header.add("Meal plan");
        if (tariffList.getHotelMealType() != null) {
            // The match ignores case, and a missing or empty setting list counts as not slab-wise.
            boolean slabWise = tariffList.getHotelSetting() != null && !tariffList.getHotelSetting().isEmpty()
                    && "SlabWise".equalsIgnoreCase(tariffList.getHotelSetting().get(0).getSlabWise());
            // The columns are slabs times meal types, slab by slab. For example, 2 slabs and 3
            // meal types give 6 columns plus the Meal plan column. When the hotel is not slab-wise
            // the outer loop runs once, giving 3. The slab list must be non-null whenever the
            // hotel is slab-wise.
            for (int i = 0; i < (slabWise ? tariffList.getHotelMealRateSlabs().size() : 1); i++) {
                for (int j = 0; j < tariffList.getHotelMealType().size(); j++) {
                    header.add((slabWise ? tariffList.getHotelMealRateSlabs().get(i).getSlabPeriod() + "\n" : "") + tariffList.getHotelMealType().get(j).getMealType());
                }
            }
        }
        // The header row is always added, so the table holds at least one child.
        FragmentHotelRoomRates.addRow(table, header);
        if (tariffList.getHotelMealRateWeek() != null) {
            for (HotelMealRateWeek rate : tariffList.getHotelMealRateWeek()) {
                FragmentHotelRoomRates.addRow(table, FragmentHotelRoomRates.row(rate.getMealPlanName() + " (" + getString(R.string.week) + ")", rate.getMealRateArrayList()));
            }
        }
        if (tariffList.getHotelMealRateWeekend() != null) {
            for (HotelMealRateWeekend rate : tariffList.getHotelMealRateWeekend()) {
                FragmentHotelRoomRates.addRow(table, FragmentHotelRoomRates.row(rate.getMealPlanName() + " (weekend)", rate.getMealRateWeekendArrayList()));
            }
        }
        // A single child means only the header was added, so no rates came back.
        if (table.getChildCount() == 1) {
            view.findViewById(R.id.no_records_tv).setVisibility(View.VISIBLE);
        }
        return view;
    }
}
