/*
 * Carries request and response data between the app and its remote services as one flat, mutable
 * Java bean that Gson turns into JSON and back, covering tours, hotel bookings, cart items,
 * passengers, visa documents and markup filters. Every member is a private field with a plain
 * getter and setter. No method validates, converts or combines values, so whatever a caller sets
 * is exactly what gets serialized. Annotated fields use their @SerializedName key. Unannotated
 * fields fall back to their Java field name under a default Gson, and are dropped by a Gson built
 * with excludeFieldsWithoutExposeAnnotation. Fields never set stay null (or 0 for the single
 * primitive int), and a default Gson leaves null ones out of the output.
 */
package com.alderio.android.commonpayload;

import com.alderio.android.hotel.setters.RoomRateDetail;
import com.alderio.android.passengerdetail.setters.LstPassenger;
import com.alderio.android.raynab2b.markup.model.DestinationDetails;
import com.alderio.android.raynab2b.markup.model.StarRatingList;
import com.alderio.android.shoppingcart.setters.HotelSearchlst;
import com.alderio.android.shoppingcart.setters.ItemList;
import com.alderio.android.shoppingcart.setters.LstShoppingCart;
import com.alderio.android.tourmodule.setters.TimeSlot;
import com.alderio.android.checkupdatedrate.Tourdatum;
import com.alderio.android.visamodule.visauploaddocument.PayloadVisaDocuments;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No member is synchronized, so sharing one instance across threads needs outside locking. On
 * reading, a default Gson ignores JSON keys that match no field here, so extra server keys do not
 * fail the parse.
 */
public class Payload {

    /**
     * This flag is a String rather than a Boolean, so Gson writes the text as given:
     * setIsForNotification("true") produces "IsForNotification":"true" in quotes, not a JSON
     * boolean.
     */
    @SerializedName("IsForNotification")
    @Expose
    private String IsForNotification;

    @SerializedName("FileName")
    @Expose
    private String FileName;

    @SerializedName("Id")
    @Expose
    private String Id;

    /**
     * TourID and TourId are separate fields whose JSON keys differ only in case. setTourID fills
     * only "TourID" and setTourId fills only "TourId", so setting one leaves the other null and
     * absent from the output.
     */
    @SerializedName("TourID")
    @Expose
    private String TourID;

    @SerializedName("TourId")
    @Expose
    private String TourId;

    @SerializedName("UserId")
    @Expose
    private String UserId;

    @SerializedName("TourName")
    @Expose
    private String TourName;

    /**
     * Passenger counts are Strings, so setNoOfAdults("2") goes out as "2" in quotes. Nothing here
     * checks that the text is numeric or non-negative. When reading, Gson's String adapter accepts
     * either 2 or "2" and stores "2".
     */
    @SerializedName("NoOfAdults")
    @Expose
    private String NoOfAdults;

    @SerializedName("NoOfChilds")
    @Expose
    private String NoOfChilds;

    /**
     * The amount is kept as text with no parsing or rounding, so the exact string set, such as
     * "150.00", is what is sent.
     */
    @SerializedName("TotalAED")
    @Expose
    private String TotalAED;

    @SerializedName("ComboId")
    @Expose
    private String ComboId;

    @SerializedName("ShowCombo")
    @Expose
    private String ShowCombo;

    @SerializedName("DeviceId")
    @Expose
    private String DeviceId;

    @SerializedName("Nationality")
    @Expose
    private String Nationality;

    @SerializedName("PassportNo")
    @Expose
    private String PassportNo;

    private String PackageId;

    /**
     * The Java name differs from the JSON key, so incoming "LocalCurrency" lands here. The factor
     * beside it is also a String, so any arithmetic with it needs the caller to parse it first.
     */
    @SerializedName("LocalCurrency")
    @Expose
    private String localCurrency;

    @SerializedName("LocalCurrencyFactor")
    @Expose
    private String localCurrencyFactor;

    @SerializedName("Discount")
    @Expose
    private String Discount;

    /**
     * This field is unannotated and separate from ReferenceNo and RefNo. Each has its own setter
     * and its own JSON key, and no method copies one into another.
     */
    private String RefereceNo;

