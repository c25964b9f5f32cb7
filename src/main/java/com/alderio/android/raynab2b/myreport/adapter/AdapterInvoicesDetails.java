/*
 * Binds invoice records to an expandable list. Each group row is a parent invoice showing its
 * reference number and a service-type icon, and each child row shows booking details, the agent
 * voucher number and the total amount converted into the current currency. Children are found by
 * using the parent object from the ordered list as the key into a map, so every listed parent must
 * be a key of that map. Each child row's view-invoice text opens a screen for the group's
 * reference number, and the parent's service type decides which screen. Views are recycled through
 * holder objects kept in each view's tag, and currency comes from RaynaCurrencyManager's static
 * state at bind time.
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
import com.alderio.android.booking.ActivityProformaInvoice;
import com.alderio.android.checkoutpackage.activity.ActivityVoucherHolidayNew;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.myreport.setter.SetterInvoicesChild;
import com.alderio.android.raynab2b.myreport.setter.SetterInvoicesParent;
import com.alderio.android.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterInvoicesDetails extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Group order comes from this list, so group position N is element N.
	 */
	private ArrayList<SetterInvoicesParent> invoiceParentsList;
	/**
	 * Invoice children for each parent, keyed by the parent objects in the list; a parent with no
	 * entry makes every child lookup throw a NullPointerException.
	 */
	private HashMap<SetterInvoicesParent, ArrayList<SetterInvoicesChild>> setterInvoicesChildren;
	
	/**
	 * Keeps the caller's list and map references as given, so later changes to them are what the
	 * adapter reads on its next call.
	 */
	public AdapterInvoicesDetails(Context context,
			ArrayList<SetterInvoicesParent> _invoiceParentsList,
			HashMap<SetterInvoicesParent, ArrayList<SetterInvoicesChild>> _setterInvoicesChildren) {
		this.context = context;
		invoiceParentsList = _invoiceParentsList;
		setterInvoicesChildren = _setterInvoicesChildren;
	}

	@Override
	public int getGroupCount() {
		return invoiceParentsList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Looks up the parent at this position, then its child list, and returns that list's size.
		return setterInvoicesChildren.get(invoiceParentsList.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return invoiceParentsList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return setterInvoicesChildren.get(invoiceParentsList.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are only positions, which matches hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		GroupHolder groupHolder = null;
		if(convertView == null){
			LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Reuses the shared parent row layout but looks up only the reference, arrow and icon
			// views; no status text is bound here.
			convertView = layoutInflater.inflate(R.layout.layout_list_item_parent_all_reports, null);
			
			groupHolder = new GroupHolder();
			
			groupHolder.rtTV = (TextView)convertView.findViewById(R.id.rt_number_tv);
			groupHolder.itemIconActivitiesIV = (ImageView)convertView.findViewById(R.id.item_icon_activities_iv);
			groupHolder.itemIconHotelIV = (ImageView)convertView.findViewById(R.id.item_icon_hotel_iv);
			groupHolder.arrowDownIV = (ImageView)convertView.findViewById(R.id.arrow_down_iv);
			groupHolder.itemIconHolidaysIV = (ImageView)convertView.findViewById(R.id.item_icon_holidays_iv);
			convertView.setTag(groupHolder);
		}else{
			groupHolder = (GroupHolder)convertView.getTag();
		}
		
		// The font is applied again on every bind, recycled rows included.
		Fonts.getInstance().setTextViewFont(groupHolder.rtTV, Fonts.ASAP_MEDIUM, false);
		
		if (isExpanded) {
			// Open groups turn the arrow 180 degrees; 360 degrees looks the same as no rotation.
			groupHolder.arrowDownIV.setRotation(180);
		}else{
			groupHolder.arrowDownIV.setRotation(360);
		}
		
		// Exactly one icon is left visible: "Hotel" shows the hotel icon, "Tour" the activities
		// icon, and anything else the holidays icon, ignoring case. All three are set because a
		// recycled row may still show an old icon.
		if(invoiceParentsList.get(groupPosition).getServiceReport().equalsIgnoreCase("Hotel")){
			groupHolder.itemIconHotelIV.setVisibility(View.VISIBLE);
			groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);
			groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);
		}else if(invoiceParentsList.get(groupPosition).getServiceReport().equalsIgnoreCase("Tour")){
			groupHolder.itemIconActivitiesIV.setVisibility(View.VISIBLE);
			groupHolder.itemIconHotelIV.setVisibility(View.GONE);
			groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);
		}else{
			groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);
			groupHolder.itemIconHotelIV.setVisibility(View.GONE);
			groupHolder.itemIconHolidaysIV.setVisibility(View.VISIBLE);
		}
		
		groupHolder.rtTV.setText(invoiceParentsList.get(groupPosition).getPNRNo());
		
		return convertView;
	}
	
	private class GroupHolder{
		TextView rtTV;
		ImageView arrowDownIV, itemIconActivitiesIV, itemIconHotelIV, itemIconHolidaysIV;
	}

	/**
	 * groupPosition is final because the click listener created below captures it.
	 */
	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildHolder childHolder = null;
		// Inflates the invoice child layout and caches its views in a ChildHolder tag only when no
		// recycled view is given.
		if(convertView == null){
			LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.layout_list_item_child_invoices, null);
			
			childHolder = new ChildHolder();
			
			//Values
			childHolder.bookingDateTV = (TextView)convertView.findViewById(R.id.booking_date_tv);
			childHolder.passengerNameTV = (TextView)convertView.findViewById(R.id.passenger_name_tv);
			childHolder.checkInTV = (TextView)convertView.findViewById(R.id.check_in_tv);
			childHolder.agentNameTV = (TextView)convertView.findViewById(R.id.agent_name_tv);
			childHolder.amountTV = (TextView)convertView.findViewById(R.id.amount_tv);
			//Heading TextView
			childHolder.bookingDateHeadingTV = (TextView)convertView.findViewById(R.id.booking_date_heading_tv);
			childHolder.passengerNameHeadingTV = (TextView)convertView.findViewById(R.id.passenger_heading_tv);
			childHolder.checkInHeadingTV = (TextView)convertView.findViewById(R.id.check_in_heading_tv);
			childHolder.agentNameHeadingTV = (TextView)convertView.findViewById(R.id.agent_heading_tv);
			childHolder.amountHeadingTV = (TextView)convertView.findViewById(R.id.amount_heading_tv);
			childHolder.voucher_no_heading_tv = (TextView)convertView.findViewById(R.id.voucher_no_heading_tv);
			childHolder.voucher_no_tv = (TextView)convertView.findViewById(R.id.voucher_no_tv);
			childHolder.view_invoice_tv = (TextView)convertView.findViewById(R.id.view_invoice_tv);
			
			// Fonts are set only at inflation, and recycled rows keep them; view_invoice_tv gets
			// the medium weight like the headings.
			Fonts.getInstance().setTextViewFont(childHolder.bookingDateTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.passengerNameTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.checkInTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.agentNameTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.amountTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.voucher_no_tv, Fonts.ASAP_REGULAR, false);
			
			Fonts.getInstance().setTextViewFont(childHolder.bookingDateHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.passengerNameHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.checkInHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.agentNameHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.amountHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.voucher_no_heading_tv, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.view_invoice_tv, Fonts.ASAP_MEDIUM, false);
			
			convertView.setTag(childHolder);
		}else{
			childHolder = (ChildHolder)convertView.getTag();
		}
		
		// Every field repeats the full lookup: the parent by position, its child list from the
		// map, then the child at childPosition.
		childHolder.bookingDateTV.setText(setterInvoicesChildren.get(invoiceParentsList.get(groupPosition)).get(childPosition).getCurrentBookingDate());
		childHolder.passengerNameTV.setText(setterInvoicesChildren.get(invoiceParentsList.get(groupPosition)).get(childPosition).getCustomerName());
		childHolder.checkInTV.setText(setterInvoicesChildren.get(invoiceParentsList.get(groupPosition)).get(childPosition).getCheckInDate());
		childHolder.agentNameTV.setText(setterInvoicesChildren.get(invoiceParentsList.get(groupPosition)).get(childPosition).getAgentName());
		childHolder.voucher_no_tv.setText(setterInvoicesChildren.get(invoiceParentsList.get(groupPosition)).get(childPosition).getAgentVoucherNo());
		String currencyPrefix;
		// Every branch yields the currency code plus a space, for example "USD ".
		if(RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")){
			if(RaynaCurrencyManager.currentCurrency.equals("AED")){
				currencyPrefix = "AED ";
			}else{
				currencyPrefix = "SAR ";
			}
		}else{
			currencyPrefix = RaynaCurrencyManager.currentCurrency + " ";
		}
		//BookingTotalAmount
		double totalAmount = setterInvoicesChildren.get(invoiceParentsList.get(groupPosition)).get(childPosition).getBookingTotalAmount();
		
		// The total is taken as AED and divided by the exchange value for any other currency, so
		// 200 with an exchange value of 4 shows as "USD 50" after formatting. A zero exchange
		// value would produce Infinity or NaN.
		if(!RaynaCurrencyManager.currentCurrency.equals("AED")){
			totalAmount = totalAmount / RaynaCurrencyManager.currentCurrencyExchangeValue;
		}
		childHolder.amountTV.setText(String.valueOf(currencyPrefix + Utils.displayCurrency(totalAmount)));
		
		// A new listener is set on every bind, so a recycled row always opens the group it
		// currently shows rather than an earlier one. Services "Tour" and "Hotel", ignoring case,
		// open ActivityProformaInvoice; any other service opens ActivityVoucherHolidayNew. In both
		// cases the group's reference number goes in the "REF" extra.
		childHolder.view_invoice_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				//Show Invoice To User
				if(invoiceParentsList.get(groupPosition).getServiceReport().equalsIgnoreCase("Tour") || 
						invoiceParentsList.get(groupPosition).getServiceReport().equalsIgnoreCase("Hotel")){
					Intent intenetProforma = new Intent(context, ActivityProformaInvoice.class);
					intenetProforma.putExtra("REF", invoiceParentsList.get(groupPosition).getPNRNo());
					context.startActivity(intenetProforma);
				}else{
					// This screen also receives a "FROM" extra with the string "0".
					Intent intentVoucher = new Intent(context, ActivityVoucherHolidayNew.class);
					intentVoucher.putExtra("REF", invoiceParentsList.get(groupPosition).getPNRNo());
					intentVoucher.putExtra("FROM", "0");
					context.startActivity(intentVoucher);
				}
			}
		});
		
		return convertView;
	}
	
	/**
	 * Caches the value, heading and link views of a child row so that rebinding needs no lookups.
	 */
	private class ChildHolder{
		TextView bookingDateTV, passengerNameTV, checkInTV, agentNameTV, amountTV,
		bookingDateHeadingTV, passengerNameHeadingTV, checkInHeadingTV; 
		TextView agentNameHeadingTV, amountHeadingTV, view_invoice_tv, voucher_no_tv, voucher_no_heading_tv;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected; the only action in a child row is the view-invoice click
		// listener.
		return false;
	}

}
