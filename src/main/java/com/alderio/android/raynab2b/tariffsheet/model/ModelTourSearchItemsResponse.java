package com.alderio.android.raynab2b.tariffsheet.model;

import com.alderio.android.raynab2b.tariffsheet.setter.SetterTourSearchItemsResponse;

/**
 * The countries, cities, tour types and transfer types the tour tariff sheet offers.
 */
public class ModelTourSearchItemsResponse {

    private static ModelTourSearchItemsResponse instance;
    private SetterTourSearchItemsResponse value;

    public static ModelTourSearchItemsResponse getInstance() {
        if (instance == null) {
            instance = new ModelTourSearchItemsResponse();
        }
        return instance;
    }

    public void setSetterTourTariffResult(SetterTourSearchItemsResponse value) {
        this.value = value;
    }
}
