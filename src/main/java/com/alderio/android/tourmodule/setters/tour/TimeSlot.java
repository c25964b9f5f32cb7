/*
 * A plain holder with no JSON mapping, filled through setters and read through getters. It
 * enforces no link between its fields, so the supplier ids can be set whether or not XMLSupplier
 * is true. Both flags default to false and the strings to null until set.
 */
package com.alderio.android.tourmodule.setters.tour;

/**
 * How a tour option is booked: by one of several time slots (multipletimeslot) and, for an XML
 * supplier, with the supplier's option and resource ids.
 */
public class TimeSlot {

    /**
     * An int, so it starts at 0 and a real id of 0 cannot be told apart from one never set.
     */
    private int supplierTourOptionId;
    private String resourceId;
    private String transferId;
    private String supplierName;
    private boolean multipletimeslot;
    private boolean XMLSupplier;

    public int getSupplierTourOptionId() {
        return supplierTourOptionId;
    }

    public void setSupplierTourOptionId(int supplierTourOptionId) {
        this.supplierTourOptionId = supplierTourOptionId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public boolean getMultipletimeslot() {
        return multipletimeslot;
    }

    public void setMultipletimeslot(boolean multipletimeslot) {
        this.multipletimeslot = multipletimeslot;
    }

    public boolean getXMLSupplier() {
        return XMLSupplier;
    }

    public void setXMLSupplier(boolean XMLSupplier) {
        this.XMLSupplier = XMLSupplier;
    }
}
