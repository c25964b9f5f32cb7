/*
 * String ArrayAdapter whose filter ignores the typed constraint and passes back the full list it
 * was built with.
 */
package com.alderio.android.hotel.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class AdapterAutoComplete extends ArrayAdapter<String> {

	private ArrayList<String> arrayList;

	public AdapterAutoComplete(Context context, int resource, List<String> objects) {
		super(context, resource, objects);
		// The cast requires the caller to pass an ArrayList; any other List type throws
		// ClassCastException.
		arrayList = (ArrayList<String>)objects;
	}
	
	@NonNull
	@Override
	public Filter getFilter() {
		return new MyFilter();
	}
	
	private class MyFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			results.values = arrayList;
			results.count = arrayList.size();
			return results;
		}
		
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// An empty result invalidates the list; otherwise the returned list is stored and
			// observers are told to redraw.
			if (results.count == 0) {
				notifyDataSetInvalidated();
			} else {
				arrayList = (ArrayList<String>) results.values;
				notifyDataSetChanged();
			}
		}
	}
}
