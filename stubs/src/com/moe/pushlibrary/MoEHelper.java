// Plain stand-in for the MoEngage analytics and push SDK (a service not rebuilt): events are logged, nothing is sent.
package com.moe.pushlibrary;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class MoEHelper {
    private static MoEHelper instance;

    private MoEHelper() {
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper();
        }
        return instance;
    }

    public void trackEvent(String action, JSONObject attributes) {
        Log.d("MoEHelper", "event " + action + " " + attributes);
    }
}
