/*
 * Title and description pair held in VisaAllDescription's VisaApply list; both fields are null
 * until their setters run.
 */
package com.alderio.android.visamodule.visaobject;

/**
 * Getter setter for storing data in visa apply
 */

public class VisaApply {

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
