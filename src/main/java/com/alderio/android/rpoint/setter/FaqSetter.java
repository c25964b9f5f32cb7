/*
 * Holds a title and an int img value, both fixed by the constructor since there are no setters.
 */
package com.alderio.android.rpoint.setter;

public class FaqSetter {

    private String title;
    private int img;

    public FaqSetter(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
