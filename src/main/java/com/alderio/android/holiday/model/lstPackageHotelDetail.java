/*
 * Adds hotel name, mapping id, booking status and rating to the fields inherited from
 * PkgRoomDetailList. Gson reads and writes both sets of fields at the same JSON level, each under
 * its annotated key.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A hotel room fixed in a package, with its board and prices.
 */
public class lstPackageHotelDetail extends PkgRoomDetailList {

    @SerializedName("HotelName")
    @Expose
    private String hotelName;

    @SerializedName("HotelMapingId")
    @Expose
    private String hotelMapingId;

    /**
     * Booking status is free text here, and no set of allowed values is enforced.
     */
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;

    /**
     * A boxed Double, so a hotel without a rating reads as null rather than 0.
     */
    @SerializedName("Rating")
    @Expose
    private Double rating;

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelMapingId() {
        return hotelMapingId;
    }

    public void setHotelMapingId(String hotelMapingId) {
        this.hotelMapingId = hotelMapingId;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }
}
