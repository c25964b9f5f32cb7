/*
 * Keeps one parsed hotel tariff reply in a lazily created shared instance, so one screen can store
 * it and others can read it later; the getter returns null until the setter first runs.
 */
package com.alderio.android.raynab2b.tariffsheet.model;

import com.alderio.android.raynab2b.tariffsheet.setter.SetterHotelTariffResult;

/**
 * The last hotel tariff sheet; its result tabs read it.
 */
public class ModelHotelTariffResult {

    private static ModelHotelTariffResult instance;
    private SetterHotelTariffResult value;

    public static ModelHotelTariffResult getInstance() {
        if (instance == null) {
            instance = new ModelHotelTariffResult();
        }
        return instance;
    }

    public SetterHotelTariffResult getSetterHotelTariffResult() {
        return value;
    }

    public void setSetterHotelTariffResult(SetterHotelTariffResult value) {
        this.value = value;
    }
}
