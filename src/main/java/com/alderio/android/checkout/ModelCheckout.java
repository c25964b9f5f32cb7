/*
 * Keeps checkout state in one shared instance so several screens can read and write the same
 * values. These include payment type and method, amounts and card charges, stay dates, traveller
 * name, pickup, and the booking screen's payment response handler. getInstance creates the
 * instance lazily and clear drops it, so values last until clear is called and the next
 * getInstance starts from field defaults. Every other method is a plain getter or setter with no
 * checks.
 */
package com.alderio.android.checkout;

import com.alderio.android.booking.ActivityBookingDetail;

public class ModelCheckout {

    /**
     * Private so that instances only come from getInstance.
     */
    private ModelCheckout() {
    }

    /**
     * The single shared instance; it is null before the first getInstance call and again after
     * clear.
     */
    private static ModelCheckout modelCheckout;
    /**
     * Starts as an empty string, unlike the other String fields, which start null until set.
     */
    private String AgentReferenceNo = "";

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public String getOutdate() {
        return outdate;
    }

    public void setOutdate(String outdate) {
        this.outdate = outdate;
    }

    /**
     * indate and outdate are stored as the exact strings callers pass in; no date format is
     * checked here.
     */
    private String paymentMethod, indate, outdate, pickup;
    /**
     * An int flag rather than a boolean; this class stores whatever value is set without
     * interpreting it.
     */
    private int isPercentage;
    private double creditCardCharges;
    private double totalAmount;
    private boolean isVoucherByCreditCard;
    private double ccAmount;

    public double getFinalTotal() {
        return finalTotal;
    }

    public void setFinalTotal(double finalTotal) {
        this.finalTotal = finalTotal;
    }

    private double finalTotal;


    private String prefix;
    private String firstName;
    private String lastName;
    private String pickUpPoint;
    private double agentBuyingPrice;
    private double totalTourPricewithoutmark;
    private double TotalPkgTourwithoutMarkPrice;
    private double totalHotelPriceWithoutmark;
    private boolean isConfirm;
    private boolean isNonRefundable;

    public double getCcAmount() {
        return ccAmount;
    }

    public void setCcAmount(double ccAmount) {
        this.ccAmount = ccAmount;
    }

    private String totalTourPriceNew;



    /**
     * Codes for currentPaymentType, from 0 to 3. setCurrentPaymentType accepts any int, so callers
     * must keep to these values.
     */
    public static final int CREDIT_LIMIT = 0;
    public static final int CREDIT_CARD = 1;
    public static final int CASH = 2;
    public static final int CASH_COLLECTED_BY_DRIVER = 3;


    /**
     * A new instance defaults to CREDIT_CARD, code 1, including after clear.
     */
    private int currentPaymentType = CREDIT_CARD;


    /**
     * Lets other screens reach the booking detail screen's response handler; it stays set until
     * replaced or until clear drops the instance.
     */
    private ActivityBookingDetail.HandlerPaymentResponse paymentResponseHandler;

    /**
     * The first call creates the instance, and every later call returns that same one until clear
     * resets the field.
     */
    public static ModelCheckout getInstance() {
        if (modelCheckout == null) {
            modelCheckout = new ModelCheckout();
        }
        return modelCheckout;
    }

    /**
     * Resets only the static field. Objects already fetched by callers keep their values, while
     * the next getInstance builds a fresh one with CREDIT_CARD and an empty AgentReferenceNo.
     */
    public void clear() {
        modelCheckout = null;
    }

    public int getCurrentPaymentType() {
        return currentPaymentType;
    }

    public void setCurrentPaymentType(int currentPaymentType) {
        this.currentPaymentType = currentPaymentType;
    }


    public boolean isNonRefundable() {
        return isNonRefundable;
    }

    public void setNonRefundable(boolean isNonRefundable) {
        this.isNonRefundable = isNonRefundable;
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    public void setConfirm(boolean isConfirm) {
        this.isConfirm = isConfirm;
    }

    public String getAgentReferenceNo() {
        return AgentReferenceNo;
    }

    public void setAgentReferenceNo(String agentReferenceNo) {
        AgentReferenceNo = agentReferenceNo;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public double getCreditCardCharges() {
        return creditCardCharges;
    }

    public void setCreditCardCharges(double creditCardCharges) {
        this.creditCardCharges = creditCardCharges;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public boolean isVoucherByCreditCard() {
        return isVoucherByCreditCard;
    }

    public void setVoucherByCreditCard(boolean isVoucherByCreditCard) {
        this.isVoucherByCreditCard = isVoucherByCreditCard;
    }

    public ActivityBookingDetail.HandlerPaymentResponse getPaymentResponseHandler() {
        return paymentResponseHandler;
    }

    public void setPaymentResponseHandler(ActivityBookingDetail.HandlerPaymentResponse paymentResponseHandler) {
        this.paymentResponseHandler = paymentResponseHandler;
    }


    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPickUpPoint() {
        return pickUpPoint;
    }

    public void setPickUpPoint(String pickUpPoint) {
        this.pickUpPoint = pickUpPoint;
    }

    public double getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public void setAgentBuyingPrice(double agentBuyingPrice) {
        this.agentBuyingPrice = agentBuyingPrice;
    }

    public double getTotalTourPricewithoutmark() {
        return totalTourPricewithoutmark;
    }

    public void setTotalTourPricewithoutmark(double totalTourPricewithoutmark) {
        this.totalTourPricewithoutmark = totalTourPricewithoutmark;
    }

    public double getTotalPkgTourwithoutMarkPrice() {
        return TotalPkgTourwithoutMarkPrice;
    }

    public void setTotalPkgTourwithoutMarkPrice(double totalPkgTourwithoutMarkPrice) {
        TotalPkgTourwithoutMarkPrice = totalPkgTourwithoutMarkPrice;
    }

    public double getTotalHotelPriceWithoutmark() {
        return totalHotelPriceWithoutmark;
    }

    public void setTotalHotelPriceWithoutmark(double totalHotelPriceWithoutmark) {
        this.totalHotelPriceWithoutmark = totalHotelPriceWithoutmark;
    }

    public int getIsPercentage() {
        return isPercentage;
    }

    public void setIsPercentage(int isPercentage) {
        this.isPercentage = isPercentage;
    }

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public String getTotalTourPriceNew() {
        return totalTourPriceNew;
    }

    public void setTotalTourPriceNew(String totalTourPriceNew) {
        this.totalTourPriceNew = totalTourPriceNew;
    }

    /**
     * Returns the CREDIT_LIMIT payment-type code, 0, not a credit amount.
     */
    public static int getCreditLimit() {
        return CREDIT_LIMIT;
    }
}
