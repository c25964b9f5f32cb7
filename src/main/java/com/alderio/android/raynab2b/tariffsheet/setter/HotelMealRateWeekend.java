package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * A meal plan's weekend rates; the handler fills the prices from the row's Price1..n.
 */
public class HotelMealRateWeekend {

    @SerializedName("MealPlanName")
    private String mealPlanName;
    private ArrayList<Double> mealRateWeekendArrayList;

    public String getMealPlanName() {
        return mealPlanName;
    }

    public ArrayList<Double> getMealRateWeekendArrayList() {
        return mealRateWeekendArrayList;
    }

    public void setMealRateWeekendArrayList(ArrayList<Double> mealRateWeekendArrayList) {
        this.mealRateWeekendArrayList = mealRateWeekendArrayList;
    }
}
