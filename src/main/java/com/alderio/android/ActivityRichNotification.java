/*
 * Empty activity: onCreate only calls super and sets no layout or views.
 */
package com.alderio.android;

import android.app.Activity;
import android.os.Bundle;

public class ActivityRichNotification extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
