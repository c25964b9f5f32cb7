/*
 * Builds one list row for each hotel cancellation-policy entry. The constructor fills
 * roomCountList alongside the entry list, so getView shows the room header and separator only on
 * the first entry of each room number. getView reuses rows through a ViewHolder stored as the view
 * tag. It rewrites the entry's dates from month-first to day-first and then fills the policy text:
 * a list with one entry is shown as non-refundable, a positive agent price gives a charged-from
 * line, and zero or less gives a free-until line. Charged amounts go through getConvertedAmount,
 * which divides by the shared exchange value unless the current currency is AED.
 */
package com.alderio.android.shoppingcart.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.shoppingcart.setters.HotelCancellst;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AdapterCancellationPolicyHotel extends BaseAdapter {

    private Context context;
    private List<HotelCancellst> hotelCancellstList;
    /**
     * One Calendar is shared by every getView call and is overwritten by each parse, so it holds
     * no state for any row.
     */
    private Calendar calendar = Calendar.getInstance();
    private String lstRoomName = "";
    /**
     * Dates are read month-first with a 12-hour clock and AM/PM marker, then shown day-first by
     * format2 with the same time part, so only the day and month swap places.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    private SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
    /**
     * Holds one value per entry position: either that entry's room number or "-1".
     */
    private List<String> roomCountList;
    private String mRoomTypeName;

    public AdapterCancellationPolicyHotel(Context context, List<HotelCancellst> hotelCancellstList, String mRoomTypeName) {
        this.context = context;
        this.hotelCancellstList = hotelCancellstList;
        roomCountList = new ArrayList<>();
        this.mRoomTypeName = mRoomTypeName;
        // "-1" marks a room that already appeared earlier, so its header is hidden
        for (int i = 0; i < hotelCancellstList.size(); i++) {
            HotelCancellst temp = hotelCancellstList.get(i);
            if (!roomCountList.contains(temp.getRoomNo())) {
                // At each step the list already has i elements, so add(i, ...) appends. Room
                // numbers "1","1","2" give ["1","-1","2"].
                roomCountList.add(i, temp.getRoomNo());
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
    public Object getItem(int position) {
        return hotelCancellstList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        final HotelCancellst temp = hotelCancellstList.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_sc_cancellation_row, parent, false);
            view.setTag(holder);
            holder.lineSeparator = view.findViewById(R.id.view_room_separater);
            holder.txt_roomType = (TextView) view.findViewById(R.id.txt_roomType);
            holder.txtLastDateToCancel = (TextView) view.findViewById(R.id.txtLastDateToCancel);
            holder.txt_policyName = (TextView) view.findViewById(R.id.txt_policyName);
            holder.txt_policyName_value = (TextView) view.findViewById(R.id.txt_policyName_value);
            holder.arrow_id = (ImageView) view.findViewById(R.id.arrow_id);
            holder.non_refund_id = (TextView) view.findViewById(R.id.non_refund_id);
            holder.lin_arrow_id = (LinearLayout) view.findViewById(R.id.lin_arrow_id);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // This is true for the first entry of each room, which gets a visible header.
        if (roomCountList.get(position) != "-1") {
            String rNo = "";
            // The "Room N: " prefix is added only when there are more than two entries and some
            // entry is room "2". Rooms 1,1,2 show "Room 1: …" and "Room 2: …", while rooms 1,2
            // alone get no prefix.
            if(roomCountList.size()>2) {
                if (roomCountList.contains("2")) {
                    rNo = "Room "+temp.getRoomNo()+": ";
                }
            }
            // A type name that already has a hyphen is used as is. Otherwise the meal id up to its
            // first colon is added, so meal "X:Y" adds "-X".
            if (temp.getRoomTypeName().contains("-"))
                holder.txt_roomType.setText(rNo+temp.getRoomTypeName());
            else
                holder.txt_roomType.setText(rNo+temp.getRoomTypeName() + "-" + temp.getMealId().split(":")[0]);
            // This overrides the text just set. For the first supplier name, when roomCountList
            // has more than one entry, the meal suffix is dropped. For either supplier name
            // otherwise, the constructor's mRoomTypeName replaces the entry's type name.
            if (roomCountList.size() > 1 && temp.getSupplierName().equalsIgnoreCase("Trvaco")) {
                holder.txt_roomType.setText(rNo+temp.getRoomTypeName());
            } else if(temp.getSupplierName().equalsIgnoreCase("Hotelbeds") || temp.getSupplierName().equalsIgnoreCase("Trvaco")) {
                holder.txt_roomType.setText(rNo+mRoomTypeName);
            }
            // Visibility is set in both branches because a recycled row may carry the other state.
            holder.txt_roomType.setVisibility(View.VISIBLE);
            holder.lineSeparator.setVisibility(View.VISIBLE);
        } else {
            holder.txt_roomType.setVisibility(View.GONE);
            holder.lineSeparator.setVisibility(View.GONE);
        }

        // If a parse fails, the dates not yet reformatted are shown as the server sent them. The
        // from date goes into cancellationDate and the to date into currentDate.
        String currentDate = temp.getToDate(), cancellationDate = temp.getFromDate();
        try {
            calendar.setTime(format.parse(temp.getFromDate()));
            cancellationDate = format2.format(calendar.getTime());
            calendar.setTime(format.parse(temp.getToDate()));
            currentDate = format2.format(calendar.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (hotelCancellstList.size() == 1) {
            holder.arrow_id.setVisibility(View.GONE);
            holder.non_refund_id.setText("Non Refundable");
            holder.non_refund_id.setVisibility(View.VISIBLE);
            holder.lin_arrow_id.setVisibility(View.GONE);
        } else {
            // The agent price is held as a string, and a non-numeric value throws
            // NumberFormatException here.
            if (Double.parseDouble(temp.getAgentCancellationPrice()) > 0) {
                String policyName = cancellationDate + " onwards";
                holder.txt_policyName.setText(policyName);
                // With a non-AED currency, a price of 367.25 and an exchange value of 3.6725, the
                // shown amount is 100.0, formatted by displayCurrency.
                String policyValue = "You will be charged " + RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(getConvertedAmount(Double.parseDouble(temp.getAgentCancellationPrice())));
                holder.txt_policyName_value.setText(policyValue);
            } else {
                String policyName = currentDate + " or earlier";
                holder.txt_policyName.setText(policyName);
                holder.txt_policyName_value.setText("No Charge");
            }

        }
        return view;
    }

    /**
     * Amounts are taken as AED and divided by the exchange value for any other currency. The
     * exchange value must be non-zero, or the result is infinite.
     */
    private double getConvertedAmount(double amount) {
        return !RaynaCurrencyManager.currentCurrency.equals("AED") ? amount / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue() : amount;
    }

    private class ViewHolder {
        private TextView txtLastDateToCancel, txt_roomType, txt_policyName, txt_policyName_value,non_refund_id;
        private View lineSeparator;
        private ImageView arrow_id;
        private LinearLayout lin_arrow_id;

    }
}
