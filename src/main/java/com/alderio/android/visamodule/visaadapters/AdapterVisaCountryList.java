package com.alderio.android.visamodule.visaadapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;

import java.util.ArrayList;

/**
 * Country names for the grid of a visa's description section.
 */
public class AdapterVisaCountryList extends BaseAdapter {

    private Context context;
    private ArrayList<String> countries;

    public AdapterVisaCountryList(Context context, ArrayList<String> countries) {
        this.context = context;
        this.countries = countries;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.spinner_natinality_item, null);
        }
        ((TextView) convertView.findViewById(R.id.txtNationality)).setText(countries.get(position));
        return convertView;
    }
}
