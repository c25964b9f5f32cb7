/*
 * Plain holder for one holiday's date, weekday and name as strings, set and read by hand; with no
 * Gson annotations, a Gson instance set to require @Expose would skip all three fields.
 */
package com.alderio.android.visamodule.visasetter;

public class SetterHolidayList {
    /**
     * Null until its setter is called.
     */
    private String visaHolidayListDate;
    private String visaHolidayListDay;
    private String visaHolidayListName;

    public String getVisaHolidayListDate() {
        return visaHolidayListDate;
    }

    public void setVisaHolidayListDate(String visaHolidayListDate) {
        this.visaHolidayListDate = visaHolidayListDate;
    }

    public String getVisaHolidayListDay() {
        return visaHolidayListDay;
    }

    public void setVisaHolidayListDay(String visaHolidayListDay) {
        this.visaHolidayListDay = visaHolidayListDay;
    }

    public String getVisaHolidayListName() {
        return visaHolidayListName;
    }

    public void setVisaHolidayListName(String visaHolidayListName) {
        this.visaHolidayListName = visaHolidayListName;
    }
}
