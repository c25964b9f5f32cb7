/*
 * Holds the request fields for the app's network calls in one mutable bean. A caller sets only the
 * fields a given request needs and leaves the rest null, and the object then travels inside a
 * SetterPayload, for example. Almost every member is a plain getter or setter over one private
 * field, with no validation, defaults or shared state, so what goes out is exactly what was set.
 * Under Gson's default naming each field name is also its JSON key unless @SerializedName
 * overrides it, which is why several fields differing only in letter case are separate keys.
 */
package com.alderio.android.raynab2b.network.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so a new Payload starts with every field null, the boxed Integer,
 * Double and Boolean ones included; Gson can also fill an instance from JSON by reflection on
 * these fields.
 */
public class Payload {
    /**
     * Method and ClassName are free-form strings copied out as given; nothing here checks them
     * against a known list, so a typo goes out unchanged.
     */
    private String Method;
    private String ClassName;
    private String AgentId;
    /**
     * CityId here and CityID further down are two distinct fields with two distinct JSON keys,
     * since Java names and JSON keys are case-sensitive; setting one never fills the other.
     */
    private String CityId;
    private String FromDate;
    private String ToDate;
	/**
	 * CountryId pairs with CountryID below in the same way as CityId with CityID: separate fields,
	 * separate keys, separate accessors.
	 */
	private String CountryId;
	private String TourTypeId;
	/**
	 * Nested flags object written under the lowercase key tourtype; left null it is omitted under
	 * Gson defaults, and once set its three booleans all go out.
	 */
	private Tourtype tourtype;
	private String All;
	private String Pickup;
	private String Description;
	private String Inclusion;
	private String FromPax;
	private String ToPax;
	private String RateCategoryId;
	/**
	 * Kept by reference: setTransfers stores the caller's list, so later changes to that list show
	 * up here. Under Gson defaults a null list is left out while an empty one is written as [].
	 */
	private List<String> Transfers;
	private String Duration;
	private String Address;
	private String CompanyName;
	private String WebSite;
	private String CountryID;
	private String CityID;
	private String PostalCode;
	private String AgentName;
	private String MobileNo;
	private String PhoneNo;
	private String SelectCurrencyID;
	/**
	 * First of three email fields whose names differ only in case: EmailID here, EmailId and the
	 * annotated emailid below. Each is its own key; Gson throws for a class in which two fields
	 * map to the same JSON name, so renaming one to match another breaks serialization.
	 */
	private String EmailID;
	private String SkypeId;
	private String UserName;    
    /**
     * Password, NewPassword, OldPassword and ConfirmPassword are plain strings; nothing in this
     * class compares NewPassword with ConfirmPassword or clears them after use.
     */
    private String Password;
    private String AgentCode;
    /**
     * Yes/no style fields such as IsSubAgent, IsMobile, IsSubUser and the Can... fields are
     * Strings, so they go out as JSON strings holding whatever text the caller set, not as JSON
     * booleans.
     */
    private String IsSubAgent;
	private String EmailId;
	/**
	 * A list of strings, not the ObjParams object that SetterPayload carries under the same field
	 * name; the two are unrelated types.
	 */
	private List<String> objParams;
    private String Employee;
    /**
     * bookingid, indate, outdate and service are lowercase, so under Gson's default naming their
     * keys are lowercase too, unlike most fields here.
     */
    private String bookingid;
    private String indate;
    private String outdate;
    private String service;
    /**
     * Boxed Boolean so it can stay null; see isParent for what that means for callers.
     */
    private Boolean IsParent;
    private String NewPassword;
    private String SearchBy;
    private String SearchText;
    private String ReferenceNumber;
    private String CurrentBookingStatus;
    private String SupplierRefNo;
    /**
     * Date ranges for booking, service and deadline are kept as From/To string pairs; nothing here
     * parses them or checks that From is not after To, so the format is whatever the caller
     * writes.
     */
    private String BookingDateFrom;
    private String BookingDateTo;
    private String ServiceDateFrom;
    private String ServiceDateTo;
    private String DeadlineDateFrom;
    private String DeadlineDateTo;
    private String BookingStatus;
    private String ServiceType;
    private String BookingCountry;
    private String BookingCity;
    private String UserId;
    private String UserType;
    private String Designation;
    private String PayType;
    private String Id;
    private String IsMobile;
    private String BannerId;
    private String WhatsUpId;
    private String ISD_MobileCode;
    private String STD_TelephoneNumber;
    private String TelephoneNo;
    private String PreferedCurrencyID;
    private String WhatsAPPNo;
    private String HostIp;
    private String UpdateBy;
    private String IsSubUser;
    private String ParentId;
    private String CanVoucher;
    private String CanBook;
    private String CanBookWithinCancellationDeadlIne;
    private String Hotel;
    private String Tour;
    private String Holidays;
    private String Tariff;
    private String PinCode;
    /**
     * Boxed so an unset amount stays null and, under Gson defaults, is omitted instead of being
     * sent as 0.0.
     */
    private Double Amount;
    private String TopUpDate;
    /**
     * CardNo and CardType are plain strings held in memory and serialized like any other field
     * when set.
     */
    private String CardNo;
    private String CardType;
    private String Status;
    private String PayId;
    /**
     * Fromdate differs from FromDate above only by case; they are separate fields and separate
     * keys.
     */
    private String Fromdate;
    private String TranNo;
    private String TransactionFlag;
    private String Flagstatus;
    private String IsVerifyData;
    private String StatusFlag;
    private String MarkUp;
    private String Url;
    private String Page;
    private String ClsName1;
    private String ClsName2;
    private String CompanyId;
    private String ConfirmPassword;
    private String OldPassword;
    private String Prefix;
    @Expose
    @SerializedName("redeemStatus")
    private Integer redeemStatus;
    private String Extramarkup;
    private String Stopsales;
    private String Cancelpolicy;
    private String Occupancy;
    private String Offers;
    private String Hoteldesc;
    private String Rateonly;
    private String Region;
    /**
     * RaynaId (Integer) and raynaId (String) are two fields with keys RaynaId and raynaId; only
     * RaynaId has a getter.
     */
    private Integer RaynaId;
    private String raynaId;
    private String Source;
    /**
     * Written under the key BookingIds although the field is bookingIds; it is a single String, so
     * any group of ids is passed as one piece of text built by the caller.
     */
    @Expose
    @SerializedName("BookingIds")
    private String bookingIds;
    /**
     * Integer, not String, so it serializes as a JSON number; null leaves it out under Gson
     * defaults.
     */
    private Integer IsShowSupplier;
    /**
     * The annotation sets the key to RatePlanID while the Java field is ratePlanID.
     */
    @Expose
    @SerializedName("RatePlanID")
    private String ratePlanID;
    private Integer PaymentStatus;
    /**
     * Key is CreditLimit; boxed Double so an unset limit is null rather than 0.0.
     */
    @Expose
    @SerializedName("CreditLimit")
    private Double creditLimit;
    private String SubUserId;
    /**
     * Lowercase emailid is the third email field; its key is fixed by the annotation and its
     * getter and setter sit at the top of the accessors.
     */
    @Expose
    @SerializedName("emailid")
    private String emailid;

