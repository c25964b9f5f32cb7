/*
 * Eight lists of section entries for one visa: VisaDescription, VisaApply, SpecialNote,
 * VisitorDocument, GuarantorDocument and TermCondition title and description pairs, plus
 * VisaInclution and HolidayList items. Each list starts as an empty ArrayList, so its getter
 * returns a usable list until a setter passes null. Only visaInclution and holidayList carry Gson
 * annotations.
 */
package com.alderio.android.visamodule.visaobject;

import com.alderio.android.visamodule.visasetter.HolidayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VisaAllDescription {

    /**
     * Fields share their element types' names, yet in type positions such as List<VisaDescription>
     * Java still resolves the name to the class, so the fully qualified names in this class mean
     * the same as the short ones.
     */
    private List<VisaDescription> VisaDescription = new ArrayList<VisaDescription>();
    private List<com.alderio.android.visamodule.visaobject.VisaApply> VisaApply = new ArrayList<com.alderio.android.visamodule.visaobject.VisaApply>();
    private List<com.alderio.android.visamodule.visaobject.SpecialNote> SpecialNote = new ArrayList<com.alderio.android.visamodule.visaobject.SpecialNote>();
    private List<com.alderio.android.visamodule.visaobject.VisitorDocument> VisitorDocuments = new ArrayList<com.alderio.android.visamodule.visaobject.VisitorDocument>();
    private List<com.alderio.android.visamodule.visaobject.GuarantorDocument> GuarantorDocuments = new ArrayList<com.alderio.android.visamodule.visaobject.GuarantorDocument>();
    private List<com.alderio.android.visamodule.visaobject.TermCondition> TermConditions = new ArrayList<TermCondition>();
    /**
     * The key "VisaInclution" differs from the field name only by its leading capital, so Gson
     * reads the capitalised key into this lower-case field.
     */
    @SerializedName("VisaInclution")
    @Expose
    private List<VisaInclution> visaInclution = new ArrayList<VisaInclution>();

    /**
     * Like visaInclution, the JSON key "HolidayList" is capitalised while the field is not;
     * HolidayList here is the imported visasetter type, not one from this package.
     */
    @SerializedName("HolidayList")
    @Expose
    private List<HolidayList> holidayList = new ArrayList<HolidayList>();

    /**
     * Getters return the live lists, so a caller that adds or clears entries changes this object;
     * setters swap the list reference.
     */
    public List<VisaInclution> getVisaInclution() {
        return visaInclution;
    }

    public void setVisaInclution(List<VisaInclution> visaInclution) {
        this.visaInclution = visaInclution;
    }

    public List<VisaDescription> getVisaDescription() {
        return VisaDescription;
    }

    public void setVisaDescription(List<VisaDescription> visaDescription) {
        VisaDescription = visaDescription;
    }

    public List<com.alderio.android.visamodule.visaobject.VisaApply> getVisaApply() {
        return VisaApply;
    }

    public void setVisaApply(List<com.alderio.android.visamodule.visaobject.VisaApply> visaApply) {
        VisaApply = visaApply;
    }

    public List<com.alderio.android.visamodule.visaobject.SpecialNote> getSpecialNote() {
        return SpecialNote;
    }

    public void setSpecialNote(List<com.alderio.android.visamodule.visaobject.SpecialNote> specialNote) {
        SpecialNote = specialNote;
    }

    public List<com.alderio.android.visamodule.visaobject.VisitorDocument> getVisitorDocuments() {
        return VisitorDocuments;
    }

    public void setVisitorDocuments(List<com.alderio.android.visamodule.visaobject.VisitorDocument> visitorDocuments) {
        VisitorDocuments = visitorDocuments;
    }

    public List<com.alderio.android.visamodule.visaobject.GuarantorDocument> getGuarantorDocuments() {
        return GuarantorDocuments;
    }

    public void setGuarantorDocuments(List<com.alderio.android.visamodule.visaobject.GuarantorDocument> guarantorDocuments) {
        GuarantorDocuments = guarantorDocuments;
    }

    public List<com.alderio.android.visamodule.visaobject.TermCondition> getTermConditions() {
        return TermConditions;
    }

    public void setTermConditions(List<com.alderio.android.visamodule.visaobject.TermCondition> termConditions) {
        TermConditions = termConditions;
    }

    /**
     * @return the holidayList
     */
    public List<HolidayList> getHolidayList() {
        return holidayList;
    }

    /**
     * @param holidayList the holidayList to set
     */
    public void setHolidayList(List<HolidayList> holidayList) {
        this.holidayList = holidayList;
    }

}
