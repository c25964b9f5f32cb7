/*
 * Holds the category and the post the user last picked, so the blog screens can hand them on
 * without intent extras. ActivityBlog and ActivityBlogDeatils each store a pick, and the next
 * screen reads it back. Each value stays until it is replaced.
 */
package com.alderio.android.blogs;

import com.alderio.android.blogs.setters.SetterBlogDetailsObject;
import com.alderio.android.blogs.setters.SetterCategoriesBlog;

public class ModelBlog {

    private static ModelBlog modelBlog;
    private SetterBlogDetailsObject setterBlogDetailsObject;
    private SetterCategoriesBlog setterCategoriesBlog;

    private ModelBlog(){


    }


    /**
     * The instance is created on the first call, and every later call returns that same instance.
     */
    public static ModelBlog getInstance(){

        if (modelBlog==null){
            modelBlog=new ModelBlog();
        }

        return modelBlog;

    }

    public SetterBlogDetailsObject getSetterBlogDetailsObject() {
        return setterBlogDetailsObject;
    }

    public void setSetterBlogDetailsObject(SetterBlogDetailsObject setterBlogDetailsObject) {
        this.setterBlogDetailsObject = setterBlogDetailsObject;
    }

    public SetterCategoriesBlog getSetterCategoriesBlog() {
        return setterCategoriesBlog;
    }

    public void setSetterCategoriesBlog(SetterCategoriesBlog setterCategoriesBlog) {
        this.setterCategoriesBlog = setterCategoriesBlog;
    }
}
