package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * A meal plan's weekday rates; the handler fills the prices from the row's Price1..n.
 */
public class HotelMealRateWeek {

    @SerializedName("MealPlanName")
    private String mealPlanName;
    private ArrayList<Double> mealRateArrayList;

    public String getMealPlanName() {
        return mealPlanName;
    }

    public ArrayList<Double> getMealRateArrayList() {
        return mealRateArrayList;
    }

    public void setMealRateArrayList(ArrayList<Double> mealRateArrayList) {
        this.mealRateArrayList = mealRateArrayList;
    }
}
