/*
 * Feeds an expandable list of voucher reports. Each group row is a booking parent showing its
 * reference number, its status and a service icon. Each child row shows that booking's details,
 * with the amount in the selected currency and a link that opens the voucher. The parent list
 * fixes the group order, and the map supplies each parent's children, looked up with the parent
 * object as key. Rows reuse inflated views through holder objects kept in the view tag, so view
 * lookups happen only when a row is first inflated.
 */
package com.alderio.android.raynab2b.myreport.adapter;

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
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.myreport.setter.SetterVoucherChild;
import com.alderio.android.raynab2b.myreport.setter.SetterVoucherParent;
import com.alderio.android.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterVoucherDetails extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Child lists keyed by parent; every lookup uses the parent taken from voucherParentList at
     * the same position, so the caller must keep both collections in step. The adapter keeps the
     * passed references rather than copies.
     */
    private HashMap<SetterVoucherParent, ArrayList<SetterVoucherChild>> setterVoucherChildren;
    /**
     * The order of this list defines group positions 0 to size-1, and each entry must also be a
     * key in setterVoucherChildren.
     */
    private ArrayList<SetterVoucherParent> voucherParentList;

    public AdapterVoucherDetails(Context context, ArrayList<SetterVoucherParent> itemListParent, HashMap<SetterVoucherParent, ArrayList<SetterVoucherChild>> itemListChild) {
        this.context = context;
        this.voucherParentList = itemListParent;
        this.setterVoucherChildren = itemListChild;
    }


    @Override
    public int getGroupCount() {
        return voucherParentList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Throws NullPointerException if the parent at position i has no entry in the map, so
        // every listed parent needs a list, even an empty one.
        return setterVoucherChildren.get(voucherParentList.get(i)).size();
    }

    @Override
    public Object getGroup(int i) {
        return voucherParentList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return setterVoucherChildren.get(voucherParentList.get(i)).get(i1);
    }

    /**
     * Ids are plain positions, so they change whenever the list is reordered.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * Child ids repeat across groups (the first child of every group has id 0), which the list
     * accepts because hasStableIds returns false.
     */
    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
         GroupHolder groupHolder;
        // A null view means a fresh row must be inflated and its views looked up. Otherwise the
        // row is recycled and its holder comes from the tag set below.
        if(view==null){
            LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view=layoutInflater.inflate(R.layout.layout_list_item_parent_all_reports,null);
            groupHolder = new GroupHolder();
            groupHolder.rtTV = (TextView) view.findViewById(R.id.rt_number_tv);
            groupHolder.statusTV = (TextView) view.findViewById(R.id.status_tv);

            groupHolder.itemIconActivitiesIV = view.findViewById(R.id.item_icon_activities_iv);
            groupHolder.itemIconHotelIV = view.findViewById(R.id.item_icon_hotel_iv);
            groupHolder.itemIconHolidaysIV = view.findViewById(R.id.item_icon_holidays_iv);


            groupHolder.arrowDownIV = view.findViewById(R.id.arrow_down_iv);

            view.setTag(groupHolder);
        }else{
            groupHolder=(GroupHolder)view.getTag();

        }
        Fonts.getInstance().setTextViewFont(groupHolder.rtTV,Fonts.ASAP_MEDIUM,false);

        Fonts.getInstance().setTextViewFont(groupHolder.statusTV,Fonts.ASAP_MEDIUM,false);

        // Both branches set the rotation because a recycled row may still carry another group's
        // arrow state; 180 flips the arrow, and 360 is a full turn, so it looks the same as no
        // rotation.
        if(isExpanded){
            groupHolder.arrowDownIV.setRotation(180);
        } else {
            groupHolder.arrowDownIV.setRotation(360);
        }

        // Exactly one of the three icons stays visible, and each branch hides the other two so a
        // recycled row keeps no stale icon. The match ignores case, so "HOTEL" shows the hotel
        // icon, and any other value, including an empty one, shows the holidays icon.
        if (voucherParentList.get(groupPosition).getServiceReport().equalsIgnoreCase("Hotel")) {
            groupHolder.itemIconHotelIV.setVisibility(View.VISIBLE);

            groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);
            groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);

        } else if (voucherParentList.get(groupPosition).getServiceReport().equalsIgnoreCase("Tour")) {
            groupHolder.itemIconActivitiesIV.setVisibility(View.VISIBLE);

            groupHolder.itemIconHotelIV.setVisibility(View.GONE);
            groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);

        } else {
            groupHolder.itemIconHolidaysIV.setVisibility(View.VISIBLE);

            groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);
            groupHolder.itemIconHotelIV.setVisibility(View.GONE);

        }



        // Text is rebound on every call because recycled rows arrive holding another group's
        // values.
        groupHolder.rtTV.setText(voucherParentList.get(groupPosition).getPNRNo());
        groupHolder.statusTV.setText(voucherParentList.get(groupPosition).getBookingStatus());

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildHolder childHolder;
        // Fonts for child rows are applied only at inflation, since they never change between
        // bindings, unlike group rows, which set fonts on each call.
        if(view==null){
            LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view=layoutInflater.inflate(R.layout.layout_list_item_child_voucher,null);
            childHolder =new ChildHolder();

            childHolder.bookingDateTV = (TextView)view.findViewById(R.id.booking_date_tv);
            childHolder.passengerNameTV = (TextView) view.findViewById(R.id.passenger_name_tv);
            childHolder.checkInTV = (TextView) view.findViewById(R.id.check_in_tv);
            childHolder.agentNameTV = (TextView)view.findViewById(R.id.agent_name_tv);
            childHolder.amountTV = (TextView) view.findViewById(R.id.amount_tv);
            childHolder.serviceTV = (TextView)view.findViewById(R.id.service_tv);
            childHolder.viewVoucherTV = (TextView) view.findViewById(R.id.view_voucher_tv);


            // The heading views are fetched only so their fonts can be set; no text is set on them
            // here.
            childHolder.bookingDateHeadingTV = (TextView)view.findViewById(R.id.booking_date_heading_tv);
            childHolder.passengerNameHeadingTV = (TextView) view.findViewById(R.id.passenger_heading_tv);
            childHolder.checkInHeadingTV = (TextView) view.findViewById(R.id.check_in_heading_tv);
            childHolder.agentNameHeadingTV = (TextView)view.findViewById(R.id.agent_heading_tv);
            childHolder.amountHeadingTV = (TextView) view.findViewById(R.id.amount_heading_tv);
            childHolder.serviceHeadingTV = (TextView)view.findViewById(R.id.service_heading_tv);

            Fonts.getInstance().setTextViewFont(childHolder.bookingDateTV,Fonts.ASAP_REGULAR,false);
            Fonts.getInstance().setTextViewFont(childHolder.passengerNameTV,Fonts.ASAP_REGULAR,false);
            Fonts.getInstance().setTextViewFont(childHolder.checkInTV,Fonts.ASAP_REGULAR,false);
            Fonts.getInstance().setTextViewFont(childHolder.agentNameTV,Fonts.ASAP_REGULAR,false);
            Fonts.getInstance().setTextViewFont(childHolder.amountTV,Fonts.ASAP_REGULAR,false);
            Fonts.getInstance().setTextViewFont(childHolder.serviceTV,Fonts.ASAP_REGULAR,false);
            Fonts.getInstance().setTextViewFont(childHolder.viewVoucherTV,Fonts.ASAP_MEDIUM,false);


            Fonts.getInstance().setTextViewFont(childHolder.bookingDateHeadingTV,Fonts.ASAP_MEDIUM,false);
            Fonts.getInstance().setTextViewFont(childHolder.passengerNameHeadingTV,Fonts.ASAP_MEDIUM,false);
            Fonts.getInstance().setTextViewFont(childHolder.checkInHeadingTV,Fonts.ASAP_MEDIUM,false);
            Fonts.getInstance().setTextViewFont(childHolder.agentNameHeadingTV,Fonts.ASAP_MEDIUM,false);
            Fonts.getInstance().setTextViewFont(childHolder.amountHeadingTV,Fonts.ASAP_MEDIUM,false);
            Fonts.getInstance().setTextViewFont(childHolder.serviceHeadingTV,Fonts.ASAP_MEDIUM,false);

            view.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) view.getTag();
        }

        // Each field re-resolves the child through parent position, map lookup and child position;
        // the same lookup repeats on the following lines.
        childHolder.bookingDateTV.setText(setterVoucherChildren.get(voucherParentList.get(groupPosition)).get(childPosition).getCurrentBookingDate());
        childHolder.passengerNameTV.setText(setterVoucherChildren.get(voucherParentList.get(groupPosition)).get(childPosition).getCustomerName());
        childHolder.checkInTV.setText(setterVoucherChildren.get(voucherParentList.get(groupPosition)).get(childPosition).getCheckInDate());
        childHolder.agentNameTV.setText(setterVoucherChildren.get(voucherParentList.get(groupPosition)).get(childPosition).getAgentName());

        String currentCurrency;

        // The prefix is always the currency code followed by a space, e.g. "SAR " for SAR and "USD
        // " for USD.
        if(RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR") ) {
            currentCurrency = RaynaCurrencyManager.currentCurrency.equals("AED")?"AED ":"SAR ";
        } else {
            currentCurrency = RaynaCurrencyManager.currentCurrency + " ";
        }
        double amount = setterVoucherChildren.get(voucherParentList.get(groupPosition)).get(childPosition).getBookingTotalAmount();
        double convertedAmount;
        // Amounts are converted by the exchange value unless AED is selected
        if(!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            // Example: a total of 367.25 with an exchange value of 3.6725 gives 100.0 before
            // formatting.
            convertedAmount = (amount/ RaynaCurrencyManager.currentCurrencyExchangeValue);
        } else {
            convertedAmount = amount;
        }

        // The converted amount is formatted by Utils.displayCurrency and put after the code
        // prefix, e.g. "USD " plus the formatted value.
        childHolder.amountTV.setText(currentCurrency + String.valueOf(Utils.displayCurrency(convertedAmount)));
        String serviceText = "";
        // The label comes from the child's own service value, while the icon and the click routing
        // use the parent's. "Tour" in any case is shown as "Activities", and any other value is
        // shown exactly as stored.
        if(setterVoucherChildren.get(voucherParentList.get(groupPosition)).get(childPosition).getServiceReport().equalsIgnoreCase("Tour")) {
            serviceText = "Activities";
        } else {
            serviceText = setterVoucherChildren.get(voucherParentList.get(groupPosition)).get(childPosition).getServiceReport();
        }
        childHolder.serviceTV.setText(serviceText);
        // A new listener is set on every bind, so a recycled row always opens the voucher of the
        // group it now shows. Tour and Hotel parents open the booking detail screen with the
        // reference and a from-my-booking flag. Every other service opens the holiday voucher
        // screen with the reference and FROM set to "0".
        childHolder.viewVoucherTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voucherParentList.get(groupPosition).getServiceReport().equalsIgnoreCase("Tour") || voucherParentList.get(groupPosition).getServiceReport().equalsIgnoreCase("Hotel")) {
                    Intent intent = new Intent(context, ActivityBookingDetail.class);
                    intent.putExtra("REF", voucherParentList.get(groupPosition).getPNRNo());
                    intent.putExtra("IS_FROM_MY_BOOKING", true);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ActivityVoucherHolidayNew.class);
                    intent.putExtra("REF", voucherParentList.get(groupPosition).getPNRNo());
                    intent.putExtra("FROM", "0");
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }


    /**
     * Child rows cannot be selected, so taps reach only the view-voucher text's own listener.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    /**
     * Caches the group row's views, so each recycled row skips findViewById and only the arrow,
     * icon visibility and texts are rebound.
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
     * Caches the child row's views. The value views are rebound on each call, while the heading
     * views only receive fonts at inflation.
     */
    private class ChildHolder {
        TextView bookingDateTV;
        TextView passengerNameTV;
        TextView checkInTV;
        TextView agentNameTV;
        TextView amountTV;
        TextView serviceTV;
        TextView viewVoucherTV;

        TextView bookingDateHeadingTV;
        TextView passengerNameHeadingTV;
        TextView checkInHeadingTV;
        TextView agentNameHeadingTV;
        TextView amountHeadingTV;
        TextView serviceHeadingTV;
    }
}
