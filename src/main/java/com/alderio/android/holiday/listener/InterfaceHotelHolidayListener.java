package com.alderio.android.holiday.listener;

/**
 * Told when a package's hotels and tours have arrived or failed.
 */
public interface InterfaceHotelHolidayListener {
    void onHotelHolidayResponseReceived();

    void onHotelHolidayEmptyResponseReceived();

    void onHotelHolidayResponseFailed();
}
