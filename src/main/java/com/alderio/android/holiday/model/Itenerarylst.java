/*
 * Gson-mapped record of one itinerary entry. It holds an integer id plus a name, day heading,
 * description and two image strings, each read from the JSON key given in its annotation.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One day of a package's itinerary.
 */
public class Itenerarylst {

    /**
     * A primitive int, so a missing or null "ItenararyId" key leaves it at 0 rather than null, and
     * a real 0 id cannot be told apart from an absent one.
     */
    @SerializedName("ItenararyId")
    @Expose
    private int itenararyId;

    @SerializedName("ItenararyName")
    @Expose
    private String itenararyName;

    @SerializedName("DayHeading")
    @Expose
    private String dayHeading;

    @SerializedName("Description")
    @Expose
    private String description;

    /**
     * ImagePath and CityImage are separate keys holding plain strings, and either may be null
     * independently of the other.
     */
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    @SerializedName("CityImage")
    @Expose
    private String cityImage;

    public int getItenararyId() {
        return itenararyId;
    }

    public void setItenararyId(int itenararyId) {
        this.itenararyId = itenararyId;
    }

    public String getItenararyName() {
        return itenararyName;
    }

    public void setItenararyName(String itenararyName) {
        this.itenararyName = itenararyName;
    }

    public String getDayHeading() {
        return dayHeading;
    }

    public void setDayHeading(String dayHeading) {
        this.dayHeading = dayHeading;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getCityImage() {
        return cityImage;
    }

    public void setCityImage(String cityImage) {
        this.cityImage = cityImage;
    }
}
