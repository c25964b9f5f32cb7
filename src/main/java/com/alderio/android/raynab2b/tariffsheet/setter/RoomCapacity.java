/*
 * Holds a room type's guest limits as Gson reads them, with getters only.
 */
package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * How many guests a room type takes.
 */
public class RoomCapacity {

    @SerializedName("RoomTypeName")
    private String roomTypeName;
    /**
     * The limits are ints, so a key absent from the reply reads as 0, the same as a room that
     * takes none.
     */
    @SerializedName("MaxAdult")
    private int maxAdult;
    @SerializedName("MaxChild")
    private int maxChild;
    @SerializedName("ExtraBed")
    private int extraBed;

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public int getMaxAdult() {
        return maxAdult;
    }

    public int getMaxChild() {
        return maxChild;
    }

    public int getExtraBed() {
        return extraBed;
    }
}
