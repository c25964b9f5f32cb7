/*
 * Mutable record for one country in a visa country list: an Integer id plus name, image path and
 * description strings, all null until set.
 */
package com.alderio.android.visamodule.visaobject;

/**
 * getter setter for storing data in country object
 */

public class LstVisaCountry {

    /**
     * Integer, not int, so it can be null; unboxing a null id into an int throws
     * NullPointerException.
     */
    private Integer CountryId;
    private String CountryName;
    private String ImagePath;
    private String Description;

    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer countryId) {
        CountryId = countryId;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
