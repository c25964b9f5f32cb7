/*
 * One no-argument callback; callers only signal the event, passing no data with it.
 */
package com.alderio.android.visamodule.visalisteners;

public interface ActivityFinishListener
{
    void onActivityFinish ();
}
