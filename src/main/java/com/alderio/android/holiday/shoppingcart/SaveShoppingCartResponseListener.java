package com.alderio.android.holiday.shoppingcart;

/**
 * Told whether the server took the booking that ShoppingCartManager sent.
 */
public interface SaveShoppingCartResponseListener {
    void onShoppingCartResponseReceived();

    void onShoppingCartResponseFailed();
}
