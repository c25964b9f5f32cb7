package com.alderio.android.visamodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a voucher's PassengerDetails: a traveller's name and passport number.
 */
public class PassengerDetail {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("PassportNo")
    @Expose
    private String passportNo;

    public String getName() {
        return name;
    }

    public String getPassportNo() {
        return passportNo;
    }
}
