/*
 * Title and description pair held in VisaAllDescription's VisitorDocuments list; both fields are
 * null until their setters run.
 */
package com.alderio.android.visamodule.visaobject;

/**
 * Setter for storing data in visitorDocument
 */

public class VisitorDocument {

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
