package com.alderio.android.holiday.shoppingcart;

/**
 * Told whether the server took the booking that ShoppingCartManager sent, or answered it empty.
 */
public interface SaveShoppingCartResponseListener {
    void onShoppingCartResponseReceived();

    void onShoppingCartResponseFailed();

    void onEmptyResponseReceived();
}
