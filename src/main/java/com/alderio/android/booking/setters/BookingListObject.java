/*
 * Describes one booking row as Gson reads it from JSON: identifiers, product and city, booking and
 * travel dates as plain strings, total amount, currency, status and combo data. Accessors pass
 * values through unchanged, except that the amount setter widens an Integer into the stored
 * double. The bookingIds list has no annotations, so it maps under its own field name unless Gson
 * is set to skip fields without @Expose. The list starts empty and is handed out by reference, so
 * anything added through the getter shows up in this object.
 */
package com.alderio.android.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookingListObject
{


    @SerializedName("BookingId")
    @Expose
    private Integer BookingId;
    @SerializedName("ReferenceNo")
    @Expose
    private String ReferenceNo;
    @SerializedName("ProductName")
    @Expose
    private String ProductName;
    @SerializedName("City")
    @Expose
    private String City;
    @SerializedName("BookingDate")
    @Expose
    private String BookingDate;
    @SerializedName("TravelDate")
    @Expose
    private String TravelDate;
    /**
     * This is a primitive double, so a missing or null TotalAmount leaves 0.0 instead of null, and
     * a present value keeps its fraction, for example 12.5.
     */
    @SerializedName("TotalAmount")
    @Expose
    private double TotalAmount;
    @SerializedName("CurrencyId")
    @Expose
    private String CurrencyId;
    @SerializedName("BookingStatus")
    @Expose
    private String BookingStatus;
    @SerializedName("ComboId")
    @Expose
    private String ComboId;
    @SerializedName("ComboName")
    @Expose
    private String ComboName;
    /**
     * This is a boxed Long, so it stays null when the key is absent, and callers must check it
     * before unboxing.
     */
    @SerializedName("DateInLong")
    @Expose
    private Long DateInLong;

    public Long getDateInLong() {
        return DateInLong;
    }

    public void setDateInLong(Long dateInLong) {
        DateInLong = dateInLong;
    }

    @SerializedName("ServiceName")
    @Expose
    private String ServiceName;

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    private ArrayList<Integer> bookingIds =new ArrayList<>();



    public Integer getBookingId() {
        return BookingId;
    }

    public void setBookingId(Integer bookingId) {
        BookingId = bookingId;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getBookingDate() {
        return BookingDate;
    }

    public void setBookingDate(String bookingDate) {
        BookingDate = bookingDate;
    }

    public String getTravelDate() {
        return TravelDate;
    }

    public void setTravelDate(String travelDate) {
        TravelDate = travelDate;
    }


    public double getTotalAmount() {
        return TotalAmount;
    }

    /**
     * Takes an Integer and unboxes it into the double field, so 250 is stored as 250.0. A
     * fractional amount cannot be set through this method, and passing null throws
     * NullPointerException.
     */
    public void setTotalAmount(Integer totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getCurrencyId() {
        return CurrencyId;
    }

    public void setCurrencyId(String currencyId) {
        CurrencyId = currencyId;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    public String getComboId() {
        return ComboId;
    }

    public void setComboId(String comboId) {
        ComboId = comboId;
    }

    public String getComboName() {
        return ComboName;
    }

    public void setComboName(String comboName) {
        ComboName = comboName;
    }

    public ArrayList<Integer> getBookingIds() {
        return bookingIds;
    }

    public void setBookingIds(ArrayList<Integer> bookingIds) {
        this.bookingIds = bookingIds;
    }
}
