/*
 * Adds no members; it is HotelCancellst under a name in this package.
 */
package com.alderio.android.checkupdatedrate;

import com.alderio.android.shoppingcart.setters.HotelCancellst;

public class CancellationDetail extends HotelCancellst {
}
