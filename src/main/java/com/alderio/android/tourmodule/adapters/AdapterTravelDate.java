/*
 * Lists tours with their chosen travel dates and lets the user change a tour's date in a date
 * picker. A row click opens the picker for that tour. The picked date is written back into the
 * same Tour object, as a Date and as formatted text, and the list is redrawn. The earliest date
 * the picker allows comes from the tour's rate options.
 */
package com.alderio.android.tourmodule.adapters;

import android.app.DialogFragment;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.tourmodule.ActivitySelectNoOfTraveller;
import com.alderio.android.tourmodule.setters.Tour;
import com.alderio.android.tourmodule.setters.TourRateOption;
import com.google.common.base.Strings;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterTravelDate extends BaseAdapter {
    private Context context;
    /**
     * Rows are read straight from this list; getItem returns null, so callers must use the list as
     * well.
     */
    private List<Tour> list;

    public AdapterTravelDate(Context context, List<Tour> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderTravelDate holderTravelDate;
        if (convertView == null) {
            // Inflated without a parent, so the layout params on the root of item_traveldate are
            // not applied.
            convertView = View.inflate(context, R.layout.item_traveldate, null);
            holderTravelDate = new HolderTravelDate();
            holderTravelDate.txtTourName = convertView.findViewById(R.id.txtTravelDateTourName);
            holderTravelDate.txtDate = convertView.findViewById(R.id.txtTravelDate);
            convertView.setTag(holderTravelDate);
        } else {
            holderTravelDate = (HolderTravelDate) convertView.getTag();
        }

        // The name line shows only when the tour has a combo name, though the text it shows is the
        // tour name.
        if (list.get(position).getComboName() != null) {
            holderTravelDate.txtTourName.setText(list.get(position).getTourName());
            holderTravelDate.txtTourName.setVisibility(View.VISIBLE);
        } else {
            holderTravelDate.txtTourName.setVisibility(View.GONE);
        }

        Fonts.getInstance().setTextViewFont(holderTravelDate.txtTourName, Fonts.ASAP_MEDIUM);
        holderTravelDate.txtDate.setText(list.get(position).getTravellDate());
        // The listener is set again on each bind so that a recycled row opens the picker for its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTravellDateDilog(list.get(position), position);
            }
        });
        return convertView;
    }

    private class HolderTravelDate {
        TextView txtTourName, txtDate;
    }

    public void showTravellDateDilog(Tour tour, final int position) {
        Calendar minDate = Calendar.getInstance();
        // Minimum date stays today if the first deciding option allows same-day booking,
        // otherwise it is moved forward by that option's date flag count
        for(int i=0;i<tour.getTourRateOptions().size();i++)
        {
            TourRateOption tourRateOption = tour.getTourRateOptions().get(i);


           // Because && binds tighter than ||, each rate type is tested on its own: it counts only
           // when its list is non-empty and its first rate allows same-day booking.
           if(tourRateOption.getSharingRate().size()>0 && tourRateOption.getSharingRate().get(0).getAllowTodaysBooking().equalsIgnoreCase("1")
                   || tourRateOption.getPrivateRate().size()>0 && tourRateOption.getPrivateRate().get(0).getAllowTodaysBooking().equalsIgnoreCase("1")
                   || tourRateOption.getWithoutTransfer().size()>0 && tourRateOption.getWithoutTransfer().get(0).getAllowTodaysBooking().equalsIgnoreCase("1"))
           {
               break;
           }

            // Options that neither allow today nor carry a flag count are skipped. E.g. an option
            // with an empty flag followed by one with flag "2" sets the minimum two days ahead. A
            // non-numeric flag throws.
            if(!Strings.isNullOrEmpty(tour.getTourRateOptions().get(i).getDateFlagCount())) {
                // Adding to DAY_OF_WEEK advances whole days and rolls over months and years.
                minDate.add(Calendar.DAY_OF_WEEK, Integer.parseInt(tour.getTourRateOptions().get(i).getDateFlagCount()));
                break;
            }
        }

        Calendar c = Calendar.getInstance();
        // The picker opens on the stored date only if it is set and not earlier than now in
        // milliseconds; otherwise it opens on today.
        if (tour.getDateForTravellDate()!=null && tour.getDateForTravellDate().getTime() >= new Date(c.getTimeInMillis()).getTime()) {
            c.setTime(tour.getDateForTravellDate());
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar calendar = Calendar.getInstance();
                    // Only year, month and day are set, so the stored Date keeps the current time
                    // of day; monthOfYear is zero-based, as Calendar expects.
                    calendar.set(year, monthOfYear, dayOfMonth);
                    list.get(position).setDateForTravellDate(calendar.getTime());
                    // English day and month names are used whatever the device locale.
                    String Month = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH).format(calendar.getTimeInMillis());
                    list.get(position).setTravellDate(Month);
                    list.get(position).setDateForTravellDate(calendar.getTime());
                    notifyDataSetChanged();
            }
        },c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(minDate);
        datePickerDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        // The context must be an ActivitySelectNoOfTraveller, or this cast throws
        // ClassCastException.
        datePickerDialog.show(((ActivitySelectNoOfTraveller) context).getFragmentManager(), "Datepicker");


    }
}