    /**
     * Written as "OprationType". The operationType field further down is written as
     * "OperationType", so both keys can appear at once, each carrying only what its own setter
     * received.
     */
    @SerializedName("OprationType")
    @Expose
    private String OprationType;

    @SerializedName("CountryId")
    @Expose
    private String CountryId;

    /**
     * This is a single String under "CountryIDs", distinct from CountryId. Any list format inside
     * it is left to the caller, since nothing here splits or joins it.
     */
    @SerializedName("CountryIDs")
    @Expose
    private String countryIDs;

    @SerializedName("transferId")
    @Expose
    private String transferId;

    @SerializedName("cancellationReason")
    @Expose
    private String cancellationReason;

    @SerializedName("ShowAllImages")
    @Expose
    private String ShowAllImages;

    @SerializedName("ShowAllReviews")
    @Expose
    private String ShowAllReviews;

    /**
     * The voucher flag is an unannotated String, so under a default Gson it travels as
     * "IsVouchered" with whatever text was set.
     */
    private String IsVouchered;

    @SerializedName("EmailId")
    @Expose
    private String emailId;

    @SerializedName("PaymentType")
    @Expose
    private String paymentType;

    /**
     * The coupon text is unannotated, so its key under a default Gson is the lowercase
     * "couponcode". It is independent of OfferCode, which has its own field.
     */
    private String couponcode;

    @SerializedName("VoucherNo")
    @Expose
    private String VoucherNo;

    @SerializedName("AgentVoucherNo")
    @Expose
    private String AgentVoucherNo;

    @SerializedName("BookingId")
    @Expose
    private String BookingId;

    /**
     * This is a boxed Boolean with three states: null (never set, and omitted by a default Gson),
     * true or false. Unboxing the getIsCombo result into a boolean while it is null throws
     * NullPointerException.
     */
    @SerializedName("IsCombo")
    @Expose
    private Boolean IsCombo;

    /**
     * Reached through getXMLSupplier and setXMLSupplier, whose names drop the leading "Is". The
     * JSON key still keeps it, as "IsXMLSupplier".
     */
    @SerializedName("IsXMLSupplier")
    @Expose
    private Boolean IsXMLSupplier;

    @SerializedName("ShowtourDescription")
    @Expose
    private String showtourDescription;

    @SerializedName("ShowTourOption")
    @Expose
    private String showTourOption;

    @SerializedName("RefNo")
    @Expose
    private String RefNo;

    /**
     * Holds content as one String under "ByteString", alongside FileName. The class neither
     * encodes nor checks it, so the caller passes it in already in its final text form.
     */
    @SerializedName("ByteString")
    @Expose
    private String ByteString;


    @SerializedName("ServiceType")
    @Expose
    private String ServiceType;

    /**
     * Written as "CancelReson" and separate from cancellationReason, which goes out as
     * "cancellationReason". A caller fills whichever key the target call reads, and the other
     * stays null.
     */
    @SerializedName("CancelReson")
    @Expose
    private String cancelReson;

    /**
     * CancellAll and CancelAll are two unannotated Strings. Under a default Gson they appear as
     * the keys "CancellAll" and "CancelAll", each set only through its own setter.
     */
    private String CancellAll;

    public String getOprationType() {
        return OprationType;
    }

    public void setOprationType(String oprationType) {
        OprationType = oprationType;
    }

    /**
     * Paired with OprationType above but stored separately. setOperationType does not touch
     * OprationType, and the reverse is also true.
     */
    @SerializedName("OperationType")
    @Expose
    private String operationType;

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getHostUrl() {
        return HostUrl;
    }

    public void setHostUrl(String hostUrl) {
        HostUrl = hostUrl;
    }

    private String HostUrl;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @SerializedName("ServiceId")
    @Expose
    private String serviceId;

    public Double getCreditCardCharges() {
        return creditCardCharges;
    }

    public void setCreditCardCharges(Double creditCardCharges) {
        this.creditCardCharges = creditCardCharges;
    }

    /**
     * Boxed Double, so it stays null until set, and a default Gson then omits it. Callers that do
     * arithmetic on getCreditCardCharges need a null check before unboxing.
     */
    @SerializedName("CreditCardCharges")
    @Expose
    private Double creditCardCharges;

    public String getPaymentGatewayId() {
        return PaymentGatewayId;
    }

