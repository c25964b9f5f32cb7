/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.alderio.android.shoppingcart;

public class SetterVisaChild {
}
