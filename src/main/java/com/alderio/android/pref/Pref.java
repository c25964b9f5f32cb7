/*
 * Wraps one private SharedPreferences file in a single process-wide object and exposes typed get
 * and set pairs keyed by the string constants below. getInstance creates that object on its first
 * call and returns the same one afterwards, so every caller reads and writes the same file through
 * one shared Editor. Each setter stages a value on that Editor and commits it before returning.
 * Each getter reads straight from the SharedPreferences object and falls back to a fixed default
 * when the key was never written. Each key must keep one type, because reading it as another type
 * throws ClassCastException.
 */
package com.alderio.android.pref;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The constructor is private, so getInstance is the only way to get an object. All state lives in
 * the preferences file, so stored values survive process restarts.
 */
public class Pref {

    /**
     * The string value, not the constant name, is what ends up in the file. Changing a value
     * leaves data saved under the old key unreachable by the new one.
     */
    private static final String GUEST_USER_ID = "guest_user_id";
    public static final String TOUR_CATEGORY_NAME = "tour_category_name";
    public static final String LAST_SELECTED_CITY_ID = "last_selected_city_id";
    public static final String LAST_SELECTED_HOTEL_ID = "last_selected_hotel_id";
    public static final String LAST_SELECTED_CHECKIN = "last_selected_checkin";
    public static final String LAST_SELECTED_CHECKOUT = "last_selected_checkout";
    public static final String LAST_SELECTED_NO_OFF_NIGHTS = "last_selected_no_off_nights";
    public static final String LAST_SELECTED_HOTEL = "last_selected_hotel";
    public static final String LAST_SELECTED_ROOM_LIST = "last_selected_room_list";
    public static final String LAST_SELECTED_ADULTS = "last_selected_adult";
    public static final String LAST_SELECTED_CHILD = "last_selected_child";
    public static final String LAST_SELECTED_TOTAL_ROOMS = "last_selected_total_rooms";
    public static final String LAST_SELECTED_NATIONALITY = "last_selected_nationality";
    public static final String LAST_SELECTED_DESTINTION = "last_selected_destination";
    public static final String LST_VISITED_HOTEL = "lst_visited_hotel";
    public static final String HOLIDAY_LAST_CITY_ID = "holiday_last_city_id";
    public static final String HOLIDAY_LAST_COUNTRY_ID = "holiday_last_country_id";
    public static final String HOLIDAY_LAST_CITY_NAME = "holiday_last_city_name";
    private static final String KEY_AGENT_ID = "agent_id";
    public static final String KEY_LAST_VISITED_CITY_ID = "last_city_id";
    public static final String KEY_LAST_VISITED_COUNTRY_ID = "last_country_id";
    public static final String KEY_LAST_VISITED_CITY_NAME = "last_city_name";
    public static final String KEY_LAST_VISITED_COMBOID = "last_comboId";
    public static final String KEY_LAST_VISITED_COMBONAME = "last_visited_combo_name";
    public static final String KEY_LAST_VISITED_TOURID = "last_tourId";
    public static final String KEY_LAST_VISITED_TOURNAME = "last_visited_tour_name";
    public static final String KEY_LAST_VISITED_VISA_COUNTRY_NAME = "last_visited_visa_country_name";
    public static final String KEY_LAST_VISITED_COUNTRY_ID_VISA = "last_country_id_visa";
    public static final String KEY_LAST_VISITED_VISA_ID = "last_visa_id";
    public static final String KEY_LAST_VISITED_VISAOPTION_ID = "last_visa_option_id";
    public static final String KEY_LAST_VISITED_NATIONALITY_ID_VISA = "last_visa_nationality_id";
    public static final String KEY_LAST_VISITED_LIVING_ID_VISA = "last_visa_living_id";
    public static final String KEY_LAST_VISITED_VISA_OPTION_NAME = "last_visited_visa_option_name";
    public static final String KEY_LAST_VISITEDT_TOUR_TYPE = "last_visited_tour_type";
    public static final String KEY_NEWUSER = "is_new_user";
    public static final String SHOW_SUPPLIER = "show_supplier";
    private static final String KEY_TOKEN = "token";
    public static final String CONCIERGE = "concierge";
    public static final String RAYNAB2B = "raynab2b";
    public static final String RAYNAB2C = "raynab2c";
    // Shared preferences file name
    private static final String PREF_NAME = "com.alderio.android";
    private static final String PACKAE_NATIONALITY = "indian";
    private static final String KEY_URL = "weburl";
    private static final String KEY_SHOPPINGCART_COUNT = "shopping_cart_count";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String IS_REFERRER_DONE = "isReferrerDone";
    private static final String AFFILIATE_REF = "referral_code";
    private static final String AFFILIATE_REF_LINK = "referral_link";
    public static final String IS_MOENGAGE = "is_moengage";
    private static final String IS_TEMP_PATCH = "is_temp_patch";
    private static final String CURRENCY_RESPONSE = "currencyList";

