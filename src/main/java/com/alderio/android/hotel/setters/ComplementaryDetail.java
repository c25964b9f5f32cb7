/*
 * Maps one complementary item onto four Gson-bound String fields with plain getters and setters
 * and no logic. Any key missing from the JSON leaves its field null.
 */
package com.alderio.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplementaryDetail {
    /**
     * Declared ahead of the other fields, which only changes source order. It uses the same
     * "OwnsystemHotelId" String key as the other hotel classes.
     */
    @Expose
    @SerializedName("OwnsystemHotelId")
    private String ownsystemHotelId;

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    @Expose
    @SerializedName("ComplementaryName")
    private String complementaryName;
    @Expose
    @SerializedName("ComplementaryText")
    private String complementaryText;
    /**
     * The path is stored as given; nothing here resolves or checks it.
     */
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;

    public String getComplementaryName() {
        return complementaryName;
    }

    public void setComplementaryName(String complementaryName) {
        this.complementaryName = complementaryName;
    }

    public String getComplementaryText() {
        return complementaryText;
    }

    public void setComplementaryText(String complementaryText) {
        this.complementaryText = complementaryText;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
