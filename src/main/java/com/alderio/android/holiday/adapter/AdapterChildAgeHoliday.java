/*
 * Lists child age options as a horizontal row of tappable labels and records the tapped one on a
 * single SetterChildren. The label matching the stored age is highlighted. The stored age is the
 * row position plus one. Each tap leaves the refresh to the owning AdpaterExpandableView, whose
 * notifyDataSetChanged rebuilds the room panel and, with it, this list.
 */
package com.alderio.android.holiday.adapter;

import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.holiday.payloadSetter.SetterChildren;
import com.alderio.android.font.Fonts;

public class AdapterChildAgeHoliday extends
        RecyclerView.Adapter<AdapterChildAgeHoliday.ViewHolder> {
    RecyclerView recyclerView;
    private String[] ageValues;
    private SetterChildren setterChildren;
    private AdpaterExpandableView adpaterExpandableView;
    private int selectedIndex;

    public AdapterChildAgeHoliday(String[] ageValues, SetterChildren setterChildren, AdpaterExpandableView adpaterExpandableView) {
        this.ageValues = ageValues;
        this.setterChildren = setterChildren;
        this.adpaterExpandableView = adpaterExpandableView;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Fonts.getInstance().setTextViewFont(holder.txtChildAge, Fonts.ASAP_REGULAR, false);
        // Row p shows ageValues[p], read through getAdapterPosition, so the array length returned
        // by getItemCount bounds every index used here.
        holder.txtChildAge.setText(ageValues[holder.getAdapterPosition()]);


        // A stored age of 3 highlights row 2, and a null age highlights no row. Both branches set
        // a background, so a recycled holder never keeps a highlight left over from an earlier
        // row.
        if(setterChildren.getChildAge()!=null&&setterChildren.getChildAge()==holder.getAdapterPosition() + 1) {
            holder.txtChildAge.setBackgroundResource(R.drawable.text_color_circle);
        } else {
            holder.txtChildAge.setBackgroundDrawable(holder.defaultBackground);
        }

        holder.txtChildAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes position plus one, so tapping the first label records 1. The parent
                // adapter is notified rather than this one, so the whole room panel is redrawn
                // from the updated room data.
                setterChildren.setChildAge(holder.getAdapterPosition() + 1);
                adpaterExpandableView.notifyDataSetChanged();


            }
        });

        holder.txtChildAge.setTag(holder.getAdapterPosition());
    }


    @Override
    public int getItemCount() {
        return ageValues.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtChildAge;
        Drawable defaultBackground;

        public ViewHolder(View view) {
            super(view);
            txtChildAge = (TextView) view.findViewById(R.id.txtChildAge);
            // Captured before any highlight is applied, so it holds the layout's own background
            // and is used later to clear a highlight.
            defaultBackground = txtChildAge.getBackground();
        }
    }

}