    /**
     * Holds the one shared instance. It is null until the first getInstance call and then stays
     * set for the life of the process.
     */
    public static Pref pref;

    /**
     * The backing store, opened once in the constructor. Every getter reads from it, so it
     * reflects each commit made through the editor.
     */
    private SharedPreferences preferences;
    /**
     * One Editor reused by every setter instead of a fresh edit per write. Each setter puts its
     * value and commits in the same call, so no staged change is left waiting for a later setter.
     */
    private SharedPreferences.Editor editor;
    private boolean isReferrar;


    // Constructor
    @SuppressLint("CommitPrefEdits")
    private Pref(Context context) {
        // MODE_PRIVATE limits the file to this app. The context is used only to open the file; the
        // object keeps no reference to it.
        this.preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The editor is created here and committed later inside each setter. That is why the lint
        // check for an edit without a commit is suppressed on the constructor.
        this.editor = preferences.edit();
    }

    /**
     * Returns the cached instance when one exists, otherwise builds it from the given context.
     * Only the first call's context matters: later arguments are ignored once pref is set. A null
     * context on that first call throws NullPointerException from getSharedPreferences.
     */
    public static Pref getInstance(Context context) {
        if (pref == null) {
            pref = new Pref(context);
        }
        return pref;
    }

    // --->getter and setter  start
    public String getCurrencyResponse() {
        // Returns the string exactly as saved, or "" when nothing was ever stored. Any parsing of
        // the list is left to the caller.
        return preferences.getString(CURRENCY_RESPONSE, "");
    }

    public void setCurrencyResponse(String value) {
        // Passing null to putString removes the key, after which the getter returns "" again.
        // commit writes to disk synchronously on the calling thread, so this call blocks until the
        // file is written; the same holds for every setter here.
        editor.putString(CURRENCY_RESPONSE, value);
        editor.commit();
    }


    public String getAffiliateRef() {
        return preferences.getString(AFFILIATE_REF, "");
    }

    /**
     * Affiliate values are plain strings with "" as the unset default, so an empty code and a
     * missing code read the same.
     */
    public void setAffiliateRef(String value) {
        editor.putString(AFFILIATE_REF, value);
        editor.commit();
    }


    public Boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install reports a first launch until
        // setFirstTimeLaunch(false) is committed. The primitive from getBoolean is boxed, so the
        // result is never null.
        return preferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public String getAffiliateRefLink() {
        return preferences.getString(AFFILIATE_REF_LINK, "");
    }

    public void setAffiliateRefLink(String value) {
        editor.putString(AFFILIATE_REF_LINK, value);
        editor.commit();
    }

    public int getIsMoengage() {
        // This flag is stored as an int rather than a boolean and reads 0 when unset. Writing it
        // with putBoolean elsewhere would make this getInt throw ClassCastException.
        return preferences.getInt(IS_MOENGAGE, 0);
    }

    public void setIsMoengage(int value) {
        editor.putInt(IS_MOENGAGE, value);
        editor.commit();
    }

    public String getTourCategoryName() {
        return preferences.getString(TOUR_CATEGORY_NAME, "");
    }

    public void setTourCategoryName(String value) {
        editor.putString(TOUR_CATEGORY_NAME, value);
        editor.commit();
    }


    public int getHolidayLastCityId() {
        // Int ids default to 0 when unset, so a caller cannot tell a stored 0 from a value that
        // was never written.
        return preferences.getInt(HOLIDAY_LAST_CITY_ID, 0);
    }

