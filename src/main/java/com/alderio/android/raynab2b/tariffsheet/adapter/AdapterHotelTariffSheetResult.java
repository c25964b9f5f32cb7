package com.alderio.android.raynab2b.tariffsheet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alderio.android.raynab2b.myprofile.adapter.AdapterMyProfile;

import java.util.ArrayList;

/**
 * The tabs of the hotel tariff sheet: the same titled pager as the profile's.
 */
public class AdapterHotelTariffSheetResult extends AdapterMyProfile {

    public AdapterHotelTariffSheetResult(FragmentManager fragmentManager, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fragmentManager, fragments, titles);
    }
}
