/*
 * Three no-argument callbacks; none passes data, so each only signals which case occurred.
 */
package com.alderio.android.visamodule.visalisteners;

public interface VisaCountryListResponseListener
{
   public void onVisaCountryListResponseReceived ();
   public void onVisaCountryListResponseFailed ();
   public void onVisaCountryEmptyResponseReceived ();
}
