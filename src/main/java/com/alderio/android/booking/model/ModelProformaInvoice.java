/*
 * A single process-wide holder for one voucher list, created on the first getInstance call.
 * Whatever list is set stays readable until it is replaced.
 */
package com.alderio.android.booking.model;

import com.alderio.android.booking.setters.SetterVoucher;

import java.util.ArrayList;

public class ModelProformaInvoice {

    private ArrayList<SetterVoucher> setterVoucherArrayList;

    public static ModelProformaInvoice modelProformaInvoice;

    private ModelProformaInvoice() {
    }

    public static ModelProformaInvoice getInstance() {
        if (modelProformaInvoice == null) {
            modelProformaInvoice = new ModelProformaInvoice();
        }
        return modelProformaInvoice;
    }

    public ArrayList<SetterVoucher> getSetterVoucherArrayList() {
        // Returns null until a list is set. The list is kept by reference, so changes made to it
        // elsewhere show here.
        return setterVoucherArrayList;
    }

    public void setSetterVoucherArrayList(ArrayList<SetterVoucher> setterVoucherArrayList) {
        this.setterVoucherArrayList = setterVoucherArrayList;
    }
}
