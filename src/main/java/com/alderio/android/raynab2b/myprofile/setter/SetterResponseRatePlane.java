/*
 * Gson data holder pairing a tour markup id with a markup name, read from the keys TourMarkupId
 * and the all-lowercase markupname. Key matching is case-sensitive, so each key must match the
 * server's JSON exactly.
 */
package com.alderio.android.raynab2b.myprofile.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterResponseRatePlane {
    /**
     * Integer, so a missing key gives null rather than 0.
     */
    @SerializedName("TourMarkupId")
    @Expose
    private Integer tourMarkupId;
    @SerializedName("markupname")
    @Expose
    private String markupname;

    /**
     * @return The tourMarkupId
     */
    public Integer getTourMarkupId() {
        return tourMarkupId;
    }

    /**
     * @param tourMarkupId The TourMarkupId
     */
    public void setTourMarkupId(Integer tourMarkupId) {
        this.tourMarkupId = tourMarkupId;
    }

    /**
     * @return The markupname
     */
    public String getMarkupname() {
        return markupname;
    }

    /**
     * @param markupname The markupname
     */
    public void setMarkupname(String markupname) {
        this.markupname = markupname;
    }

}
