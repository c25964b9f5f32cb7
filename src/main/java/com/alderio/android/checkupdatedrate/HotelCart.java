/*
 * Gson maps each field from the JSON key in its SerializedName, and @Expose marks it for Gson
 * instances built to skip unmarked fields. The getters and setters add no logic or checks.
 */
package com.alderio.android.checkupdatedrate;

import com.alderio.android.hotel.setters.RoomRateDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class HotelCart implements Serializable {
    /**
     * Numbers are boxed Integer, so a key missing from the reply leaves null rather than 0;
     * unboxing such a value into an int throws NullPointerException.
     */
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    @SerializedName("UserCartDetailId")
    @Expose
    private Integer userCartDetailId;
    /**
     * The adult and child counts are stored as the reply gives them; nothing here checks them
     * against the child age fields.
     */
    @SerializedName("NoofAdults")
    @Expose
    private Integer noofAdults;
    @SerializedName("NoofChild")
    @Expose
    private Integer noofChild;
    /**
     * The cart carries at most two child ages, one field each.
     */
    @SerializedName("Child1Age")
    @Expose
    private Integer child1Age;
    @SerializedName("Child2Age")
    @Expose
    private Integer child2Age;
    /**
     * The rate breakup reuses the hotel module's RoomRateDetail rows.
     */
    @SerializedName("HotelRateBreakup")
    @Expose
    private List<RoomRateDetail> hotelRateBreakup;
    /**
     * Room details and allocations use this package's subclasses, which add Serializable and, for
     * RoomDetail, two extra fields to the shared types.
     */
    @SerializedName("RoomDetails")
    @Expose
    private List<RoomDetail> roomDetails;
    /**
     * Each list is null when its key is absent and empty when the reply sends an empty array.
     */
    @SerializedName("CancellationDetails")
    @Expose
    private List<CancellationDetail> cancellationDetails;
    @SerializedName("HotelAllocations")
    @Expose
    private List<HotelAllocation> hotelAllocations;

    public Integer getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    public Integer getUserCartDetailId() {
        return userCartDetailId;
    }

    public void setUserCartDetailId(Integer userCartDetailId) {
        this.userCartDetailId = userCartDetailId;
    }

    public Integer getNoofAdults() {
        return noofAdults;
    }

    public void setNoofAdults(Integer noofAdults) {
        this.noofAdults = noofAdults;
    }

    public Integer getNoofChild() {
        return noofChild;
    }

    public void setNoofChild(Integer noofChild) {
        this.noofChild = noofChild;
    }

    public Integer getChild1Age() {
        return child1Age;
    }

    public void setChild1Age(Integer child1Age) {
        this.child1Age = child1Age;
    }

    public Integer getChild2Age() {
        return child2Age;
    }

    public void setChild2Age(Integer child2Age) {
        this.child2Age = child2Age;
    }

    public List<RoomRateDetail> getHotelRateBreakup() {
        return hotelRateBreakup;
    }

    public void setHotelRateBreakup(List<RoomRateDetail> hotelRateBreakup) {
        this.hotelRateBreakup = hotelRateBreakup;
    }

    public List<RoomDetail> getRoomDetails() {
        return roomDetails;
    }

    public void setRoomDetails(List<RoomDetail> roomDetails) {
        this.roomDetails = roomDetails;
    }

    public List<CancellationDetail> getCancellationDetails() {
        return cancellationDetails;
    }

    public void setCancellationDetails(List<CancellationDetail> cancellationDetails) {
        this.cancellationDetails = cancellationDetails;
    }

    public List<HotelAllocation> getHotelAllocations() {
        return hotelAllocations;
    }

    public void setHotelAllocations(List<HotelAllocation> hotelAllocations) {
        this.hotelAllocations = hotelAllocations;
    }

}
