package com.alderio.android.raynab2b.utils.citylist;

import java.util.ArrayList;

/**
 * Keeps the cities of the last chosen country for the screens that share them.
 */
public class ModelCityList {

    private static ModelCityList modelCityList;
    private ArrayList<SetterCityList> setterCityLists = new ArrayList<>();

    public static ModelCityList getInstance() {
        if (modelCityList == null) {
            modelCityList = new ModelCityList();
        }
        return modelCityList;
    }

    public ArrayList<SetterCityList> getSetterCityLists() {
        return setterCityLists;
    }

    public void setSetterCityLists(ArrayList<SetterCityList> setterCityLists) {
        this.setterCityLists = setterCityLists;
    }
}
