/*
 * Gson-mapped description of one booked service, holding four string fields and one Boolean. Each
 * field is bound to the exact JSON key in its annotation.
 */
package com.alderio.android.commonpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Service {

    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    /**
     * The key spelling "RefereceNo" must match the JSON exactly. Correcting it here would stop the
     * value from binding.
     */
    @SerializedName("RefereceNo")
    @Expose
    private String refereceNo;
    @SerializedName("BookingId")
    @Expose
    private String bookingId;
    @SerializedName("CancellAll")
    @Expose
    private String cancellAll;
    /**
     * The accessors are named getCombo and setCombo, but the JSON key comes from the annotation
     * and stays "IsCombo". As a boxed Boolean it may be null, and it is omitted on output when
     * null.
     */
    @SerializedName("IsCombo")
    @Expose
    private Boolean isCombo;


    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getCancellAll() {
        return cancellAll;
    }

    public void setCancellAll(String cancellAll) {
        this.cancellAll = cancellAll;
    }

    public Boolean getCombo() {
        return isCombo;
    }

    public void setCombo(Boolean combo) {
        isCombo = combo;
    }

    public String getRefereceNo() {
        return refereceNo;
    }

    public void setRefereceNo(String refereceNo) {
        this.refereceNo = refereceNo;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
