/*
 * getView inflates a fresh row for the room at a position and adds one guest form per adult, then
 * per child; guestView fills each form from its SetterItem and attaches a spinner listener and two
 * text watchers that write every change back into that same object. The SetterHotelItem list is
 * the caller's own, so the data, not the views, holds the answers.
 */
package com.alderio.android.passengerdetail.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.passengerdetail.setters.SetterHotelItem;
import com.alderio.android.passengerdetail.setters.SetterItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One row per room with a title, first and last name form for each adult and child. Every edit is written
 * straight into the room's SetterItem, where the activity validates it.
 */
public class AdapterHotelPassengerDetail extends BaseAdapter {
    private Context context;
    private ArrayList<SetterHotelItem> listSetterHotelItems;
    /**
     * The position in this array is both the spinner index and the title stored, so reordering it
     * changes which title a selection saves.
     */
    private String[] prefix = {"Mr.", "Mrs.", "Ms."};

    public AdapterHotelPassengerDetail(Context context, ArrayList<SetterHotelItem> listSetterHotelItems) {
        this.context = context;
        this.listSetterHotelItems = listSetterHotelItems;
    }

    @Override
    public int getCount() {
        return listSetterHotelItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listSetterHotelItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are rebuilt on each call: a room has only a few guests, and a recycled row would
        // carry the text watchers of another room.
        view = View.inflate(context, R.layout.item_passengerdetail_hotel, null);
        TextView txtRoomTitle = (TextView) view.findViewById(R.id.txtItemHotelPassengerDetailRoom);
        LinearLayout linLayGuests = (LinearLayout) view.findViewById(R.id.linLayItemHotelPassengerDetailGuests);
        Fonts.getInstance().setTextViewFont(txtRoomTitle, Fonts.ASAP_MEDIUM);
        // Rooms are numbered from 1 for display, so position 0 shows "Room 1".
        txtRoomTitle.setText("Room " + (position + 1));
        SetterHotelItem setterHotelItem = listSetterHotelItems.get(position);
        // Adults and children are numbered separately, each from 1: two adults and one child give
        // Adult 1, Adult 2, Child 1.
        for (int j = 0; j < setterHotelItem.getParentsItemDetailList().size(); j++) {
            linLayGuests.addView(guestView("Adult " + (j + 1), setterHotelItem.getParentsItemDetailList().get(j)));
        }
        for (int j = 0; j < setterHotelItem.getChildrenItemDetailList().size(); j++) {
            linLayGuests.addView(guestView("Child " + (j + 1), setterHotelItem.getChildrenItemDetailList().get(j)));
        }
        return view;
    }

    /**
     * Builds one guest's form bound to setterItem; the object, not the view, keeps the values, so
     * a rebuilt row shows what was typed.
     */
    private View guestView(String title, final SetterItem setterItem) {
        View view = View.inflate(context, R.layout.item_passengerdetail_hotel_guest, null);
        TextView txtGuest = (TextView) view.findViewById(R.id.txtItemHotelPassengerDetailGuest);
        EditText edtFirstName = (EditText) view.findViewById(R.id.edtItemHotelPassengerDetailFirstName);
        EditText edtLastName = (EditText) view.findViewById(R.id.edtItemHotelPassengerDetailLastName);
        Spinner spinnerPrefix = (Spinner) view.findViewById(R.id.spinnerPreffix);
        spinnerPrefix.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, prefix));
        // A missing title defaults to the first entry and is stored back, as the tour form does.
        if (setterItem.getPrefix() == null) {
            setterItem.setPrefix(prefix[0]);
        }
        // The stored title must be one of the three entries to be shown; indexOf gives its spinner
        // position, e.g. "Mrs." gives 1.
        spinnerPrefix.setSelection(Arrays.asList(prefix).indexOf(setterItem.getPrefix()));
        // Spinner also reports its first selection after layout, which writes back the title
        // already stored.
        spinnerPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                setterItem.setPrefix(prefix[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        txtGuest.setText(title);
        // The saved names are shown before the watchers are added, so filling the fields does not
        // trigger a write back.
        edtFirstName.setText(setterItem.getFirstName());
        edtLastName.setText(setterItem.getLastname());
        edtFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed on save but not in the field: typing " ab " stores "ab" while the box
                // keeps the spaces.
                setterItem.setFirstName(s.toString().trim());
            }
        });
        edtLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same as the first name: the last name is stored trimmed on every change.
                setterItem.setLastname(s.toString().trim());
            }
        });
        return view;
    }
}
