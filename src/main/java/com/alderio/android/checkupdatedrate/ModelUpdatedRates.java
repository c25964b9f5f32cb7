/*
 * A singleton made on first use, with a private constructor so getInstance is the only way to
 * reach it.
 */
package com.alderio.android.checkupdatedrate;

import java.util.List;

/**
 * Holds the last updated-rates reply and its hotel cancellation details for the checkout.
 */
public class ModelUpdatedRates {

    private static ModelUpdatedRates modelUpdatedRates;

    private SetterUpdatedRates setterUpdatedRates;
    /**
     * Nested lists of cancellation details, set separately from the reply. Nothing here derives
     * them from setterUpdatedRates, so a caller sets both.
     */
    private List<List<CancellationDetail>> cancellationDetailList;

    private ModelUpdatedRates() {

    }

    /**
     * Later calls return the instance made by the first call.
     */
    public static ModelUpdatedRates getInstance() {
        if (modelUpdatedRates == null) {
            modelUpdatedRates = new ModelUpdatedRates();
        }
        return modelUpdatedRates;
    }

    public SetterUpdatedRates getSetterUpdatedRates() {
        return setterUpdatedRates;
    }

    public void setSetterUpdatedRates(SetterUpdatedRates setterUpdatedRates) {
        this.setterUpdatedRates = setterUpdatedRates;
    }

    public List<List<CancellationDetail>> getCancellationDetailList() {
        return cancellationDetailList;
    }

    public void setCancellationDetailList(List<List<CancellationDetail>> cancellationDetailList) {
        this.cancellationDetailList = cancellationDetailList;
    }
}
