/*
 * Keeps the single outlet chosen for the details screen in a singleton created on the first
 * getInstance call. setSetterRaynaOutletItem must run before ActivityRaynaOutletsDetails starts,
 * because that screen reads the item at once.
 */
package com.alderio.android.outlet;

import com.alderio.android.outlet.setters.SetterRaynaOutletItem;

public class OutletModel {
    private static OutletModel outletModel;
    private SetterRaynaOutletItem setterRaynaOutletItem;
    private OutletModel() {}
    public static OutletModel getInstance() {
        if (outletModel == null) {
            outletModel = new OutletModel();
        }
        return outletModel;
    }

    public SetterRaynaOutletItem getSetterRaynaOutletItem() {
        return setterRaynaOutletItem;
    }

    public void setSetterRaynaOutletItem(SetterRaynaOutletItem setterRaynaOutletItem) {
        this.setterRaynaOutletItem = setterRaynaOutletItem;
    }
}
