/*
 * Screen where the user enters a booking reference and an email to look up a trip. onCreate
 * installs a global crash handler when the controller flag is set, then builds the layout: a
 * toolbar titled "My Trips" whose back icon finishes the activity, the input fields and the fonts.
 * Tapping the check button opens ActivityBookingDetail with the reference, the email and two true
 * flags, or shows a toast when the reference is empty. The toolbar is also set as the action bar,
 * so the home item is handled in onOptionsItemSelected.
 */
package com.alderio.android.booking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.font.Fonts;

public class MyBookingActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = MyBookingActivity.class.getSimpleName();
    private TextView checkStatusButton, bookingStatusText, booking_status_type;
    private EditText referenceEditText, bookingEmailId;
    private ProgressBar mProgressBar;
    private Toolbar toolbar;
    private ImageView backButton, backArrowImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setDefaultUncaughtExceptionHandler is process-wide, so when the flag is on, the handler
        // built with this activity catches uncaught exceptions from every thread, not just this
        // screen.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        mobileMode();
    }

    private void mobileMode() {
        Log.d(TAG, "Mobile Mode : ");
        // The layout must be set before the findViewById lookups below, which would otherwise
        // return null.
        setContentView(R.layout.mybooking_offline);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_text = (TextView) toolbar.findViewById(R.id.toolbar_text);
        toolbar_text.setText("My Trips");
        // The toolbar's drawer image view is reused as a back button by giving it the back-arrow
        // icon and making it visible.
        backButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        setSupportActionBar(toolbar);

        checkStatusButton = (TextView) findViewById(R.id.booking_status_check_button);
        referenceEditText = (EditText) findViewById(R.id.booking_status_editText);
        bookingEmailId = (EditText) findViewById(R.id.booking_email_editText);
        booking_status_type = (TextView) findViewById(R.id.booking_status_type);
        mProgressBar = (ProgressBar) findViewById(R.id.check_my_bookingstatus_progressBar);
        bookingStatusText = (TextView) findViewById(R.id.booking_status_text);
        // The activity is the listener, and onClick tells the source apart by view id.
        checkStatusButton.setOnClickListener(this);

        Fonts.getInstance().setTextViewFont(toolbar_text, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setEditTextFont(referenceEditText, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setEditTextFont(bookingEmailId, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(bookingStatusText, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(booking_status_type, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(checkStatusButton, Fonts.ASAP_REGULAR);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.booking_status_check_button:
                String ref = referenceEditText.getText().toString();
                // isEmpty does not trim, so a reference of only spaces passes; the email is not
                // checked and may be sent as an empty string.
                if (ref != null && !ref.isEmpty()) {

                    Intent intent = new Intent(MyBookingActivity.this, ActivityBookingDetail.class);
                    // The reference and email travel as string extras, with IS_FROM_MY_BOOKING and
                    // MYBOOKING both set to true.
                    intent.putExtra("REF", ref);
                    intent.putExtra("IS_FROM_MY_BOOKING", true);
                    intent.putExtra("EMAIL", bookingEmailId.getText().toString());
                    Log.d("TAG", "ref==" + ref + bookingEmailId.getText().toString());
                    intent.putExtra("MYBOOKING", true);
                    startActivity(intent);


                } else
                    Toast.makeText(MyBookingActivity.this, "Please enter your reference number.", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home item is handled like the device back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
