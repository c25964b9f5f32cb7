/*
 * Binds a profit report to an expandable list. Each group row is one parent record from the
 * ordered list, and its child rows are the records the map holds under that same parent object.
 * Group and child views are recycled through holder objects stored as view tags, so inflation and
 * font setup happen once per new view, while text, icon visibility and arrow rotation are reset on
 * every bind. Every child lookup goes from list position to parent to map entry to child position,
 * so each parent in the list must also be a key in the map. Money values are read per child,
 * divided by the shared exchange value unless the current currency is AED, and prefixed with the
 * currency code.
 */
package com.alderio.android.raynab2b.myreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.myreport.setter.SetterProfitReportChild;
import com.alderio.android.raynab2b.myreport.setter.SetterProfitReportParent;
import com.alderio.android.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the list and map passed in by reference, not copies, so later changes to them are seen by
 * the next call into this adapter.
 */
public class AdapterProfitReportDetails extends BaseExpandableListAdapter{

    private Context context;
    /**
     * Group order: group position n in the list view is element n here.
     */
    private ArrayList<SetterProfitReportParent> profitReportParentList;
    /**
     * Children are found with HashMap.get on the parent instance taken from the list, so that
     * instance must be the key the children were stored under.
     */
    private HashMap<SetterProfitReportParent,ArrayList<SetterProfitReportChild>> setterProfitReportChildren;

    public AdapterProfitReportDetails(Context context,
                                      ArrayList<SetterProfitReportParent> profitReportParentList,
                                      HashMap<SetterProfitReportParent,ArrayList<SetterProfitReportChild>>
                                              setterProfitReportChildren){
        this.context =context;
        this.profitReportParentList =profitReportParentList;
        this.setterProfitReportChildren =setterProfitReportChildren;
    }

    @Override
    public boolean hasStableIds() {
        // Ids below are plain positions, which shift when items are inserted or removed, so they
        // are not reported as stable.
        return false;
    }

