/*
 * Holds cancellation bands under two keys, CancellationDetails and HotelCancellst, with the same
 * element type, and nests more objects of its own type under HotelService. Gson follows the
 * nesting as deep as the JSON goes, so each service entry can carry its own bands while the outer
 * object may have none.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The GetCancellationPolicyForHotelBedsAndTrvaco answer: per hotel service, a package hotel room's cancellation bands.
 */
public class PackageXmlHotelRoomCancellationPolicy {

    @SerializedName("CancellationDetails")
    @Expose
    private List<PackageHotelRoomCancellst> cancellationDetails;

    @SerializedName("HotelCancellst")
    @Expose
    private List<PackageHotelRoomCancellst> hotelCancellst;

    /**
     * A self-referencing list that is null at the deepest level, where the JSON has no
     * HotelService key.
     */
    @SerializedName("HotelService")
    @Expose
    private List<PackageXmlHotelRoomCancellationPolicy> hotelService;

    public List<PackageHotelRoomCancellst> getCancellationDetails() {
        return cancellationDetails;
    }

    public void setCancellationDetails(List<PackageHotelRoomCancellst> cancellationDetails) {
        this.cancellationDetails = cancellationDetails;
    }

    public List<PackageHotelRoomCancellst> getHotelCancellst() {
        return hotelCancellst;
    }

    public void setHotelCancellst(List<PackageHotelRoomCancellst> hotelCancellst) {
        this.hotelCancellst = hotelCancellst;
    }

    public List<PackageXmlHotelRoomCancellationPolicy> getHotelService() {
        return hotelService;
    }

    public void setHotelService(List<PackageXmlHotelRoomCancellationPolicy> hotelService) {
        this.hotelService = hotelService;
    }
}
