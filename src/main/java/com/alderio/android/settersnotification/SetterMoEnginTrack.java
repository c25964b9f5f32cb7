/*
 * Collects event attributes through setters only; nothing in it reads them back, so the fields
 * matter only to Gson, which reads them by reflection and uses each field name as its JSON key.
 * Renaming a field therefore renames the key the analytics side receives.
 */
package com.alderio.android.settersnotification;

import java.util.List;

/**
 * The attributes of one analytics event; Gson turns it into the event's JSON.
 */
public class SetterMoEnginTrack {
    private String id;
    private String name;
    private String service;
    private String category;
    /**
     * price and revenue are separate values; neither setter derives one from the other.
     */
    private double price;
    private double revenue;
    /**
     * Serialised under the key currancy, exactly as the field is named.
     */
    private String currancy;
    /**
     * Counts are primitives, so an unset count still appears in the JSON as 0 rather than being
     * left out.
     */
    private int adult;
    private int child;
    private int quantity;
    private int room;
    /**
     * With Gson's default settings, String fields left null are omitted from the JSON.
     */
    private String email;
    private String imagepath;
    private String travelDate;
    private String checkindate;
    private String checkoutdate;
    private String hotelId;
    private String hotelName;
    private String cityId;
    private String cityName;
    private String countryId;
    private String nationality;
    /**
     * Serialised as a nested array of objects with productname, serviceType and travelDate keys;
     * null when never set.
     */
    private List<SetterMoEngageProductCart> listProductCart;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public void setCurrancy(String currancy) {
        this.currancy = currancy;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public void setCheckindate(String checkindate) {
        this.checkindate = checkindate;
    }

    public void setCheckoutdate(String checkoutdate) {
        this.checkoutdate = checkoutdate;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * Stores the caller's list itself, so entries added to it later still appear when the event is
     * serialised.
     */
    public void setListProductCart(List<SetterMoEngageProductCart> listProductCart) {
        this.listProductCart = listProductCart;
    }
}
