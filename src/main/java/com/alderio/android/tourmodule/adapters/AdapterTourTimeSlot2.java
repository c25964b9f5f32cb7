/*
 * Binds a list of tour time slots into rows, each showing a formatted start time coloured by the
 * slot's status and seat count. The rows cover only the slots whose indices are held in an index
 * list, so each row position maps through that list into the full slot list of the SetterTimeSlot.
 * getView picks the label and colours from the slot's status and available strings. isEnabled lets
 * a row be tapped only when the slot's status is not "2" and it has at least as many seats as the
 * adults plus children stored in the TourModel singleton. Both methods parse those strings as
 * integers and throw on non-numeric values.
 */
package com.alderio.android.tourmodule.adapters;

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
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.setters.SetterTimeSlot;
import com.alderio.android.tourmodule.setters.TimeSlot;

import java.util.ArrayList;
import java.util.List;

public class AdapterTourTimeSlot2 extends BaseAdapter {

    private Context context;
    private SetterTimeSlot setterTimeSlot;
    private LayoutInflater inflater;
    private String supplierName;
    /**
     * Indices into setterTimeSlot's slot list, one per visible row; row i shows slot
     * filterdList.get(i), so this list sets both the row count and the row order.
     */
    private ArrayList<Integer> filterdList;

    public AdapterTourTimeSlot2(Context context, SetterTimeSlot setterTimeSlot, ArrayList<Integer> list1, String supplierName) {
        this.context = context;
        this.setterTimeSlot = setterTimeSlot;
        this.filterdList = list1;
        this.supplierName = supplierName;
    }

    @Override
    public int getCount() {
        return filterdList.size();
    }

    @Override
    public Object getItem(int i) {
        // Maps the row position through the index list; e.g. with indices [3, 7], row 1 returns
        // slot 7 of the full list.
        return setterTimeSlot.getTimeSlot().get(filterdList.get(i));
    }

