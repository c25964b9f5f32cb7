/*
 * Makes a ViewPager as tall as its first child when its height is not fixed. onMeasure lets the
 * pager measure itself for its width, measures child 0 with the same specs, then measureHeight
 * picks the height from the spec mode.
 */
package com.alderio.android.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so getMeasuredWidth below holds the pager's own width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the first child counts; the heights of other pages are ignored.
        View child = getChildAt(0);
        if (child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec);

        }

        int h = measureHeight(heightMeasureSpec, child);
        int w = getMeasuredWidth();

        setMeasuredDimension(w, h);

    }

    private int measureHeight(int measureSpec, View view) {
        int result;
        int heightMode = MeasureSpec.getMode(measureSpec);
        int heightSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY keeps the given size; AT_MOST caps the child height, e.g. a limit of 800 with a
        // 500 child gives 500 and with a 900 child gives 800; UNSPECIFIED takes the child height,
        // and no child gives 0.
        if (heightMode == MeasureSpec.EXACTLY) {
            result = heightSize;
        } else {
            int h = 0;
            if (view != null) {
                h = view.getMeasuredHeight();
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                result = Math.min(h, heightSize);
            } else {
                result = h;
            }
        }

        return result;
    }
}
