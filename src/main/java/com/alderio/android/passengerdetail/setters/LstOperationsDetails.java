/*
 * Pairs a user cart id with a details string; Details starts as an empty string, so getDetails
 * returns "" rather than null until a setter stores another value.
 */
package com.alderio.android.passengerdetail.setters;

public class LstOperationsDetails {
    private String UserCartId;
    private String Details = "";

    public String getUserCartId() {
        return UserCartId;
    }

    public void setUserCartId(String userCartId) {
        UserCartId = userCartId;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }
}
