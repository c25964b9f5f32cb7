/*
 * Describes one tour attached to a hotel datum, with its identifiers, option, transfer, name and
 * prices. Only tourId, tourOption and transfer carry @Expose, under the keys TourId, TourOption
 * and Transfer, so a Gson instance that excludes unannotated fields handles only those three. The
 * ids, name and prices appear in JSON only when Gson is not configured that way.
 */
package com.alderio.android.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstTour {

    /**
     * tourId is a boxed Integer, so a missing TourId stays null, and Gson throws
     * JsonSyntaxException if the value cannot be read as a whole number.
     */
    @Expose
    @SerializedName("TourId")
    private Integer tourId;
    @Expose
    @SerializedName("TourOption")
    private String tourOption;
    @Expose
    @SerializedName("Transfer")
    private String transfer;
    private String TransferId;
    private String TourOptionId;
    /**
     * Every price here is a String. No total such as totalTourPrice is computed in this class;
     * each is only stored, and it must be parsed before any arithmetic.
     */
    private String companySellingPrice;
    private String ChildPrice;
    private String AdultPrice;
    private String TourName;
    private String totalTourPrice;

    public String getCompanySellingPrice() {
        return companySellingPrice;
    }

    public void setCompanySellingPrice(String companySellingPrice) {
        this.companySellingPrice = companySellingPrice;
    }

    public String getTotalTourPrice() {
        return totalTourPrice;
    }

    public void setTotalTourPrice(String totalTourPrice) {
        this.totalTourPrice = totalTourPrice;
    }

    public String getTourOptionId() {
        return TourOptionId;
    }

    public void setTourOptionId(String tourOptionId) {
        this.TourOptionId = tourOptionId;
    }

    public String getTransferId() {
        return TransferId;
    }

    public void setTransferId(String transferId) {
        this.TransferId = transferId;
    }

    public String getChildPrice() {
        return ChildPrice;
    }

    public void setChildPrice(String childPrice) {
        this.ChildPrice = childPrice;
    }

    public String getAdultPrice() {
        return AdultPrice;
    }

    public void setAdultPrice(String adultPrice) {
        this.AdultPrice = adultPrice;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        this.TourName = tourName;
    }

    public Integer getTourId() {
        return tourId;
    }

    public void setTourId(Integer tourId) {
        this.tourId = tourId;
    }

    public String getTourOption() {
        return tourOption;
    }

    public void setTourOption(String tourOption) {
        this.tourOption = tourOption;
    }

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }
}
