/*
 * One cart line passed around as a Serializable object: ids, names, passenger counts and dates as
 * text, prices as numbers, and the tours or index items behind the line. The tour constructor and
 * the combo constructor each fill the fields their kind of line needs; every other field keeps its
 * default until a setter changes it. The two constructors differ in their sixth parameter (String
 * tourStatus versus double totalPrice), which is how Java picks between them.
 */
package com.alderio.android.shoppingcart;

import com.alderio.android.shoppingcart.setters.CartIndexItem;
import com.alderio.android.tourmodule.setters.Tour;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serialising a line also serialises listTours and cartIndexItemList, so Tour and CartIndexItem
 * must be Serializable or writing fails with NotSerializableException.
 */
public class ShoppingCartObject implements Serializable {
    private String itemId;
    /**
     * Both constructors give tourId the same value as itemId; the two only diverge if a setter
     * changes one of them.
     */
    private String tourId;
    private String tourName;
    /**
     * Adult, child and infant counts are held as text, so callers parse them before any
     * arithmetic.
     */
    private String selectedAdult;
    private String selectedChild;
    private String tourDate;
    private String tourStatus;
    private String timeZone;
    /**
     * Null on tour lines; only the combo constructor or setComboId fills it.
     */
    private String comboId;
    private String cityID;
    private String countryId;
    /**
     * Text here, while AllServiceType carries Discount as a Double, so copying between them needs
     * a conversion.
     */
    private String discount;
    private String transferType;
    private String cartID;
    private String infant;
    private String packageName;
    private String startTime;
    private String noOfVisa;
    private String totalVisa;
    private String visaNationality;
    private String visaType;
    private String selectedVisaDate;
    /**
     * Boxed and null until set, so unboxing packageId or expressVisa before a setter call throws
     * NullPointerException.
     */
    private Integer packageId;
    private Integer expressVisa;
    /**
     * The boxed prices start at 0.0, so their getters return 0.0 rather than null on a new line
     * unless a caller stores null.
     */
    private Double agentBuyingPrice = 0.0;
    private Double subAgentBuyingPrice = 0.0;
    private Double discountedPrice = 0.0;
    /**
     * Primitive totals default to 0.0; only totalPrice is set by the constructors, the others need
     * their setters.
     */
    private double totalPrice;
    private double serviceTotalPrice;
    private double totalAgentBuingPrice;
    private double visaPrice;
    /**
     * Stored exactly as passed by either constructor; no value is checked here.
     */
    private int itemType;
    /**
     * False by default, so lines built by the tour constructor report isCombo false.
     */
    private boolean combo;
    private boolean counCodeApply;
    /**
     * Held by reference: the constructors keep the caller's list, so later changes to that list
     * show on this line.
     */
    private ArrayList<Tour> listTours;
    /**
     * Set by no constructor, so it is null until setCartIndexItemList is called.
     */
    private List<CartIndexItem> cartIndexItemList;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getSelectedAdult() {
        return selectedAdult;
    }

    public void setSelectedAdult(String selectedAdult) {
        this.selectedAdult = selectedAdult;
    }

    public String getSelectedChild() {
        return selectedChild;
    }

    public void setSelectedChild(String selectedChild) {
        this.selectedChild = selectedChild;
    }

    public String getTourDate() {
        return tourDate;
    }

