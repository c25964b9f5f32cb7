/*
 * Carries one city entry read by Gson: count, minimum price, name, id, image path, country id and
 * markup. Count, MinPrice and CityId are boxed types, so each is null when its key is missing, and
 * unboxing them then throws NullPointerException.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterPrefferdCity {
    @Expose
    @SerializedName("Count")
    private Integer Count;

    /**
     * MinPrice is read as a Double, so a JSON number such as 120.5 arrives ready for arithmetic,
     * unlike the text prices in Detail.
     */
    @Expose
    @SerializedName("MinPrice")
    private Double MinPrice;

    public Double getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(Double minPrice) {
        MinPrice = minPrice;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer count) {
        Count = count;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public Integer getCityId() {
        return CityId;
    }

    public void setCityId(Integer cityId) {
        CityId = cityId;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    @Expose
    @SerializedName("CityName")
    private String CityName;


    @Expose
    @SerializedName("CityId")
    private Integer CityId;

    @Expose
    @SerializedName("ImagePath")
    private String ImagePath;

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    /**
     * CountryId is a String while CityId is an Integer. Joining cities to other records by either
     * id needs the types matched first.
     */
    @Expose
    @SerializedName("CountryId")
    private String countryId;


    /**
     * Markup is text, so any use in price arithmetic needs parsing first.
     */
    @Expose
    @SerializedName("Markup")
    private String Markup;

    public String getMarkup() {
        return Markup;
    }

    public void setMarkup(String markup) {
        Markup = markup;
    }
}
