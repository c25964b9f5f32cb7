/*
 * One entry of a cart reply, mapped field by field by Gson through the @SerializedName keys, with
 * a getter and setter for every field. Every field is a boxed type or reference, so a key missing
 * from the JSON leaves its field null rather than 0 or false, and reading a number or flag into a
 * primitive then throws NullPointerException. Since every field carries @Expose, the mapping is
 * the same whether or not Gson is told to skip fields without it. Implementing Serializable lets a
 * parsed entry travel as one object along with its CartIndexItem list.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Java serialisation of an entry also writes cartIndexItemList, so CartIndexItem must be
 * Serializable for writing to succeed.
 */
public class AllServiceType implements Serializable {
    /**
     * UserCartId is an Integer, unlike the String cartID of ShoppingCartObject, so copying one to
     * the other needs a conversion.
     */
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    @SerializedName("LogicalFlag")
    @Expose
    private Integer logicalFlag;
    /**
     * ComboId and PackageId are null when the key is absent; check for null before comparing them
     * with int values, since == between an Integer and an int unboxes it.
     */
    @SerializedName("ComboId")
    @Expose
    private Integer comboId;
    @SerializedName("PackageId")
    @Expose
    private Integer packageId;
    /**
     * CityId and CountryId are Integers here, whereas ShoppingCartObject keeps cityID and
     * countryId as text.
     */
    @SerializedName("CityId")
    @Expose
    private Integer cityId;
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;
    /**
     * Adult and child counts are Integers here but text in ShoppingCartObject; a null count must
     * not be unboxed.
     */
    @SerializedName("NoOfAdults")
    @Expose
    private Integer noOfAdults;
    @SerializedName("NoOfChild")
    @Expose
    private Integer noOfChild;
    @SerializedName("MappingId")
    @Expose
    private Integer mappingId;
    @SerializedName("VisaOptionId")
    @Expose
    private Integer visaOptionId;
    @SerializedName("A")
    @Expose
    private Integer a;
    @SerializedName("C")
    @Expose
    private Integer c;
    @SerializedName("GuestUserId")
    @Expose
    private Integer guestUserId;
    @SerializedName("TourOptionId")
    @Expose
    private Integer tourOptionId;
    /**
     * NoofNights arrives as text, so it must be parsed before it is used as a count; a null or
     * non-numeric value makes Integer.parseInt throw.
     */
    @SerializedName("NoofNights")
    @Expose
    private String noofNights;
    /**
     * ServiceId is text even though most other ids here are Integers.
     */
    @SerializedName("ServiceId")
    @Expose
    private String serviceId;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("TourOption")
    @Expose
    private String tourOption;
    @SerializedName("ProductType")
    @Expose
    private String productType;
    @SerializedName("TourStatus")
    @Expose
    private String tourStatus;
    /**
     * CheckInDate/CheckOutDate and StrCheckInDate/StrCheckOutDate are separate keys; Gson fills
     * each from its own key and nothing here keeps them in step.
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
     * TourStartTime and StartTime are also two distinct keys with no link between them in this
     * class.
     */
    @SerializedName("TourStartTime")
    @Expose
    private String tourStartTime;
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("XMLHotelId")
    @Expose
    private String xMLHotelId;
    @SerializedName("XMLCityId")
    @Expose
    private String xMLCityId;
    @SerializedName("PackageName")
    @Expose
    private String packageName;
    @SerializedName("PackageRoomNo")
    @Expose
    private String packageRoomNo;
    @SerializedName("ComboName")
    @Expose
    private String comboName;
    @SerializedName("Infant")
    @Expose
    private String infant;
    /**
     * ExpressVisa is a String here but an Integer in ShoppingCartObject, so moving it across needs
     * parsing.
     */
    @SerializedName("ExpressVisa")
    @Expose
    private String expressVisa;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("LivingId")
    @Expose
    private String livingId;
    @SerializedName("TourDuration")
    @Expose
    private String tourDuration;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("VisaReqFor")
    @Expose
    private String visaReqFor;
    @SerializedName("EntryDate")
    @Expose
    private String entryDate;
    @SerializedName("GuestUser")
    @Expose
    private String guestUser;
    @SerializedName("HotelCity")
    @Expose
    private String hotelCity;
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
    @SerializedName("DeviceId")
    @Expose
    private String deviceId;
    /**
     * Gson keeps this as a plain string; if the reply sent a JSON object here instead of a string,
     * parsing the whole entry would fail with JsonSyntaxException. Its contents stay unparsed
     * text, so reading them needs a second parse.
     */
    @SerializedName("JsonDataForHotel")
    @Expose
    private String jsonDataForHotel;
    @SerializedName("CancellationName")
    @Expose
    private String cancellationName;
    /**
     * Each Base value (ServiceTotal/BaseServiceTotal, AdultRate/BaseAdultRate,
     * ChildRate/BaseChildRate) has its own key; nothing here derives one from the other.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private Double serviceTotal;
    @SerializedName("BaseServiceTotal")
    @Expose
    private Double baseServiceTotal;
    /**
     * Buying prices are null when absent, whereas ShoppingCartObject starts its agentBuyingPrice
     * and subAgentBuyingPrice at 0.0; copying a null across replaces that 0.0 with null.
     */
    @SerializedName("AgentBuyingPrice")
    @Expose
    private Double agentBuyingPrice;
    @SerializedName("SubAgentBuyingPrice")
    @Expose
    private Double subAgentBuyingPrice;
    /**
     * Discount is a Double here and a String in ShoppingCartObject.
     */
    @SerializedName("Discount")
    @Expose
    private Double discount;
    @SerializedName("AdultRate")
    @Expose
    private Double adultRate;
    @SerializedName("ChildRate")
    @Expose
    private Double childRate;
    @SerializedName("BaseAdultRate")
    @Expose
    private Double baseAdultRate;
    @SerializedName("BaseChildRate")
    @Expose
    private Double baseChildRate;
    /**
     * SubTotal, Total and Percentage are read as given; no total is computed from the rates in
     * this class.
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
     * A Boolean that is null when the key is missing, so test it with Boolean.TRUE.equals rather
     * than unboxing it in an if.
     */
    @SerializedName("Multipletimeslot")
    @Expose
    private Boolean multipletimeslot;
    /**
     * Gson builds this list from a JSON array of objects; a missing key leaves it null, not empty.
     */
    @SerializedName("CartIndexItemList")
    @Expose
    private List<CartIndexItem> cartIndexItemList;

