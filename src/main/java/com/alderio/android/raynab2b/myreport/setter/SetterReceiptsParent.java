/*
 * Holds only a receipts entry's transaction number, as a string that stays null until set.
 */
package com.alderio.android.raynab2b.myreport.setter;

public class SetterReceiptsParent {
    private String TranNo;

    public String getTranNo() {
        return TranNo;
    }

    public void setTranNo(String tranNo) {
        TranNo = tranNo;
    }
}
