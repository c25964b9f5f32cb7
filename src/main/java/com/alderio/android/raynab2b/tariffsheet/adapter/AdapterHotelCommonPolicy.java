/*
 * A ListView adapter for HotelCommonPolicy entries. Each row shows a policy name above its
 * management text. Both strings are parsed as HTML, so tags in the data are rendered as styled
 * text rather than shown literally. Rows follow the same recycling pattern as the other list
 * adapters: inflate and tag a Viewholder when no view is offered, otherwise reuse the tag. The
 * list passed to the constructor is kept and indexed by position on each call.
 */
package com.alderio.android.raynab2b.tariffsheet.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.tariffsheet.setter.HotelCommonPolicy;

import java.util.List;

public class AdapterHotelCommonPolicy extends BaseAdapter {
    private List<HotelCommonPolicy> arrayList;
    private  Context context;
    public AdapterHotelCommonPolicy(Context context, List<HotelCommonPolicy> hotelCommonPolicyArray) {
        this.arrayList = hotelCommonPolicyArray;
        this.context= context;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    /**
     * Caches the name and text views so recycled rows skip findViewById.
     */
    private class Viewholder {
        private TextView txt_policyName,txt_policyName_value;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholder viewholder;
        if (convertView == null) {
            viewholder = new Viewholder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_hotel_common_policy_details, parent, false);
            viewholder.txt_policyName=(TextView)convertView.findViewById(R.id.txt_policyName);
            viewholder.txt_policyName_value=(TextView)convertView.findViewById(R.id.txt_policyName_value);

            convertView.setTag(viewholder);

        } else {
            viewholder = (Viewholder) convertView.getTag();
        }
        // The name uses ASAP_MEDIUM and the text ASAP_REGULAR, reapplied on every bind for recycled rows.
        Fonts.getInstance().setTextViewFont(viewholder.txt_policyName, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(viewholder.txt_policyName_value, Fonts.ASAP_REGULAR, false);


        // From API 24 the two-argument fromHtml is used, and FROM_HTML_MODE_LEGACY keeps the
        // parsing the same as the older one-argument call used below. For example, "<b>Pets</b>"
        // displays as a bold "Pets" on either path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewholder.txt_policyName.setText(Html.fromHtml(arrayList.get(position).getCommonPolicyName(), Html.FROM_HTML_MODE_LEGACY));
        }  else {
            viewholder.txt_policyName.setText(Html.fromHtml(arrayList.get(position).getCommonPolicyName()));
        }



        // The same version split applies to the management text, so both fields render HTML in the
        // same way on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewholder.txt_policyName_value.setText(Html.fromHtml(arrayList.get(position).getCommonPolicyManagementText(), Html.FROM_HTML_MODE_LEGACY));
        }  else {
            viewholder.txt_policyName_value.setText(Html.fromHtml(arrayList.get(position).getCommonPolicyManagementText()));
        }


        return convertView;
    }

}
