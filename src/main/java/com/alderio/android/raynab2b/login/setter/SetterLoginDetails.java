/*
 * Holds the fields of one login response, filled by Gson from JSON in ParserLoginResponse and then
 * read through plain getters and setters. Gson matches each JSON key to a field of exactly the
 * same name, case included. Renaming a field, even to fix its spelling or capital letters, makes
 * that value silently stay at its default.
 */
package com.alderio.android.raynab2b.login.setter;

public class SetterLoginDetails {

    /**
     * If a boolean key is missing from the JSON, the field stays false. So any CanX or HasXRight
     * flag that is absent counts as not granted.
     */
    private boolean CanBook;

    private boolean CanBookWithinCancellationDeadlIne;

    private boolean CanVoucher;

    /**
     * If a String key is missing or JSON null, the field is null. Callers that call methods on it,
     * such as UserType in FragmentMarkup, need the key to be present.
     */
    private String AgentCode;

    private String AgentId;

    private String EmailId;

    private String AgentName;

    private String AgentCreditType;

    /**
     * A missing int key leaves 0. That value cannot be told apart from a real id of 0.
     */
    private int GuestUserId;

    private boolean HasHolidaysRight;

    private boolean HasHotelRight;

    private boolean HasTourRight;

    private boolean HasVisaRight;

    private boolean IsParent;

    private boolean IsSubuser;

    /**
     * Percentage and ParentMarkup are longs, so Gson accepts whole numbers such as 12 or 12.0. A
     * fractional value such as 12.5 cannot be read into a long and makes the parse fail.
     */
    private long Percentage;

    private long ParentMarkup;

    private int SelectCurrencyID;

    /**
     * The server's value is kept as given. Nothing here checks or trims it.
     */
    private String Token;

    private String SubUserID;

    private int MapCategoryId;

    private int ParentId;

    private boolean IsShowSupplier;

    private String MobileNo;

    private String Logo;

    private String CurrencyShortName;

    /**
     * FragmentMarkup compares this with "SubUser", ignoring case. A match switches the markup
     * screen to also require the HasXRight flags.
     */
    private String UserType;

    private String UserName;

    /**
     * The blank lines end the field list. Every field above has a getter and setter pair below.
     */
    private boolean HasTariffRight;


    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public long getPercentage() {
        return Percentage;
    }

    public void setPercentage(long percentage) {
        Percentage = percentage;
    }

    public boolean isCanBook() {
        return CanBook;
    }

    public void setCanBook(boolean canBook) {
        CanBook = canBook;
    }

    public boolean isCanBookWithinCancellationDeadlIne() {
        return CanBookWithinCancellationDeadlIne;
    }

    public void setCanBookWithinCancellationDeadlIne(boolean canBookWithinCancellationDeadlIne) {
        CanBookWithinCancellationDeadlIne = canBookWithinCancellationDeadlIne;
    }

    public boolean isCanVoucher() {
        return CanVoucher;
    }

    public void setCanVoucher(boolean canVoucher) {
        CanVoucher = canVoucher;
    }

    public String getCurrencyShortName() {
        return CurrencyShortName;
    }

    public void setCurrencyShortName(String currencyShortName) {
        CurrencyShortName = currencyShortName;
    }

    public int getSelectCurrencyID() {
        return SelectCurrencyID;
    }

    public void setSelectCurrencyID(int selectCurrencyID) {
        SelectCurrencyID = selectCurrencyID;
    }

    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String agentCode) {
        AgentCode = agentCode;
    }

    public String getAgentId() {
        return AgentId;
    }

    public void setAgentId(String agentId) {
        AgentId = agentId;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public boolean isHasHolidaysRight() {
        return HasHolidaysRight;
    }

    public void setHasHolidaysRight(boolean hasHolidaysRight) {
        HasHolidaysRight = hasHolidaysRight;
    }

    public boolean isHasHotelRight() {
        return HasHotelRight;
    }

    public void setHasHotelRight(boolean hasHotelRight) {
        HasHotelRight = hasHotelRight;
    }

    public boolean isHasTourRight() {
        return HasTourRight;
    }

    public void setHasTourRight(boolean hasTourRight) {
        HasTourRight = hasTourRight;
    }

    public boolean isHasVisaRight() {
        return HasVisaRight;
    }

    public void setHasVisaRight(boolean hasVisaRight) {
        HasVisaRight = hasVisaRight;
    }

    /**
     * Gson reads and writes the fields directly, not through accessors. So names like
     * isParent/setParent for IsParent, or isShowSupplier for IsShowSupplier, do not affect
     * parsing.
     */
    public boolean isParent() {
        return IsParent;
    }

    public void setParent(boolean parent) {
        IsParent = parent;
    }

    public boolean isSubuser() {
        return IsSubuser;
    }

    public void setSubuser(boolean subuser) {
        IsSubuser = subuser;
    }

    public int getMapCategoryId() {
        return MapCategoryId;
    }

    public void setMapCategoryId(int mapCategoryId) {
        MapCategoryId = mapCategoryId;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public long getParentMarkup() {
        return ParentMarkup;
    }

    public void setParentMarkup(long parentMarkup) {
        ParentMarkup = parentMarkup;
    }

    public String getSubUserID() {
        return SubUserID;
    }

    public void setSubUserID(String subUserID) {
        SubUserID = subUserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getAgentCreditType() {
        return AgentCreditType;
    }

    public void setAgentCreditType(String agentCreditType) {
        AgentCreditType = agentCreditType;
    }

    public int getGuestUserId() {
        return GuestUserId;
    }

    public void setGuestUserId(int guestUserId) {
        GuestUserId = guestUserId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public boolean isHasTariffRight() {
        return HasTariffRight;
    }

    public void setHasTariffRight(boolean hasTariffRight) {
        HasTariffRight = hasTariffRight;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    /**
     * Like every accessor here, this returns the stored value with no default or fallback.
     */
    public boolean isShowSupplier() {
        return IsShowSupplier;
    }

    public void setShowSupplier(boolean showSupplier) {
        IsShowSupplier = showSupplier;
    }
}
