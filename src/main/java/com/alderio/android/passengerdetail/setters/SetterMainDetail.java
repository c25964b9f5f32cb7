/*
 * Describes one cart entry in the passenger-detail flow: its shopping cart id, title and type
 * code, the SetterItem rows and SetterHotelItem groups for its passengers, combo tours, pickup and
 * operations lists, visa choices (nationality, country, visa id, processing type, option name and
 * id), transfer type, and three flags. Two string-keyed maps sit alongside: one maps a key to
 * string lists and the other maps a key to lists of Android View objects. Every member is a plain
 * accessor that stores references as given. Fields stay null, zero or false until set, except
 * ItemTitle, which starts as an empty string.
 */
package com.alderio.android.passengerdetail.setters;

import android.view.View;

import com.alderio.android.shoppingcart.setters.CartIndexItem;
import com.alderio.android.tourmodule.setters.Tour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetterMainDetail {
    private String userShoppingCartId;
    /**
     * One SetterHotelItem for each group of parent and child passenger lists; stored and returned
     * by reference.
     */
    private ArrayList<SetterHotelItem> setterHotelItems;
    private List<CartIndexItem> cartIndexItemList;
    private String ItemTitle = "";
    private int ItemType;
    private ArrayList<SetterItem> listSetterItems;
    /**
     * Maps a string key to a list of strings; it is null until setStringListHashMap is called, so
     * callers must check before reading it.
     */
    private HashMap<String, List<String>> stringListHashMap;
    private int itemType;
    private List<Tour> listComboTours;
    /**
     * Holds Android View references keyed by string; the map and its lists are stored and returned
     * by reference, so whoever sets them owns their contents.
     */
    private HashMap<String, List<View>> stringViewListHashMap;
    private String nationality;
    private String countryId;
    private String visaId;
    private String processingType;
    private String visaOptionName;
    /**
     * A boxed Integer, so unlike the int fields it can be null, and it is null until set; unboxing
     * it into an int while it is null throws NullPointerException.
     */
    private Integer visaOptionId;
    private String transferType;
    /**
     * These flags default to false, and their setters drop the "is" prefix, as in setCombo and
     * setFirstItemForTour.
     */
    private boolean isFirstItemForTour;
    private boolean isCombo;
    private boolean isCheckAllSelected;
    private List<LstPickup> lstPickupList;
    private List<LstOperationsDetails> lstOperationsDetails;

    public HashMap<String, List<View>> getStringViewListHashMap() {
        return stringViewListHashMap;
    }

    public void setStringViewListHashMap(HashMap<String, List<View>> stringViewListHashMap) {
        this.stringViewListHashMap = stringViewListHashMap;
    }

    public HashMap<String, List<String>> getStringListHashMap() {
        return stringListHashMap;
    }

    public void setStringListHashMap(HashMap<String, List<String>> stringListHashMap) {
        this.stringListHashMap = stringListHashMap;
    }

    public List<CartIndexItem> getCartIndexItemList() {
        return cartIndexItemList;
    }

    public void setCartIndexItemList(List<CartIndexItem> cartIndexItemList) {
        this.cartIndexItemList = cartIndexItemList;
    }

    public List<LstOperationsDetails> getLstOperationsDetails() {
        return lstOperationsDetails;
    }

    public void setLstOperationsDetails(List<LstOperationsDetails> lstOperationsDetails) {
        this.lstOperationsDetails = lstOperationsDetails;
    }

    public List<Tour> getListComboTours() {
        return listComboTours;
    }

    public void setListComboTours(List<Tour> listComboTours) {
        this.listComboTours = listComboTours;
    }

    public List<LstPickup> getLstPickupList() {
        return lstPickupList;
    }

    public void setLstPickupList(List<LstPickup> lstPickupList) {
        this.lstPickupList = lstPickupList;
    }

    public ArrayList<SetterHotelItem> getSetterHotelItems() {
        return setterHotelItems;
    }

    public void setSetterHotelItems(ArrayList<SetterHotelItem> setterHotelItems) {
        this.setterHotelItems = setterHotelItems;
    }

    public String getItemTitle() {
        return ItemTitle;
    }

    public void setItemTitle(String itemTitle) {
        ItemTitle = itemTitle;
    }

    /**
     * Reads the capitalised ItemType field, not the separate lowercase itemType declared above;
     * setItemType writes the same capitalised field.
     */
    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public String getUserShoppingCartId() {
        return userShoppingCartId;
    }

    public void setUserShoppingCartId(String userShoppingCartId) {
        this.userShoppingCartId = userShoppingCartId;
    }

    public ArrayList<SetterItem> getListSetterItems() {
        return listSetterItems;
    }

    public void setListSetterItems(ArrayList<SetterItem> listSetterItems) {
        this.listSetterItems = listSetterItems;
    }

    /**
     * Returns the isCombo flag; no code here ties it to whether listComboTours has been filled.
     */
    public boolean isCombo() {
        return isCombo;
    }

    public void setCombo(boolean combo) {
        isCombo = combo;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getVisaId() {
        return visaId;
    }

    public void setVisaId(String visaId) {
        this.visaId = visaId;
    }

    public String getProcessingType() {
        return processingType;
    }

    public void setProcessingType(String processingType) {
        this.processingType = processingType;
    }

    public String getVisaOptionName() {
        return visaOptionName;
    }

    public void setVisaOptionName(String visaOptionName) {
        this.visaOptionName = visaOptionName;
    }

    public Integer getVisaOptionId() {
        return visaOptionId;
    }

    public void setVisaOptionId(Integer visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public boolean isFirstItemForTour() {
        return isFirstItemForTour;
    }

    public void setFirstItemForTour(boolean firstItemForTour) {
        isFirstItemForTour = firstItemForTour;
    }

    public boolean isCheckAllSelected() {
        return isCheckAllSelected;
    }

    public void setCheckAllSelected(boolean checkAllSelected) {
        isCheckAllSelected = checkAllSelected;
    }
}
