package com.alderio.android.holiday.listener;

/**
 * Told when a package's detail (GetPackageDetail) has arrived or failed.
 */
public interface HolidayDetailsResponceListener {
    void onPackageDetailsResponsereceived();

    void onPackageDetailsResponseFailed();
}
