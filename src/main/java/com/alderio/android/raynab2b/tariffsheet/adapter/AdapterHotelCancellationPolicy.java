/*
 * A RecyclerView adapter that shows each HotelCancellationPolicy as a block of nine label and
 * value pairs. These are room type, from and to date, from and to duration, cancellation nights
 * and percentage, and no-show nights and percentage. MyViewHolder looks up all eighteen TextViews
 * once per inflated item. onBindViewHolder reuses them to set fonts and fill in the values for the
 * bound policy. A nights count of 0 is shown as "Full Stay", and any other count is shown with an
 * "N" suffix. The adapter keeps the list it was given and reads it on each call, so getItemCount
 * follows that list's size.
 */
package com.alderio.android.raynab2b.tariffsheet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.tariffsheet.setter.HotelCancellationPolicy;

import java.util.List;

public class AdapterHotelCancellationPolicy extends RecyclerView.Adapter<AdapterHotelCancellationPolicy.MyViewHolder> {
    /**
     * The list passed to the constructor, used as-is. Its size is the item count, and each bind
     * reads one element from it.
     */
    private List<HotelCancellationPolicy> arrayList;

    public AdapterHotelCancellationPolicy(List<HotelCancellationPolicy> hotelCancellationPolicyArray) {
        this.arrayList=hotelCancellationPolicyArray;
    }

    /**
     * Holds two parallel sets of nine TextViews: fields ending in _value show the policy data, and
     * the others are the labels. Both sets are restyled on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_roomType_value,txt_fromDate_value,txt_toDate_value,txt_fromDuration_value,txt_toDuration_value,txt_cancellationNightsCharged_value,txt_cancellationPer_value,txt_noShowNightsCharged_value,txt_noShowPer_value;
        private TextView txt_roomType,txt_fromDate,txt_toDate,txt_fromDuration,txt_toDuration,txt_cancellationNightsCharged,txt_cancellationPer,txt_noShowNightsCharged,txt_noShowPer;


        /**
         * All lookups run once per inflated item. A layout missing any of these ids would leave
         * that field null and fail when bound.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            txt_roomType_value = (TextView) convertView.findViewById(R.id.txt_roomType_value);
            txt_fromDate_value = (TextView) convertView.findViewById(R.id.txt_fromDate_value);
            txt_toDate_value = (TextView) convertView.findViewById(R.id.txt_toDate_value);
            txt_fromDuration_value = (TextView) convertView.findViewById(R.id.txt_fromDuration_value);
            txt_toDuration_value = (TextView) convertView.findViewById(R.id.txt_toDuration_value);
            txt_cancellationNightsCharged_value = (TextView) convertView.findViewById(R.id.txt_cancellationNightsCharged_value);
            txt_cancellationPer_value = (TextView) convertView.findViewById(R.id.txt_cancellationPer_value);
            txt_noShowNightsCharged_value = (TextView) convertView.findViewById(R.id.txt_noShowNightsCharged_value);
            txt_noShowPer_value = (TextView) convertView.findViewById(R.id.txt_noShowPer_value);

            txt_roomType = (TextView) convertView.findViewById(R.id.txt_roomType);
            txt_fromDate = (TextView) convertView.findViewById(R.id.txt_fromDate);
            txt_toDate = (TextView) convertView.findViewById(R.id.txt_toDate);
            txt_fromDuration = (TextView) convertView.findViewById(R.id.txt_fromDuration);
            txt_toDuration = (TextView) convertView.findViewById(R.id.txt_toDuration);
            txt_cancellationNightsCharged = (TextView) convertView.findViewById(R.id.txt_cancellationNightsCharged);
            txt_cancellationPer = (TextView) convertView.findViewById(R.id.txt_cancellationPer);
            txt_noShowNightsCharged = (TextView) convertView.findViewById(R.id.txt_noShowNightsCharged);
            txt_noShowPer = (TextView) convertView.findViewById(R.id.txt_noShowPer);


        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_hotel_cancellation_policy_custom_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
        // Reads the policy once and uses it for all nine values below.
        HotelCancellationPolicy policy = arrayList.get(holder.getAdapterPosition());

            // Values use ASAP_REGULAR and labels ASAP_MEDIUM. Both are set on every bind because holders are
            // reused.
            Fonts.getInstance().setTextViewFont(holder.txt_roomType_value, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(holder.txt_fromDate_value, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(holder.txt_toDate_value, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(holder.txt_fromDuration_value, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(holder.txt_toDuration_value, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(holder.txt_cancellationNightsCharged_value, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(holder.txt_cancellationPer_value, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(holder.txt_noShowNightsCharged_value, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(holder.txt_noShowPer_value, Fonts.ASAP_REGULAR, false);

            Fonts.getInstance().setTextViewFont(holder.txt_roomType, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(holder.txt_fromDate, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(holder.txt_toDate, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(holder.txt_fromDuration, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(holder.txt_toDuration, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(holder.txt_cancellationNightsCharged, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(holder.txt_cancellationPer, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(holder.txt_noShowNightsCharged, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(holder.txt_noShowPer, Fonts.ASAP_MEDIUM, false);


            holder.txt_roomType_value.setText(policy.getRaynaRoomTypeName());
            holder.txt_fromDate_value.setText(policy.getFromDate());
            holder.txt_toDate_value.setText(policy.getToDate());
            // String.valueOf turns the duration into text, so setText receives a CharSequence and
            // not an int that would be taken as a resource id.
            holder.txt_fromDuration_value.setText(String.valueOf(policy.getCancellationFromDuration()));
            holder.txt_toDuration_value.setText(String.valueOf(policy.getCancellationToDuration()));
            // A cancellation nights value of 0 becomes "Full Stay", and 2 becomes "2N". Both
            // branches set the text, so a reused holder never keeps the previous policy's wording.
            if (policy.getCancellationNights()==0){
                holder.txt_cancellationNightsCharged_value.setText("Full Stay");
            }else {
                holder.txt_cancellationNightsCharged_value.setText(policy.getCancellationNights()+"N");
            }
            // The percentage is shown as a plain number, with no percent sign added.
            holder.txt_cancellationPer_value.setText(String.valueOf(policy.getCancellationPercentage()));

            // The same rule applies to no-show nights: 0 shows "Full Stay" and 3 shows "3N".
            if (policy.getNoShowNights()==0){
                holder.txt_noShowNightsCharged_value.setText("Full Stay");
            }else {
                holder.txt_noShowNightsCharged_value.setText(policy.getNoShowNights()+"N");
            }
            holder.txt_noShowPer_value.setText(String.valueOf(policy.getNoShowPercentage()));

    }

    @Override
    public int getItemCount() {
        // The size of the list given to the constructor.
        return arrayList.size();
    }
}
