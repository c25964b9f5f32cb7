/*
 * Binds a two-level customer report to an expandable list. Each group row is one parent record
 * showing its reference number, booking status and a service-type icon, and its child rows show
 * the dated debit, credit and balance entries stored for that parent. Parents come from an ordered
 * list, and their children are found by using the parent object itself as the key into a map, so
 * every parent in the list must be a key of that map. Row views are recycled through holder
 * objects kept in each view's tag. Money fields are converted and prefixed at bind time from the
 * static currency state in RaynaCurrencyManager, so a currency change shows only when rows are
 * bound again.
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
import com.alderio.android.raynab2b.myreport.setter.SetterCustomerReportChild;
import com.alderio.android.raynab2b.myreport.setter.SetterCustomerReportParent;
import com.alderio.android.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterCustomerReportDetails extends BaseExpandableListAdapter {

	/**
	 * Used only to reach the layout inflater service when a new row view must be created.
	 */
	private Context context;
	/**
	 * Group order comes from this list, so group position N is element N.
	 */
	private ArrayList<SetterCustomerReportParent> customerReportParentList;
	/**
	 * Children for each parent, keyed by the same parent objects held in the list; a parent with
	 * no entry here makes every child lookup below throw a NullPointerException.
	 */
	private HashMap<SetterCustomerReportParent, ArrayList<SetterCustomerReportChild>> setterCustomerReportChildren;
	
	/**
	 * Keeps the caller's list and map references as given, so later changes to them are what the
	 * adapter reads the next time the list asks it for counts or views.
	 */
	public AdapterCustomerReportDetails(Context context,
			ArrayList<SetterCustomerReportParent> _customerReportParentList,
			HashMap<SetterCustomerReportParent, ArrayList<SetterCustomerReportChild>> _setterCustomerReportChildren) {
		this.context = context;
		customerReportParentList = _customerReportParentList;
		setterCustomerReportChildren = _setterCustomerReportChildren;
	}

	@Override
	public int getGroupCount() {
		return customerReportParentList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Looks up the parent at this position, then that parent's child list in the map, and
		// returns its size; an empty list gives a group that expands to nothing.
		return setterCustomerReportChildren.get(customerReportParentList.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return customerReportParentList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Uses the same two-step lookup as getChildrenCount; childPosition must be below the size
		// of that child list.
		return setterCustomerReportChildren.get(customerReportParentList.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are only positions, which is why hasStableIds reports false: after the data changes,
		// the same id can belong to a different record.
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
		// A null convertView means no recycled row is available, so the parent layout is inflated
		// and its views are looked up once and cached in a GroupHolder stored as the view's tag.
		if(convertView == null){
			LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.layout_list_item_parent_all_reports, null);
			
			groupHolder = new GroupHolder();
			
			groupHolder.rtTV = (TextView)convertView.findViewById(R.id.rt_number_tv);
			groupHolder.statusTV = (TextView)convertView.findViewById(R.id.status_tv);
			groupHolder.itemIconActivitiesIV = (ImageView)convertView.findViewById(R.id.item_icon_activities_iv);
			groupHolder.itemIconHotelIV = (ImageView)convertView.findViewById(R.id.item_icon_hotel_iv);
			groupHolder.arrowDownIV = (ImageView)convertView.findViewById(R.id.arrow_down_iv);
			groupHolder.itemIconHolidaysIV = (ImageView)convertView.findViewById(R.id.item_icon_holidays_iv);
			convertView.setTag(groupHolder);
		}else{
			// This cast holds because every view this method returns was tagged with a GroupHolder
			// when it was inflated.
			groupHolder = (GroupHolder)convertView.getTag();
		}
		
		// Fonts are applied again on every bind, recycled rows included.
		Fonts.getInstance().setTextViewFont(groupHolder.rtTV, Fonts.ASAP_MEDIUM, false);
		Fonts.getInstance().setTextViewFont(groupHolder.statusTV, Fonts.ASAP_MEDIUM, false);
		
		// An open group turns the arrow 180 degrees, and a closed group sets it to 360 degrees,
		// which looks the same as no rotation.
		if (isExpanded) {
			groupHolder.arrowDownIV.setRotation(180);
		}else{
			groupHolder.arrowDownIV.setRotation(360);
		}
		
		// Exactly one of the three icons is left visible. "Hotel" shows the hotel icon, "Tour"
		// shows the activities icon, and any other value shows the holidays icon; the comparison
		// ignores case. All three visibilities are set each time because a recycled row may still
		// show its previous group's icon. A null service report would throw here.
		if(customerReportParentList.get(groupPosition).getServiceReport().equalsIgnoreCase("Hotel")){
			groupHolder.itemIconHotelIV.setVisibility(View.VISIBLE);
			groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);
			groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);
		}else if(customerReportParentList.get(groupPosition).getServiceReport().equalsIgnoreCase("Tour")){
			groupHolder.itemIconActivitiesIV.setVisibility(View.VISIBLE);
			groupHolder.itemIconHotelIV.setVisibility(View.GONE);
			groupHolder.itemIconHolidaysIV.setVisibility(View.GONE);
		}else{
			groupHolder.itemIconActivitiesIV.setVisibility(View.GONE);
			groupHolder.itemIconHotelIV.setVisibility(View.GONE);
			groupHolder.itemIconHolidaysIV.setVisibility(View.VISIBLE);
		}
		
		// Both texts are reset on every bind, so a recycled row never keeps the previous group's
		// reference or status.
		groupHolder.rtTV.setText(customerReportParentList.get(groupPosition).getPNRNo());
		
		groupHolder.statusTV.setText(customerReportParentList.get(groupPosition).getBookingStatus());
		
		return convertView;
	}
	
	/**
	 * Caches the group row's views so findViewById runs only when a row is first inflated.
	 */
	private class GroupHolder{
		TextView rtTV, statusTV;
		ImageView arrowDownIV, itemIconActivitiesIV, itemIconHotelIV, itemIconHolidaysIV;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildHolder childHolder = null;
		// Follows the same inflate-once pattern as getGroupView, with a ChildHolder as the tag.
		if(convertView == null){
			LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.layout_list_item_child_customer_report, null);
			
			childHolder = new ChildHolder();
			
			//Values
			childHolder.bookingDateTV = (TextView)convertView.findViewById(R.id.booking_date_tv);
			childHolder.passengerNameTV = (TextView)convertView.findViewById(R.id.passenger_name_tv);
			childHolder.checkInTV = (TextView)convertView.findViewById(R.id.check_in_tv);
			childHolder.agentNameTV = (TextView)convertView.findViewById(R.id.agent_name_tv);
			childHolder.debitTV = (TextView)convertView.findViewById(R.id.debit_tv);
			childHolder.creditTV = (TextView)convertView.findViewById(R.id.credit_tv);
			childHolder.balanceTV = (TextView)convertView.findViewById(R.id.balance_tv);
			childHolder.cumulativeBalanceTV = (TextView)convertView.findViewById(R.id.cumulative_balance_tv);
			childHolder.serviceTV = (TextView)convertView.findViewById(R.id.service_tv);
			childHolder.detailTV = (TextView)convertView.findViewById(R.id.detail_tv);
			childHolder.payment_status_tv = (TextView)convertView.findViewById(R.id.payment_status_tv);
			//Heading TextView
			childHolder.bookingDateHeadingTV = (TextView)convertView.findViewById(R.id.booking_date_heading_tv);
			childHolder.passengerNameHeadingTV = (TextView)convertView.findViewById(R.id.passenger_heading_tv);
			childHolder.checkInHeadingTV = (TextView)convertView.findViewById(R.id.check_in_heading_tv);
			childHolder.agentNameHeadingTV = (TextView)convertView.findViewById(R.id.agent_heading_tv);
			childHolder.debitHeadingTV = (TextView)convertView.findViewById(R.id.debit_heading_tv);
			childHolder.serviceHeadingTV = (TextView)convertView.findViewById(R.id.service_heading_tv);
			childHolder.creditHeadingTV = (TextView)convertView.findViewById(R.id.credit_heading_tv);
			childHolder.balanceHeadingTV = (TextView)convertView.findViewById(R.id.balance_heading_tv);
			childHolder.cumulativeBalanceHeadingTV = (TextView)convertView.findViewById(R.id.cumulative_balance_heading_tv);
			childHolder.detailHeadingTV = (TextView)convertView.findViewById(R.id.detail_heading_tv);
			childHolder.payment_status_heading_tv = (TextView)convertView.findViewById(R.id.payment_status_heading_tv);
			
			// Child fonts are set only at inflation, and recycled rows keep them. Value fields get
			// the regular weight and headings the medium weight.
			Fonts.getInstance().setTextViewFont(childHolder.bookingDateTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.passengerNameTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.checkInTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.agentNameTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.debitTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.creditTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.serviceTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.balanceTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.cumulativeBalanceTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.detailTV, Fonts.ASAP_REGULAR, false);
			Fonts.getInstance().setTextViewFont(childHolder.payment_status_tv, Fonts.ASAP_REGULAR, false);
			
			// Heading views only get a font here; this adapter never sets their text.
			Fonts.getInstance().setTextViewFont(childHolder.bookingDateHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.passengerNameHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.checkInHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.agentNameHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.serviceHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.debitHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.creditHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.balanceHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.cumulativeBalanceHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.detailHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.serviceHeadingTV, Fonts.ASAP_MEDIUM, false);
			Fonts.getInstance().setTextViewFont(childHolder.payment_status_heading_tv, Fonts.ASAP_MEDIUM, false);
			
			convertView.setTag(childHolder);
		}else{
			childHolder = (ChildHolder)convertView.getTag();
		}
		
		// Each field repeats the full lookup: the parent by group position, its child list from
		// the map, then the child at childPosition.
		childHolder.bookingDateTV.setText(setterCustomerReportChildren.get(customerReportParentList.get(groupPosition)).get(childPosition).getCurrentBookingDate());
		childHolder.passengerNameTV.setText(setterCustomerReportChildren.get(customerReportParentList.get(groupPosition)).get(childPosition).getCustomerName());
		childHolder.checkInTV.setText(setterCustomerReportChildren.get(customerReportParentList.get(groupPosition)).get(childPosition).getCheckInDate());
		childHolder.agentNameTV.setText(setterCustomerReportChildren.get(customerReportParentList.get(groupPosition)).get(childPosition).getAgentName());
		String currencyPrefix;
		// Every branch yields the current currency code followed by a space, for example "USD "
		// when the currency is USD.
		if(RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")){
			if(RaynaCurrencyManager.currentCurrency.equals("AED")){
				currencyPrefix = "AED ";
			}else{
				currencyPrefix = "SAR ";
			}
		}else{
			currencyPrefix = RaynaCurrencyManager.currentCurrency + " ";
		}
		double debit = setterCustomerReportChildren.get(customerReportParentList.get(groupPosition)).get(childPosition).getDebit();
		double credit = setterCustomerReportChildren.get(customerReportParentList.get(groupPosition)).get(childPosition).getCredit();
		double balance = setterCustomerReportChildren.get(customerReportParentList.get(groupPosition)).get(childPosition).getBalance();
		// The cumulative balance comes from getBalanceData, while the plain balance comes from
		// getBalance.
		double cumulativeBalance = setterCustomerReportChildren.get(customerReportParentList.get(groupPosition)).get(childPosition).getBalanceData();
		
		//Conversion
		if(!RaynaCurrencyManager.currentCurrency.equals("AED")){
			// Stored amounts are taken as AED. For any other currency they are divided by the
			// current exchange value, so a debit of 100 with an exchange value of 4 shows as 25.
			// An exchange value of zero would produce Infinity or NaN.
			debit = debit/ RaynaCurrencyManager.currentCurrencyExchangeValue;
			credit = credit/ RaynaCurrencyManager.currentCurrencyExchangeValue;
			balance = balance/ RaynaCurrencyManager.currentCurrencyExchangeValue;
			cumulativeBalance = cumulativeBalance/ RaynaCurrencyManager.currentCurrencyExchangeValue;
		}
		
		// Utils.displayCurrency formats the converted number and the prefix is placed before it,
		// giving text such as "USD " followed by the formatted 25.
		childHolder.debitTV.setText(String.valueOf(currencyPrefix + Utils.displayCurrency(debit)));
		childHolder.creditTV.setText(String.valueOf(currencyPrefix + Utils.displayCurrency(credit)));
		childHolder.balanceTV.setText(String.valueOf(currencyPrefix + Utils.displayCurrency(balance)));
		childHolder.cumulativeBalanceTV.setText(String.valueOf(currencyPrefix + Utils.displayCurrency(cumulativeBalance)));
		// The service value "Tour", in any letter case, is shown as "Activities"; every other
		// value is shown as received.
		if(setterCustomerReportChildren.get(customerReportParentList.get(groupPosition)).get(childPosition).getServiceReport().equalsIgnoreCase("Tour")){
			childHolder.serviceTV.setText("Activities");
		}else{
			childHolder.serviceTV.setText(setterCustomerReportChildren.get(customerReportParentList.get(groupPosition)).get(childPosition).getServiceReport());
		}
		// These strings go to setText unchanged, and a null simply leaves the view empty.
		childHolder.detailTV.setText(setterCustomerReportChildren.get(customerReportParentList.get(groupPosition)).get(childPosition).getAgainstPNR());
		childHolder.payment_status_tv.setText(setterCustomerReportChildren.get(customerReportParentList.get(groupPosition)).get(childPosition).getPaymentType());
		
		return convertView;
	}
	
	/**
	 * Holds both the value views and the heading views of a child row, so a recycled row needs no
	 * further lookups.
	 */
	private class ChildHolder{
		TextView bookingDateTV, passengerNameTV, checkInTV, agentNameTV, debitTV, creditTV,
		serviceTV, balanceTV, cumulativeBalanceTV, detailTV, payment_status_tv, bookingDateHeadingTV, 
		passengerNameHeadingTV, checkInHeadingTV, agentNameHeadingTV, debitHeadingTV, creditHeadingTV, serviceHeadingTV, balanceHeadingTV,
		cumulativeBalanceHeadingTV, detailHeadingTV, payment_status_heading_tv;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected, so tapping a report entry does nothing by itself.
		return false;
	}

}
