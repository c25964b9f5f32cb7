/*
 * Holds one holiday row read from JSON by Gson: a date, a weekday and a name, all kept as the
 * strings the server sends, with no parsing or date checks. SetterHolidayList has the same three
 * values under different names but no Gson annotations.
 */
package com.alderio.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HolidayList {

    /**
     * Stored as raw text, so any date format handling is left to the code that reads it.
     */
    @SerializedName("HolidayDate")
    @Expose
    private String holidayDate;
    @SerializedName("WeekDay")
    @Expose
    private String weekDay;
    @SerializedName("HolidayName")
    @Expose
    private String holidayName;

    /**
     * @return The holidayDate
     */
    public String getHolidayDate() {
        return holidayDate;
    }

    /**
     * @param holidayDate The HolidayDate
     */
    public void setHolidayDate(String holidayDate) {
        this.holidayDate = holidayDate;
    }

    /**
     * @return The weekDay
     */
    public String getWeekDay() {
        return weekDay;
    }

    /**
     * @param weekDay The WeekDay
     */
    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    /**
     * @return The holidayName
     */
    public String getHolidayName() {
        return holidayName;
    }

    /**
     * @param holidayName The HolidayName
     */
    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }


}
