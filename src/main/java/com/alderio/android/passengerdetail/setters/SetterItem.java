/*
 * Holds the form values for one passenger or line item: room number, occupancy, age, name, email,
 * prefix, mobile number, pickup point, remarks, passport data, item name, visa option name and
 * date, agent reference, and a validation flag. Every member is a plain accessor with no checks,
 * and all values, dates and numbers included, are kept as strings. Only visaDate carries Gson
 * annotations, so it is written as "VisaDate"; under Gson's defaults the other fields use their
 * Java names, such as "RoomNo" and "firstName".
 */
package com.alderio.android.passengerdetail.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterItem {
    /**
     * Defaults to false until setIsvalidate is called; the matching getter is named isvalidate().
     */
    private boolean isvalidate;
    private String RoomNo;
    private String Occupancy;
    /**
     * Kept as text, like RoomNo and Occupancy, so this class does no number parsing or range
     * check.
     */
    private String age;
    /**
     * The name fields start as empty strings, so getFirstName and getLastname return "" rather
     * than null unless a setter stores null; the other String fields start null.
     */
    private String firstName = "";
    private String lastname = "";
    private String email;
    private String prefix;
    private String mobileNumber;
    private String pickUpPoint;
    private String remark;
    private String passportNumber;
    private String passportExpiryDate;
    private String itemName;
    private String remarkMore;
    private String pickuppointMore;
    private String visaoptionaName;
    private String AgentReferenceNo;


    /**
     * Reads visaDate, which is declared below these accessors; where a field is declared makes no
     * difference to the methods that use it.
     */
    public String getVisaDate() {
        return visaDate;
    }

    public void setVisaDate(String visaDate) {
        this.visaDate = visaDate;
    }

    /**
     * SerializedName maps this field to the JSON key "VisaDate"; Expose keeps it when Gson is
     * built to skip fields without Expose.
     */
    @SerializedName("VisaDate")
    @Expose
    private String visaDate;

    public String getAgentReferenceNo() {
        return AgentReferenceNo;
    }

    public void setAgentReferenceNo(String agentReferenceNo) {
        AgentReferenceNo = agentReferenceNo;
    }

    public String getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(String roomNo) {
        RoomNo = roomNo;
    }

    public String getOccupancy() {
        return Occupancy;
    }

    public void setOccupancy(String occupancy) {
        Occupancy = occupancy;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean isvalidate() {
        return isvalidate;
    }

    public void setIsvalidate(boolean isvalidate) {
        this.isvalidate = isvalidate;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPickUpPoint() {
        return pickUpPoint;
    }

    public void setPickUpPoint(String pickUpPoint) {
        this.pickUpPoint = pickUpPoint;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getPassportExpiryDate() {
        return passportExpiryDate;
    }

    public void setPassportExpiryDate(String passportExpiryDate) {
        this.passportExpiryDate = passportExpiryDate;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getRemarkMore() {
        return remarkMore;
    }

    public void setRemarkMore(String remarkMore) {
        this.remarkMore = remarkMore;
    }

    public String getPickuppointMore() {
        return pickuppointMore;
    }

    public void setPickuppointMore(String pickuppointMore) {
        this.pickuppointMore = pickuppointMore;
    }

    public String getVisaoptionaName() {
        return visaoptionaName;
    }

    public void setVisaoptionaName(String visaoptionaName) {
        this.visaoptionaName = visaoptionaName;
    }


    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
