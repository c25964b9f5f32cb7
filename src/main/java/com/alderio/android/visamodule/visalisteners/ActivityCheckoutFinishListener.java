/*
 * Single no-argument callback; the implementer decides what runs when it is invoked.
 */
package com.alderio.android.visamodule.visalisteners;

public interface ActivityCheckoutFinishListener
{
    public void onActivityCheckoutFinishListener ();
}
