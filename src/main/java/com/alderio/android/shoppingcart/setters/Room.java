/*
 * Adds nothing to RoomDetails but the Serializable marker, and it can be used wherever a
 * RoomDetails is expected.
 */
package com.alderio.android.shoppingcart.setters;

import com.alderio.android.hotel.payload.RoomDetails;
import java.io.Serializable;

public class Room extends RoomDetails implements Serializable {
}
