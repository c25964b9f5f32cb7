/*
 * Setters only: Gson reads the three fields directly, so their names become the keys of each entry
 * in the cart array, and unset fields stay null.
 */
package com.alderio.android.settersnotification;

/**
 * One booked line in a purchase event (SetterMoEnginTrack.listProductCart).
 */
public class SetterMoEngageProductCart {
    private String productname;
    private String serviceType;
    private String travelDate;

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }
}
