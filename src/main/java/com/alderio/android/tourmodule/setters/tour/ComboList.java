/*
 * Holds one combo's display fields and prices as mapped from JSON keys, with getters and setters
 * only. No method computes a price, so the discount fields sit side by side and callers work out
 * any final amount. Ids and amounts use boxed types, which stay null when a key is absent.
 * OptionDiscount and TransferDiscount are primitives and default to 0.
 */
package com.alderio.android.tourmodule.setters.tour;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The combo being viewed or booked, built from a list row.
 */
public class ComboList {

    /**
     * Boxed Integer, so unboxing a missing ComboId into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("ComboId")
    private Integer comboId;
    @Expose
    @SerializedName("ComboName")
    private String comboName;
    @Expose
    @SerializedName("ComboDescription")
    private String comboDescription;
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;
    /**
     * This amount and FinalAdultAmountWithoutDiscount are both kept as sent; nothing here checks
     * that the discounted one is the lower.
     */
    @Expose
    @SerializedName("FinalAdultAmount")
    private Double finalAdultAmount;
    @Expose
    @SerializedName("FinalAdultAmountWithoutDiscount")
    private Double finalAdultAmountWithoutDiscount;
    @Expose
    @SerializedName("Discount")
    private Double discount;
    /**
     * Stored as a raw Integer beside Discount and not interpreted anywhere in this class.
     */
    @Expose
    @SerializedName("DiscountType")
    private Integer discountType;
    /**
     * A primitive double, so a missing key reads as 0.0 and cannot be told apart from an explicit
     * zero; the same holds for TransferDiscount.
     */
    @Expose
    @SerializedName("OptionDiscount")
    private double optionDiscount;
    @Expose
    @SerializedName("TransferDiscount")
    private double transferDiscount;

    public Integer getComboId() {
        return comboId;
    }

    public void setComboId(Integer comboId) {
        this.comboId = comboId;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public String getComboDescription() {
        return comboDescription;
    }

    public void setComboDescription(String comboDescription) {
        this.comboDescription = comboDescription;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Double getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public void setFinalAdultAmount(Double finalAdultAmount) {
        this.finalAdultAmount = finalAdultAmount;
    }

    public Double getFinalAdultAmountWithoutDiscount() {
        return finalAdultAmountWithoutDiscount;
    }

    public void setFinalAdultAmountWithoutDiscount(Double finalAdultAmountWithoutDiscount) {
        this.finalAdultAmountWithoutDiscount = finalAdultAmountWithoutDiscount;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Integer getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Integer discountType) {
        this.discountType = discountType;
    }

    public double getOptionDiscount() {
        return optionDiscount;
    }

    public void setOptionDiscount(double optionDiscount) {
        this.optionDiscount = optionDiscount;
    }

    public double getTransferDiscount() {
        return transferDiscount;
    }

    public void setTransferDiscount(double transferDiscount) {
        this.transferDiscount = transferDiscount;
    }
}
