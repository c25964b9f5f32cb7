/*
 * Shows terms as list rows, taking each row's title from one list and its description from a
 * second list at the same position. Row views are inflated once and recycled through a holder kept
 * in the view's tag, and the first row hides its title.
 */
package com.alderio.android.checkoutpackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;

import java.util.ArrayList;

public class PackageTermsAdapter extends BaseAdapter
{

    private LayoutInflater mInflater;
    private ArrayList<String> list, descList;

    private Context context;

    /**
     * The row count follows list, so listDesc needs at least as many entries or getView throws at
     * the missing index; both lists are kept by reference.
     */
    public PackageTermsAdapter(Context context, ArrayList<String> list, ArrayList<String> listDesc)
    {
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.list = list;
        this.descList = listDesc;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            // Creates a ViewHolder and store references to the two children views
            // we want to bind data to.
            convertView = mInflater.inflate(R.layout.pckg_terms_row, parent, false);
            // Bind the data efficiently with the holder.
            convertView.setTag(holder);

            // Looked up once per inflated view and kept in the holder, so recycled rows skip
            // findViewById.
            holder.titleTextView = (TextView) convertView.findViewById(R.id.terms_title_text);
            holder.descrText = (TextView) convertView.findViewById(R.id.terms_desc_text);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set both ways because a recycled view may come from row 0 with its title
        // hidden.
        if (position == 0)
        {
            holder.titleTextView.setVisibility(View.GONE);
        }
        else
        {
            holder.titleTextView.setVisibility(View.VISIBLE);
        }
        // The title text is still set on row 0 even though it is not shown there.
        holder.titleTextView.setText(list.get(position));
        holder.descrText.setText(descList.get(position));
        return convertView;
    }

    private class ViewHolder
    {
        private TextView titleTextView, descrText;
    }
}
