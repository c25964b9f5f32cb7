package com.alderio.android.raynab2b.drawer.setter;

/**
 * One row of a navigation drawer: an item with a name and an icon, or a section title.
 */
public class DrawerItem {

    private String itemName;
    private int imgResID;
    private String title;
    private boolean isSpinner;

    public DrawerItem(String itemName, int imgResID) {
        this.itemName = itemName;
        this.imgResID = imgResID;
    }

    public DrawerItem(String title) {
        this.title = title;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getImgResID() {
        return imgResID;
    }

    public int getImageId() {
        return imgResID;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSpinner() {
        return isSpinner;
    }
}
