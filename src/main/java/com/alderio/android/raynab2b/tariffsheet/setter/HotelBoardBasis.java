package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * A board basis (room only, bed and breakfast, ...) of a tariff sheet's room rates.
 */
public class HotelBoardBasis {

    @SerializedName("BoardBasis")
    private String boardBasis;

    public String getBoardBasis() {
        return boardBasis;
    }
}
