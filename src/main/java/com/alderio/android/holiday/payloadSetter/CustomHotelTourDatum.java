/*
 * Holds one hotel choice in a package booking as a plain bean: the city, hotel, room, meal, unit
 * count and price fields, plus the tours attached to that hotel. Only hotelId, noofUnit, roomType,
 * mealType and BoardTypeId carry @Expose with explicit JSON keys. A Gson instance set to exclude
 * unannotated fields therefore writes and reads just those five, while default Gson uses every
 * field under its Java name. Instances sit in the list held by CustomHotelTourSelection, and each
 * one owns its own list of LstTour entries.
 */
package com.alderio.android.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class CustomHotelTourDatum {
    /**
     * The status and six price fields have package access, so classes in this package can read or
     * write them without the accessors. Every price is kept as text, so callers must parse it
     * before any arithmetic.
     */
    String status;
    String CompanyBuyingPrice;
    String CompanySellingPrice;
    String AgentBuyingPrice;
    String AgentSellingPrice;
    String SubAgentBuyingPice;
    String SubAgentSellingPrice;
    private String CityName;
    private String HotelName;
    /**
     * Rating is a boxed Float, so a missing rating stays null, and unboxing it into a float throws
     * NullPointerException.
     */
    private Float Rating;
    private String RoomTypeId;
    private String MealId;
    private String HotelMapId;
    private String Price;
    private String ExtraBedPrice;
    private String IsExtraBed;
    /**
     * The tour list starts empty, so getLstTour returns a non-null list until setLstTour is given
     * null. The getter returns this same list rather than a copy, so tours added through it change
     * this datum.
     */
    private List<LstTour> lstTour = new ArrayList<>();

    /**
     * The JSON key differs in case from the field name, so renaming the field leaves the wire
     * format alone, but editing the annotation changes it.
     */
    @Expose
    @SerializedName("HotelId")
    private String hotelId;

    @Expose
    @SerializedName("NoofUnit")
    private String noofUnit;

    @Expose
    @SerializedName("RoomType")
    private String roomType;

    @Expose
    @SerializedName("MealType")
    private String mealType;

    /**
     * The JSON key for this field is "BoardTypeId". Changing either name changes
     * what the receiver sees.
     */
    @Expose
    @SerializedName("BoardTypeId")
    private String BoardTypeId;


    public String getBoardTypeId() {
        return BoardTypeId;
    }

    public void setBoardTypeId(String boardTypeId) {
        this.BoardTypeId = boardTypeId;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompanyBuyingPrice() {
        return CompanyBuyingPrice;
    }

    public void setCompanyBuyingPrice(String companyBuyingPrice) {
        CompanyBuyingPrice = companyBuyingPrice;
    }

    public String getCompanySellingPrice() {
        return CompanySellingPrice;
    }

    public void setCompanySellingPrice(String companySellingPrice) {
        CompanySellingPrice = companySellingPrice;
    }

    public String getAgentBuyingPrice() {
        return AgentBuyingPrice;
    }

    public void setAgentBuyingPrice(String agentBuyingPrice) {
        AgentBuyingPrice = agentBuyingPrice;
    }

    public String getAgentSellingPrice() {
        return AgentSellingPrice;
    }

    public void setAgentSellingPrice(String agentSellingPrice) {
        AgentSellingPrice = agentSellingPrice;
    }

    public String getSubAgentBuyingPice() {
        return SubAgentBuyingPice;
    }

    public void setSubAgentBuyingPice(String subAgentBuyingPice) {
        SubAgentBuyingPice = subAgentBuyingPice;
    }

    public String getSubAgentSellingPrice() {
        return SubAgentSellingPrice;
    }

    public void setSubAgentSellingPrice(String subAgentSellingPrice) {
        SubAgentSellingPrice = subAgentSellingPrice;
    }

    public Float getRating() {
        return Rating;
    }

    public void setRating(Float rating) {
        Rating = rating;
    }

    public String getRoomTypeId() {
        return RoomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.RoomTypeId = roomTypeId;
    }

    public String getMealId() {
        return MealId;
    }

    public void setMealId(String mealId) {
        this.MealId = mealId;
    }

    public String getHotelMapId() {
        return HotelMapId;
    }

    public void setHotelMapId(String hotelMapId) {
        this.HotelMapId = hotelMapId;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        this.Price = price;
    }

    public String getExtraBedPrice() {
        return ExtraBedPrice;
    }

    public void setExtraBedPrice(String extraBedPrice) {
        this.ExtraBedPrice = extraBedPrice;
    }

    public String getIsExtraBed() {
        return IsExtraBed;
    }

    public void setIsExtraBed(String isExtraBed) {
        this.IsExtraBed = isExtraBed;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        this.HotelName = hotelName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getNoofUnit() {
        return noofUnit;
    }

    public void setNoofUnit(String noofUnit) {
        this.noofUnit = noofUnit;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public List<LstTour> getLstTour() {
        return lstTour;
    }

    /**
     * Replaces the list reference outright, and passing null makes getLstTour return null.
     */
    public void setLstTour(List<LstTour> lstTour) {
        this.lstTour = lstTour;
    }

}
