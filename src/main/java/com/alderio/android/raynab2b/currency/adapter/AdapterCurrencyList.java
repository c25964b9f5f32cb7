/*
 * Lists currencies as rows of short name and symbol. The row whose short name equals, ignoring
 * case, the static current currency in RaynaCurrencyManager is marked in green bold. Rows are
 * inflated once and reused through a holder kept in the view tag. Fonts are set only when a row is
 * first inflated, while text, color and typeface are rewritten on every bind, so a reused row
 * loses an earlier highlight.
 */
package com.alderio.android.raynab2b.currency.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.raynab2b.currency.setter.SetterCurrencyListResponse;
import com.alderio.android.font.Fonts;

import java.util.ArrayList;

public class AdapterCurrencyList extends BaseAdapter {
    private Context context;
    private ArrayList<SetterCurrencyListResponse> list;

    public AdapterCurrencyList(Context context, ArrayList<SetterCurrencyListResponse> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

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
        Holder holder;
        if (convertView == null) {
            // Inflated with no parent, so attributes on the XML root that depend on a parent
            // layout are dropped.
            convertView = View.inflate(context, R.layout.layout_list_item_currency, null);
            holder = new Holder();
            holder.currencyNameTV = (TextView) convertView.findViewById(R.id.currency_name_tv);
            holder.currencySymbolTV = (TextView) convertView.findViewById(R.id.currency_symbol_tv);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.aed_layout);
            Fonts.getInstance().setTextViewFont(holder.currencyNameTV, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(holder.currencySymbolTV, Fonts.ASAP_REGULAR, false);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Both texts are set on every bind because the holder may belong to a row that showed
        // another currency.
        holder.currencyNameTV.setText(list.get(position).getCurrencyShortname());
        holder.currencySymbolTV.setText(list.get(position).getCurrencySymbol());

        // The comparison ignores case, so a current currency of usd highlights the row whose short
        // name is USD.
        if(RaynaCurrencyManager.currentCurrency.equalsIgnoreCase(list.get(position).getCurrencyShortname())){
            holder.currencyNameTV.setTextColor(context.getResources().getColor(R.color.green_button));
            holder.currencyNameTV.setTypeface(Typeface.DEFAULT_BOLD);
            holder.currencySymbolTV.setTextColor(context.getResources().getColor(R.color.green_button));
            holder.currencySymbolTV.setTypeface(Typeface.DEFAULT_BOLD);
        }else{
            holder.currencyNameTV.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.currencyNameTV.setTypeface(Typeface.DEFAULT);
            holder.currencySymbolTV.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.currencySymbolTV.setTypeface(Typeface.DEFAULT);
        }

        return convertView;
    }

    private class Holder {
        private TextView currencyNameTV, currencySymbolTV;
        private LinearLayout linearLayout;
    }
}
