package com.alderio.android.holiday.shoppingcart;

/**
 * The server's answer to a saved package booking (SavePackageShopCartItem): its reference number, as a cart booking's.
 */
public class ShoppingCartResponsePackageObject extends ShoppingCartResponseObject {
}
