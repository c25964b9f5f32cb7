/*
 * Collects the sections of one tour-details reply under their JSON keys so each can be read on its
 * own. No method links the lists, so callers must match a Detail, transfer, image or review row to
 * its tour. Every list starts empty, so a missing key reads as an empty list, while InfantCapacity
 * stays null when absent.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the gettourdetails response: the tours' main details, their option rows
 * (Detail), transfer rows, images and reviews.
 */
public class SetterTourDetailv2 {

    @Expose
    @SerializedName("TourMainDetail")
    private List<TourMainDetail> tourMainDetail = new ArrayList<>();
    @Expose
    @SerializedName("Detail")
    private List<Detail> detail = new ArrayList<>();
    @Expose
    @SerializedName("TourTransferDetails")
    private List<TourTransferDetail> tourTransferDetails = new ArrayList<>();
    @Expose
    @SerializedName("CityTourImageList")
    private List<CityTourImage> cityTourImageList = new ArrayList<>();
    @Expose
    @SerializedName("CityTourReview")
    private List<TourReview> cityTourReview = new ArrayList<>();
    /**
     * Kept as the server's text, so callers that need a number must parse it and handle null.
     */
    @Expose
    @SerializedName("InfantCapacity")
    private String infantCapacity;

    public List<TourMainDetail> getTourMainDetail() {
        return tourMainDetail;
    }

    public void setTourMainDetail(List<TourMainDetail> tourMainDetail) {
        this.tourMainDetail = tourMainDetail;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    /**
     * Setters replace the whole list and accept null, which drops the empty default.
     */
    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    public List<TourTransferDetail> getTourTransferDetails() {
        return tourTransferDetails;
    }

    public void setTourTransferDetails(List<TourTransferDetail> tourTransferDetails) {
        this.tourTransferDetails = tourTransferDetails;
    }

    public List<CityTourImage> getCityTourImageList() {
        return cityTourImageList;
    }

    public void setCityTourImageList(List<CityTourImage> cityTourImageList) {
        this.cityTourImageList = cityTourImageList;
    }

    public List<TourReview> getCityTourReview() {
        return cityTourReview;
    }

    public void setCityTourReview(List<TourReview> cityTourReview) {
        this.cityTourReview = cityTourReview;
    }

    public String getInfantCapacity() {
        return infantCapacity;
    }

    public void setInfantCapacity(String infantCapacity) {
        this.infantCapacity = infantCapacity;
    }
}
