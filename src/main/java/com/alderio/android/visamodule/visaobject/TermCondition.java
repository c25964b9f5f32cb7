/*
 * Title and description pair held in VisaAllDescription's TermConditions list; each field stays
 * null until its setter is called.
 */
package com.alderio.android.visamodule.visaobject;

/**
 * Setter for storing data in TermCondition
 */

public class TermCondition {

    private String Title;
    private String Description;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
