/*
 * Immutable traveller record. Name, email and mobile are set once through the constructor and read
 * through getters, with no setters.
 */
package com.alderio.android.holiday.shoppingcart;

/**
 * The traveller a cart item is booked for.
 */
public class PersonObject {

    private String firstName;
    private String lastName;
    private String email;
    private String mobile;

    /**
     * All four parameters are Strings, so swapped arguments still compile without error.
     */
    public PersonObject(String firstName, String lastName, String email, String mobile) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