    public void setPaymentGatewayId(String paymentGatewayId) {
        PaymentGatewayId = paymentGatewayId;
    }

    public String getPaymentTypeId() {
        return PaymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        PaymentTypeId = paymentTypeId;
    }

    private String PaymentGatewayId;
    private String PaymentTypeId;

    public String getCancellAll() {
        return CancellAll;
    }

    public void setCancellAll(String cancellAll) {
        CancellAll = cancellAll;
    }

    public String getRefereceNo() {
        return RefereceNo;
    }

    public void setRefereceNo(String refereceNo) {
        RefereceNo = refereceNo;
    }

    public String getIsB2b() {
        return IsB2b;
    }

    public void setIsB2b(String isB2b) {
        IsB2b = isB2b;
    }

    /**
     * IsB2b is an unannotated String, while IsB2B further down is a Boolean with its own
     * accessors. They are separate values with distinct field names, and each becomes its own key.
     */
    private String IsB2b;

    public String getIsVouchered() {
        return IsVouchered;
    }

    public void setIsVouchered(String isVouchered) {
        IsVouchered = isVouchered;
    }

    /**
     * Returns the boxed field, which is null until setProforma runs. A test such as if
     * (p.isProforma()) throws NullPointerException on unboxing before that point.
     */
    public Boolean isProforma() {
        return IsProforma;
    }

    /**
     * Takes a primitive boolean that autoboxes into the field. Once called, this setter cannot
     * return the field to null, so the key is written on every later serialization.
     */
    public void setProforma(boolean proforma) {
        IsProforma = proforma;
    }

    @SerializedName("IsProforma")
    @Expose
    private Boolean IsProforma;

    public String getPackageId() {
        return PackageId;
    }

    public void setPackageId(String packageId) {
        PackageId = packageId;
    }

    public String getIsForNotification() {
        return IsForNotification;
    }

