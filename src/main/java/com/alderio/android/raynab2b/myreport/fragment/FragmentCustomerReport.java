/*
 * Builds a customer-report search form with a booking reference, a date range, a service type and,
 * for Agent users only, an agent/sub-agent/sub-user picker. On "view report" it stores the chosen
 * filters in the shared ModelAllReportsPayload singleton and opens ActivityAllReportsDetails with
 * reportName "customer". onCreateView must call initView before setTypeFace and setSpinnerData,
 * because both use the views it looks up. Picking a from date also fills a default to date 30 days
 * later and unlocks the to-date picker, whose minimum is the from date. The row layout of the
 * agent spinner and the index arithmetic in setterCustomerReportPayload depend on each other.
 */
package com.alderio.android.raynab2b.myreport.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.myreport.activity.ActivityAllReportsDetails;
import com.alderio.android.raynab2b.myreport.model.ModelAllReportsPayload;
import com.alderio.android.raynab2b.myreport.model.ModelSubAgentList;
import com.alderio.android.raynab2b.myreport.setter.SetterAllReportsPayLoad;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FragmentCustomerReport extends Fragment implements View.OnClickListener {
	private TextView headingTV, fromDateTV, toDateTV, viewReportTV, serviceTypeTV, agentDetailsTV, fromDate1TV, toDate1TV;
	private Spinner agentDetailsSpinner, serviceTypeSpinner;
	private EditText bookingRefNoET;
	private View view;
	private ArrayList<String> agentDetails;
	/**
	 * Index of the "SubUser" header row in the agent spinner list, set in setSpinnerData and used
	 * to disable that row and to map selections back to list entries. With two sub-agents the rows
	 * are All(0), Agent(1), own agent(2), SubAgent(3), sub-agents(4-5) and SubUser(6), so
	 * sub-users start at 7.
	 */
	private int subUserStartingPosition;
	private String[] serviceName = { "All" };
	/**
	 * Becomes true once a from date has been picked, and only then can the to-date picker open.
	 */
	private boolean dateSet = false;
	private Calendar calFromDateSelection = Calendar.getInstance();
	private Calendar calToDateSelection = Calendar.getInstance();
	/**
	 * Lower bound for the to-date picker; it is moved to the from date each time a from date is
	 * picked.
	 */
	private Calendar calToDateMinLimit = Calendar.getInstance();
	/**
	 * Empty strings mean no date has been chosen yet; onClick compares against "" to decide
	 * whether a search has any filter.
	 */
	private String fromDate = "", toDate = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_fragment_all_reports, container, false);
		// The handler is installed for the whole process, not just this fragment, and only when
		// the controller flag is on.
		if (RaynaController.isHandleException) {
			Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
		}
		initView();
		setTypeFace();
		setSpinnerData();
		viewReportTV.setOnClickListener(this);
		fromDateTV.setOnClickListener(this);
		toDateTV.setOnClickListener(this);
		return view;
	}

	private void setTypeFace() {
		Fonts.getInstance().setTextViewFont(headingTV, Fonts.ASAP_MEDIUM, false);
		Fonts.getInstance().setEditTextFont(bookingRefNoET, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setTextViewFont(fromDateTV, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setTextViewFont(toDateTV, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setTextViewFont(viewReportTV, Fonts.ASAP_MEDIUM, false);
		Fonts.getInstance().setTextViewFont(agentDetailsTV, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setTextViewFont(serviceTypeTV, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setTextViewFont(fromDate1TV, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setTextViewFont(toDate1TV, Fonts.ASAP_REGULAR, false);
	}

	/**
	 * Rows 0-3 are fixed, so sub-agents always start at row 4 and sub-users start one row after
	 * subUserStartingPosition. setterCustomerReportPayload relies on this order, so any row added
	 * here must also change its index arithmetic.
	 */
	private void setSpinnerData() {
		List<String> finalAgentDetail = new ArrayList<String>();
		finalAgentDetail.add("All");
		finalAgentDetail.add("Agent");
		finalAgentDetail.add(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode() + " "
				+ ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentName());
		finalAgentDetail.add("SubAgent");
		List<String> subAgent = new ArrayList<>();
		// A null sub-agent or sub-user list is treated as empty, but its header row is still
		// added.
		if (ModelSubAgentList.getInstance().getSetterSubAgentListArrayList() != null) {
			for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().size(); i++) {
				subAgent.add(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentCode() + " "
						+ ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentName());
			}
		}
		finalAgentDetail.addAll(subAgent);
		// Taken before "SubUser" is added, so it equals the header's own index.
		subUserStartingPosition = finalAgentDetail.size();
		finalAgentDetail.add("SubUser");

		List<String> subUser = new ArrayList<>();
		if (ModelSubAgentList.getInstance().getSetterSubUserListArrayList() != null) {
			for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubUserListArrayList().size(); i++) {
				subUser.add(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getSubUserCode() + " "
						+ ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getName());
			}
		}
		finalAgentDetail.addAll(subUser);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, finalAgentDetail) {
			@Override
			public boolean isEnabled(int position) {
				// The "Agent", "SubAgent" and "SubUser" headers cannot be selected, so the spinner
				// only ever returns a real entry or "All".
				if (position == 1 || position == 3 || position == subUserStartingPosition) {
					return false;
				} else {
					return true;
				}
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = super.getDropDownView(position, convertView, parent);
				TextView tv = (TextView) view;
				Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
				// Header rows are drawn gray so they look disabled, matching isEnabled.
				if (position == 1 || position == 3 || position == subUserStartingPosition) {
					// Set the disable item text color
					tv.setTextColor(Color.GRAY);
				} else {
					tv.setTextColor(Color.BLACK);
				}
				return view;
			}

			@NonNull
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView v = (TextView) super.getView(position, convertView, parent);
				Fonts.getInstance().setTextViewFont(v, Fonts.ASAP_REGULAR, false);
				return v;
			}
		};
		agentDetailsSpinner.setAdapter(adapter);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Copied into an ArrayList because the list from Arrays.asList is fixed-size and cannot
		// take the add calls below.
		List<String> finalServiceName = new ArrayList<>(Arrays.asList(serviceName));
		// A SubUser sees a service only if it is enabled on the first white-label home entry and
		// the user holds the matching right; other user types need only the white-label flag. The
		// two branches also add the services in a different order.
		if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {
			if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays() && ModelLoginDetails
					.getInstance().getSetterLoginDetails().isHasHolidaysRight()) {
				finalServiceName.add("Holidays");
			}
			if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour() && ModelLoginDetails.getInstance()
					.getSetterLoginDetails().isHasTourRight()) {
				finalServiceName.add("Activities");
			}
			if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel() && ModelLoginDetails.getInstance()
					.getSetterLoginDetails().isHasHotelRight()) {
				finalServiceName.add("Hotel");
			}
		} else {
			if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
				finalServiceName.add("Activities");
			}
			if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
				finalServiceName.add("Hotel");
			}
			if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
				finalServiceName.add("Holidays");
			}
		}

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, finalServiceName) {

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = super.getDropDownView(position, convertView, parent);
				TextView tv = (TextView) view;
				Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
				tv.setTextColor(Color.BLACK);
				return view;
			}

			@NonNull
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView v = (TextView) super.getView(position, convertView, parent);
				Fonts.getInstance().setTextViewFont(v, Fonts.ASAP_REGULAR, false);
				return v;
			}
		};
		serviceTypeSpinner.setAdapter(adapter1);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	private void initView() {
		headingTV = (TextView) view.findViewById(R.id.heading_voucher_tv);
		fromDateTV = (TextView) view.findViewById(R.id.from_date_tv);
		toDateTV = (TextView) view.findViewById(R.id.to_date_tv);
		bookingRefNoET = (EditText) view.findViewById(R.id.booking_ref_no_et);
		viewReportTV = (TextView) view.findViewById(R.id.view_report_tv);
		serviceTypeSpinner = (Spinner) view.findViewById(R.id.service_type_spinner);
		agentDetailsSpinner = (Spinner) view.findViewById(R.id.agent_details_spinner);
		agentDetailsTV = (TextView) view.findViewById(R.id.agentDetailsTV);
		serviceTypeTV = (TextView) view.findViewById(R.id.serviceTypeTV);
		fromDate1TV = (TextView) view.findViewById(R.id.fromDate1TV);
		toDate1TV = (TextView) view.findViewById(R.id.toDate1TV);
		headingTV.setText(getResources().getString(R.string.heading_customer_report));
		// Only Agent users see the agent picker; for every other user type the payload ignores it.
		if (!(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent"))) {
			agentDetailsSpinner.setVisibility(View.GONE);
			agentDetailsTV.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_report_tv:
			// A search needs either a booking reference or a date. Picking a from date always sets
			// toDate too, so in practice either field is enough.
			if (bookingRefNoET.getText().toString().isEmpty() && fromDate.equalsIgnoreCase("") && toDate.equalsIgnoreCase("")) {
				Toast.makeText(getActivity(), "Please Enter Booking Ref. No. or From date/To date.", Toast.LENGTH_SHORT).show();
			} else {
				setterCustomerReportPayload();
				Intent intent = new Intent(getActivity(), ActivityAllReportsDetails.class);
				intent.putExtra("reportName", "customer");
				startActivity(intent);
			}
			break;
		case R.id.from_date_tv:
			// The first argument has no effect here, because showDateDialog only sets a minimum
			// date for the to-date view.
			showDateDialog(Calendar.getInstance(), calFromDateSelection, fromDateTV);
			break;
		case R.id.to_date_tv:
			if (dateSet)
				showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
			else
				Toast.makeText(getActivity(), "Please Set From Date", Toast.LENGTH_LONG).show();
			break;
		}
	}

	/**
	 * Chooses agent and sub-user ids by user type. For an Agent, row 0 (All) and row 2 (own agent)
	 * both send the logged-in agent id with sub-user "0". A row after the SubUser header sends a
	 * sub-user, and any other row sends a sub-agent. With two sub-agents, row 5 maps to sub-agent
	 * index 1 and row 8 maps to sub-user index 8-(6+1)=1.
	 */
	private void setterCustomerReportPayload() {
		SetterAllReportsPayLoad setterAllReportsPayLoad = new SetterAllReportsPayLoad();
		if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {
			if (agentDetailsSpinner.getSelectedItemPosition() == 2 || agentDetailsSpinner.getSelectedItemPosition() == 0) {
				setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
				setterAllReportsPayLoad.setSubUserId("0");
			} else if (agentDetailsSpinner.getSelectedItemPosition() > subUserStartingPosition) {
				setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
				setterAllReportsPayLoad.setSubUserId(String.valueOf(
						ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(agentDetailsSpinner.getSelectedItemPosition() - (
								subUserStartingPosition + 1)).getSubUserID()));
			} else {
				setterAllReportsPayLoad
						.setAgentDetail(String.valueOf(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(agentDetailsSpinner.getSelectedItemPosition() - 4).getAgentID()));
				setterAllReportsPayLoad.setSubUserId("0");
			}
		} else if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
			setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
			setterAllReportsPayLoad.setSubUserId("0");
		} else {
			setterAllReportsPayLoad.setAgentDetail(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
			setterAllReportsPayLoad.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
		}

		setterAllReportsPayLoad.setBookingRefNo(bookingRefNoET.getText().toString());
		// The service type is sent as the displayed text, such as "All" or "Hotel", not as an
		// index.
		setterAllReportsPayLoad.setServiceType(serviceTypeSpinner.getSelectedItem().toString());
		setterAllReportsPayLoad.setFromDate(fromDate);
		setterAllReportsPayLoad.setToDate(toDate);
		// The payload is stored in the singleton before onClick calls startActivity, so it is in
		// place when the report screen starts.
		ModelAllReportsPayload.getInstance().setSetterAllReportsPayLoad(setterAllReportsPayLoad);
	}

	/**
	 * Opens a picker starting at selectedCalendar's date. Dates are formatted as day, three-letter
	 * English month and four-digit year, using Locale.US so the month names don't follow the
	 * device language.
	 */
	private void showDateDialog(final Calendar minLimitCalendar, final Calendar selectedCalendar, final TextView textView) {
		final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
		DatePickerDialog datePickerDialog =
				new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						Calendar newDate = Calendar.getInstance();
						// Only the year, month and day are set, so newDate keeps the current time
						// of day.
						newDate.set(year, monthOfYear, dayOfMonth);
						textView.setText(simpleDateFormat.format(newDate.getTime()));
						switch (textView.getId()) {
						case R.id.from_date_tv:
							// Each new from date moves the to-date minimum and replaces any
							// earlier to date with the from date plus 30 days.
							calToDateMinLimit.set(year, monthOfYear, dayOfMonth);
							calFromDateSelection.set(year, monthOfYear, dayOfMonth);
							fromDate = simpleDateFormat.format(newDate.getTime());
							// Calendar.add rolls past the end of a month or year, so a from date
							// late in a month yields a to date in the next month.
							newDate.add(Calendar.DATE, 30);
							toDateTV.setText(simpleDateFormat.format(newDate.getTime()));
							toDate = simpleDateFormat.format(newDate.getTime());
							dateSet = true;
							break;
						case R.id.to_date_tv:
							// Remembered so the next to-date picker opens at the last chosen date.
							calToDateSelection.set(year, monthOfYear, dayOfMonth);
							toDate = simpleDateFormat.format(newDate.getTime());
							break;
						}

					}
				}, selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH));
		// Only the to-date picker is limited, so it cannot go before the from date.
		if (textView.getId() == R.id.to_date_tv) {
			datePickerDialog.getDatePicker().setMinDate(minLimitCalendar.getTimeInMillis());
		}
		datePickerDialog.show();
	}
}
