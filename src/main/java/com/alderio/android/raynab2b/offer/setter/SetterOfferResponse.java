/*
 * Data holder for one offer record, filled by Gson in ParserOffer from a JSON object whose keys
 * match these field names, and read back through plain getters; the setters only assign. Every
 * field is a String, so values that look numeric, such as prices and discount amounts, arrive as
 * text, and a key absent from the JSON leaves its field null.
 */
package com.alderio.android.raynab2b.offer.setter;

public class SetterOfferResponse {

    /**
     * Gson binds each field by its exact name and case, so renaming a field here changes which
     * JSON key fills it; for example CityID and CountryId use different capitalisation, and each
     * must match the incoming key as written.
     */
    private String ServiceTypeName;

    private String Discount;

    private String HotelName;

    private String StarCategory;

    private String Per;

    /**
     * Both prices are text, so code that compares them or computes a saving must parse them first
     * and handle null or non-numeric values.
     */
    private String BeforeDiscountPrice;

    private String AfterDiscountPrice;

    /**
     * Dates stay as the raw strings received, with no parsing or format check here.
     */
    private String FromDate;

    private String ToDate;

    private String Address;

    private String City;

    private String Description;

    /**
     * Url and Producturl are separate fields, and so are ImagePath and ProductImagePath; each is
     * filled only from its own key.
     */
    private String Url;

    private String Producturl;

    private String ImagePath;

    private String OfferText;

    private String ProductName;

    private String Saveoffer;

    private String ServiceTitle;

    private String DiscountName;

    private String Duration;

    /**
     * Held as text like Discount, and this class keeps no link between the two.
     */
    private String DisAmount;

    /**
     * A second city-related field beside City; the two are set independently and never compared
     * here.
     */
    private String CityID;

    private String CountryId;

    private String RaynaId;

    private String ServiceType;

    private String BannerTypeName;

    private String OfferValidity;

    private String ProductImagePath;

    /**
     * Getters return the stored reference or null, with no defaults substituted.
     */
    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDiscountName() {
        return DiscountName;
    }

    public void setDiscountName(String discountName) {
        DiscountName = discountName;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getOfferText() {
        return OfferText;
    }

    public void setOfferText(String offerText) {
        OfferText = offerText;
    }

    public String getOfferValidity() {
        return OfferValidity;
    }

    public void setOfferValidity(String offerValidity) {
        OfferValidity = offerValidity;
    }

    public String getPer() {
        return Per;
    }

    public void setPer(String per) {
        Per = per;
    }

    public String getProducturl() {
        return Producturl;
    }

    public void setProducturl(String producturl) {
        Producturl = producturl;
    }

    public String getStarCategory() {
        return StarCategory;
    }

    public void setStarCategory(String starCategory) {
        StarCategory = starCategory;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getAfterDiscountPrice() {
        return AfterDiscountPrice;
    }

    public void setAfterDiscountPrice(String afterDiscountPrice) {
        AfterDiscountPrice = afterDiscountPrice;
    }

    public String getBeforeDiscountPrice() {
        return BeforeDiscountPrice;
    }

    public void setBeforeDiscountPrice(String beforeDiscountPrice) {
        BeforeDiscountPrice = beforeDiscountPrice;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getSaveoffer() {
        return Saveoffer;
    }

    public void setSaveoffer(String saveoffer) {
        Saveoffer = saveoffer;
    }

    public String getServiceTitle() {
        return ServiceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        ServiceTitle = serviceTitle;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getDisAmount() {
        return DisAmount;
    }

    public void setDisAmount(String disAmount) {
        DisAmount = disAmount;
    }

    /**
     * Differs from getCountryId in capitalisation, following the field names.
     */
    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getRaynaId() {
        return RaynaId;
    }

    public void setRaynaId(String raynaId) {
        RaynaId = raynaId;
    }

    /**
     * Sits beside ServiceTypeName; each has its own key, and nothing here keeps them consistent.
     */
    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getBannerTypeName() {
        return BannerTypeName;
    }

    public void setBannerTypeName(String bannerTypeName) {
        BannerTypeName = bannerTypeName;
    }

    public String getServiceTypeName() {
        return ServiceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        ServiceTypeName = serviceTypeName;
    }

    /**
     * Returns the value from the ProductImagePath key, not from ImagePath.
     */
    public String getProductImagePath() {
        return ProductImagePath;
    }

    public void setProductImagePath(String productImagePath) {
        ProductImagePath = productImagePath;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }
}
