/*
 * Gson data holder for one tour entry. Each private field is bound by @SerializedName to a JSON
 * key, and the getters and setters read and write the field with no checks or conversion.
 */
package com.alderio.android.holiday.modelvoucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tour of a package: its itinerary entry and, on a voucher, its booked option, transfer and date.
 */
public class lstTour {

    /**
     * The only primitive field. A key missing from parsed JSON leaves it 0, while the String
     * fields below stay null.
     */
    @SerializedName("ItenararyId")
    @Expose
    private int itenararyId;

    @SerializedName("TourId")
    @Expose
    private String tourId;

    @SerializedName("TourName")
    @Expose
    private String tourName;

    @SerializedName("TourOptionName")
    @Expose
    private String tourOptionName;

    @SerializedName("TransferName")
    @Expose
    private String transferName;

    /**
     * Kept as the text the server sends. No date parsing or format check happens here.
     */
    @SerializedName("TourDate")
    @Expose
    private String tourDate;

    public int getItenararyId() {
        return itenararyId;
    }

    public void setItenararyId(int itenararyId) {
        this.itenararyId = itenararyId;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getTourOptionName() {
        return tourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        this.tourOptionName = tourOptionName;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getTourDate() {
        return tourDate;
    }

    public void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }
}
