/*
 * Binds a list of SetterPrivacyPolicy items to list rows, each showing an optional title and a
 * description. getView reuses recycled rows through a ViewHolder stored as the row's tag, so the
 * findViewById lookups run only when a row is first inflated.
 */
package com.alderio.android.privacypolicy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.privacypolicy.setter.SetterPrivacyPolicy;

import java.util.ArrayList;

public class AdapterPrivacyPolicy extends BaseAdapter{
    private Context context;
    /**
     * Held by reference; getCount and getView read it directly, so it must not be null.
     */
    private ArrayList<SetterPrivacyPolicy> list;

    public AdapterPrivacyPolicy(Context context, ArrayList<SetterPrivacyPolicy> setterPrivacyPolicies) {
        this.context = context;
        this.list = setterPrivacyPolicies;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids run from 0 to getCount()-1 and follow positions
        // rather than items.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (convertView==null)
        {
            viewHolder = new ViewHolder();
            // Inflating with the parent but attachToRoot false gives the row its layout params
            // while leaving attachment to the ListView.
            view = layoutInflater.inflate(R.layout.terms_row,parent,false);
            view.setTag(viewHolder);
            viewHolder.titleTextView = (TextView)view.findViewById(R.id.terms_title_text);
            viewHolder.descrText = (TextView)view.findViewById(R.id.terms_desc_text);
        }
        else
        {
            view = convertView;
            // A recycled row already carries the holder set when it was inflated, so its views are
            // reached without another lookup.
            viewHolder = (ViewHolder)view.getTag();
        }
        // A missing or empty title hides the title view. Visibility is set in both branches because a
        // recycled row may have been hidden for an earlier item.
        if (list.get(i).getPrivacyPolicyTitle() == null || list.get(i).getPrivacyPolicyTitle().equalsIgnoreCase(""))
        {
            viewHolder.titleTextView.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.titleTextView.setVisibility(View.VISIBLE);
            viewHolder.titleTextView.setText(list.get(i).getPrivacyPolicyTitle());
        }
        viewHolder.descrText.setText(list.get(i).getPrivacyPolicyDescription());
        // Fonts are applied on each bind, covering new and recycled rows alike.
        Fonts.getInstance().setTextViewFont(viewHolder.titleTextView,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.descrText,Fonts.ASAP_REGULAR);

        return view;
    }

    private class ViewHolder
    {
        private TextView titleTextView, descrText;
    }

}
