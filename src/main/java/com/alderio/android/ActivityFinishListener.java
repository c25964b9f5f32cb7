/*
 * Declares a single no-argument callback, onActivityFinish, returning nothing.
 */
package com.alderio.android;

public interface ActivityFinishListener {
    void onActivityFinish();
}
