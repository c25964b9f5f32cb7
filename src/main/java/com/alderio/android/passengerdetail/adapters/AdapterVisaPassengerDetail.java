/*
 * Shows one list row per SetterItem so passenger visa details can be entered, and writes each edit
 * straight back into the shared item list. The constructor takes the first item's visa date, adds
 * six months, and uses the result as the default passport expiry date, the earliest date the
 * picker allows and the picker's starting date. getView reuses rows through a view holder and tags
 * every input with the row position through setId. Each text watcher reads that id when the text
 * changes, so a recycled row updates whichever item it is now showing. Picking a date in
 * showDatePickerDialog stores the formatted date on the item and calls notifyDataSetChanged, which
 * redraws the row through getView.
 */
package com.alderio.android.passengerdetail.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.font.Fonts;
import com.alderio.android.passengerdetail.ActivityVisaPassengerDetail;
import com.alderio.android.passengerdetail.setters.SetterItem;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AdapterVisaPassengerDetail extends BaseAdapter {
    private Context context;
    private ArrayList<SetterItem> listSetterItems;
    /**
     * Expiry text given to any item that has no passport expiry date yet, in the "EEE dd MMM yyyy"
     * form built by setDefaultDate.
     */
    private String defaultDate;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Earliest date the picker allows, in epoch milliseconds; only setDefaultDate assigns it, so
     * it stays six months after the first item's visa date.
     */
    private long minDate;
    /**
     * Date the picker opens on. It starts equal to minDate, and every onDateSet replaces it, so
     * the next dialog on any row opens on the last date picked.
     */
    private long mDate;
    /**
     * Spinner choices; getView matches a stored prefix against this array by exact string, so an
     * item's prefix must equal one of these entries to be preselected.
     */
    private String[] prefix = {"Mr.", "Mrs.", "Ms."};


    public AdapterVisaPassengerDetail(Context context, ArrayList<SetterItem> listSetterItems) {
        this.context = context;
        this.listSetterItems = listSetterItems;
        // The list must hold at least one item here, because the default date is derived from
        // element 0 only and then applies to every row.
        defaultDate = setDefaultDate(RaynaUtils.displayDate(this.listSetterItems.get(0).getVisaDate()));


        // A single adapter is shared by every row's spinner; only the dropdown rows get the custom
        // font, while the closed spinner keeps the default item view.
        arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, prefix) {
            @Override
            public View getDropDownView(final int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) super.getDropDownView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(view, Fonts.ASAP_MEDIUM);
                return view;
            }

        };


    }


    @Override
    public int getCount() {
        return listSetterItems.size();
    }

    /**
     * getView reads listSetterItems by position itself, so this method and getItemId return no
     * item data.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
          final HolderVisaPassengerDetail holderVisaPassengerDetail;
          // Watchers are added only when a row is inflated; a recycled row keeps the watchers it
          // already has, because adding more on each bind would stack duplicate listeners on the
          // same field.
          final boolean attachWatchers = view == null;
        if (view == null) {
            holderVisaPassengerDetail = new HolderVisaPassengerDetail();
            view = View.inflate(context, R.layout.item_passengerdetail_visa, null);

            holderVisaPassengerDetail.txtItemVisaPassengerDetailVisaName = (TextView) view.findViewById(R.id.txtItemVisaPassengerDetailVisaName);

            holderVisaPassengerDetail.edtItemVisaPassengerDetailFirstName = (EditText) view.findViewById(R.id.edtItemVisaPassengerDetailFirstName);

            holderVisaPassengerDetail.edtItemVisaPassengerDetailLastName = (EditText) view.findViewById(R.id.edtItemVisaPassengerDetailLastName);

            holderVisaPassengerDetail.edtItemVisaPassengerDetailPassportNo = (EditText) view.findViewById(R.id.edtItemVisaPassengerDetailPassportNo);

            holderVisaPassengerDetail.edtItemPassengerDetailExpiryDate = (TextView) view.findViewById(R.id.selected_date_textview);

            holderVisaPassengerDetail.checkoutEmailEdittext = (EditText) view.findViewById(R.id.checkout_email_edittext);

            holderVisaPassengerDetail.checkoutMobileEdittext = (EditText) view.findViewById(R.id.checkout_mobile_edittext);

            holderVisaPassengerDetail.checkoutRemarksEdittext = (EditText) view.findViewById(R.id.checkout_remarks_edittext);


            holderVisaPassengerDetail.checkoutRemarksMoreEdittext = (EditText) view.findViewById(R.id.checkout_remarks_more_edittext);

            holderVisaPassengerDetail.spinnerPrefix = (Spinner) view.findViewById(R.id.spinnerPreffix);

            holderVisaPassengerDetail.txtPrefix = (TextView) view.findViewById(R.id.txtSpinnerPrefix);

            holderVisaPassengerDetail.imgCalender = (ImageView) view.findViewById(R.id.visa_calender_image);

            // The holder is stored on the row view so that later binds of a recycled view skip the
            // findViewById lookups.
            view.setTag(holderVisaPassengerDetail);
        } else {
            holderVisaPassengerDetail = (HolderVisaPassengerDetail) view.getTag();
        }

        holderVisaPassengerDetail.spinnerPrefix.setAdapter(arrayAdapter);
        // indexOf returns -1 for a null prefix or one not in the array, and in that case the
        // spinner selection is left as it is. Passing false to setSelection selects without
        // animation.
        int storedPrefix = Arrays.asList(prefix).indexOf(listSetterItems.get(position).getPrefix());
        if (storedPrefix >= 0) {
            holderVisaPassengerDetail.spinnerPrefix.setSelection(storedPrefix, false);
        }

        // A new listener is set on every bind so it captures the current position; it updates both
        // the visible label and the item's stored prefix.
        holderVisaPassengerDetail.spinnerPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selected, long id) {
                holderVisaPassengerDetail.txtPrefix.setText(prefix[selected]);
                listSetterItems.get(position).setPrefix(prefix[selected]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

          // Position is shown one-based, so the row at position 0 is titled "Passenger 1 Detail :
          // ".
          holderVisaPassengerDetail.txtItemVisaPassengerDetailVisaName.setText(("Passenger " + (position + 1)) + " Detail : " + listSetterItems.get(position).getItemName() + " (" + listSetterItems.get(position).getVisaoptionaName() + ")");
        // The id holds the row position that the watchers read when text changes. It must be set
        // before the setText calls further down, because setText fires the watcher, and with the
        // old id it would copy this row's text into the previously shown item.
        holderVisaPassengerDetail.edtItemVisaPassengerDetailFirstName.setId(position);
        if (attachWatchers) holderVisaPassengerDetail.edtItemVisaPassengerDetailFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // getId is read when the text changes, not captured at bind time, so a recycled
                // row writes to the item it currently shows.
                listSetterItems.get(holderVisaPassengerDetail.edtItemVisaPassengerDetailFirstName.getId()).setFirstName(s.toString());
            }
        });

        holderVisaPassengerDetail.edtItemVisaPassengerDetailLastName.setId(position);
        if (attachWatchers) holderVisaPassengerDetail.edtItemVisaPassengerDetailLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listSetterItems.get(holderVisaPassengerDetail.edtItemVisaPassengerDetailLastName.getId()).setLastname(s.toString());
            }
        });

        holderVisaPassengerDetail.edtItemVisaPassengerDetailPassportNo.setId(position);
        if (attachWatchers) holderVisaPassengerDetail.edtItemVisaPassengerDetailPassportNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listSetterItems.get(holderVisaPassengerDetail.edtItemVisaPassengerDetailPassportNo.getId()).setPassportNumber(s.toString());
            }
        });


        holderVisaPassengerDetail.checkoutEmailEdittext.setId(position);
        if (attachWatchers) holderVisaPassengerDetail.checkoutEmailEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listSetterItems.get(holderVisaPassengerDetail.checkoutEmailEdittext.getId()).setEmail(s.toString());
            }
        });

        holderVisaPassengerDetail.checkoutMobileEdittext.setId(position);
        if (attachWatchers) holderVisaPassengerDetail.checkoutMobileEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reads the field's own text rather than s; both give the same content.
                listSetterItems.get(holderVisaPassengerDetail.checkoutMobileEdittext.getId()).setMobileNumber(holderVisaPassengerDetail.checkoutMobileEdittext.getText().toString());
            }
        });

        holderVisaPassengerDetail.checkoutRemarksEdittext.setId(position);
        if (attachWatchers) holderVisaPassengerDetail.checkoutRemarksEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listSetterItems.get(holderVisaPassengerDetail.checkoutRemarksEdittext.getId()).setRemark(s.toString());
            }
        });


        holderVisaPassengerDetail.checkoutRemarksMoreEdittext.setId(position);
        if (attachWatchers) holderVisaPassengerDetail.checkoutRemarksMoreEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mdMore = holderVisaPassengerDetail.checkoutRemarksMoreEdittext.getText().toString();
                listSetterItems.get(holderVisaPassengerDetail.checkoutRemarksMoreEdittext.getId()).setRemarkMore(mdMore);
            }
        });

        // Each bind sets a new click listener that captures the current position, so the chosen
        // date goes to this row's item.
        holderVisaPassengerDetail.edtItemPassengerDetailExpiryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("non_refundable_diloug", "Onclick");
                showDatePickerDialog(position, minDate, mDate);
            }
        });

        // Filling the fields fires the watchers attached above, which write each value back to the
        // same item; null fields are shown as empty text, and the watcher then stores "" on the
        // item.
        if (listSetterItems.get(position).getFirstName() != null) {
            holderVisaPassengerDetail.edtItemVisaPassengerDetailFirstName.setText(listSetterItems.get(position).getFirstName());
        } else {
            holderVisaPassengerDetail.edtItemVisaPassengerDetailFirstName.setText("");
        }
        if (listSetterItems.get(position).getLastname() != null) {
            holderVisaPassengerDetail.edtItemVisaPassengerDetailLastName.setText(listSetterItems.get(position).getLastname());
        } else {
            holderVisaPassengerDetail.edtItemVisaPassengerDetailLastName.setText("");
        }

        if (listSetterItems.get(position).getPassportNumber() != null) {
            holderVisaPassengerDetail.edtItemVisaPassengerDetailPassportNo.setText(listSetterItems.get(position).getPassportNumber());
        } else {
            holderVisaPassengerDetail.edtItemVisaPassengerDetailPassportNo.setText("");
        }

        // Only an item with no date gets the default, and the default is stored on the item, so
        // the row shows the same date the next time it is bound.
        if (listSetterItems.get(position).getPassportExpiryDate() != null) {
            Log.d("non_refundable_diloug", "pos:" + position + "date:" + listSetterItems.get(position).getPassportExpiryDate());
            holderVisaPassengerDetail.edtItemPassengerDetailExpiryDate.setText(listSetterItems.get(position).getPassportExpiryDate());
        } else {
            holderVisaPassengerDetail.edtItemPassengerDetailExpiryDate.setText(defaultDate);
            listSetterItems.get(position).setPassportExpiryDate(defaultDate);
        }
        Log.d("non_refundable_diloug", "position of adapert:" + position);


        if (listSetterItems.get(position).getMobileNumber() != null) {
            holderVisaPassengerDetail.checkoutMobileEdittext.setText(listSetterItems.get(position).getMobileNumber());
        } else {
            holderVisaPassengerDetail.checkoutMobileEdittext.setText("");
        }

        // The email is shown trimmed, and the watcher then stores the trimmed text back on the
        // item.
        if (listSetterItems.get(position).getEmail() != null) {
            holderVisaPassengerDetail.checkoutEmailEdittext.setText(listSetterItems.get(position).getEmail().trim());
        } else {
            holderVisaPassengerDetail.checkoutEmailEdittext.setText("");
        }


        if (listSetterItems.get(position).getRemark() != null) {
            holderVisaPassengerDetail.checkoutRemarksEdittext.setText(listSetterItems.get(position).getRemark());
        } else {
            holderVisaPassengerDetail.checkoutRemarksEdittext.setText("");
        }

        if (listSetterItems.get(position).getRemarkMore() != null) {
            holderVisaPassengerDetail.checkoutRemarksMoreEdittext.setText(listSetterItems.get(position).getRemarkMore());
        } else {
            holderVisaPassengerDetail.checkoutRemarksMoreEdittext.setText("");
        }

        // The label shows the stored prefix; the spinner's selection is set from it above.
        if (listSetterItems.get(position).getPrefix() != null) {
            holderVisaPassengerDetail.txtPrefix.setText(listSetterItems.get(position).getPrefix());
        } else {
            holderVisaPassengerDetail.txtPrefix.setText("");
        }



        return view;
    }


    /**
     * Parses the input with the English pattern "EEE MMM dd yyyy", so the text from
     * RaynaUtils.displayDate must match that pattern. The result is six months later, formatted as
     * "EEE dd MMM yyyy" in the default locale. As a side effect it sets both mDate and minDate to
     * that moment.
     */
    private String setDefaultDate(String string_departureDate) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd yyyy", Locale.ENGLISH);
        Date datedep = null;
        try {
            datedep = dateFormat.parse(string_departureDate);


        } catch (ParseException e) {
            // A parse failure is only printed here and is not rethrown.
            e.printStackTrace();
        }
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("EEE dd MMM yyyy");
        Calendar c1 = Calendar.getInstance();
        c1.setTime(datedep);
        // Calendar.add(MONTH) keeps the day of month where it can and pins it to the last day
        // otherwise, so the 31st of a month whose sixth-next month has 30 days moves to the 30th.
        c1.add(Calendar.MONTH, 6);
        Date d2 = c1.getTime();
        mDate = c1.getTimeInMillis();
        minDate = mDate;
        return outputDateFormat.format(d2);

    }

    /**
     * method to show the calendar date widget.
     */

    private void showDatePickerDialog(final int position, long minDate, long date) {

        // The dialog's earliest selectable day comes from the minDate argument, and calendarMax,
        // despite its name, supplies only the day the dialog opens on.
        Calendar calendarMin = Calendar.getInstance();
        calendarMin.setTimeInMillis(minDate);

        Calendar calendarMax = Calendar.getInstance();
        calendarMax.setTimeInMillis(date);
        DatePickerDialog datePickerDialog;

        // The listener gets the year, the zero-based month and the day, the same month numbering
        // that Calendar.set expects.
        datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int i, int i1, int i2) {
                Calendar c = Calendar.getInstance();
                // set changes only the date fields, so the time of day stays at the current time;
                // the output format drops the time anyway.
                c.set(i, i1, i2);
                // Writes the shared field, so the chosen date becomes the starting date for every
                // row's next picker.
                mDate = c.getTimeInMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy");
                String formattedDate = sdf.format(c.getTimeInMillis());
                Log.d("non_refundable_diloug", "postion:" + position);
                listSetterItems.get(position).setPassportExpiryDate(formattedDate);
                // The expiry text is not set on the view directly; notifying the adapter makes
                // getView redraw the row from the item's new value.
                notifyDataSetChanged();
            }
        }, calendarMax.get(Calendar.YEAR), calendarMax.get(Calendar.MONTH), calendarMax.get(Calendar.DAY_OF_MONTH));

        // Dates before six months after the first item's visa date cannot be picked.
        datePickerDialog.setMinDate(calendarMin);

        datePickerDialog.setStyle(0, R.style.DialogTheme);

        // The context must be an ActivityVisaPassengerDetail, because its framework fragment
        // manager is used to show the dialog.
        datePickerDialog.show(((ActivityVisaPassengerDetail) context).getFragmentManager(), "Datepicker");
    }

    /**
     * Holds the row views found once at inflation, so each later bind can reuse them without
     * looking them up again.
     */
    public class HolderVisaPassengerDetail {
        private TextView txtItemVisaPassengerDetailVisaName, edtItemPassengerDetailExpiryDate, txtPrefix;
        private EditText edtItemVisaPassengerDetailFirstName,
                edtItemVisaPassengerDetailLastName,
                edtItemVisaPassengerDetailPassportNo,
                checkoutEmailEdittext,
                checkoutMobileEdittext,
                checkoutRemarksEdittext,
                checkoutRemarksMoreEdittext;
        private Spinner spinnerPrefix;
        private ImageView imgCalender;


    }
}
