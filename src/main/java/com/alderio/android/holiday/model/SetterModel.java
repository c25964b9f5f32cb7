package com.alderio.android.holiday.model;

import com.alderio.android.holiday.payloadSetter.SetterRoom;
import java.util.ArrayList;

/**
 * The rooms (adults, children and their ages) chosen on the holiday room picker.
 */
public class SetterModel {

    private static SetterModel mInstance;

    private ArrayList<SetterRoom> listSettRooms = new ArrayList<>();

    private int totalNoOfCount;

    public static SetterModel getInstance() {
        if (mInstance == null) {
            mInstance = new SetterModel();
        }
        return mInstance;
    }

    public ArrayList<SetterRoom> getListSettRooms() {
        return listSettRooms;
    }

    public void setListSettRooms(ArrayList<SetterRoom> listSettRooms) {
        this.listSettRooms = listSettRooms;
    }

    public int getTotalNoOfCount() {
        return totalNoOfCount;
    }

    public void setTotalNoOfCount(int totalNoOfCount) {
        this.totalNoOfCount = totalNoOfCount;
    }

    /**
     * A new room of two adults and no children, as the room picker starts.
     */
    public SetterRoom getInitialRoom() {
        SetterRoom setterRoom = new SetterRoom();
        setterRoom.setNoOfAdults(2);
        setterRoom.setListSetterChildren(new ArrayList<>());
        return setterRoom;
    }
}
