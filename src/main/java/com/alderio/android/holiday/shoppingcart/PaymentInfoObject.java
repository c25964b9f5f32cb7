/*
 * Immutable card and payment record. The constructor takes all ten values in one fixed order, and
 * the getters return them unchanged. There are no setters, so changing any value means building a
 * new object.
 */
package com.alderio.android.holiday.shoppingcart;

/**
 * The card details typed on the payment screen, kept by the cart manager until the payment is sent.
 */
public class PaymentInfoObject {

    private String cardNo;
    private String nameOnCard;
    private String cvcNo;
    /**
     * Amount and expiry values are kept as text. No parsing, range or expiry check happens here.
     */
    private String amount;
    private String email;
    private String cardType;
    private String expiryMonth;
    private String expiryYear;
    private String postalAddress;
    private String billingAddress;

    /**
     * All ten parameters are Strings, so a call with two arguments swapped still compiles. Callers
     * must keep this exact order.
     */
    public PaymentInfoObject(String cardNo, String nameOnCard, String cvcNo, String amount, String email,
                             String cardType, String expiryMonth, String expiryYear, String postalAddress,
                             String billingAddress) {
        this.cardNo = cardNo;
        this.nameOnCard = nameOnCard;
        this.cvcNo = cvcNo;
        this.amount = amount;
        this.email = email;
        this.cardType = cardType;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.postalAddress = postalAddress;
        this.billingAddress = billingAddress;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getCvcNo() {
        return cvcNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getEmail() {
        return email;
    }

    public String getCardType() {
        return cardType;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public String getBillingAddress() {
        return billingAddress;
    }
}
