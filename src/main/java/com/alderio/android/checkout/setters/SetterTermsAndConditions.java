/*
 * One terms-and-conditions entry with a title and a description. Gson maps these to the JSON keys
 * in the annotations when ParserTermsAndCondition parses the list.
 */
package com.alderio.android.checkout.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SetterTermsAndConditions implements Serializable {
    /**
     * The key is spelled "Tittle" with a double t. Changing the annotation value to another
     * spelling would leave this field null after parsing.
     */
    @SerializedName("TermsAndConditionTittle")
    @Expose
    private String termsAndConditionTittle;
    /**
     * A description key that does not appear in the JSON simply leaves this field null. It does
     * not cause an error.
     */
    @SerializedName("TermsAndConditionDescription")
    @Expose
    private String termsAndConditionDescription;

    public String getTermsAndConditionTittle() {
        return termsAndConditionTittle;
    }

    public void setTermsAndConditionTittle(String termsAndConditionTittle) {
        this.termsAndConditionTittle = termsAndConditionTittle;
    }

    public String getTermsAndConditionDescription() {
        return termsAndConditionDescription;
    }

    public void setTermsAndConditionDescription(String termsAndConditionDescription) {
        this.termsAndConditionDescription = termsAndConditionDescription;
    }

}
