package com.alderio.android.holiday.listener;

/**
 * Told when one itinerary day's details (GetItenararyDetailByDay) have arrived or failed.
 */
public interface InterfaceHolidayPerDayDetails {
    void onHolidayPerDayDetailsResponseReceived();

    void onHolidayPerDayDetailsEmptyResponseReceived();

    void onHolidayPerDayDetailsResponseFailed();
}
