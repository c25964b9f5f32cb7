/*
 * Shows a hotel's cancellation policy rows, one per PackageHotelRoomCancellst. Only the first row
 * for each room number gets the room-type header and separator. Each row's dates are converted
 * from month-first to day-first text. A positive agent cancellation price becomes a charge from
 * the start date onward, converted to the current currency and multiplied by the package's total
 * room count. A zero price becomes a free-cancellation line up to the end date.
 */
package com.alderio.android.holiday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.holiday.model.PackageHotelRoomCancellst;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HolidayAdapterCancellationPolicyHotel extends BaseAdapter {
    int count =0;
    private List<PackageHotelRoomCancellst> hotelCancellstList;
    /**
     * Holds the room label for each row by position, so it must be at least as long as
     * hotelCancellstList.
     */
    private List<String> hotelCancellstList12;
    /**
     * Parallel to hotelCancellstList: it holds the room number at the first row for each room and
     * "-1" at every later row for the same room.
     */
    private List<String> roomCountList;
    private Context context;
    private String mRoomTypeName;
    private Calendar calendar = Calendar.getInstance();
    private String lstRoomName="";
    /**
     * The incoming pattern is month first; format2 writes the same instant day first with the same
     * 12-hour time.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    private SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);



    public HolidayAdapterCancellationPolicyHotel(Context context, List<PackageHotelRoomCancellst> hotelCancellstList, String roomTypeName, List<String> hotelCancellstList12) {
        this.context = context;
        this.hotelCancellstList = hotelCancellstList;
        this.hotelCancellstList12=hotelCancellstList12;
        roomCountList = new ArrayList<>();
        mRoomTypeName=roomTypeName;
        // For room numbers 1, 1, 2 this builds "1", "-1", "2". Inserting at index i keeps each
        // entry at the same position as its cancellation row.
        for (int i = 0; i < hotelCancellstList.size(); i++) {
            PackageHotelRoomCancellst packageHotelRoomCancellst = hotelCancellstList.get(i);
            if (!roomCountList.contains(packageHotelRoomCancellst.getRoomNo())) {
                roomCountList.add(i, packageHotelRoomCancellst.getRoomNo());
            } else {
                roomCountList.add(i, "-1");
            }

        }
    }

    @Override
    public int getCount() {
        return hotelCancellstList.size();
    }

    @Override
    public Object getItem(int i) {
        return hotelCancellstList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final PackageHotelRoomCancellst packageHotelRoomCancellst = hotelCancellstList.get(position);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        final ViewHolder viewHolder;

        // Views are looked up once per inflated row and kept in the tag. Recycled rows reuse the
        // holder and are fully rebound below.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_sc_holidaycancellation_row, parent, false);
            view.setTag(viewHolder);
            viewHolder.lineSeparator = view.findViewById(R.id.view_room_separater);
            viewHolder.txt_roomType = (TextView) view.findViewById(R.id.txt_roomType);
            viewHolder.txtLastDateToCancel = (TextView) view.findViewById(R.id.txtLastDateToCancel);
            viewHolder.txt_policyName = (TextView) view.findViewById(R.id.txt_policyName);
            viewHolder.txt_policyName_value = (TextView) view.findViewById(R.id.txt_policyName_value);
            viewHolder.txt_roomNo=(TextView)view.findViewById(R.id.txt_roomNo);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if(position!=0&&position%HolidayTourModel.getInstance().getmHotelCancelpolicies().size()==0)
        {
            count=count+1;
        }

        viewHolder.txt_roomNo.setText("Room:"+hotelCancellstList12.get(position));



        String strRoomType="";
        // Only a room's first row shows the header and separator. Rows marked "-1" hide both, so
        // repeated policies for one room appear under a single heading.
        if (roomCountList.get(position) != "-1") {
            if(roomCountList.size()>2&&roomCountList.contains("2")) {
                strRoomType = "Room " + packageHotelRoomCancellst.getRoomNo() + ": ";
            }
            if(packageHotelRoomCancellst.getRoomTypeName().contains("-")){
                viewHolder.txt_roomType.setText(strRoomType+packageHotelRoomCancellst.getRoomTypeName());

            }else {
                // When the room type name has no dash, the part of the meal id before the first
                // colon is appended after a dash.
                viewHolder.txt_roomType.setText(strRoomType+packageHotelRoomCancellst.getRoomTypeName() + "-" + packageHotelRoomCancellst.getMealId().split(":")[0]);
            }
            if(roomCountList.size()>1&&packageHotelRoomCancellst.getSupplierName().equalsIgnoreCase("Trvaco"))
                viewHolder.txt_roomType.setText(strRoomType+packageHotelRoomCancellst.getRoomTypeName());
            else if(packageHotelRoomCancellst.getSupplierName().equalsIgnoreCase("Hotelbeds")||packageHotelRoomCancellst.getSupplierName().equalsIgnoreCase("Trvaco"))
                viewHolder.txt_roomType.setText(strRoomType+mRoomTypeName);
            viewHolder.txt_roomType.setVisibility(View.VISIBLE);
            viewHolder.lineSeparator.setVisibility(View.VISIBLE);

            viewHolder.txt_roomType.setText(mRoomTypeName);
        } else {
            // Both views are hidden explicitly, since a recycled row may have had them visible.
            viewHolder.txt_roomType.setVisibility(View.GONE);
            viewHolder.lineSeparator.setVisibility(View.GONE);
        }


        // A date that fails to parse, and any not yet reformatted, is shown as the server sent it.
        String fromDate = packageHotelRoomCancellst.getFromDate();
        String toDate = packageHotelRoomCancellst.getToDate();
        try {
            // Both dates are parsed inside one try, so if the from-date parses and the to-date
            // fails, the from-date is shown reformatted and the to-date raw.
            calendar.setTime(format.parse(packageHotelRoomCancellst.getFromDate()));
            fromDate = format2.format(calendar.getTime());
            calendar.setTime(format.parse(packageHotelRoomCancellst.getToDate()));
            toDate = format2.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A price of 0 or less means free cancellation, shown as the to-date or earlier with "No
        // Charge".
        if (Double.parseDouble(packageHotelRoomCancellst.getAgentCancellationPrice()) > 0) {
            String policyName = fromDate + " onwards";
            viewHolder.txt_policyName.setText(policyName);


            // The price is converted first and then multiplied by the stored room count. For
            // example, 50 with 2 rooms and no conversion shows 100 in the current currency.
            String policyCharge = "You will be charged " + RaynaCurrencyManager.currentCurrency + " " +
                    RaynaUtils.displayCurrency(getConvertedAmount(Double.parseDouble
                            (packageHotelRoomCancellst.getAgentCancellationPrice())) *
                            Double.parseDouble(PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS()));
            viewHolder.txt_policyName_value.setText(policyCharge);

        } else {
            String policyName = toDate + " or earlier";
            viewHolder.txt_policyName.setText(policyName);
            viewHolder.txt_policyName_value.setText("No Charge");
        }


        return view;
    }

    /**
     * When the current currency code differs from the base code, the amount is divided by the
     * stored exchange value. For example, 100 with an exchange value of 4 gives 25. In the base
     * currency the amount is returned unchanged.
     */
    private double getConvertedAmount(double amount) {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return (amount / RaynaCurrencyManager.currentCurrencyExchangeValue);
        }

        return amount;

    }

    private class ViewHolder {
        private View lineSeparator;
        private TextView txt_roomType;
        private TextView txtLastDateToCancel;
        private TextView txt_policyName;
        private TextView txt_roomNo;
        private TextView txt_policyName_value;

    }
}