    @Override
    public int getGroupCount() {
        return this.profitReportParentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A parent with no map entry makes get return null and this call throw
        // NullPointerException; an empty child list gives a group that expands to no rows.
        return this.setterProfitReportChildren.get(this.profitReportParentList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.profitReportParentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.setterProfitReportChildren.get(this.profitReportParentList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the position itself.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in each group, so the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AdapterProfitReportDetails.GroupHolder groupHolder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views cached in a new holder; otherwise the holder saved as the tag is reused.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater)
                    this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView= layoutInflater.inflate(R.layout.layout_list_item_parent_all_reports, null);

            groupHolder = new AdapterProfitReportDetails.GroupHolder();
            groupHolder.rtTV = (TextView)convertView.findViewById(R.id.rt_number_tv);
            groupHolder.itemIconActivitiesIV = (ImageView)convertView.findViewById(R.id.item_icon_activities_iv);
            groupHolder.itemIconHotelIV = (ImageView)convertView.findViewById(R.id.item_icon_hotel_iv);
            groupHolder.arrowDownIV = (ImageView)convertView.findViewById(R.id.arrow_down_iv);
            groupHolder.itemIconHolidaysIV = (ImageView)convertView.findViewById(R.id.item_icon_holidays_iv);
            convertView.setTag(groupHolder);
        }
        else {
            groupHolder = (AdapterProfitReportDetails.GroupHolder) convertView.getTag();
        }

        // Unlike the child rows, this font is applied on every bind, not only after inflation.
        Fonts.getInstance().setTextViewFont(groupHolder.rtTV, Fonts.ASAP_MEDIUM, false);

        // Both branches set the rotation because a recycled row keeps its last value: 180 degrees
        // when expanded, 360 (the same as unrotated) when collapsed.
        if(isExpanded){
            groupHolder.arrowDownIV.setRotation(180.0f);
        }
        else{
            groupHolder.arrowDownIV.setRotation(360.0f);
        }

        // Exactly one of the three icons stays visible, chosen by the parent's service text
        // ignoring case: "Hotel" gives the hotel icon, "Tour" the activities icon, and any other
        // value the holidays icon. Each branch sets all three so a recycled row cannot keep a
        // stale icon.
        if(this.profitReportParentList.get(groupPosition).getServiceReport().equalsIgnoreCase("Hotel")) {

            groupHolder.itemIconHotelIV.setVisibility(View.VISIBLE);
            groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);
            groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);
        }
        else if(this.profitReportParentList.get(groupPosition).getServiceReport().equalsIgnoreCase("Tour")){

            groupHolder.itemIconActivitiesIV.setVisibility(View.VISIBLE);
            groupHolder.itemIconHotelIV.setVisibility(View.GONE);
            groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);
        }
        else{

            groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);
            groupHolder.itemIconHotelIV.setVisibility(View.GONE);
            groupHolder.itemIconHolidaysIV.setVisibility(View.VISIBLE);
        }

        // The group title is the parent's PNR number.
        groupHolder.rtTV.setText(this.profitReportParentList.get(groupPosition).getPNRNo());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        AdapterProfitReportDetails.ChildHolder childHolder = null;
        // Same recycling pattern as the group view: inflate and cache the views only when no
        // reusable row is passed in.
        if (convertView == null) {

            LayoutInflater layoutInflater = (LayoutInflater)
                    this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.layout_list_item_child_profit_report, null);

            childHolder = new AdapterProfitReportDetails.ChildHolder();
            childHolder.bookingDateTV = (TextView)convertView.findViewById(R.id.booking_date_tv);
            childHolder.buying_amount_tv = (TextView) convertView.findViewById(R.id.buying_amount_tv);
            childHolder.selling_amount_tv = (TextView)convertView.findViewById(R.id.selling_amount_tv);
            childHolder.agentNameTV = (TextView)convertView.findViewById(R.id.agent_name_tv);
            childHolder.profit_tv =(TextView)convertView.findViewById(R.id.profit_tv);
            childHolder.cumulative_profit_tv =(TextView)convertView.findViewById(R.id.cumulative_profit_tv);
            childHolder.serviceTV =(TextView)convertView.findViewById(R.id.service_tv);
            childHolder.bookingDateHeadingTV = (TextView)convertView.findViewById(R.id.booking_date_heading_tv);
            childHolder.buying_amount_heading_tv =(TextView)convertView.findViewById(R.id.buying_amount_heading_tv);
            childHolder.selling_amount_heading_tv =(TextView)convertView.findViewById(R.id.selling_amount_heading_tv);
            childHolder.agentNameHeadingTV =(TextView)convertView.findViewById(R.id.agent_heading_tv);
            childHolder.profit_heading_tv = (TextView) convertView.findViewById(R.id.profit_heading_tv);
            childHolder.serviceHeadingTV = (TextView) convertView.findViewById(R.id.service_heading_tv);
            childHolder.cumulative_profit_heading_tv = (TextView) convertView.findViewById(R.id.cumulative_profit_heading_tv);

            // Value and heading fonts are set only here, once per inflated view; they stay on the
            // view when it is recycled, so rebinding does not repeat them.
            Fonts.getInstance().setTextViewFont(childHolder.bookingDateTV, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(childHolder.buying_amount_tv, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(childHolder.selling_amount_tv, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(childHolder.agentNameTV, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(childHolder.profit_tv, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(childHolder.cumulative_profit_tv, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(childHolder.serviceTV, Fonts.ASAP_REGULAR, false);

            Fonts.getInstance().setTextViewFont(childHolder.bookingDateHeadingTV,
                    Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(childHolder.buying_amount_heading_tv,
                    Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(childHolder.selling_amount_heading_tv,
                    Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(childHolder.agentNameHeadingTV, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(childHolder.serviceHeadingTV, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(childHolder.profit_heading_tv, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(childHolder.cumulative_profit_heading_tv, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(childHolder.serviceHeadingTV, Fonts.ASAP_MEDIUM, false);

            // Storing the holder as the tag is what lets the else branch below skip every
            // findViewById on reuse.
            convertView.setTag(childHolder);
        }
        else {
            childHolder = (AdapterProfitReportDetails.ChildHolder) convertView.getTag();
        }

        // Each field repeats the lookup from list position to parent to map to child, so all of
        // them depend on the same parent-key rule as getChildrenCount.
        childHolder.bookingDateTV.setText(this.setterProfitReportChildren.get(
                this.profitReportParentList.get(groupPosition)).get(childPosition).getCurrentBookingDate());
        childHolder.agentNameTV.setText(this.setterProfitReportChildren.get(
                this.profitReportParentList.get(groupPosition)).get(childPosition).getAgentName());

        // In every branch the prefix is the currency code plus a space: AED gives "AED ", SAR
        // gives "SAR ", and any other code, for example USD, gives "USD ".
        String currencyPrefix = "";

        if(RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR"))
        {
            if(RaynaCurrencyManager.currentCurrency.equals("AED"))
                currencyPrefix = "AED ";
            else
                currencyPrefix = "SAR ";
        }
        else
        {
            currencyPrefix = RaynaCurrencyManager.currentCurrency + " ";
        }

        // The four amounts are read from the child record before any conversion.
        double buyAmount = this.setterProfitReportChildren.get(
                this.profitReportParentList.get(groupPosition)).get(childPosition).getBuy();

        double sellAmount = this.setterProfitReportChildren.get(
                this.profitReportParentList.get(groupPosition)).get(childPosition).getSell();

        double profitReportAmount = this.setterProfitReportChildren.get(
                this.profitReportParentList.get(groupPosition)).get(childPosition).getProfit();

        double balanceData = this.setterProfitReportChildren.get(
                this.profitReportParentList.get(groupPosition)).get(childPosition).getBalanceData();

        // Amounts are shown as stored when the currency is AED; otherwise each one is divided by
        // the shared exchange value. For example, a buy of 100 with an exchange value of 4 is
        // shown as 25 before formatting.
        if(!RaynaCurrencyManager.currentCurrency.equals("AED"))
        {
            buyAmount = buyAmount / RaynaCurrencyManager.currentCurrencyExchangeValue;
            sellAmount = sellAmount / RaynaCurrencyManager.currentCurrencyExchangeValue;
            profitReportAmount = profitReportAmount / RaynaCurrencyManager.currentCurrencyExchangeValue;
            balanceData = balanceData / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }

        // Utils.displayCurrency formats the number, and the prefix is prepended; String.valueOf
        // only wraps the already joined string.
        childHolder.buying_amount_tv.setText(String.valueOf(currencyPrefix +
                Utils.displayCurrency(buyAmount)));
        childHolder.selling_amount_tv.setText(String.valueOf(currencyPrefix +
                Utils.displayCurrency(sellAmount)));
        childHolder.profit_tv.setText(String.valueOf(currencyPrefix +
                Utils.displayCurrency(profitReportAmount)));
        childHolder.cumulative_profit_tv.setText(String.valueOf(currencyPrefix +
                Utils.displayCurrency(balanceData)));
        // The service label shows "Tour" (in any case) as "Activities", matching the activities
        // icon in the group row. Other values are shown as stored.
        if(setterProfitReportChildren.get(profitReportParentList.get(groupPosition)).get(childPosition).
                getServiceReport().equalsIgnoreCase("Tour"))
        {
            childHolder.serviceTV.setText("Activities");
        }
        else {
            childHolder.serviceTV.setText(setterProfitReportChildren.get(profitReportParentList.get(groupPosition)).get(childPosition).
                    getServiceReport());
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so the list treats them as display-only.
        return false;
    }

    /**
     * Cached views for one group row, created once per inflated view and reused through the view
     * tag.
     */
    private class GroupHolder{
        TextView rtTV;
        ImageView itemIconActivitiesIV, itemIconHotelIV, arrowDownIV, itemIconHolidaysIV;
    }

    /**
     * Cached views for one child row, including the heading labels that get their fonts at
     * inflation.
     */
    private class ChildHolder{
        TextView bookingDateTV, buying_amount_tv, selling_amount_tv, agentNameTV, profit_tv, cumulative_profit_tv,
        serviceTV, bookingDateHeadingTV, buying_amount_heading_tv, selling_amount_heading_tv, agentNameHeadingTV,
                serviceHeadingTV,profit_heading_tv, cumulative_profit_heading_tv;
    }
}
