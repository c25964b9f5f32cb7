/*
 * Keeps one SetterVoucherDetails shared across the process. The first geInstance call builds the
 * holder and later calls return the same one, so a voucher stored by one screen can be read by
 * another until it is replaced.
 */
package com.alderio.android.holiday.modelvoucher;

/**
 * Keeps the voucher of the booked package last shown.
 */
public class ModelVoucherDetails {

    private static ModelVoucherDetails mInstance;

    /**
     * Null before the first call to setSetterVoucherDetails, so readers must handle that case.
     */
    private SetterVoucherDetails setterVoucherDetails;

    public static ModelVoucherDetails geInstance() {
        if (mInstance == null) {
            mInstance = new ModelVoucherDetails();
        }
        return mInstance;
    }

    public SetterVoucherDetails getSetterVoucherDetails() {
        return setterVoucherDetails;
    }

    public void setSetterVoucherDetails(SetterVoucherDetails setterVoucherDetails) {
        this.setterVoucherDetails = setterVoucherDetails;
    }
}
