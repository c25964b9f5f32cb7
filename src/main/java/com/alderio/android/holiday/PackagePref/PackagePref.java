/*
 * Keeps the holiday package selection in one private SharedPreferences file, so every screen reads
 * the same values. getInstance builds a single shared object from the application context on the
 * first call and ignores the context passed in later. Each setter writes one key and commits at
 * once. Most values, numbers included, are stored as strings, and each getter has its own default
 * for a key never written. The total passenger count is the one value stored as an int.
 */
package com.alderio.android.holiday.PackagePref;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The holiday package being searched and configured: what HolidaySearch and the detail screens chose, read back by the cart and checkout.
 */
public class PackagePref {

    /**
     * The file name. Changing it leaves every saved value behind in the old file.
     */
    private static final String PREF_NAME = "com.alderio.android.packagepref";
    /**
     * Each value below is a key in that file, and changing one makes its earlier stored value
     * unreachable. The Java constant names, misspellings such as PACKAE included, can be renamed
     * freely.
     */
    private static final String PACKAGE_ID = "package_id";
    private static final String PACKAGE_NAME = "package_name";
    private static final String CITY_ID = "city_id";
    private static final String CITY_NAME = "city_name";
    private static final String COUNTRY_ID = "country_id";
    private static final String PRICE = "price";
    private static final String TRAVEL_DATE = "travel_date";
    private static final String END_DATE = "end_date";
    private static final String TOTAL_AMOUNT = "total_amount";
    private static final String NO_DAYS = "no_days";
    private static final String NO_NIGHTS = "no_nights";
    private static final String COMPANY_MARKUP = "company_markup";
    private static final String PACKAE_CITY_NAME = "packae_city_name";
    private static final String PACKAE_HOTEL_PRICE = "packae_hotel_price";
    private static final String PACKAE_TOUR_PRICE = "packae_tour_price";
    private static final String PACKAE_NUMBER_NIGHTS = "packae_number_nights";
    private static final String PACKAE_TOTAL_ADULT = "packae_total_adult";
    private static final String PACKAE_TOTAL_CHILD = "packae_total_child";
    private static final String PACKAE_TOTAL_ROOMS = "packae_total_rooms";
    private static final String PACKAE_NATIONALITY = "packae_nationality";
    private static final String PACKAGE_TOTAL_PASSENGERS = "package_total_passengers";
    private static final String PACKAGE_ROOM_LIST = "package_room_list";
    private static final String SELCTED_HOTEL_NAME = "selected_hotel_name";
    private static final String POSITION_SELETEDROOM = "position_selected_room";

    /**
     * Created by the first getInstance call and then kept in this static field.
     */
    private static PackagePref instance;

    /**
     * The fields and constructor are protected and the constructor takes the file name, so a
     * subclass can reuse these accessors on another preferences file.
     */
    protected SharedPreferences preferences;
    /**
     * One editor serves every write. Each setter puts one key and commits it, so no edit waits for
     * a later call.
     */
    protected SharedPreferences.Editor editor;

