/*
 * Lists hotel cancellation policies, one row per policy, showing its from date, to date and
 * charge. getView reads the policy at the position and parses both dates. It formats them back
 * with the same pattern and, when the active currency is not AED, converts the charge with the
 * current exchange value. Each bind also applies the regular ASAP font to the three text views.
 */
package com.alderio.android.holiday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.model.LstPackageHotelCancelpolicy;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HolidayCancelListAdapter extends BaseAdapter {
    public Context context;
    public  List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies;
    private SimpleDateFormat simpleDateFormat;


    public HolidayCancelListAdapter(Context context, List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies) {
        this.context = context;
        this.lstPackageHotelCancelpolicies = lstPackageHotelCancelpolicies;

    }

    @Override
    public int getCount() {
        return lstPackageHotelCancelpolicies.size();

    }

    @Override
    public Object getItem(int position) {
        return lstPackageHotelCancelpolicies.get(position);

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
            // With a null root, the layout_ attributes on the row layout's root are not applied
            // against the list.
            convertView = View.inflate(context, R.layout.popup_cancellation_list_row, null);
            // Tagging before the fields are filled is harmless because the tag holds the same
            // holder object.
            convertView.setTag(holder);

            holder.txt_Popup_CancellationFrom = (TextView) convertView.findViewById(R.id.txt_Popup_CancellationFrom);
            holder.txt_Popup_CancellationTo = (TextView) convertView.findViewById(R.id.txt_Popup_CancellationTo);
            holder.txt_Popup_Cancellation_Price = (TextView) convertView.findViewById(R.id.txt_Popup_Cancellation_Price);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String strFrom = lstPackageHotelCancelpolicies.get(position).getFromDate();
        String strTo = lstPackageHotelCancelpolicies.get(position).getToDate();
        Date dateFROM = null, dateTO = null;
        // Both dates must match "MM/dd/yyyy HH:mm:ss" in English. If the from date fails to parse,
        // the to date is never attempted, and a failed date stays null.
        try {
            dateFROM = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).parse(strFrom);
            dateTO = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).parse(strTo);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Formatting with the same pattern normalizes the text, so a one-digit month is shown with
        // two digits. A null date throws here and leaves its string empty, as well as any string
        // not yet formatted.
        String newstrFrom = "", newstrTo = "";
        try {
            newstrFrom = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).format(dateFROM);
            newstrTo = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).format(dateTO);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // English symbols keep "." as the decimal separator whatever the device locale, so
        // Double.valueOf can read the text back.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.ENGLISH));
        Double priceValue = lstPackageHotelCancelpolicies.get(position).getCharges(),priceCurrent=0.0;
        // Charges are taken as AED and divided only for another currency: 100 with an exchange
        // value of 4 gives "25.00", read back as 25.0.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED"))
            priceValue = Double.valueOf(df.format(priceValue / RaynaCurrencyManager.currentCurrencyExchangeValue));

        holder.txt_Popup_CancellationFrom.setText(newstrFrom);
        holder.txt_Popup_CancellationTo.setText(newstrTo);
        // The price shows Double's own text, so the example reads "USD 25.0" with one decimal, not
        // two.
        holder.txt_Popup_Cancellation_Price.setText( RaynaCurrencyManager.currentCurrency +" "+priceValue);


        Fonts.getInstance().setTextViewFont(holder.txt_Popup_CancellationFrom, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txt_Popup_CancellationTo, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txt_Popup_Cancellation_Price, Fonts.ASAP_REGULAR);

        return convertView;

    }

    private class ViewHolder {
        TextView txt_Popup_CancellationFrom, txt_Popup_CancellationTo, txt_Popup_Cancellation_Price;

    }
}
