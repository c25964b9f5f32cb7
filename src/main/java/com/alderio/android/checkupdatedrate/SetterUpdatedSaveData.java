/*
 * Gson-mapped bundle of shopping cart lists, per-item rate details and price totals. It only
 * stores values and computes none of them.
 */
package com.alderio.android.checkupdatedrate;

import com.alderio.android.shoppingcart.setters.LstShoppingCart;
import com.alderio.android.shoppingcart.setters.ObjectUpdatedRatesDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class SetterUpdatedSaveData implements Serializable {
    /**
     * Shopping cart items and hotel items use the same LstShoppingCart type but are kept in two
     * separate lists.
     */
    @SerializedName("ListShoppingCart")
    @Expose
    private ArrayList<LstShoppingCart> listShoppingCart;
    @SerializedName("ListShoppingCartHotel")
    @Expose
    private ArrayList<LstShoppingCart> listShoppingCartHotel;
    /**
     * Rate details reuse ObjectUpdatedRatesDetail from the shopping cart setters.
     */
    @SerializedName("RatesDetails")
    @Expose
    private ArrayList<ObjectUpdatedRatesDetail> ratesDetails;
    /**
     * The totals are primitive doubles, so a missing key reads as 0.0 and cannot be told apart
     * from a real zero.
     */
    @SerializedName("TotalHotelPrice")
    @Expose
    private double totalHotelPrice;
    @SerializedName("TotalTourPrice")
    @Expose
    private double totalTourPrice;
    @SerializedName("TotalVisaPrice")
    @Expose
    private double totalVisaPrice;
    /**
     * Updatedtotal is stored on its own. Nothing here keeps it equal to the hotel, tour and visa
     * totals; for example, 100.0 + 50.0 + 0.0 need not give 150.0 in this field.
     */
    @SerializedName("Updatedtotal")
    @Expose
    private double updatedtotal;

    /**
     * Getters return the stored ArrayList itself, so changes made through them change this object.
     */
    public ArrayList<LstShoppingCart> getListShoppingCart() {
        return listShoppingCart;
    }

    public void setListShoppingCart(ArrayList<LstShoppingCart> listShoppingCart) {
        this.listShoppingCart = listShoppingCart;
    }

    public ArrayList<LstShoppingCart> getListShoppingCartHotel() {
        return listShoppingCartHotel;
    }

    public void setListShoppingCartHotel(ArrayList<LstShoppingCart> listShoppingCartHotel) {
        this.listShoppingCartHotel = listShoppingCartHotel;
    }

    public ArrayList<ObjectUpdatedRatesDetail> getRatesDetails() {
        return ratesDetails;
    }

    public void setRatesDetails(ArrayList<ObjectUpdatedRatesDetail> ratesDetails) {
        this.ratesDetails = ratesDetails;
    }

    public double getTotalHotelPrice() {
        return totalHotelPrice;
    }

    public void setTotalHotelPrice(double totalHotelPrice) {
        this.totalHotelPrice = totalHotelPrice;
    }

    public double getTotalTourPrice() {
        return totalTourPrice;
    }

    public void setTotalTourPrice(double totalTourPrice) {
        this.totalTourPrice = totalTourPrice;
    }

    public double getTotalVisaPrice() {
        return totalVisaPrice;
    }

    public void setTotalVisaPrice(double totalVisaPrice) {
        this.totalVisaPrice = totalVisaPrice;
    }

    public double getUpdatedtotal() {
        return updatedtotal;
    }

    public void setUpdatedtotal(double updatedtotal) {
        this.updatedtotal = updatedtotal;
    }

}
