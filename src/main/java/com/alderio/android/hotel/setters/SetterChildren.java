package com.alderio.android.hotel.setters;

/**
 * One child of a guest room; its age stays null until one is picked.
 */
public class SetterChildren {
    private Integer childAge;

    public Integer getChildAge() {
        return childAge;
    }

    public void setChildAge(Integer childAge) {
        this.childAge = childAge;
    }
}
