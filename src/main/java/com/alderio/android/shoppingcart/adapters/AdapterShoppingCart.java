/*
 * Supplies the shopping cart's tab pages from a fragment list the caller hands in, and records
 * each fragment the pager actually creates so callers can reach a live page later. instantiateItem
 * records both the tag and the instance for a position. destroyItem drops only the instance, and
 * getFragment looks a page up by its recorded tag through the fragment manager before falling back
 * to the stored instance. getItemPosition keeps the pages whose fragment is still in the list and
 * tells the pager to drop the rest, so after the list changes a caller runs updatePager to rebuild
 * the tabs.
 */
package com.alderio.android.shoppingcart.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.alderio.android.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.alderio.android.shoppingcart.fragments.FragmentHotelShoppingCart;
import com.alderio.android.shoppingcart.fragments.FragmentTourShopingCart;
import com.alderio.android.shoppingcart.fragments.FragmentVisaShoppingCart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Pager adapter for the shopping cart tabs.
 */
public class AdapterShoppingCart extends FragmentStatePagerAdapter {

    /**
     * The caller's list is kept, not copied; getItem, getCount, getItemPosition and getPageTitle
     * all read it, so edits to it take effect after updatePager.
     */
    private ArrayList<Fragment> listFragment;
    private FragmentManager mFragmentManager;
    /**
     * Tags are kept after destroyItem, so a destroyed position can still be looked up through the
     * fragment manager.
     */
    private Map<Integer, String> mFragmentTags;
    private Map<Integer, Fragment> mFragments;
    public AdapterShoppingCart(FragmentManager fm, ArrayList<Fragment> listFragment) {
        super(fm);
        mFragmentManager = fm;
        mFragmentTags = new HashMap<>();
        mFragments = new HashMap<>();
        this.listFragment = listFragment;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a restored fragment instead of calling getItem, so the tag
        // and instance are taken from its result rather than from listFragment.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            mFragmentTags.put(position, tag);
            mFragments.put(position, f);
        }
        return obj;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        mFragments.remove(position);
    }
    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }
    @Override
    public int getCount() {
        return listFragment.size();
    }
    /**
     * POSITION_NONE for a fragment no longer in listFragment makes notifyDataSetChanged remove
     * that page; fragments still listed keep their page.
     */
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        if (listFragment.contains(fragment)) {
            return POSITION_UNCHANGED;
        } else {
            return POSITION_NONE;
        }
    }

    /**
     * Returns null for a position that was never instantiated or has since been destroyed.
     */
    public Fragment getFragment(int position) {
        String tag = mFragmentTags.get(position);
        if (tag == null) {
            return mFragments.get(position);
        }
        return mFragmentManager.findFragmentByTag(tag);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        Log.d("non_refundable_diloug","fragment name:"+listFragment.get(position).getClass().getName());
        // The title is chosen by whether the page's class name contains one of four cart fragment
        // class names; e.g. a FragmentHotelShoppingCart gives "Hotel", and any other class gives a
        // null title.
        if(listFragment.get(position).getClass().getName().contains(FragmentTourShopingCart.class.getName())){
            return "Activities";
        }else if (listFragment.get(position).getClass().getName().contains(FragmentVisaShoppingCart.class.getName())){
            return "Visa";
        }else if (listFragment.get(position).getClass().getName().contains(FragmentHotelShoppingCart.class.getName())){
            return "Hotel";
        }else if (listFragment.get(position).getClass().getName().contains(FragmentHolidayShoppingCart.class.getName())){
            return "Holiday";
        }else{
            return null;
        }
    }

    public void updatePager(){

        notifyDataSetChanged();
    }


}
