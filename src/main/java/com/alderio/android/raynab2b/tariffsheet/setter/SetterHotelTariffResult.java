package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * The gethoteltariffdata reply: the hotel's tariff lists.
 */
public class SetterHotelTariffResult {

    @SerializedName("TariffList")
    private TariffList tariffList;

    public TariffList getTariffList() {
        return tariffList;
    }
}
