/*
 * Holds one shared search criteria object in an instance built with the class and reached through
 * getInstance. It is null until setSetterSearchCriteria is called, and each call replaces the
 * stored value rather than merging with it.
 */
package com.alderio.android.hotel.model;

import com.alderio.android.hotel.payload.SetterSearchCriteria;

public class ModelSearchCriteria {
    private SetterSearchCriteria setterSearchCriteria;

    private static ModelSearchCriteria ourInstance = new ModelSearchCriteria();

    public static ModelSearchCriteria getInstance() {
        return ourInstance;
    }

    private ModelSearchCriteria() {
    }

    public SetterSearchCriteria getSetterSearchCriteria() {
        return setterSearchCriteria;
    }

    public void setSetterSearchCriteria(SetterSearchCriteria setterSearchCriteria) {
        this.setterSearchCriteria = setterSearchCriteria;
    }
}
