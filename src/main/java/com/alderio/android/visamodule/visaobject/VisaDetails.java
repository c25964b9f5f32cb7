/*
 * Process-wide static holder for one VisaListObject: setObject stores it, getObject returns it,
 * and it is null until first set.
 */
package com.alderio.android.visamodule.visaobject;

public class VisaDetails {

    public static VisaListObject object;

    public static VisaListObject getObject() {
        return object;
    }

    public static void setObject(VisaListObject object) {
        VisaDetails.object = object;
    }

}
