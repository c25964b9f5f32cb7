package com.alderio.android.raynab2b.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alderio.android.raynab2b.myprofile.adapter.AdapterMyProfile;

import java.util.ArrayList;

/**
 * Pages of the home screen's offer tabs: the profile's titled pager, filled one fragment and its tab
 * title per banner type.
 */
public class AdapterViewPagerHome extends AdapterMyProfile {

    private final ArrayList<Fragment> fragmentList;
    private final ArrayList<String> fragmentTitleList;

    public AdapterViewPagerHome(FragmentManager fragmentManager) {
        this(fragmentManager, new ArrayList<Fragment>(), new ArrayList<String>());
    }

    private AdapterViewPagerHome(FragmentManager fragmentManager, ArrayList<Fragment> fragmentList, ArrayList<String> fragmentTitleList) {
        super(fragmentManager, fragmentList, fragmentTitleList);
        this.fragmentList = fragmentList;
        this.fragmentTitleList = fragmentTitleList;
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        fragmentTitleList.add(title);
    }
}
