package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * The gettourtariffdata reply: one table a rate period.
 */
public class SetterTourTariffResult {

    @SerializedName("List")
    private java.util.List<List> list;

    public java.util.List<List> getList() {
        return list;
    }
}
