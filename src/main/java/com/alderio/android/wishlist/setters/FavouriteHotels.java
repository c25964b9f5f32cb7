/*
 * Gson model of one hotel in the wish list, with a getter and a setter for each JSON field. All
 * ids are boxed Integers, so a missing key leaves null. Unboxing such a null into an int throws.
 */
package com.alderio.android.wishlist.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one hotel in the wish list. Id is the wish-list entry, FavoriteId the hotel.
 */
public class FavouriteHotels {

    /**
     * Id of the wish-list entry itself, not of the hotel.
     */
    @Expose
    @SerializedName("Id")
    private Integer id;
    /**
     * Id of the hotel the entry points to.
     */
    @Expose
    @SerializedName("FavoriteId")
    private Integer favoriteId;
    /**
     * Boxed city id; null when absent.
     */
    @Expose
    @SerializedName("CityId")
    private Integer cityId;
    @Expose
    @SerializedName("HotelName")
    private String hotelName;
    /**
     * The hotel's image path, kept exactly as the reply sends it.
     */
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;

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

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
