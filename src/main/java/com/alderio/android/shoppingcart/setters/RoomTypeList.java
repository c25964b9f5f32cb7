package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RoomTypeList implements Serializable {
    @SerializedName("CompanyBuy")
    @Expose
    private String companyBuy;
    @SerializedName("ContractName")
    @Expose
    private String contractName;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("Roomprice")
    @Expose
    private String roomprice;
    @SerializedName("RoomTypeID")
    @Expose
    private String roomTypeID;

    public String getCompanyBuy() {
        return companyBuy;
    }

    public void setCompanyBuy(String companyBuy) {
        this.companyBuy = companyBuy;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomprice() {
        return roomprice;
    }

    public void setRoomprice(String roomprice) {
        this.roomprice = roomprice;
    }

    public String getRoomTypeID() {
        return roomTypeID;
    }

    public void setRoomTypeID(String roomTypeID) {
        this.roomTypeID = roomTypeID;
    }

}