    public void setHolidayLastCityId(int value) {
        editor.putInt(HOLIDAY_LAST_CITY_ID, value);
        editor.commit();
    }

    public int getHolidayLastCountryId() {
        return preferences.getInt(HOLIDAY_LAST_COUNTRY_ID, 0);
    }

    public void setHolidayLastCountryId(int value) {
        editor.putInt(HOLIDAY_LAST_COUNTRY_ID, value);
        editor.commit();
    }

    public String getHolidayLastCityName() {
        return preferences.getString(HOLIDAY_LAST_CITY_NAME, "");
    }

    public void setHolidayLastCityName(String value) {
        editor.putString(HOLIDAY_LAST_CITY_NAME, value);
        editor.commit();
    }

    public String getKeyLastVisitedVisaCountryName() {
        return preferences.getString(KEY_LAST_VISITED_VISA_COUNTRY_NAME, "");
    }

    public void setKeyLastVisitedVisaCountryName(String value) {
        editor.putString(KEY_LAST_VISITED_VISA_COUNTRY_NAME, value);
        editor.commit();
    }

    public int getLastSelectedTotalRooms() {
        return preferences.getInt(LAST_SELECTED_TOTAL_ROOMS, 0);
    }

    public void setLastSelectedTotalRooms(int value) {
        editor.putInt(LAST_SELECTED_TOTAL_ROOMS, value);
        editor.commit();
    }

    public String getLastSelectedNationality() {
        return preferences.getString(LAST_SELECTED_NATIONALITY, "");
    }

    public void setLastSelectedNationality(String value) {
        editor.putString(LAST_SELECTED_NATIONALITY, value);
        editor.commit();
    }


    public String getLastSelectedRoomList() {
        // The whole room list lives in one string. Callers encode it before
        // setLastSelectedRoomList and decode it after this read; "" means nothing is stored.
        return preferences.getString(LAST_SELECTED_ROOM_LIST, "");
    }

    public void setLastSelectedRoomList(String value) {
        editor.putString(LAST_SELECTED_ROOM_LIST, value);
        editor.commit();
    }

    public String getLastSelectedDestintion() {
        return preferences.getString(LAST_SELECTED_DESTINTION, "");
    }

    public void setLastSelectedDestintion(String value) {
        editor.putString(LAST_SELECTED_DESTINTION, value);
        editor.commit();
    }

    public String getLastSelectedHotelId() {
        return preferences.getString(LAST_SELECTED_HOTEL_ID, "");
    }

    public void setLastSelectedHotelId(String value) {
        editor.putString(LAST_SELECTED_HOTEL_ID, value);
        editor.commit();
    }


    public String getLstVisitedHotel() {
        return preferences.getString(LST_VISITED_HOTEL, "");
    }

    public void setLstVisitedHotel(String value) {
        editor.putString(LST_VISITED_HOTEL, value);
        editor.commit();
    }

    /**
     * Guest counts default to 0 until set, so a fresh install reports zero adults, zero children
     * and zero rooms.
     */
    public int getLastSelectedAdults() {
        return preferences.getInt(LAST_SELECTED_ADULTS, 0);
    }

    public void setLastSelectedAdults(int value) {
        editor.putInt(LAST_SELECTED_ADULTS, value);
        editor.commit();
    }

    public int getLastSelectedCityId() {
        return preferences.getInt(LAST_SELECTED_CITY_ID, 0);
    }

    public void setLastSelectedCityId(int value) {
        editor.putInt(LAST_SELECTED_CITY_ID, value);
        editor.commit();
    }


    /**
     * Nights are stored as a standalone int; nothing here derives them from the stored check-in
     * and check-out values.
     */
    public int getLastSelectedNoOffNights() {
        return preferences.getInt(LAST_SELECTED_NO_OFF_NIGHTS, 0);
    }

    public void setLastSelectedNoOffNights(int value) {
        editor.putInt(LAST_SELECTED_NO_OFF_NIGHTS, value);
        editor.commit();
    }

    public int getLastSelectedChild() {
        return preferences.getInt(LAST_SELECTED_CHILD, 0);
    }

    public void setLastSelectedChild(int value) {
        editor.putInt(LAST_SELECTED_CHILD, value);
        editor.commit();
    }


