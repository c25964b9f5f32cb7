/*
 * Gson-mapped entry of the Payment list, holding an agent code, a pay name, a credit-charge
 * switch, an ordering number and a percentage indicator read from their JSON keys, plus a
 * PaymentType string that carries no annotations. The accessors pass the values through unchanged.
 */
package com.alderio.android.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {


    /**
     * PaymentType has no SerializedName or Expose annotation, so a Gson built to require Expose
     * skips it and it is filled only through setPaymentType, while a default Gson maps it from a
     * key named PaymentType.
     */
    private String PaymentType;

    @SerializedName("AgentCode")
    @Expose
    private String agentCode;
    @SerializedName("PayName")
    @Expose
    private String payName;
    @SerializedName("CreditChargesYesNo")
    @Expose
    private Boolean creditChargesYesNo;
    /**
     * The key is spelled PayOderBy, and the SerializedName string must keep that exact spelling to
     * match the payload.
     */
    @SerializedName("PayOderBy")
    @Expose
    private Integer payOderBy;
    /**
     * IsPercentage is an Integer rather than a Boolean, so it is read as a number and is null when
     * the key is absent.
     */
    @SerializedName("IsPercentage")
    @Expose
    private Integer isPercentage;

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    /**
     *
     * @return
     * The agentCode
     */
    public String getAgentCode() {
        return agentCode;
    }

    /**
     *
     * @param agentCode
     * The AgentCode
     */
    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    /**
     *
     * @return
     * The payName
     */
    public String getPayName() {
        return payName;
    }

    /**
     *
     * @param payName
     * The PayName
     */
    public void setPayName(String payName) {
        this.payName = payName;
    }

    /**
     *
     * @return
     * The creditChargesYesNo
     */
    public Boolean getCreditChargesYesNo() {
        return creditChargesYesNo;
    }

    /**
     *
     * @param creditChargesYesNo
     * The CreditChargesYesNo
     */
    public void setCreditChargesYesNo(Boolean creditChargesYesNo) {
        this.creditChargesYesNo = creditChargesYesNo;
    }

    /**
     *
     * @return
     * The payOderBy
     */
    public Integer getPayOderBy() {
        return payOderBy;
    }

    /**
     *
     * @param payOderBy
     * The PayOderBy
     */
    public void setPayOderBy(Integer payOderBy) {
        this.payOderBy = payOderBy;
    }

    /**
     *
     * @return
     * The isPercentage
     */
    public Integer getIsPercentage() {
        return isPercentage;
    }

    /**
     *
     * @param isPercentage
     * The IsPercentage
     */
    public void setIsPercentage(Integer isPercentage) {
        this.isPercentage = isPercentage;
    }

}
