/*
 * Displays one room's price breakup, read only from the starting intent's extras RoomNo, RoomType,
 * BoardType and total, so nothing is fetched. The toolbar's back arrow closes the screen.
 */
package com.alderio.android.holiday;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;

/**
 * Shows the breakup of a package hotel room: room number, room type, board and total, as the room row hands them on.
 */
public class HolidayActivityXmlHotelRoomBreakup extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holiday_room_breakup_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_text)).setText("Room Breakup");
        ((ImageView) toolbar.findViewById(R.id.sliding_drawer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle = getIntent().getExtras();
        // Without extras the views keep the layout's own texts. With extras, a missing total reads
        // as 0.0 from getDouble before being formatted as currency.
        if (bundle != null) {
            ((TextView) findViewById(R.id.txt_roomNo)).setText("Room " + bundle.getString("RoomNo"));
            ((TextView) findViewById(R.id.txtRoomCatagory)).setText(bundle.getString("RoomType"));
            ((TextView) findViewById(R.id.txtBoardBasis)).setText(bundle.getString("BoardType"));
            ((TextView) findViewById(R.id.txtRoomPrice)).setText(RaynaUtils.displayCurrency(bundle.getDouble("total")));
        }
    }
}
