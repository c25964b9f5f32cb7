/*
 * Holds a title, a visa name and a list of SetterVisaChild entries. The fields are
 * package-private, so code in this package can also read them directly.
 */
package com.alderio.android.shoppingcart;

import java.util.ArrayList;

public class SetterVisaParent {
    String title;
    String visaName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    /**
     * Null until setList is called; getList returns the stored list itself, so a caller's changes
     * to it show up here.
     */
    ArrayList<SetterVisaChild> list;

    public ArrayList<SetterVisaChild> getList() {
        return list;
    }

    public void setList(ArrayList<SetterVisaChild> list) {
        this.list = list;
    }
}
