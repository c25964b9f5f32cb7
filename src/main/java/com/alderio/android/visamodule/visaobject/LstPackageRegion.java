/*
 * Mutable record of one package sub-region: id, name, count, image path and a minimum and maximum
 * rate, each null until its setter runs.
 */
package com.alderio.android.visamodule.visaobject;

/**
 * Getter setter for storing data in package region
 */

public class LstPackageRegion {

    /**
     * Numeric fields use Integer rather than int, so any of them can be null; unboxing a null into
     * an int throws NullPointerException.
     */
    private Integer PackageSubRegionID;
    private String PackagesubRegionName;
    private Integer Count;
    private String ImagePath;
    /**
     * Setters store values as given and nothing keeps MinRate at or below MaxRate, so readers must
     * not assume that order.
     */
    private Integer MinRate;
    private Integer MaxRate;

    public Integer getPackageSubRegionID() {
        return PackageSubRegionID;
    }

    public void setPackageSubRegionID(Integer packageSubRegionID) {
        PackageSubRegionID = packageSubRegionID;
    }

    public String getPackagesubRegionName() {
        return PackagesubRegionName;
    }

    public void setPackagesubRegionName(String packagesubRegionName) {
        PackagesubRegionName = packagesubRegionName;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer count) {
        Count = count;
    }


    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }


    public Integer getMinRate() {
        return MinRate;
    }

    public void setMinRate(Integer minRate) {
        MinRate = minRate;
    }

    public Integer getMaxRate() {
        return MaxRate;
    }

    public void setMaxRate(Integer maxRate) {
        MaxRate = maxRate;
    }

}
