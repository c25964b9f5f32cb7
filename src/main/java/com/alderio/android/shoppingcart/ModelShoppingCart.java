/*
 * Keeps one shared instance, created on first request, that carries the cancellation policy reply
 * from the screen that stores it to ActivitySCCancellationPolicy, which reads it.
 */
package com.alderio.android.shoppingcart;

import com.alderio.android.shoppingcart.setters.SetterCancellationPolicyResponse;

public class ModelShoppingCart {



    private static ModelShoppingCart modelShoppingCart;

    private ModelShoppingCart(){

    }

    public static ModelShoppingCart getInstance(){
        // The instance is created on the first call and the same one is returned after that, for
        // as long as the process lives.
        if(modelShoppingCart == null){
            modelShoppingCart = new ModelShoppingCart();
        }
        return modelShoppingCart;
    }

    /**
     * Null until set; the stored reference stays in place until it is replaced.
     */
    private SetterCancellationPolicyResponse setterCancellationPolicyResponse;

    public SetterCancellationPolicyResponse getSetterCancellationPolicyResponse() {
        return setterCancellationPolicyResponse;
    }

    public void setSetterCancellationPolicyResponse(SetterCancellationPolicyResponse setterCancellationPolicyResponse) {
        this.setterCancellationPolicyResponse = setterCancellationPolicyResponse;
    }
}
