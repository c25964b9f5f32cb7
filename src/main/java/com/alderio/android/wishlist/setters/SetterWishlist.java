/*
 * Gson target holding two lists: tours under the key tourList and combos under ComboList. Both
 * start as empty ArrayLists, so a reply missing either key yields an empty list rather than null.
 */
package com.alderio.android.wishlist.setters;

import com.alderio.android.tourmodule.setters.ComboList;
import com.alderio.android.tourmodule.setters.TourList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetterWishlist {

    @SerializedName("tourList")
    @Expose
    private List<TourList> tourList = new ArrayList<TourList>();
    /**
     * Gson matches keys case-sensitively, so the capital C must match the reply exactly.
     */
    @SerializedName("ComboList")
    @Expose
    private List<ComboList> comboList = new ArrayList<ComboList>();

    public List<TourList> getTourList() {
        return tourList;
    }

    public void setTourList(List<TourList> tourList) {
        this.tourList = tourList;
    }

    public List<ComboList> getComboList() {
        return comboList;
    }

    public void setComboList(List<ComboList> comboList) {
        this.comboList = comboList;
    }

}
