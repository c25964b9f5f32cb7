/*
 * Feeds a view pager from two parallel lists given by the caller. The fragment at each index is
 * the page, and the string at the same index is its tab title. The page count comes from the
 * fragment list alone.
 */
package com.alderio.android.raynab2b.myprofile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class AdapterMyProfile extends FragmentPagerAdapter
{
    ArrayList<Fragment> mArrayList;
    ArrayList<String> mTitleList;
    public AdapterMyProfile(FragmentManager mFragmentManager, ArrayList<Fragment> mlArrayList, ArrayList<String> mlTitleList)
    {
        super(mFragmentManager);
        mArrayList = mlArrayList;
        mTitleList = mlTitleList;
    }

    @Override
    public Fragment getItem(int position)
    {
        return mArrayList.get(position);
    }

    @Override
    public int getCount()
    {
        return mArrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // The title list must hold at least as many entries as the fragment list, or asking for
        // the last titles throws.
        return mTitleList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        super.destroyItem(container, position, object);
    }
}
