/*
 * Stores the signed-in user's session, agent profile, access rights, currency and app settings in
 * one private SharedPreferences file, one key per value. Each setter keeps the value in a field,
 * puts it through a single editor made in the constructor and commits at once, so the write is on
 * disk when the call returns. Every getter reads straight from the preferences rather than from
 * those fields. Values written by another instance or an earlier run are therefore seen, and a key
 * never written yields a fixed default. clearPreference wipes the whole file.
 */
package com.alderio.android.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {

	/**
	 * Used as the name of the preferences file, not as a key inside it.
	 */
	public static final String APP_NAME_KEY = "raynatour";
	public static final String USER_NAME_KEY = "username";
	public static final String MOBILE_KEY = "mobile";
	public static final String USER_ID_KEY = "userid";
	public static final String SESSION_ID_KEY = "sessionid";
	public static final String LOGIN_FLAG_KEY = "login";
	public static final String EMAIL_KEY = "email";
	public static final String lOGIN_TYPE_KEY = "logintype";
	public static final String REGISTRATION_ID_KEY = "regkey";
	/**
	 * Default for most string getters, so an unset value reads as an empty string rather than
	 * null.
	 */
	private static final String STRING_EMPTY = "";
	private boolean loginFlag;

	private static final String CURRENT_URL = "currentUrl";
	private String currentUrl;

	private static final String HOTEL_NAME = "hotelName";
	private String hotelName;

	private static final String AGENT_ID = "agentId";
	private Integer agentId;
	private static final String HOTEL = "hotel";
	private Boolean hotel;
	private static final String HOLIDAY = "holiday";
	private static final String RPOINT = "rpoint";
	private Boolean rpoint;
	private Boolean holiday;
	private static final String TOUR = "tour";
	private Boolean tour;
	private static final String AGENT_CODE = "AgentCode";
	private String AgentCode;
	private static final String USER_TYPE = "UserType";
	private String UserType;
	private static final String CURRENCY_SHORT_NAME = "CurrencyShortName";
	private String CurrencyShortName;
	private static final String PARENT_ID = "ParentId";
	private int ParentId;
	private static final String IS_PARENT = "IsParent";
	private boolean IsParent;
	private static final String IS_SUBUSER = "IsSubuser";
	private boolean IsSubuser;
	private static final String HAS_TARIFF_RIGHT = "HasTariffRight";
	private boolean HasTariffRight;
	private static final String HAS_HOTEL_RIGHT = "HasHotelRight";
	private boolean HasHotelRight;
	private static final String HAS_HOLIDAY_RIGHT = "HasHolidayRight";
	private boolean HasHolidayRight;
	private static final String HAS_TOUR_RIGHT = "HasTourRight";
	private boolean HasTourRight;

	private static final String APP_VERSION = "appVersion";
	private int appVersion;

	private boolean isConcierge;

	private static final String GUEST_USER_ID = "GuestUserId";
	private int GuestUserId;

	private static final String RATE_CATEGORY_ID = "RateCategoryId";
	private int RateCategoryId;

	private static final String CDN = "CDN_Path";
	private String CDN_Path;

	/**
	 * Public, so other code can read these keys directly and bypass the getters' defaults.
	 */
	public SharedPreferences preferences;
	/**
	 * Created once and shared by every setter; each setter commits before returning, so no edit is
	 * left pending between calls.
	 */
	private SharedPreferences.Editor editor;

	private static final String ID = "Id";
	private int Id;

	private static final String CONCIERGE = "isConcierge";

	private static final String SETTERWHITELAbEL = "SetterWhiteLableAPIDetails";
	private String SetterWhiteLableAPIDetails;

	private String userName;
	private String userId;
	private String email;
	private String mobileNo;
	private String sessionid;
	private int logintype;

	private String currentCurrency;
	private String currentCurrencySymbol;
	private String RegistrationId;

	public AppPreference(Context context) {

		// MODE_PRIVATE keeps the file readable only by this app; every instance opens the same
		// file by name, whichever context of the app it was given.
		preferences = context.getSharedPreferences(APP_NAME_KEY,
				Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public boolean isConcierge() {
		// Reads the "isConcierge" key; false until setConcierge has stored a value.
		return preferences
				.getBoolean(CONCIERGE, false);
	}

	public void setConcierge(boolean isConcierge) {
		this.isConcierge = isConcierge;
		// The field copy is kept alongside the stored value, but isConcierge reads only from
		// preferences, so changing the field alone has no effect.
		editor.putBoolean(CONCIERGE,
				this.isConcierge);
		// commit writes synchronously and returns whether it succeeded; neither this setter nor
		// any other checks that result.
		editor.commit();
	}

	public String getSetterWhiteLableAPIDetails() {
		return preferences.getString(SETTERWHITELAbEL,
				STRING_EMPTY);
	}

	public void setSetterWhiteLableAPIDetails(String setterWhiteLableAPIDetails) {
		SetterWhiteLableAPIDetails = setterWhiteLableAPIDetails;
		// Passing null to putString removes the key, so the getter then returns its empty default;
		// the same holds for every string setter here.
		editor.putString(SETTERWHITELAbEL,
				SetterWhiteLableAPIDetails);
		editor.commit();
	}

	public String getCDN_Path() {
		return preferences.getString(CDN, STRING_EMPTY);
	}

	public void setCDN_Path(String cDN_Path) {
		CDN_Path = cDN_Path;
		editor.putString(CDN, CDN_Path);
		editor.commit();
	}

	public String getCurrentUrl() {
		return preferences.getString(CURRENT_URL, STRING_EMPTY);
	}

	public void setCurrentUrl(String currentUrl) {
		this.currentUrl = currentUrl;
		editor.putString(AppPreference.CURRENT_URL, this.currentUrl);
		editor.commit();
	}

	public Integer getAgentId() {
		// -1 marks an agent id that was never stored, distinct from a real id of 0.
		return preferences.getInt(AGENT_ID, -1);
	}

	public void setAgentId(Integer agentId) {
		this.agentId = agentId;
		// agentId is unboxed for putInt, so passing null throws a NullPointerException before
		// anything is written.
		editor.putInt(AppPreference.AGENT_ID, this.agentId);
		editor.commit();
	}

	/**
	 * Boxed return but never null: an unset key yields false.
	 */
	public Boolean getHotel() {
		return preferences.getBoolean(HOTEL, false);
	}

	public void setHotel(Boolean hotel) {
		this.hotel = hotel;
		// Same unboxing as setAgentId: a null Boolean throws here, and setHoliday and setTour
		// behave the same way.
		editor.putBoolean(AppPreference.HOTEL, this.hotel);
		editor.commit();
	}

	public Boolean getHoliday() {
		return preferences.getBoolean(HOLIDAY, false);
	}

	public void setHoliday(Boolean holiday) {
		this.holiday = holiday;
		editor.putBoolean(AppPreference.HOLIDAY, this.holiday);
		editor.commit();
	}

	public Boolean getTour() {
		return preferences.getBoolean(TOUR, false);
	}

	public void setTour(Boolean tour) {
		this.tour = tour;
		editor.putBoolean(AppPreference.TOUR, this.tour);
		editor.commit();
	}

	public String getAgentCode() {
		// Returns an empty string when unset, like STRING_EMPTY; getUserType and
		// getCurrencyShortName behave alike.
		return preferences.getString(AGENT_CODE, "");
	}

	public void setAgentCode(String agentCode) {
		AgentCode = agentCode;
		editor.putString(AppPreference.AGENT_CODE, AgentCode);
		editor.commit();
	}

	public String getUserType() {
		return preferences.getString(USER_TYPE, "");
	}

	public void setUserType(String userType) {
		UserType = userType;
		editor.putString(AppPreference.USER_TYPE, UserType);
		editor.commit();
	}

	public String getCurrencyShortName() {
		return preferences.getString(CURRENCY_SHORT_NAME, "");
	}

	public void setCurrencyShortName(String currencyShortName) {
		CurrencyShortName = currencyShortName;
		editor.putString(AppPreference.CURRENCY_SHORT_NAME, CurrencyShortName);
		editor.commit();
	}

	public int getParentId() {
		// An unset parent id reads as -1, as do the guest user id and the login type.
		return preferences.getInt(PARENT_ID, -1);
	}

	public void setParentId(int parentId) {
		ParentId = parentId;
		editor.putInt(AppPreference.PARENT_ID, ParentId);
		editor.commit();
	}

	public boolean isParent() {
		return preferences.getBoolean(IS_PARENT, false);
	}

	public void setParent(boolean parent) {
		IsParent = parent;
		editor.putBoolean(IS_PARENT, IsParent);
		editor.commit();
	}

	public boolean isSubuser() {
		return preferences.getBoolean(IS_SUBUSER, false);
	}

	public void setSubuser(boolean subuser) {
		IsSubuser = subuser;
		editor.putBoolean(IS_SUBUSER, IsSubuser);
		editor.commit();
	}

	public boolean isHasTariffRight() {
		return preferences.getBoolean(HAS_TARIFF_RIGHT, false);
	}

	public void setHasTariffRight(boolean hasTariffRight) {
		HasTariffRight = hasTariffRight;
		editor.putBoolean(HAS_TARIFF_RIGHT, HasTariffRight);
		editor.commit();
	}

	public boolean isHasHotelRight() {
		return preferences.getBoolean(HAS_HOTEL_RIGHT, false);
	}

	public void setHasHotelRight(boolean hasHotelRight) {
		HasHotelRight = hasHotelRight;
		editor.putBoolean(HAS_HOTEL_RIGHT, HasHotelRight);
		editor.commit();
	}

	public boolean isHasHolidayRight() {
		return preferences.getBoolean(HAS_HOLIDAY_RIGHT, false);
	}

	public void setHasHolidayRight(boolean hasHolidayRight) {
		HasHolidayRight = hasHolidayRight;
		editor.putBoolean(HAS_HOLIDAY_RIGHT, HasHolidayRight);
		editor.commit();
	}

	public boolean isHasTourRight() {
		return preferences.getBoolean(HAS_TOUR_RIGHT, false);
	}

	public void setHasTourRight(boolean hasTourRight) {
		HasTourRight = hasTourRight;
		editor.putBoolean(HAS_TOUR_RIGHT, HasTourRight);
		editor.commit();
	}

	public int getRateCategoryId() {
		return preferences
				.getInt(RATE_CATEGORY_ID, Integer.MIN_VALUE);
	}

	public void setRateCategoryId(int rateCategoryId) {
		RateCategoryId = rateCategoryId;
		editor.putInt(RATE_CATEGORY_ID, RateCategoryId);
		editor.commit();
	}

	public int getGuestUserId() {
		return preferences.getInt(GUEST_USER_ID, -1);
	}

	public void setGuestUserId(int guestUserId) {
		GuestUserId = guestUserId;
		GuestUserId = guestUserId;
		editor.putInt(GUEST_USER_ID, guestUserId);
		editor.commit();
	}

	public int getId() {
		return preferences.getInt(ID, Integer.MIN_VALUE);
	}

	public void setId(int id) {
		Id = id;
		Id = id;
		editor.putInt(AppPreference.ID, id);
		editor.commit();
	}

	public String getHotelName() {
		return preferences.getString(HOTEL_NAME, STRING_EMPTY);
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
		editor.putString(AppPreference.HOTEL_NAME, this.hotelName);
		editor.commit();
	}

	public boolean getLoginFlag() {
		// False until setLoginFlag(true) has been committed, and false again after
		// clearPreference.
		return preferences.getBoolean(LOGIN_FLAG_KEY, false);
	}

	public void setLoginFlag(boolean loginFlag) {
		this.loginFlag = loginFlag;
		editor.putBoolean(AppPreference.LOGIN_FLAG_KEY, this.loginFlag);
		editor.commit();
	}

	public String getUserName() {
		return preferences.getString(USER_NAME_KEY, STRING_EMPTY);
	}

	public void setUserName(String userName) {
		this.userName = userName;
		editor.putString(AppPreference.USER_NAME_KEY, this.userName);
		editor.commit();
	}

	public String getMobileNo() {
		return preferences.getString(MOBILE_KEY, STRING_EMPTY);
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
		editor.putString(AppPreference.MOBILE_KEY, this.mobileNo);
		editor.commit();
	}

	public String getUserId() {
		// Unlike the other string getters, an unset user id reads as the string "0", not as empty.
		return preferences.getString(USER_ID_KEY, "0");
	}

	public void setUserId(String userId) {
		this.userId = userId;
		editor.putString(AppPreference.USER_ID_KEY, this.userId);
		editor.commit();
	}

	public String getEmail() {
		return preferences.getString(EMAIL_KEY, STRING_EMPTY);
	}

	public void setEmail(String email) {
		this.email = email;
		editor.putString(AppPreference.EMAIL_KEY, this.email);
		editor.commit();
	}

	public void clearPreference() {
		// Removes every key in this file, including the session, login flag and rights. Afterwards
		// getLoginFlag returns false and getCurrentCurrency returns "AED".
		editor.clear();
		editor.commit();
	}

	public String getSessionid() {
		// Empty when no session has been stored, for example after clearPreference.
		return preferences.getString(SESSION_ID_KEY, STRING_EMPTY);
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
		editor.putString(AppPreference.SESSION_ID_KEY, this.sessionid);
		editor.commit();
	}

	public int getLogintype() {
		return preferences.getInt(lOGIN_TYPE_KEY, -1);
	}

	public void setLogintype(int logintype) {
		this.logintype = logintype;
		editor.putInt(AppPreference.lOGIN_TYPE_KEY, this.logintype);
		editor.commit();
	}

	public String getCurrentCurrency() {
		// The key is a literal rather than a constant; setCurrentCurrency must use the same
		// spelling for the value to be read back.
		return preferences.getString(
				"current_currency", "AED");
	}

	public void setCurrentCurrency(String currentCurrency) {
		this.currentCurrency = currentCurrency;
		editor.putString(
				"current_currency",
				this.currentCurrency);
		editor.commit();
	}

	public String getCurrentCurrencySymbol() {
		return preferences.getString(
				"current_currency_symbol",
				"\u062F.\u0625");
	}

	public void setCurrentCurrencySymbol(String currentCurrencySymbol) {
		this.currentCurrencySymbol = currentCurrencySymbol;
		editor.putString(
				"current_currency_symbol",
				this.currentCurrencySymbol);
		editor.commit();
	}

	public String getRegistrationId() {
		return preferences.getString(AppPreference.REGISTRATION_ID_KEY,
				STRING_EMPTY);
	}

	public void setRegistrationId(String registrationId) {
		RegistrationId = registrationId;
		editor.putString(REGISTRATION_ID_KEY, RegistrationId);
		editor.commit();
	}

	public int getAppVersion() {
		return preferences.getInt(APP_VERSION, Integer.MIN_VALUE);
	}

	public void setAppVersion(int appVersion) {
		this.appVersion = appVersion;
		editor.putInt(APP_VERSION, this.appVersion);
		editor.commit();
	}

}
