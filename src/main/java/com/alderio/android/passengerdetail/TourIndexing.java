/*
 * AddViews picks the item list of the tour, or of the combo tour at position, keeps only items for
 * this cart line, and creates one labelled input per item in the layout matching its control type.
 * Options come from the item's controls. Each item's input views are stored under its index name
 * in a fresh map that replaces the previous one on the tour or combo tour, so AddViews can be
 * called again to rebuild.
 */
package com.alderio.android.passengerdetail;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alderio.android.passengerdetail.setters.SetterMainDetail;
import com.alderio.android.shoppingcart.setters.CartIndexControl;
import com.alderio.android.shoppingcart.setters.CartIndexItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Builds the input views for a tour's cart index items (the extra questions the tour asks) into
 * the five layouts of its pickup row, by control type: spinner, calendar, checkbox, edittext and
 * radio. The views are kept by item name in the tour's (combo) or the detail's view map, where
 * ActivityTourPassengerDetail reads the answers back.
 */
public class TourIndexing {
    private Context context;
    private SetterMainDetail setterMainDetail;
    private int position;
    private LinearLayout spinnerLayout, calendarLayout, checkboxLayout, editTextLayout, radioLayout;
    private boolean isCombo;
    private String userCartId;

    public TourIndexing(Context context, SetterMainDetail setterMainDetail, int position, LinearLayout spinnerLayout,
                        LinearLayout calendarLayout, LinearLayout checkboxLayout, LinearLayout editTextLayout,
                        LinearLayout radioLayout, boolean isCombo, String userCartId) {
        this.context = context;
        this.setterMainDetail = setterMainDetail;
        this.position = position;
        this.spinnerLayout = spinnerLayout;
        this.calendarLayout = calendarLayout;
        this.checkboxLayout = checkboxLayout;
        this.editTextLayout = editTextLayout;
        this.radioLayout = radioLayout;
        this.isCombo = isCombo;
        this.userCartId = userCartId;
    }

    public void AddViews() {
        List<CartIndexItem> items = isCombo
                ? setterMainDetail.getListComboTours().get(position).getCartIndexItemList()
                : setterMainDetail.getCartIndexItemList();
        // All five layouts are emptied first so a repeated call rebuilds the views rather than
        // adding a second set.
        spinnerLayout.removeAllViews();
        calendarLayout.removeAllViews();
        checkboxLayout.removeAllViews();
        editTextLayout.removeAllViews();
        radioLayout.removeAllViews();
        HashMap<String, List<View>> views = new HashMap<>();
        for (CartIndexItem item : items) {
            // Compared as text, so an item cart id of 57 matches the string "57"; items for other
            // cart lines are skipped and get no views.
            if (!String.valueOf(item.getUserCartId()).equals(userCartId)) {
                continue;
            }
            List<String> options = new ArrayList<>();
            // A null control list gives no options: a spinner is empty and a checkbox or radio
            // item shows only its label.
            if (item.getCartIndexControlList() != null) {
                for (CartIndexControl control : item.getCartIndexControlList()) {
                    options.add(control.getControlValue());
                }
            }
            List<View> itemViews = new ArrayList<>();
            // Lower-cased with the English locale so "Spinner" or "RADIO" match; a null or unknown
            // type falls to the edittext default.
            String type = item.getControlType() == null ? "" : item.getControlType().toLowerCase(Locale.ENGLISH);
            switch (type) {
                case "spinner":
                    spinnerLayout.addView(label(item));
                    Spinner spinner = new Spinner(context);
                    spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
                    spinnerLayout.addView(spinner);
                    itemViews.add(spinner);
                    break;
                case "calendar":
                    calendarLayout.addView(label(item));
                    calendarLayout.addView(dateView(itemViews));
                    break;
                case "checkbox":
                    checkboxLayout.addView(label(item));
                    // Each option gets its own CheckBox and all are stored for the item in option
                    // order, so several can be ticked.
                    for (String option : options) {
                        CheckBox checkBox = new CheckBox(context);
                        checkBox.setText(option);
                        checkboxLayout.addView(checkBox);
                        itemViews.add(checkBox);
                    }
                    break;
                case "radio":
                    radioLayout.addView(label(item));
                    RadioGroup radioGroup = new RadioGroup(context);
                    for (String option : options) {
                        RadioButton radioButton = new RadioButton(context);
                        // A unique id per button lets the RadioGroup track which one is checked;
                        // only the group is stored, so the answer is read from it.
                        radioButton.setId(View.generateViewId());
                        radioButton.setText(option);
                        radioGroup.addView(radioButton);
                    }
                    radioLayout.addView(radioGroup);
                    itemViews.add(radioGroup);
                    break;
                default:
                    editTextLayout.addView(label(item));
                    EditText editText = new EditText(context);
                    editText.setHint(item.getIndexName());
                    editTextLayout.addView(editText);
                    itemViews.add(editText);
                    break;
            }
            // Two items with the same index name would leave only the later one's views in the
            // map.
            views.put(item.getIndexName(), itemViews);
        }
        // The whole map is replaced, so views from an earlier call are no longer reachable through
        // it.
        if (isCombo) {
            setterMainDetail.getListComboTours().get(position).setStringViewListHashMap(views);
        } else {
            setterMainDetail.setStringViewListHashMap(views);
        }
    }

    private TextView label(CartIndexItem item) {
        TextView textView = new TextView(context);
        textView.setText(item.getIndexName());
        return textView;
    }

    /**
     * A date answer: a field that opens a date picker and holds the picked date as dd-MM-yyyy.
     */
    private EditText dateView(List<View> itemViews) {
        final EditText editText = new EditText(context);
        // Not focusable, so a tap opens the picker instead of the keyboard and the text changes
        // only through it.
        editText.setFocusable(false);
        editText.setHint("dd-mm-yyyy");
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on the date already in the field.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months run from 0, hence month + 1: day 5 with month 2 gives
                        // "05-03-" then the four-digit year.
                        editText.setText(String.format(Locale.ENGLISH, "%02d-%02d-%04d", dayOfMonth, month + 1, year));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        itemViews.add(editText);
        return editText;
    }
}
