/*
 * Keeps one process-wide instance, created on first use, that holds the current shopping cart
 * object and the payment info. Screens that call getInstance all see the same values. Both values
 * are null until set.
 */
package com.alderio.android.shoppingcart;

import com.alderio.android.holiday.shoppingcart.PaymentInfoObject;

public class ShoppingCartManager {

    private static ShoppingCartManager mInstance= null;
    private ShoppingCartObject currentShoppinCartObject;
    private PaymentInfoObject mPaymentInfoObject;
    private ShoppingCartManager(){

    }

    public static ShoppingCartManager getInstance() {
        if(mInstance == null) {
            // Because the instance lives in a static field, values set on it remain until they are
            // replaced or the process ends.
            mInstance = new ShoppingCartManager();
        }
        return mInstance;
    }

    public ShoppingCartObject getCurrentShoppinCartObject() {
        return currentShoppinCartObject;
    }

    public void setCurrentShoppinCartObject(ShoppingCartObject currentShoppinCartObject) {
        // Only the reference is stored, so later changes made to the passed cart are seen by every
        // reader.
        this.currentShoppinCartObject = currentShoppinCartObject;
    }

    public PaymentInfoObject getPaymentInfoObject() {
        return mPaymentInfoObject;
    }

    public void setPaymentInfoObject(PaymentInfoObject mPaymentInfoObject) {
        // As with the cart, the reference is stored as given, and passing null clears it.
        this.mPaymentInfoObject = mPaymentInfoObject;
    }
}
