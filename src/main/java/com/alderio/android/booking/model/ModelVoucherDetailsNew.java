/*
 * A single process-wide holder for one selected voucher and its position, created on the first
 * getInstance call. Values that are set stay readable anywhere in the process until they are
 * replaced.
 */
package com.alderio.android.booking.model;

import com.alderio.android.booking.setters.SetterVoucher;

public class ModelVoucherDetailsNew {

    private SetterVoucher setterVoucher;

    /**
     * Starts at 0 before any set, which cannot be told apart from a real first position.
     */
    private int positionOfSelcetdVoucher;

    public static ModelVoucherDetailsNew modelVoucherDetailsNew;

    private ModelVoucherDetailsNew() {
    }

    public static ModelVoucherDetailsNew getInstance() {
        if (modelVoucherDetailsNew == null) {
            modelVoucherDetailsNew = new ModelVoucherDetailsNew();
        }
        return modelVoucherDetailsNew;
    }

    public SetterVoucher getSetterVoucher() {
        // Returns null until setSetterVoucher is called. The voucher is kept by reference.
        return setterVoucher;
    }

    public void setSetterVoucher(SetterVoucher setterVoucher) {
        this.setterVoucher = setterVoucher;
    }

    public int getPositionOfSelcetdVoucher() {
        return positionOfSelcetdVoucher;
    }

    public void setPositionOfSelcetdVoucher(int positionOfSelcetdVoucher) {
        this.positionOfSelcetdVoucher = positionOfSelcetdVoucher;
    }
}
