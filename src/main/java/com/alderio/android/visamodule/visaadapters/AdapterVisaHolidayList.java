/*
 * Lists the visa office's HolidayList entries in visa_holiday_row rows. Each row's date, week day
 * and name come from one entry. The caller's list is kept by reference and there is no method to
 * replace it. A change to the list shows only after the caller notifies the adapter.
 */
package com.alderio.android.visamodule.visaadapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.visamodule.visasetter.HolidayList;

import java.util.List;

/**
 * The visa office's holidays: date, week day and name a row.
 */
public class AdapterVisaHolidayList extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller; a null list makes getCount throw.
     */
    private List<HolidayList> holidays;

    public AdapterVisaHolidayList(Context context, List<HolidayList> holidays) {
        this.context = context;
        this.holidays = holidays;
    }

    @Override
    public int getCount() {
        return holidays.size();
    }

    @Override
    public Object getItem(int position) {
        return holidays.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id; entries have no id of their own here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only without a recycled view; all three texts are reset on every
            // bind, so no value from an earlier row remains.
            convertView = View.inflate(context, R.layout.visa_holiday_row, null);
        }
        // Fetched once so the three setText calls read the same entry.
        HolidayList holiday = holidays.get(position);
        ((TextView) convertView.findViewById(R.id.visa_holiday_date)).setText(holiday.getHolidayDate());
        ((TextView) convertView.findViewById(R.id.visa_holiday_day)).setText(holiday.getWeekDay());
        ((TextView) convertView.findViewById(R.id.visa_holiday_name)).setText(holiday.getHolidayName());
        return convertView;
    }
}
