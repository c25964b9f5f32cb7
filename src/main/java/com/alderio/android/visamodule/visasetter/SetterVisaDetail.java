/*
 * Holds the full detail of one visa as Gson reads it from a JSON response: identifiers, names and
 * image paths, an average rating, a description object, and lists of processing types,
 * nationalities, living options, restricted countries, arrival countries, reviews and rates. Each
 * list field starts as an empty ArrayList, so a response that omits a list key leaves a usable
 * empty list rather than null. Getters return the stored lists themselves, not copies, and setters
 * keep the caller's list, so changes made through either side show up in the other. Two fields
 * carry no Gson annotations, so whether Gson fills them depends on how its Gson instance is built.
 */
package com.alderio.android.visamodule.visasetter;

import com.alderio.android.visamodule.visaobject.VisaAllDescription;
import com.alderio.android.visamodule.visaobject.VisaRate;
import com.alderio.android.visamodule.visaobject.VisaReview;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class
SetterVisaDetail {

    @SerializedName("Url")
    @Expose
    private String url;
    /**
     * Kept as given; nothing here joins it with the Url or CDNImagePath values.
     */
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;
    @SerializedName("VisaId")
    @Expose
    private Integer visaId;
    @SerializedName("VisatypeName")
    @Expose
    private String visatypeName;
    /**
     * Starts empty so that a missing JSON key yields an empty list; an explicit JSON null, or a
     * null passed to the setter, still leaves it null.
     */
    @SerializedName("VisaProcessingType")
    @Expose
    private List<VisaProcessingType> visaProcessingType = new ArrayList<VisaProcessingType>();
    @SerializedName("NationalityList")
    @Expose
    private List<NationalityList> nationalityList = new ArrayList<NationalityList>();
    @SerializedName("LivingList")
    @Expose
    private List<LivingList> livingList = new ArrayList<LivingList>();
    @SerializedName("RestrictedCountryList")
    @Expose
    private List<RestrictedCountryList> restrictedCountryList = new ArrayList<RestrictedCountryList>();
    /**
     * VisaReview and VisaRate come from the visaobject package, and Gson reads each array element
     * into them by their own field mappings.
     */
    @SerializedName("VisaReview")
    @Expose
    private List<VisaReview> visaReview = new ArrayList<VisaReview>();
    @SerializedName("VisaRates")
    @Expose
    private List<VisaRate> visaRates = new ArrayList<VisaRate>();
    /**
     * Whole-number rating; a fractional value such as 4.5 in the JSON makes Gson's parse fail
     * rather than round.
     */
    @SerializedName("AverageRating")
    @Expose
    private Integer averageRating;
    /**
     * This JSON key starts lower-case, unlike the other keys here, and Gson matches keys
     * case-sensitively, so it must arrive spelled exactly this way.
     */
    @SerializedName("visaAllDescription")
    @Expose
    private VisaAllDescription visaAllDescription;
    private String CDNImagePath;
    /**
     * Same as CDNImagePath: unannotated, so it is filled through setVisaName or by a default Gson
     * reading a VisaName key.
     */
    private String VisaName;
    /**
     * Filled from the ArrivalCountryList array, with each element read as an ArrivalCountryList
     * holding a string id and name.
     */
    @SerializedName("ArrivalCountryList")
    @Expose
    private List<ArrivalCountryList> arrivalCountryList = new ArrayList<ArrivalCountryList>();

    public String getVisaName() {
        return VisaName;
    }

    public void setVisaName(String visaName) {
        VisaName = visaName;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public List<ArrivalCountryList> getArrivalCountryList() {
        return arrivalCountryList;
    }

    /**
     * Keeps the caller's list reference rather than copying it, and accepts null, which replaces
     * the empty default.
     */
    public void setArrivalCountryList(List<ArrivalCountryList> arrivalCountryList) {
        this.arrivalCountryList = arrivalCountryList;
    }

    /**
     * @return The visaProcessingType
     */
    public List<VisaProcessingType> getVisaProcessingType() {
        return visaProcessingType;
    }

    /**
     * @param visaProcessingType The VisaProcessingType
     */
    public void setVisaProcessingType(List<VisaProcessingType> visaProcessingType) {
        this.visaProcessingType = visaProcessingType;
    }

    /**
     * @return The nationalityList
     */
    public List<NationalityList> getNationalityList() {
        return nationalityList;
    }

    /**
     * @param nationalityList The NationalityList
     */
    public void setNationalityList(List<NationalityList> nationalityList) {
        this.nationalityList = nationalityList;
    }

    /**
     * @return The livingList
     */
    public List<LivingList> getLivingList() {
        return livingList;
    }

    /**
     * @param livingList The LivingList
     */
    public void setLivingList(List<LivingList> livingList) {
        this.livingList = livingList;
    }

    /**
     * @return The restrictedCountryList
     */
    public List<RestrictedCountryList> getRestrictedCountryList() {
        return restrictedCountryList;
    }

    /**
     * @param restrictedCountryList The RestrictedCountryList
     */
    public void setRestrictedCountryList(List<RestrictedCountryList> restrictedCountryList) {
        this.restrictedCountryList = restrictedCountryList;
    }

    /**
     * @return The visaReview
     */
    public List<VisaReview> getVisaReview() {
        return visaReview;
    }

    /**
     * @param visaReview The VisaReview
     */
    public void setVisaReview(List<VisaReview> visaReview) {
        this.visaReview = visaReview;
    }

    /**
     * @return The visaRates
     */
    public List<VisaRate> getVisaRates() {
        return visaRates;
    }

    /**
     * @param visaRates The VisaRates
     */
    public void setVisaRates(List<VisaRate> visaRates) {
        this.visaRates = visaRates;
    }

    /**
     * @return The visaAllDescription
     */
    public VisaAllDescription getVisaAllDescription() {
        return visaAllDescription;
    }

    /**
     * @param visaAllDescription The visaAllDescription
     */
    public void setVisaAllDescription(VisaAllDescription visaAllDescription) {
        this.visaAllDescription = visaAllDescription;
    }

    /**
     * @return The averageRating
     */
    public Integer getAverageRating() {
        return averageRating;
    }

    /**
     * @param averageRating The AverageRating
     */
    public void setAverageRating(Integer averageRating) {
        this.averageRating = averageRating;
    }

    /**
     * @return The imagePath
     */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * @param imagePath The ImagePath
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * @return The Url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url The Url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return The countryName
     */
    public String getCountryName() {
        return countryName;
    }

    /**
     * @param countryName The CountryName
     */
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * @return The countryId
     */
    public Integer getCountryId() {
        return countryId;
    }

    /**
     * @param countryId The CountryId
     */
    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    /**
     * @return The visaId
     */
    public Integer getVisaId() {
        return visaId;
    }

    /**
     * @param visaId The VisaId
     */
    public void setVisaId(Integer visaId) {
        this.visaId = visaId;
    }

    /**
     * @return The visatypeName
     */
    public String getVisatypeName() {
        return visatypeName;
    }

    /**
     * @param visatypeName The VisatypeName
     */
    public void setVisatypeName(String visatypeName) {
        this.visatypeName = visatypeName;
    }

    public String getCDNImagePath() {
        return CDNImagePath;
    }

    public void setCDNImagePath(String CDNImagePath) {
        this.CDNImagePath = CDNImagePath;
    }
}
