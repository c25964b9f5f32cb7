/*
 * Holds the two offer lists in one process-wide shared instance, so one screen can store parsed
 * offer and banner lists and another can read them back. The instance is made lazily on the first
 * getInstance call, and both lists stay null until a setter runs.
 */
package com.alderio.android.raynab2b.offer.model;

import com.alderio.android.raynab2b.offer.setter.SetterOfferBannerListResponse;
import com.alderio.android.raynab2b.offer.setter.SetterOfferResponse;

import java.util.ArrayList;

public class ModelOffersList {

    // Creating Singleton Class Object

    private static ModelOffersList modelOffersList = null;
    public ArrayList<SetterOfferResponse> setterOfferResponses;
    public ArrayList<SetterOfferBannerListResponse> setterOfferBannerListResponses;

    private ModelOffersList() {

    }

    /**
     * Returns the same object on every call after the first; the null check means the constructor
     * runs only once.
     */
    public static ModelOffersList getInstance() {
        if (modelOffersList == null) {
            modelOffersList = new ModelOffersList();
        }
        return modelOffersList;
    }

    public ArrayList<SetterOfferBannerListResponse> getSetterOfferBannerListResponses() {
        return setterOfferBannerListResponses;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through the
     * getter.
     */
    public void setSetterOfferBannerListResponses(ArrayList<SetterOfferBannerListResponse> setterOfferBannerListResponses) {
        this.setterOfferBannerListResponses = setterOfferBannerListResponses;
    }

    public ArrayList<SetterOfferResponse> getSetterOfferResponses() {
        return setterOfferResponses;
    }

    public void setSetterOfferResponses(ArrayList<SetterOfferResponse> setterOfferResponses) {
        this.setterOfferResponses = setterOfferResponses;
    }
}
