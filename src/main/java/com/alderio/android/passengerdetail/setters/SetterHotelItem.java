/*
 * Groups the passenger rows of one hotel entry into a parents list and a children list of
 * SetterItem; both start null, and the setters keep the caller's list, so later edits to that list
 * show through the getters.
 */
package com.alderio.android.passengerdetail.setters;

import java.util.ArrayList;

public class SetterHotelItem {
    private ArrayList<SetterItem> parentsItemDetailList;
    private ArrayList<SetterItem> childrenItemDetailList;

    public ArrayList<SetterItem> getParentsItemDetailList() {
        return parentsItemDetailList;
    }

    public void setParentsItemDetailList(ArrayList<SetterItem> parentsItemDetailList) {
        this.parentsItemDetailList = parentsItemDetailList;
    }

    public ArrayList<SetterItem> getChildrenItemDetailList() {
        return childrenItemDetailList;
    }

    public void setChildrenItemDetailList(ArrayList<SetterItem> childrenItemDetailList) {
        this.childrenItemDetailList = childrenItemDetailList;
    }
}
