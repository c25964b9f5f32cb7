/*
 * Maps one hotel entry onto fields through Gson, with its nested image records held as a list of
 * LstHotelImage. Most members are plain accessors. getLatitude and getLongitute, however, clean up
 * the coordinate text on read and write the cleaned value back into the field. Several fields have
 * a getter but no setter. Price fields mix Double and Integer types, and some have 0.0 defaults,
 * which decides what a missing key yields.
 */
package com.alderio.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LstHotelDetail {
    @Expose
    @SerializedName("HotelName")
    private String hotelName;

    @Expose
    @SerializedName("OwnsystemHotelId")
    private String ownsystemHotelId;

    /**
     * Returns "0.0" if the field is null, empty, a single space or contains a comma, and also
     * writes "0.0" into the field; any other text is returned unchanged. So "25,20" gives "0.0"
     * while "25.20" comes back as is. After one replacement, later calls and any serialization see
     * "0.0". Other blank text, such as two spaces, passes through untouched.
     */
    public String getLatitude() {
        // The null test must come first, because the equals and contains calls below would throw
        // NullPointerException on null.
        if (latitude == null) {
            return latitude = "0.0";
        }

        if (latitude.equals("")) {
            return latitude = "0.0";
        }
        // A comma anywhere rejects the value, so text that uses a comma as the decimal separator
        // is replaced, not converted.
        if (latitude.contains(",")) {
            return latitude = "0.0";
        }

        if (latitude.equals(" ")) {
            return latitude = "0.0";
        }
        return latitude;
    }

    @Expose
    @SerializedName("latitude")
    private String latitude;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Expose
    @SerializedName("Location")
    private String location;

    /**
     * The key is lowercase "longitute", like "latitude" above and unlike the capitalized keys
     * elsewhere. The annotation must keep this exact spelling to match.
     */
    @Expose
    @SerializedName("longitute")
    private String longitute;

    @Expose
    @SerializedName("XMLCountry")
    private String xMLCountry;

    @Expose
    @SerializedName("XMLCity")
    private String xMLCity;

    public String getxMLCountry() {
        return xMLCountry;
    }

    public void setxMLCountry(String xMLCountry) {
        this.xMLCountry = xMLCountry;
    }

    public void setxMLCity(String xMLCity) {
        this.xMLCity = xMLCity;
    }

    /**
     * Returns the boxed Boolean, which is null when the key was absent, so unboxing it straight
     * into a condition would throw.
     */
    public Boolean getRefundable() {
        return IsRefundable;
    }

    public String getAvailToken() {
        return AvailToken;
    }

    public void setAvailToken(String availToken) {
        AvailToken = availToken;
    }

    public void setRefundable(Boolean refundable) {
        IsRefundable = refundable;
    }

    @Expose
    @SerializedName("IsRefundable")
    private Boolean IsRefundable;

    @Expose
    @SerializedName("AvailToken")
    private String AvailToken;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    @Expose
    @SerializedName("CityId")
    private String cityId;
    @Expose
    @SerializedName("CountryId")
    private String countryId;

    /**
     * Applies the same cleanup as getLatitude and also writes "0.0" back into the field. The
     * checks run in a different order, but the null test still comes first, so the outcome is the
     * same.
     */
    public String getLongitute() {

        if (longitute == null) {
            return longitute = "0.0";
        }
        if (longitute.equals(" ")) {
            return longitute = "0.0";
        }
        if (longitute.equals("")) {
            return longitute = "0.0";
        }
        if (longitute.contains(",")) {
            return longitute = "0.0";
        }

        return longitute;

    }

    /**
     * This field has no setter, and neither do officeID, mealName, offerText, EchoToken, SessionId
     * or finalSellingPrice. They are filled only by reflective deserialization such as Gson's.
     */
    public String getxMLHotelCode() {
        return xMLHotelCode;
    }

    @Expose
    @SerializedName("XMLHotelCode")
    private String xMLHotelCode;

    public Double getCompanyBuyingPrice() {
        return companyBuyingPrice;
    }

    public void setCompanyBuyingPrice(Double companyBuyingPrice) {
        this.companyBuyingPrice = companyBuyingPrice;
    }

    public Double getCompanySellingPrice() {
        return companySellingPrice;
    }

    public void setCompanySellingPrice(Double companySellingPrice) {
        this.companySellingPrice = companySellingPrice;
    }

    public Double getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public void setAgentBuyingPrice(Double agentBuyingPrice) {
        this.agentBuyingPrice = agentBuyingPrice;
    }

    /**
     * The 0.0 initializers run in the implicit no-arg constructor, which Gson uses, so a missing
     * key leaves 0.0. An explicit JSON null still overwrites the field with null, so callers that
     * unbox these getters must allow for null.
     */
    @Expose
    @SerializedName("CompanyBuyingPrice")
    private Double companyBuyingPrice = 0.0;

    @Expose
    @SerializedName("CompanySellingPrice")
    private Double companySellingPrice = 0.0;

    @Expose
    @SerializedName("AgentBuyingPrice")
    private Double agentBuyingPrice = 0.0;
    @Expose
    @SerializedName("SubAgentBuyingPice")
    private Double subAgentBuyingPice = 0.0;

    public Double getSubAgentBuyingPice() {
        return subAgentBuyingPice;
    }

    public void setSubAgentBuyingPice(Double subAgentBuyingPice) {
        this.subAgentBuyingPice = subAgentBuyingPice;
    }

    @Expose
    @SerializedName("RaynaId")
    private String raynaId;

    public String getRaynaId() {
        return raynaId;
    }

    public void setRaynaId(String raynaId) {
        this.raynaId = raynaId;
    }

    @Expose
    @SerializedName("Rating")
    private Integer rating;
    @Expose
    @SerializedName("Address")
    private String address;
    @Expose
    @SerializedName("Favorite")
    private Integer Favorite;

    @Expose
    @SerializedName("HotelFrontImage")
    private String hotelFrontImage;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @Expose
    @SerializedName("SupplierName")
    private String supplierName;
    @Expose
    @SerializedName("FinalSellingPrice")
    private Double finalSellingPrice = 0.0;

    public String getXmlHotelCity() {
        return xmlHotelCity;
    }

    public void setXmlHotelCity(String xmlHotelCity) {
        this.xmlHotelCity = xmlHotelCity;
    }

    @Expose
    @SerializedName("XmlHotelCity")
    private String xmlHotelCity;

    public Double getFinalSellingPrice() {
        return finalSellingPrice;
    }

    public Double getBeforeDiscountPrice() {
        return beforeDiscountPrice;
    }

    public void setBeforeDiscountPrice(Double beforeDiscountPrice) {
        this.beforeDiscountPrice = beforeDiscountPrice;
    }

    @Expose
    @SerializedName("Description")
    private String description;

    public String getOfferText() {
        return offerText;
    }

    @Expose
    @SerializedName("OfferText")
    private String offerText;

    /**
     * Defaults to 0.0 like the other Double prices. It is independent of finalSellingPrice;
     * nothing here computes a discount from the two.
     */
    @Expose
    @SerializedName("BeforeDiscountPrice")
    private Double beforeDiscountPrice=0.0;

    @Expose
    @SerializedName("Reviews")
    private Integer reviews;

    public String getOfficeID() {
        return officeID;
    }

    @Expose
    @SerializedName("OfficeID")
    private String officeID;

    public String getMappingId() {
        return MappingId;
    }

    public void setMappingId(String mappingId) {
        MappingId = mappingId;
    }

    public int getContractID() {
        return ContractID;
    }

    public void setContractID(int contractID) {
        ContractID = contractID;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    public String getEchoToken() {
        return EchoToken;
    }

    public String getSessionId() {
        return SessionId;
    }

    @Expose
    @SerializedName("MappingId")
    private String MappingId;

    @Expose
    @SerializedName("ContractName")
    private String contractName;


    /**
     * A primitive int, so a missing key or a JSON null leaves 0, because Gson never assigns null
     * to a primitive field. As a result, 0 cannot be told apart from a missing value.
     */
    @Expose
    @SerializedName("ContractID")
    private int ContractID;

    public String getMealName() {
        return mealName;
    }

    @Expose
    @SerializedName("MealName")
    private String mealName;

    @Expose
    @SerializedName("BookingStatus")
    private String BookingStatus;

    @Expose
    @SerializedName("EchoToken")
    private String EchoToken;

    @Expose
    @SerializedName("SessionId")
    private String SessionId;

    /**
     * Null, not an empty list, when the key is absent. Gson builds each element as an
     * LstHotelImage.
     */
    @Expose
    @SerializedName("lstHotelImages")
    private List<LstHotelImage> lstHotelImages;

    /**
     * A boxed Integer, unlike the Double prices around it. It stays null when the key is absent,
     * and a fractional JSON number such as 12.5 makes Gson's parse fail.
     */
    @Expose
    @SerializedName("AgentSellingPrice")
    private Integer agentSellingPrice;

    public Integer getAgentSellingPrice() {
        return agentSellingPrice;
    }

    public void setAgentSellingPrice(Integer agentSellingPrice) {
        this.agentSellingPrice = agentSellingPrice;
    }

    @Expose
    @SerializedName("ReviewCount")
    private Integer reviewCount;


    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public Integer getReviews() {
        return reviews;
    }

    public void setReviews(Integer reviews) {
        this.reviews = reviews;
    }

    public Integer getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(Integer reviewCount) {
        this.reviewCount = reviewCount;
    }

    public Integer getFavorite() {
        return Favorite;
    }

    public void setFavorite(Integer favorite) {
        Favorite = favorite;
    }

    /**
     * Returns the held list itself, so changes made through it alter this object's images.
     */
    public List<LstHotelImage> getLstHotelImages() {
        return lstHotelImages;
    }

    public void setLstHotelImages(List<LstHotelImage> lstHotelImages) {
        this.lstHotelImages = lstHotelImages;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }


    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHotelFrontImage() {
        return hotelFrontImage;
    }

    public void setHotelFrontImage(String hotelFrontImage) {
        this.hotelFrontImage = hotelFrontImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
