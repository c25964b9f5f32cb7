package com.alderio.android.checkoutpackage.passangerinfo;

/**
 * The pick-up place given for one tour of a package booking.
 */
public class LstPickupHoliday {

    private String pickup = "";

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }
}
