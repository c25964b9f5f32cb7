/*
 * Keeps one SetterPriceList shared across the whole process. geInstance creates the holder on its
 * first call and returns that same object on every later call, so one screen can store a list and
 * another can read it back.
 */
package com.alderio.android.holiday.modelvoucher;

/**
 * Keeps the last package price list for the list screen.
 */
public class ModelPriceList {

    private static ModelPriceList mInstance;

    /**
     * Null until setSetterPriceList is called, and each call replaces the previous list.
     */
    private SetterPriceList setterPriceList;

    public static ModelPriceList geInstance() {
        if (mInstance == null) {
            mInstance = new ModelPriceList();
        }
        return mInstance;
    }

    public SetterPriceList getSetterPriceList() {
        return setterPriceList;
    }

    public void setSetterPriceList(SetterPriceList setterPriceList) {
        this.setterPriceList = setterPriceList;
    }
}
