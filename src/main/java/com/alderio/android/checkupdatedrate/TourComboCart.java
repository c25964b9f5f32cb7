/*
 * One tour combo of the updated-rates reply: combo id, adult and child counts, discount, chosen
 * time slots and its Tourdatum price rows.
 */
package com.alderio.android.checkupdatedrate;

import com.alderio.android.tourmodule.setters.TimeSlot;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TourComboCart implements Serializable {
    /**
     * Boxed Integer and Double fields stay null when their keys are absent, so unboxing them needs
     * a null check first.
     */
    @SerializedName("ComboID")
    @Expose
    private Integer comboID;
    @SerializedName("NoOfAdult")
    @Expose
    private Integer noOfAdult;
    @SerializedName("NoOfChild")
    @Expose
    private Integer noOfChild;
    /**
     * Discount is read as a Double, unlike the String discount fields in Tourdatum.
     */
    @SerializedName("Discount")
    @Expose
    private Double discount;
    /**
     * Time slots reuse the tour module's TimeSlot type.
     */
    @SerializedName("TourTimeSlot")
    @Expose
    private List<TimeSlot> tourTimeSlot;
    /**
     * Tourdata holds Tourdatum rows whose values are all text and must be parsed before any
     * arithmetic.
     */
    @SerializedName("Tourdata")
    @Expose
    private List<Tourdatum> tourdata;

    public Integer getComboID() {
        return comboID;
    }

    public void setComboID(Integer comboID) {
        this.comboID = comboID;
    }

    public Integer getNoOfAdult() {
        return noOfAdult;
    }

    public void setNoOfAdult(Integer noOfAdult) {
        this.noOfAdult = noOfAdult;
    }

    public Integer getNoOfChild() {
        return noOfChild;
    }

    public void setNoOfChild(Integer noOfChild) {
        this.noOfChild = noOfChild;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public List<TimeSlot> getTourTimeSlot() {
        return tourTimeSlot;
    }

    public void setTourTimeSlot(List<TimeSlot> tourTimeSlot) {
        this.tourTimeSlot = tourTimeSlot;
    }

    public List<Tourdatum> getTourdata() {
        return tourdata;
    }

    public void setTourdata(List<Tourdatum> tourdata) {
        this.tourdata = tourdata;
    }

}
