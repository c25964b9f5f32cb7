/*
 * Adds spacing to RecyclerView items in cycles of three adapter positions: every item gets bottom
 * space, and the first two positions of each cycle get side space.
 */
package com.alderio.android.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ITemSpacingDecoratorHome extends RecyclerView.ItemDecoration {

    private final int mVerticalSpaceHeight;
    private final int mHorizontalSpaceWidth;

    public ITemSpacingDecoratorHome(int mVerticalSpaceHeight, int horizontalSpaceWidth) {
        this.mVerticalSpaceHeight = mVerticalSpaceHeight;
        this.mHorizontalSpaceWidth = horizontalSpaceWidth;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


        outRect.bottom = mVerticalSpaceHeight;

        // Position mod 3 picks the side: 0, 3, 6 get right space, 1, 4, 7 get left space, and 2,
        // 5, 8 get none; NO_POSITION (-1) gives -1 and matches neither.
        if ((parent.getChildViewHolder(view).getAdapterPosition() % 3)==0){

            outRect.right= mHorizontalSpaceWidth;

        }

        if ((parent.getChildViewHolder(view).getAdapterPosition() % 3)==1){
            outRect.left= mHorizontalSpaceWidth;
        }
    }
}
