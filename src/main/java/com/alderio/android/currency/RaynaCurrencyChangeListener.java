package com.alderio.android.currency;

/**
 * Called when the selected currency is changed.
 */
public interface RaynaCurrencyChangeListener {
    /**
     * Fired by sendCurrencyChangeCallBack right after a tap, before the new rate has arrived.
     */
    void onCurrencyChangeListener();
}
