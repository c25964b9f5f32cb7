package com.alderio.android.raynab2b.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.network.ActivityConnectionFailed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Helpers of the agent (B2B) screens: connection state, the connection-failed screen, money
 * display and the app font.
 */
public class Utils {

    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    /**
     * TYPE_WIFI, TYPE_MOBILE, or TYPE_NOT_CONNECTED when there is no connected network.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            }
            return TYPE_MOBILE;
        }
        return TYPE_NOT_CONNECTED;
    }

    /**
     * Opens the connection-failed screen over the caller.
     */
    public static void connectionFailed(Context context) {
        context.startActivity(new Intent(context, ActivityConnectionFailed.class));
    }

    /**
     * An amount with thousands separators and two decimals, e.g. 1234.5 as "1,234.50".
     */
    public static String displayCurrency(double amount) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(amount);
    }

    /**
     * Sets the app's regular font on every TextView (buttons and fields included) in the tree
     * under view.
     */
    public static void overrideFonts(Context context, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideFonts(context, group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(Fonts.getInstance().getTypeFace(context, Fonts.ASAP_REGULAR));
        }
    }
}
