/*
 * Feeds a currency spinner from a list of entries. The first entry is a gray hint that cannot be
 * picked, and each later entry shows its symbol, its short name in parentheses and its full name.
 * Rows are inflated once and reused through a holder kept in the view tag, so every getView call
 * must rewrite each visibility, color and typeface an earlier row may have left. The entry whose
 * short name matches, ignoring case, the currency held by the ModelCurrencyList singleton is drawn
 * in blue bold.
 */
package com.alderio.android.raynab2b.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.utils.currencylist.ModelCurrencyList;
import com.alderio.android.raynab2b.utils.currencylist.SetterCurrencyList;

import java.util.ArrayList;

public class AdapterCurrencyList extends BaseAdapter {
    private Context mContext;
    private ArrayList<SetterCurrencyList> mList;
    private LayoutInflater inflater;

    public AdapterCurrencyList(Context context, ArrayList<SetterCurrencyList> list){
        mContext=context;
        mList=list;
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id stays tied to an entry only while the list order
        // does not change.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // the first row is a non-selectable hint
        return position != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder holder;
        if(convertView==null){
            holder=new Viewholder();
            // Inflating against parent with attachToRoot false keeps the layout params from the
            // XML root, and the spinner still attaches the row itself.
            convertView = inflater.inflate(R.layout.layout_spinner_currency, parent,false);
            holder.currencySymbol=(TextView)convertView.findViewById(R.id.txt_currencySymbol);
            holder.currencyShortName=(TextView)convertView.findViewById(R.id.txt_currencyShortName);
            holder.currencyFullName=(TextView)convertView.findViewById(R.id.txt_currencyFullName);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        //set font
        Fonts.getInstance().setTextViewFont(holder.currencySymbol,Fonts.ASAP_REGULAR,false);
        Fonts.getInstance().setTextViewFont(holder.currencyShortName,Fonts.ASAP_REGULAR,false);
        Fonts.getInstance().setTextViewFont(holder.currencyFullName,Fonts.ASAP_REGULAR,false);

        // Index 0 is the hint row: symbol and short name are hidden, and only the full name is
        // shown, in gray.
        if(position==0){
            holder.currencySymbol.setVisibility(View.GONE);
            holder.currencyShortName.setVisibility(View.GONE);
            holder.currencyFullName.setText(mList.get(position).getCurrencyFullName());
            holder.currencyFullName.setTextColor(Color.GRAY);
        }else {
            // Visibility is restored here because a reused view may have been the hint row, with
            // these fields gone.
            holder.currencySymbol.setVisibility(View.VISIBLE);
            holder.currencyShortName.setVisibility(View.VISIBLE);
            holder.currencySymbol.setText(mList.get(position).getCurrencySymbol());
            // For example, a short name of USD is shown as (USD).
            String currencyName = "(" + mList.get(position).getCurrencyShortname() + ")";
            holder.currencyShortName.setText(currencyName);
            holder.currencyFullName.setText(mList.get(position).getCurrencyFullName());
            holder.currencyShortName.setTextColor(Color.BLACK);
            holder.currencySymbol.setTextColor(Color.BLACK);
            // With no currency chosen, the full name takes the default color, replacing the gray
            // that a recycled hint row carried.
            holder.currencyFullName.setTextColor(mContext.getResources().getColor(R.color.text_color));
            // With no currency stored, the highlight check is skipped. When one is stored,
            // matching ignores case, so usd marks the row whose short name is USD.
            if(ModelCurrencyList.getInstance().getCurrency()!=null) {
                if (ModelCurrencyList.getInstance().getCurrency().equalsIgnoreCase(mList.get(position).getCurrencyShortname())) {
                    holder.currencyFullName.setTextColor(mContext.getResources().getColor(R.color.action_bar_blue));
                    holder.currencyFullName.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    holder.currencyFullName.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    holder.currencyFullName.setTypeface(Typeface.DEFAULT);
                }
            }
        }
        return convertView;
    }

    private class Viewholder {
        private TextView currencySymbol;
        private TextView currencyShortName;
        private TextView currencyFullName;
    }

}