    public Long getLastSelectedCheckin() {
        // getLong returns a primitive that is boxed here. The result is 0 when unset and never
        // null.
        return preferences.getLong(LAST_SELECTED_CHECKIN, 0L);
    }

    public void setLastSelectedCheckin(Long value) {
        // putLong takes a primitive, so the argument is unboxed first. A null value throws
        // NullPointerException before anything is staged or committed.
        editor.putLong(LAST_SELECTED_CHECKIN, value);
        editor.commit();
    }


    public Long getLastSelectedCheckout() {
        return preferences.getLong(LAST_SELECTED_CHECKOUT, 0L);
    }

    public void setLastSelectedCheckout(Long value) {
        editor.putLong(LAST_SELECTED_CHECKOUT, value);
        editor.commit();
    }


    public String getPackaeNationality() {
        return preferences.getString(PACKAE_NATIONALITY, "");
    }

    public void setPackaeNationality(String value) {
        editor.putString(PACKAE_NATIONALITY, value);
        editor.commit();
    }

    public String getKeyUrl() {
        return preferences.getString(KEY_URL, "");
    }

    public void setKeyUrl(String value) {
        editor.putString(KEY_URL, value);
        editor.commit();
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    public void setToken(String value) {
        editor.putString(KEY_TOKEN, value);
        editor.commit();
    }

    /**
     * The cart count is kept as a string. getShoppinCartCount returns it unchanged, or "" when
     * never set, so numeric callers must handle the empty case before parsing.
     */
    public void setShoppingCartCount(String value) {
        editor.putString(KEY_SHOPPINGCART_COUNT, value);
        editor.commit();
    }


    public String getShoppinCartCount() {
        return preferences.getString(KEY_SHOPPINGCART_COUNT, "");
    }


    public void setGuestUserId(String guestUserId) {
        // putString returns the same shared editor, so chaining commit here has the same effect as
        // the two-statement form used by the other setters.
        editor.putString(GUEST_USER_ID, guestUserId).commit();
    }

    public String getGuesUserId() {
        return preferences.getString(GUEST_USER_ID, "");
    }

    public String getAgentId() {
        return preferences.getString(KEY_AGENT_ID, "");
    }

    public void setAgentId(String value) {
        editor.putString(KEY_AGENT_ID, value);
        editor.commit();
    }

    /**
     * Separate from LAST_SELECTED_CITY_ID: this key holds a string and that one an int, so the two
     * city ids are stored and read independently.
     */
    public String getLastVisitedCityId() {
        return preferences.getString(KEY_LAST_VISITED_CITY_ID, "");
    }

    public void setLastVisitedCityId(String value) {
        editor.putString(KEY_LAST_VISITED_CITY_ID, value);
        editor.commit();
    }

    /**
     * Reads the key written by setLastVisitedCountryId, which is declared further down next to the
     * visa setters.
     */
    public String getLastVistedCountryId() {
        return preferences.getString(KEY_LAST_VISITED_COUNTRY_ID, "");
    }

    public String getLastVisitedCityName() {
        return preferences.getString(KEY_LAST_VISITED_CITY_NAME, "");
    }


    public void setLastVisitedCityName(String value) {
        editor.putString(KEY_LAST_VISITED_CITY_NAME, value);
        editor.commit();
    }

    public String getLastVisitedTourId() {
        return preferences.getString(KEY_LAST_VISITED_TOURID, "");
    }


    public void setLastVisitedTourId(String value) {
        editor.putString(KEY_LAST_VISITED_TOURID, value);
        editor.commit();
    }

    public String getLastVisitedComboId() {
        return preferences.getString(KEY_LAST_VISITED_COMBOID, "");
    }


    public void setLastVisitedComboId(String value) {
        editor.putString(KEY_LAST_VISITED_COMBOID, value);
        editor.commit();
    }


    public void setLastVisitedTourType(int value) {
        editor.putInt(KEY_LAST_VISITEDT_TOUR_TYPE, value);
        editor.commit();
    }


    public int getLastVisidetTourType() {
        // Defaults to 1 rather than 0 like the other ints. On a fresh install this returns 1;
        // after setLastVisitedTourType(3) it returns 3.
        return preferences.getInt(KEY_LAST_VISITEDT_TOUR_TYPE, 1);
    }


    public String getLastVisitedComboName() {
        return preferences.getString(KEY_LAST_VISITED_COMBONAME, "");
    }


    public void setLastVisitedComboName(String value) {
        editor.putString(KEY_LAST_VISITED_COMBONAME, value);
        editor.commit();
    }


    public String getLastVisitedTourName() {
        return preferences.getString(KEY_LAST_VISITED_TOURNAME, "");
    }


    public void setLastVisitedTourName(String value) {
        editor.putString(KEY_LAST_VISITED_TOURNAME, value);
        editor.commit();
    }


    public String getLastVisitedVisaCountryId() {
        // Uses its own visa key, so storing a visa country id never overwrites the general
        // last-visited country id, and vice versa.
        return preferences.getString(KEY_LAST_VISITED_COUNTRY_ID_VISA, "");
    }

    public void setLastVisitedVisaCountryId(String value) {
        editor.putString(KEY_LAST_VISITED_COUNTRY_ID_VISA, value);
        editor.commit();
    }

    public void setLastVisitedCountryId(String value) {
        editor.putString(KEY_LAST_VISITED_COUNTRY_ID, value);
        editor.commit();
    }


    public String getLastVisitedVisaId() {
        return preferences.getString(KEY_LAST_VISITED_VISA_ID, "");
    }


    public void setLastVisitedVisaId(String value) {
        editor.putString(KEY_LAST_VISITED_VISA_ID, value);
        editor.commit();
    }

    public String getLastVisitedVisaOptionId() {
        return preferences.getString(KEY_LAST_VISITED_VISAOPTION_ID, "");
    }


    public void setLastVisitedVisaOptionId(String value) {
        editor.putString(KEY_LAST_VISITED_VISAOPTION_ID, value);
        editor.commit();
    }


    public void setLastVisitedNationality(String value) {
        // Writes the same key that getLastVisitedNationalityId reads, so the two form a pair
        // despite their different names.
        editor.putString(KEY_LAST_VISITED_NATIONALITY_ID_VISA, value);
        editor.commit();
    }

    public String getLastVisitedNationalityId() {
        return preferences.getString(KEY_LAST_VISITED_NATIONALITY_ID_VISA, "");
    }


    public void setLastVisitedLivingInId(String value) {
        editor.putString(KEY_LAST_VISITED_LIVING_ID_VISA, value);
        editor.commit();
    }

    public String getLastVisitedGetLivingId() {
        // The default is the string "0", not "". An unset living id reads as "0", so a check
        // against "" never detects the unset case.
        return preferences.getString(KEY_LAST_VISITED_LIVING_ID_VISA, "0");
    }

    public String getLastVisitedVisaOptionName() {
        return preferences.getString(KEY_LAST_VISITED_VISA_OPTION_NAME, "");
    }


    public void setLastVisitedVisaOptionName(String value) {
        editor.putString(KEY_LAST_VISITED_VISA_OPTION_NAME, value);
        editor.commit();
    }

    public boolean getIsNewUser() {
        // Defaults to true, so a fresh install counts as a new user until setIsNewUser(false) is
        // committed.
        return preferences.getBoolean(KEY_NEWUSER, true);
    }

    public void setIsNewUser(boolean value) {
        editor.putBoolean(KEY_NEWUSER, value);
        editor.commit();
    }

    public boolean getIsTempPatch() {
        return preferences.getBoolean(IS_TEMP_PATCH, false);
    }

    public void setIsTempPatch(boolean value) {
        editor.putBoolean(IS_TEMP_PATCH, value);
        editor.commit();
    }

    public boolean getShowSupplier() {
        // Both flags read false until their setters store true, so features gated on them start
        // off.
        return preferences.getBoolean(SHOW_SUPPLIER, false);
    }

    public void setShowSupplier(boolean value) {
        editor.putBoolean(SHOW_SUPPLIER, value);
        editor.commit();
    }

    public boolean isReferrar() {
        // Reads the stored referrer flag on every call instead of caching it. It stays false until
        // setReferrar(true) has been committed.
        return preferences.getBoolean(IS_REFERRER_DONE, false);
    }

    public void setReferrar(boolean value) {
        editor.putBoolean(IS_REFERRER_DONE, value);
        editor.commit();
    }


    public boolean getPaymentMode(){
        return true;
    }

    // --->getter and setter  ends
}
