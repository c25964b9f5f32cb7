package com.alderio.android.Adapters;

import android.content.Context;
import android.view.View;

import com.alderio.android.raynab2b.offer.adapter.AdapterOffers;
import com.alderio.android.raynab2b.offer.setter.SetterOfferResponse;

import java.util.ArrayList;

/**
 * The home screen's offer grid: the offer cards of AdapterOffers, where the padding item that fills
 * the last two-column row (extra) is left as an empty, invisible cell.
 */
public class AdapterHomeOffers extends AdapterOffers {

    private final int size;
    private final boolean extra;

    public AdapterHomeOffers(Context context, ArrayList<SetterOfferResponse> list, boolean extra) {
        super(context, list);
        this.size = list.size();
        this.extra = extra;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (extra && position == size - 1) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        super.onBindViewHolder(holder, position);
    }
}
