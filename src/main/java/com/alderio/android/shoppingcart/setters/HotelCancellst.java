/*
 * Gives the inherited LstHotelCancel data a Serializable cart-package type, adding no members.
 */
package com.alderio.android.shoppingcart.setters;

import com.alderio.android.commonpayload.LstHotelCancel;
import java.io.Serializable;

public class HotelCancellst extends LstHotelCancel implements Serializable {
}
