/*
 * Mutable record for one visa entry: identity, country, link, image, rating, plus nested rate and
 * review lists and an optional full description. The two lists start as empty ArrayLists, so their
 * getters return non-null until a setter passes null, while the description object starts null.
 */
package com.alderio.android.visamodule.visaobject;

import java.util.ArrayList;
import java.util.List;

public class LstVisa {

    private Integer VisaId;
    private String VisaType;
    private Integer CountryId;
    /**
     * Typed Object, not String, so callers must cast it or call toString() before using it as
     * text.
     */
    private Object CountryName;
    private String URL;
    private String ImagePath;
    private Integer AverageRating;
    /**
     * Getters return the live list, so adding to the result changes this object's contents;
     * setters replace the list reference itself.
     */
    private List<VisaRate> VisaRates = new ArrayList<VisaRate>();
    private List<VisaReview> VisaReview = new ArrayList<VisaReview>();
    /**
     * Stays null until setVisaAllDescription is called; check it before reading its section lists.
     */
    private VisaAllDescription visaAllDescription;

    public VisaAllDescription getVisaAllDescription() {
        return visaAllDescription;
    }

    public void setVisaAllDescription(VisaAllDescription visaAllDescription) {
        this.visaAllDescription = visaAllDescription;
    }

    public List<VisaRate> getVisaRates() {
        return VisaRates;
    }

    public void setVisaRates(List<VisaRate> visaRates) {
        VisaRates = visaRates;
    }

    public List<VisaReview> getVisaReview() {
        return VisaReview;
    }

    public void setVisaReview(List<VisaReview> visaReview) {
        VisaReview = visaReview;
    }

    public Integer getAverageRating() {
        return AverageRating;
    }

    public void setAverageRating(Integer averageRating) {
        AverageRating = averageRating;
    }

    public Integer getVisaId() {
        return VisaId;
    }

    public void setVisaId(Integer visaId) {
        VisaId = visaId;
    }

    public String getVisaType() {
        return VisaType;
    }

    public void setVisaType(String visaType) {
        VisaType = visaType;
    }

    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer countryId) {
        CountryId = countryId;
    }

    public Object getCountryName() {
        return CountryName;
    }

    public void setCountryName(Object countryName) {
        CountryName = countryName;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

}