    /**
     * Reads only the lowercase emailid field; EmailId and EmailID have their own getters.
     */
    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public Integer getIsShowSupplier() {
        return IsShowSupplier;
    }

    public void setIsShowSupplier(Integer isShowSupplier) {
        IsShowSupplier = isShowSupplier;
    }

    public Integer getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public String getSubUserId() {
        return SubUserId;
    }

    public void setSubUserId(String subUserId) {
        SubUserId = subUserId;
    }

    /**
     * Returns only the Integer RaynaId; a value given through setRaynaId(String) is not visible
     * here.
     */
    public Integer getRaynaId() {
        return RaynaId;
    }

    /**
     * Overloads the Integer setter below but writes the separate String field raynaId. Because
     * String and Integer are unrelated types, a bare setRaynaId(null) does not compile as
     * ambiguous; cast the null to pick an overload.
     */
    public void setRaynaId(String raynaId) {
        this.raynaId = raynaId;
    }

    /**
     * Writes RaynaId, the field getRaynaId returns.
     */
    public void setRaynaId(Integer raynaId) {
        RaynaId = raynaId;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getRateonly() {
        return Rateonly;
    }

    public void setRateonly(String rateonly) {
        Rateonly = rateonly;
    }

    public String getHoteldesc() {
        return Hoteldesc;
    }

    public void setHoteldesc(String hoteldesc) {
        Hoteldesc = hoteldesc;
    }

    public String getOffers() {
        return Offers;
    }

    public void setOffers(String offers) {
        Offers = offers;
    }

    public String getOccupancy() {
        return Occupancy;
    }

    public void setOccupancy(String occupancy) {
        Occupancy = occupancy;
    }

    public String getCancelpolicy() {
        return Cancelpolicy;
    }

    public void setCancelpolicy(String cancelpolicy) {
        Cancelpolicy = cancelpolicy;
    }

    public String getStopsales() {
        return Stopsales;
    }

    public void setStopsales(String stopsales) {
        Stopsales = stopsales;
    }

    public String getExtramarkup() {
        return Extramarkup;
    }

    public void setExtramarkup(String extramarkup) {
        Extramarkup = extramarkup;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    public String getOldPassword() {
        return OldPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public String getConfirmPassword() {
        return ConfirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        ConfirmPassword = confirmPassword;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getClsName1() {
        return ClsName1;
    }

    public void setClsName1(String clsName1) {
        ClsName1 = clsName1;
    }

    public String getClsName2() {
        return ClsName2;
    }

    public void setClsName2(String clsName2) {
        ClsName2 = clsName2;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getAgentId() {
		return AgentId;
	}

	public void setAgentId(String agentId) {
		AgentId = agentId;
	}

	public String getIsSubAgent() {
		return IsSubAgent;
	}

	public void setIsSubAgent(String isSubAgent) {
		IsSubAgent = isSubAgent;
	}

	public String getFromDate() {
		return FromDate;
	}

	public void setFromDate(String fromDate) {
		FromDate = fromDate;
	}

	public String getToDate() {
		return ToDate;
	}

	public void setToDate(String toDate) {
		ToDate = toDate;
	}

	public String getCityId() {
		return CityId;
	}

	public void setCityId(String cityId) {
		CityId = cityId;
	}

	public String getCountryId(){
		return CountryId;
	}

	public void setCountryId(String countryId){
		CountryId = countryId;
	}

	/**
	 * TourTypeId is a string separate from the tourtype object; setting one does not fill the
	 * other.
	 */
	public String getTourTypeId() {return TourTypeId; }

	public void setTourTypeId(String tourTypeId) {TourTypeId = tourTypeId; }

	public String getAll(){return All;}

	public void setAll(String all){
		All = all ;
	}

	public String getPickup(){
		return Pickup;
	}

	public void setPickup(String pickup){
		Pickup = pickup;
	}

	public String getDescription(){
		return Description;
	}

	public void setDescription(String description){
		Description = description;
	}

	public String getInclusion(){
		return Inclusion;
	}

	public void setInclusion(String inclusion){
		Inclusion = inclusion;
	}

	public String getFromPax(){
		return FromPax;
	}

	public void setFromPax(String fromPax){
		FromPax = fromPax;
	}

	public String getToPax(){
		return ToPax;
	}

	public void setToPax(String toPax){
		ToPax = toPax;
	}

	public String getRateCategoryId(){
		return RateCategoryId;
	}

	public void setRateCategoryId(String rateCategoryId){
		RateCategoryId = rateCategoryId;
	}

	/**
	 * Returns the stored list itself, not a copy; adding to it changes what this payload sends.
	 */
	public List<String> getTransfers(){
		return Transfers;
	}

	public void setTransfers(List<String> transfers){
		Transfers = transfers;
	}

	public Tourtype getTourtype() {return  tourtype; }

	/**
	 * Stores the caller's Tourtype instance itself, so flipping a flag on it afterwards changes
	 * this payload too.
	 */
	public void setTourtype(Tourtype tourtype){this.tourtype = tourtype;}

	public String getDuration() {return Duration; }

	public void setDuration(String duration) {Duration = duration; }

	/**
	 * Reads EmailId, distinct from getEmailID and getEmailid.
	 */
	public String getEmailId(){return EmailId;}

	public void setEmailId(String emailId){
		EmailId = emailId;
	}

	public String getAddress(){
		return Address;
	}

	public void setAddress(String address){
		Address = address;
	}

	public String getCompanyName(){
		return CompanyName;
	}

	public void setCompanyName(String companyName){
		CompanyName = companyName ;
	}

	public String getWebSite(){
		return WebSite;
	}

	public void setWebSite(String webSite){
		WebSite = webSite;
	}

	public String getCountryID(){
		return CountryID;
	}

	public void setCountryID(String countryID){
		CountryID = countryID;
	}

	public String getCityID(){
		return CityID;
	}

	public void setCityID(String cityID){
		CityID = cityID;
	}

	public String  getPostalCode(){
		return PostalCode;
	}

	public void setPostalCode(String postalCode){
		PostalCode = postalCode;
	}

	public String getAgentName(){
		return AgentName;
	}

	public void setAgentName(String agentName){
		AgentName = agentName;
	}

	public String getMobileNo(){
		return MobileNo;
	}

	public void setMobileNo(String mobileNo){
		MobileNo = mobileNo;
	}

	public String getPhoneNo(){
		return PhoneNo;
	}

	public void setPhoneNo(String phoneNo){
		PhoneNo = phoneNo;
	}

	public String getSelectCurrencyID(){
		return SelectCurrencyID;
	}

	public void setSelectCurrencyID(String selectCurrencyID){
		SelectCurrencyID = selectCurrencyID;
	}

	public String getEmailID(){
		return EmailID;
	}

	public void setEmailID(String emailID){
		EmailID = emailID;
	}

	public String getSkypeId(){
		return SkypeId;
	}

	public void setSkypeId(String skypeId){
		SkypeId = skypeId;
	}

	
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	
	public String getPassword() {
		return Password;
	}
	public void setPassword(String password) {
		Password = password;
	}
	
	
	public String getAgentCode() {
		return AgentCode;
	}
	public void setAgentCode(String agentCode) {
		AgentCode = agentCode;
	}
	/**
	 * Returns the live list held by this payload; null until setObjParams is called.
	 */
	public List<String> getObjParams() {
		return objParams;
	}
	public void setObjParams(List<String> objParams) {
		this.objParams = objParams;
	}

	public String getEmployee() {
		return Employee;
	}

	public void setEmployee(String employee) {
		Employee = employee;
	}

	public String getBookingid() {
		return bookingid;
	}

	public void setBookingid(String bookingid) {
		this.bookingid = bookingid;
	}

	public String getIndate() {
		return indate;
	}

	public void setIndate(String indate) {
		this.indate = indate;
	}

	public String getOutdate() {
		return outdate;
	}

	public void setOutdate(String outdate) {
		this.outdate = outdate;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	/**
	 * Named isParent but returns a boxed Boolean, which is null until setParent is called; a
	 * caller writing if (payload.isParent()) then gets a NullPointerException from unboxing. Gson
	 * reads the field directly, so the key stays IsParent whatever this accessor is called.
	 */
	public Boolean isParent() {
		return IsParent;
	}

	/**
	 * Accepts null, which returns the flag to unset.
	 */
	public void setParent(Boolean parent) {
		IsParent = parent;
	}

	public String getNewPassword() {
		return NewPassword;
	}

	public void setNewPassword(String newPassword) {
		NewPassword = newPassword;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUserType() {
		return UserType;
	}

	public void setUserType(String userType) {
		UserType = userType;
	}

	public String getBookingStatus() {
		return BookingStatus;
	}

	public void setBookingStatus(String bookingStatus) {
		BookingStatus = bookingStatus;
	}

	public String getSearchBy() {
        return SearchBy;
    }

    public void setSearchBy(String searchBy) {
        SearchBy = searchBy;
    }

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }

    public String getReferenceNumber() {
        return ReferenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        ReferenceNumber = referenceNumber;
    }

    public String getCurrentBookingStatus() {
        return CurrentBookingStatus;
    }

    public void setCurrentBookingStatus(String currentBookingStatus) {
        CurrentBookingStatus = currentBookingStatus;
    }

    public String getSupplierRefNo() {
        return SupplierRefNo;
    }

    public void setSupplierRefNo(String supplierRefNo) {
        SupplierRefNo = supplierRefNo;
    }

    public String getBookingDateFrom() {
        return BookingDateFrom;
    }

    public void setBookingDateFrom(String bookingDateFrom) {
        BookingDateFrom = bookingDateFrom;
    }

    public String getBookingDateTo() {
        return BookingDateTo;
    }

    public void setBookingDateTo(String bookingDateTo) {
        BookingDateTo = bookingDateTo;
    }

    public String getServiceDateFrom() {
        return ServiceDateFrom;
    }

    public void setServiceDateFrom(String serviceDateFrom) {
        ServiceDateFrom = serviceDateFrom;
    }

    public String getServiceDateTo() {
        return ServiceDateTo;
    }

    public void setServiceDateTo(String serviceDateTo) {
        ServiceDateTo = serviceDateTo;
    }

    public String getDeadlineDateFrom() {
        return DeadlineDateFrom;
    }

    public void setDeadlineDateFrom(String deadlineDateFrom) {
        DeadlineDateFrom = deadlineDateFrom;
    }

    public String getDeadlineDateTo() {
        return DeadlineDateTo;
    }

    public void setDeadlineDateTo(String deadlineDateTo) {
        DeadlineDateTo = deadlineDateTo;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getBookingCountry() {
        return BookingCountry;
    }

    public void setBookingCountry(String bookingCountry) {
        BookingCountry = bookingCountry;
    }

    public String getBookingCity() {
        return BookingCity;
    }

    public void setBookingCity(String bookingCity) {
        BookingCity = bookingCity;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getIsMobile() {
        return IsMobile;
    }

    public void setIsMobile(String isMobile) {
        IsMobile = isMobile;
    }

    public String getBannerId() {
        return BannerId;
    }

    public void setBannerId(String bannerId) {
        BannerId = bannerId;
    }

    public String getWhatsUpId() {
        return WhatsUpId;
    }

    public void setWhatsUpId(String whatsUpId) {
        WhatsUpId = whatsUpId;
    }

    public String getISD_MobileCode() {
        return ISD_MobileCode;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field; without it the parameter would be assigned to itself.
     */
    public void setISD_MobileCode(String ISD_MobileCode) {
        this.ISD_MobileCode = ISD_MobileCode;
    }

    public String getSTD_TelephoneNumber() {
        return STD_TelephoneNumber;
    }

    public void setSTD_TelephoneNumber(String STD_TelephoneNumber) {
        this.STD_TelephoneNumber = STD_TelephoneNumber;
    }

    public String getTelephoneNo() {
        return TelephoneNo;
    }

    public void setTelephoneNo(String telephoneNo) {
        TelephoneNo = telephoneNo;
    }

    public String getPreferedCurrencyID() {
        return PreferedCurrencyID;
    }

    public void setPreferedCurrencyID(String preferedCurrencyID) {
        PreferedCurrencyID = preferedCurrencyID;
    }

    public String getWhatsAPPNo() {
        return WhatsAPPNo;
    }

    public void setWhatsAPPNo(String whatsAPPNo) {
        WhatsAPPNo = whatsAPPNo;
    }

    public String getHostIp() {
        return HostIp;
    }

    public void setHostIp(String hostIp) {
        HostIp = hostIp;
    }

    public String getIsSubUser() {
        return IsSubUser;
    }

    public void setIsSubUser(String isSubUser) {
        IsSubUser = isSubUser;
    }

    public String getUpdateBy() {
        return UpdateBy;
    }

    public void setUpdateBy(String updateBy) {
        UpdateBy = updateBy;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getCanVoucher() {
        return CanVoucher;
    }

    public void setCanVoucher(String canVoucher) {
        CanVoucher = canVoucher;
    }

    public String getCanBook() {
        return CanBook;
    }

    public void setCanBook(String canBook) {
        CanBook = canBook;
    }

    /**
     * The getter keeps the field's mixed-case spelling DeadlIne; renaming it changes the accessor
     * name callers use, and renaming the field changes the JSON key.
     */
    public String getCanBookWithinCancellationDeadlIne() {
        return CanBookWithinCancellationDeadlIne;
    }

    public void setCanBookWithinCancellationDeadlIne(String canBookWithinCancellationDeadlIne) {
        CanBookWithinCancellationDeadlIne = canBookWithinCancellationDeadlIne;
    }

    public String getHotel() {
        return Hotel;
    }

    public void setHotel(String hotel) {
        Hotel = hotel;
    }

    public String getTour() {
        return Tour;
    }

    public void setTour(String tour) {
        Tour = tour;
    }

    public String getHolidays() {
        return Holidays;
    }

    public void setHolidays(String holidays) {
        Holidays = holidays;
    }

    public String getTariff() {
        return Tariff;
    }

    public void setTariff(String tariff) {
        Tariff = tariff;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    /**
     * May return null when no amount was set; unboxing to double at the call site then throws.
     */
    public Double getAmount() {
        return Amount;
    }

    /**
     * No sign or precision check: a negative or fractional value is stored as passed.
     */
    public void setAmount(Double amount) {
        Amount = amount;
    }

    public String getTopUpDate() {
        return TopUpDate;
    }

    public void setTopUpDate(String topUpDate) {
        TopUpDate = topUpDate;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPayId() {
        return PayId;
    }

    public void setPayId(String payId) {
        PayId = payId;
    }

    /**
     * Reads Fromdate, not FromDate; getFromDate returns the other field.
     */
    public String getFromdate() {
        return Fromdate;
    }

    public void setFromdate(String fromdate) {
        Fromdate = fromdate;
    }

    public String getTranNo() {
        return TranNo;
    }

    public void setTranNo(String tranNo) {
        TranNo = tranNo;
    }

    public String getTransactionFlag() {
        return TransactionFlag;
    }

    public void setTransactionFlag(String transactionFlag) {
        TransactionFlag = transactionFlag;
    }

    public String getFlagstatus() {
        return Flagstatus;
    }

    public void setFlagstatus(String flagstatus) {
        Flagstatus = flagstatus;
    }

    public String getIsVerifyData() {
        return IsVerifyData;
    }

    public void setIsVerifyData(String isVerifyData) {
        IsVerifyData = isVerifyData;
    }

    public String getStatusFlag() {
        return StatusFlag;
    }

    public void setStatusFlag(String statusFlag) {
        StatusFlag = statusFlag;
    }

    public String getMarkUp() {
        return MarkUp;
    }

    public void setMarkUp(String markUp) {
        MarkUp = markUp;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getPage() {
        return Page;
    }

    public void setPage(String page) {
        Page = page;
    }

    /**
     * Null until set; the boxed Integer lets an absent status differ from 0.
     */
    public Integer getRedeemStatus() {
        return redeemStatus;
    }

    public void setRedeemStatus(Integer redeemStatus) {
        this.redeemStatus = redeemStatus;
    }

    public String getBookingIds() {
        return bookingIds;
    }

    /**
     * Stores the string as given into the field whose key is BookingIds.
     */
    public void setBookingIds(String bookingIds) {
        this.bookingIds = bookingIds;
    }

    public String getRatePlanID() {
        return ratePlanID;
    }

    public void setRatePlanID(String ratePlanID) {
        this.ratePlanID = ratePlanID;
    }

    /**
     * May return null; callers comparing the limit numerically need a null check before unboxing.
     */
    public Double getCreditLimit() {
        return creditLimit;
    }

    /**
     * Stores the boxed value as passed, null included; no range or sign check is made.
     */
    public void setCreditLimit(Double creditLimit) {
        this.creditLimit = creditLimit;
    }
}
