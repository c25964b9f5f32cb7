package com.alderio.android.hotel.setters;

/**
 * One child of a guest room; an age of 0 means none is picked yet.
 */
public class SetterChildren {
    private Integer childAge = 0;

    public Integer getChildAge() {
        return childAge;
    }

    public void setChildAge(Integer childAge) {
        this.childAge = childAge;
    }
}
