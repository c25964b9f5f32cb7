/*
 * Lazily created single instance that carries one holiday's date, day and name strings plus a
 * SetterHolidayList reference between callers. getInstance builds it on the first call and returns
 * that same object afterwards, so a value set anywhere is seen by every later reader. The instance
 * lives in a static field, so its values persist until overwritten for as long as the class stays
 * loaded.
 */
package com.alderio.android.visamodule.visaobject;

import com.alderio.android.visamodule.visasetter.SetterHolidayList;

/**
 * Singleton class which stores the visa holiday list data
 */

public class VisaHolidayListObject {


    private static VisaHolidayListObject visaHolidayList = null;
    private SetterHolidayList setterHolidayList;
    private String visaHolidayListDate;
    private String visaHolidayListDay;
    private String visaHolidayListName;

    //private constructor for singleton class
    private VisaHolidayListObject ()
    {

    }

    /*
    *Created if instance not created
     */
    public static VisaHolidayListObject getInstance ()
    {
        // The null check makes construction happen once; later calls skip it and return the stored
        // instance.
        if (visaHolidayList == null)
        visaHolidayList = new VisaHolidayListObject();

        return visaHolidayList;
    }

    public SetterHolidayList getSetterHolidayList() {
        return setterHolidayList;
    }

    public void setSetterHolidayList(SetterHolidayList setterHolidayList) {
        this.setterHolidayList = setterHolidayList;
    }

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
