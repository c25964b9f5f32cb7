/*
 * Keeps one shared holder for the parsed login response. The first call to getInstance creates the
 * holder, and any screen can then store or read the SetterLoginDetails object through it.
 */
package com.alderio.android.raynab2b.login.model;

import com.alderio.android.raynab2b.login.setter.SetterLoginDetails;

public class ModelLoginDetails {

    private static ModelLoginDetails modelLoginDetails;

    public SetterLoginDetails setterLoginDetails;

    private ModelLoginDetails() {

    }

    public static ModelLoginDetails getInstance() {
        // The object is built on the first call only. Every later call returns that same object,
        // so details set once stay visible everywhere until they are replaced.
        if (modelLoginDetails == null) {
            modelLoginDetails = new ModelLoginDetails();
            return modelLoginDetails;
        }
        return modelLoginDetails;
    }

    public SetterLoginDetails getSetterLoginDetails() {
        return setterLoginDetails;
    }

    public void setSetterLoginDetails(SetterLoginDetails setterLoginDetails) {
        this.setterLoginDetails = setterLoginDetails;
    }
}
