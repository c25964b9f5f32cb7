/*
 * Holds one privacy-policy section as filled by Gson. With Gson's default naming, JSON keys must
 * match the field names exactly, such as PrivacyPolicyTitle; a missing key leaves the field null,
 * or 0 for Id.
 */
package com.alderio.android.privacypolicy.setter;

public class SetterPrivacyPolicy {
    private int Id;

    private String PrivacyPolicyDescription;

    private String PrivacyPolicyTitle;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getPrivacyPolicyDescription() {
        return PrivacyPolicyDescription;
    }

    public void setPrivacyPolicyDescription(String privacyPolicyDescription) {
        PrivacyPolicyDescription = privacyPolicyDescription;
    }

    public String getPrivacyPolicyTitle() {
        return PrivacyPolicyTitle;
    }

    public void setPrivacyPolicyTitle(String privacyPolicyTitle) {
        PrivacyPolicyTitle = privacyPolicyTitle;
    }

}
