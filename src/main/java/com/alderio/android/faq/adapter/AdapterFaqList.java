/*
 * Feeds a ListView with one row per FAQ category, showing its title in the regular Asap font.
 * Tapping a row starts ActivityFaqDetailList with that category's title and description as extras
 * under RaynaConstants.FAQ_TITLE and FAQ_DETAILS. The adapter keeps the list it was given rather
 * than a copy, so rows follow that list whenever the list view redraws.
 */
package com.alderio.android.faq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaConstants;
import com.alderio.android.faq.activity.ActivityFaqDetailList;
import com.alderio.android.faq.setter.SetterFaq;
import com.alderio.android.font.Fonts;

import java.util.ArrayList;

/**
 * The FAQ categories; tapping one opens its questions and answers.
 */
public class AdapterFaqList extends BaseAdapter {

    private Context context;
    private ArrayList<SetterFaq> list;

    public AdapterFaqList(Context context, ArrayList<SetterFaq> list) {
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
        // The position doubles as the row id, so an id only stays tied to a category while the
        // list order is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled row keeps its old title and listener until both are set below, so both must
        // be set on every call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.faq_title_row, parent, false);
        }
        TextView title = (TextView) view.findViewById(R.id.faq_title_text);
        title.setText(list.get(position).getTitle());
        Fonts.getInstance().setTextViewFont(title, Fonts.ASAP_REGULAR);
        // The listener is replaced on each bind so that a recycled row opens the category now at
        // its position, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityFaqDetailList.class);
                intent.putExtra(RaynaConstants.FAQ_TITLE, list.get(position).getTitle());
                intent.putExtra(RaynaConstants.FAQ_DETAILS, list.get(position).getDescription());
                context.startActivity(intent);
            }
        });
        return view;
    }
}
