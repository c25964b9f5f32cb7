/*
 * Gathers a package's image base path, image list, detail list and review list as Gson maps them
 * from four JSON keys; each is null when its key is missing.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The GetPackageDetail answer: the package's details, gallery and reviews.
 */
public class PackageObject {

    /**
     * Kept as a plain string exactly as received; nothing here joins it with the image entries.
     */
    @SerializedName("CDNImagePath")
    @Expose
    private String cDNImagePath;

    @SerializedName("Images")
    @Expose
    private List<Images> images;

    /**
     * The details arrive as a JSON array, so readers get a list and must handle it being null or
     * empty before taking an element.
     */
    @SerializedName("PackageDetail")
    @Expose
    private List<PackageDetail> packageDetail;

    @SerializedName("PackageReview")
    @Expose
    private List<PackageReview> packageReview;

    public String getCDNImagePath() {
        return cDNImagePath;
    }

    public void setCDNImagePath(String cDNImagePath) {
        this.cDNImagePath = cDNImagePath;
    }

    public List<Images> getImages() {
        return images;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public List<PackageDetail> getPackageDetail() {
        return packageDetail;
    }

    public void setPackageDetail(List<PackageDetail> packageDetail) {
        this.packageDetail = packageDetail;
    }

    public List<PackageReview> getPackageReview() {
        return packageReview;
    }

    public void setPackageReview(List<PackageReview> packageReview) {
        this.packageReview = packageReview;
    }
}
