/*
 * Stateless static helpers. Each one reads only its arguments, the given context's system services
 * or resources, and the clock, so any screen can call them in any order.
 */
package com.alderio.android.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers for the traveller's screens: messages, network state, device size.
 */
public class Utility {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isInternet(Context context) {
        // A missing connectivity service is handled like having no active network. The method then
        // answers false instead of throwing.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "2G", "3G", "4G", "-" when offline, or "?" for a mobile type not listed.
     */
    public static String getNetworkClass(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // As in isInternet, a missing service or a network that is not connected returns "-"
        // before any network type is examined.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "-";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // This is reached only for a connected network that is not Wi-Fi. The subtype names the
        // mobile radio technology, grouped here by generation. For example, HSPA gives "3G", and
        // any subtype not listed falls to "?".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "?";
        }
    }

    /**
     * True on a large or extra-large screen.
     */
    public static boolean isTablet(Context context) {
        // The size bits of screenLayout are masked out and compared as numbers. XLARGE is above
        // LARGE, so this test covers both, while SMALL and NORMAL give false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isEmpty(String value) {
        // Null, empty and whitespace-only strings all count as empty. For example, "  " trims to
        // "" and gives true. TextUtils.isEmpty runs first, so trim is never called on null.
        return TextUtils.isEmpty(value) || value.trim().isEmpty();
    }

    /**
     * The text a server sent Base64-encoded (e.g. a PDF link).
     */
    public static String base64Decode(String value) {
        // Decodes with Base64.DEFAULT and reads the bytes as UTF-8. Input that is not valid Base64
        // makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * The current time as yyyyMMddHHmmss, for download file stamps.
     */
    public static String Datetime() {
        // A new formatter is made on each call and uses the device time zone. Fourteen fixed-width
        // digits from year down to second sort as text in time order.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
    }
}
