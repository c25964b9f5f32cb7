/*
 * Adapter that feeds a list of EmailSetterFlyer rows to a list view, each row showing a drawable
 * and a title. getCount and getItem read the list passed to the constructor, the row id is the
 * position itself, and getView reuses recycled rows through a holder kept in each view's tag.
 */
package com.alderio.android.email_flyer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;

import java.util.List;

public class AdapterEmailFlyer extends BaseAdapter {

    private Context context;
    private List<EmailSetterFlyer> emailSetterFlyers;

    public AdapterEmailFlyer(Context context, List<EmailSetterFlyer> emailSetterFlyers) {
        this.context = context;
        this.emailSetterFlyers = emailSetterFlyers;

    }

    @Override
    public int getCount() {
        return emailSetterFlyers.size();
    }

    @Override
    public Object getItem(int position) {
        return emailSetterFlyers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null convertView means there is no recycled row, so a new one is inflated and its child
     * lookups are cached in a Holder tag; otherwise the cached Holder is read back and
     * findViewById is skipped.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.email_flyer_adapter, null);
            holder = new Holder();

            holder.baner_id = (ImageView) convertView.findViewById(R.id.baner_id);
            holder.title_id = (TextView) convertView.findViewById(R.id.title_id);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        // getImage returns an Integer drawable id that is unboxed here, so a null image throws.
        holder.baner_id.setImageResource(emailSetterFlyers.get(position).getImage());
        holder.title_id.setText(emailSetterFlyers.get(position).getTitleName());


        return convertView;
    }

    private class Holder {
        ImageView baner_id;
        TextView title_id;
    }
}
