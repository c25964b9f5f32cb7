package com.alderio.android.tourmodule.setters;

/**
 * The sort and transfer choices of the tour list's filter dialog, kept until reset.
 */
public class SetterTourFilterPreference {

    private static boolean priceLtoH;
    private static boolean transferPrivate;
    private static boolean transferSharing;
    private static boolean transferWithout;

    public static boolean isPriceLtoH() {
        return priceLtoH;
    }

    public static void setPriceLtoH(boolean priceLtoH) {
        SetterTourFilterPreference.priceLtoH = priceLtoH;
    }

    public static boolean isTransferPrivate() {
        return transferPrivate;
    }

    public static void setTransferPrivate(boolean transferPrivate) {
        SetterTourFilterPreference.transferPrivate = transferPrivate;
    }

    public static boolean isTransferSharing() {
        return transferSharing;
    }

    public static void setTransferSharing(boolean transferSharing) {
        SetterTourFilterPreference.transferSharing = transferSharing;
    }

    public static boolean isTransferWithout() {
        return transferWithout;
    }

    public static void setTransferWithout(boolean transferWithout) {
        SetterTourFilterPreference.transferWithout = transferWithout;
    }

    public static void resetPreference() {
        priceLtoH = false;
        transferPrivate = false;
        transferSharing = false;
        transferWithout = false;
    }
}
