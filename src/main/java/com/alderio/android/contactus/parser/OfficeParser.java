/*
 * Turns a JSON array of office objects into a mutable list by parsing it with Gson and copying the
 * result into an ArrayList.
 */
package com.alderio.android.contactus.parser;

import com.alderio.android.contactus.setter.SetterOfficesList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfficeParser {
	
	public static ArrayList<SetterOfficesList> getOfficeList(String resultSet) {
		
		List<SetterOfficesList> listModels = Arrays.asList(new Gson().fromJson(resultSet, SetterOfficesList[].class));
		
		ArrayList<SetterOfficesList> setterOfficesListsModel = new ArrayList<SetterOfficesList>();
		// Arrays.asList is fixed-size, so this copy lets callers add or remove entries.
		setterOfficesListsModel.addAll(listModels);
		
		return setterOfficesListsModel;	
	}

}
