/*
 * Holds request parameters as a mutable bean whose private fields are reached only through getters
 * and setters that store or return the value unchanged, with no validation, defaults or checks
 * between fields. Most fields are Strings that stay null until set; IsParent and Amount are
 * primitives and start at false and 0.0. Several names differ only in case or spelling, and each
 * is a separate field, so setting one never fills its look-alike.
 */
package com.alderio.android.raynab2b.network.payload;

import java.util.List;

public class ObjParams {

    /**
     * Identity, contact and address fields; each is free text with no length or format check, and
     * an unset one stays null.
     */
    private String BannerId;
    private String AgentCode;
    private String CompanyName;
    private String AgentName;
    private String Designation;
    private String Address;
    private String PinCode;

    /**
     * CityID and CountryID are Strings, so numeric ids travel as text and no range is enforced.
     */
    private String CityID;
    private String CountryID;
    /**
     * EmailId here and EmailID further down are two distinct fields; after setEmailId, getEmailID
     * still returns null, and the reverse.
     */
    private String EmailId;
    private String MobileNo;
    /**
     * NewPassword and Password are independent; nothing here compares them or copies one into the
     * other.
     */
    private String NewPassword;
    private String Page;
    private String ParentId;
    private String Password;
    private String PayId;
    private String PayType;
    /**
     * PhoneNo, TelephoneNo and STD_TelephoneNumber are three unrelated fields, as are PinCode and
     * PostalCode.
     */
    private String PhoneNo;
    private String PostalCode;
    private String PreferedCurrencyID;
    private String ReferenceNumber;
    private String STD_TelephoneNumber;
    private String SearchBy;
    private String SearchText;
    private String SelectCurrencyID;
    /**
     * Dates throughout are plain Strings; nothing is parsed, so the text must already be in the
     * form the receiver expects, and a From date later than its To date is not rejected.
     */
    private String ServiceDateFrom;
    private String ServiceDateTo;
    private String ServiceType;
    private String SkypeId;
    private String SupplierRefNo;
    private String Tariff;
    private String TelephoneNo;
    private String Tour;
    private String UpdateBy;
    private String UserId;
    private String UserName;
    private String UserType;
    private String WebSite;
    private String WhatsAPPNo;
    private String WhatsUpId;

    /**
     * agentid and the later AgentId are separate fields; a value set through one accessor pair is
     * not seen by the other.
     */
    private String agentid;
    private String bookingid;
    private String Employee;
    private String indate;
    private String outdate;
    private String service;
    /**
     * The only collection field; it is stored and returned by reference, so later changes to the
     * caller's list show up here.
     */
    private List<String> objParams;
    private String Method;
    private String ClassName;
    private String HostIp;

    private String BookingCity;
    private String BookingCountry;
    private String BookingDateFrom;
    private String BookingDateTo;
    private String BookingStatus;
    private String CurrentBookingStatus;
    private String DeadlineDateFrom;
    private String DeadlineDateTo;
    private String AgentId;
    private String Id;
    /**
     * IsMobile, like IsVerifyData, IsSubAgent, IsSubUser and the Can fields, is a String rather
     * than a boolean, so any text is accepted, not just true or false.
     */
    private String IsMobile;
    private String TopUpDate;
    private String Status;
    private String CardType;
    private String TranNo;
    private String IsVerifyData;
    /**
     * Fromdate pairs in name with ToDate, but both are ordinary independent fields; Flagstatus and
     * StatusFlag are likewise two separate values.
     */
    private String Fromdate;
    private String Flagstatus;
    private String StatusFlag;
    private String MarkUp;
    private String TransactionFlag;
    private String ToDate;

    /**
     * Primitive, so it can never be null and reads false until set; its accessors are isParent and
     * setParent rather than names built from the field.
     */
    private boolean IsParent;
    /**
     * Primitive double: it reads 0.0 when unset, so an unset amount cannot be told from a zero
     * one, and binary floating point holds values such as 0.1 only approximately.
     */
    private double Amount;

