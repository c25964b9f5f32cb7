/*
 * Mutable cart item that holds a type code, two prices and two separate person references. The
 * class keeps no link between these, so the prices and both persons are whatever callers last set.
 */
package com.alderio.android.holiday.shoppingcart;

import com.alderio.android.holiday.model.PersonDetails;

/**
 * One item of the package checkout's cart: its kind (1 ticket, 2 visa), its prices and the person it is booked for.
 */
public class ShoppingCartObject {

    private int itemType;
    /**
     * Both prices are double, start at 0.0, and are neither summed nor checked here.
     */
    private double totalPrice;
    private double visaPrice;
    private PersonObject personObject;
    private PersonDetails personDetails;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getVisaPrice() {
        return visaPrice;
    }

    public void setVisaPrice(double visaPrice) {
        this.visaPrice = visaPrice;
    }

    public PersonObject getPersonObject() {
        return personObject;
    }

    /**
     * Replaces any person set before, so an item holds at most one PersonObject.
     */
    public void addPerson(PersonObject personObject) {
        this.personObject = personObject;
    }

    public PersonDetails getPersonDetails() {
        return personDetails;
    }

    public void setPersonDetails(PersonDetails personDetails) {
        this.personDetails = personDetails;
    }
}
