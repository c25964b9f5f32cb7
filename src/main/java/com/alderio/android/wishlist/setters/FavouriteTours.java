/*
 * Gson model of one tour or combo in the wish list, with a getter and a setter for each JSON
 * field. Every id is a boxed Integer, so a missing key leaves null. Unboxing such a null into an
 * int throws.
 */
package com.alderio.android.wishlist.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one tour or combo in the wish list. Id is the wish-list entry, FavoriteId the tour
 * or combo.
 */
public class FavouriteTours {

    /**
     * Id of the wish-list entry, distinct from the tour or combo id in FavoriteId.
     */
    @Expose
    @SerializedName("Id")
    private Integer id;
    /**
     * Id of the tour or combo the entry refers to.
     */
    @Expose
    @SerializedName("FavoriteId")
    private Integer favoriteId;
    /**
     * Boxed city id; null when the reply omits it.
     */
    @Expose
    @SerializedName("CityId")
    private Integer cityId;
    @Expose
    @SerializedName("TourName")
    private String tourName;
    /**
     * The tour's image path, stored as the reply sends it.
     */
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;
    /**
     * Supplier name, the one field not shared with the hotel model.
     */
    @Expose
    @SerializedName("SupplierName")
    private String supplierName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(Integer favoriteId) {
        this.favoriteId = favoriteId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
