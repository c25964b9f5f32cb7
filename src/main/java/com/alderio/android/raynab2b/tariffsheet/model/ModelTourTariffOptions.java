/*
 * Keeps the tour tariff form's choices in a lazily created shared instance, so later screens can
 * read what was asked; getSetterTourTariffResult returns null until setSetterTourTariffResult
 * stores a value.
 */
package com.alderio.android.raynab2b.tariffsheet.model;

import com.alderio.android.raynab2b.tariffsheet.setter.SetterTourTariffOptions;

/**
 * The options of the last tour tariff sheet asked for.
 */
public class ModelTourTariffOptions {

    private static ModelTourTariffOptions instance;
    private SetterTourTariffOptions value;

    public static ModelTourTariffOptions getInstance() {
        if (instance == null) {
            instance = new ModelTourTariffOptions();
        }
        return instance;
    }

    public SetterTourTariffOptions getSetterTourTariffResult() {
        return value;
    }

    public void setSetterTourTariffResult(SetterTourTariffOptions value) {
        this.value = value;
    }
}
