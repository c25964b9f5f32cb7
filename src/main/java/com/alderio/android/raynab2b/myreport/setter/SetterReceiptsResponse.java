/*
 * Holds one receipt transaction (its number, date, type, amount, remark and settled amount), each
 * exposed by a plain getter and setter.
 */
package com.alderio.android.raynab2b.myreport.setter;

/**
 * One element of the array built by ParserMyReport.getReceiptsReport; Gson matches each field to the JSON key of identical name.
 */
public class SetterReceiptsResponse {
    /**
     * Field names keep their leading capitals because Gson maps by name, so renaming a field, even
     * only its case, unlinks it from its JSON key.
     */
    private String TranNo;
    private String TransactionDate;
    private String TransactionType;
    /**
     * If the Amount key is missing or null, the primitive stays at 0.0.
     */
    private double Amount;
    private String Remark;
    private String SettleAmount;

    public String getTranNo() {
        return TranNo;
    }

    public void setTranNo(String tranNo) {
        TranNo = tranNo;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }

    public String getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(String transactionType) {
        TransactionType = transactionType;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getSettleAmount() {
        return SettleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        SettleAmount = settleAmount;
    }
}
