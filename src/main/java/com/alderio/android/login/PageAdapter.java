/*
 * Feeds a fixed list of fragments to a ViewPager: the pager asks getCount for the page count,
 * getItem for the fragment at a position, and getPageTitle for its label.
 */
package com.alderio.android.login;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * Pager adapter for the login and sign-up pages; the titles are optional.
 */
public class PageAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Fragment> fragments;
    private final String[] titles;

    public PageAdapter(FragmentManager fm, Context context, String[] titles, ViewPager viewPager, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without a titles array every title is null; with one, it needs an entry for every
        // fragment, or the later pages throw ArrayIndexOutOfBoundsException.
        return titles == null ? null : titles[position];
    }
}
