/*
 * Feeds an ExpandableListView from two caller-owned collections: parentList gives the groups, and
 * childMap, keyed by those same parent objects, gives each group's rows. The group view shows a
 * service icon, the PNR number and the booking status. The child view shows dates, names and
 * amounts, and wires a voucher link that opens a screen chosen by the parent's service type. Both
 * views reuse recycled rows through holder objects stored in the view tag.
 */
package com.alderio.android.raynab2b.mybooking.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.booking.ActivityBookingDetail;
import com.alderio.android.checkoutpackage.activity.ActivityVoucherHolidayNew;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.mybooking.setter.SetterMyBookingChild;
import com.alderio.android.raynab2b.mybooking.setter.SetterMyBookingParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Expandable list of my bookings: each group is a SetterMyBookingParent and its one row is found
 * by using that parent as the key into the children map.
 */
public class AdapterMyBookingDetails extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Typed as Object, but both views cast each entry to SetterMyBookingParent, so any other type
     * fails with a ClassCastException when its row is drawn.
     */
    private ArrayList<Object> parentList;
    /**
     * HashMap lookups use the parent's equals and hashCode, so each key must be the very parent
     * object in parentList or one equal to it.
     */
    private HashMap<Object, List<SetterMyBookingChild>> childMap;

    /**
     * Keeps the caller's collections by reference, so later changes to them show once the list is
     * told to refresh with notifyDataSetChanged.
     */
    public AdapterMyBookingDetails(Context context, ArrayList<Object> parentList, HashMap<Object, List<SetterMyBookingChild>> childMap) {
        this.context = context;
        this.parentList = parentList;
        this.childMap = childMap;
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A parent with no map entry makes get return null and this line throw a
        // NullPointerException, so both collections must be filled together.
        return childMap.get(parentList.get(i)).size();
    }

    @Override
    public Object getGroup(int i) {
        return parentList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return childMap.get(parentList.get(i)).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, which is why hasStableIds returns false: the same id can name
        // another booking after the list changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupHolder groupHolder;
        // A fresh row is inflated only when no recycled view is offered; otherwise the holder
        // stored in its tag supplies the views already found.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.layout_list_item_parent_all_reports, null);
            groupHolder = new GroupHolder();
            groupHolder.rtTV = (TextView) view.findViewById(R.id.rt_number_tv);
            groupHolder.statusTV = (TextView) view.findViewById(R.id.status_tv);
            groupHolder.itemIconActivitiesIV = view.findViewById(R.id.item_icon_activities_iv);
            groupHolder.itemIconHotelIV = view.findViewById(R.id.item_icon_hotel_iv);
            groupHolder.itemIconHolidaysIV = view.findViewById(R.id.item_icon_holidays_iv);
            groupHolder.arrowDownIV = view.findViewById(R.id.arrow_down_iv);
            Fonts.getInstance().setTextViewFont(groupHolder.rtTV, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(groupHolder.statusTV, Fonts.ASAP_MEDIUM, false);
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }
        SetterMyBookingParent parent = (SetterMyBookingParent) parentList.get(groupPosition);
        // 180 degrees turns the arrow upside down when expanded; 360 is a full turn, so a
        // collapsed group looks the same as unrotated.
        groupHolder.arrowDownIV.setRotation(isExpanded ? 180 : 360);
        // Exactly one icon shows, with case ignored: "HOTEL" gives the hotel icon, "tour" the
        // activities icon, and anything else, e.g. "Package", the holidays icon. getServiceType()
        // must not be null.
        groupHolder.itemIconHotelIV.setVisibility(parent.getServiceType().equalsIgnoreCase("Hotel") ? View.VISIBLE : View.GONE);
        groupHolder.itemIconActivitiesIV.setVisibility(parent.getServiceType().equalsIgnoreCase("Tour") ? View.VISIBLE : View.GONE);
        groupHolder.itemIconHolidaysIV.setVisibility(!parent.getServiceType().equalsIgnoreCase("Hotel")
                && !parent.getServiceType().equalsIgnoreCase("Tour") ? View.VISIBLE : View.GONE);
        groupHolder.rtTV.setText(parent.getPNRNo());
        groupHolder.statusTV.setText(parent.getBookingStatus());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildHolder childHolder;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.layout_list_item_child_my_booking, null);
            childHolder = new ChildHolder();
            childHolder.bookingDateTV = (TextView) view.findViewById(R.id.booking_date_tv);
            childHolder.passengerNameTV = (TextView) view.findViewById(R.id.passenger_name_tv);
            childHolder.travelDateTV = (TextView) view.findViewById(R.id.travel_date_tv);
            childHolder.agentNameTV = (TextView) view.findViewById(R.id.agent_name_tv);
            childHolder.payTypeTV = (TextView) view.findViewById(R.id.pay_type_tv);
            childHolder.payAmountTV = (TextView) view.findViewById(R.id.pay_amount_tv);
            childHolder.remainingAmountTV = (TextView) view.findViewById(R.id.remaining_amount_tv);
            childHolder.cancellationDateTV = (TextView) view.findViewById(R.id.cancellation_date_tv);
            childHolder.chargeDateTV = (TextView) view.findViewById(R.id.charge_date_tv);
            childHolder.viewVoucherTV = (TextView) view.findViewById(R.id.view_voucher_tv);
            view.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) view.getTag();
        }
        // Same lookup as getChild, so the same map entry rule holds.
        SetterMyBookingChild child = childMap.get(parentList.get(groupPosition)).get(childPosition);
        childHolder.bookingDateTV.setText(child.getCurrentBookingDate());
        childHolder.passengerNameTV.setText(child.getCustomerName());
        childHolder.travelDateTV.setText(child.getTravelDate());
        childHolder.agentNameTV.setText(child.getAgentName());
        childHolder.payTypeTV.setText(child.getPayType());
        childHolder.payAmountTV.setText(child.getPayAmount());
        childHolder.remainingAmountTV.setText(child.getRemainingAmount());
        childHolder.cancellationDateTV.setText(child.getCancellationDate());
        childHolder.chargeDateTV.setText(child.getChargeDate());
        // Tour and Hotel open the booking detail screen, every other service the holiday voucher.
        childHolder.viewVoucherTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group is read at click time from the captured position, so if parentList
                // changes before the tap, this opens whatever booking sits there then.
                SetterMyBookingParent parent = (SetterMyBookingParent) parentList.get(groupPosition);
                Intent intent;
                if (parent.getServiceType().equalsIgnoreCase("Tour") || parent.getServiceType().equalsIgnoreCase("Hotel")) {
                    intent = new Intent(context, ActivityBookingDetail.class);
                    intent.putExtra("IS_FROM_MY_BOOKING", true);
                } else {
                    intent = new Intent(context, ActivityVoucherHolidayNew.class);
                    intent.putExtra("FROM", "0");
                }
                // Both screens receive the PNR number under REF, beside their own extra.
                intent.putExtra("REF", parent.getPNRNo());
                context.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Rows are not selectable; the voucher text's own listener is the only tap a row handles.
        return false;
    }

    /**
     * Caches a group row's views so findViewById runs only when the row is first inflated.
     */
    private class GroupHolder {
        TextView rtTV;
        TextView statusTV;
        ImageView arrowDownIV;
        ImageView itemIconActivitiesIV;
        ImageView itemIconHotelIV;
        ImageView itemIconHolidaysIV;
    }

    /**
     * Same caching for a booking row. viewVoucherTV gets a new listener on every bind, replacing
     * the one from the row's previous booking.
     */
    private class ChildHolder {
        TextView bookingDateTV;
        TextView passengerNameTV;
        TextView travelDateTV;
        TextView agentNameTV;
        TextView payTypeTV;
        TextView payAmountTV;
        TextView remainingAmountTV;
        TextView cancellationDateTV;
        TextView chargeDateTV;
        TextView viewVoucherTV;
    }
}
