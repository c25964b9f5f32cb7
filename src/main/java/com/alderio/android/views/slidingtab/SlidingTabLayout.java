/*
 * Builds one TextView per pager page inside TabStrip, an inner LinearLayout that draws the
 * indicator itself. setViewPager clears the old tabs and registers a listener that forwards scroll
 * position and offset to the strip. It then fills the strip from the adapter, so the pager needs
 * its adapter first. Tab clicks call setCurrentItem, which comes back through that same listener.
 * distributeEvenly is read only while tabs are built, so set it before setViewPager.
 */
package com.alderio.android.views.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager (its page titles), with a coloured strip under the
 * selected tab. Tapping a tab shows its page; swiping moves the strip.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Public and mutable, in dp; a change affects only tabs created afterwards.
     */
    public static int TAB_VIEW_PADDING_DIPS = 16;
    public static int TAB_VIEW_TEXT_SIZE_SP = 12;
    private static final int INDICATOR_HEIGHT_DIPS = 3;

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the scroll view's width when the tabs are narrower, which
        // weighted tabs need in order to share that space.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Colours cycle by tab index: with two colours, tab 2 reuses the first. Pass at least one
     * colour, because an empty array makes the modulo in onDraw divide by zero.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.indicatorColors = colors;
        tabStrip.invalidate();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setViewPager(ViewPager viewPager) {
        // Clearing first means a repeated call rebuilds the tabs instead of appending a second
        // set.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    tabStrip.onPageScrolled(position, positionOffset);
                }

                @Override
                public void onPageSelected(int position) {
                    // An offset of 0 snaps the indicator under the chosen tab, including after a
                    // tap that jumps several pages.
                    tabStrip.onPageScrolled(position, 0f);
                    View tab = tabStrip.getChildAt(position);
                    if (tab != null) {
                        // Brings the tab's left edge into view so the selected tab stays visible
                        // in a long row.
                        smoothScrollTo(tab.getLeft(), 0);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = createTabView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title gives an empty tab instead of a crash; upper-casing uses the default
            // locale.
            tab.setText(title == null ? "" : title.toString().toUpperCase());
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                // Width 0 with weight 1 lets LinearLayout split the strip's width equally among
                // the tabs.
                lp.width = 0;
                lp.weight = 1;
            }
            // The anonymous listener can capture only an effectively final local, so i is copied.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab);
        }
        // Marks the current page so the indicator shows before any scroll happens.
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
    }

    private TextView createTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Converts dp to px: 16 dp at density 2.0 gives 32 px on every side.
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int indicatorHeight;
        private int[] indicatorColors = {Color.DKGRAY};
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this the indicator would never draw.
            setWillNotDraw(false);
            indicatorHeight = (int) (INDICATOR_HEIGHT_DIPS * context.getResources().getDisplayMetrics().density);
        }

        /**
         * position is the left-hand page during a swipe, and positionOffset is its 0 to 1 progress
         * toward the next page.
         */
        void onPageScrolled(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selected = getChildAt(selectedPosition);
            if (selected == null) {
                return;
            }
            int left = selected.getLeft();
            int right = selected.getRight();
            View next = getChildAt(selectedPosition + 1);
            // The last tab has no next view, so the indicator stays under the selected tab.
            if (selectionOffset > 0f && next != null) {
                // Blends linearly between the two tabs: left edges 0 and 200 at offset 0.25 give
                // 0.25*200 + 0.75*0 = 50.
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
            }
            paint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
        }
    }
}
