/*
 * Carries three independent tariff flags, nested in a Payload through its tourtype field.
 */
package com.alderio.android.raynab2b.network.payload;

public class Tourtype {

    /**
     * Primitive booleans default to false on a new instance, and Gson writes false rather than
     * omitting it, so every flag appears in the serialized object.
     */
    private boolean SupperSaverTariff;
    private boolean DiscountDealTariff;
    private boolean TourTariff;

    public Tourtype() {
    }

    public boolean isSupperSaverTariff() {
        return SupperSaverTariff;
    }

    public void setSupperSaverTariff(boolean supperSaverTariff) {
        SupperSaverTariff = supperSaverTariff;
    }

    public boolean isDiscountDealTariff() {
        return DiscountDealTariff;
    }

    public void setDiscountDealTariff(boolean discountDealTariff) {
        DiscountDealTariff = discountDealTariff;
    }

    public boolean isTourTariff() {
        return TourTariff;
    }

    public void setTourTariff(boolean tourTariff) {
        TourTariff = tourTariff;
    }
}
