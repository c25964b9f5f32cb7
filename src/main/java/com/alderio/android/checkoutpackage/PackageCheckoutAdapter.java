/*
 * Binds the passenger list of a PassangerHolidayMainDetail to rows and writes each edit back.
 * Every row inflates a fresh layout and fills a title and the stored names. It then attaches
 * watchers that copy each change, trimmed, into that passenger's object. The list is read again on
 * every call, so the count and rows follow the list as the main detail object holds it at that
 * moment.
 */
package com.alderio.android.checkoutpackage;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.checkoutpackage.passangerinfo.PassangerDetailHoliday;
import com.alderio.android.checkoutpackage.passangerinfo.PassangerHolidayMainDetail;
import com.alderio.android.font.Fonts;

/**
 * One row per traveller of the package being checked out: the room and item, and the first and last name typed in,
 * which go straight into the traveller's PassangerDetailHoliday.
 */
public class PackageCheckoutAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private PassangerHolidayMainDetail mMainDetail;

    public PackageCheckoutAdapter(Context context, PassangerHolidayMainDetail mainDetail) {
        this.mInflater = LayoutInflater.from(context);
        this.mMainDetail = mainDetail;
    }

    @Override
    public int getCount() {
        return mMainDetail.getPassengerList().size();
    }

    @Override
    public Object getItem(int position) {
        return mMainDetail.getPassengerList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated each time. This way no watcher from an
        // earlier binding stays on the fields filled here.
        View view = mInflater.inflate(R.layout.pckg_checkout_row, parent, false);
        final PassangerDetailHoliday passenger = mMainDetail.getPassengerList().get(position);
        TextView titleTextView = (TextView) view.findViewById(R.id.txt_passenger_title);
        EditText firstNameEditText = (EditText) view.findViewById(R.id.edt_passenger_first_name);
        EditText lastNameEditText = (EditText) view.findViewById(R.id.edt_passenger_last_name);
        // Numbering is one-based. For example, position 0 with room 1 and item "Deluxe" gives
        // "Traveller 1 - Room 1 Deluxe".
        titleTextView.setText("Traveller " + (position + 1) + " - Room " + passenger.getRoomNo() + " " + passenger.getItemName());
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        // The names are set before the watchers are added, so filling the fields here does not
        // write back into the passenger.
        firstNameEditText.setText(passenger.getFirstName());
        lastNameEditText.setText(passenger.getLastname());
        firstNameEditText.addTextChangedListener(new NameWatcher(passenger, true));
        lastNameEditText.addTextChangedListener(new NameWatcher(passenger, false));
        return view;
    }

    /**
     * A static class, so each watcher holds only its passenger and which name it edits, not the
     * adapter.
     */
    private static class NameWatcher implements TextWatcher {
        private final PassangerDetailHoliday passenger;
        private final boolean firstName;

        NameWatcher(PassangerDetailHoliday passenger, boolean firstName) {
            this.passenger = passenger;
            this.firstName = firstName;
        }

        /**
         * Only afterTextChanged does any work. This callback and onTextChanged are left empty.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The name is stored trimmed. A name typed with surrounding spaces is saved without
            // them, while the field still shows the spaces.
            if (firstName) {
                passenger.setFirstName(s.toString().trim());
            } else {
                passenger.setLastname(s.toString().trim());
            }
        }
    }
}
