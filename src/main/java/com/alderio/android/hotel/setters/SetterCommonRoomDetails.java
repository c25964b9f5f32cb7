package com.alderio.android.hotel.setters;

import java.util.ArrayList;

/**
 * One room type group of a room slot: the rooms of the group (one per meal plan) and the one shown.
 */
public class SetterCommonRoomDetails {
    private LstRoomDetail currenRoomDetail;
    private ArrayList<LstRoomDetail> listRoomDetail;

    public LstRoomDetail getCurrenRoomDetail() {
        return currenRoomDetail;
    }

    public void setCurrenRoomDetail(LstRoomDetail currenRoomDetail) {
        this.currenRoomDetail = currenRoomDetail;
    }

    public ArrayList<LstRoomDetail> getListRoomDetail() {
        return listRoomDetail;
    }

    public void setListRoomDetail(ArrayList<LstRoomDetail> listRoomDetail) {
        this.listRoomDetail = listRoomDetail;
    }
}
