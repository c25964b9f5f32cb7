/*
 * Holds one star-rating filter option: whether it can be picked, whether it is picked, and its
 * star value in isRating.
 */
package com.alderio.android.hotel.setters;

public class SetterRating {
    /**
     * The fields are package-private, so code in the same package can change them without the
     * setters.
     */
    boolean isEnable,isChecked;
    int isRating;

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getIsRating() {
        return isRating;
    }

    public void setIsRating(int isRating) {
        this.isRating = isRating;
    }
}