    /**
     * Returns the whole slot list, not only the slots shown, so row positions must go through
     * getItem rather than index this list directly.
     */
    public List<TimeSlot> getList() {
        return setterTimeSlot.getTimeSlot();
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, not the slot's index in the full list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final TimeSlot row_pos = (TimeSlot) getItem(i);
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_tour_time_slot_row2, viewGroup, false);
            holder.txt_timeSlot = view.findViewById(R.id.txt_timeSlot);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The start time is reformatted between two RaynaUtils date formats; the status branches
        // below may overwrite this text with "NA".
        String str = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT7, row_pos.getStartDateTime());
        // Only for the supplier name BurjKhalifa, matched case-insensitively, a nonzero seat count
        // is appended, e.g. 12 seats gives the time followed by "(12)".
        if (supplierName.equalsIgnoreCase("BurjKhalifa")) {
            if (Integer.parseInt(row_pos.getAvailable()) != 0) {
                str = str + "(" + row_pos.getAvailable() + ")";
                holder.txt_timeSlot.setText(str);
            } else {
                holder.txt_timeSlot.setText(str);
            }
        } else {
            holder.txt_timeSlot.setText(str);
        }
        // Cases are tried in order: status 0 with seats, then NA when the status is not 2 and the
        // seat count is nonzero, then NA for any status other than 0 and 2, else sold out. E.g.
        // status 0 with 0 seats falls through to sold out, status 1 with 0 seats gives NA, and
        // status 2 always ends as sold out.
        if (Integer.parseInt(row_pos.getStatus()) == 0
                && Integer.parseInt(row_pos.getAvailable()) > 0) {
            // More than 10 seats counts as available, 1 to 10 as limited availability
            if (Integer.parseInt(row_pos.getAvailable()) > 10) {
                holder.txt_timeSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.tourTimeslot_Available_meeting));
                if (row_pos.isSelected()) {
                    // Elevation exists only from Lollipop on, so older devices show a selected
                    // slot only through the second colour passed to customRectangleView.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holder.txt_timeSlot.setElevation(RaynaUtils.dpToPx(R.dimen.five_dp));
                    }
                    RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_Available_meeting, R.color.colorScorpion, 4,1.0);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holder.txt_timeSlot.setElevation(0);
                    }
                    RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_Available_meeting, R.color.tourTimeslot_Available_meeting, 4,1.0);
                }
            } else if (Integer.parseInt(row_pos.getAvailable()) > 0 && Integer.parseInt(row_pos.getAvailable()) <= 10) {
                holder.txt_timeSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.colorstar));
                if (row_pos.isSelected()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holder.txt_timeSlot.setElevation(RaynaUtils.dpToPx(R.dimen.five_dp));
                    }
                    RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_LimitedAvailability, R.color.colorScorpion, 4,1.0);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holder.txt_timeSlot.setElevation(0);
                    }
                    RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_LimitedAvailability, R.color.tourTimeslot_LimitedAvailability, 4,1.0);
                }
            }

        } else if (Integer.parseInt(row_pos.getStatus()) != 2 && Integer.parseInt(row_pos.getAvailable()) != 0) {
            // Unbookable slot: the label becomes NA and the selected flag is cleared on the
            // TimeSlot itself, so the list returned by getList also holds it unselected.
            holder.txt_timeSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.tourTimeslot_button_na));
            holder.txt_timeSlot.setText("NA");
            row_pos.setSelected(false);
            if (row_pos.isSelected()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.txt_timeSlot.setElevation(RaynaUtils.dpToPx(R.dimen.five_dp));
                }
                RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_button_na, R.color.tourTimeslot_select_btn, 4,1.0);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.txt_timeSlot.setElevation(0);
                }
                RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_button_na, R.color.tourTimeslot_button_na, 4,1.0);
            }
        } else if (Integer.parseInt(row_pos.getStatus()) != 2 && Integer.parseInt(row_pos.getStatus()) != 0) {
            holder.txt_timeSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.tourTimeslot_button_na));
            holder.txt_timeSlot.setText("NA");
            row_pos.setSelected(false);
            if (row_pos.isSelected()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.txt_timeSlot.setElevation(RaynaUtils.dpToPx(R.dimen.five_dp));
                }
                RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_button_na, R.color.tourTimeslot_select_btn, 4,1.0);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.txt_timeSlot.setElevation(0);
                }
                RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_button_na, R.color.tourTimeslot_button_na, 4,1.0);
            }
        } else {
            // Sold-out style, for status 2 or status 0 with no seats; unlike the NA branches the
            // selection is kept, so a selected slot still gets the raised look.
            holder.txt_timeSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.tourTimeslot_SoldOut));
            if (row_pos.isSelected()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.txt_timeSlot.setElevation(RaynaUtils.dpToPx(R.dimen.five_dp));
                }
                RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_SoldOut, R.color.colorScorpion, 4,1.0);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.txt_timeSlot.setElevation(0);
                }
                RaynaUtils.customRectangleView(context, holder.txt_timeSlot, R.color.tourTimeslot_SoldOut, R.color.tourTimeslot_SoldOut, 4,1.0);
            }
        }
        return view;
    }

    @Override
    public boolean isEnabled(int i) {
        // Any status other than "2", including those drawn as NA, is judged only on seats: 2
        // adults and 1 child need at least 3 available. The counts are read from TourModel at call
        // time.
        TimeSlot timeSlot = (TimeSlot) getItem(i);

        // Enabled unless sold out, or fewer seats than the booked travellers
        return !timeSlot.getStatus().equalsIgnoreCase("2")
                && Integer.parseInt(TourModel.getInstance().getNoOfAdult()) + Integer.parseInt(TourModel.getInstance().getNoOfChild())
                <= Integer.parseInt(timeSlot.getAvailable());
    }

    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }

    class ViewHolder {
        /**
         * The row's only view, kept so recycled rows skip findViewById.
         */
        private TextView txt_timeSlot;

    }

}
