/*
 * Shows a tabbed ViewPager with a single "Activity" tab backed by an MPreferencesFragment created
 * with "1". Each view creation sets the shared initiateCallServer flag and clears
 * MPreferencesFragment.isSeTData. It then tells the shown page it is visible through imVisible,
 * passing a 1-based page number.
 */
package com.alderio.android.raynab2b.markup;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.raynab2b.myprofile.ParentFragmentCommunicator;
import com.alderio.android.raynab2b.myprofile.adapter.AdapterMyProfile;
import com.alderio.android.raynab2b.utils.Utils;

import java.util.ArrayList;

public class SetPreferencesFragment extends Fragment implements ParentFragmentCommunicator {
    private final String TAG = SetPreferencesFragment.class.getSimpleName();
    /**
     * Static, so the flag is shared by every instance and by any class that reads it. It is set to
     * true on each onCreateView and never reset in this class.
     */
    public static boolean initiateCallServer = false;
    private View view;
    private TextView txt_title;
    private ViewPager viewpager;
    private TabLayout tabLayout;

    public SetPreferencesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_set_preferences, container, false);
        Utils.overrideFonts(getActivity(), view);
        initiateCallServer = true;
        initView();
        return view;
    }

    private void initView() {
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        initViewPager();
    }

    private void initViewPager() {
        // Removes any tabs left from an earlier setup before the pager is attached again.
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }
        MPreferencesFragment mActivityFragment = MPreferencesFragment.newInstance("1");
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(mActivityFragment);
        ArrayList<String> stringList = new ArrayList<String>();
        stringList.add("Activity");
        // Tab titles come from stringList in step with fragmentList. Both lists must keep the same
        // length and order.
        final AdapterMyProfile viewPagerAdapter = new AdapterMyProfile(getChildFragmentManager(), fragmentList, stringList);
        viewpager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager, true);
        // With only one page, ViewPager clamps index 2 to the last page, index 0.
        viewpager.setCurrentItem(2);
        MPreferencesFragment.isSeTData = false;
        // The page-change listener is attached only after this call, so the first page gets its
        // imVisible(1) call here rather than from onPageSelected.
        MPreferencesFragment firstFragment = (MPreferencesFragment) viewPagerAdapter.getItem(0);
        firstFragment.imVisible(1);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MPreferencesFragment firstFragment = (MPreferencesFragment) viewPagerAdapter.getItem(position);
                // Adds 1 so the page number matches the 1-based value passed for the first page
                // above.
                firstFragment.imVisible(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void callParentMethodFromChild() {

    }
}
