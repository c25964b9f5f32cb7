/*
 * Returns true only when external storage is in the MEDIA_MOUNTED state, so a read-only mount
 * counts as absent.
 */
package com.alderio.android.booking;

import android.os.Environment;

public class CheckForSDCard {
    //Check whether external storage is mounted

    public boolean isSDCardPresent() {
        if (Environment.getExternalStorageState().equals(

                Environment.MEDIA_MOUNTED)) {

            return true;

        }

        return false;}

}
