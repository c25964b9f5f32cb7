/*
 * Maps a room search answer into four lists bound to their JSON keys, each null when its key is
 * missing. RoomDetails and RoomRateDetails share the PkgRoomDetailList element type, so a room row
 * and a rate row carry the same fields and are told apart only by the list they came in.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The rooms of a package hotel (GetHotelRoomDetailsDataNew): rooms, allocations, rates and cancellation bands.
 */
public class PackageXmlHotelRoomSerarchbject {

    @SerializedName("RoomDetails")
    @Expose
    private List<PkgRoomDetailList> roomDetails;

    @SerializedName("HotelAllocations")
    @Expose
    private List<PkgHotelAllocationList> hotelAllocations;

    @SerializedName("RoomRateDetails")
    @Expose
    private List<PkgRoomDetailList> roomRateDetails;

    /**
     * Uses the same band type as the CancellationDetails list of
     * PackageXmlHotelRoomCancellationPolicy, so bands read from either answer can be handled
     * alike.
     */
    @SerializedName("CancellationDetails")
    @Expose
    private List<PackageHotelRoomCancellst> cancellationDetails;

    public List<PkgRoomDetailList> getRoomDetails() {
        return roomDetails;
    }

    public void setRoomDetails(List<PkgRoomDetailList> roomDetails) {
        this.roomDetails = roomDetails;
    }

    public List<PkgHotelAllocationList> getHotelAllocations() {
        return hotelAllocations;
    }

    public void setHotelAllocations(List<PkgHotelAllocationList> hotelAllocations) {
        this.hotelAllocations = hotelAllocations;
    }

    public List<PkgRoomDetailList> getRoomRateDetails() {
        return roomRateDetails;
    }

    public void setRoomRateDetails(List<PkgRoomDetailList> roomRateDetails) {
        this.roomRateDetails = roomRateDetails;
    }

    public List<PackageHotelRoomCancellst> getCancellationDetails() {
        return cancellationDetails;
    }

    public void setCancellationDetails(List<PackageHotelRoomCancellst> cancellationDetails) {
        this.cancellationDetails = cancellationDetails;
    }
}
