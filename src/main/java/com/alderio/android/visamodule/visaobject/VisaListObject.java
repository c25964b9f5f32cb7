/*
 * Holds a URL string and a list of LstVisa entries; the list starts empty and getLstVisa returns
 * it live, and VisaDetails keeps one instance statically.
 */
package com.alderio.android.visamodule.visaobject;

import java.util.ArrayList;
import java.util.List;

public class VisaListObject {

    private String URL;
    private List<LstVisa> lstVisa = new ArrayList<LstVisa>();

    public List<LstVisa> getLstVisa() {
        return lstVisa;
    }

    public void setLstVisa(List<LstVisa> lstVisa) {
        this.lstVisa = lstVisa;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

}