    public void setIsForNotification(String isForNotification) {
        IsForNotification = isForNotification;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    /**
     * The status text is sent as given. No set of allowed values is enforced here.
     */
    @SerializedName("BookingStatus")
    @Expose
    private String BookingStatus;

    public String getOfferCode() {
        return OfferCode;
    }

    public void setOfferCode(String offerCode) {
        OfferCode = offerCode;
    }

    private String OfferCode;

    public String getIsCardApply() {
        return IsCardApply;
    }

    public void setIsCardApply(String isCardApply) {
        IsCardApply = isCardApply;
    }

    /**
     * The card flag is an unannotated String, so its key under a default Gson is "IsCardApply",
     * holding exactly the text set.
     */
    private String IsCardApply;

    public String getBookingFrom() {
        return BookingFrom;
    }

    public void setBookingFrom(String bookingFrom) {
        BookingFrom = bookingFrom;
    }

    @SerializedName("BookingFrom")
    @Expose
    private String BookingFrom;

    public String getTicketType() {
        return TicketType;
    }

    public void setTicketType(String ticketType) {
        TicketType = ticketType;
    }

    public String getIsDownloadVoucher() {
        return IsDownloadVoucher;
    }

    public void setIsDownloadVoucher(String isDownloadVoucher) {
        IsDownloadVoucher = isDownloadVoucher;
    }

    public String getToMailId() {
        return ToMailId;
    }

    public void setToMailId(String toMailId) {
        ToMailId = toMailId;
    }

    public String getUserEmergency1() {
        return UserEmergency1;
    }

    public void setUserEmergency1(String userEmergency1) {
        UserEmergency1 = userEmergency1;
    }

    public String getUserEmergency2() {
        return UserEmergency2;
    }

    public void setUserEmergency2(String userEmergency2) {
        UserEmergency2 = userEmergency2;
    }

    public String getVoucherLogoUrl() {
        return VoucherLogoUrl;
    }

    public void setVoucherLogoUrl(String voucherLogoUrl) {
        VoucherLogoUrl = voucherLogoUrl;
    }

    /**
     * These voucher and contact fields are unannotated Strings. A default Gson writes them under
     * these exact Java names, and omits those still null.
     */
    private String TicketType;
    private String IsDownloadVoucher;
    private String ToMailId;

    private String UserEmergency1;
    private String UserEmergency2;
    private String VoucherLogoUrl;

    public String getException() {
        return Exception;
    }

    public void setException(String exception) {
        Exception = exception;
    }

    /**
     * A field named Exception obscures java.lang.Exception in expression positions inside this
     * class. A bare Exception.getClass() would refer to this String, while type positions such as
     * catch clauses still mean the class.
     */
    private String Exception;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Type is a free-form String. No method compares it against known values.
     */
    private String Type;

    public String getCancelAll() {
        return CancelAll;
    }

    public void setCancelAll(String cancelAll) {
        CancelAll = cancelAll;
    }

    private String CancelAll;

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    /**
     * These account fields are unannotated Strings, so their JSON keys are the Java names, with no
     * trimming or format checks applied.
     */
    private String FirstName;
    private String Country;
    private String Password;
    private String CompanyName;

    public List<TimeSlot> getLstTimeSlot() {
        return lstTimeSlot;
    }

    public void setLstTimeSlot(List<TimeSlot> lstTimeSlot) {
        this.lstTimeSlot = lstTimeSlot;
    }

    /**
     * The setter stores the caller's list reference as is. Later changes made to that list through
     * the caller's reference show up the next time this object is serialized.
     */
    @SerializedName("lstTimeSlot")
    @Expose
    private List<TimeSlot> lstTimeSlot;

    public Integer getSupplierTourOptionId() {
        return SupplierTourOptionId;
    }

    public void setSupplierTourOptionId(Integer supplierTourOptionId) {
        SupplierTourOptionId = supplierTourOptionId;
    }

    public String getResourceId() {
        return ResourceId;
    }

    public void setResourceId(String resourceId) {
        ResourceId = resourceId;
    }

    public String getSelectedDate() {
        return SelectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        SelectedDate = selectedDate;
    }

    public String getOptionName() {
        return OptionName;
    }

    public void setOptionName(String optionName) {
        OptionName = optionName;
    }

    public String getTourTimeOptionId() {
        return TourTimeOptionId;
    }

    public void setTourTimeOptionId(String tourTimeOptionId) {
        TourTimeOptionId = tourTimeOptionId;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public Boolean getXMLSupplier() {
        return IsXMLSupplier;
    }

    public void setXMLSupplier(Boolean XMLSupplier) {
        IsXMLSupplier = XMLSupplier;
    }

    public String getAgentVoucherNo() {
        return AgentVoucherNo;
    }

    public void setAgentVoucherNo(String agentVoucherNo) {
        AgentVoucherNo = agentVoucherNo;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getIsLiveUrl() {
        return IsLiveUrl;
    }

    public void setIsLiveUrl(String isLiveUrl) {
        IsLiveUrl = isLiveUrl;
    }

    @SerializedName("DeviceID")
    @Expose
    private String DeviceID;

    @SerializedName("IsLiveUrl")
    @Expose
    private String IsLiveUrl;

    public String getShowTourOption() {
        return showTourOption;
    }

    public void setShowTourOption(String showTourOption) {
        this.showTourOption = showTourOption;
    }

    public String getShowtourDescription() {
        return showtourDescription;
    }

    public void setShowtourDescription(String showtourDescription) {
        this.showtourDescription = showtourDescription;
    }


    /**
     * Boxed Integer, so it is null until set. Gson writes it as a JSON number, unlike the String
     * ids around it.
     */
    @SerializedName("SupplierTourOptionId")
    @Expose
    private  Integer SupplierTourOptionId;

    @SerializedName("SupplierName")
    @Expose
    private  String SupplierName;

    @SerializedName("ResourceId")
    @Expose
    private  String ResourceId;

    @SerializedName("SelectedDate")
    @Expose
    private  String SelectedDate;

    @SerializedName("OptionName")
    @Expose
    private  String OptionName;

    @SerializedName("TourTimeOptionId")
    @Expose
    private  String TourTimeOptionId;
    /**
     * Returns the String stored under the lowercase key "noPrice". No conversion to a boolean or
     * number takes place.
     */
    public String getNoPrice() {
        return noPrice;
    }

    public void setNoPrice(String noPrice) {
        this.noPrice = noPrice;
    }

    @SerializedName("noPrice")
    @Expose
    private String noPrice;


    public String getCancelReson() {
        return cancelReson;
    }

    public void setCancelReson(String cancelReson) {
        this.cancelReson = cancelReson;
    }

    /**
     * LstHotelAllocation is not imported, so the language resolves it from this same package. The
     * list is returned as the stored reference.
     */
    public List<LstHotelAllocation> getLstHotelAllocation() {
        return lstHotelAllocation;
    }

    public void setLstHotelAllocation(List<LstHotelAllocation> lstHotelAllocation) {
        this.lstHotelAllocation = lstHotelAllocation;
    }

    public List<LstHotelCancel> getLstHotelCancel() {
        return lstHotelCancel;
    }

    public void setLstHotelCancel(List<LstHotelCancel> lstHotelCancel) {
        this.lstHotelCancel = lstHotelCancel;
    }

    /**
     * As with the other list fields, setting this to null makes a default Gson drop the key. An
     * empty list is still written, as [].
     */
    @SerializedName("lstHotelAllocation")
    @Expose
    private List<LstHotelAllocation> lstHotelAllocation;

    public Boolean isSubAgent() {
        return IsSubAgent;
    }

    public void setSubAgent(Boolean subAgent) {
        IsSubAgent = subAgent;
    }

    @SerializedName("lstHotelCancel")
    @Expose
    private List<LstHotelCancel> lstHotelCancel;

    /**
     * IsSubAgent is an unannotated Boolean, reached through isSubAgent and setSubAgent. It stays
     * null until set, and unboxing that null throws NullPointerException.
     */
    private Boolean IsSubAgent;


    /**
     * IsB2C is an unannotated Boolean, read through getIsB2C. It is separate from the B2B fields
     * and from the String IsBothB2BB2C.
     */
    private Boolean IsB2C;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }



    public String getHostCountry() {
        return HostCountry;
    }

    public void setHostCountry(String hostCountry) {
        HostCountry = hostCountry;
    }

    public String getHostIp() {
        return HostIp;
    }

    public void setHostIp(String hostIp) {
        HostIp = hostIp;
    }

    public String getSubUserId() {
        return SubUserId;
    }

    public void setSubUserId(String subUserId) {
        SubUserId = subUserId;
    }

    /**
     * The host and sub-user values are unannotated Strings. SubUserId is independent of subAgentId
     * and IsSubAgent.
     */
    private String HostCountry;
    private String HostIp;
    private String SubUserId;

    public String getRateCategoryId() {
        return RateCategoryId;
    }

    public void setRateCategoryId(String rateCategoryId) {
        RateCategoryId = rateCategoryId;
    }

    /**
     * The rate category is kept as text, so a numeric id must be converted to a String by the
     * caller before it is set.
     */
    private String RateCategoryId;

    public List<LstShoppingCart> getLstShoppingCart() {
        return lstShoppingCart;
    }

    public void setLstShoppingCart(List<LstShoppingCart> lstShoppingCart) {
        this.lstShoppingCart = lstShoppingCart;
    }

    @SerializedName("lstShoppingCart")
    @Expose
    private List<LstShoppingCart> lstShoppingCart;

    /**
     * The accessor names say VisaDocumentsList, but the field is the unannotated lstVisa. Under a
     * default Gson the JSON key is therefore "lstVisa".
     */
    public List<PayloadVisaDocuments> getVisaDocumentsList() {
        return lstVisa;
    }

    public void setVisaDocumentsList(List<PayloadVisaDocuments> lstVisa) {
        this.lstVisa = lstVisa;
    }

    private List<PayloadVisaDocuments> lstVisa;

    public String getAgentId() {
        return AgentId;
    }

    public void setAgentId(String agentId) {
        AgentId = agentId;
    }

    /**
     * AgentId and AgentID are separate fields whose keys differ only in case. Each setter fills
     * only its own field.
     */
    @SerializedName("AgentId")
    @Expose
    private String AgentId;

    public String getAgentID() {
        return AgentID;
    }

    public void setAgentID(String agentID) {
        AgentID = agentID;
    }

    @SerializedName("AgentID")
    @Expose
    private String AgentID;

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getTourTypeId() {
        return TourTypeId;
    }

    public void setTourTypeId(String tourTypeId) {
        TourTypeId = tourTypeId;
    }

    /**
     * These three lookup ids are Strings, so a numeric value such as 5 is sent as "5".
     */
    @SerializedName("GuestId")
    @Expose
    private String GuestId;

    @SerializedName("CityId")
    @Expose
    private String CityId;

    @SerializedName("TourTypeId")
    @Expose
    private String TourTypeId;

    public String getShowCombo() {
        return ShowCombo;
    }

    public void setShowCombo(String showCombo) {
        ShowCombo = showCombo;
    }

    public String getTourID() {
        return TourID;
    }

    public void setTourID(String tourID) {
        TourID = tourID;
    }

    public String getShowAllImages() {
        return ShowAllImages;
    }

    public void setShowAllImages(String showAllImages) {
        ShowAllImages = showAllImages;
    }

    public String getShowAllReviews() {
        return ShowAllReviews;
    }

    public void setShowAllReviews(String showAllReviews) {
        ShowAllReviews = showAllReviews;
    }

    public String getComboId() {
        return ComboId;
    }

    public void setComboId(String comboId) {
        ComboId = comboId;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }


    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    /**
     * Written under "ReferenceNo". The misspelled RefereceNo and the shorter RefNo are unrelated
     * storage that this setter never fills.
     */
    @SerializedName("ReferenceNo")
    @Expose
    private String ReferenceNo;

    public String getTourId() {
        return TourId;
    }

    public void setTourId(String tourId) {
        TourId = tourId;
    }

    public String getCancellationReason() {
        return cancellationReason;
    }

    public void setCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        TourName = tourName;
    }

    public String getNoOfAdults() {
        return NoOfAdults;
    }

    public void setNoOfAdults(String noOfAdults) {
        NoOfAdults = noOfAdults;
    }

    public String getNoOfChilds() {
        return NoOfChilds;
    }

    public void setNoOfChilds(String noOfChilds) {
        NoOfChilds = noOfChilds;
    }

    public String getTotalAED() {
        return TotalAED;
    }

    public void setTotalAED(String totalAED) {
        TotalAED = totalAED;
    }


    public List<Tourdatum> getTourdata() {
        return tourdata;
    }

    public void setTourdata(List<Tourdatum> tourdata) {
        this.tourdata = tourdata;
    }

    /**
     * Holds Tourdatum items under the lowercase key "tourdata". The stored reference is the
     * caller's list.
     */
    @SerializedName("tourdata")
    @Expose
    private List<Tourdatum> tourdata;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * The Java name is lowercase, but the JSON key is "ProductId", so reading and writing both use
     * the capitalised form.
     */
    @SerializedName("ProductId")
    @Expose
    private String productId;

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public String getByteString() {
        return ByteString;
    }

    public void setByteString(String byteString) {
        ByteString = byteString;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }

    /**
     * getDeviceId reads the "DeviceId" field. getDeviceID reads the separate "DeviceID" field, and
     * neither falls back to the other when empty.
     */
    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getGuestUserId() {
        return GuestUserId;
    }

    public void setGuestUserId(String guestUserId) {
        GuestUserId = guestUserId;
    }

    public String getUserCartId() {
        return UserCartId;
    }

    public void setUserCartId(String userCartId) {
        UserCartId = userCartId;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    public String getShoppingTransNo() {
        return ShoppingTransNo;
    }

    public void setShoppingTransNo(String shoppingTransNo) {
        ShoppingTransNo = shoppingTransNo;
    }

    public String getPrimaryMailId() {
        return primaryMailId;
    }

    public void setPrimaryMailId(String primaryMailId) {
        this.primaryMailId = primaryMailId;
    }

    public String getPrimaryMobileNo() {
        return primaryMobileNo;
    }

    public void setPrimaryMobileNo(String primaryMobileNo) {
        this.primaryMobileNo = primaryMobileNo;
    }

    public List<LstPassenger> getLstPassenger() {
        return lstPassenger;
    }

    public void setLstPassenger(List<LstPassenger> lstPassenger) {
        this.lstPassenger = lstPassenger;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    public void setLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
    }

    public String getLocalCurrencyFactor() {
        return localCurrencyFactor;
    }

    public void setLocalCurrencyFactor(String localCurrencyFactor) {
        this.localCurrencyFactor = localCurrencyFactor;
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public Boolean getIsB2C() {
        return IsB2C;
    }

    public void setIsB2C(Boolean isB2C) {
        IsB2C = isB2C;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getCurrentDate() {
        return CurrentDate;
    }

    public void setCurrentDate(String currentDate) {
        CurrentDate = currentDate;
    }

    public String getIsBothB2BB2C() {
        return IsBothB2BB2C;
    }

    public void setIsBothB2BB2C(String isBothB2BB2C) {
        IsBothB2BB2C = isBothB2BB2C;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String agentCode) {
        AgentCode = agentCode;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public Boolean getIsCombo() {
        return IsCombo;
    }

    public void setIsCombo(Boolean isCombo) {
        IsCombo = isCombo;
    }

    public String getVoucherNo() {
        return VoucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        VoucherNo = voucherNo;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getCartId() {
        return CartId;
    }

    public void setCartId(String cartId) {
        CartId = cartId;
    }

    /**
     * Percentage is an unannotated Double, while IsPercentage is an annotated Integer. The class
     * does not link them, so any meaning one gives the other lives in the calling code.
     */
    public Double getPercentage() {
        return Percentage;
    }

    public void setPercentage(Double percentage) {
        Percentage = percentage;
    }

    @SerializedName("ParentId")
    @Expose
    private String ParentId;

    @SerializedName("CartId")
    @Expose
    private String CartId;

    private Double Percentage;

    /**
     * Both isB2B and getB2B return the same IsB2B field, so either accessor sees what setB2B
     * stored, including null when unset.
     */
    public Boolean isB2B() {
        return IsB2B;
    }

    /**
     * The Java name itemList maps to the capitalised key "ItemList" on both read and write.
     */
    @SerializedName("ItemList")
    @Expose
    private List<ItemList> itemList;

    /**
     * The transaction number is an unannotated String. Its JSON key under a default Gson is
     * "ShoppingTransNo".
     */
    private String ShoppingTransNo;

    @SerializedName("PrimaryMailId")
    @Expose
    private String primaryMailId;

    @SerializedName("PrimaryMobileNo")
    @Expose
    private String primaryMobileNo;


    public String getRegId() {
        return RegId;
    }

    public void setRegId(String regId) {
        RegId = regId;
    }

    /**
     * The registration id is an unannotated String, written as "RegId" by a default Gson and left
     * out when null.
     */
    private String RegId;

    @SerializedName("lstPassenger")
    @Expose
    private List<LstPassenger> lstPassenger;

    private String UserCartId;

    public String getWidth() {
        return Width;
    }

    public void setWidth(String width) {
        Width = width;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    /**
     * Width and Height are Strings, so dimensions such as 300 are sent as "300". No unit or range
     * is checked.
     */
    private String GuestUserId;
    private String Width;
    private String Height;

    @SerializedName("AgentCode")
    @Expose
    private String AgentCode;
    private String Provider;
    private String Url;

    @SerializedName("UserType")
    @Expose
    private String UserType;

    private String CurrentDate;
    private String IsBothB2BB2C;

    @SerializedName("EmployeeId")
    @Expose
    private String employeeId;

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    @SerializedName("PaymentTypeName")
    @Expose
    private String paymentTypeName;

    /**
     * The explicit null matches the default field value, so a new Payload omits "HotelSearch"
     * under a default Gson until a list is set.
     */
    @SerializedName("HotelSearch")
    @Expose
    private List<HotelSearchlst> hotelSearch = null;

    public List<HotelSearchlst> getHotelSearch() {
        return hotelSearch;
    }

    public void setHotelSearch(List<HotelSearchlst> hotelSearch) {
        this.hotelSearch = hotelSearch;
    }

    public Boolean getB2B() {
        return IsB2B;
    }

    public void setB2B(Boolean b2B) {
        IsB2B = b2B;
    }
    private Boolean IsB2B;

    public List<RoomRateDetail> getLstRoomRateDetails() {
        return lstRoomRateDetails;
    }

    public void setLstRoomRateDetails(List<RoomRateDetail> lstRoomRateDetails) {
        this.lstRoomRateDetails = lstRoomRateDetails;
    }

    /**
     * Starts as null like hotelSearch, and is written as "lstRoomRateDetails" once a list, even an
     * empty one, is stored.
     */
    @SerializedName("lstRoomRateDetails")
    @Expose
    private List<RoomRateDetail> lstRoomRateDetails = null;

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }


    /**
     * Service is not imported, so it resolves from this package. The getter hands back the stored
     * list reference.
     */
    public List<Service> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<Service> serviceList) {
        this.serviceList = serviceList;
    }

    @SerializedName("ServiceList")
    @Expose
    private List<Service> serviceList = null;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    @SerializedName("PayId")
    @Expose
    private String payId;

    /**
     * Returns the boxed Double, which is null until setTotalAmount runs.
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Takes a primitive double. Passing a Double that is null throws NullPointerException during
     * unboxing at the call site, before this method runs.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;

    public Integer getMarkup() {
        return markup;
    }

    public void setMarkup(Integer markup) {
        this.markup = markup;
    }

    /**
     * Boxed Integer, so a value such as 10 is written as the JSON number 10, and it is omitted
     * while null.
     */
    @SerializedName("Markup")
    @Expose
    private Integer markup;
    /**
     * cityIdList and destinationList both hold DestinationDetails but use different keys,
     * "CityIdList" and "DestinationList". Filling one leaves the other null.
     */
    public List<DestinationDetails> getCityIdList() {
        return cityIdList;
    }
    public void setCityIdList(List<DestinationDetails> cityIdList) {
        this.cityIdList = cityIdList;
    }
    @SerializedName("CityIdList")
    @Expose
    private List<DestinationDetails> cityIdList = null;

    public String getCountryIDs() {
        return countryIDs;
    }

    public void setCountryIDs(String countryIDs) {
        this.countryIDs = countryIDs;
    }

    /**
     * Starts as null and is written as "StarRatingIdList" only after a list is stored.
     */
    @SerializedName("StarRatingIdList")
    @Expose
    private List<StarRatingList> starRatingIdList = null;

    public List<StarRatingList> getStarRatingIdList() {
        return starRatingIdList;
    }

    public void setStarRatingIdList(List<StarRatingList> starRatingIdList) {
        this.starRatingIdList = starRatingIdList;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * The supplier text travels as "Supplier" and is independent of SupplierName, which has its
     * own key.
     */
    @SerializedName("Supplier")
    @Expose
    private String supplier;

    @SerializedName("DestinationList")
    @Expose
    private List<DestinationDetails> destinationList = null;


    public List<DestinationDetails> getDestinationList() {
        return destinationList;
    }

    public void setDestinationList(List<DestinationDetails> destinationList) {
        this.destinationList = destinationList;
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(int currencyID) {
        this.currencyID = currencyID;
    }

    /**
     * This is the only primitive field, so it can never be null. It starts at 0, and a default
     * Gson always writes it: a fresh Payload serializes "CurrencyID":0 even if setCurrencyID was
     * never called, and a receiver cannot tell that apart from an explicit 0.
     */
    @SerializedName("CurrencyID")
    @Expose
    private int currencyID;

    public Integer getIsPercentage() {
        return IsPercentage;
    }

    public void setIsPercentage(Integer isPercentage) {
        IsPercentage = isPercentage;
    }

    public Integer getTourOptionId() {
        return tourOptionId;
    }

    public void setTourOptionId(Integer tourOptionId) {
        this.tourOptionId = tourOptionId;
    }

    /**
     * Boxed Integer under "TourOptionId", separate from SupplierTourOptionId and the String
     * TourTimeOptionId. Each is set through its own setter.
     */
    @SerializedName("TourOptionId")
    @Expose
    private Integer tourOptionId;

    /**
     * The Integer is stored exactly as given. No method here maps particular numbers to a meaning.
     */
    @SerializedName("IsPercentage")
    @Expose
    private Integer IsPercentage;

    public String getSubAgentId() {
        return subAgentId;
    }

    public void setSubAgentId(String subAgentId) {
        this.subAgentId = subAgentId;
    }

    /**
     * Written as "SubAgentId". It shares no state with SubUserId or the IsSubAgent flag.
     */
    @SerializedName("SubAgentId")
    @Expose
    private String subAgentId;

}
