/*
 * Maps one sub-user JSON object onto fields through Gson. Each @SerializedName gives the exact
 * JSON key, and @Expose keeps the field when Gson is built to skip unannotated fields. There are
 * only getters, so the values come from deserialization alone. Every field uses a boxed type, so a
 * key absent from the JSON reads back as null rather than false or zero.
 */
package com.alderio.android.raynab2b.myprofile.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sub-user of the agent, with the rights the agent gave it.
 */
public class SubUserList {

    @SerializedName("SubUserID")
    @Expose
    private Integer subUserID;
    @SerializedName("SubUserCode")
    @Expose
    private String subUserCode;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("PhoneNo")
    @Expose
    private String phoneNo;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("EmailID")
    @Expose
    private String emailID;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("RegistrationDate")
    @Expose
    private String registrationDate;
    @SerializedName("StatusFlag")
    @Expose
    private String statusFlag;
    /**
     * Here the credit limit is a number, unlike the text amounts of CreditLimit in this package.
     */
    @SerializedName("CreditLimit")
    @Expose
    private Double creditLimit;
    @SerializedName("CanBook")
    @Expose
    private Boolean canBook;
    @SerializedName("CanVoucher")
    @Expose
    private Boolean canVoucher;
    /**
     * The key is matched exactly, including its capital I, so it must stay as the JSON spells it
     * or the flag stays null.
     */
    @SerializedName("CanBookWithinCancellationDeadlIne")
    @Expose
    private Boolean canBookWithinCancellationDeadlIne;
    /**
     * This field is an Integer rather than a Boolean, so the JSON must carry a number for this
     * key.
     */
    @SerializedName("IsShowSupplier")
    @Expose
    private Integer isShowSupplier;
    @SerializedName("Holidays")
    @Expose
    private Boolean holidays;
    @SerializedName("Hotel")
    @Expose
    private Boolean hotel;
    @SerializedName("Tariff")
    @Expose
    private Boolean tariff;
    @SerializedName("Tour")
    @Expose
    private Boolean tour;

    public Integer getSubUserID() {
        return subUserID;
    }

    public String getSubUserCode() {
        return subUserCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getPassword() {
        return password;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getStatusFlag() {
        return statusFlag;
    }

    public Double getCreditLimit() {
        return creditLimit;
    }

    /**
     * Callers that unbox these Boolean flags must handle null first, or the unboxing throws.
     */
    public Boolean getCanBook() {
        return canBook;
    }

    public Boolean getCanVoucher() {
        return canVoucher;
    }

    public Boolean getCanBookWithinCancellationDeadlIne() {
        return canBookWithinCancellationDeadlIne;
    }

    public Integer getIsShowSupplier() {
        return isShowSupplier;
    }

    public Boolean getHolidays() {
        return holidays;
    }

    public Boolean getHotel() {
        return hotel;
    }

    public Boolean getTariff() {
        return tariff;
    }

    public Boolean getTour() {
        return tour;
    }
}
