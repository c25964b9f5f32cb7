/*
 * Three no-argument callbacks with no parameters; each only signals which case occurred.
 */
package com.alderio.android.visamodule.visalisteners;

public interface VisaListResponseListener
{
    public void onVisaListResponsereceived ();
    public void onVisaListResponseFailed ();
    public void onEmptyResponseReceived ();
}
