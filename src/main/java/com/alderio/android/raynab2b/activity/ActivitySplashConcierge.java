/*
 * Shows the concierge splash layout and nothing else; it holds no logic, navigation or timers of
 * its own.
 */
package com.alderio.android.raynab2b.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alderio.android.R;

public class ActivitySplashConcierge extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_concierge);
    }
}
