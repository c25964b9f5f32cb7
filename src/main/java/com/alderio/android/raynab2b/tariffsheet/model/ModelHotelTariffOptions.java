package com.alderio.android.raynab2b.tariffsheet.model;

import com.alderio.android.raynab2b.tariffsheet.setter.SetterHotelTariffOptions;

/**
 * The options of the last hotel tariff sheet asked for; its result screen reads them.
 */
public class ModelHotelTariffOptions {

    private static ModelHotelTariffOptions instance;
    private SetterHotelTariffOptions value;

    public static ModelHotelTariffOptions getInstance() {
        if (instance == null) {
            instance = new ModelHotelTariffOptions();
        }
        return instance;
    }

    public SetterHotelTariffOptions getSetterHotelTariffOptions() {
        return value;
    }

    public void setSetterHotelTariffOptions(SetterHotelTariffOptions value) {
        this.value = value;
    }
}
