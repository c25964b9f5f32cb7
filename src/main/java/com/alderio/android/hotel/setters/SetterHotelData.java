/*
 * Groups a hotel's room list with two maps keyed by string, one to cancellation policy lists and
 * one to room rate detail lists, so they can be passed around as one object. All three fields
 * start null and hold only what their setters receive, and the getters return those same objects.
 */
package com.alderio.android.hotel.setters;

import java.util.ArrayList;
import java.util.HashMap;

public class SetterHotelData {
    /**
     * Stays null until setAllRoomDetailsArrayList runs, so callers must check it before iterating.
     */
    private ArrayList<SetterAllRoomDetails> allRoomDetailsArrayList;
    private HashMap<String, ArrayList<SetterCancellationPolicy>> allPolicyDetailsHashMap;
    private HashMap<String, ArrayList<RoomRateDetail>> roomRateDetailMap;

    public ArrayList<SetterAllRoomDetails> getAllRoomDetailsArrayList() {
        return allRoomDetailsArrayList;
    }

    public void setAllRoomDetailsArrayList(ArrayList<SetterAllRoomDetails> allRoomDetailsArrayList) {
        this.allRoomDetailsArrayList = allRoomDetailsArrayList;
    }

    public HashMap<String, ArrayList<SetterCancellationPolicy>> getAllPolicyDetailsHashMap() {
        return allPolicyDetailsHashMap;
    }

    public void setAllPolicyDetailsHashMap(HashMap<String, ArrayList<SetterCancellationPolicy>> allPolicyDetailsHashMap) {
        this.allPolicyDetailsHashMap = allPolicyDetailsHashMap;
    }

    public HashMap<String, ArrayList<RoomRateDetail>> getRoomRateDetailMap() {
        return roomRateDetailMap;
    }

    public void setRoomRateDetailMap(HashMap<String, ArrayList<RoomRateDetail>> roomRateDetailMap) {
        this.roomRateDetailMap = roomRateDetailMap;
    }
}
