/*
 * Gson target for a favourite-hotels reply. It maps the JSON key Favlst to the list, which stays
 * null if that key is absent.
 */
package com.alderio.android.wishlist.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetterFavouriteHotels {

    @SerializedName("Favlst")
    @Expose
    private List<FavouriteHotels> favlst = null;

    public List<FavouriteHotels> getFavlst() {
        return favlst;
    }

    public void setFavlst(List<FavouriteHotels> favlst) {
        this.favlst = favlst;
    }

}
