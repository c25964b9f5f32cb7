/*
 * Feeds a list view with tour time slots, showing only the entries of the slot list whose indexes
 * appear in the filtered position list. getCount and getItem both go through that index list, so
 * row n shows setterTimeSlot.getTimeSlot().get(filteredPositions.get(n)), while getList hands back
 * the whole unfiltered slot list. Each row shows the slot's reformatted start time, with the
 * available count appended for one supplier. Its colors come from the slot's status and available
 * count, and a selected slot gets a colorScorpion border and raised elevation.
 */
package com.alderio.android.holiday.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.tourmodule.setters.SetterTimeSlot;
import com.alderio.android.tourmodule.setters.TimeSlot;

import java.util.ArrayList;
import java.util.List;

public class HolidayAdapterTourTimeSlot2 extends BaseAdapter{

    /**
     * Read once from the shared tour model when the adapter is built, so a later change of the
     * current tour is not reflected here.
     */
    int CurrentTour = HolidayTourModel.getInstance().getCurrentTour();
    private Context context;
    private LayoutInflater inflater;
    private SetterTimeSlot setterTimeSlot=null;
    /**
     * Indexes into setterTimeSlot's slot list, in row order; every entry must be a valid index or
     * getItem throws. The list is held by reference, so caller changes alter the rows once the
     * adapter is notified.
     */
    private ArrayList<Integer> filteredPositions;

    public HolidayAdapterTourTimeSlot2(Context context, SetterTimeSlot setterTimeSlot,ArrayList<Integer> filteredPositions) {
        this.context = context;
        this.setterTimeSlot=setterTimeSlot;
        this.filteredPositions=filteredPositions;
    }


    @Override
    public int getCount() {
        // The row count is the number of filtered indexes, not the size of the full slot list.
        return filteredPositions.size();
    }

    @Override
    public Object getItem(int position) {
        // Translates a row into a slot: with filteredPositions [2, 5], position 1 returns slot 5.
        return setterTimeSlot.getTimeSlot().get(filteredPositions.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the index of the slot in the full list.
        return position;
    }
    /**
     * Unfiltered list: a caller indexing it with a row position must first translate through
     * filteredPositions.
     */
    public List<TimeSlot> getList(){
        return setterTimeSlot.getTimeSlot();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final TimeSlot timeSlot = (TimeSlot) getItem(position);


        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_tour_time_slot_row2, parent, false);

            holder.txt_timeSlot = (TextView) convertView.findViewById(R.id.txt_timeSlot);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // The start time is converted with RaynaUtils.getDateString using FORMAT6 and FORMAT7
        // before display.
        String selectedTime=RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6,RaynaUtils.DATE_FORMAT.FORMAT7,timeSlot.getStartDateTime());


        // For the supplier name "burjkhalifa" (any letter case), the available count follows in
        // parentheses, so an available value of 12 gives selectedTime + "(12)".
        if( HolidayTourModel.getInstance().getTouroptionsuppierName().equalsIgnoreCase("burjkhalifa")){

            holder.txt_timeSlot.setText(selectedTime+"("+timeSlot.getAvailable()+")");
        }
        else {
            holder.txt_timeSlot.setText(selectedTime);
        }
        // Status 0 is colored by availability and status 2 as sold out; any other status sets no
        // color, so a recycled row keeps its previous styling.
        if( Integer.parseInt(timeSlot.getStatus()) == 0) {

                // More than 10 available uses the available color, 10 or fewer uses limited: 11 is
                // available, 10 is limited.
                if (Integer.parseInt(timeSlot.getAvailable()) > 10) {

                    holder.txt_timeSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.tourTimeslot_Available));
                    // The unselected branch resets elevation to 0 and sets the border to the fill
                    // color, which undoes a previous selection on a recycled row.
                    if (timeSlot.isSelected()) {
                        // setElevation exists only from API 21, hence the version check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            holder.txt_timeSlot.setElevation(RaynaUtils.dpToPx(R.dimen.five_dp));
                        }
                        // Fill stays the availability color while the border becomes colorScorpion
                        // to mark the selection.
                        RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_Available, R.color.colorScorpion, 4, 1);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            holder.txt_timeSlot.setElevation(0);
                        }
                        RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_Available, R.color.tourTimeslot_Available, 4, 1);

                    }
                } else {
                    holder.txt_timeSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.tourTimeslot_LimitedAvailability));
                    if (timeSlot.isSelected()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            holder.txt_timeSlot.setElevation(RaynaUtils.dpToPx(R.dimen.five_dp));
                        }
                        RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_LimitedAvailability, R.color.colorScorpion, 4, 1);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            holder.txt_timeSlot.setElevation(0);
                        }

                        RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_LimitedAvailability, R.color.tourTimeslot_LimitedAvailability, 4, 1);

                    }
                }
        }

        else if(Integer.parseInt( timeSlot.getStatus() )==2){
            // Sold-out slots get the same selected and unselected handling with the sold-out
            // color.
            holder.txt_timeSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.tourTimeslot_SoldOut));
            if(timeSlot.isSelected()){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.txt_timeSlot.setElevation(RaynaUtils.dpToPx(R.dimen.five_dp));
                }
                RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_SoldOut, R.color.colorScorpion, 4, 1);
            }else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.txt_timeSlot.setElevation(0);
                }
                RaynaUtils.customRectangleView(context, holder.txt_timeSlot,R.color.tourTimeslot_SoldOut, R.color.tourTimeslot_SoldOut,4,1);
            }

        }



            return convertView;
        }

    class ViewHolder {
        private TextView txt_timeSlot;
    }
    /**
     * Only delegates to the base implementation.
     */
    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }
}
