/*
 * Shows a form to look up a single booking by reference number, with an optional email, and opens
 * ActivityBookingDetail with these values as extras. onCreateView inflates the layout, installs
 * the process-wide exception handler when the controller flag is on, then calls initView to find
 * the views, wire the check button and hide the toolbar, and finally calls setTypeFace.
 * setTypeFace needs the views that initView has already found.
 */
package com.alderio.android.raynab2b.myreport.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.booking.ActivityBookingDetail;
import com.alderio.android.font.Fonts;

public class FragmentGetBooking extends Fragment implements View.OnClickListener {

	private TextView checkStatusButton, bookingStatusText, booking_status_type;
	private EditText referenceEditText,bookingEmailId;
	private View view;
	private LinearLayout layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.mybooking_offline, container, false);
		if (RaynaController.isHandleException) {
			Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
		}
		initView();
		setTypeFace();
		return view;
	}

	private void setTypeFace() {
		Fonts.getInstance().setEditTextFont(referenceEditText, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setEditTextFont(bookingEmailId, Fonts.ASAP_REGULAR);
		Fonts.getInstance().setTextViewFont(bookingStatusText, Fonts.ASAP_REGULAR);
		Fonts.getInstance().setTextViewFont(booking_status_type, Fonts.ASAP_REGULAR);
		Fonts.getInstance().setTextViewFont(checkStatusButton, Fonts.ASAP_REGULAR);
	}

	private void initView() {
		layout = view.findViewById(R.id.toolbarlay);
		checkStatusButton = view.findViewById(R.id.booking_status_check_button);
		referenceEditText = view.findViewById(R.id.booking_status_editText);
		bookingEmailId = view.findViewById(R.id.booking_email_editText);
        booking_status_type = view.findViewById(R.id.booking_status_type);
		bookingStatusText = view.findViewById(R.id.booking_status_text);
		checkStatusButton.setOnClickListener(this);
		layout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.booking_status_check_button:
			// Trimmed so that a reference made only of spaces is rejected by the empty check.
			String ref = referenceEditText.getText().toString().trim();
			if (ref != null && !ref.isEmpty()) {
				Intent intent = new Intent(getActivity(), ActivityBookingDetail.class);
				intent.putExtra("REF", ref);
				intent.putExtra("IS_FROM_MY_BOOKING", true);
				// The email is trimmed but not validated, and it is sent even when empty.
				intent.putExtra("EMAIL", bookingEmailId.getText().toString().trim());
				// Logs the reference and the untrimmed email at debug level.
				Log.d("TAG","ref=="+ref+bookingEmailId.getText().toString());
				// These flags tell the detail screen it was opened from the my-booking lookup.
				intent.putExtra("MYBOOKING", true);
				getActivity().startActivity(intent);
			} else {
				Toast.makeText(getActivity(), "Please enter your reference number.", Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

}
