/*
 * Keeps one shared instance, made on first use, whose fields stay set for the life of the process
 * until a setter replaces them. Screens of the package checkout can then read what an earlier
 * screen stored.
 */
package com.alderio.android.checkoutpackage.model;

import com.alderio.android.checkoutpackage.passangerinfo.PassangerHolidayMainDetail;

/**
 * The package checkout's travellers and the lead traveller's email, mobile and remark.
 */
public class ModelPassangerDetailHoliday {

    /**
     * Created on the first getInstance call. No constructor is declared, so other instances can
     * still be made, but they are not shared.
     */
    private static ModelPassangerDetailHoliday mInstance;

    private PassangerHolidayMainDetail currentMainDetail;

    private String primaryEmailID;

    private String primaryMobileNo;

    private String primaryRemark;

    /**
     * Every call after the first returns the same object.
     */
    public static ModelPassangerDetailHoliday getInstance() {
        if (mInstance == null) {
            mInstance = new ModelPassangerDetailHoliday();
        }
        return mInstance;
    }

    /**
     * Null until setCurrentMainDetail is called.
     */
    public PassangerHolidayMainDetail getCurrentMainDetail() {
        return currentMainDetail;
    }

    public void setCurrentMainDetail(PassangerHolidayMainDetail currentMainDetail) {
        this.currentMainDetail = currentMainDetail;
    }

    public String getPrimaryEmailID() {
        return primaryEmailID;
    }

    public void setPrimaryEmailID(String primaryEmailID) {
        this.primaryEmailID = primaryEmailID;
    }

    public String getPrimaryMobileNo() {
        return primaryMobileNo;
    }

    public void setPrimaryMobileNo(String primaryMobileNo) {
        this.primaryMobileNo = primaryMobileNo;
    }

    public String getPrimaryRemark() {
        return primaryRemark;
    }

    public void setPrimaryRemark(String primaryRemark) {
        this.primaryRemark = primaryRemark;
    }
}
