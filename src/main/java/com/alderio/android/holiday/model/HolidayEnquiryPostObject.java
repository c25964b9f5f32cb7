/*
 * Plain holder for the five texts of a package enquiry form: first and last name, email, mobile
 * and message. Nothing is checked here, and each field stays null until its setter is called.
 */
package com.alderio.android.holiday.model;

/**
 * What the traveller typed into the package enquiry form.
 */
public class HolidayEnquiryPostObject {

    private String firstName;

    private String lastName;

    private String email;

    private String mobile;

    private String message;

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

    /**
     * The mobile number is kept as a String, so leading zeros and a plus sign survive.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
