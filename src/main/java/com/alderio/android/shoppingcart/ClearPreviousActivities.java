/*
 * Declares a single no-argument callback, onClearListener, for classes to implement.
 */
package com.alderio.android.shoppingcart;

public interface ClearPreviousActivities {
    public void onClearListener();
}
