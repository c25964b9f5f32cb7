/*
 * Shows an error screen whose title, visible panel and message depend on the integer
 * "responseCode" extra, and closes itself when its button is pressed. onCreate reads the code,
 * applies fonts and calls initViews, which looks up the views and picks the branch.
 */
package com.alderio.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.raynab2b.utils.Utils;

public class ActivityConnectionFailed extends Activity {

    LinearLayout nullLayout, connectionLayout;
    ImageView logo;
    TextView tvMessage;
    Button btn;

    /**
     * Code used when the activity starts with no extras; 2 selects the connection-failed branch.
     */
    int value = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_connection_failed);

        // If extras exist but lack "responseCode", Bundle.getInt returns 0, which falls to the
        // default branch.
        if (getIntent().getExtras() != null)
            value = getIntent().getExtras().getInt("responseCode");

        Utils.overrideFonts(this, findViewById(android.R.id.content));

        // Must run after setContentView and after value is read, since it looks up views and
        // switches on value.
        initViews();

    }

    private void initViews() {
        nullLayout = (LinearLayout) findViewById(R.id.null_layout);
        logo = (ImageView) findViewById(R.id.app_logo);
        connectionLayout = (LinearLayout) findViewById(R.id.internet_layout);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        btn = (Button) findViewById(R.id.btnTryAgain);
        logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_rayna_b2b));

        // Codes 2 and 3 show the connection panel; 101 and any other code show the other panel
        // with a message, and only 101 relabels the button "Exit".
        switch (value) {
            case 2:
                setTitle("Connection Failed");
                connectionLayout.setVisibility(View.VISIBLE);
                break;
            case 101:
                setTitle("Token Not Found");
                nullLayout.setVisibility(View.VISIBLE);
                tvMessage.setText("Your app token is not found, Please contact to Administrator");
                btn.setText("Exit");
                break;
            case 3:
                setTitle("Something went wrong");
                connectionLayout.setVisibility(View.VISIBLE);
                break;
            default:
                setTitle("Oops..");
                tvMessage.setText("Something wents wrong, please try again later");
                nullLayout.setVisibility(View.VISIBLE);
                break;
        }

        // In every branch the button only finishes this activity.
        findViewById(R.id.btnTryAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
