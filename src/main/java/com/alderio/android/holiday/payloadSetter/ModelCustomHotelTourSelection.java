/*
 * Keeps package selection state in one shared object reached through getInstance. That state is
 * the chosen hotel and tour data, the package hotel selling price, and the tour and hotel
 * cancellation policy lists. Every caller of getInstance sees the same fields, so a value set by
 * one caller is read by later callers until it is overwritten.
 */
package com.alderio.android.holiday.payloadSetter;

import com.alderio.android.holiday.model.LstPackageHotelCancelpolicy;
import com.alderio.android.holiday.model.LstPackageTourCancelpolicy;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ModelCustomHotelTourSelection {


    /**
     * The shared instance is created on the first getInstance call and kept in this static field
     * for every later call.
     */
    private static ModelCustomHotelTourSelection modelCustomHotelTourSelection;
    /**
     * This field is public and null until set, so code can read or replace it without the
     * accessors.
     */
    public CustomHotelTourSelection customHotelTourSelection;
    private String PackageHotelSellingPrice;
    /**
     * The tour policy list starts empty, but the hotel policy list starts null. Callers must check
     * getLstPackageHotelCancelpolicies for null before iterating.
     */
    private List<LstPackageTourCancelpolicy> lstPackageTourCancelpolicies = new ArrayList<>();
    private List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies;

    private void ModelCustomHotelTourSelection() {

    }

    public static ModelCustomHotelTourSelection getInstance() {
        if (modelCustomHotelTourSelection == null) {
            modelCustomHotelTourSelection = new ModelCustomHotelTourSelection();
        }
        return modelCustomHotelTourSelection;
    }

    public String getPackageHotelSellingPrice() {
        return PackageHotelSellingPrice;
    }

    public void setPackageHotelSellingPrice(String packageHotelSellingPrice) {
        this.PackageHotelSellingPrice = packageHotelSellingPrice;
    }

    public List<LstPackageTourCancelpolicy> getLstPackageTourCancelpolicies() {
        return lstPackageTourCancelpolicies;
    }

    public void setLstPackageTourCancelpolicies(List<LstPackageTourCancelpolicy> lstPackageTourCancelpolicies) {
        this.lstPackageTourCancelpolicies = lstPackageTourCancelpolicies;
    }

    public List<LstPackageHotelCancelpolicy> getLstPackageHotelCancelpolicies() {
        return lstPackageHotelCancelpolicies;
    }

    public void setLstPackageHotelCancelpolicies(List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies) {
        this.lstPackageHotelCancelpolicies = lstPackageHotelCancelpolicies;
    }


    public CustomHotelTourSelection getCustomHotelTourSelection() {
        return customHotelTourSelection;
    }

    public void setCustomHotelTourSelection(CustomHotelTourSelection customHotelTourSelection) {
        this.customHotelTourSelection = customHotelTourSelection;
    }
}
