/*
 * Describes one room request with numeric occupancy fields mapped to JSON keys, plus a
 * cancellation list for that room. It has one field for each of up to four child ages and two
 * separate child count fields. RoomData holds a list of these.
 */
package com.alderio.android.holiday.payloadSetter;

import com.alderio.android.holiday.model.PackageHotelRoomCancellst;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class RoomDatum {

    @Expose
    @SerializedName("RoomNo")
    private Integer roomNo;

    @Expose
    @SerializedName("RoomName")
    private String roomName;

    @Expose
    @SerializedName("RoomType")
    private String roomType;

    /**
     * These boxed Integer fields stay null when their key is absent. Gson throws
     * JsonSyntaxException when a value cannot be read as an integer, such as 2.5.
     */
    @Expose
    @SerializedName("NoofAdults")
    private Integer noofAdults;

    @Expose
    @SerializedName("NoofChild")
    private Integer noofChild;

    @Expose
    @SerializedName("Child1Age")
    private Integer child1Age;

    @Expose
    @SerializedName("Child2Age")
    private Integer child2Age;

    @Expose
    @SerializedName("Child3Age")
    private Integer child3Age;

    @Expose
    @SerializedName("Child4Age")
    private Integer child4Age;

    /**
     * NoOfChild and noofChild map to the keys NoOfChild and NoofChild, which differ only in case.
     * JSON can carry both, each is set on its own, and nothing here keeps them equal.
     */
    @Expose
    @SerializedName("NoOfChild")
    private Integer NoOfChild;
    List<PackageHotelRoomCancellst> cancellationList;

    public Integer getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(Integer roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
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

    public Integer getChild3Age() {
        return child3Age;
    }

    public void setChild3Age(Integer child3Age) {
        this.child3Age = child3Age;
    }

    public Integer getChild4Age() {
        return child4Age;
    }

    public void setChild4Age(Integer child4Age) {
        this.child4Age = child4Age;
    }

    public Integer getNoOfChild() {
        return NoOfChild;
    }

    public void setNoOfChild(Integer noOfChild) {
        NoOfChild = noOfChild;
    }

    public List<PackageHotelRoomCancellst> getCancellationList() {
        return cancellationList;
    }

    public void setCancellationList(List<PackageHotelRoomCancellst> cancellationList) {
        this.cancellationList = cancellationList;
    }
}
