/*
 * Keeps booking state for other screens to read in one lazily created instance: the current
 * voucher and a total amount kept for the cancellation policy. Values stay until a setter
 * overwrites them or the process ends.
 */
package com.alderio.android.booking;

import com.alderio.android.booking.setters.SetterVoucher;

public class BookingModel {
    public static BookingModel bookingModel;
    private SetterVoucher setterVoucher;
    private double forCancelationPolicyTotalAmount;
      private BookingModel(){}
    public static BookingModel getInstance(){
        // Created on the first call and returned unchanged on later ones.
        if(bookingModel==null)
            bookingModel = new BookingModel();
     return bookingModel;
    }

    public SetterVoucher getSetterVoucher() {
        return setterVoucher;
    }

    public void setSetterVoucher(SetterVoucher setterVoucher) {
        this.setterVoucher = setterVoucher;
    }

    public double getForCancelationPolicyTotalAmount() {
        return forCancelationPolicyTotalAmount;
    }

    public void setForCancelationPolicyTotalAmount(double forCancelationPolicyTotalAmount) {
        this.forCancelationPolicyTotalAmount = forCancelationPolicyTotalAmount;
    }
}
