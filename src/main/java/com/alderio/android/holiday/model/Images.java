/*
 * Gson-mapped holder for one "ImagePath" string. The field stays null when the JSON lacks that
 * key, so callers should check it before loading the image.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One gallery image of a package.
 */
public class Images {

    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
