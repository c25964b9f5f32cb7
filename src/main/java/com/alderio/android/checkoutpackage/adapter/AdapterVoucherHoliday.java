/*
 * Builds a list of rows from one SetterVoucherDetails. onBindViewHolder turns each position into a
 * section by comparing it with the hotel and tour counts, and getItemCount adds two fixed rows so
 * the count matches those ranges. Each hotel or tour row has a download button. Its click goes
 * back to the hosting ActivityVoucherHolidayNew through checkStoragePermissionPdf, passing the
 * package's reference number and booking id. All rows share one layout and one view holder, so
 * every bind resets the button and the fonts.
 */
package com.alderio.android.checkoutpackage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.checkoutpackage.activity.ActivityVoucherHolidayNew;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.modelvoucher.SetterVoucherDetails;
import com.alderio.android.holiday.modelvoucher.lstTour;

/**
 * The voucher of a booked package: the package, then each hotel and tour with its voucher download, then the
 * travellers.
 */
public class AdapterVoucherHoliday extends RecyclerView.Adapter<AdapterVoucherHoliday.VoucherViewHolder> {

    private Context context;
    private SetterVoucherDetails mVoucherDetails;

    public AdapterVoucherHoliday(Context context, SetterVoucherDetails voucherDetails, String from) {
        this.context = context;
        this.mVoucherDetails = voucherDetails;
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoucherViewHolder(LayoutInflater.from(context).inflate(R.layout.holiday_voucher_row, parent, false));
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder holder, int position) {
        // The first package detail gives the header text, and every download button uses its
        // reference number and booking id, so getPackageDetails needs at least one entry or get(0)
        // throws IndexOutOfBoundsException.
        final SetterVoucherDetails.PackageDetail packageDetail = mVoucherDetails.getPackageDetails().get(0);
        final String referenceNo = packageDetail.getReferenceNo();
        final String bookingId = String.valueOf(packageDetail.getPackageBookingId());
        // Positions run from 0 for the package, through 1..hotels for the hotels, then the tours,
        // then one travellers row. For example, 2 hotels and 1 tour give 5 rows, with the tour at
        // 3 and the travellers at 4.
        int hotels = mVoucherDetails.getHotelDetail().size();
        int tours = mVoucherDetails.getTourDetail().size();
        // Rows are recycled, so the button is hidden first and only the hotel and tour branches
        // show it again. Without this, a reused hotel row would keep its button on the header or
        // travellers row.
        holder.downloadButton.setVisibility(View.GONE);
        if (position == 0) {
            holder.titleTextView.setText(packageDetail.getPackageName());
            holder.detailTextView.setText("Reference No: " + referenceNo + "\nTravel Date: " + packageDetail.getTravelDate()
                    + "\nStatus: " + packageDetail.getStatus() + "\nTotal: AED " + RaynaUtils.displayCurrency(packageDetail.getTotalAmount()));
        } else if (position <= hotels) {
            SetterVoucherDetails.HotelDetail hotel = mVoucherDetails.getHotelDetail().get(position - 1);
            holder.titleTextView.setText(hotel.getHotelName());
            holder.detailTextView.setText(hotel.getRoomType() + ", " + hotel.getMealType() + "\n" + hotel.getFromDate() + " - " + hotel.getToDate());
            holder.downloadButton.setVisibility(View.VISIBLE);
            // Hotel downloads pass true and an empty tour id. The cast needs the adapter's context
            // to be an ActivityVoucherHolidayNew, or the click throws ClassCastException.
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityVoucherHolidayNew) context).checkStoragePermissionPdf(referenceNo, bookingId, true, "");
                }
            });
        } else if (position <= hotels + tours) {
            // Taking away the header and all hotels turns the position into a tour index: with 2
            // hotels, position 3 gives 3 - 1 - 2 = 0.
            final lstTour tour = mVoucherDetails.getTourDetail().get(position - 1 - hotels);
            holder.titleTextView.setText(tour.getTourName());
            holder.detailTextView.setText(tour.getTourOptionName() + ", " + tour.getTransferName() + "\n" + tour.getTourDate());
            holder.downloadButton.setVisibility(View.VISIBLE);
            // Tour downloads pass false and this tour's id; tour is final so the listener can
            // capture it.
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityVoucherHolidayNew) context).checkStoragePermissionPdf(referenceNo, bookingId, false, tour.getTourId());
                }
            });
        } else {
            StringBuilder names = new StringBuilder();
            for (SetterVoucherDetails.PassengerName passenger : mVoucherDetails.getPassengerName()) {
                names.append(passenger.getPrefix()).append(" ").append(passenger.getFirstName()).append(" ").append(passenger.getLastName()).append("\n");
            }
            holder.titleTextView.setText("Travellers");
            // trim drops the newline left after the last name; with no passengers the text is
            // empty.
            holder.detailTextView.setText(names.toString().trim());
        }
        Fonts.getInstance().setTextViewFont(holder.titleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.detailTextView, Fonts.ASAP_REGULAR);
    }

    @Override
    public int getItemCount() {
        // Two fixed rows (package header and travellers) plus one per hotel and one per tour; this
        // must stay in step with the ranges in onBindViewHolder.
        return 2 + mVoucherDetails.getHotelDetail().size() + mVoucherDetails.getTourDetail().size();
    }

    public class VoucherViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView, detailTextView;
        Button downloadButton;

        public VoucherViewHolder(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.txt_voucher_title);
            detailTextView = (TextView) view.findViewById(R.id.txt_voucher_detail);
            downloadButton = (Button) view.findViewById(R.id.btn_voucher_download);
        }
    }
}
