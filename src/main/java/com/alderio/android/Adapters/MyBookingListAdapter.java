/*
 * Binds booking records to list rows that show the reference number, service name, a tour or combo
 * name and a colour-coded status, and opens a screen on tap. Rows are reused through a holder
 * stored in the view tag. Tapping a package booking starts the holiday voucher screen with the
 * reference number. Any other booking is first placed in the MyBookingManager singleton and then
 * the detail screen starts, so that screen can read it there. updatedData replaces the whole list
 * and redraws.
 */
package com.alderio.android.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.booking.ActivityBookingDetail;
import com.alderio.android.booking.MyBookingManager;
import com.alderio.android.booking.setters.BookingListObject;
import com.alderio.android.checkoutpackage.activity.ActivityVoucherHolidayNew;

import java.util.ArrayList;

/**
 * Adapter for My Booking List
 */

public class MyBookingListAdapter extends BaseAdapter {
	/**
	 * Starts empty, but the constructor replaces it with the caller's list, which is held by
	 * reference.
	 */
	private ArrayList<BookingListObject> mMyBookingObject = new ArrayList<BookingListObject>();

	private LayoutInflater mInflater;
	private Context context;

	public MyBookingListAdapter(Context context,
			ArrayList<BookingListObject> mMyBookingObject) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mMyBookingObject = mMyBookingObject;
		this.context = context;
	}

	public int getCount() {

		return mMyBookingObject.size();
	}

	@Override
	public Object getItem(int position) {

		return mMyBookingObject.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder holder;
		final BookingListObject bookingListObject = (BookingListObject) this
				.getItem(position);
		if (view == null) {
			holder = new ViewHolder();

			// Passing parent with attachToRoot false applies the parent's layout params without
			// adding the row; the list view adds the row itself.
			view = mInflater.inflate(R.layout.my_booking_list_adapter, parent,
					false);

			view.setTag(holder);

			holder.referenceNoTextView = (TextView) view
					.findViewById(R.id.reference_value);
			holder.serviceNameTextView = (TextView) view
					.findViewById(R.id.name_value);
			holder.travelTourName = (TextView) view.findViewById(R.id.city_tour_name);
			holder.bookingStatusTextView = (TextView) view
					.findViewById(R.id.booking_status_value);
		}

		else {
			holder = (ViewHolder) view.getTag();
		}

		holder.referenceNoTextView.setText(bookingListObject.getReferenceNo());
		holder.serviceNameTextView.setText(bookingListObject.getServiceName());

		// A combo id of "0", compared ignoring case, selects the product name; any other value,
		// such as "12", shows the combo name instead.
		if(mMyBookingObject.get(position).getComboId().equalsIgnoreCase("0"))
		holder.travelTourName.setText(bookingListObject.getProductName());
		else
			holder.travelTourName.setText(bookingListObject.getComboName());

		// The status text picks the badge colour ignoring case, so "confirmed" and "Confirmed"
		// both get statusConfirmed. Any status outside the five listed, such as "On Request",
		// falls to statusOnRequest.
		if (bookingListObject.getBookingStatus().equalsIgnoreCase("Confirmed"))
			holder.bookingStatusTextView.setBackgroundColor(ContextCompat.getColor(context,
					R.color.statusConfirmed));
		else if (bookingListObject.getBookingStatus().equalsIgnoreCase("Cancelled"))
			holder.bookingStatusTextView.setBackgroundColor(ContextCompat.getColor(context,
					R.color.statusCancelled));
		else if (bookingListObject.getBookingStatus().equalsIgnoreCase("Vouchered"))
			holder.bookingStatusTextView.setBackgroundColor(
					ContextCompat.getColor(context, R.color.statusVouchered));
		else if (bookingListObject.getBookingStatus().equalsIgnoreCase("In Process"))
			holder.bookingStatusTextView.setBackgroundColor(ContextCompat.getColor(context,
					R.color.statusApplicationInProcess));
		else if (bookingListObject.getBookingStatus().equalsIgnoreCase("Completed"))
			holder.bookingStatusTextView.setBackgroundColor(ContextCompat.getColor(context,
					R.color.statusCompleted));
		else
			holder.bookingStatusTextView.setBackgroundColor(ContextCompat.getColor(context,
					R.color.statusOnRequest));

		holder.bookingStatusTextView.setText(bookingListObject.getBookingStatus());

		// A new listener is set on every bind, so a recycled row opens the booking now at its
		// position. The list is read at click time, so after updatedData the position indexes the
		// new list.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mMyBookingObject.get(position).getServiceName()
					.equalsIgnoreCase("Package")) {
					Intent intent = new Intent(context, ActivityVoucherHolidayNew.class);
					intent.putExtra("REF", mMyBookingObject.get(position).getReferenceNo());
					intent.putExtra("FROM", "0");
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, ActivityBookingDetail.class);
					MyBookingManager.getInstance().setCurrentBookingItem(
							mMyBookingObject.get(position));
					context.startActivity(intent);
				}
			}
		});
		return view;
	}

	public void updatedData(ArrayList<BookingListObject> changedBookingObject) {
		this.mMyBookingObject = changedBookingObject;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		TextView referenceNoTextView;
		TextView serviceNameTextView;
		TextView travelTourName;
		TextView travelDateTextView;
		TextView bookedDateTextView;
		TextView bookingStatusTextView;
		TextView totalPriceTextView;
		TextView totalAdultChildTextView;

	}

}
