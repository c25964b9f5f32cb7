/*
 * Lists cancellation policy rows, each showing a date and a charge, reusing row views through a
 * ViewHolder. Each row reformats the policy's from and to dates into day/month/year. A positive
 * agent cancellation price selects the "onwards" row with the company price in the current
 * currency; otherwise it selects the "or earlier" row with no charge.
 */
package com.alderio.android.hotel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.hotel.setters.SetterCancellationPolicy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AdapterCancellationPolicy extends BaseAdapter{
	
	private ArrayList<SetterCancellationPolicy> arrayList;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Parses month/day/year text with 12-hour time and an AM/PM marker; format2 writes only
	 * day/month/year.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
	private SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
	/**
	 * One Calendar is shared by every getView call and is only used to pass parsed dates between
	 * the two formats.
	 */
	private Calendar calendar = Calendar.getInstance();
	
	public AdapterCancellationPolicy(Context context, ArrayList<SetterCancellationPolicy> arrayList) {
		this.arrayList = arrayList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position,View convertView,ViewGroup parent) {
		final SetterCancellationPolicy policy = arrayList.get(position);
		// The inflater is fetched on each call and is only used when no recycled view is supplied.
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = inflater.inflate(R.layout.layout_hotel_cancellation_row,parent,false);
			convertView.setTag(viewHolder);

			viewHolder.txt_policyName = (TextView)convertView.findViewById(R.id.txt_policyName);
			viewHolder.txt_policyName_value = (TextView)convertView.findViewById(R.id.txt_policyName_value);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}

		// If parsing fails, the dates not yet reformatted are shown as the server sent them.
		String startDate = policy.getFromDate(),endDate = policy.getToDate();

		try {
			calendar.setTime(format.parse(policy.getFromDate()));
			startDate = format2.format(calendar.getTime());
			calendar.setTime(format.parse(policy.getToDate()));
			endDate = format2.format(calendar.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The agent price picks the row type, but the amount shown is the company price; a
		// non-numeric price string throws NumberFormatException.
		if (Double.parseDouble(policy.getAgentCancellationPrice()) > 0) {
			String formattedDate = startDate + " onwards";
			viewHolder.txt_policyName.setText(formattedDate);
			String textToShow = "You will be charged " + RaynaCurrencyManager.currentCurrency+" "+
					RaynaUtils.displayCurrency(getConvertedAmountWithoutMarkup(Double.parseDouble(policy.getCompanyCancellationPrice())));
			viewHolder.txt_policyName_value.setText(textToShow);
		} else {
			String formattedDate = endDate + " or earlier";
			viewHolder.txt_policyName.setText(formattedDate);
			viewHolder.txt_policyName_value.setText("No Charge");
		}
		return convertView;
	}

	/**
	 * Divides by the current exchange value unless the currency is AED, e.g. 300 at an exchange
	 * value of 3 gives 100; AED amounts pass through unchanged.
	 */
	private double getConvertedAmountWithoutMarkup(double convertedAmount) {
		if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
			return convertedAmount / RaynaCurrencyManager.currentCurrencyExchangeValue;
		} else {
			return convertedAmount;
		}
	}

	private class ViewHolder {
		private TextView txt_policyName;
		private TextView txt_policyName_value;
	}
}
