/*
 * Feeds a grid from an array of drawable ids. The count is the array length, and each cell shows
 * the logo at its position.
 */
package com.alderio.android.raynab2b.raynagroupcompany.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alderio.android.R;

/**
 * Grid cells of the group company screen: one logo (a drawable resource id) each.
 */
public class AdapterRaynaGroupCompany extends BaseAdapter {

    private Context context;
    private Integer[] imageIDs;

    public AdapterRaynaGroupCompany(Context context, Integer[] imageIDs) {
        this.context = context;
        this.imageIDs = imageIDs;
    }

    @Override
    public int getCount() {
        return imageIDs.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the boxed resource id itself, and the item id below is just the position.
        return imageIDs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and only its image is replaced.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_grid_item_group_company, null);
        }
        ImageView logoIV = (ImageView) convertView.findViewById(R.id.company_logo_iv);
        // Unboxing the Integer means every array entry must be non-null.
        logoIV.setImageResource(imageIDs[position]);
        return convertView;
    }
}
