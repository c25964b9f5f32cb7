package com.alderio.android.hotel.setters;

import com.alderio.android.commonpayload.LstHotelCancel;

/**
 * One cancellation charge period of a room, read by Gson from the room details answer.
 */
public class SetterCancellationPolicy extends LstHotelCancel {
}
