package com.alderio.android.raynab2b.myreport.adapter;

import android.support.v4.app.FragmentManager;

import com.alderio.android.raynab2b.adapter.AdapterViewPagerHome;

/**
 * Tab pages of the report, tariff sheet, terms and wish list screens: the same titled pager as the home screen's.
 */
public class AdapterViewPagerMyReport extends AdapterViewPagerHome {

    public AdapterViewPagerMyReport(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
