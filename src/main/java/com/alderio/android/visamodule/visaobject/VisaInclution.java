package com.alderio.android.visamodule.visaobject;

/**
 * One inclusion of a visa; VisaAllDescription holds these in its VisaInclution list.
 */
public class VisaInclution {

    private String Description;

    public String getDescription() {
        return Description;
    }
}
