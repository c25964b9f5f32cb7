/*
 * Models a booking voucher as Gson builds it from JSON: booking identity and passenger counts,
 * contact details, tour lines, passengers, cancellation rules, local currency, supplier and
 * parent-agent details, and bank details. Annotated fields bind to the keys in @SerializedName
 * exactly as written, for example OprationsDetails and VATAnount, so a response key must match
 * character for character. Every getter returns its field as stored except getSupplierName, which
 * upper-cases it, and every setter assigns without checks. No call order is needed: an instance is
 * usable as soon as Gson or the implicit no-arg constructor creates it.
 */
package com.alderio.android.booking.setters;

import com.alderio.android.visamodule.PassengerDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetterVoucher
{

    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON holds: a map for an
     * object, a list for an array, a String, a Double for any number, a Boolean, or null. Code
     * reading it must check the runtime type before casting.
     */
    @SerializedName("OprationsDetails")
    @Expose
    private Object oprationsDetails;

    /**
     * The same Object typing applies to this field and the two supplier-info fields below, so each
     * may arrive as a string, a number, a map or null.
     */
    @SerializedName("ProviderInfoName")
    @Expose
    private Object providerInfoName;
    @SerializedName("SupplierInfoName")
    @Expose
    private Object supplierInfoName;
    @SerializedName("SupplierInfoVatNumber")
    @Expose
    private Object supplierInfoVatNumber;


    public Object getSupplierInfoVatNumber() {
        return supplierInfoVatNumber;
    }

    public void setSupplierInfoVatNumber(Object supplierInfoVatNumber) {
        this.supplierInfoVatNumber = supplierInfoVatNumber;
    }

    @SerializedName("AgentTRNNo")
    @Expose
    private String agentTRNNo;
    /**
     * This is a boxed Double read from the VATAnount key as spelled, so it is null when absent and
     * needs a null check before any arithmetic.
     */
    @SerializedName("VATAnount")
    @Expose
    private Double vATAnount;
    @SerializedName("ImportantInfoSupplier")
    @Expose
    private String importantInfoSupplier;

  @SerializedName("SupplierContactName")
    @Expose
    private String supplierContactName;
    @SerializedName("SupplierContactNo")
    @Expose
    private String supplierContactNo;

    public String getSupplierContactName() {
        return supplierContactName;
    }

    public void setSupplierContactName(String supplierContactName) {
        this.supplierContactName = supplierContactName;
    }

    public String getSupplierContactNo() {
        return supplierContactNo;
    }

    public void setSupplierContactNo(String supplierContactNo) {
        this.supplierContactNo = supplierContactNo;
    }


    public String getImportantInfoSupplier() {
        return importantInfoSupplier;
    }

    public void setImportantInfoSupplier(String importantInfoSupplier) {
        this.importantInfoSupplier = importantInfoSupplier;
    }



    public Double getvATAnount() {
        return vATAnount;
    }

    public void setvATAnount(Double vATAnount) {
        this.vATAnount = vATAnount;
    }


    @SerializedName("LogoUploadPath")
    @Expose
    private String logoUploadPath;
    @SerializedName("LogoPath")
    @Expose
    private String logoPath;



    public String getIsgenraltypeticket() {
        return Isgenraltypeticket;
    }

    public void setIsgenraltypeticket(String isgenraltypeticket) {
        Isgenraltypeticket = isgenraltypeticket;
    }

    /**
     * Upper-cases with the default locale on every call, so "desert tours" comes back as "DESERT
     * TOURS" while the stored value keeps its case. A null name is returned as null instead of
     * throwing.
     */
    public String getSupplierName() {
        return  SupplierName !=null ? SupplierName.toUpperCase() : SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    /**
     * Infant, Adult and Children are boxed Integers, so each is null rather than zero when its key
     * is absent.
     */
    @SerializedName("Infant")
    @Expose
    private Integer Infant;
    @SerializedName("BookingId")
    @Expose
    private Integer BookingId;
    @SerializedName("BookingStatus")
    @Expose
    private String BookingStatus;
    @SerializedName("ShoppingTransactionNumber")
    @Expose
    private String ShoppingTransactionNumber;
    /**
     * Starts as an empty list, so a response without PassengerDetails still gives an iterable
     * list. An explicit null in the JSON, or a null passed to the setter, replaces it with null.
     */
    @SerializedName("PassengerDetails")
    @Expose
    private List<PassengerDetail> PassengerDetails = new ArrayList<>();
    /**
     * Bound to the JSON key BookingList, not TourBookingList. Renaming the field leaves the
     * mapping alone, but changing the annotation changes which key is read.
     */
    @SerializedName("BookingList")
    @Expose
    private List<TourBookingList> TourBookingList = new ArrayList<>();
    @SerializedName("ComboName")
    @Expose
    private String ComboName;
    @SerializedName("ReferenceNo")
    @Expose
    private String ReferenceNo;
    @SerializedName("BookingDate")
    @Expose
    private String BookingDate;
    @SerializedName("Adult")
    @Expose
    private Integer Adult;
    @SerializedName("Children")
    @Expose
    private Integer Children;
    @SerializedName("Mobile")
    @Expose
    private String Mobile;
    @SerializedName("Email")
    @Expose
    private String Email;
    @SerializedName("SupplierName")
    @Expose
    private String SupplierName;

    /**
     * The type is the CancellationPolicy class from the cancelationpolicy.setters package, written
     * in full. Inside this package the simple name would resolve to this package's own
     * CancellationPolicy class instead.
     */
    public List<com.alderio.android.cancelationpolicy.setters.CancellationPolicy> getCancellationPolicy() {
        return CancellationPolicy;
    }

    public void setCancellationPolicy(List<com.alderio.android.cancelationpolicy.setters.CancellationPolicy> cancellationPolicy) {
        CancellationPolicy = cancellationPolicy;
    }

    @SerializedName("CancellationPolicy")
    @Expose
    private List<com.alderio.android.cancelationpolicy.setters.CancellationPolicy> CancellationPolicy = new ArrayList<>();

    private boolean isUploadDocumentDone;
    private boolean isUploadDocumentSkip;
    private String PaymentMethod;

    private String PassengerName;
    private String NoOfVisa;
    private String ProcessingType;
    private String  ProcessingTime;
    private String  Nationality;
    private String  SupplierRefNo;
    private String  UsefullInfo;
    /**
     * Its accessors are isDocumentUploaded and setDocumentUploaded. It is separate from the
     * isUploadDocumentDone and isUploadDocumentSkip flags above, and none of the three updates the
     * others.
     */
    private boolean IsDocumentUploaded;
    private Integer  CountryId;
    private String   Duration;
    @SerializedName("LocalCurrency")
    @Expose
    private String LocalCurrency;


    /**
     * This is a boxed Double, so it is null when the key is absent, and unboxing it unchecked
     * throws NullPointerException.
     */
    @SerializedName("LocalCurrencyFactor")
    @Expose
    private Double LocalCurrencyFactor;

    /**
     * Kept as a String rather than a boolean, so tests against it must compare the exact text the
     * JSON sends. Its accessors sit near the top of the class.
     */
    @SerializedName("Isgenraltypeticket")
    @Expose
    private String Isgenraltypeticket;

    public List<BankDetailsList> getBankDetailsList() {
        return bankDetailsList;
    }

    public void setBankDetailsList(List<BankDetailsList> bankDetailsList) {
        this.bankDetailsList = bankDetailsList;
    }



    /**
     * Returns a primitive double, so a response without CreditCardCharges gives 0.0, and callers
     * cannot tell a missing value from a zero charge.
     */
    public double getCreditCardCharges() {
        return creditCardCharges;
    }

    /**
     * This annotation pair belongs to creditCardCharges below, because annotations attach to the
     * next declaration regardless of the blank lines between. Inserting a member here would move
     * the mapping onto it.
     */
    @SerializedName("CreditCardCharges")
    @Expose


    private double creditCardCharges;
    private String SpecialRequest;


    public void setCreditCardCharges(double creditCardCharges) {
        this.creditCardCharges = creditCardCharges;
    }

    public String getSpecialRequest() {
        return SpecialRequest;
    }

    public void setSpecialRequest(String specialRequest) {
        SpecialRequest = specialRequest;
    }

   public String getLocalCurrency() {
        return LocalCurrency;
    }

    public void setLocalCurrency(String localCurrency) {
        LocalCurrency = localCurrency;
    }


    public Double getLocalCurrencyFactor() {
        return LocalCurrencyFactor;
    }

    public void setLocalCurrencyFactor(Double localCurrencyFactor) {
        LocalCurrencyFactor = localCurrencyFactor;
    }

    public Integer getInfant() {
        return Infant;
    }

    public void setInfant(Integer infant) {
        Infant = infant;
    }

    public Integer getBookingId() {
        return BookingId;
    }

    public void setBookingId(Integer bookingId) {
        BookingId = bookingId;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    public String getShoppingTransactionNumber() {
        return ShoppingTransactionNumber;
    }

    public void setShoppingTransactionNumber(String shoppingTransactionNumber) {
        ShoppingTransactionNumber = shoppingTransactionNumber;
    }

    /**
     * Returns the live list, so adding or removing passengers through it changes this voucher
     * directly.
     */
    public List<PassengerDetail> getPassengerDetails() {
        return PassengerDetails;
    }

    public void setPassengerDetails(List<PassengerDetail> passengerDetails) {
        PassengerDetails = passengerDetails;
    }

    public List<TourBookingList> getTourBookingList() {
        return TourBookingList;
    }

    public void setTourBookingList(List<TourBookingList> tourBookingList) {
        this.TourBookingList = tourBookingList;
    }

    public String getComboName() {
        return ComboName;
    }

    public void setComboName(String comboName) {
        ComboName = comboName;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    public String getBookingDate() {
        return BookingDate;
    }

    public void setBookingDate(String bookingDate) {
        BookingDate = bookingDate;
    }

    public Integer getAdult() {
        return Adult;
    }

    public void setAdult(Integer adult) {
        Adult = adult;
    }

    public Integer getChildren() {
        return Children;
    }

    public void setChildren(Integer children) {
        Children = children;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public boolean isUploadDocumentDone() {
        return isUploadDocumentDone;
    }

    public void setUploadDocumentDone(boolean uploadDocumentDone) {
        isUploadDocumentDone = uploadDocumentDone;
    }

    public boolean isUploadDocumentSkip() {
        return isUploadDocumentSkip;
    }

    public void setUploadDocumentSkip(boolean uploadDocumentSkip) {
        isUploadDocumentSkip = uploadDocumentSkip;
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        PaymentMethod = paymentMethod;
    }

    public String getPassengerName() {
        return PassengerName;
    }

    public void setPassengerName(String passengerName) {
        PassengerName = passengerName;
    }

    public String getNoOfVisa() {
        return NoOfVisa;
    }

    public void setNoOfVisa(String noOfVisa) {
        NoOfVisa = noOfVisa;
    }

    public String getProcessingType() {
        return ProcessingType;
    }

    public void setProcessingType(String processingType) {
        ProcessingType = processingType;
    }

    public String getProcessingTime() {
        return ProcessingTime;
    }

    public void setProcessingTime(String processingTime) {
        ProcessingTime = processingTime;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getSupplierRefNo() {
        return SupplierRefNo;
    }

    public void setSupplierRefNo(String supplierRefNo) {
        SupplierRefNo = supplierRefNo;
    }

    public String getUsefullInfo() {
        return UsefullInfo;
    }

    public void setUsefullInfo(String usefullInfo) {
        UsefullInfo = usefullInfo;
    }

    public boolean isDocumentUploaded() {
        return IsDocumentUploaded;
    }

    public void setDocumentUploaded(boolean documentUploaded) {
        IsDocumentUploaded = documentUploaded;
    }

    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer countryId) {
        CountryId = countryId;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getLogoUploadPath() {
        return logoUploadPath;
    }

    public void setLogoUploadPath(String logoUploadPath) {
        this.logoUploadPath = logoUploadPath;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public Object getOprationsDetails() {
        return oprationsDetails;
    }

    public void setOprationsDetails(Object oprationsDetails) {
        this.oprationsDetails = oprationsDetails;
    }

    public Object getProviderInfoName() {
        return providerInfoName;
    }

    public void setProviderInfoName(Object providerInfoName) {
        this.providerInfoName = providerInfoName;
    }

    public Object getSupplierInfoName() {
        return supplierInfoName;
    }

    public void setSupplierInfoName(Object supplierInfoName) {
        this.supplierInfoName = supplierInfoName;
    }

    public String getAgentTRNNo() {
        return agentTRNNo;
    }

    public void setAgentTRNNo(String agentTRNNo) {
        this.agentTRNNo = agentTRNNo;
    }

    /**
     * The parent-agent fields, including parentTRNNo declared further down, are optional strings
     * that stay null when the response omits them.
     */
    @SerializedName("ParentAgentCode")
    @Expose
    private String parentAgentCode;

    @SerializedName("ParentCompanyName")
    @Expose
    private String parentCompanyName;
    @SerializedName("ParentAgentName")
    @Expose
    private String parentAgentName;
    @SerializedName("ParentAddress")
    @Expose
    private String parentAddress;

    public String getParentAgentCode() {
        return parentAgentCode;
    }

    public void setParentAgentCode(String parentAgentCode) {
        this.parentAgentCode = parentAgentCode;
    }

    public String getParentCompanyName() {
        return parentCompanyName;
    }

    public void setParentCompanyName(String parentCompanyName) {
        this.parentCompanyName = parentCompanyName;
    }

    public String getParentAgentName() {
        return parentAgentName;
    }

    public void setParentAgentName(String parentAgentName) {
        this.parentAgentName = parentAgentName;
    }

    public String getParentAddress() {
        return parentAddress;
    }

    public void setParentAddress(String parentAddress) {
        this.parentAddress = parentAddress;
    }

    public String getParentTRNNo() {
        return parentTRNNo;
    }

    public void setParentTRNNo(String parentTRNNo) {
        this.parentTRNNo = parentTRNNo;
    }

    @SerializedName("ParentTRNNo")
    @Expose
    private String parentTRNNo;

    /**
     * Unlike the other lists, this one starts as null rather than empty, so getBankDetailsList
     * returns null when the key is missing, and callers must check before iterating.
     */
    @SerializedName("BankDetailsList")
    @Expose
    private List<BankDetailsList> bankDetailsList = null;

}
