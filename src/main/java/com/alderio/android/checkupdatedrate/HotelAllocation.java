/*
 * Adds no members; it is LstHotelAllocation marked Serializable.
 */
package com.alderio.android.checkupdatedrate;

import com.alderio.android.commonpayload.LstHotelAllocation;
import java.io.Serializable;

public class HotelAllocation extends LstHotelAllocation implements Serializable {
}
