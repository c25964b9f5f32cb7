/*
 * Adds horizontal gaps between RecyclerView items, given in dp and converted with
 * RaynaUtils.dpToPx. Every item gets a gap on its right. The item at adapter position 0 also gets
 * an equal gap on its left, so with spacing 10 it has dpToPx(10) on both sides.
 */
package com.alderio.android.tourmodule.categories.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alderio.android.Utils.RaynaUtils;

public class RecyclerViewListSeparator extends RecyclerView.ItemDecoration {


    private  int spacing;

    public RecyclerViewListSeparator( int spacing){
        this.spacing=spacing;
    }

    @Override
    public void getItemOffsets( Rect outRect,  View view,
                               RecyclerView parent, RecyclerView.State state) {

        // A holder that is being removed reports NO_POSITION (-1), so it falls into the
        // right-gap-only case.
        int itemPosition = parent.getChildViewHolder(view).getAdapterPosition();
        // the first item also gets spacing on its left side
        if(itemPosition==0){
            outRect.set(RaynaUtils.dpToPx(spacing),0,RaynaUtils.dpToPx(spacing),0);
        }else {
            outRect.set(0, 0, RaynaUtils.dpToPx(spacing), 0);
        }


    }
}
