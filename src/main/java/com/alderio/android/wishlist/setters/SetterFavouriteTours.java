/*
 * Gson target for a favourite-tours reply. The Favlst array becomes the list, which is left null
 * when the reply has no such key.
 */
package com.alderio.android.wishlist.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetterFavouriteTours {

    @SerializedName("Favlst")
    @Expose
    private List<FavouriteTours> favlst = null;

    public List<FavouriteTours> getFavlst() {
        return favlst;
    }

    public void setFavlst(List<FavouriteTours> favlst) {
        this.favlst = favlst;
    }

}
