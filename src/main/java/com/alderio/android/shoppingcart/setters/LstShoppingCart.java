/*
 * Holds one shopping-cart entry as Gson maps it from the JSON keys named in each @SerializedName.
 * It mixes many kinds of service details in one flat object. Rates and the discount are Double
 * wrappers, option and slot ids are Integer wrappers, the nested details are a List, and
 * everything else is a String. There is no logic or shared state: each setter stores the value it
 * is given, and each getter returns it unchanged, including any null left by a missing key.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class LstShoppingCart implements Serializable {
    /**
     * Only the setter near the end touches this field in this class. Its value still leaves
     * through Gson, which writes the field under "VisaReqFor".
     */
    @SerializedName("VisaReqFor")
    @Expose
    private String visaReqFor;
    @SerializedName("AgentId")
    @Expose
    private String agentId;
    /**
     * Points are kept as text and must be parsed before any arithmetic.
     */
    @SerializedName("CashBackPoints")
    @Expose
    private String cashBackPoints;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("ComboId")
    @Expose
    private String comboId;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("DeviceId")
    @Expose
    private String deviceId;
    @SerializedName("ExpressVisa")
    @Expose
    private String expressVisa;
    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    @SerializedName("Infant")
    @Expose
    private String infant;
    @SerializedName("LivingId")
    @Expose
    private String livingId;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    /**
     * The keys here are plural, "NoOfAdults" and "NoOfChilds", while ItemList uses "NoOfAdult" and
     * "NoOfChild". Each class must keep its own spelling to match its JSON.
     */
    @SerializedName("NoOfAdults")
    @Expose
    private String noOfAdults;
    @SerializedName("NoOfChilds")
    @Expose
    private String noOfChilds;
    @SerializedName("NumbersOfVisa")
    @Expose
    private String numbersOfVisa;
    @SerializedName("PickUp")
    @Expose
    private String pickUp;
    @SerializedName("Provider")
    @Expose
    private String provider;
    @SerializedName("ServiceId")
    @Expose
    private String serviceId;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    /**
     * The service total is a String here but a Double in LstVisaCart. The same key is typed
     * differently in the two classes.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private String serviceTotal;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    /**
     * Date values are raw strings. No format is enforced.
     */
    @SerializedName("StrCheckOutDate")
    @Expose
    private String strCheckOutDate;
    @SerializedName("TourDuration")
    @Expose
    private String tourDuration;
    @SerializedName("TourGuides")
    @Expose
    private String tourGuides;
    @SerializedName("TravelDate")
    @Expose
    private String travelDate;
    @SerializedName("UpdateFinal")
    @Expose
    private String updateFinal;
    /**
     * The cart id is a String in this class and an Integer in ItemList, LstVisaCart and RoomType.
     * Comparing ids across them needs a conversion.
     */
    @SerializedName("UserCartId")
    @Expose
    private String userCartId;
    @SerializedName("XMLHotelId")
    @Expose
    private String xMLHotelId;
    /**
     * The Double wrappers stay null when their key is missing. Computing adultRate times a count
     * without a null check throws NullPointerException on unboxing.
     */
    @SerializedName("AdultRate")
    @Expose
    private Double adultRate;
    @SerializedName("ChildRate")
    @Expose
    private Double childRate;
    @SerializedName("Discount")
    @Expose
    private Double discount;
    @SerializedName("Percentage")
    @Expose
    private Double percentage;
    /**
     * The three option and slot ids are Integer wrappers and are null when absent.
     */
    @SerializedName("OwnTourTimeSlotId")
    @Expose
    private Integer ownTourTimeSlotId;
    @SerializedName("VisaOptionId")
    @Expose
    private Integer visaOptionId;
    @SerializedName("TourOptionId")
    @Expose
    private Integer tourOptionId;
    @SerializedName("BookingStatusLive")
    @Expose
    private String bookingStatusLive;
    @SerializedName("SupplierTourOptionId")
    @Expose
    private String supplierTourOptionId;
    @SerializedName("TourStartTime")
    @Expose
    private String tourStartTime;
    @SerializedName("TransferType")
    @Expose
    private String transferType;
    /**
     * Nested detail entries. A missing key leaves null, not an empty list.
     */
    @SerializedName("ShoppingCartDetails")
    @Expose
    private List<ShoppingCartDetail> shoppingCartDetails;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getCashBackPoints() {
        return cashBackPoints;
    }

    public void setCashBackPoints(String cashBackPoints) {
        this.cashBackPoints = cashBackPoints;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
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

    public String getGuestUserId() {
        return guestUserId;
    }

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getInfant() {
        return infant;
    }

    public void setInfant(String infant) {
        this.infant = infant;
    }

    public String getLivingId() {
        return livingId;
    }

    public void setLivingId(String livingId) {
        this.livingId = livingId;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNoOfAdults() {
        return noOfAdults;
    }

    public void setNoOfAdults(String noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public String getNoOfChilds() {
        return noOfChilds;
    }

    public void setNoOfChilds(String noOfChilds) {
        this.noOfChilds = noOfChilds;
    }

    public String getNumbersOfVisa() {
        return numbersOfVisa;
    }

    public void setNumbersOfVisa(String numbersOfVisa) {
        this.numbersOfVisa = numbersOfVisa;
    }

    public String getPickUp() {
        return pickUp;
    }

    public void setPickUp(String pickUp) {
        this.pickUp = pickUp;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(String serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getStrCheckOutDate() {
        return strCheckOutDate;
    }

    public void setStrCheckOutDate(String strCheckOutDate) {
        this.strCheckOutDate = strCheckOutDate;
    }

    public String getTourDuration() {
        return tourDuration;
    }

    public void setTourDuration(String tourDuration) {
        this.tourDuration = tourDuration;
    }

    public String getTourGuides() {
        return tourGuides;
    }

    public void setTourGuides(String tourGuides) {
        this.tourGuides = tourGuides;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getUpdateFinal() {
        return updateFinal;
    }

    public void setUpdateFinal(String updateFinal) {
        this.updateFinal = updateFinal;
    }

    public String getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
    }

    /**
     * Upper-case getter spelling. ItemList's equivalent is getxMLHotelId.
     */
    public String getXMLHotelId() {
        return xMLHotelId;
    }

    public void setXMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }

    /**
     * May return null. Check before unboxing to double.
     */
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

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public Integer getOwnTourTimeSlotId() {
        return ownTourTimeSlotId;
    }

    public void setOwnTourTimeSlotId(Integer ownTourTimeSlotId) {
        this.ownTourTimeSlotId = ownTourTimeSlotId;
    }

    public Integer getVisaOptionId() {
        return visaOptionId;
    }

    public void setVisaOptionId(Integer visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    public Integer getTourOptionId() {
        return tourOptionId;
    }

    public void setTourOptionId(Integer tourOptionId) {
        this.tourOptionId = tourOptionId;
    }

    public String getBookingStatusLive() {
        return bookingStatusLive;
    }

    public void setBookingStatusLive(String bookingStatusLive) {
        this.bookingStatusLive = bookingStatusLive;
    }

    public String getSupplierTourOptionId() {
        return supplierTourOptionId;
    }

    public void setSupplierTourOptionId(String supplierTourOptionId) {
        this.supplierTourOptionId = supplierTourOptionId;
    }

    public String getTourStartTime() {
        return tourStartTime;
    }

    public void setTourStartTime(String tourStartTime) {
        this.tourStartTime = tourStartTime;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    /**
     * Returns the held list, not a copy, so changes made through it alter this entry.
     */
    public List<ShoppingCartDetail> getShoppingCartDetails() {
        return shoppingCartDetails;
    }

    public void setShoppingCartDetails(List<ShoppingCartDetail> shoppingCartDetails) {
        this.shoppingCartDetails = shoppingCartDetails;
    }


    /**
     * The only accessor for visaReqFor in this class. A value set here is sent out by Gson under
     * "VisaReqFor".
     */
    public void setVisaReqFor(String visaReqFor) {
        this.visaReqFor = visaReqFor;
    }
}
