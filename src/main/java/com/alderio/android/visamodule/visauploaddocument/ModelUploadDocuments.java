/*
 * Shares a current voucher and a voucher list between screens through one process-wide instance,
 * created on the first getInstance call. Both values stay null until set, and the getters return
 * the stored references themselves.
 */
package com.alderio.android.visamodule.visauploaddocument;

import com.alderio.android.booking.setters.SetterVoucher;

import java.util.ArrayList;

public class ModelUploadDocuments {

    private SetterVoucher setterCurrentVoucher;

    private ArrayList<SetterVoucher> listSetterVoucher;

    /**
     * Declared public, so code can read or replace the instance directly without going through
     * getInstance.
     */
    public static ModelUploadDocuments modelUploadDocuments;

    private ModelUploadDocuments() {
    }

    public static ModelUploadDocuments getInstance() {
        if (modelUploadDocuments == null) {
            modelUploadDocuments = new ModelUploadDocuments();
        }
        return modelUploadDocuments;
    }

    public ArrayList<SetterVoucher> getListSetterVoucher() {
        return listSetterVoucher;
    }

    public void setListSetterVoucher(ArrayList<SetterVoucher> listSetterVoucher) {
        this.listSetterVoucher = listSetterVoucher;
    }

    public SetterVoucher getSetterCurrentVoucher() {
        return setterCurrentVoucher;
    }

    public void setSetterCurrentVoucher(SetterVoucher setterCurrentVoucher) {
        this.setterCurrentVoucher = setterCurrentVoucher;
    }
}
