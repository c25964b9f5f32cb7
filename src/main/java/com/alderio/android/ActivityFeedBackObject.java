/*
 * Holds one feedback submission as a plain Gson data object: ActivityFeedBack fills it through the
 * setters and Gson turns it into the JSON payload. Each @SerializedName fixes the JSON key, here
 * identical to the field name, so renaming a Java field does not change the wire format.
 */
package com.alderio.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityFeedBackObject {
    @SerializedName("HelpFullRating")
    @Expose
    private Integer HelpFullRating;
    @SerializedName("EasyOfUseRating")
    @Expose
    private Integer EasyOfUseRating;
    @SerializedName("DesignRating")
    @Expose
    private Integer DesignRating;
    /**
     * Product flags hold 1 when the matching checkbox is ticked and 0 otherwise, as set by
     * ActivityFeedBack.
     */
    @SerializedName("IsTourSelected")
    @Expose
    private Integer IsTourSelected;
    @SerializedName("IsHolidaySelected")
    @Expose
    private Integer IsHolidaySelected;
    @SerializedName("IsVisaSelected")
    @Expose
    private Integer IsVisaSelected;
    @SerializedName("UserName")
    @Expose
    private String UserName;
    @SerializedName("EmailId")
    @Expose
    private String EmailId;
    @SerializedName("MobileNumber")
    @Expose
    private String MobileNumber;
    @SerializedName("FeedBackText")
    @Expose
    private String FeedBackText;

    public Integer getHelpFullRating() {
        return HelpFullRating;
    }

    public void setHelpFullRating(Integer helpFullRating) {
        HelpFullRating = helpFullRating;
    }

    public Integer getEasyOfUseRating() {
        return EasyOfUseRating;
    }

    public void setEasyOfUseRating(Integer easyOfUseRating) {
        EasyOfUseRating = easyOfUseRating;
    }

    public Integer getDesignRating() {
        return DesignRating;
    }

    public void setDesignRating(Integer designRating) {
        DesignRating = designRating;
    }

    public Integer getIsTourSelected() {
        return IsTourSelected;
    }

    public void setIsTourSelected(Integer isTourSelected) {
        IsTourSelected = isTourSelected;
    }

    public Integer getIsHolidaySelected() {
        return IsHolidaySelected;
    }

    public void setIsHolidaySelected(Integer isHolidaySelected) {
        IsHolidaySelected = isHolidaySelected;
    }

    public Integer getIsVisaSelected() {
        return IsVisaSelected;
    }

    public void setIsVisaSelected(Integer isVisaSelected) {
        IsVisaSelected = isVisaSelected;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getFeedBackText() {
        return FeedBackText;
    }

    public void setFeedBackText(String feedBackText) {
        FeedBackText = feedBackText;
    }

}