    /**
     * The lint check is suppressed because edit() is kept for later rather than committed here.
     */
    @SuppressLint("CommitPrefEdits")
    protected PackagePref(Context context, String prefName) {
        // The application context is used so the shared instance does not hold on to the activity
        // that first asked for it.
        this.preferences = context.getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public static PackagePref getInstance(Context context) {
        if (instance == null) {
            // Later calls return this same object whatever context they pass.
            instance = new PackagePref(context, PREF_NAME);
        }
        return instance;
    }

    public String getPACKAGE_ID() {
        // Ids default to "0", so a caller's Integer.parseInt reads 0 instead of throwing when
        // nothing was stored.
        return preferences.getString(PACKAGE_ID, "0");
    }

    public void setPACKAGE_ID(String value) {
        editor.putString(PACKAGE_ID, value);
        // commit writes the value before returning, on the calling thread.
        editor.commit();
    }

    public String getPACKAGE_NAME() {
        return preferences.getString(PACKAGE_NAME, "");
    }

    public void setPACKAGE_NAME(String value) {
        editor.putString(PACKAGE_NAME, value);
        editor.commit();
    }

    public String getCITY_ID() {
        return preferences.getString(CITY_ID, "0");
    }

    public void setCITY_ID(String value) {
        editor.putString(CITY_ID, value);
        editor.commit();
    }

    public String getCITY_Name() {
        return preferences.getString(CITY_NAME, "");
    }

    public void setCITY_Name(String value) {
        editor.putString(CITY_NAME, value);
        editor.commit();
    }

    public String getCOUNTRY_ID() {
        return preferences.getString(COUNTRY_ID, "0");
    }

    public void setCOUNTRY_ID(String value) {
        editor.putString(COUNTRY_ID, value);
        editor.commit();
    }

    public String getPRICE() {
        return preferences.getString(PRICE, "0");
    }

    public void setPRICE(String value) {
        editor.putString(PRICE, value);
        editor.commit();
    }

    public String getTRAVEL_DATE() {
        return preferences.getString(TRAVEL_DATE, "");
    }

    public void setTRAVEL_DATE(String value) {
        editor.putString(TRAVEL_DATE, value);
        editor.commit();
    }

    public String getEND_DATE() {
        return preferences.getString(END_DATE, "");
    }

    public void setEND_DATE(String value) {
        editor.putString(END_DATE, value);
        editor.commit();
    }

    public String getTOTAL_AMOUNT() {
        return preferences.getString(TOTAL_AMOUNT, "0");
    }

    public void setTOTAL_AMOUNT(String value) {
        editor.putString(TOTAL_AMOUNT, value);
        editor.commit();
    }

    public String getNO_DAYS() {
        return preferences.getString(NO_DAYS, "");
    }

    public void setNO_DAYS(String value) {
        editor.putString(NO_DAYS, value);
        editor.commit();
    }

    public String getNO_NIGHTS() {
        return preferences.getString(NO_NIGHTS, "0");
    }

    public void setNO_NIGHTS(String value) {
        editor.putString(NO_NIGHTS, value);
        editor.commit();
    }

    public String getCOMPANY_MARKUP() {
        return preferences.getString(COMPANY_MARKUP, "0");
    }

    public String getPACKAE_CITY_NAME() {
        return preferences.getString(PACKAE_CITY_NAME, "");
    }

    public void setPACKAE_CITY_NAME(String value) {
        editor.putString(PACKAE_CITY_NAME, value);
        editor.commit();
    }

    public String getPACKAE_HOTEL_PRICE() {
        return preferences.getString(PACKAE_HOTEL_PRICE, "0");
    }

    public void setPACKAE_HOTEL_PRICE(String value) {
        editor.putString(PACKAE_HOTEL_PRICE, value);
        editor.commit();
    }

    public String getPACKAE_TOUR_PRICE() {
        return preferences.getString(PACKAE_TOUR_PRICE, "0");
    }

    public void setPACKAE_TOUR_PRICE(String value) {
        editor.putString(PACKAE_TOUR_PRICE, value);
        editor.commit();
    }

    public String getPACKAE_NUMBER_NIGHTS() {
        return preferences.getString(PACKAE_NUMBER_NIGHTS, "0");
    }

    public void setPACKAE_NUMBER_NIGHTS(String value) {
        editor.putString(PACKAE_NUMBER_NIGHTS, value);
        editor.commit();
    }

    public String getPACKAE_TOTAL_ADULT() {
        // The defaults give two adults, and with the getters below, zero children and one room,
        // until a search stores real counts.
        return preferences.getString(PACKAE_TOTAL_ADULT, "2");
    }

    public void setPACKAE_TOTAL_ADULT(String value) {
        editor.putString(PACKAE_TOTAL_ADULT, value);
        editor.commit();
    }

    public String getPACKAE_TOTAL_CHILD() {
        return preferences.getString(PACKAE_TOTAL_CHILD, "0");
    }

    public void setPACKAE_TOTAL_CHILD(String value) {
        editor.putString(PACKAE_TOTAL_CHILD, value);
        editor.commit();
    }

    public String getPACKAE_TOTAL_ROOMS() {
        return preferences.getString(PACKAE_TOTAL_ROOMS, "1");
    }

    public void setPACKAE_TOTAL_ROOMS(String value) {
        editor.putString(PACKAE_TOTAL_ROOMS, value);
        editor.commit();
    }

    public String getPackaeNationality() {
        return preferences.getString(PACKAE_NATIONALITY, "");
    }

    public void setPackaeNationality(String value) {
        editor.putString(PACKAE_NATIONALITY, value);
        editor.commit();
    }

    public int getPackageTotalPassangers() {
        // This is the only key written as an int. SharedPreferences keeps the stored type, so
        // reading this key with getString would throw ClassCastException.
        return preferences.getInt(PACKAGE_TOTAL_PASSENGERS, 0);
    }

    public void setPackageTotalPassengers(int value) {
        editor.putInt(PACKAGE_TOTAL_PASSENGERS, value);
        editor.commit();
    }

    public String getPACKAGE_ROOM_LIST() {
        // Defaults to "[]", an empty JSON array, so parsing the room list before any rooms are
        // saved yields no rooms.
        return preferences.getString(PACKAGE_ROOM_LIST, "[]");
    }

    public void setPACKAGE_ROOM_LIST(String value) {
        editor.putString(PACKAGE_ROOM_LIST, value);
        editor.commit();
    }

    public String getSELCTED_Hotel_Name() {
        return preferences.getString(SELCTED_HOTEL_NAME, "");
    }

    public String getPOSITION_SELETEDROOM() {
        // Stored as a string, like the other positions and ids, and defaults to "0".
        return preferences.getString(POSITION_SELETEDROOM, "0");
    }

    public void setPOSITION_SELETEDROOM(String value) {
        editor.putString(POSITION_SELETEDROOM, value);
        editor.commit();
    }
}
