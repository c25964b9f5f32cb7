/*
 * Adds fixed pixel gaps between offer grid cards: a bottom gap under every card, and a right gap
 * only on the card at position % 3 == 1, which is the left card of each half-width pair.
 */
package com.alderio.android.raynab2b.offer.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int mVerticalSpaceHeight;
    private final int mHorizontalSpaceWidth;

    public ItemSpacingDecoration(int mVerticalSpaceHeight, int mHorizontalSpaceWidth) {
        this.mVerticalSpaceHeight = mVerticalSpaceHeight;
        this.mHorizontalSpaceWidth = mHorizontalSpaceWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.bottom = mVerticalSpaceHeight;

        // Positions 1, 4 and 7 get the right gap; full-width cards and right-hand cards get none.
        if(parent.getChildViewHolder(view).getAdapterPosition() % 3 == 1)
        {
            outRect.right = mHorizontalSpaceWidth ;
        }
    }
}
