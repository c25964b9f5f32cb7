/*
 * Holds one cart line as Gson reads it: forty-eight fields, each bound by @SerializedName to a
 * JSON key, with getters and setters that only read or replace their own field. Seven fields are
 * boxed Integers, twelve are boxed Doubles, twenty-eight are Strings and one is an ArrayList, so
 * an absent key leaves null rather than zero. No value is derived from another inside the class.
 * Totals, base values and rates are set independently, and nothing keeps them consistent.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ShoppingCartHotelObject implements Serializable {
    /**
     * Boxed, so unboxing a null into an int throws NullPointerException. Two Integer ids compared
     * with == match by reference, which is only reliable between -128 and 127, so use equals.
     */
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    @SerializedName("NoOfAdults")
    @Expose
    private Integer noOfAdults;
    @SerializedName("NoOfChild")
    @Expose
    private Integer noOfChild;
    @SerializedName("A")
    @Expose
    private Integer a;
    @SerializedName("C")
    @Expose
    private Integer c;
    /**
     * GuestUserId, an Integer, and GuestUser, a String, come from separate keys, and nothing here
     * keeps them matched.
     */
    @SerializedName("GuestUserId")
    @Expose
    private Integer guestUserId;
    /**
     * PackageId is a boxed Integer, while PackageName and PackageRoomNo are Strings; all three
     * come from separate keys and are set independently.
     */
    @SerializedName("PackageId")
    @Expose
    private Integer packageId;
    @SerializedName("MappingId")
    @Expose
    private String mappingId;
    /**
     * Kept as text although the guest counts are Integers. Nothing here checks it against the
     * check-in and check-out dates, so the three can disagree.
     */
    @SerializedName("NoofNights")
    @Expose
    private String noofNights;
    @SerializedName("HotelId")
    @Expose
    private String hotelId;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("HotelName")
    @Expose
    private String hotelName;
    /**
     * CheckInDate and StrCheckInDate are separate keys with separate fields, and the same holds
     * for the check-out pair. Setting one never updates the other, and neither is parsed, so their
     * format is whatever the sender used.
     */
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    @SerializedName("StrCheckInDate")
    @Expose
    private String strCheckInDate;
    @SerializedName("StrCheckOutDate")
    @Expose
    private String strCheckOutDate;
    /**
     * Free text with no set of allowed values enforced, so comparisons must match the sender's
     * exact spelling and case.
     */
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("VisaReqFor")
    @Expose
    private String visaReqFor;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("EntryDate")
    @Expose
    private String entryDate;
    @SerializedName("GuestUser")
    @Expose
    private String guestUser;
    @SerializedName("HotelCity")
    @Expose
    private String hotelCity;
    /**
     * Stored as given; whether it is a full address or a relative path is neither checked nor
     * resolved here.
     */
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    @SerializedName("TourLanguage")
    @Expose
    private String tourLanguage;
    @SerializedName("Provider")
    @Expose
    private String provider;
    @SerializedName("PickUpPoint")
    @Expose
    private String pickUpPoint;
    /**
     * XMLCityId and CityId are read from different keys and are not linked here, so either may be
     * null while the other is set.
     */
    @SerializedName("XMLCityId")
    @Expose
    private String xMLCityId;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    /**
     * The accessor is getXMLHotelId here but getxMLHotelId in RoomTypeList, although both fields
     * read the same "XMLHotelId" key. Code copying values between the two must use each class's
     * own spelling.
     */
    @SerializedName("XMLHotelId")
    @Expose
    private String xMLHotelId;
    @SerializedName("DeviceId")
    @Expose
    private String deviceId;
    /**
     * Text rather than a boolean, so a caller must test the exact string the sender uses.
     */
    @SerializedName("ExpressVisa")
    @Expose
    private String expressVisa;
    @SerializedName("XMLCountryId")
    @Expose
    private String xMLCountryId;
    /**
     * Stored as one opaque String; any structure inside it is neither parsed nor checked by this
     * class.
     */
    @SerializedName("ExtraParams")
    @Expose
    private String extraParams;
    @SerializedName("PackageName")
    @Expose
    private String packageName;
    @SerializedName("PackageRoomNo")
    @Expose
    private String packageRoomNo;
    /**
     * The money fields are independent Doubles. For example, with AdultRate 50.0, ChildRate 25.0,
     * two adults and one child, ServiceTotal holds whatever was set rather than 125.0, because no
     * setter recomputes anything.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private Double serviceTotal;
    /**
     * Each base value (BaseServiceTotal, BaseAdultRate, BaseChildRate) sits beside its unprefixed
     * counterpart with no conversion between them, so updating one member of a pair leaves the
     * other stale.
     */
    @SerializedName("BaseServiceTotal")
    @Expose
    private Double baseServiceTotal;
    @SerializedName("AdultRate")
    @Expose
    private Double adultRate;
    @SerializedName("ChildRate")
    @Expose
    private Double childRate;
    /**
     * A plain Double; this class neither subtracts it from any total nor ties it to Percentage.
     */
    @SerializedName("Discount")
    @Expose
    private Double discount;
    @SerializedName("BaseAdultRate")
    @Expose
    private Double baseAdultRate;
    @SerializedName("BaseChildRate")
    @Expose
    private Double baseChildRate;
    /**
     * As doubles, sums of these values carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004,
     * so displayed totals need explicit rounding.
     */
    @SerializedName("SubTotal")
    @Expose
    private Double subTotal;
    @SerializedName("Total")
    @Expose
    private Double total;
    @SerializedName("Percentage")
    @Expose
    private Double percentage;
    /**
     * When the key is absent this stays null, and unboxing it in arithmetic such as total -
     * agentBuyingPrice throws NullPointerException.
     */
    @SerializedName("AgentBuyingPrice")
    @Expose
    private Double agentBuyingPrice;
    @SerializedName("SubAgentBuyingPrice")
    @Expose
    private Double subAgentBuyingPrice;
    /**
     * Declared as ArrayList rather than List, so Gson fills it with an ArrayList and the setter
     * accepts only an ArrayList. Java serialization of this object also writes the list's
     * elements, which therefore must be serializable themselves.
     */
    @SerializedName("RoomTypeArrayList")
    @Expose
    private ArrayList<RoomType> roomTypeArrayList;

    public Integer getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    public Integer getNoOfAdults() {
        return noOfAdults;
    }

    public void setNoOfAdults(Integer noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public Integer getNoOfChild() {
        return noOfChild;
    }

    public void setNoOfChild(Integer noOfChild) {
        this.noOfChild = noOfChild;
    }

    public Integer getA() {
        return a;
    }

    public void setA(Integer a) {
        this.a = a;
    }

    public Integer getC() {
        return c;
    }

    public void setC(Integer c) {
        this.c = c;
    }

    public Integer getGuestUserId() {
        return guestUserId;
    }

    public void setGuestUserId(Integer guestUserId) {
        this.guestUserId = guestUserId;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public String getMappingId() {
        return mappingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public String getNoofNights() {
        return noofNights;
    }

    public void setNoofNights(String noofNights) {
        this.noofNights = noofNights;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getStrCheckInDate() {
        return strCheckInDate;
    }

    public void setStrCheckInDate(String strCheckInDate) {
        this.strCheckInDate = strCheckInDate;
    }

    public String getStrCheckOutDate() {
        return strCheckOutDate;
    }

    public void setStrCheckOutDate(String strCheckOutDate) {
        this.strCheckOutDate = strCheckOutDate;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getVisaReqFor() {
        return visaReqFor;
    }

    public void setVisaReqFor(String visaReqFor) {
        this.visaReqFor = visaReqFor;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getGuestUser() {
        return guestUser;
    }

    public void setGuestUser(String guestUser) {
        this.guestUser = guestUser;
    }

    public String getHotelCity() {
        return hotelCity;
    }

    public void setHotelCity(String hotelCity) {
        this.hotelCity = hotelCity;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTourLanguage() {
        return tourLanguage;
    }

    public void setTourLanguage(String tourLanguage) {
        this.tourLanguage = tourLanguage;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getPickUpPoint() {
        return pickUpPoint;
    }

    public void setPickUpPoint(String pickUpPoint) {
        this.pickUpPoint = pickUpPoint;
    }

    public String getXMLCityId() {
        return xMLCityId;
    }

    public void setXMLCityId(String xMLCityId) {
        this.xMLCityId = xMLCityId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getXMLHotelId() {
        return xMLHotelId;
    }

    public void setXMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getExpressVisa() {
        return expressVisa;
    }

    public void setExpressVisa(String expressVisa) {
        this.expressVisa = expressVisa;
    }

    public String getXMLCountryId() {
        return xMLCountryId;
    }

    public void setXMLCountryId(String xMLCountryId) {
        this.xMLCountryId = xMLCountryId;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageRoomNo() {
        return packageRoomNo;
    }

    public void setPackageRoomNo(String packageRoomNo) {
        this.packageRoomNo = packageRoomNo;
    }

    public Double getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(Double serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public Double getBaseServiceTotal() {
        return baseServiceTotal;
    }

    public void setBaseServiceTotal(Double baseServiceTotal) {
        this.baseServiceTotal = baseServiceTotal;
    }

    public Double getAdultRate() {
        return adultRate;
    }

    public void setAdultRate(Double adultRate) {
        this.adultRate = adultRate;
    }

    public Double getChildRate() {
        return childRate;
    }

    public void setChildRate(Double childRate) {
        this.childRate = childRate;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getBaseAdultRate() {
        return baseAdultRate;
    }

    public void setBaseAdultRate(Double baseAdultRate) {
        this.baseAdultRate = baseAdultRate;
    }

    public Double getBaseChildRate() {
        return baseChildRate;
    }

    public void setBaseChildRate(Double baseChildRate) {
        this.baseChildRate = baseChildRate;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getTotal() {
        return total;
    }

    /**
     * Replaces only Total; SubTotal, ServiceTotal and Discount keep their earlier values.
     */
    public void setTotal(Double total) {
        this.total = total;
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public Double getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public void setAgentBuyingPrice(Double agentBuyingPrice) {
        this.agentBuyingPrice = agentBuyingPrice;
    }

    public Double getSubAgentBuyingPrice() {
        return subAgentBuyingPrice;
    }

    public void setSubAgentBuyingPrice(Double subAgentBuyingPrice) {
        this.subAgentBuyingPrice = subAgentBuyingPrice;
    }

    /**
     * Returns the stored list itself, so adding or removing rooms through it changes this object.
     * The setter replaces the reference rather than merging lists.
     */
    public ArrayList<RoomType> getRoomTypeArrayList() {
        return roomTypeArrayList;
    }

    public void setRoomTypeArrayList(ArrayList<RoomType> roomTypeArrayList) {
        this.roomTypeArrayList = roomTypeArrayList;
    }

}
