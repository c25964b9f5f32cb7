/*
 * Binds each SetterAboutUs to a terms_row layout with a title and a description, recycling rows
 * through a ViewHolder kept in the view's tag. The list passed in is held by reference, and its
 * size drives getCount.
 */
package com.alderio.android.aboutus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.aboutus.setter.SetterAboutUs;
import com.alderio.android.font.Fonts;

import java.util.ArrayList;

public class AdapterAboutUs extends BaseAdapter {

    private Context context;
    private ArrayList<SetterAboutUs> list;

    public AdapterAboutUs(Context context, ArrayList<SetterAboutUs> list) {
	this.context = context;
	this.list = list;
    }

    @Override
    public int getCount() {
	return list.size();
    }

    @Override
    public Object getItem(int position) {
	return list.get(position);
    }

    @Override
    public long getItemId(int position) {
	// The row position is used as the id.
	return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

	ViewHolder viewHolder = null;
	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// A new row is inflated only when the ListView has no recycled view to offer; the holder is
	// stored in the tag so later calls skip findViewById.
	if (view == null) {
	    viewHolder = new ViewHolder();
	    view = inflater.inflate(R.layout.terms_row, parent, false);
	    view.setTag(viewHolder);
	    viewHolder.titleTextView = (TextView) view.findViewById(R.id.terms_title_text);
	    viewHolder.descrText = (TextView) view.findViewById(R.id.terms_desc_text);

	} else {
	    viewHolder = (ViewHolder) view.getTag();
	}

	// An empty title hides the title view; the else branch sets it visible again because a
	// recycled row may have been hidden for an earlier item.
	if (list.get(position).getTitle().equalsIgnoreCase(""))
	    viewHolder.titleTextView.setVisibility(View.GONE);
	else {
	    viewHolder.titleTextView.setVisibility(View.VISIBLE);
	    viewHolder.titleTextView.setText(list.get(position).getTitle());
	}
	viewHolder.descrText.setText(list.get(position).getDescription());

	Fonts.getInstance().setTextViewFont(viewHolder.descrText, Fonts.ASAP_REGULAR);
	Fonts.getInstance().setTextViewFont(viewHolder.titleTextView, Fonts.ASAP_MEDIUM);

	return view;
    }

    private class ViewHolder {
	private TextView titleTextView, descrText;
    }

}
