/*
 * Holds one booked service as mapped from JSON by Gson: each field with @SerializedName takes the
 * key named there, and @Expose marks it for a Gson built to skip unexposed fields. No field is
 * validated or converted; each getter returns the stored value and each setter overwrites it, so
 * callers must parse text such as dates, coordinates and the refundable amount themselves. Boxed
 * fields stay null when their key is absent, while primitive fields fall back to 0, 0.0 or false,
 * which callers cannot tell apart from a value actually sent as zero.
 */
package com.alderio.android.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * It used to get the Tour Booking data
 */
public class TourBookingList {

    /**
     * Kept as text although the name reads like a flag, so callers compare string values rather
     * than test a boolean.
     */
    @SerializedName("Isgenraltypeticket")
    @Expose
    private String Isgenraltypeticket;

    public String getIsgenraltypeticket() {
        return Isgenraltypeticket;
    }

    public void setIsgenraltypeticket(String Isgenraltypeticket) {
        this.Isgenraltypeticket = Isgenraltypeticket;
    }

    @SerializedName("OperationsDetails")
    @Expose
    private String OperationsDetails;

    public String getOperationsDetails() {
        return OperationsDetails;
    }

    public void setOperationsDetails(String operationsDetails) {
        OperationsDetails = operationsDetails;
    }

    private int BarcodeType;

    public int getBarcodeType() {
        return BarcodeType;
    }

    public void setBarcodeType(int barcodeType) {
        BarcodeType = barcodeType;
    }

    /**
     * Like BarcodeType, this has no Gson annotations, so it is filled by field name or not at all,
     * and reads 0 when unfilled.
     */
    private int Ispaymentverified;

    public int getIspaymentverified() {
        return Ispaymentverified;
    }

    public void setIspaymentverified(int ispaymentverified) {
        Ispaymentverified = ispaymentverified;
    }

    @SerializedName("Provider")
    @Expose
    private String Provider;

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

     /**
      * Two accessor pairs reach this one field, getIsXMLSupplier/setIsXMLSupplier and
      * isXMLSupplier/setXMLSupplier, so a value set through either pair is seen by both getters.
      */
     @SerializedName("IsXMLSupplier")
    @Expose
    private boolean IsXMLSupplier;

    public boolean getIsXMLSupplier() {
        return IsXMLSupplier;
    }

    public void setIsXMLSupplier(boolean IsXMLSupplier) {
        this.IsXMLSupplier = IsXMLSupplier;
    }

    @SerializedName("IsPredefine")
    @Expose
    private String IsPredefine;

    public String getIsPredefine() {
        return IsPredefine;
    }

    public void setIsPredefine(String isPredefine) {
        IsPredefine = isPredefine;
    }


    @SerializedName("AgentVoucherNo")
    @Expose
    private String AgentVoucherNo;

    public String getAgentVoucherNo() {
        return AgentVoucherNo;
    }

    public void setAgentVoucherNo(String agentVoucherNo) {
        AgentVoucherNo = agentVoucherNo;
    }

    @SerializedName("ImportantInfo")
    @Expose
    private String ImportantInfo;

    public String getImportantInfo() {
        return ImportantInfo;
    }

    public void setImportantInfo(String importantInfo) {
        ImportantInfo = importantInfo;
    }

    @SerializedName("TimeZone")
    @Expose
    private String TimeZone;

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    @SerializedName("TicketType")
    @Expose
    private String TicketType;

    public String getTicketType() {
        return TicketType;
    }

    public void setTicketType(String ticketType) {
        TicketType = ticketType;
    }

    /**
     * Starts as an empty list, so an object built without a TicketCountList key yields no entries
     * rather than null.
     */
    @SerializedName("TicketCountList")
    @Expose
    private List<com.alderio.android.booking.setters.TicketCountList> TicketCountList = new ArrayList<TicketCountList>();

    /**
     * Returns the held list itself, so adding to or removing from the result changes this
     * booking's tickets.
     */
    public List<com.alderio.android.booking.setters.TicketCountList> getTicketCountList() {
        return TicketCountList;
    }

    /**
     * Replaces the list reference instead of copying entries into the existing list; passing null
     * makes later reads return null.
     */
    public void setTicketCountList(List<com.alderio.android.booking.setters.TicketCountList> ticketCountList) {
        TicketCountList = ticketCountList;
    }

    @SerializedName("BarcodeImageUrl")
    @Expose
    private String BarcodeImageUrl;

    public String getBarcodeImageUrl() {
        return BarcodeImageUrl;
    }

    public void setBarcodeImageUrl(String barcodeImageUrl) {
        BarcodeImageUrl = barcodeImageUrl;
    }

    /**
     * Boxed, so a missing key leaves null, and unboxing it into an int without a null check throws
     * NullPointerException.
     */
    @SerializedName("IsTicketDownloded")
    @Expose
    private Integer IsTicketDownloded;

    public Integer getIsTicketDownloded() {
        return IsTicketDownloded;
    }

    public void setIsTicketDownloded(Integer isTicketDownloded) {
        IsTicketDownloded = isTicketDownloded;
    }

    /**
     * Primitive int, so a missing key reads as 0, the same as an explicit 0.
     */
    @SerializedName("TicketNotAvialabel")
    @Expose
    private int TicketNotAvialabel;

    public int getTicketNotAvialabel() {
        return TicketNotAvialabel;
    }

    public void setTicketNotAvialabel(int ticketNotAvialabel) {
        TicketNotAvialabel = ticketNotAvialabel;
    }

