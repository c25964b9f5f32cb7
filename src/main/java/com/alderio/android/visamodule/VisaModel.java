/*
 * Holds, for the whole process, the visa booking state that screens choose one after another:
 * country, option, detail, date, count, express flag, cart entries, nationality, place of living
 * and an edit mode. Screens store values with the setters and read them back later.
 * VisaReviewActivity, for instance, reads the stored SetterVisaDetail, so a detail must be set
 * before that screen opens. The setters keep the references they are given, and the getters return
 * those same objects.
 */
package com.alderio.android.visamodule;

import com.alderio.android.shoppingcart.setters.LstVisaCart;
import com.alderio.android.visamodule.visasetter.Listofvisa;
import com.alderio.android.visamodule.visasetter.LstLiving;
import com.alderio.android.visamodule.visasetter.LstNationlity;
import com.alderio.android.visamodule.visasetter.SetterVisaDetail;
import com.alderio.android.visamodule.visasetter.SetterVisaOption;
import com.alderio.android.visamodule.visasetter.Visa;

import java.util.ArrayList;
import java.util.Date;

public class VisaModel {
    /**
     * NORMAL and EDIT are the two values currentMode is meant to hold.
     */
    public static final int NORMAL = 0;
    public static final int EDIT = 1;
    /**
     * Public and static, so code outside getInstance can replace or clear the shared instance.
     */
    public static VisaModel visaModel;
    /**
     * These three fields are public, so callers can change them directly without going through
     * their setters.
     */
    public Listofvisa currentVisaCountry;
    public SetterVisaOption currentSetterVisaOption;
    public SetterVisaDetail setterVisaDetail;
    private Date selectedDate;
    /**
     * Boxed types stay null until they are set; unboxing numberOfVisa or isExpressVisa into a
     * primitive before that throws NullPointerException.
     */
    private Integer numberOfVisa;
    private Boolean isExpressVisa;
    private ArrayList<SetterVisaOption> setterVisaOptionArrayList;
    private String visaDescription, visaDescriptionTitle;
    private Visa currentShoppingCart;
    /**
     * A new instance starts in NORMAL mode.
     */
    private int currentMode=NORMAL;
    private LstVisaCart currentVisaCart;
    private LstNationlity currentNationality;
    private LstLiving currentLiving;

    /**
     * Being private, the constructor lets only getInstance create the instance.
     */
    private VisaModel() {
    }

    /**
     * Creates the instance on first use; later calls return that same object and all the state it
     * holds.
     */
    public static VisaModel getInstance() {
        if (visaModel == null) {
            visaModel = new VisaModel();
        }
        return visaModel;
    }

    public Boolean getExpressVisa() {
        return isExpressVisa;
    }

    public void setExpressVisa(Boolean expressVisa) {
        isExpressVisa = expressVisa;
    }

    public Integer getNumberOfVisa() {
        return numberOfVisa;
    }

    public void setNumberOfVisa(Integer numberOfVisa) {
        this.numberOfVisa = numberOfVisa;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public ArrayList<SetterVisaOption> getSetterVisaOptionArrayList() {
        return setterVisaOptionArrayList;
    }

    /**
     * The list itself is stored, so later changes the caller makes to it show through
     * getSetterVisaOptionArrayList.
     */
    public void setSetterVisaOptionArrayList(ArrayList<SetterVisaOption> setterVisaOptionArrayList) {
        this.setterVisaOptionArrayList = setterVisaOptionArrayList;
    }

    public SetterVisaDetail getSetterVisaDetail() {
        return setterVisaDetail;
    }

    public void setSetterVisaDetail(SetterVisaDetail setterVisaDetail) {
        this.setterVisaDetail = setterVisaDetail;
    }

    public SetterVisaOption getCurrentSetterVisaOption() {
        return currentSetterVisaOption;
    }

    public void setCurrentSetterVisaOption(SetterVisaOption currentSetterVisaOption) {
        this.currentSetterVisaOption = currentSetterVisaOption;
    }

    public Listofvisa getCurrentVisaCountry() {
        return currentVisaCountry;
    }

    public void setCurrentVisaCountry(Listofvisa currentVisaCountry) {
        this.currentVisaCountry = currentVisaCountry;
    }

    public String getVisaDescriptionTitle() {
        return visaDescriptionTitle;
    }

    public void setVisaDescriptionTitle(String visaDescriptionTitle) {
        this.visaDescriptionTitle = visaDescriptionTitle;
    }

    public String getVisaDescription() {
        return visaDescription;
    }

    public void setVisaDescription(String visaDescription) {
        this.visaDescription = visaDescription;
    }

    public Visa getCurrentShoppingCart() {
        return currentShoppingCart;
    }

    public void setCurrentShoppingCart(Visa currentShoppingCart) {
        this.currentShoppingCart = currentShoppingCart;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * Any int is accepted; nothing checks it against NORMAL or EDIT.
     */
    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    public LstVisaCart getCurrentVisaCart() {
        return currentVisaCart;
    }

    /**
     * Stores the cart entry reference as given, with no copy.
     */
    public void setCurrentVisaCart(LstVisaCart currentVisaCart) {
        this.currentVisaCart = currentVisaCart;
    }

    public LstNationlity getCurrentNationality() {
        return currentNationality;
    }

    public void setCurrentNationality(LstNationlity currentNationality) {
        this.currentNationality = currentNationality;
    }

    public LstLiving getCurrentLiving() {
        return currentLiving;
    }

    public void setCurrentLiving(LstLiving currentLiving) {
        this.currentLiving = currentLiving;
    }
}
