package com.alderio.android.Utils;

import android.app.Dialog;

/**
 * Answer of RaynaUtils.showDialog: buttonName is "positive" or "negative".
 */
public interface ShowDialogInterface {
    void OnClickListner(String buttonName, Dialog dialog);
}
