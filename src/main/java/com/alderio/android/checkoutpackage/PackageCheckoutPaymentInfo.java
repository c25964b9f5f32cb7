package com.alderio.android.checkoutpackage;

import com.alderio.android.checkout.CheckoutPaymentInfo;

/**
 * The card details screen of the package checkout: the checkout's CheckoutPaymentInfo.
 */
public class PackageCheckoutPaymentInfo extends CheckoutPaymentInfo {
}
