/*
 * Represents one tour that can be placed on a package day, as Gson parses it from JSON. It holds
 * identifiers, the day the tour sits on, transfer details, final per-person amounts, buying and
 * selling prices for company, agent and sub-agent, and three separately keyed lists of
 * XmlHotelOptionDetail. The xmlHotelOptionDetailitem field holds one more option of that type
 * apart from the lists. Identifiers mix boxed and primitive types, so some read as null and others
 * as 0 when their key is absent.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A tour that can go into a package day, with its prices and rate options.
 */
public class XmlHotelTourDetail {

    /**
     * tourId is a boxed Integer and can be null. cityTourID and tourTimeOptionId are ints that
     * read as 0 when missing, so for those two a 0 cannot be told apart from an absent value.
     */
    @SerializedName("TourId")
    @Expose
    private Integer tourId;

    @SerializedName("CityTourID")
    @Expose
    private int cityTourID;

    @SerializedName("TourName")
    @Expose
    private String tourName;

    @SerializedName("TourOptionName")
    @Expose
    private String tourOptionName;

    @SerializedName("TourTimeOptionId")
    @Expose
    private int tourTimeOptionId;

    /**
     * The JSON key MainImage differs from the field name imagePath, and this annotation is the
     * only thing that links them.
     */
    @SerializedName("MainImage")
    @Expose
    private String imagePath;

    /**
     * Day is text while uniqueDayId is an int, and nothing here ties the two together or checks
     * that they agree.
     */
    @SerializedName("Day")
    @Expose
    private String day;

    @SerializedName("UniqueDayId")
    @Expose
    private int uniqueDayId;

    @SerializedName("TransferId")
    @Expose
    private String transferId;

    @SerializedName("TransferName")
    @Expose
    private String transferName;

    @SerializedName("TransferType")
    @Expose
    private String transferType;

    /**
     * These are primitive doubles, so a missing key gives 0.0, which callers cannot tell apart
     * from a real zero amount.
     */
    @SerializedName("FinalAdultAmount")
    @Expose
    private double finalAdultAmount;

    @SerializedName("FinalChildAmount")
    @Expose
    private double finalChildAmount;

    /**
     * TotalPrice is text, unlike the double amounts above, so it must be parsed before it can be
     * added to them.
     */
    @SerializedName("TotalPrice")
    @Expose
    private String totalPrice;

    /**
     * There are six boxed Double price fields, and each is null if the response omits it. Unboxing
     * one in arithmetic, such as companySellingPrice minus companyBuyingPrice, throws
     * NullPointerException when either value is null.
     */
    @SerializedName("CompanyBuyingPrice")
    @Expose
    private Double companyBuyingPrice;

    @SerializedName("CompanySellingPrice")
    @Expose
    private Double companySellingPrice;

    @SerializedName("AgentBuyingPrice")
    @Expose
    private Double agentBuyingPrice;

    @SerializedName("AgentSellingPrice")
    @Expose
    private Double agentSellingPrice;

    /**
     * The key SubAgentBuyingPice is matched literally, so its string must stay exactly as written
     * for this value to be read.
     */
    @SerializedName("SubAgentBuyingPice")
    @Expose
    private Double subAgentBuyingPice;

    @SerializedName("SubAgentSellingPrice")
    @Expose
    private Double subAgentSellingPrice;

    /**
     * The three option lists start empty, so a new object, or one parsed from JSON that lacks the
     * key, gives an empty list rather than null. A setter called with null still stores null. The
     * getters hand out the live list, so changes made by callers alter this object.
     */
    @SerializedName("SharingoptionDetailList")
    @Expose
    private List<XmlHotelOptionDetail> sharingoptionDetailList = new ArrayList<>();

    @SerializedName("PrivateoptionDetailList")
    @Expose
    private List<XmlHotelOptionDetail> privateoptionDetailList = new ArrayList<>();

    @SerializedName("WithoutoptionDetailList")
    @Expose
    private List<XmlHotelOptionDetail> withoutoptionDetailList = new ArrayList<>();

    /**
     * A single option held apart from the three lists. It is null unless set or received, and
     * nothing here keeps it in step with the contents of the lists.
     */
    @SerializedName("XmlHotelOptionDetailitem")
    @Expose
    private XmlHotelOptionDetail xmlHotelOptionDetailitem;

    /**
     * The key TourConncatName is matched exactly as spelled.
     */
    @SerializedName("TourConncatName")
    @Expose
    private String tourConncatName;

    public Integer getTourId() {
        return tourId;
    }

    public void setTourId(Integer tourId) {
        this.tourId = tourId;
    }

    public int getCityTourID() {
        return cityTourID;
    }

    public void setCityTourID(int cityTourID) {
        this.cityTourID = cityTourID;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getTourOptionName() {
        return tourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        this.tourOptionName = tourOptionName;
    }

    public int getTourTimeOptionId() {
        return tourTimeOptionId;
    }

    public void setTourTimeOptionId(int tourTimeOptionId) {
        this.tourTimeOptionId = tourTimeOptionId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getUniqueDayId() {
        return uniqueDayId;
    }

    public void setUniqueDayId(int uniqueDayId) {
        this.uniqueDayId = uniqueDayId;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public double getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public void setFinalAdultAmount(double finalAdultAmount) {
        this.finalAdultAmount = finalAdultAmount;
    }

    public double getFinalChildAmount() {
        return finalChildAmount;
    }

    public void setFinalChildAmount(double finalChildAmount) {
        this.finalChildAmount = finalChildAmount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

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

    public Double getAgentSellingPrice() {
        return agentSellingPrice;
    }

    public void setAgentSellingPrice(Double agentSellingPrice) {
        this.agentSellingPrice = agentSellingPrice;
    }

    public Double getSubAgentBuyingPice() {
        return subAgentBuyingPice;
    }

    public void setSubAgentBuyingPice(Double subAgentBuyingPice) {
        this.subAgentBuyingPice = subAgentBuyingPice;
    }

    public Double getSubAgentSellingPrice() {
        return subAgentSellingPrice;
    }

    public void setSubAgentSellingPrice(Double subAgentSellingPrice) {
        this.subAgentSellingPrice = subAgentSellingPrice;
    }

    public List<XmlHotelOptionDetail> getSharingoptionDetailList() {
        return sharingoptionDetailList;
    }

    public void setSharingoptionDetailList(List<XmlHotelOptionDetail> sharingoptionDetailList) {
        this.sharingoptionDetailList = sharingoptionDetailList;
    }

    public List<XmlHotelOptionDetail> getPrivateoptionDetailList() {
        return privateoptionDetailList;
    }

    public void setPrivateoptionDetailList(List<XmlHotelOptionDetail> privateoptionDetailList) {
        this.privateoptionDetailList = privateoptionDetailList;
    }

    public List<XmlHotelOptionDetail> getWithoutoptionDetailList() {
        return withoutoptionDetailList;
    }

    public void setWithoutoptionDetailList(List<XmlHotelOptionDetail> withoutoptionDetailList) {
        this.withoutoptionDetailList = withoutoptionDetailList;
    }

    public XmlHotelOptionDetail getXmlHotelOptionDetailitem() {
        return xmlHotelOptionDetailitem;
    }

    public void setXmlHotelOptionDetailitem(XmlHotelOptionDetail xmlHotelOptionDetailitem) {
        this.xmlHotelOptionDetailitem = xmlHotelOptionDetailitem;
    }

    public String getTourConncatName() {
        return tourConncatName;
    }

    public void setTourConncatName(String tourConncatName) {
        this.tourConncatName = tourConncatName;
    }
}
