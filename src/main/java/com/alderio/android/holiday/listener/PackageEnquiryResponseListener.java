package com.alderio.android.holiday.listener;

/**
 * Told when a package enquiry (SavePackageInquiry) was stored, answered empty, or failed.
 */
public interface PackageEnquiryResponseListener {
    void onPackageResponseReceived();

    void onEmptyResponseReceived();

    void onPackageResponseFailed();
}
