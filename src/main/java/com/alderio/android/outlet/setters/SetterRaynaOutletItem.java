package com.alderio.android.outlet.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterRaynaOutletItem {
					
@SerializedName("ID")
@Expose
private Integer iD;
@SerializedName("HotelOutlets")
@Expose
private String hotelOutlets;
@SerializedName("Landline")
@Expose
private String landline;
@SerializedName("HotelAddress")
@Expose
private String hotelAddress;
/**
 * Coordinates are kept as strings and concatenated unchanged into the distance request URL.
 */
@SerializedName("Lattitude")
@Expose
private String lattitude;
@SerializedName("Longitude")
@Expose
private String longitude;
@SerializedName("MobileNumber")
@Expose
private String mobileNumber;
@SerializedName("EmailID")
@Expose
private String emailID;
@SerializedName("ContactAgent")
@Expose
private String contactAgent;

/**
 * These fields have no annotation and are set locally after parsing. Under a Gson built with
 * excludeFieldsWithoutExposeAnnotation they are neither read nor written.
 */
private Double distanceInDigit;

public Double getDistanceInDigit() {
	return distanceInDigit;
}

public void setDistanceInDigit(Double distanceInDigit) {
	this.distanceInDigit = distanceInDigit;
}


/**
* 
* @return
* The iD
*/
public Integer getID() {
return iD;
}

/**
* 
* @param iD
* The ID
*/
public void setID(Integer iD) {
this.iD = iD;
}

/**
* 
* @return
* The hotelOutlets
*/
public String getHotelOutlets() {
return hotelOutlets;
}
/**
* 
* @param hotelOutlets
* The HotelOutlets
*/
public void setHotelOutlets(String hotelOutlets) {
this.hotelOutlets = hotelOutlets;
}

/**
* 
* @return
* The landline
*/
public String getLandline() {
return landline;
}

/**
* 
* @param landline
* The Landline
*/
public void setLandline(String landline) {
this.landline = landline;
}

/**
* 
* @return
* The hotelAddress
*/
public String getHotelAddress() {
return hotelAddress;
}

/**
* 
* @param hotelAddress
* The HotelAddress
*/
public void setHotelAddress(String hotelAddress) {
this.hotelAddress = hotelAddress;
}

/**
* 
* @return
* The lattitude
*/
public String getLattitude() {
return lattitude;
}

/**
* 
* @param lattitude
* The Lattitude
*/
public void setLattitude(String lattitude) {
this.lattitude = lattitude;
}

/**
* 
* @return
* The longitude
*/
public String getLongitude() {
return longitude;
}

/**
* 
* @param longitude
* The Longitude
*/
public void setLongitude(String longitude) {
this.longitude = longitude;
}

/**
* 
* @return
* The contactAgent
*/
public String getContactAgent() {
return contactAgent;
}

/**
* 
* @param contactAgent
* The ContactAgent
*/
public void setContactAgent(String contactAgent) {
this.contactAgent = contactAgent;
}

/**
* 
* @return
* The mobileNumber
*/
public String getMobileNumber() {
return mobileNumber;
}

/**
* 
* @param mobileNumber
* The MobileNumber
*/
public void setMobileNumber(String mobileNumber) {
this.mobileNumber = mobileNumber;
}

/**
* 
* @return
* The emailID
*/
public String getEmailID() {
return emailID;
}

/**
* 
* @param emailID
* The EmailID
*/
public void setEmailID(String emailID) {
this.emailID = emailID;
}


/**
 * Display text for the distance, filled by ThreadOutletDistance from the response's distance
 * "text". The adapter hides it when it is null or empty.
 */
private String distance;

public String getDistance() {
	return distance;
}

public void setDistance(String distance) {
	this.distance = distance;
}

}
