/*
 * Persists the signed-in agent's session and account settings in the app-private SharedPreferences
 * file named by APP_NAME_KEY, with one key per value. Each setter copies its argument into a
 * matching instance field, puts it into the single Editor created in the constructor and commits
 * at once, so the change is on disk before the setter returns. Each getter reads straight from
 * SharedPreferences rather than from the fields, so any instance in the app sees the last
 * committed value. Missing keys fall back to fixed defaults: an empty string, false, -1, or 0 for
 * the parent markup.
 */
package com.alderio.android.raynab2b.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

public class RaynaB2BPreferences {

    /**
     * Used as the preferences file name, not as a stored key; changing it points every instance at
     * a new, empty file, so all getters return their defaults until values are written again.
     */
    public static final String APP_NAME_KEY = "RaynaB2B";
    public static final String LOGIN_FLAG_KEY = "loginFlag";
    public static final String REMEMBER_ME_FLAG_KEY = "rememberMeFlag";

    /**
     * Stored key names; each value must be read with the same type it was written with, since
     * SharedPreferences throws ClassCastException on a mismatch (PARENT_MARKUP holds a long and
     * cannot be read with getInt).
     */
    public static final String USER_NAME = "userName";
    public static final String PASSWORD = "password";
    public static final String USER_TYPE = "userType";
    public static final String EMAIL_ID = "emailId";
    public static final String AGENT_ID = "agentId";
    public static final String AGENT_CODE = "agentCode";
    public static final String HAS_TOUR_RIGHT = "hasTourRight";
    public static final String HAS_HOTEL_RIGHT = "hasHotelRight";
    public static final String HAS_HOLIDAYS_RIGHT = "hasHolidaysRight";
    public static final String HAS_VISA_RIGHT = "hasVisaRight";
    public static final String IS_SUB_USER = "isSubUser";
    public static final String PARENT_ID = "parentId";
    public static final String SUPPLIER = "supplier";
    public static final String PARENT_MARKUP = "parentMarkup";
    public static final String TOUR_MARKUP = "tourMarkup";
    public static final String HOTEL_MARKUP = "hotelMarkup";
    public static final String HOLIDAY_MARKUP = "holidayMarkup";
    public static final String IS_PARENT = "isParent";
    public static final String SUB_USER_ID = "subUserId";
    public static final String MAP_CATEGORY_ID = "mapCategoryId";
    public static final String TOP_UP_AMOUNT = "topUpAmount";

    private boolean loginFlag;
    private boolean rememberMeFlag;

    private String userName;
    private String password;
    private String userType;
    private String emailId;
    private String agentId;
    private String agentCode;
    private boolean hasTourRight;
    private boolean hasHotelRight;
    private boolean hasHolidaysRight;
    private boolean hasVisaRight;
    private boolean isSubUser;
    private int parentId;
    private long parentMarkup;
    private boolean isParent;
    private String subUserId;
    private int mapCategoryId;
    private int tourMarkup;
    private int hotelMarkup;
    private int holidayMarkup;
    private String topUpAmount;


