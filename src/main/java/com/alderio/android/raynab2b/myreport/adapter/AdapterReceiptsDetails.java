/*
 * Binds a receipts report to an expandable list. Group rows come from the ordered parent list and
 * show each parent's transaction number, and child rows are the records the map holds under that
 * same parent object. Views are recycled through holders kept as view tags, so inflation and font
 * setup run once per new view, while text and arrow rotation are refreshed on every bind. Each
 * child lookup goes from list position to parent to map, so every listed parent must be a map key.
 * Only the amount field is converted: it is divided by the shared exchange value unless the
 * current currency is AED, then prefixed with the currency code.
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
import com.alderio.android.raynab2b.myreport.setter.SetterReceiptsChild;
import com.alderio.android.raynab2b.myreport.setter.SetterReceiptsParent;
import com.alderio.android.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterReceiptsDetails extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group order: group position n is element n of this list.
     */
    private ArrayList<SetterReceiptsParent> setterReceiptsParents;
    /**
     * Children are fetched with HashMap.get on the parent instance from the list, so that instance
     * must be the key they were stored under.
     */
    private HashMap<SetterReceiptsParent, ArrayList<SetterReceiptsChild>> setterReceiptsChildren;

    public AdapterReceiptsDetails(Context context,
                                  ArrayList<SetterReceiptsParent> setterReceiptsParents,
                                  HashMap<SetterReceiptsParent, ArrayList<SetterReceiptsChild>>
                                          setterReceiptsChildren){
        this.context =context;
        this.setterReceiptsParents =setterReceiptsParents;
        this.setterReceiptsChildren =setterReceiptsChildren;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the data changes, so they are not reported as
        // stable.
        return false;
    }

    @Override
    public int getGroupCount() {
        return this.setterReceiptsParents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A listed parent missing from the map makes get return null and this throw
        // NullPointerException; an empty child list yields a group with no rows.
        return this.setterReceiptsChildren.get(this.setterReceiptsParents.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.setterReceiptsParents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.setterReceiptsChildren.get(
                this.setterReceiptsParents.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in every group.
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        AdapterReceiptsDetails.GroupHolder groupHolder = null;

        // With no recycled row, the shared parent layout is inflated and its views cached in a
        // holder; a recycled row reuses the holder stored as its tag.
        if (convertView == null) {

            LayoutInflater layoutInflater = (LayoutInflater)
                    this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView= layoutInflater.inflate(R.layout.layout_list_item_parent_all_reports, null);

            groupHolder = new AdapterReceiptsDetails.GroupHolder();
            groupHolder.transactionNoTV = (TextView)convertView.findViewById(R.id.rt_number_tv);
            groupHolder.arrowDownIV = (ImageView)convertView.findViewById(R.id.arrow_down_iv);
            convertView.setTag(groupHolder);
        }
        else {
            groupHolder = (AdapterReceiptsDetails.GroupHolder) convertView.getTag();
        }

        // This font is reapplied on every bind, not only when the view is inflated.
        Fonts.getInstance().setTextViewFont(groupHolder.transactionNoTV, Fonts.ASAP_MEDIUM,
                false);

        // Both branches set the rotation because recycled rows keep the previous angle: 180
        // degrees when expanded, 360 (the same as unrotated) when collapsed.
        if(isExpanded){
            groupHolder.arrowDownIV.setRotation(180.0f);
        }
        else{
            groupHolder.arrowDownIV.setRotation(360.0f);
        }

        // The group title is the parent's transaction number.
        groupHolder.transactionNoTV.setText(this.setterReceiptsParents.get(groupPosition).getTranNo());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        AdapterReceiptsDetails.ChildHolder childHolder = null;
        // Same recycling pattern as the group view, using the receipts child layout.
        if (convertView == null) {

            LayoutInflater layoutInflater = (LayoutInflater)
                    this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.layout_list_item_child_receipts, null);

            childHolder = new AdapterReceiptsDetails.ChildHolder();
            childHolder.transactionDateTV = (TextView)convertView.findViewById(R.id.transaction_date_tv);
            childHolder.transactionTypeTV = (TextView) convertView.findViewById(R.id.transaction_type_tv);
            childHolder.settle_amount_tv =(TextView) convertView.findViewById(R.id.settle_amount_tv);
            childHolder.amountTV = (TextView)convertView.findViewById(R.id.amount_tv);
            childHolder.remarkTV = (TextView)convertView.findViewById(R.id.remark_tv);
            childHolder.transactionDateHeadingTV =(TextView)convertView.findViewById
                    (R.id.transaction_date_heading_tv);
            childHolder.transactionTypeHeadingTV =(TextView)convertView.findViewById
                    (R.id.transaction_type_heading_tv);
            childHolder.amountHeadingTV = (TextView) convertView.findViewById
                    (R.id.amount_heading_tv);
            childHolder.remarkHeadingTV = (TextView) convertView.findViewById
                    (R.id.remark_heading_tv);

            // Fonts are set only at inflation and persist on the recycled view; the settle amount
            // uses the medium weight like the headings.
            Fonts.getInstance().setTextViewFont(childHolder.transactionDateTV, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(childHolder.transactionTypeTV, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(childHolder.amountTV, Fonts.ASAP_REGULAR, false);
            Fonts.getInstance().setTextViewFont(childHolder.remarkTV, Fonts.ASAP_REGULAR, false);

            Fonts.getInstance().setTextViewFont(childHolder.transactionDateHeadingTV,
                    Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(childHolder.transactionTypeHeadingTV,
                    Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(childHolder.amountHeadingTV, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(childHolder.remarkHeadingTV, Fonts.ASAP_MEDIUM, false);
            Fonts.getInstance().setTextViewFont(childHolder.settle_amount_tv, Fonts.ASAP_MEDIUM, false);

            convertView.setTag(childHolder);
        }
        else {
            childHolder = (AdapterReceiptsDetails.ChildHolder) convertView.getTag();
        }

        // Each text repeats the lookup from list position to parent to map to child and relies on
        // the parent-key rule of getChildrenCount.
        childHolder.transactionDateTV.setText(this.setterReceiptsChildren.get(
                this.setterReceiptsParents.get(groupPosition)).get(childPosition).getTransactionDate());
        childHolder.transactionTypeTV.setText(this.setterReceiptsChildren.get(
                this.setterReceiptsParents.get(groupPosition)).get(childPosition).getTransactionType());
        // The settle amount is shown as returned, with no currency prefix or exchange conversion,
        // unlike the amount below.
        childHolder.settle_amount_tv.setText(this.setterReceiptsChildren.get(
                this.setterReceiptsParents.get(groupPosition)).get(childPosition).getSettleAmount());

        String currencyPrefix = "";

        // In every branch the prefix is the currency code plus a space, for example "AED ", "SAR "
        // or "USD ".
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

        double amount = this.setterReceiptsChildren.get(
                this.setterReceiptsParents.get(groupPosition)).get(childPosition).getAmount();

        // The amount is shown as stored for AED and otherwise divided by the exchange value. For
        // example, 200 with an exchange value of 4 is shown as 50 before formatting.
        if(!RaynaCurrencyManager.currentCurrency.equals("AED"))
        {
            amount = (amount / RaynaCurrencyManager.currentCurrencyExchangeValue);
        }

        childHolder.amountTV.setText(String.valueOf(currencyPrefix +
                Utils.displayCurrency(amount)));
        childHolder.remarkTV.setText(this.setterReceiptsChildren.get(
                this.setterReceiptsParents.get(groupPosition)).get(childPosition).getRemark());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display-only and cannot be selected.
        return false;
    }

    /**
     * Cached views for one group row, reused through the view tag.
     */
    private class GroupHolder{
        TextView transactionNoTV;
        ImageView arrowDownIV;
    }

    /**
     * Cached views for one child row, including the headings styled at inflation.
     */
    private class ChildHolder{
        TextView transactionDateTV, transactionTypeTV, amountTV,
                settle_amount_tv ,
                remarkTV, transactionDateHeadingTV,transactionTypeHeadingTV,amountHeadingTV,remarkHeadingTV;
    }
}
