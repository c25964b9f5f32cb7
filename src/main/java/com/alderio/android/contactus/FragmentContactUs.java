/*
 * Fragment that declares fields for a view, a title, a view pager and a tab layout. It overrides
 * no lifecycle methods, so those fields are never assigned and stay null.
 */
package com.alderio.android.contactus;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

public class FragmentContactUs extends Fragment {

    private View view;
    private TextView titleTV;

    private ViewPager reportViewPager;
    private TabLayout reportTabLayout;
}
