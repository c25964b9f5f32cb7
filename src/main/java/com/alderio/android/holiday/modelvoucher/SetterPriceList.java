package com.alderio.android.holiday.modelvoucher;

import com.alderio.android.holiday.model.HolidayListObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The getpackagelistpricev1 answer: each package's total price for the asked date and travellers.
 */
public class SetterPriceList {

    @SerializedName("PackagePrice")
    @Expose
    private List<HolidayListObject> packagePrice;

    public List<HolidayListObject> getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(List<HolidayListObject> packagePrice) {
        this.packagePrice = packagePrice;
    }
}