    /**
     * Public, so callers can use them directly; because this one Editor is reused, any put made
     * through it and not yet committed is written out by the next setter's commit().
     */
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    /**
     * getSharedPreferences returns the same backing file for the same name, so several instances
     * share data; MODE_PRIVATE keeps the file readable only by this app.
     */
    public RaynaB2BPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(APP_NAME_KEY, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setTopUpAmount(String topUpAmount) {
        this.topUpAmount = topUpAmount;
        editor.putString(TOP_UP_AMOUNT, topUpAmount);

        // commit() writes synchronously on the calling thread and returns only after the write;
        // every setter here follows the same put-then-commit pattern.
        editor.commit();
    }

    /**
     * Stored as text; returns an empty string when never set, so callers that parse it as a number
     * must handle "".
     */
    public String getTopUpAmount() {
        return sharedPreferences.getString(TOP_UP_AMOUNT, "");
    }

    /**
     * Returns -1 when the key is absent; the hotel, holiday, map category and parent id getters
     * use the same sentinel.
     */
    public int getTourMarkup() {
        return sharedPreferences.getInt(TOUR_MARKUP, -1);
    }

    /**
     * Storing -1 here makes getTourMarkup() indistinguishable from an unset key.
     */
    public void setTourMarkup(int tourMarkup) {
        this.tourMarkup = tourMarkup;
        editor.putInt(TOUR_MARKUP, tourMarkup);

        editor.commit();
    }

    public int getHotelMarkup() {
        return sharedPreferences.getInt(HOTEL_MARKUP, -1);
    }

    public void setHotelMarkup(int hotelMarkup) {
        this.hotelMarkup = hotelMarkup;
        editor.putInt(HOTEL_MARKUP, hotelMarkup);

        editor.commit();
    }

    public int getHolidayMarkup() {
        return sharedPreferences.getInt(HOLIDAY_MARKUP, -1);
    }

    public void setHolidayMarkup(int holidayMarkup) {
        this.holidayMarkup = holidayMarkup;
        editor.putInt(HOLIDAY_MARKUP, holidayMarkup);

        editor.commit();
    }

    public int getMapCategoryId() {
        return sharedPreferences.getInt(MAP_CATEGORY_ID, -1);
    }

    public void setMapCategoryId(int mapCategoryId) {
        this.mapCategoryId = mapCategoryId;
        editor.putInt(MAP_CATEGORY_ID, mapCategoryId);

        editor.commit();
    }


    public String getSubUserId() {
        return sharedPreferences.getString(SUB_USER_ID, "");
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
        editor.putString(SUB_USER_ID, subUserId);

        editor.commit();
    }

    public boolean isParent() {
        return sharedPreferences.getBoolean(IS_PARENT, false);
    }

    public void setParent(boolean parent) {
        isParent = parent;
        editor.putBoolean(IS_PARENT, isParent);

        editor.commit();
    }

    public boolean isHasHolidaysRight() {
        return sharedPreferences.getBoolean(HAS_HOLIDAYS_RIGHT, false);
    }

    public void setHasHolidaysRight(boolean hasHolidaysRight) {
        this.hasHolidaysRight = hasHolidaysRight;

        editor.putBoolean(HAS_HOLIDAYS_RIGHT, hasHolidaysRight);

        editor.commit();
    }

    public boolean isHasHotelRight() {
        return sharedPreferences.getBoolean(HAS_HOTEL_RIGHT, false);
    }

    public void setHasHotelRight(boolean hasHotelRight) {
        this.hasHotelRight = hasHotelRight;

        editor.putBoolean(HAS_HOTEL_RIGHT, hasHotelRight);

        editor.commit();
    }

    public boolean isHasTourRight() {
        return sharedPreferences.getBoolean(HAS_TOUR_RIGHT, false);
    }

    public void setHasTourRight(boolean hasTourRight) {
        this.hasTourRight = hasTourRight;
        editor.putBoolean(HAS_TOUR_RIGHT, hasTourRight);

        editor.commit();
    }

    public boolean isHasVisaRight() {
        return sharedPreferences.getBoolean(HAS_VISA_RIGHT, false);
    }

    public void setHasVisaRight(boolean hasVisaRight) {
        this.hasVisaRight = hasVisaRight;
        editor.putBoolean(HAS_VISA_RIGHT, hasVisaRight);

        editor.commit();
    }

    public boolean isSubUser() {
        return sharedPreferences.getBoolean(IS_SUB_USER, false);
    }

    public void setSubUser(boolean subUser) {
        isSubUser = subUser;
        editor.putBoolean(IS_SUB_USER, subUser);

        editor.commit();
    }

    public int getParentId() {
        return sharedPreferences.getInt(PARENT_ID, -1);
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
        editor.putInt(PARENT_ID, parentId);
        editor.commit();
    }

    /**
     * Unlike the int getters, an absent parent markup reads as 0 rather than -1, so "not set" and
     * "zero markup" look the same to callers.
     */
    public long getParentMarkup() {
        return sharedPreferences.getLong(PARENT_MARKUP, 0);
    }

    public void setParentMarkup(long parentMarkup) {
        this.parentMarkup = parentMarkup;
        editor.putLong(PARENT_MARKUP, parentMarkup);
        editor.commit();
    }

    public String getSupplier() {
        return sharedPreferences.getString(SUPPLIER, "");
    }

    /**
     * Only setter that writes the store without updating an instance field; getSupplier() returns
     * "" until this is called.
     */
    public void setSupplier(String supplier) {
        editor.putString(SUPPLIER, supplier);

        editor.commit();
    }

    public String getUserType() {
        return sharedPreferences.getString(USER_TYPE, "");
    }

    public void setUserType(String userType) {
        this.userType = userType;

        editor.putString(USER_TYPE, userType);

        editor.commit();
    }

    public String getPassword() {
        return sharedPreferences.getString(PASSWORD, "");
    }

    public void setPassword(String password) {
        this.password = password;
        editor.putString(PASSWORD, password);

        editor.commit();
    }

    public boolean isRememberMeFlag() {
        return sharedPreferences.getBoolean(REMEMBER_ME_FLAG_KEY, false);
    }

    public void setRememberMeFlag(boolean rememberMeFlag) {
        this.rememberMeFlag = rememberMeFlag;
        editor.putBoolean(REMEMBER_ME_FLAG_KEY, rememberMeFlag);

        editor.commit();
    }

    /**
     * Defaults to false, so both a fresh install and a store emptied by clearPreference() report
     * this flag, and the remember-me flag, as unset.
     */
    public boolean isLoginFlag() {
        return sharedPreferences.getBoolean(LOGIN_FLAG_KEY, false);
    }

    public void setLoginFlag(boolean loginFlag) {
        this.loginFlag = loginFlag;
        editor.putBoolean(LOGIN_FLAG_KEY, loginFlag);

        editor.commit();
    }


    public String getAgentCode() {
        return sharedPreferences.getString(AGENT_CODE, "");
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
        editor.putString(AGENT_CODE, agentCode);

        editor.commit();
    }


    public String getEmailId() {
        return sharedPreferences.getString(EMAIL_ID, "");
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
        editor.putString(EMAIL_ID, emailId);

        editor.commit();
    }


    public String getAgentId() {
        return sharedPreferences.getString(AGENT_ID, "");
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
        editor.putString(AGENT_ID, agentId);

        editor.commit();
    }

    public String getUserName() {
        return sharedPreferences.getString(USER_NAME, "");
    }

    public void setUserName(String userName) {
        this.userName = userName;
        editor.putString(USER_NAME, userName);

        editor.commit();
    }

    /**
     * clear() marks every key in this file for removal and commit() applies it, so afterwards
     * every getter returns its default, including the login and remember-me flags; the instance
     * fields keep their old values.
     */
    public void clearPreference() {
        editor.clear();
        editor.commit();
    }

}
