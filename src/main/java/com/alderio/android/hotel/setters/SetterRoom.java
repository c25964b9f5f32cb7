/*
 * Describes one room in a search: an id, a name, an adult count and a list of children.
 */
package com.alderio.android.hotel.setters;

import java.util.ArrayList;

public class SetterRoom {
    private int id;
    private String roomName;
    /**
     * Starts at 1, so a new room counts one adult without a setNoOfAdults call; the setter does no
     * range check and accepts 0 or negative values.
     */
    private int noOfAdults=1;
    /**
     * Null until setListSetterChildren runs, so callers must check it before reading its size.
     */
    private ArrayList<SetterChildren>listSetterChildren;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getNoOfAdults() {
        return noOfAdults;
    }

    public void setNoOfAdults(int noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public ArrayList<SetterChildren> getListSetterChildren() {
        return listSetterChildren;
    }

    public void setListSetterChildren(ArrayList<SetterChildren> listSetterChildren) {
        this.listSetterChildren = listSetterChildren;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
