/*
 * Holds the hotel search and booking selections in one process-wide object that callers reach
 * through getInstance, which builds it on first use. Values set by one caller, such as
 * destination, dates, traveller counts, markup and the chosen hotel and rooms, are read back by
 * any later caller until clearInstance drops the object. The next getInstance call then starts
 * again from the field defaults. Accessors store and return the given objects and lists as they
 * are, with no checks, copies or derived values.
 */
package com.alderio.android.hotel.model;

import com.alderio.android.hotel.setters.ImmutableSetterRating;
import com.alderio.android.hotel.setters.LstHotelDetail;
import com.alderio.android.hotel.setters.LstRoomDetail;
import com.alderio.android.hotel.setters.SetterDestination;
import com.alderio.android.hotel.setters.SetterRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * Hotel data holder Singleton
 */
public class HotelModel {

    /**
     * Null until the first getInstance call, and null again after clearInstance.
     */
    private static HotelModel hotelModel;
    public static final int MAXIMUM_NO_OF_ROOMS = 9;
    /**
     * Evaluates to 9 * 4 = 36. It multiplies by a literal 4 rather than by
     * MAXIMUM_NO_OF_PAX_IN_ROOM, so changing that constant does not change this one.
     */
    public static final int MAXIMUM_NO_OF_COUNT = MAXIMUM_NO_OF_ROOMS * 4;
    public static final int MAXIMUM_NO_OF_PAX_IN_ROOM = 4;
    private String preferenceDestination;
    /**
     * destinationId and destinationName start as a pair of defaults but have separate setters, so
     * a caller that changes one must also change the other to keep them matching.
     */
    private int destinationId = 13668;
    private String destinationName = "Dubai";
    /**
     * The adult, child and traveller totals are independent fields; nothing here computes
     * totalNoOfTravellers from the other two.
     */
    private int totalNoOfAdults;
    private int totalNoOfChildren;
    private SetterDestination mDestination;
    private int totalNoOfTravellers;
    /**
     * Both dates are stored as given; this class neither checks their order nor derives
     * NumberOfNights from them.
     */
    private long checkInDate;
    private long checkOutDate;
    private String nationality;
    /**
     * Starts at 0.0 on every new instance, including one built after clearInstance.
     */
    private double b2bMarkup=0.0;
    /**
     * Both room lists stay null until their setters are called, so readers must handle null.
     */
    private ArrayList<LstRoomDetail> selectedRoomDetailsArrayList;
    private ArrayList<SetterRoom> setterRoomArrayList;
    private String isFilter;
    private int NumberOfNights;
    private LstHotelDetail selectedHotelDetails;
    /**
     * Unlike the other lists this one starts empty, but setImutableList can replace it with any
     * list, including null.
     */
    private List<ImmutableSetterRating> ImutableList = new ArrayList<>();

    private HotelModel() {

    }

    /**
     * @return the singleton instance of HotelModel or creates a new instance if there is none
     */

    public static HotelModel getInstance() {
        // Creates the object only on first use or after clearInstance, so every call in between
        // returns the same shared state.
        if (hotelModel == null) {
            hotelModel = new HotelModel();
        }
        return hotelModel;
    }

    /**
     * clears the singleton instance of {@link HotelModel}
     */

    public static void clearInstance() {
        // Drops the shared object. References that callers already hold keep the old values, while
        // later getInstance calls get a fresh object with default values.
        hotelModel = null;
    }

    public String getPreferenceDestination() {
        return preferenceDestination;
    }

    public void setPreferenceDestination(String preferenceDestination) {
        this.preferenceDestination = preferenceDestination;
    }

    public String getIsFilter() {
        return isFilter;
    }

    public void setIsFilter(String isFilter) {
        this.isFilter = isFilter;
    }

    public List<ImmutableSetterRating> getImutableList() {
        // Returns the stored list itself, so changes made through it are seen by every other
        // reader.
        return ImutableList;
    }

    public void setImutableList(List<ImmutableSetterRating> imutableList) {
        ImutableList = imutableList;
    }

    public SetterDestination getmDestination() {
        return mDestination;
    }

    public void setmDestination(SetterDestination mDestination) {
        this.mDestination = mDestination;
    }

    public int getTotalNoOfAdults() {
        return totalNoOfAdults;
    }

    public void setTotalNoOfAdults(int totalNoOfAdults) {
        this.totalNoOfAdults = totalNoOfAdults;
    }

    public int getTotalNoOfChildren() {
        return totalNoOfChildren;
    }

    public void setTotalNoOfChildren(int totalNoOfChildren) {
        this.totalNoOfChildren = totalNoOfChildren;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }


    public long getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(long checkInDate) {
        this.checkInDate = checkInDate;
    }

    public long getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(long checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(int destinationId) {
        this.destinationId = destinationId;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public double getB2bMarkup() {
        return b2bMarkup;
    }

    public void setB2bMarkup(double b2bMarkup) {
        this.b2bMarkup = b2bMarkup;
    }

    public ArrayList<LstRoomDetail> getSelectedRoomDetailsArrayList() {
        return selectedRoomDetailsArrayList;
    }

    public void setSelectedRoomDetailsArrayList(ArrayList<LstRoomDetail> selectedRoomDetailsArrayList) {
        this.selectedRoomDetailsArrayList = selectedRoomDetailsArrayList;
    }

    //default room: one guest room with two adults and no children
    public SetterRoom getInitialRoom() {
        // Builds a new room on each call and does not add it to setterRoomArrayList; callers must
        // store it themselves.
        SetterRoom setterRoom = new SetterRoom();
        setterRoom.setId(0);
        setterRoom.setRoomName("Guest room");
        // An empty list rather than null, so code that walks this room's children gets zero
        // entries.
        setterRoom.setListSetterChildren(new ArrayList<>());
        setterRoom.setNoOfAdults(2);
        return setterRoom;
    }

    public ArrayList<SetterRoom> getSetterRoomArrayList() {
        return setterRoomArrayList;
    }

    public void setSetterRoomArrayList(ArrayList<SetterRoom> setterRoomArrayList) {
        this.setterRoomArrayList = setterRoomArrayList;
    }

    public int getTotalNoOfTravellers() {
        return totalNoOfTravellers;
    }

    public void setTotalNoOfTravellers(int totalNoOfTravellers) {
        this.totalNoOfTravellers = totalNoOfTravellers;
    }

    public int getNumberOfNights() {
        return NumberOfNights;
    }

    public void setNumberOfNights(int numberOfNights) {
        this.NumberOfNights = numberOfNights;
    }

    public LstHotelDetail getSelectedHotelDetails() {
        return selectedHotelDetails;
    }

    public void setSelectedHotelDetails(LstHotelDetail selectedHotelDetails) {
        this.selectedHotelDetails = selectedHotelDetails;
    }



}
