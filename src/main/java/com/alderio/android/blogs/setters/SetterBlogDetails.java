package com.alderio.android.blogs.setters;

import com.google.gson.annotations.SerializedName;

/**
 * A whole blog post: the list entry with its content.
 */
public class SetterBlogDetails extends SetterBlogDetailsObject {

    @SerializedName("post_content")
    private String cotent;

    public String getCotent() {
        return cotent;
    }
}
