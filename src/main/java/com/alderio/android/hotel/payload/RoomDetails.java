/*
 * Describes one room as text fields that Gson writes under the keys in their @SerializedName
 * annotations; Payload holds these in its "Rooms" list. An instance can be built empty and filled
 * through setters, or built in one step with the seven-argument constructor.
 */
package com.alderio.android.hotel.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoomDetails {
	 @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    /**
     * Counts are strings, and nothing here parses them or ties noOfChild to the two child-age
     * fields. A caller sending one child can set child1Age and leave child2Age null, which default
     * Gson then omits.
     */
    @SerializedName("NoofAdults")
    @Expose
    private String noofAdults;
    @SerializedName("NoOfChild")
    @Expose
    private String noOfChild;
    @SerializedName("Child1Age")
    @Expose
    private String child1Age;
    @SerializedName("Child2Age")
    @Expose
    private String child2Age;

    @SerializedName("RoomName")
    @Expose
    private String roomName;

    @SerializedName("RoomType")
    @Expose
    private String roomType;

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
    /**
     * No args constructor for use in serialization
     * 
     */
    public RoomDetails() {
    }

    /**
     * 
     * @param noOfChild
     * @param noofAdults
     * @param child2Age
     * @param child1Age
     * @param roomNo
     */
    public RoomDetails(String roomNo, String noofAdults, String noOfChild, String child1Age, String child2Age, String roomName,String roomType) {
        // Stores the seven arguments in order, with roomName and roomType last. All are String, so
        // swapping two of them, such as noofAdults and noOfChild, still compiles and sends the
        // wrong values.
        this.roomNo = roomNo;
        this.noofAdults = noofAdults;
        this.noOfChild = noOfChild;
        this.child1Age = child1Age;
        this.child2Age = child2Age;
        this.roomName = roomName;
        this.roomType = roomType;
    }

    /**
     * 
     * @return
     *     The roomNo
     */
    public String getRoomNo() {
        return roomNo;
    }

    /**
     * 
     * @param roomNo
     *     The RoomNo
     */
    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    /**
     * 
     * @return
     *     The noofAdults
     */
    public String getNoofAdults() {
        return noofAdults;
    }

    /**
     * 
     * @param noofAdults
     *     The NoofAdults
     */
    public void setNoofAdults(String noofAdults) {
        this.noofAdults = noofAdults;
    }

    /**
     * 
     * @return
     *     The noOfChild
     */
    public String getNoOfChild() {
        return noOfChild;
    }

    /**
     * 
     * @param noOfChild
     *     The NoOfChild
     */
    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    /**
     * 
     * @return
     *     The child1Age
     */
    public String getChild1Age() {
        return child1Age;
    }

    /**
     * 
     * @param child1Age
     *     The Child1Age
     */
    public void setChild1Age(String child1Age) {
        this.child1Age = child1Age;
    }

    /**
     * 
     * @return
     *     The child2Age
     */
    public String getChild2Age() {
        return child2Age;
    }

    /**
     * 
     * @param child2Age
     *     The Child2Age
     */
    public void setChild2Age(String child2Age) {
        this.child2Age = child2Age;
    }

   
}
