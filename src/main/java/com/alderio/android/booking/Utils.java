/*
 * Holds one shared constant: the name of a download directory.
 */
package com.alderio.android.booking;

public class Utils {

    public static final String downloadDirectory = "Rayna Downloads";
}
