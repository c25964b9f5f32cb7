/*
 * Holds the traveller's contact fields as plain strings, each null until its setter runs; no
 * checks or formatting are done here.
 */
package com.alderio.android.holiday.model;

/**
 * The signed-in traveller's details put on a package cart item at checkout.
 */
public class PersonDetails {

    private String firstName;
    private String lastName;
    private String email;
    private String mobile;
    private String pickUpPoint;
    private String remark;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
}