    public void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }

    public String getTourStatus() {
        return tourStatus;
    }

    public void setTourStatus(String tourStatus) {
        this.tourStatus = tourStatus;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getCartID() {
        return cartID;
    }

    public void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public String getInfant() {
        return infant;
    }

    public void setInfant(String infant) {
        this.infant = infant;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getNoOfVisa() {
        return noOfVisa;
    }

    public void setNoOfVisa(String noOfVisa) {
        this.noOfVisa = noOfVisa;
    }

    public String getTotalVisa() {
        return totalVisa;
    }

    public void setTotalVisa(String totalVisa) {
        this.totalVisa = totalVisa;
    }

    public String getVisaNationality() {
        return visaNationality;
    }

    public void setVisaNationality(String visaNationality) {
        this.visaNationality = visaNationality;
    }

    public String getVisaType() {
        return visaType;
    }

    public void setVisaType(String visaType) {
        this.visaType = visaType;
    }

    public String getSelectedVisaDate() {
        return selectedVisaDate;
    }

    public void setSelectedVisaDate(String selectedVisaDate) {
        this.selectedVisaDate = selectedVisaDate;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public Integer getExpressVisa() {
        return expressVisa;
    }

    public void setExpressVisa(Integer expressVisa) {
        this.expressVisa = expressVisa;
    }

    /**
     * Returns 0.0 on a new line and null only after setAgentBuyingPrice(null).
     */
    public Double getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public void setAgentBuyingPrice(Double agentBuyingPrice) {
        this.agentBuyingPrice = agentBuyingPrice;
    }

    public Double getSubAgentBuyingPrice() {
        return subAgentBuyingPrice;
    }

    public void setSubAgentBuyingPrice(Double subAgentBuyingPrice) {
        this.subAgentBuyingPrice = subAgentBuyingPrice;
    }

    public Double getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(Double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    /**
     * The constructors set this from their double argument; zero or negative values are stored as
     * given.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getServiceTotalPrice() {
        return serviceTotalPrice;
    }

    public void setServiceTotalPrice(double serviceTotalPrice) {
        this.serviceTotalPrice = serviceTotalPrice;
    }

    public double getTotalAgentBuingPrice() {
        return totalAgentBuingPrice;
    }

    public void setTotalAgentBuingPrice(double totalAgentBuingPrice) {
        this.totalAgentBuingPrice = totalAgentBuingPrice;
    }

    public double getVisaPrice() {
        return visaPrice;
    }

    public void setVisaPrice(double visaPrice) {
        this.visaPrice = visaPrice;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public boolean isCounCodeApply() {
        return counCodeApply;
    }

    public void setCounCodeApply(boolean counCodeApply) {
        this.counCodeApply = counCodeApply;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this line.
     */
    public ArrayList<Tour> getListTours() {
        return listTours;
    }

    public void setListTours(ArrayList<Tour> listTours) {
        this.listTours = listTours;
    }

    /**
     * May return null, since no constructor sets this list.
     */
    public List<CartIndexItem> getCartIndexItemList() {
        return cartIndexItemList;
    }

    public void setCartIndexItemList(List<CartIndexItem> cartIndexItemList) {
        this.cartIndexItemList = cartIndexItemList;
    }

    
    /**
     * A tour cart line: one tour with its options in listTours.
     */
    public ShoppingCartObject(String itemId, String tourName, String selectedAdult, String selectedChild, String tourDate,
                              String tourStatus, double totalPrice, int itemType, String timeZone, ArrayList<Tour> listTours) {
        // Only the fields assigned here are set; comboId, discount and the visa fields stay null
        // and combo stays false for a line built this way.
        this.itemId = itemId;
        // tourId mirrors the item id for tour lines.
        this.tourId = itemId;
        this.tourName = tourName;
        this.selectedAdult = selectedAdult;
        this.selectedChild = selectedChild;
        this.tourDate = tourDate;
        this.tourStatus = tourStatus;
        this.totalPrice = totalPrice;
        this.itemType = itemType;
        this.timeZone = timeZone;
        this.listTours = listTours;
    }
    
    /**
     * A combo cart line: the combo's tours in listTours, the combo id as the item id.
     */
    public ShoppingCartObject(String comboId, String comboName, String selectedAdult, String selectedChild, String tourDate,
                              double totalPrice, int itemType, String timeZone, boolean combo, ArrayList<Tour> listTours) {
        // The combo id fills itemId, tourId and comboId alike, so all three read the same value on
        // a combo line.
        this.itemId = comboId;
        this.tourId = comboId;
        this.comboId = comboId;
        this.tourName = comboName;
        this.selectedAdult = selectedAdult;
        this.selectedChild = selectedChild;
        // This constructor takes no tourStatus, so a combo line's status stays null until
        // setTourStatus.
        this.tourDate = tourDate;
        this.totalPrice = totalPrice;
        this.itemType = itemType;
        this.timeZone = timeZone;
        // Passing false here gives a line whose comboId is set while isCombo returns false.
        this.combo = combo;
        this.listTours = listTours;
    }
}
