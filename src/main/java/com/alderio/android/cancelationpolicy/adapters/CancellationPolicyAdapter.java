/*
 * Feeds a list of cancellation-policy rows into a list view, one inflated row per policy. Each row
 * shows a date range, a percentage and an amount. What goes into the dates and the percentage
 * depends on whether BookingModel's singleton currently holds a voucher. The amount is divided by
 * the conversion factor given at construction and shown with the currency name. Rows are recycled
 * through a ViewHolder kept in each row view's tag.
 */
package com.alderio.android.cancelationpolicy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.booking.BookingModel;
import com.alderio.android.cancelationpolicy.setters.CancellationPolicy;

import java.util.ArrayList;
import java.util.List;

public class CancellationPolicyAdapter extends BaseAdapter {


    /**
     * Replaced in the constructor by the caller's list, which the adapter then holds itself rather
     * than a copy.
     */
    private List<CancellationPolicy> mCancellationPolicyList = new ArrayList<CancellationPolicy>();

    private LayoutInflater mInflater;
    private Context context;
    private String currencyName;
    /**
     * Divisor applied to every amount before display; with a factor of 4, an amount of 100 shows
     * as 25.
     */
    private double conversionFactor;

    public CancellationPolicyAdapter(Context context, List<CancellationPolicy> cancellationPolicyList,
                                     double conversionFactor, String currencyName) {

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mCancellationPolicyList = cancellationPolicyList;
        this.context = context;
        this.conversionFactor = conversionFactor;
        this.currencyName = currencyName;
        this.conversionFactor=conversionFactor;
    }

    @Override
    public int getCount() {
        return mCancellationPolicyList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCancellationPolicyList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays attached to a policy only while the
        // list's order is unchanged.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // Get the policy shown in this row
        CancellationPolicy cancellationPolicy = (CancellationPolicy) getItem(position);
        // Get view holder for accessing the views
        ViewHolder holder;

        // A null convertView means there is no row to recycle. The row is inflated with
        // attachToRoot false because the list view attaches it, and its four text views are cached
        // in a holder set as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.cancellation_adapter, viewGroup, false);
            convertView.setTag(holder);
            holder.fromdateTextView = (TextView) convertView.findViewById(R.id.from_date_text_value);
            holder.toDateTextView = (TextView) convertView.findViewById(R.id.to_date_text_value);
            holder.percentageTextView = (TextView) convertView.findViewById(R.id.percentage_text_value);
            holder.cancellationAmount = (TextView) convertView.findViewById(R.id.cancellation_amount_value);

        } else {
            // Recycled row: the cached views are reused instead of searching the hierarchy again.
            holder = (ViewHolder) convertView.getTag();
        }

        // With a voucher, a zero-amount policy is shown as running from the voucher's booking
        // date, with the literal "Earliest" as its end. The policy's Double amount is unboxed for
        // this comparison.
        if (BookingModel.getInstance().getSetterVoucher() !=null){

            if (cancellationPolicy.getCancellationAmount() == 0) {

                String fromdate = BookingModel.getInstance().getSetterVoucher().getBookingDate();
                holder.fromdateTextView.setText(fromdate);
                holder.toDateTextView.setText("Earliest");

            } else {

                String fromdate = cancellationPolicy.getFromDate();
                holder.fromdateTextView.setText(fromdate);

                String todate = cancellationPolicy.getToDate();
                holder.toDateTextView.setText(todate);
            }

        }
        else {

            String fromdate = cancellationPolicy.getFromDate();
            holder.fromdateTextView.setText(fromdate);

            String todate = cancellationPolicy.getToDate();
            holder.toDateTextView.setText(todate);

        }


        double cancellationAmount = cancellationPolicy.getCancellationAmount();
        double cancellationPerctntAmount = cancellationPolicy.getCancellationPercentage();


        // With a voucher, the percentage is derived from the amount over BookingModel's total
        // instead of read from the policy: 50 against a total of 200 gives 25.0, shown as "25.0%".
        // Without one, the stored percentage is shown as is, with no percent sign.
        if (BookingModel.getInstance().getSetterVoucher() != null) {
            double amount = (cancellationAmount /
                    BookingModel.getInstance().getForCancelationPolicyTotalAmount()) * 100;
            holder.percentageTextView.setText(String.valueOf(amount)+"%");

        } else {

            holder.percentageTextView.setText(String.valueOf(cancellationPerctntAmount));

        }

        // For example, an amount of 100 with factor 4 passes 25 to RaynaUtils for formatting, and
        // the currency name follows after a space.
        double displayValue = cancellationAmount / conversionFactor;
        holder.cancellationAmount.setText(RaynaUtils.displayCurrency(displayValue) + " "+currencyName);


        return convertView;
    }

    /**
     * Caches the four text views of one row so a recycled row skips findViewById.
     */
    private class ViewHolder {
        TextView fromdateTextView;
        TextView toDateTextView;
        TextView percentageTextView;
        TextView cancellationAmount;

    }
}
