/*
 * Binds a list of point-report records to reusable list rows, caching each row's child views in a
 * holder kept as the row's tag. Each bind fills the row's text fields and restores two pieces of
 * per-record state, because a recycled row may last have shown a different record. One is whether
 * the detail block is open, kept in shownItems and flipped by taps on the arrow strip. The other
 * is, for records with redeem status 2 only, whether the checkbox is ticked, kept in
 * checkedBookingIds. Every tick change is also passed to the context, cast to ProfileReportDetail.
 */
package com.alderio.android.rpoint.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.rpoint.ProfileReportDetail;
import com.alderio.android.rpoint.setter.RpointReportSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterProfileReportDetail extends BaseAdapter {
    private Context context;
    /**
     * Booking ids of ticked rows, as strings. The listener adds an id only if it is absent, so
     * each id appears at most once. getView reads this list to restore a checkbox's state after
     * the row is rebound.
     */
    ArrayList<String>checkedBookingIds=new ArrayList<>();
    private List<RpointReportSetter> reportSetterList;
    /**
     * The pattern "#" prints no fraction digits, so a total of 12.6 shows as "13".
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#");
    private ProfileReportDetail profileReportDetail;
    /**
     * Each tapped item's detail state (true open, false closed). An untapped item shows its details
     * as the layout does, with the arrow unrotated.
     */
    private final Map<RpointReportSetter, Boolean> shownItems = new HashMap<>();


    public AdapterProfileReportDetail(Context context, List<RpointReportSetter> reportSetterList) {
        this.context = context;
        this.reportSetterList = reportSetterList;
    }

    @Override
    public int getCount() {
        return reportSetterList.size();
    }

    @Override
    public Object getItem(int position) {
        return reportSetterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderPointReport holder;
        // A new row is inflated only when there is no recycled view to reuse. Otherwise the holder
        // saved as the tag avoids repeating every findViewById call.
        if (convertView == null) {
            holder = new HolderPointReport();
            convertView = View.inflate(context, R.layout.profile_report_detail, null);
            holder.book_date_id = (TextView) convertView.findViewById(R.id.book_date_id);
            holder.service_name_id = (TextView) convertView.findViewById(R.id.service_name_id);
            holder.adult_count_id = (TextView) convertView.findViewById(R.id.adult_count_id);
            holder.child_count_id = (TextView) convertView.findViewById(R.id.child_count_id);
            holder.passenger_nm_id = (TextView) convertView.findViewById(R.id.passenger_nm_id);
            holder.agt_nm_id = (TextView) convertView.findViewById(R.id.agt_nm_id);
            holder.point_id = (TextView) convertView.findViewById(R.id.point_id);
            holder.pts_satus_id = (TextView) convertView.findViewById(R.id.pts_satus_id);
            holder.cb = (CheckBox) convertView.findViewById(R.id.report_img_id);
            holder.data_linear =  convertView.findViewById(R.id.data_linear);
            holder.arrow_line =  convertView.findViewById(R.id.arrow_line);
            holder.arrow_down =  convertView.findViewById(R.id.arrow_down);
            holder.rt_no_id =  convertView.findViewById(R.id.rt_no_id);
            holder.points_name_id =  convertView.findViewById(R.id.points_name_id);
            holder.linear_report_id =  convertView.findViewById(R.id.linear_report_id);
            holder.txt_select_id =  convertView.findViewById(R.id.txt_select_id);

            convertView.setTag(holder);
        } else {
            holder = (HolderPointReport) convertView.getTag();
        }

        holder.book_date_id.setText(String.valueOf(reportSetterList.get(position).getTravelDate()));
        holder.service_name_id.setText(String.valueOf(reportSetterList.get(position).getTourName()));
        holder.adult_count_id.setText(String.valueOf(reportSetterList.get(position).getAdult()));
        // A record with no children count shows "0" rather than leaving the field empty.
        if (reportSetterList.get(position).getChildren()!=null){
            holder.child_count_id.setText(String.valueOf(reportSetterList.get(position).getChildren()));
        }else{
            holder.child_count_id.setText("0");
        }

        // The redeem status picks the label: 0 Redeemed, 1 FuturePoints, 2 Earned Point, 3
        // Available Points. pts_satus_id below shows the raw number.
        if (reportSetterList.get(position).getRedeemStatus()==0){
            holder.points_name_id.setText("Redeemed");
        }
        else if (reportSetterList.get(position).getRedeemStatus()==1){
            holder.points_name_id.setText("FuturePoints");
        }else  if(reportSetterList.get(position).getRedeemStatus()==2){
            holder.points_name_id.setText("Earned Point");
        }
        else if (reportSetterList.get(position).getRedeemStatus()==3){
            holder.points_name_id.setText("Available Points");
        }
        holder.passenger_nm_id.setText(reportSetterList.get(position).getPassengerName());
        holder.agt_nm_id.setText(reportSetterList.get(position).getAgentName());
        holder.rt_no_id.setText(reportSetterList.get(position).getReferenceNo());
        holder.pts_satus_id.setText(String.valueOf(reportSetterList.get(position).getRedeemStatus()));
        // The boxed Double goes through the no-decimals pattern before it is displayed.
        holder.point_id.setText(String.valueOf(newFormat.format(reportSetterList.get(position).getTotalPoints())));
        // The click and check listeners are anonymous classes, so they need final copies of this
        // row's holder and record.
        final HolderPointReport rowHolder =holder;
        final RpointReportSetter rowItem = reportSetterList.get(position);
        // This runs on every bind, so a recycled row never keeps the open or closed look of the
        // record it showed before.
        holder.data_linear.setVisibility(Boolean.FALSE.equals(shownItems.get(rowItem)) ? View.GONE : View.VISIBLE);
        holder.arrow_down.setRotation(Boolean.TRUE.equals(shownItems.get(rowItem)) ? 180 : 0);

        // The click listener is replaced on each bind, so a tap acts on the record now shown in
        // the row.
        holder.arrow_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows the block's current visibility, not the map. A row never
                // tapped is visible, so its first tap closes it and records false.
                if (rowHolder.data_linear.getVisibility() == View.VISIBLE) {
                    // Its visible
                    shownItems.put(rowItem, false);
                    rowHolder.data_linear.setVisibility(View.GONE);
                    rowHolder.arrow_down.setImageResource(R.drawable.ic_down_arrow);
                    rowHolder.arrow_down.setRotation(0);
                } else {
                    // Either gone or invisible
                    shownItems.put(rowItem, true);
                    rowHolder.data_linear.setVisibility(View.VISIBLE);
                    rowHolder.arrow_down.setImageResource(R.drawable.ic_down_arrow);
                    rowHolder.arrow_down.setRotation(180);
                }
            }
        });
        // Only status 2 rows are selectable. The listener is cleared before setChecked so that
        // restoring the tick on a recycled row does not fire the previous listener, which would
        // edit checkedBookingIds and notify the host for the wrong record.
        if (reportSetterList.get(position).getRedeemStatus()==2) {
            holder.cb.setVisibility(View.VISIBLE);
            holder.txt_select_id.setVisibility(View.VISIBLE);
            holder.cb.setOnCheckedChangeListener(null);
            holder.cb.setChecked(checkedBookingIds.contains(reportSetterList.get(position).getBookingId().toString()));
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The id comes from the record at this position when the tick changes, using
                    // the same string form as the contains check above.
                    String id = reportSetterList.get(position).getBookingId().toString();
                    if (b) {
                        if (!checkedBookingIds.contains(id)) checkedBookingIds.add(id);
                    } else {
                        checkedBookingIds.remove(id);
                    }
                    ((ProfileReportDetail)context).getAllSelectedBookingIds(reportSetterList.get(position).getBookingId().toString(),b);
                            }
            });

        }else{
            // Other statuses hide both the checkbox and its label. The old check listener is left
            // attached, but a hidden box is not ticked.
            holder.cb.setVisibility(View.GONE);
            holder.txt_select_id.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches one row's child views so that binding does not look them up again.
     */
    private class HolderPointReport {
        TextView book_date_id, service_name_id, adult_count_id,txt_select_id,
                child_count_id, passenger_nm_id, agt_nm_id,rt_no_id,points_name_id, point_id,pts_satus_id;
        CheckBox cb;
        LinearLayout data_linear,arrow_line,linear_report_id;
        ImageView arrow_down;


    }
    /**
     * Returns the adapter's own backing list, not a copy, so changes made through it change what
     * getCount and getView see.
     */
    public List<RpointReportSetter> getArrayList() {
        return reportSetterList;
    }
}
