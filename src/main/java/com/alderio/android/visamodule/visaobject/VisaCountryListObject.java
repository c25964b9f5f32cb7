/*
 * Holds a URL string and a list of LstVisaCountry entries; the list starts empty, so
 * getLstVisaCountry returns non-null until it is set to null.
 */
package com.alderio.android.visamodule.visaobject;

import java.util.ArrayList;
import java.util.List;

public class VisaCountryListObject {

    private String URL;
    private List<LstVisaCountry> lstVisaCountry = new ArrayList<LstVisaCountry>();

    public List<LstVisaCountry> getLstVisaCountry() {
        return lstVisaCountry;
    }

    public void setLstVisaCountry(List<LstVisaCountry> lstVisaCountry) {
        this.lstVisaCountry = lstVisaCountry;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
