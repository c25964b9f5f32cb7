/*
 * Lists terms and conditions as rows of a title and a description, both in the ASAP medium font.
 * Row views are recycled through a holder stored as the view tag, and a row hides its title when
 * the title text is empty.
 */
package com.alderio.android.checkout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.checkout.setters.SetterTermsAndConditions;
import com.alderio.android.font.Fonts;

import java.util.ArrayList;

public class TermsAdapter extends BaseAdapter {

    private ArrayList<SetterTermsAndConditions> setterTermsAndConditionsArrayList;
    private Context context;
    private LayoutInflater mInflater;

    public TermsAdapter(Context context, ArrayList<SetterTermsAndConditions> terms) {
        super();
        // The inflater is obtained once here and reused for every new row.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        setterTermsAndConditionsArrayList = terms;
    }

    @Override
    public int getCount() {
        return setterTermsAndConditionsArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with the parent so layout parameters apply but not attached, because the
            // list view attaches rows itself.
            convertView = mInflater.inflate(R.layout.terms_row, parent, false);
            convertView.setTag(viewHolder);

            viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.terms_title_text);
            viewHolder.descrText = (TextView) convertView.findViewById(R.id.terms_desc_text);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row may still carry the hidden
        // state of an earlier item; the title getter must not return null.
        if (setterTermsAndConditionsArrayList.get(position).getTermsAndConditionTittle().equalsIgnoreCase("")) {
            viewHolder.titleTextView.setVisibility(View.GONE);
        } else {
            viewHolder.titleTextView.setVisibility(View.VISIBLE);
        }
        viewHolder.titleTextView
                .setText(setterTermsAndConditionsArrayList.get(position).getTermsAndConditionTittle());

        viewHolder.descrText
                .setText(setterTermsAndConditionsArrayList.get(position).getTermsAndConditionDescription());
        // Fonts are applied on every bind, including recycled rows.
        Fonts.getInstance().setTextViewFont(viewHolder.titleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.descrText, Fonts.ASAP_MEDIUM);
        return convertView;
    }

    private class ViewHolder {
        private TextView titleTextView;
        private TextView descrText;
    }
}
