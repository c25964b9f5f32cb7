package com.alderio.android.tourmodule.setters;

/**
 * The sort choice of the tour list's filter dialog, kept until reset. The dialog offers no
 * transfer choice, so none of the transfer kinds is ever picked.
 */
public class SetterTourFilterPreference {

    private static boolean priceLtoH;

    public static boolean isPriceLtoH() {
        return priceLtoH;
    }

    public static void setPriceLtoH(boolean priceLtoH) {
        SetterTourFilterPreference.priceLtoH = priceLtoH;
    }

    public static boolean isTransferPrivate() {
        return false;
    }

    public static boolean isTransferSharing() {
        return false;
    }

    public static boolean isTransferWithout() {
        return false;
    }

    public static void resetPreference() {
        priceLtoH = false;
    }
}
