package com.alderio.android.holiday.listener;

/**
 * Told when the rooms of a package hotel have arrived or failed.
 */
public interface InterfaceXmlHotelRoomSearchHolidayListener {
    void onXmlHotelRoomHolidayResponseReceived();

    void onXmlHotelRoomHolidayEmptyResponseReceived();

    void onXmlHotelRoomHolidayResponseFailed();
}
