/*
 * Gson-mapped row of a tour combo's price data in which every field, including ids, prices, limits
 * and flags, is a String just as the reply sends it. No parsing or checking happens here. Callers
 * convert values themselves and get null for keys the reply leaves out.
 */
package com.alderio.android.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Tourdatum implements Serializable {
    /**
     * Ids are text here, while HotelCart holds UserCartId as an Integer, so matching the two needs
     * a conversion.
     */
    @SerializedName("CityTourID")
    @Expose
    private String cityTourID;
    @SerializedName("UserCartId")
    @Expose
    private String userCartId;
    /**
     * Prices arrive as text: Double.parseDouble("150.00") gives 150.0, an empty string throws
     * NumberFormatException, and null throws NullPointerException.
     */
    @SerializedName("AdultSellingPrice")
    @Expose
    private String adultSellingPrice;
    @SerializedName("AdultServicePrice")
    @Expose
    private String adultServicePrice;
    /**
     * Child prices come as their own selling and service pair, separate from the adult pair.
     */
    @SerializedName("ChildSellingPrice")
    @Expose
    private String childSellingPrice;
    @SerializedName("ChildServicePrice")
    @Expose
    private String childServicePrice;
    /**
     * FromPax and ToPax are text too, so a range check must parse both; comparing them as strings
     * puts "10" before "9".
     */
    @SerializedName("FromPax")
    @Expose
    private String fromPax;
    @SerializedName("ToPax")
    @Expose
    private String toPax;
    /**
     * IsDiscount is a String, not a boolean. Boolean.parseBoolean gives true only for "true" in
     * any letter case, so other forms such as "1" read as false.
     */
    @SerializedName("IsDiscount")
    @Expose
    private String isDiscount;
    /**
     * MinimumPrice and MinimumPriceDiscount form a pair separate from the selling and service
     * prices above.
     */
    @SerializedName("MinimumPrice")
    @Expose
    private String minimumPrice;
    @SerializedName("MinimumPriceDiscount")
    @Expose
    private String minimumPriceDiscount;
    /**
     * Option and transfer discounts each have a general field and a child field.
     */
    @SerializedName("OptionChildDiscount")
    @Expose
    private String optionChildDiscount;
    @SerializedName("OptionDiscount")
    @Expose
    private String optionDiscount;
    @SerializedName("TransferChildDiscount")
    @Expose
    private String transferChildDiscount;
    @SerializedName("TransferDiscount")
    @Expose
    private String transferDiscount;
    /**
     * TransferMinPax and TransferPax are text and need parsing like the other counts.
     */
    @SerializedName("TransferMinPax")
    @Expose
    private String transferMinPax;
    @SerializedName("TransferPax")
    @Expose
    private String transferPax;

    /**
     * Getters and setters pass values through unchanged.
     */
    public String getCityTourID() {
        return cityTourID;
    }

    public void setCityTourID(String cityTourID) {
        this.cityTourID = cityTourID;
    }

    public String getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
    }

    public String getAdultSellingPrice() {
        return adultSellingPrice;
    }

    public void setAdultSellingPrice(String adultSellingPrice) {
        this.adultSellingPrice = adultSellingPrice;
    }

    public String getAdultServicePrice() {
        return adultServicePrice;
    }

    public void setAdultServicePrice(String adultServicePrice) {
        this.adultServicePrice = adultServicePrice;
    }

    public String getChildSellingPrice() {
        return childSellingPrice;
    }

    public void setChildSellingPrice(String childSellingPrice) {
        this.childSellingPrice = childSellingPrice;
    }

    public String getChildServicePrice() {
        return childServicePrice;
    }

    public void setChildServicePrice(String childServicePrice) {
        this.childServicePrice = childServicePrice;
    }

    public String getFromPax() {
        return fromPax;
    }

    public void setFromPax(String fromPax) {
        this.fromPax = fromPax;
    }

    public String getToPax() {
        return toPax;
    }

    public void setToPax(String toPax) {
        this.toPax = toPax;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(String minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public String getMinimumPriceDiscount() {
        return minimumPriceDiscount;
    }

    public void setMinimumPriceDiscount(String minimumPriceDiscount) {
        this.minimumPriceDiscount = minimumPriceDiscount;
    }

    public String getOptionChildDiscount() {
        return optionChildDiscount;
    }

    public void setOptionChildDiscount(String optionChildDiscount) {
        this.optionChildDiscount = optionChildDiscount;
    }

    public String getOptionDiscount() {
        return optionDiscount;
    }

    public void setOptionDiscount(String optionDiscount) {
        this.optionDiscount = optionDiscount;
    }

    public String getTransferChildDiscount() {
        return transferChildDiscount;
    }

    public void setTransferChildDiscount(String transferChildDiscount) {
        this.transferChildDiscount = transferChildDiscount;
    }

    public String getTransferDiscount() {
        return transferDiscount;
    }

    public void setTransferDiscount(String transferDiscount) {
        this.transferDiscount = transferDiscount;
    }

    public String getTransferMinPax() {
        return transferMinPax;
    }

    public void setTransferMinPax(String transferMinPax) {
        this.transferMinPax = transferMinPax;
    }

    public String getTransferPax() {
        return transferPax;
    }

    public void setTransferPax(String transferPax) {
        this.transferPax = transferPax;
    }

}
