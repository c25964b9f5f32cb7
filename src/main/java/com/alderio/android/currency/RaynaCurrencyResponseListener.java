/*
 * Callbacks for the outcome of a rate request sent through RaynaCurrencyManager.
 */
package com.alderio.android.currency;

public interface RaynaCurrencyResponseListener {

    void onCurrencyResponsReceived();

    void onCurrencyResponseFailed();
}
