package com.alderio.android.holiday.payloadSetter;

/**
 * Holds one child's age, which is null until set.
 */
public class SetterChildren {

    private Integer childAge;

    /**
     * @return The childAge
     */
    public Integer getChildAge() {
        return childAge;
    }

    /**
     * @param childAge The ChildAge
     */
    public void setChildAge(Integer childAge) {
        this.childAge = childAge;
    }
}
