/*
 * Shares one country list across callers through a lazily created singleton; getInstance makes the
 * instance once and returns it on every later call.
 */
package com.alderio.android.raynab2b.utils.countrylist;

import java.util.ArrayList;

/**
 * Keeps the last loaded country list for the screens that share it.
 */
public class ModelCountryList {

    private static ModelCountryList modelCountryList;
    /**
     * Null until the first set, unlike the city holder's empty list, so readers check for null.
     */
    private ArrayList<SetterCountryList> setterCountryListArrayList;

    public static ModelCountryList getInstance() {
        if (modelCountryList == null) {
            modelCountryList = new ModelCountryList();
        }
        return modelCountryList;
    }

    public ArrayList<SetterCountryList> getSetterCountryListArrayList() {
        return setterCountryListArrayList;
    }

    public void setSetterCountryListArrayList(ArrayList<SetterCountryList> setterCountryListArrayList) {
        this.setterCountryListArrayList = setterCountryListArrayList;
    }
}
