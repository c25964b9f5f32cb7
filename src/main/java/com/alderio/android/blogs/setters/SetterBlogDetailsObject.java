package com.alderio.android.blogs.setters;

import com.google.gson.annotations.SerializedName;

/**
 * One post of a blog category: its id, title and picture.
 */
public class SetterBlogDetailsObject {

    @SerializedName("ID")
    private String id;
    @SerializedName("post_title")
    private String postTitle;
    @SerializedName("image")
    private String image;

    public String getID() {
        return id;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getImage() {
        return image;
    }
}
