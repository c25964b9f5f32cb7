/*
 * Shows Listofvisa countries in visa_country_row rows, each name in the ASAP medium font. A tap
 * hands the choice on in two ways. It stores the row's Listofvisa in the VisaModel singleton,
 * where later visa screens can read it. It also starts VisaDetailActivity with the country name
 * and the row index as intent extras.
 */
package com.alderio.android.visamodule.visaadapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.visamodule.VisaDetailActivity;
import com.alderio.android.visamodule.VisaModel;
import com.alderio.android.visamodule.visasetter.Listofvisa;

import java.util.ArrayList;

/**
 * The visa countries, one a row. Tapping a row makes it the current visa country and opens its
 * visa types.
 */
public class AdapterVisaActivity extends BaseAdapter {

    private Context context;
    /**
     * Caller's list kept by reference; setData swaps it and redraws, and a null list makes
     * getCount throw.
     */
    private ArrayList<Listofvisa> list;

    public AdapterVisaActivity(Context context, ArrayList<Listofvisa> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(ArrayList<Listofvisa> list) {
        this.list = list;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.visa_country_row, null);
        }
        TextView countryName = (TextView) convertView.findViewById(R.id.visa_country_name);
        Fonts.getInstance().setTextViewFont(countryName, Fonts.ASAP_MEDIUM);
        countryName.setText(list.get(position).getCountryName());
        // A new listener is set on every bind, replacing any left on a recycled row. The position
        // it captures is why the parameter is final. The list itself is read when the tap happens,
        // so after setData the tap uses the current list at that index.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the activity is started, so the current country is already set
                // when VisaDetailActivity and the screens after it run.
                VisaModel.getInstance().setCurrentVisaCountry(list.get(position));
                Intent intent = new Intent(context, VisaDetailActivity.class);
                intent.putExtra("VISA_CATEGORY_NAME", list.get(position).getCountryName());
                // POSITION is the row's index in the list as it was when the row was bound.
                intent.putExtra("POSITION", position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
