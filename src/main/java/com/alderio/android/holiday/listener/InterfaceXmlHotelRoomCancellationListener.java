package com.alderio.android.holiday.listener;

/**
 * Told when a package hotel room's cancellation policy has arrived or failed.
 */
public interface InterfaceXmlHotelRoomCancellationListener {
    void onXmlHotelRoomCancellationResponseReceived();

    void onXmlHotelRoomCancellationEmptyResponseReceived();

    void onXmlHotelRoomCancellationResponseFailed();
}
