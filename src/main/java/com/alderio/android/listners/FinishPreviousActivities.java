/*
 * Callback interface with one no-argument method, onFinishListener, for implementers to react to.
 */
package com.alderio.android.listners;

public interface FinishPreviousActivities {
    void onFinishListener();
}
