package com.alderio.android.holiday.model;

/**
 * The transfer type chosen for the current package tour (1 sharing, 2 private, 3 without) and which tour that is.
 */
public class HolidayTourModule {

    private static HolidayTourModule mInstance;

    private int currentTour;

    private int currentSelectedTransferType;

    public static HolidayTourModule getInstance() {
        if (mInstance == null) {
            mInstance = new HolidayTourModule();
        }
        return mInstance;
    }

    public int getCurrentTour() {
        return currentTour;
    }

    public void setCurrentTour(int currentTour) {
        this.currentTour = currentTour;
    }

    public int getCurrentSelectedTransferType() {
        return currentSelectedTransferType;
    }

    public void setCurrentSelectedTransferType(int currentSelectedTransferType) {
        this.currentSelectedTransferType = currentSelectedTransferType;
    }
}
