/*
 * Only stores references: each setter keeps the list it is given and each getter hands back that
 * same list, so edits made through a getter change the stored data.
 */
package com.alderio.android.checkoutpackage.passangerinfo;

import com.alderio.android.holiday.payloadSetter.LstTour;
import java.util.ArrayList;
import java.util.List;

/**
 * The travellers, tour pick-ups and tours of the package being checked out.
 */
public class PassangerHolidayMainDetail {

    /**
     * All three lists are null until their setter is called.
     */
    private ArrayList<LstPickupHoliday> lstPickupList;

    private ArrayList<PassangerDetailHoliday> passengerList;

    /**
     * Typed with the holiday payloadSetter LstTour, not the coupon LstTour of the same name.
     */
    private List<LstTour> lstTours;

    public ArrayList<LstPickupHoliday> getLstPickupList() {
        return lstPickupList;
    }

    public void setLstPickupList(ArrayList<LstPickupHoliday> lstPickupList) {
        this.lstPickupList = lstPickupList;
    }

    public ArrayList<PassangerDetailHoliday> getPassengerList() {
        return passengerList;
    }

    public void setPassengerList(ArrayList<PassangerDetailHoliday> passengerList) {
        this.passengerList = passengerList;
    }

    public List<LstTour> getLstTours() {
        return lstTours;
    }

    public void setLstTours(List<LstTour> lstTours) {
        this.lstTours = lstTours;
    }
}