    private String CardNo;

    private String EmailID;

    private String IsSubAgent;
    private String IsSubUser;

    private String ISD_MobileCode;

    private String CanBook;

    private String CanBookWithinCancellationDeadlIne;
    private String CanVoucher;

    private String Holidays;

    private String Hotel;

    private String Url;

    public String getUrl() {
        return Url;
    }

    /**
     * Here this. is optional because Url and url are different names in case-sensitive Java; it
     * becomes required only where parameter and field share one name.
     */
    public void setUrl(String url) {
        this.Url = url;
    }

    public String getMarkUp() {
        return MarkUp;
    }

    public void setMarkUp(String markUp) {
        this.MarkUp = markUp;
    }

    public String getStatusFlag() {
        return StatusFlag;
    }

    public void setStatusFlag(String statusFlag) {
        this.StatusFlag = statusFlag;
    }

    public String getFlagstatus() {
        return Flagstatus;
    }

    public void setFlagstatus(String flagstatus) {
        this.Flagstatus = flagstatus;
    }

    public String getFromdate() {
        return Fromdate;
    }

    public void setFromdate(String fromdate) {
        this.Fromdate = fromdate;
    }

    public String getIsVerifyData() {
        return IsVerifyData;
    }

    public void setIsVerifyData(String isVerifyData) {
        this.IsVerifyData = isVerifyData;
    }


    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        this.ToDate = toDate;
    }


    public String getTranNo() {
        return TranNo;
    }

    public void setTranNo(String tranNo) {
        this.TranNo = tranNo;
    }

    public String getTransactionFlag() {
        return TransactionFlag;
    }

    public void setTransactionFlag(String transactionFlag) {
        this.TransactionFlag = transactionFlag;
    }

    /**
     * Returns the primitive, so callers get 0.0 rather than null when nothing was set.
     */
    public double getAmount() {
        return Amount;
    }

    /**
     * Stores the value unchanged; negative amounts and NaN are accepted.
     */
    public void setAmount(double amount) {
        this.Amount = amount;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        this.CardNo = cardNo;
    }

    /**
     * CardType and CardNo are separate free-text fields with no format or length check.
     */
    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        this.CardType = cardType;
    }

    public String getPayId() {
        return PayId;
    }

    public void setPayId(String payId) {
        this.PayId = payId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getTopUpDate() {
        return TopUpDate;
    }

    public void setTopUpDate(String topUpDate) {
        this.TopUpDate = topUpDate;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        this.PinCode = pinCode;
    }

    public String getCanBook() {
        return CanBook;
    }

    public void setCanBook(String canBook) {
        this.CanBook = canBook;
    }

    public String getCanBookWithinCancellationDeadlIne() {
        return CanBookWithinCancellationDeadlIne;
    }

    public void setCanBookWithinCancellationDeadlIne(String canBookWithinCancellationDeadlIne) {
        this.CanBookWithinCancellationDeadlIne = canBookWithinCancellationDeadlIne;
    }

    public String getCanVoucher() {
        return CanVoucher;
    }

    public void setCanVoucher(String canVoucher) {
        this.CanVoucher = canVoucher;
    }

    public String getHolidays() {
        return Holidays;
    }

    public void setHolidays(String holidays) {
        this.Holidays = holidays;
    }

    public String getHostIp() {
        return HostIp;
    }

    public void setHostIp(String hostIp) {
        this.HostIp = hostIp;
    }

    public String getHotel() {
        return Hotel;
    }

    public void setHotel(String hotel) {
        this.Hotel = hotel;
    }

    public String getISD_MobileCode() {
        return ISD_MobileCode;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field; without it the parameter would be assigned to itself and the field would stay
     * null.
     */
    public void setISD_MobileCode(String ISD_MobileCode) {
        this.ISD_MobileCode = ISD_MobileCode;
    }

    public String getIsSubAgent() {
        return IsSubAgent;
    }

    public void setIsSubAgent(String isSubAgent) {
        this.IsSubAgent = isSubAgent;
    }

    public String getIsSubUser() {
        return IsSubUser;
    }

    public void setIsSubUser(String isSubUser) {
        this.IsSubUser = isSubUser;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        this.ParentId = parentId;
    }

    public String getPreferedCurrencyID() {
        return PreferedCurrencyID;
    }

    public void setPreferedCurrencyID(String preferedCurrencyID) {
        this.PreferedCurrencyID = preferedCurrencyID;
    }

    public String getSTD_TelephoneNumber() {
        return STD_TelephoneNumber;
    }

    /**
     * Same shadowing as setISD_MobileCode: the parameter hides the field, so this. is required.
     */
    public void setSTD_TelephoneNumber(String STD_TelephoneNumber) {
        this.STD_TelephoneNumber = STD_TelephoneNumber;
    }

    public String getTariff() {
        return Tariff;
    }

    public void setTariff(String tariff) {
        this.Tariff = tariff;
    }

    public String getTelephoneNo() {
        return TelephoneNo;
    }

    public void setTelephoneNo(String telephoneNo) {
        this.TelephoneNo = telephoneNo;
    }

    public String getTour() {
        return Tour;
    }

    public void setTour(String tour) {
        this.Tour = tour;
    }

    public String getUpdateBy() {
        return UpdateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.UpdateBy = updateBy;
    }

    /**
     * WhatsAPPNo and WhatsUpId are distinct fields with their own accessors.
     */
    public String getWhatsAPPNo() {
        return WhatsAPPNo;
    }

    public void setWhatsAPPNo(String whatsAPPNo) {
        this.WhatsAPPNo = whatsAPPNo;
    }

    public String getWhatsUpId() {
        return WhatsUpId;
    }

    public void setWhatsUpId(String whatsUpId) {
        this.WhatsUpId = whatsUpId;
    }

    /**
     * Returns AgentId, not the lower-case agentid written by setAgentid.
     */
    public String getAgentId() {
        return AgentId;
    }

    public void setAgentId(String agentId) {
        this.AgentId = agentId;
    }

    public String getBannerId() {
        return BannerId;
    }

    public void setBannerId(String bannerId) {
        this.BannerId = bannerId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getIsMobile() {
        return IsMobile;
    }

    public void setIsMobile(String isMobile) {
        this.IsMobile = isMobile;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        this.PayType = payType;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        this.Designation = designation;
    }

    public String getBookingCity() {
        return BookingCity;
    }

    public void setBookingCity(String bookingCity) {
        this.BookingCity = bookingCity;
    }

    public String getBookingCountry() {
        return BookingCountry;
    }

    public void setBookingCountry(String bookingCountry) {
        this.BookingCountry = bookingCountry;
    }

    public String getBookingDateFrom() {
        return BookingDateFrom;
    }

    public void setBookingDateFrom(String bookingDateFrom) {
        this.BookingDateFrom = bookingDateFrom;
    }

    public String getBookingDateTo() {
        return BookingDateTo;
    }

    public void setBookingDateTo(String bookingDateTo) {
        this.BookingDateTo = bookingDateTo;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.BookingStatus = bookingStatus;
    }

    /**
     * CurrentBookingStatus and BookingStatus are independent; setting one never changes the other.
     */
    public String getCurrentBookingStatus() {
        return CurrentBookingStatus;
    }

    public void setCurrentBookingStatus(String currentBookingStatus) {
        this.CurrentBookingStatus = currentBookingStatus;
    }

    public String getDeadlineDateFrom() {
        return DeadlineDateFrom;
    }

    public void setDeadlineDateFrom(String deadlineDateFrom) {
        this.DeadlineDateFrom = deadlineDateFrom;
    }

    public String getDeadlineDateTo() {
        return DeadlineDateTo;
    }

    public void setDeadlineDateTo(String deadlineDateTo) {
        this.DeadlineDateTo = deadlineDateTo;
    }

    public String getReferenceNumber() {
        return ReferenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.ReferenceNumber = referenceNumber;
    }

    public String getSearchBy() {
        return SearchBy;
    }

    public void setSearchBy(String searchBy) {
        this.SearchBy = searchBy;
    }

    /**
     * SearchBy and SearchText are stored separately; nothing here requires one when the other is
     * set.
     */
    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        this.SearchText = searchText;
    }

    public String getServiceDateFrom() {
        return ServiceDateFrom;
    }

    public void setServiceDateFrom(String serviceDateFrom) {
        this.ServiceDateFrom = serviceDateFrom;
    }

    public String getServiceDateTo() {
        return ServiceDateTo;
    }

    public void setServiceDateTo(String serviceDateTo) {
        this.ServiceDateTo = serviceDateTo;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        this.ServiceType = serviceType;
    }

    public String getSupplierRefNo() {
        return SupplierRefNo;
    }

    public void setSupplierRefNo(String supplierRefNo) {
        this.SupplierRefNo = supplierRefNo;
    }


    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        this.UserType = userType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        this.NewPassword = newPassword;
    }

    public String getAgentid() {
        return agentid;
    }

    /**
     * Parameter and field share the name agentid, so this. is required, as in the bookingid,
     * indate, outdate, service and objParams setters.
     */
    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public String getBookingid() {
        return bookingid;
    }

    public void setBookingid(String bookingid) {
        this.bookingid = bookingid;
    }

    public String getEmployee() {
        return Employee;
    }

    public void setEmployee(String employee) {
        this.Employee = employee;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    /**
     * Under JavaBean rules this getter and setParent describe a property named parent, not
     * IsParent, for any tool that reads bean accessors.
     */
    public boolean isParent() {
        return IsParent;
    }

    /**
     * Assigns without this., which works only because the parameter parent does not share the
     * field's name.
     */
    public void setParent(boolean parent) {
        IsParent = parent;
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
     * Returns the stored list itself, or null if it was never set; callers that add to it change
     * this payload.
     */
    public List<String> getObjParams() {
        return objParams;
    }

    /**
     * Stores the list as given, null included, with no copy; the getter hands back that same list.
     */
    public void setObjParams(List<String> objParams) {
        this.objParams = objParams;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        this.Method = method;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        this.ClassName = className;
    }

    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String agentCode) {
        this.AgentCode = agentCode;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        this.AgentName = agentName;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        this.CityID = cityID;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        this.CompanyName = companyName;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        this.CountryID = countryID;
    }

    /**
     * Reads EmailID, the second e-mail field; getEmailId at the end of the class reads the other
     * one.
     */
    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        this.EmailID = emailID;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.MobileNo = mobileNo;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        this.Password = password;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.PhoneNo = phoneNo;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        this.PostalCode = postalCode;
    }

    /**
     * SelectCurrencyID is separate from PreferedCurrencyID; neither setter touches the other.
     */
    public String getSelectCurrencyID() {
        return SelectCurrencyID;
    }

    public void setSelectCurrencyID(String selectCurrencyID) {
        this.SelectCurrencyID = selectCurrencyID;
    }

    public String getSkypeId() {
        return SkypeId;
    }

    public void setSkypeId(String skypeId) {
        this.SkypeId = skypeId;
    }

    /**
     * UserName and UserId are separate fields; neither is derived from the other.
     */
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String webSite) {
        this.WebSite = webSite;
    }

    public String getEmailId() {
        return EmailId;
    }

    /**
     * No this. is needed because emailId and EmailId are different identifiers; this writes the
     * EmailId field, not EmailID.
     */
    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getPage() {
        return Page;
    }

    /**
     * Same pattern: page and Page differ in case, so the bare name reaches the field.
     */
    public void setPage(String page) {
        Page = page;
    }

}
