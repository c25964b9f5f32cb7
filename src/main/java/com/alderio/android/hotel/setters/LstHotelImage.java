/*
 * Maps one image record onto four Gson-bound fields with plain accessors. LstHotelDetail holds a
 * list of these under the "lstHotelImages" key.
 */
package com.alderio.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstHotelImage {
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;
    /**
     * A boxed Integer, null when the key is absent. A fractional JSON number makes Gson's parse
     * into it fail.
     */
    @Expose
    @SerializedName("ImageID")
    private Integer imageID;
    @Expose
    @SerializedName("ImageCaption")
    private String imageCaption;
    /**
     * A separate key from ImagePath. Nothing here derives one path from the other, and either can
     * be null on its own.
     */
    @Expose
    @SerializedName("SmallImagePath")
    private String smallImagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Integer getImageID() {
        return imageID;
    }

    public void setImageID(Integer imageID) {
        this.imageID = imageID;
    }

    public String getImageCaption() {
        return imageCaption;
    }

    public void setImageCaption(String imageCaption) {
        this.imageCaption = imageCaption;
    }

    public String getSmallImagePath() {
        return smallImagePath;
    }

    public void setSmallImagePath(String smallImagePath) {
        this.smallImagePath = smallImagePath;
    }
}
