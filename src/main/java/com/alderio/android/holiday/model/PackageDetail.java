/*
 * Holds one package's headline facts and long text sections as Gson fills them from JSON, each
 * field bound to the exact, case-sensitive key in its @SerializedName. The getters and setters
 * only read and replace fields, with no checks or copies. @Expose has effect only when the Gson
 * instance is built to skip unexposed fields. Keys absent from the JSON leave the strings and the
 * boxed rating null and the int fields at 0.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The main facts of a package: name, rating, descriptions and policies.
 */
public class PackageDetail {

    /**
     * An int, so a missing PackageId reads as 0 and cannot be told apart from a real id of 0.
     */
    @SerializedName("PackageId")
    @Expose
    private int packageId;

    @SerializedName("PackageName")
    @Expose
    private String packageName;

    /**
     * Boxed Double: null when the JSON has no Rating, so unboxing it into a double throws a
     * NullPointerException.
     */
    @SerializedName("Rating")
    @Expose
    private Double rating;

    /**
     * Defaults to 0 when absent, so a package with no count shows as having none.
     */
    @SerializedName("ReviewCount")
    @Expose
    private int reviewCount;

    @SerializedName("ShortDesc")
    @Expose
    private String shortDesc;

    @SerializedName("Inclusion")
    @Expose
    private String inclusion;

    @SerializedName("TermCondition")
    @Expose
    private String termCondition;

    @SerializedName("CancellationPolicy")
    @Expose
    private String cancellationPolicy;

    @SerializedName("ChildPolicy")
    @Expose
    private String childPolicy;

    /**
     * The key keeps this exact mixed casing; Gson would not bind "UsefulInformation" here.
     */
    @SerializedName("UseFulInformation")
    @Expose
    private String useFulInformation;

    /**
     * The field name starts with a lowercase f while the accessors are getFAQDetail and
     * setFAQDetail; Gson binds by the annotation, not by the accessor names.
     */
    @SerializedName("FAQDetail")
    @Expose
    private String fAQDetail;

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

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getInclusion() {
        return inclusion;
    }

    public void setInclusion(String inclusion) {
        this.inclusion = inclusion;
    }

    public String getTermCondition() {
        return termCondition;
    }

    public void setTermCondition(String termCondition) {
        this.termCondition = termCondition;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public String getChildPolicy() {
        return childPolicy;
    }

    public void setChildPolicy(String childPolicy) {
        this.childPolicy = childPolicy;
    }

    public String getUseFulInformation() {
        return useFulInformation;
    }

    public void setUseFulInformation(String useFulInformation) {
        this.useFulInformation = useFulInformation;
    }

    public String getFAQDetail() {
        return fAQDetail;
    }

    public void setFAQDetail(String fAQDetail) {
        this.fAQDetail = fAQDetail;
    }
}
