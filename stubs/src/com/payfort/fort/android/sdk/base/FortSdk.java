// Plain stand-in for the PayFort card payment SDK (billing, not rebuilt): every payment answers unpaid, never paid.
package com.payfort.fort.android.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.payfort.sdk.android.dependancies.base.FortInterfaces;
import com.payfort.sdk.android.dependancies.models.FortRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * registerCallback opens no payment screen, unlike the real SDK, and ignores environment,
 * requestCode and callBackManager; it posts onFailure with the request fields as strings plus
 * fixed status and response fields.
 */
public class FortSdk {
    private static final FortSdk INSTANCE = new FortSdk();

    public static FortSdk getInstance() {
        return INSTANCE;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Answers the payment as not paid: the callback's onFailure runs on the activity's main thread. */
    public void registerCallback(Activity activity, FortRequest request, String environment, int requestCode,
                                 FortCallBackManager callBackManager, final FortInterfaces.OnTnxProcessed callback) throws Exception {
        final Map<String, String> requestParams = new HashMap<>();
        for (Map.Entry<String, Object> entry : request.getRequestMap().entrySet()) {
            requestParams.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        final Map<String, String> response = new HashMap<>(requestParams);
        response.put("status", "00");
        response.put("response_code", "00072");
        response.put("response_message", "Card payment is not available");
        activity.runOnUiThread(() -> callback.onFailure(requestParams, response));
    }
}
