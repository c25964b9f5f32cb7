package com.alderio.android.blogs.setters;

import com.google.gson.annotations.SerializedName;

/**
 * One blog category of the blog list: its name and how many posts it has.
 */
public class SetterCategoriesBlog {

    @SerializedName("name")
    private String name;
    @SerializedName("count")
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
