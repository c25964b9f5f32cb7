package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * A meal type of a tariff sheet's meal rates.
 */
public class HotelMealType {

    @SerializedName("MealType")
    private String mealType;

    public String getMealType() {
        return mealType;
    }
}
