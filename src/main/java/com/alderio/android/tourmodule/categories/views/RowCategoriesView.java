/*
 * A row view for one tour category. It inflates view_rowcategoryview into itself, styles the
 * category name and see-all labels, and sets up a horizontal RecyclerView whose items are spaced
 * by RecyclerViewListSeparator. Callers then give that list either a tour adapter or a combo
 * adapter. Both setters target the same RecyclerView, so a later call replaces the adapter set by
 * an earlier one.
 */
package com.alderio.android.tourmodule.categories.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.tourmodule.categories.AdapterHorizontaTours;
import com.alderio.android.tourmodule.categories.AdapterHorizontalTourCombo;

public class RowCategoriesView extends FrameLayout {


    public RowCategoriesView(Context context) {
        super(context);
        initializeView(context);
    }

    private void initializeView(Context context)
    {
        LayoutInflater layoutInflater=LayoutInflater.from(context);

        // Passing this as the root attaches the inflated layout directly under this FrameLayout,
        // so the findViewById calls below resolve against it.
        layoutInflater.inflate(R.layout.view_rowcategoryview,this);
        TextView txtCategoryName=(TextView)findViewById(R.id.txtCategoryName);
        Fonts.getInstance().setTextViewFont(txtCategoryName,Fonts.ASAP_MEDIUM);
        TextView txtCategorySeeAll=(TextView)findViewById(R.id.txtCategorySeeAll);
        Fonts.getInstance().setTextViewFont(txtCategorySeeAll,Fonts.MUSEO_3);

        RecyclerView recyclerView= ((RecyclerView) findViewById(R.id.recyclerViewHorizontal));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) findViewById(R.id.recyclerViewHorizontal)).addItemDecoration(new RecyclerViewListSeparator(10));

    }



    public void setAdapter(AdapterHorizontaTours adapterHorizontalTours)
    {
        ((RecyclerView) findViewById(R.id.recyclerViewHorizontal)).setAdapter(adapterHorizontalTours);
    }
    public void setAdapterCombo(AdapterHorizontalTourCombo adapterHorizontalTourCombo)
    {
        ((RecyclerView) findViewById(R.id.recyclerViewHorizontal)).setAdapter(adapterHorizontalTourCombo);
    }
}
