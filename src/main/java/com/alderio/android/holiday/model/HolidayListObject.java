/*
 * One package of a city's list, filled by Gson from the annotated JSON keys: id, name, nights,
 * image path and total price.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One package of a city's list (GetPackageList); its total price comes from getpackagelistpricev1.
 */
public class HolidayListObject {

    @SerializedName("PackageId")
    @Expose
    private int packageId;

    @SerializedName("PackageName")
    @Expose
    private String packageName;

    /**
     * Nights and price are boxed, so a key missing from the JSON stays null, while a missing
     * PackageId becomes 0; unboxing a null one throws NullPointerException.
     */
    @SerializedName("NoOfNights")
    @Expose
    private Integer noOfNights;

    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    @SerializedName("TotalPrice")
    @Expose
    private Double totalPrice;

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Integer getNoOfNights() {
        return noOfNights;
    }

    public void setNoOfNights(Integer noOfNights) {
        this.noOfNights = noOfNights;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    /**
     * A setter exists, so the total can be filled in after Gson builds the object.
     */
    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
