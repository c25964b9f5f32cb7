/*
 * Holds a ticket count and its expiry date as Gson reads them from the NoOfTicket and ExpiryDate
 * keys. The count is a boxed Integer that stays null when absent, and the date stays an unparsed
 * string.
 */
package com.alderio.android.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketCountList
{

    @SerializedName("NoOfTicket")
    @Expose
    private Integer noOfTicket;
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;

    public Integer getNoOfTicket() {
        return noOfTicket;
    }

    public void setNoOfTicket(Integer noOfTicket) {
        this.noOfTicket = noOfTicket;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

}
