package com.alderio.android.raynab2b.myprofile.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in agent's own profile, as GetAgentProfileDtl answers it.
 */
public class ProfileDetail {

    @SerializedName("AgentCode")
    @Expose
    private String agentCode;
    @SerializedName("AgentName")
    @Expose
    private String agentName;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("CountryID")
    @Expose
    private Integer countryID;
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    @SerializedName("CityID")
    @Expose
    private Integer cityID;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("PostalCode")
    @Expose
    private String postalCode;
    @SerializedName("PhoneNo")
    @Expose
    private String phoneNo;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("EmailID1")
    @Expose
    private String emailID1;
    @SerializedName("Website")
    @Expose
    private String website;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Designation")
    @Expose
    private String designation;
    @SerializedName("SkypeId")
    @Expose
    private String skypeId;
    @SerializedName("WhatsUpId")
    @Expose
    private String whatsUpId;
    @SerializedName("PreferredCurrencyID")
    @Expose
    private Integer preferredCurrencyID;

    public String getAgentCode() {
        return agentCode;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public Integer getCountryID() {
        return countryID;
    }

    public String getCountryName() {
        return countryName;
    }

    public Integer getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getEmailID1() {
        return emailID1;
    }

    public String getWebsite() {
        return website;
    }

    public String getUserName() {
        return userName;
    }

    public String getDesignation() {
        return designation;
    }

    public String getSkypeId() {
        return skypeId;
    }

    public String getWhatsUpId() {
        return whatsUpId;
    }

    public Integer getPreferredCurrencyID() {
        return preferredCurrencyID;
    }
}
