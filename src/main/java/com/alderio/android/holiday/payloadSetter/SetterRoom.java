/*
 * Plain, unannotated holder of one room's adult count and its children, read and written only
 * through its accessors.
 */
package com.alderio.android.holiday.payloadSetter;

import java.util.ArrayList;

/**
 * One room of the holiday room picker: its adults and children.
 */
public class SetterRoom {

    private int noOfAdults;

    /**
     * Null until setListSetterChildren is called. Callers must set it before reading its size.
     */
    private ArrayList<SetterChildren> listSetterChildren;

    public int getNoOfAdults() {
        return noOfAdults;
    }

    public void setNoOfAdults(int noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public ArrayList<SetterChildren> getListSetterChildren() {
        return listSetterChildren;
    }

    public void setListSetterChildren(ArrayList<SetterChildren> listSetterChildren) {
        this.listSetterChildren = listSetterChildren;
    }
}
