/*
 * Reuses the platform simple_list_item_1 row and overwrites its text with each destination's
 * getName, instead of the item's toString that ArrayAdapter would otherwise show.
 */
package com.alderio.android.hotel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alderio.android.hotel.setters.SetterDestination;

import java.util.List;

/**
 * The hotel destination list: one row per destination, showing its name.
 */
public class AdapterSearchDestination extends ArrayAdapter<SetterDestination> {

    public AdapterSearchDestination(Context context, List<SetterDestination> destinations) {
        super(context, android.R.layout.simple_list_item_1, destinations);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        // Throws if the item at this position is null.
        textView.setText(getItem(position).getName());
        return textView;
    }
}
