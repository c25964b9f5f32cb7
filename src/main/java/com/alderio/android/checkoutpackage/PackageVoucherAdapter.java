/*
 * Produces one voucher row view per entry in the booking detail list, inflating the row layout
 * only when no recycled view is offered and otherwise reusing that view and the holder in its tag.
 * The nationality and booking list handed to the constructor are stored alongside the detail list.
 */
package com.alderio.android.checkoutpackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.visamodule.MyBookingObject;

import java.util.ArrayList;

public class PackageVoucherAdapter extends BaseAdapter
{
    private ArrayList<String> mVoucherObject = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Replaced by the constructor's argument, so a null list passed there makes getCount throw.
     */
    private ArrayList<Object> bookingDetailList = new ArrayList<Object>();
    private ArrayList<MyBookingObject> myBookingListObject;

    private String userNationality;

    /**
     * Keeps references to the given lists, not copies, so changes made to them by the caller
     * appear after notifyDataSetChanged.
     */
    public PackageVoucherAdapter(Context context,
                                 ArrayList<Object> bookingDetailList,
                                 String userNationality,
                                 ArrayList<MyBookingObject> myBookingListObject

    )
    {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.bookingDetailList = bookingDetailList;
        this.userNationality = userNationality;
        this.myBookingListObject = myBookingListObject;
    }

    @Override
    public int getCount()
    {
        // The row count depends only on bookingDetailList, not on myBookingListObject.
        return bookingDetailList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return bookingDetailList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they shift when the detail list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;

        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.pckg_voucher_row, parent, false);

            // The holder is attached when the view is inflated, so a recycled view's tag always
            // holds one.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        getItem(position);

        return convertView;
    }

    /**
     * Holder for a row's text views and layouts; private and public fields alike are reachable
     * from the enclosing adapter.
     */
    private class ViewHolder
    {
        private TextView refNoTxt, bookingOrAppDateTxt,
                bookingOrAppDateVal, leadPassengerTx, custEmailTxt, mobileTxt, totalAmtTxt,
                tourOrVisaNameTxt, travelDaeTxt, noOfAdultTxt, noOfChildTxt, paymentConfirmTxt, bookingSatusTxt,
                reporttimeOrAppyForTxt;

        private LinearLayout bookingstatusLayouot, tourtimeTypeLayout;

        public LinearLayout visaPassPortNameLayout, totalNoOfAppliedlayout;

        private LinearLayout noOfChildLayout, noOfAdultLayout;

        public TextView tourTimeOrProcesingType, tourTimeOrProcesingTypeVal,
                tranTypeOrProcesingTime, tranTypeOrProcesingTimeVal,
                reportingTimeOrAppyForVal, pickupPointOrNationality,
                pickupPointOrNationalityVal, totalNoOfApplicationText, tourOrVisaTxt,
                visapassPortNameTxt, voucherHeadingTxt;
    }

}
