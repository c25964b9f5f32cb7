/*
 * Describes one tour category. Gson fills the count, image path, type id, type name and URL, while
 * three lists of tours and combos carry no Gson annotations and are set through their setters.
 * Count and TourTypeId are boxed Integers, so they are null when absent, and unboxing them then
 * throws NullPointerException.
 */
package com.alderio.android.tourmodule.setters;

import com.alderio.android.tourmodule.setters.tour.ComboList;
import com.alderio.android.tourmodule.setters.tour.TourList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LstSubCategory {
    @Expose
    @SerializedName("Count")
    private Integer count;
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;
    @Expose
    @SerializedName("TourTypeId")
    private Integer tourTypeId;
    @Expose
    @SerializedName("TourTypeName")
    private String tourTypeName;
    /**
     * The field uRL is reached through getURL and setURL, and its JSON key is URL.
     */
    @Expose
    @SerializedName("URL")
    private String uRL;

    private ArrayList<ComboList> listComboList;


  /**
   * Holds TourList items rather than ComboList, separate from both listOfTours and listComboList.
   * Each setter stores the given list itself, so later changes to that list show here.
   */
  private ArrayList<TourList> listOfCombos;

    public ArrayList<TourList> getListOfCombos() {
        return listOfCombos;
    }

    public void setListOfCombos(ArrayList<TourList> listOfCombos) {
        this.listOfCombos = listOfCombos;
    }

    public ArrayList<ComboList> getListComboList() {
        return listComboList;
    }

    public void setListComboList(ArrayList<ComboList> listComboList) {
        this.listComboList = listComboList;
    }

    private ArrayList<TourList> listOfTours;

    public ArrayList<TourList> getListOfTours() {
        return listOfTours;
    }

    public void setListOfTours(ArrayList<TourList> listOfTours) {
        this.listOfTours = listOfTours;
    }

    public Integer getTourTypeId() {
        return tourTypeId;
    }

    public void setTourTypeId(Integer tourTypeId) {
        this.tourTypeId = tourTypeId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getTourTypeName() {
        return tourTypeName;
    }

    public void setTourTypeName(String tourTypeName) {
        this.tourTypeName = tourTypeName;
    }

    public String getURL() {
        return uRL;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}
