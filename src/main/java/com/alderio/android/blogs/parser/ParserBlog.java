/*
 * Turns JSON response strings into blog models with Gson: one details object, or a JSON array into
 * a list of posts or of categories. Each call builds its own Gson instance, and the list methods
 * return a new ArrayList filled from the parsed array.
 */
package com.alderio.android.blogs.parser;

import com.alderio.android.blogs.setters.SetterBlogDetails;
import com.alderio.android.blogs.setters.SetterBlogDetailsObject;
import com.alderio.android.blogs.setters.SetterCategoriesBlog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserBlog {

    public static SetterBlogDetails getBlogDetails(String response) {
        Gson gson=new Gson();
        return gson.fromJson(response,SetterBlogDetails.class);
    }

    public static ArrayList<SetterBlogDetailsObject> getBlogDetailList(String response){
        Gson gson=new Gson();
        // Arrays.asList gives a fixed-size view of the array, so it is copied into an ArrayList
        // that callers can add to or remove from; "[]" yields an empty list.
        List<SetterBlogDetailsObject> blogDetailsObjectList= Arrays.asList(gson.fromJson(response,SetterBlogDetailsObject[].class));
        ArrayList<SetterBlogDetailsObject> details = new ArrayList<SetterBlogDetailsObject>();
        details.addAll(blogDetailsObjectList);
        return details;
    }

    public static ArrayList<SetterCategoriesBlog> getCityBlogs(String response) {
        Gson gson=new Gson();
        // Same parse-then-copy steps as the post list, for category entries.
        List<SetterCategoriesBlog> categoriesBlogsList= Arrays.asList(gson.fromJson(response,SetterCategoriesBlog[].class));
        ArrayList<SetterCategoriesBlog> details = new ArrayList<SetterCategoriesBlog>();
        details.addAll(categoriesBlogsList);
        return details;
    }
}
