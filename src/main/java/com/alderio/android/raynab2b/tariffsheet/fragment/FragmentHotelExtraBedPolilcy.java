/*
 * Shows the extra bed policy as a one-cell row of the shared rates table, or shows the no-records
 * text when there is no policy.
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
import com.alderio.android.raynab2b.tariffsheet.setter.TariffList;

import java.util.Collections;

/**
 * The extra bed policy of the hotel tariff sheet, from the hotel's settings.
 */
public class FragmentHotelExtraBedPolilcy extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_hotel_rates, container, false);
        // The tariff result must already be stored in the model, or this lookup fails.
        TariffList tariffList = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList();
        // Only the first hotel setting is read. An empty or missing list, or a null policy, falls
        // through to the no-records text.
        if (tariffList.getHotelSetting() != null && !tariffList.getHotelSetting().isEmpty()
                && tariffList.getHotelSetting().get(0).getExtraBedPolicy() != null) {
            // The single policy text goes through the same row builder as the rate tables.
            FragmentHotelRoomRates.addRow((TableLayout) view.findViewById(R.id.tblLay_rates),
                    Collections.singletonList(tariffList.getHotelSetting().get(0).getExtraBedPolicy()));
        } else {
            view.findViewById(R.id.no_records_tv).setVisibility(View.VISIBLE);
        }
        return view;
    }
}
