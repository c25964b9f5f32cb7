/*
 * Gson model for one city tour image, made of a tour id, an image id and a path. Each field maps
 * to the JSON key of the same name, and @Expose keeps it when Gson is set to exclude fields
 * without that annotation.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityTourImage {
    public CityTourImage() {
    }

    /**
     * Takes its arguments in the order path, image id, tour id, which is not the order the fields
     * are declared in.
     */
    public CityTourImage(String imagePath, String imageId, String cityTourId) {
        ImagePath = imagePath;
        ImageId = imageId;
        CityTourId = cityTourId;
    }

    @Expose
    @SerializedName("CityTourId")
    private String CityTourId;
    @Expose
    @SerializedName("ImagePath")
    private String ImagePath;

    public String getCityTourId() {
        return CityTourId;
    }

    public void setCityTourId(String cityTourId) {
        CityTourId = cityTourId;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String imageId) {
        ImageId = imageId;
    }

    @Expose
    @SerializedName("ImageId")
    private String ImageId;
}
