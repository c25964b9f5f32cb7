/*
 * Carries three values, two flags and an int rating, in final fields set once by the constructor.
 * Only getters exist, so changing any value means building a new instance.
 */
package com.alderio.android.hotel.setters;

public final class ImmutableSetterRating {

    private final boolean isChecked;

    public ImmutableSetterRating(boolean isChecked, boolean isEnable, int isRating) {
        this.isChecked = isChecked;
        this.isEnable = isEnable;
        this.isRating = isRating;
    }

    private final boolean isEnable;
    private final int isRating;

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public int getIsRating() {
        return isRating;
    }
}
