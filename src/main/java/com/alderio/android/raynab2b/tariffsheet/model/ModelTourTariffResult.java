/*
 * Keeps the parsed tour tariff reply in a lazily created shared instance; each
 * setSetterTourTariffResult call replaces the earlier reply, and the getter returns null until the
 * first call.
 */
package com.alderio.android.raynab2b.tariffsheet.model;

import com.alderio.android.raynab2b.tariffsheet.setter.SetterTourTariffResult;

/**
 * The last tour tariff sheet: its tables, one per rate period.
 */
public class ModelTourTariffResult {

    private static ModelTourTariffResult instance;
    private SetterTourTariffResult value;

    public static ModelTourTariffResult getInstance() {
        if (instance == null) {
            instance = new ModelTourTariffResult();
        }
        return instance;
    }

    public SetterTourTariffResult getSetterTourTariffResult() {
        return value;
    }

    public void setSetterTourTariffResult(SetterTourTariffResult value) {
        this.value = value;
    }
}
