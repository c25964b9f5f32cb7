/*
 * Keeps one shared list of room cancellation policies, replaced through the setter or extended
 * through addMoreSetterCancellationPolicyArrayList.
 */
package com.alderio.android.hotel.model;

import com.alderio.android.hotel.setters.SetterCancellationPolicy;

import java.util.ArrayList;

public class ModelHotelRoomsCancellationPolicy {
    private ArrayList<SetterCancellationPolicy> setterCancellationPolicyArrayList;

    private static ModelHotelRoomsCancellationPolicy ourInstance = new ModelHotelRoomsCancellationPolicy();

    public static ModelHotelRoomsCancellationPolicy getInstance() {
        return ourInstance;
    }

    private ModelHotelRoomsCancellationPolicy() {
    }

    public ArrayList<SetterCancellationPolicy> getSetterCancellationPolicyArrayList() {
        return setterCancellationPolicyArrayList;
    }

    public void setSetterCancellationPolicyArrayList(ArrayList<SetterCancellationPolicy> setterCancellationPolicyArrayList) {
        this.setterCancellationPolicyArrayList = setterCancellationPolicyArrayList;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what selects the stored
     * list; without it, the null check and addAll would act on the argument itself. A null stored
     * list is first replaced with an empty one before the given policies are appended.
     */
    public void addMoreSetterCancellationPolicyArrayList(ArrayList<SetterCancellationPolicy> setterCancellationPolicyArrayList) {
        if (this.setterCancellationPolicyArrayList == null)
            this.setterCancellationPolicyArrayList = new ArrayList<>();

        this.setterCancellationPolicyArrayList.addAll(setterCancellationPolicyArrayList);
    }
}
