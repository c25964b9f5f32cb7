/*
 * Guards the facilities screen on connectivity: with no connection it shows a message, finishes,
 * and opens the connection-failed screen. Otherwise it sets no layout and does nothing more.
 */
package com.alderio.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.Utils.Utility;

/**
 * Facility Page - Check Connectivity
 */

public class ActivityFacilities extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Utility.isInternet(this)) {
            Utility.showMessage(this, "No Internet Access");
            finish();
            startActivity(new Intent(this, ActivityConnectionFailed.class));
        }
    }
}
