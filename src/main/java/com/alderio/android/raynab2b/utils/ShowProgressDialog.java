package com.alderio.android.raynab2b.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "Please Wait..." dialog that a screen keeps up while its lookups load.
 */
public class ShowProgressDialog extends ProgressDialog {

    public ShowProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setMessage("Please Wait...");
    }
}
