/*
 * Turns JSON array text into a resizable ArrayList of SetterAboutUs; for example, [{"Title":"A"}]
 * gives one item.
 */
package com.alderio.android.aboutus.parser;

import com.alderio.android.aboutus.setter.SetterAboutUs;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserAboutUs {
    public static ArrayList<SetterAboutUs> getListAboutUs(String result){
	Gson gson=new Gson();
	List<SetterAboutUs> listAboutUs=Arrays.asList(gson.fromJson(result, SetterAboutUs[].class));
	ArrayList<SetterAboutUs> listAboutUsOne=new ArrayList<SetterAboutUs>();
	// Arrays.asList gives a fixed-size view of the array, so the items are copied into an
	// ArrayList the caller can resize.
	listAboutUsOne.addAll(listAboutUs);
	return listAboutUsOne;
    }
}