    /**
     * Boxed like ProductId and CancellationAmount; null means no value arrived for this booking.
     */
    @SerializedName("ComboId")
    @Expose
    private Integer ComboId;

    public Integer getComboId() {
        return ComboId;
    }

    public void setComboId(Integer comboId) {
        this.ComboId = comboId;
    }

    /**
     * Both identifiers are strings; compare them with equals, since == tests object identity.
     */
    @SerializedName("Id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @SerializedName("BookingId")
    @Expose
    private String bookingId;

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    /**
     * Dates and times here are plain strings in whatever format the JSON carries; nothing in this
     * class parses or checks them.
     */
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }


    @SerializedName("ServiceName")
    @Expose
    private String ServiceName;

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String ServiceName) {
        this.ServiceName = ServiceName;
    }

    @SerializedName("ProductName")
    @Expose
    private String ProductName;

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    @SerializedName("ProductId")
    @Expose
    private Integer ProductId;

    public Integer getProductId() {
        return ProductId;
    }

    public void setProductId(Integer ProductId) {
        this.ProductId = ProductId;
    }

    @SerializedName("TravelDate")
    @Expose
    private String TravelDate;

    public String getTravelDate() {
        return TravelDate;
    }

    public void setTravelDate(String TravelDate) {
        this.TravelDate = TravelDate;
    }


    @SerializedName("TransferType")
    @Expose
    private String TransferType;

    public String getTransferType() {
        return TransferType;
    }

    public void setTransferType(String TransferType) {
        this.TransferType = TransferType;
    }


    /**
     * The three amounts use different types: TotalAmount is a double, RefundableAmount is text and
     * CancellationAmount is a boxed Integer, so each needs its own handling before arithmetic.
     */
    @SerializedName("TotalAmount")
    @Expose
    private double TotalAmount;

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    @SerializedName("TourStartTime")
    @Expose
    private String TourStartTime;

    public String getTourStartTime() {
        return TourStartTime;
    }

    public void setTourStartTime(String TourStartTime) {
        this.TourStartTime = TourStartTime;
    }

    @SerializedName("Pickup")
    @Expose
    private String Pickup;

    public String getPickup() {
        return Pickup;
    }

    public void setPickup(String Pickup) {
        this.Pickup = Pickup;
    }

    /**
     * Carries no Gson annotations, so it behaves like BarcodeType: filled by field name or left
     * null.
     */
    private String RoomType;

    public String getRoomType() {
        return RoomType;
    }

    public void setRoomType(String RoomType) {
        this.RoomType = RoomType;
    }

    @SerializedName("BookingStatus")
    @Expose
    private String BookingStatus;

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String BookingStatus) {
        this.BookingStatus = BookingStatus;
    }


    @SerializedName("EssentialInformation")
    @Expose
    private String essentialInformation;

    public String getEssentialInformation() {
        return essentialInformation;
    }

    public void setEssentialInformation(String essentialInformation) {
        this.essentialInformation = essentialInformation;
    }


    @SerializedName("HotelAddress")
    @Expose
    private String hotelAddress;

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    /**
     * Coordinates are strings; turning them into numbers, for example with Double.parseDouble,
     * throws on empty or non-numeric text.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @SerializedName("Longitude")
    @Expose
    private String longitude;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @SerializedName("TelePhoneNo")
    @Expose
    private String telePhoneNo;

    public String getTelePhoneNo() {
        return telePhoneNo;
    }

    public void setTelePhoneNo(String telePhoneNo) {
        this.telePhoneNo = telePhoneNo;
    }

    /**
     * Primitive, so a booking without a StarCategory key reports 0 stars.
     */
    @SerializedName("StarCategory")
    @Expose
    private int starCategory;

    public int getStarCategory() {
        return starCategory;
    }

    public void setStarCategory(int starCategory) {
        this.starCategory = starCategory;
    }

    /**
     * The accessors isHideVoucher/setHideVoucher drop the Is prefix of the field; the JSON key
     * stays IsHideVoucher.
     */
    @SerializedName("IsHideVoucher")
    @Expose
    private boolean IsHideVoucher;

    public boolean isHideVoucher() {
        return IsHideVoucher;
    }

    public void setHideVoucher(boolean isHideVoucher) {
        IsHideVoucher = isHideVoucher;
    }

    @SerializedName("RefundableAmount")
    @Expose
    private String refundableAmount;

    public String getRefundableAmount() {
        return refundableAmount;
    }

    public void setRefundableAmount(String refundableAmount) {
        this.refundableAmount = refundableAmount;
    }

    /**
     * Boxed whole number, so a missing key gives null and any fraction in the amount cannot be
     * held here.
     */
    @SerializedName("CancellationAmount")
    @Expose
    private Integer cancellationAmount;

    public Integer getCancellationAmount() {
        return cancellationAmount;
    }

    public void setCancellationAmount(Integer cancellationAmount) {
        this.cancellationAmount = cancellationAmount;
    }

    /**
     * Same field as getIsXMLSupplier; both forms stay in step because they share it.
     */
    public boolean isXMLSupplier() {
        return IsXMLSupplier;
    }

    public void setXMLSupplier(boolean XMLSupplier) {
        IsXMLSupplier = XMLSupplier;
    }

    /**
     * Has no Gson annotations and is boxed, so it stays null unless filled by field name or set in
     * code.
     */
    private Integer packageId;

    public Integer getPackageId() {
        return packageId;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }
}
