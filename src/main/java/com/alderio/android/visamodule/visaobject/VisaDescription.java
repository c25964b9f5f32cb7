/*
 * Title and description pair held in VisaAllDescription's VisaDescription list; both fields stay
 * null until their setters run.
 */
package com.alderio.android.visamodule.visaobject;

/**
 * Setter for storing data in VisaDescription
 */

public class VisaDescription {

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
