package com.alderio.android.holiday.listener;

/**
 * Told when the list of all packages (GetAllPackage) has arrived or failed.
 */
public interface HolidayResponceListener {
    void onPackageResponsereceived();

    void onPackageResponseFailed();
}
