/*
 * Keeps string values under fixed keys in one named preference store so itinerary screens can pass
 * them along: a country name, travellers, a travel date, the current transfer type and its id, an
 * edit status and two formatted dates. A single shared instance is built on first use, and every
 * accessor works through the preferences and editor it inherits. Each setter writes one key and
 * commits straight away, so the next screen reads the new value.
 */
package com.alderio.android.holiday.PackagePref;

import android.content.Context;

/**
 * The package picked in the list and the choices passed between the itinerary screens (transfer type, edit state, shown dates).
 */
public class PackagePrefPassingDeatail extends PackagePref {

    /**
     * Store name handed to the superclass; every key below lives in this one store.
     */
    private static final String PREF_NAME = "com.alderio.android.packageprefpassingdeatail";
    private static final String COUNTRY_NAME = "country_name";
    private static final String PACKAGETRAVELERS = "package_travelers";
    private static final String KEY_TRAVEL_DATE_A = "travel_date_a";
    private static final String CURRENT_TRANSFER_TYPE = "current_transfer_type";
    private static final String CURRENT_TRANSFER_TYPE_ID = "current_transfer_type_id";
    private static final String ITNERYEDIT_STATUS = "itineraryedit_status";
    private static final String FORMATTED_DATE1 = "formatted_date1";
    private static final String FORMATTED_DATE2 = "formatted_date2";

    private static PackagePrefPassingDeatail instance;

    private PackagePrefPassingDeatail(Context context) {
        super(context, PREF_NAME);
    }

    /**
     * Returns the shared instance; the context only matters on the first call, and later calls
     * ignore it.
     */
    public static PackagePrefPassingDeatail getInstance(Context context) {
        if (instance == null) {
            instance = new PackagePrefPassingDeatail(context);
        }
        return instance;
    }

    /**
     * Getters return an empty string for a key never written; the edit status is the one
     * exception.
     */
    public String getCOUNTRY_Name() {
        return preferences.getString(COUNTRY_NAME, "");
    }

    public void setCOUNTRY_Name(String value) {
        editor.putString(COUNTRY_NAME, value);
        editor.commit();
    }

    public void setPACKAGETRAVELERS(String value) {
        editor.putString(PACKAGETRAVELERS, value);
        editor.commit();
    }

    public String getKEY_TRAVEL_DATE_a() {
        return preferences.getString(KEY_TRAVEL_DATE_A, "");
    }

    public void setKEY_TRAVEL_DATE_a(String value) {
        editor.putString(KEY_TRAVEL_DATE_A, value);
        editor.commit();
    }

    public String getCURRENT_TRANSFER_TYPE() {
        return preferences.getString(CURRENT_TRANSFER_TYPE, "");
    }

    public void setCURRENT_TRANSFER_TYPE(String value) {
        editor.putString(CURRENT_TRANSFER_TYPE, value);
        editor.commit();
    }

    public String getCURRENT_TRANSFER_TYPE_ID() {
        return preferences.getString(CURRENT_TRANSFER_TYPE_ID, "");
    }

    public void setCURRENT_TRANSFER_TYPE_ID(String value) {
        editor.putString(CURRENT_TRANSFER_TYPE_ID, value);
        editor.commit();
    }

    public String getITNERYEDIT_STATUS() {
        // An edit status never written reads as "0", not as an empty string.
        return preferences.getString(ITNERYEDIT_STATUS, "0");
    }

    public void setITNERYEDIT_STATUS(String value) {
        editor.putString(ITNERYEDIT_STATUS, value);
        editor.commit();
    }

    public String getFORMATTED_DATE1() {
        return preferences.getString(FORMATTED_DATE1, "");
    }

    /**
     * The FORMMATED setters write the same keys the FORMATTED getters read.
     */
    public void setFORMMATED_DATE1(String value) {
        editor.putString(FORMATTED_DATE1, value);
        editor.commit();
    }

    public String getFORMATTED_DATE2() {
        return preferences.getString(FORMATTED_DATE2, "");
    }

    public void setFORMMATED_DATE2(String value) {
        editor.putString(FORMATTED_DATE2, value);
        editor.commit();
    }
}
