/*
 * Holds the passenger-detail state in one shared instance: cart index controls and items, hotel
 * room rates, allocations and cancellations, tour time slots, the list of SetterMainDetail entries
 * and the one in current use, plus a reference number, primary email, mobile number and user
 * remark. Callers reach the instance through getInstance, which builds it on first use, and then
 * read or replace fields through plain getters and setters. Every field starts null. No method
 * copies, checks or combines values, so what the data means is left to the callers.
 */
package com.alderio.android.passengerdetail.model;

import com.alderio.android.commonpayload.LstHotelAllocation;
import com.alderio.android.commonpayload.LstHotelCancel;
import com.alderio.android.hotel.setters.RoomRateDetail;
import com.alderio.android.passengerdetail.setters.SetterMainDetail;
import com.alderio.android.shoppingcart.setters.CartIndexControl;
import com.alderio.android.shoppingcart.setters.CartIndexItem;
import com.alderio.android.tourmodule.setters.TimeSlot;

import java.util.ArrayList;
import java.util.List;

public class ModelPassengerDetail {
    /**
     * Public and mutable: setting this to null makes the next getInstance call build a fresh
     * instance with every field null, which drops all stored passenger state.
     */
    public static ModelPassengerDetail modelPassengerDetail;
    /**
     * Item kind codes 1, 2 and 3 are compile-time constants, so other classes that use them get
     * the values inlined and must be recompiled if they change.
     */
    public static final int ItemTypeTour = 1;
    public static final int ItemTypeVisa = 2;
    public static final int ItemTypeHotel = 3;
    private List<CartIndexControl> cartIndexControls;
    private List<CartIndexItem> cartIndexItems;
    private ArrayList<RoomRateDetail> lstRoomRateArrayList;
    private ArrayList<TimeSlot> lstTimeSlotList;
    private ArrayList<LstHotelAllocation> lstHotelAllocations;//hotel
    private ArrayList<LstHotelCancel> lstHotelCancelArrayList;
    private String currentReffrenceNumber;
    private SetterMainDetail currentMainDetail;
    private ArrayList<SetterMainDetail> listSetterMainDetails;
    private String primaryEmailID;
    private String primaryMobileNo;
    private String userRemark;

    /**
     * Private, so instances come only from getInstance.
     */
    private ModelPassengerDetail() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call,
     * until the static field is reassigned.
     */
    public static ModelPassengerDetail getInstance() {
        if (modelPassengerDetail == null) {
            modelPassengerDetail = new ModelPassengerDetail();
        }
        return modelPassengerDetail;
    }

    /**
     * Like every accessor here, this returns the stored reference itself, so a caller's changes to
     * the list are seen by every other reader of the shared instance.
     */
    public List<CartIndexControl> getCartIndexControls() {
        return cartIndexControls;
    }

    public void setCartIndexControls(List<CartIndexControl> cartIndexControls) {
        this.cartIndexControls = cartIndexControls;
    }

    public List<CartIndexItem> getCartIndexItems() {
        return cartIndexItems;
    }

    public void setCartIndexItems(List<CartIndexItem> cartIndexItems) {
        this.cartIndexItems = cartIndexItems;
    }

    public ArrayList<RoomRateDetail> getLstRoomRateArrayList() {
        return lstRoomRateArrayList;
    }

    public void setLstRoomRateArrayList(ArrayList<RoomRateDetail> lstRoomRateArrayList) {
        this.lstRoomRateArrayList = lstRoomRateArrayList;
    }

    public ArrayList<TimeSlot> getLstTimeSlotList() {
        return lstTimeSlotList;
    }

    public void setLstTimeSlotList(ArrayList<TimeSlot> lstTimeSlotList) {
        this.lstTimeSlotList = lstTimeSlotList;
    }

    public ArrayList<LstHotelAllocation> getLstHotelAllocations() {
        return lstHotelAllocations;
    }

    public void setLstHotelAllocations(ArrayList<LstHotelAllocation> lstHotelAllocations) {
        this.lstHotelAllocations = lstHotelAllocations;
    }

    public ArrayList<LstHotelCancel> getLstHotelCancelArrayList() {
        return lstHotelCancelArrayList;
    }

    public void setLstHotelCancelArrayList(ArrayList<LstHotelCancel> lstHotelCancelArrayList) {
        this.lstHotelCancelArrayList = lstHotelCancelArrayList;
    }

    public String getCurrentReffrenceNumber() {
        return currentReffrenceNumber;
    }

    public void setCurrentReffrenceNumber(String currentReffrenceNumber) {
        this.currentReffrenceNumber = currentReffrenceNumber;
    }

    public SetterMainDetail getCurrentMainDetail() {
        return currentMainDetail;
    }

    public void setCurrentMainDetail(SetterMainDetail currentMainDetail) {
        this.currentMainDetail = currentMainDetail;
    }

    public ArrayList<SetterMainDetail> getListSetterMainDetails() {
        return listSetterMainDetails;
    }

    public void setListSetterMainDetails(ArrayList<SetterMainDetail> listSetterMainDetails) {
        this.listSetterMainDetails = listSetterMainDetails;
    }

    public String getPrimaryEmailID() {
        return primaryEmailID;
    }

    public void setPrimaryEmailID(String primaryEmailID) {
        this.primaryEmailID = primaryEmailID;
    }

    public String getPrimaryMobileNo() {
        return primaryMobileNo;
    }

    public void setPrimaryMobileNo(String primaryMobileNo) {
        this.primaryMobileNo = primaryMobileNo;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }
}
