/*
 * Dashboard totals for one agent: counts of cancelled, completed, confirmed and vouchered bookings
 * plus a list of recent activities. Gson fills the fields from the JSON keys named in
 * SerializedName, and the getters and setters give plain read and write access to them.
 */
package com.alderio.android.raynab2b.dashboard.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetterGetAgentDashboardDtl {

    /**
     * The counts are Integer rather than int, so a key missing from the JSON leaves the field
     * null, and unboxing such a value into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("Cancelled")
    private Integer Cancelled;

    @Expose
    @SerializedName("Completed")
    private Integer Completed;

    @Expose
    @SerializedName("Confirmed")
    private Integer Confirmed;

    /**
     * Starts as an empty list, so when the key is absent the getter returns an empty list rather
     * than null; Gson builds the object through the implicit no-argument constructor, so this
     * initializer runs.
     */
    @Expose
    @SerializedName("RecActivities")
    private List<RecActivity> recActivities = new ArrayList<>();

    @Expose
    @SerializedName("Vouchered")
    private Integer Vouchered;

    public Integer getCancelled() {
        return Cancelled;
    }

    public void setCancelled(Integer cancelled) {
        Cancelled = cancelled;
    }

    public Integer getCompleted() {
        return Completed;
    }

    public void setCompleted(Integer completed) {
        Completed = completed;
    }

    public Integer getConfirmed() {
        return Confirmed;
    }

    public void setConfirmed(Integer confirmed) {
        Confirmed = confirmed;
    }

    public List<RecActivity> getRecActivities() {
        return recActivities;
    }

    /**
     * Replaces the list object itself, so the caller's list becomes the stored one.
     */
    public void setRecActivities(List<RecActivity> recActivities) {
        this.recActivities = recActivities;
    }

    public Integer getVouchered() {
        return Vouchered;
    }

    public void setVouchered(Integer vouchered) {
        Vouchered = vouchered;
    }
}
