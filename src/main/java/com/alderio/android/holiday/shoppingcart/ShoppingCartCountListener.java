package com.alderio.android.holiday.shoppingcart;

/**
 * Told when the number of items in the cart has changed.
 */
public interface ShoppingCartCountListener {
    void onShoppingCartCountListener();
}
