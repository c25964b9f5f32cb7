/*
 * Read-only holder with no setters, so Gson's reflection fills the fields during parsing, and they
 * stay null for keys the reply leaves out.
 */
package com.alderio.android.contactus.setter;

import com.google.gson.annotations.SerializedName;

/**
 * One office of the getcontactusdetails_mtc reply, with its position for the map.
 */
public class SetterOfficesList {

    @SerializedName("OfficeName")
    private String officeName;
    @SerializedName("OfficeType")
    private String officeType;
    @SerializedName("OfficeAddress")
    private String officeAddress;
    @SerializedName("LandLineNumber")
    private String landLineNumber;
    @SerializedName("FaxNumber")
    private String faxNumber;
    @SerializedName("EmailId")
    private String emailId;
    /**
     * Coordinates are text. A map position needs Double.parseDouble on each, which throws
     * NumberFormatException on empty or malformed values.
     */
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;

    public String getOfficeName() {
        return officeName;
    }

    public String getOfficeType() {
        return officeType;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public String getLandLineNumber() {
        return landLineNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
