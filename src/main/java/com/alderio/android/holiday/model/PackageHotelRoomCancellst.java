package com.alderio.android.holiday.model;

import com.alderio.android.commonpayload.LstHotelCancel;

/**
 * One cancellation charge band of a package hotel room.
 */
public class PackageHotelRoomCancellst extends LstHotelCancel {
}
