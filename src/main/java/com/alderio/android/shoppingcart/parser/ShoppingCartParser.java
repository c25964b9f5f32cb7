/*
 * Each method parses one reply string into its response type with a fresh Gson; unknown keys are
 * ignored and absent ones leave fields at their defaults.
 */
package com.alderio.android.shoppingcart.parser;

import com.alderio.android.copuncode.setters.SetterCouponCodeResponse;
import com.alderio.android.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.alderio.android.shoppingcart.setters.SetterGetShoppingCartResponse;
import com.google.gson.Gson;

/**
 * Gson parsing of the shopping cart replies: the cart list, cancellation policies and offer status.
 */
public class ShoppingCartParser {

    /**
     * Returns null for a null or empty string, and Gson throws JsonSyntaxException on malformed
     * JSON; the other two methods behave the same.
     */
    public static SetterGetShoppingCartResponse getUserShoppingCartList(String response) {
        return new Gson().fromJson(response, SetterGetShoppingCartResponse.class);
    }

    public static SetterCancellationPolicyResponse getCancellationPolicy(String response) {
        return new Gson().fromJson(response, SetterCancellationPolicyResponse.class);
    }

    public static SetterCouponCodeResponse getCouponCodeResponse(String response) {
        return new Gson().fromJson(response, SetterCouponCodeResponse.class);
    }
}
