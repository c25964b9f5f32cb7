/*
 * Binds a list of hotel offers to a RecyclerView, one page per policy. Each holder finds its three
 * text views and sets their fonts once, when it is created. Binding then writes only the name, a
 * from-to date line and the description of the policy at that position.
 */
package com.alderio.android.raynab2b.tariffsheet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.tariffsheet.setter.HotelDiscountPolicy;

import java.util.List;

/**
 * The hotel's offers, one page each: its name, dates and terms.
 */
public class AdapterHotelDiscountPolicy extends RecyclerView.Adapter<AdapterHotelDiscountPolicy.MyViewHolder> {

    /**
     * The adapter keeps the caller's list itself, not a copy, so a change to that list shows only
     * after the adapter is notified.
     */
    private List<HotelDiscountPolicy> arrayList;

    public AdapterHotelDiscountPolicy(List<HotelDiscountPolicy> hotelDiscountPolicyArray) {
        this.arrayList = hotelDiscountPolicyArray;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_offerName, txt_dates, txt_description;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_offerName = (TextView) itemView.findViewById(R.id.txt_offerName);
            txt_dates = (TextView) itemView.findViewById(R.id.txt_dates);
            txt_description = (TextView) itemView.findViewById(R.id.txt_description);
            Fonts.getInstance().setTextViewFont(txt_offerName, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(txt_dates, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(txt_description, Fonts.ASAP_REGULAR, false);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false stops the inflater from attaching the row, because the RecyclerView
        // attaches it itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hotel_discount_policy_custom_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HotelDiscountPolicy policy = arrayList.get(position);
        holder.txt_offerName.setText(policy.getOfferName());
        // A null date is written as the word null, since the dates are joined by string
        // concatenation.
        holder.txt_dates.setText(policy.getFromDate() + " - " + policy.getToDate());
        holder.txt_description.setText(policy.getDescription());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and its size is the page count.
        return arrayList.size();
    }
}
