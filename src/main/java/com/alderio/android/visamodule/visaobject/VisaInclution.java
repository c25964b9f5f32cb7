package com.alderio.android.visamodule.visaobject;

/**
 * One titled inclusion of a visa; VisaAllDescription holds these in its VisaInclution list.
 */
public class VisaInclution {

    private String Title;
    private String Description;

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }
}
