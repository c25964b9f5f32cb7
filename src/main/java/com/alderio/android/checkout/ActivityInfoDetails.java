/*
 * Shows a single info text under a toolbar titled "Info", whose left icon acts as a back button
 * that finishes the activity. The text is picked from the launching intent's "INFOTAG" extra. A
 * value of 1 selects the Confirm string. Any other value, including a missing extra that defaults
 * to 0, selects the Voucher string.
 */
package com.alderio.android.checkout;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;

public class ActivityInfoDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_details);
        TextView txtInfo = (TextView) findViewById(R.id.txtInfo);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView textView1 = (TextView) toolbar.findViewById(R.id.toolbar_text);

        ImageView backNavigation = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backNavigation.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backNavigation.setVisibility(View.VISIBLE);
        backNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textView1.setText("Info");
        setSupportActionBar(toolbar);
        int checkInTag = getIntent().getIntExtra("INFOTAG", 0);
        if(checkInTag == 1) {
            txtInfo.setText(R.string.Confirm);
        } else {
            txtInfo.setText(R.string.Voucher);
        }

    }

}
