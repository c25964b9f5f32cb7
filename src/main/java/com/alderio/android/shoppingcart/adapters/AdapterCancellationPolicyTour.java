/*
 * Builds list rows for tour and visa cancellation entries. The constructor fills tourIdList
 * alongside the entries, so getView shows a tour header only on the first entry of each group. For
 * a serviceName of "Tour" (any case), getView parses the entry's "T"-separated from and to dates
 * into milliseconds. It then applies the hotel rule: one entry means non-refundable, a positive
 * amount gives a charged-from line, and otherwise a free-until line. Any other serviceName builds
 * a visa row from visaName and the cancellation percentage. The ViewHolder pattern and the
 * AED-based conversion match the hotel adapter.
 */
package com.alderio.android.shoppingcart.adapters;

import android.content.Context;
import android.util.Log;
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
import com.alderio.android.shoppingcart.setters.AllServiceTypeCancellation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AdapterCancellationPolicyTour extends BaseAdapter {

    private Context context;
    private List<AllServiceTypeCancellation> allServiceTypeCancellationList;
    /**
     * Server dates are parsed with a 24-hour clock once the "T" is replaced by a space, and
     * format2 shows them day-first with dashes.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private SimpleDateFormat format2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
    private Calendar calendar = Calendar.getInstance();
    private String serviceName, visaName;
    /**
     * Holds one value per entry position: a cart id, a tour id or "-1". Cart ids and tour ids
     * share this list, so a cart id equal to an earlier tour id also counts as repeated.
     */
    private List<String> tourIdList = new ArrayList<>();

    public AdapterCancellationPolicyTour(Context context, List<AllServiceTypeCancellation> allServiceTypeCancellationList, String serviceName, String visaName) {
        this.context = context;
        this.allServiceTypeCancellationList = allServiceTypeCancellationList;
        this.serviceName = serviceName;
        this.visaName = visaName;
        // combos are grouped by cart id, other tours by tour id; "-1" marks a repeated entry
        for (int i = 0; i < allServiceTypeCancellationList.size(); i++) {
            AllServiceTypeCancellation temp = allServiceTypeCancellationList.get(i);
            // A null combo flag is treated as not a combo. Only the value 1 groups by cart id.
            if(temp.getIsCombo() != null && temp.getIsCombo() == 1) {
                if (!tourIdList.contains(temp.getUserCartId().toString())) {
                    tourIdList.add(i, temp.getUserCartId().toString());
                } else {
                    tourIdList.add(i, "-1");
                }
            } else {
                if (!tourIdList.contains(temp.getTourId())) {
                    // Non-combo tour ids "5","5","8" give ["5","-1","8"], and the list stays
                    // aligned with positions because each add lands at the end.
                    tourIdList.add(i, temp.getTourId());
                } else {
                    tourIdList.add(i, "-1");
                }
            }
        }
    }

    @Override
    public int getCount() {
        return allServiceTypeCancellationList.size();
    }

    @Override
    public Object getItem(int position) {
        return allServiceTypeCancellationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        final AllServiceTypeCancellation temp = allServiceTypeCancellationList.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_sc_cancellation_row, parent, false);
            view.setTag(holder);
            holder.txt_roomType = (TextView) view.findViewById(R.id.txt_roomType);
            holder.txtLastDateToCancel = (TextView) view.findViewById(R.id.txtLastDateToCancel);
            holder.txt_policyName = (TextView) view.findViewById(R.id.txt_policyName);
            holder.txt_policyName_value = (TextView) view.findViewById(R.id.txt_policyName_value);
            holder.lineSeparator = view.findViewById(R.id.view_room_separater);
            holder.non_refund_id = (TextView) view.findViewById(R.id.non_refund_id);
            holder.arrow_id = (ImageView) view.findViewById(R.id.arrow_id);
            holder.lin_arrow_id = (LinearLayout) view.findViewById(R.id.lin_arrow_id);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // serviceName must be non-null, or this call throws.
        if (serviceName.equalsIgnoreCase("Tour")) {
            Log.d("testing", "i :" + position);
            // This is a substring test, so any stored id containing "-1" also hides the header.
            if (!tourIdList.get(position).contains("-1")) {
                holder.txt_roomType.setText("Tour Name : " + temp.getTourName());
                holder.txt_roomType.setVisibility(View.VISIBLE);
                holder.lineSeparator.setVisibility(View.VISIBLE);
            } else {
                holder.txt_roomType.setVisibility(View.GONE);
                holder.lineSeparator.setVisibility(View.GONE);
            }

            // If parsing fails, both values stay 0, and format2 then shows the epoch start in the
            // device time zone.
            long currentDate = 0, cancellationDate = 0;
            // Each date needs a "T". Without one, the split gives a single element, and reading
            // index 1 throws ArrayIndexOutOfBoundsException, which the ParseException catch does
            // not handle.
            String[] dateVal = temp.getFromDate().split("T");
            String[] dateVal2 = temp.getToDate().split("T");
            try {
                // DateFormat.parse ignores text after a successful match, so fractional seconds or
                // a zone suffix after the seconds are dropped instead of failing.
                calendar.setTime(format.parse(dateVal[0] + " " + dateVal[1]));
                cancellationDate = calendar.getTimeInMillis();
                calendar.setTime(format.parse(dateVal2[0] + " " + dateVal2[1]));
                currentDate = calendar.getTimeInMillis();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (allServiceTypeCancellationList.size() == 1) {
                holder.arrow_id.setVisibility(View.GONE);
                holder.non_refund_id.setText("Non Refundable");
                holder.non_refund_id.setVisibility(View.VISIBLE);
                holder.lin_arrow_id.setVisibility(View.GONE);
            } else {
                if (temp.getCancellationAmount() > 0) {
                    // DateFormat.format accepts a Number and treats it as epoch milliseconds, so
                    // the parsed long values are formatted directly.
                    String policyName = format2.format(cancellationDate) + " onwards";
                    holder.txt_policyName.setText(policyName);
                    String policyValue = "You will be charged " + RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(getConvertedAmount(temp.getCancellationAmount()));
                    holder.txt_policyName_value.setText(policyValue);
                } else {
                    String policyName = format2.format(currentDate) + " or earlier";
                    holder.txt_policyName.setText(policyName);
                    holder.txt_policyName_value.setText("No Charge");
                }

            }
        } else { //visa cancellation
            // Every visa row shows the same visaName passed to the constructor.
            holder.txt_roomType.setText("Visa Option Name : " + visaName);
            // getCancellationPercentage must be non-null here. Only exactly 100 shows the not
            // refundable text; other rows clear the policy text.
            if (temp.getCancellationPercentage().doubleValue() == 100.0)
                holder.txt_policyName.setText("Not Refundable");
            else
                holder.txt_policyName.setText("");
        }
        return view;
    }

    /**
     * This matches the hotel adapter's conversion: AED amounts pass through, and any other
     * currency divides by the shared exchange value.
     */
    private double getConvertedAmount(double amount) {
        return !RaynaCurrencyManager.currentCurrency.equals("AED") ? amount / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue() : amount;
    }

    /**
     * Caches the row's view lookups so a recycled row skips findViewById.
     */
    private class ViewHolder {
        private TextView txtLastDateToCancel, txt_roomType, txt_policyName, txt_policyName_value,non_refund_id;
        private View lineSeparator;
        private ImageView arrow_id;
        private LinearLayout lin_arrow_id;
    }
}
