package com.alderio.android.holiday.listener;

/**
 * Told when a city's package list (GetPackageList) has arrived, came back empty, or failed.
 */
public interface HolidayListResponceListener {
    void onPackageListResponsereceived();

    void onEmptyResponseReceived();

    void onPackageListResponseFailed();
}