    public Integer getUserCartId() {
        return userCartId;
    }

    /**
     * Accepts null, like every setter here; none of them validates its value.
     */
    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    public Integer getLogicalFlag() {
        return logicalFlag;
    }

    public void setLogicalFlag(Integer logicalFlag) {
        this.logicalFlag = logicalFlag;
    }

    public Integer getComboId() {
        return comboId;
    }

    /**
     * Accepts null; no check ties ComboId to PackageId or to the service type.
     */
    public void setComboId(Integer comboId) {
        this.comboId = comboId;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    /**
     * May return null; writing int n = getNoOfAdults() then throws NullPointerException, so check
     * first or use a default.
     */
    public Integer getNoOfAdults() {
        return noOfAdults;
    }

    public void setNoOfAdults(Integer noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    /**
     * Same null rule as the adult count.
     */
    public Integer getNoOfChild() {
        return noOfChild;
    }

    public void setNoOfChild(Integer noOfChild) {
        this.noOfChild = noOfChild;
    }

    public Integer getMappingId() {
        return mappingId;
    }

    public void setMappingId(Integer mappingId) {
        this.mappingId = mappingId;
    }

    public Integer getVisaOptionId() {
        return visaOptionId;
    }

    public void setVisaOptionId(Integer visaOptionId) {
        this.visaOptionId = visaOptionId;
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

    public Integer getTourOptionId() {
        return tourOptionId;
    }

    public void setTourOptionId(Integer tourOptionId) {
        this.tourOptionId = tourOptionId;
    }

    /**
     * Returns the raw text; "3" becomes 3 only after Integer.parseInt("3").
     */
    public String getNoofNights() {
        return noofNights;
    }

    public void setNoofNights(String noofNights) {
        this.noofNights = noofNights;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getTourOption() {
        return tourOption;
    }

    public void setTourOption(String tourOption) {
        this.tourOption = tourOption;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getTourStatus() {
        return tourStatus;
    }

    public void setTourStatus(String tourStatus) {
        this.tourStatus = tourStatus;
    }

    /**
     * Returns the string as sent, with no date parsing or format check.
     */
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

    /**
     * Comes from its own key and may differ from, or be present without, CheckInDate.
     */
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

    public String getTourStartTime() {
        return tourStartTime;
    }

    public void setTourStartTime(String tourStartTime) {
        this.tourStartTime = tourStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getXMLHotelId() {
        return xMLHotelId;
    }

    public void setXMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }

    public String getXMLCityId() {
        return xMLCityId;
    }

    public void setXMLCityId(String xMLCityId) {
        this.xMLCityId = xMLCityId;
    }

    /**
     * Null whenever the PackageName key is absent.
     */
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

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public String getInfant() {
        return infant;
    }

    public void setInfant(String infant) {
        this.infant = infant;
    }

    /**
     * Returns text, while ShoppingCartObject.setExpressVisa takes an Integer; Integer.valueOf("1")
     * gives 1, and null or blank text must be handled before that call.
     */
    public String getExpressVisa() {
        return expressVisa;
    }

    public void setExpressVisa(String expressVisa) {
        this.expressVisa = expressVisa;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getLivingId() {
        return livingId;
    }

    public void setLivingId(String livingId) {
        this.livingId = livingId;
    }

    public String getTourDuration() {
        return tourDuration;
    }

    public void setTourDuration(String tourDuration) {
        this.tourDuration = tourDuration;
    }

    /**
     * Returned as raw text; no set of allowed values is enforced here.
     */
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns the embedded JSON text, or null when absent; a second Gson call is needed to read
     * its fields.
     */
    public String getJsonDataForHotel() {
        return jsonDataForHotel;
    }

    public void setJsonDataForHotel(String jsonDataForHotel) {
        this.jsonDataForHotel = jsonDataForHotel;
    }

    public String getCancellationName() {
        return cancellationName;
    }

    public void setCancellationName(String cancellationName) {
        this.cancellationName = cancellationName;
    }

    /**
     * May return null; adding it to a double unboxes it and throws NullPointerException when null.
     */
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

    public Double getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    /**
     * Accepts null, which a later getter call returns as is.
     */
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
     * Null when absent; String.valueOf on it then yields the text "null", not 0, when copied into
     * ShoppingCartObject.setDiscount.
     */
    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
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

    public void setTotal(Double total) {
        this.total = total;
    }

    /**
     * Null when absent; the class does not apply it to any price.
     */
    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    /**
     * Returns the boxed flag, so null means the key was absent rather than false.
     */
    public Boolean getMultipletimeslot() {
        return multipletimeslot;
    }

    public void setMultipletimeslot(Boolean multipletimeslot) {
        this.multipletimeslot = multipletimeslot;
    }

    /**
     * Returns the list Gson built, not a copy, so changes through it alter this entry; null when
     * absent.
     */
    public List<CartIndexItem> getCartIndexItemList() {
        return cartIndexItemList;
    }

    /**
     * Stores the caller's list itself, so later edits to it show here and in any serialised copy
     * made afterwards.
     */
    public void setCartIndexItemList(List<CartIndexItem> cartIndexItemList) {
        this.cartIndexItemList = cartIndexItemList;
    }

}
