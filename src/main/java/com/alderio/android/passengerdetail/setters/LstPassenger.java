/*
 * Holds one passenger of a booking as Gson maps it to and from JSON. Each field carries its exact
 * JSON key in @SerializedName, and the getters and setters only read and write those fields. Every
 * value is a String, including ages, flags and IDs, so callers must parse them themselves. The two
 * lists hold the operation details and pickups attached to the passenger, and keys absent from a
 * JSON object leave their fields null. Implementing Serializable lets a whole passenger be written
 * by Java serialization, for instance as an Intent or Bundle extra.
 */
package com.alderio.android.passengerdetail.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class LstPassenger implements Serializable {
    @SerializedName("AgentReferenceNo")
    @Expose
    private String agentReferenceNo;
    @SerializedName("ChildAge")
    @Expose
    private String childAge;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("Gender")
    @Expose
    private String gender;
    /**
     * IsCombo, IsLead and Lead stay Strings, so the JSON text is kept as given and any yes-or-no
     * test must compare text rather than a boolean.
     */
    @SerializedName("IsCombo")
    @Expose
    private String isCombo;
    @SerializedName("IsLead")
    @Expose
    private String isLead;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Lead")
    @Expose
    private String lead;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    /**
     * Gson matches the key letter for letter, so the string in the annotation must stay exactly as
     * the JSON spells it; renaming only the Java field or its accessors leaves the mapping intact.
     */
    @SerializedName("Nationlity")
    @Expose
    private String nationlity;
    @SerializedName("Passport")
    @Expose
    private String passport;
    @SerializedName("PaxType")
    @Expose
    private String paxType;
    @SerializedName("PickUp")
    @Expose
    private String pickUp;
    @SerializedName("Prefix")
    @Expose
    private String prefix;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomType")
    @Expose
    private String roomType;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("UserCartId")
    @Expose
    private String userCartId;
    /**
     * Java serialization of a passenger also writes these lists, so the list class and every
     * element type must be Serializable as well, or writing fails with NotSerializableException.
     */
    @SerializedName("LstOperationsDetails")
    @Expose
    private List<LstOperationsDetails> lstOperationsDetailses;
    @SerializedName("LstPickup")
    @Expose
    private List<LstPickup> lstPickup;

    public String getAgentReferenceNo() {
        return agentReferenceNo;
    }

    public void setAgentReferenceNo(String agentReferenceNo) {
        this.agentReferenceNo = agentReferenceNo;
    }

    public String getChildAge() {
        return childAge;
    }

    public void setChildAge(String childAge) {
        this.childAge = childAge;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIsCombo() {
        return isCombo;
    }

    public void setIsCombo(String isCombo) {
        this.isCombo = isCombo;
    }

    public String getIsLead() {
        return isLead;
    }

    public void setIsLead(String isLead) {
        this.isLead = isLead;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLead() {
        return lead;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNationlity() {
        return nationlity;
    }

    public void setNationlity(String nationlity) {
        this.nationlity = nationlity;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getPaxType() {
        return paxType;
    }

    public void setPaxType(String paxType) {
        this.paxType = paxType;
    }

    public String getPickUp() {
        return pickUp;
    }

    public void setPickUp(String pickUp) {
        this.pickUp = pickUp;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this passenger; it
     * is null when the JSON had no such key.
     */
    public List<LstOperationsDetails> getLstOperationsDetailses() {
        return lstOperationsDetailses;
    }

    public void setLstOperationsDetailses(List<LstOperationsDetails> lstOperationsDetailses) {
        this.lstOperationsDetailses = lstOperationsDetailses;
    }

    public List<LstPickup> getLstPickup() {
        return lstPickup;
    }

    public void setLstPickup(List<LstPickup> lstPickup) {
        this.lstPickup = lstPickup;
    }

}
