/*
 * Feeds a ListView with one row per currency, showing its full name, symbol and short code. The
 * rows come from the list the activity passes in, which is held by reference.
 */
package com.alderio.android.currency;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.raynab2b.currency.setter.SetterCurrencyListResponse;

import java.util.ArrayList;

public class RaynaCurrencyListAdapter extends BaseAdapter {
    Context context;

    /**
     * This is the same list object the activity indexes on click, so row positions match list
     * positions.
     */
    private ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses;

    public RaynaCurrencyListAdapter(Context context, ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses) {
        this.context = context;
        this.setterCurrencyListResponses = setterCurrencyListResponses;
    }

    @Override
    public int getCount() {
        return setterCurrencyListResponses.size();
    }

    /**
     * getItem returns null and getItemId returns 0, so click handling works from the position
     * alone.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused and a row is inflated only when none is given. All three texts
        // are set on every call, so a reused row never shows values left from another currency.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.currency_list_layout, null);
        }

        TextView currencyTitle = (TextView) convertView.findViewById(R.id.currency_title);
        currencyTitle.setText(setterCurrencyListResponses.get(position).getCurrencyFullName());
        TextView currencySymbol = (TextView) convertView.findViewById(R.id.currency_symbol);
        currencySymbol.setText(setterCurrencyListResponses.get(position).getCurrencySymbol());
        TextView currencyAbbrevation = (TextView) convertView.findViewById(R.id.currency_abbrevations);
        currencyAbbrevation.setText(setterCurrencyListResponses.get(position).getCurrencyShortname());
        return convertView;
    }
}
