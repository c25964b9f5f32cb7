package com.alderio.android.visamodule.visaadapters;

import android.content.Context;

import com.alderio.android.Adapters.InquireNowAdapter;

import java.util.ArrayList;

/**
 * Country names for the grid of a visa's description section, one name a row as the project's
 * plain string list shows it.
 */
public class AdapterVisaCountryList extends InquireNowAdapter {

    public AdapterVisaCountryList(Context context, ArrayList<String> countries) {
        super(context, countries);
    }
}
