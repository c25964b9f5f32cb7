/*
 * Holds the data for one notification: title and subtitle text, an image URL, country, city, tour,
 * visa and combo ids, a country name, a tour name and an int type. There is no logic: each setter
 * stores its value and the matching getter returns it. Until they are set, every String field is
 * null and notificationType is 0.
 */
package com.alderio.android.settersnotification;

public class SetterNotification {
    private String countryId;
    private String cityid;
    private String title;
    private String subTitel;
    private String imagUrl;
    private String tourId;
    private String visaId;
    private String comboId;
    private String countryName;

    /**
     * Primitive, so it reads 0 rather than null when never set; nothing here limits which ints may
     * be stored.
     */
    private  int  notificationType;

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitel() {
        return subTitel;
    }

    public void setSubTitel(String subTitel) {
        this.subTitel = subTitel;
    }

    public String getImagUrl() {
        return imagUrl;
    }

    public void setImagUrl(String imagUrl) {
        this.imagUrl = imagUrl;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getVisaId() {
        return visaId;
    }

    public void setVisaId(String visaId) {
        this.visaId = visaId;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    /**
     * Declared after the other accessors but kept like the other fields, so it is null until
     * setTourName is called.
     */
    private String tourName;
    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
