/*
 * Keeps one shared list of complementary details in an instance created when the class loads and
 * reached through getInstance.
 */
package com.alderio.android.hotel.model;

import com.alderio.android.hotel.setters.ComplementaryDetail;

import java.util.ArrayList;

public class ModelComplementaryDetail {
    private ArrayList<ComplementaryDetail> complementaryDetails;

    private static ModelComplementaryDetail ourInstance = new ModelComplementaryDetail();

    public static ModelComplementaryDetail getInstance() {
        return ourInstance;
    }

    private ModelComplementaryDetail() {
    }

    public ArrayList<ComplementaryDetail> getComplementaryDetails() {
        return complementaryDetails;
    }

    public void setComplementaryDetails(ArrayList<ComplementaryDetail> complementaryDetails) {
        this.complementaryDetails = complementaryDetails;
    }

    /**
     * Appends to the stored list, first creating an empty one if none is set. A null argument
     * makes addAll throw NullPointerException. After setComplementaryDetails(null), the next call
     * starts a fresh list.
     */
    public void addMoreComplementaryDetails(ArrayList<ComplementaryDetail> complementaryDetailArrayList) {
        if (this.complementaryDetails == null)
            this.complementaryDetails = new ArrayList<>();

        this.complementaryDetails.addAll(complementaryDetailArrayList);
    }
}
