/*
 * Fills a list with a hotel room's cancellation bands, one row per entry: from date, to date and
 * the agent cancellation charge in the currency currently chosen in RaynaCurrencyManager. Rows are
 * recycled through a ViewHolder kept as the view's tag, while the charge is parsed and converted
 * again on every bind.
 */
package com.alderio.android.holiday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.model.PackageHotelRoomCancellst;

import java.util.List;

/**
 * Lists the cancellation bands of a package hotel room: from, to and the charge in the current currency.
 */
public class XmlHolidayCancelListAdapter extends BaseAdapter {

    private Context context;
    private List<PackageHotelRoomCancellst> mCancelList;

    public XmlHolidayCancelListAdapter(Context context, List<PackageHotelRoomCancellst> cancelList) {
        this.context = context;
        this.mCancelList = cancelList;
    }

    @Override
    public int getCount() {
        return mCancelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCancelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.popup_cancellation_list_row, null);
            // Tagging the holder lets a recycled row skip the three view lookups.
            convertView.setTag(holder);
            holder.txtFrom = (TextView) convertView.findViewById(R.id.txt_Popup_CancellationFrom);
            holder.txtTo = (TextView) convertView.findViewById(R.id.txt_Popup_CancellationTo);
            holder.txtPrice = (TextView) convertView.findViewById(R.id.txt_Popup_Cancellation_Price);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PackageHotelRoomCancellst cancellst = mCancelList.get(position);
        // The charge comes as text; null throws NullPointerException and non-numeric text throws
        // NumberFormatException.
        double price = Double.parseDouble(cancellst.getAgentCancellationPrice());
        // AED amounts are shown as given; any other currency divides by its exchange value, so 367
        // with a value of 3.67 shows 100. A zero exchange value yields Infinity.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            price = price / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        holder.txtFrom.setText(cancellst.getFromDate());
        holder.txtTo.setText(cancellst.getToDate());
        // Shown as the currency code, a space, then the amount formatted by displayCurrency.
        holder.txtPrice.setText(RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(price));
        Fonts.getInstance().setTextViewFont(holder.txtFrom, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtTo, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtPrice, Fonts.ASAP_REGULAR);
        return convertView;
    }

    private class ViewHolder {
        TextView txtFrom, txtTo, txtPrice;
    }
}
