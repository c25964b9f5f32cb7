/*
 * Wraps one list of SetterCommonRoomDetails that is set and read whole; it is null until the
 * setter runs, and the getter returns that same list rather than a copy.
 */
package com.alderio.android.hotel.setters;

import java.util.ArrayList;

/**
 * The room type groups offered for one booked room.
 */
public class SetterAllRoomDetails {
    private ArrayList<SetterCommonRoomDetails> commonRoomDetailsArrayList;

    public ArrayList<SetterCommonRoomDetails> getCommonRoomDetailsArrayList() {
        return commonRoomDetailsArrayList;
    }

    public void setCommonRoomDetailsArrayList(ArrayList<SetterCommonRoomDetails> commonRoomDetailsArrayList) {
        this.commonRoomDetailsArrayList = commonRoomDetailsArrayList;
    }
}
