/*
 * Turns JSON response strings into the module's setter objects with Gson, using a new Gson per
 * call and no shared state. Four methods map a single JSON object onto one class and return what
 * Gson yields: null for empty input, or a JsonSyntaxException for malformed text. The other three
 * parse a JSON array and return it as an ArrayList.
 */
package com.alderio.android.tourmodule;

import com.alderio.android.booking.setters.SetterVoucher;
import com.alderio.android.checkout.setters.SetterTermsAndConditions;
import com.alderio.android.tourmodule.setters.SetterPrefferdCity;
import com.alderio.android.tourmodule.setters.SetterTimeSlot;
import com.alderio.android.tourmodule.setters.SetterTourDetail;
import com.alderio.android.tourmodule.setters.SetterTourDetailv2;
import com.alderio.android.tourmodule.setters.SetterTourLists;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TourParser {

	public static ArrayList<SetterPrefferdCity> getListSetterCity(String result) {

		Gson gson = new Gson();

		SetterPrefferdCity[] setterPrefferdCities = gson.fromJson(
				result, SetterPrefferdCity[].class);
		// Arrays.asList gives a fixed-size view of the array, so copying it into a new ArrayList
		// lets callers add or remove items. If Gson returned null for empty input, Arrays.asList
		// throws a NullPointerException here. The other two list methods follow the same steps.
		List<SetterPrefferdCity> fromJson = Arrays.asList(setterPrefferdCities);
		ArrayList<SetterPrefferdCity> listCity = new ArrayList<SetterPrefferdCity>();
		listCity.addAll(fromJson);
		return listCity;
	}


	public static ArrayList<SetterTermsAndConditions> getListTermsAndConditions(String result) {

		Gson gson = new Gson();

		SetterTermsAndConditions[] setterPrefferdCities = gson.fromJson(
				result, SetterTermsAndConditions[].class);
		List<SetterTermsAndConditions> fromJson = Arrays.asList(setterPrefferdCities);
		ArrayList<SetterTermsAndConditions> listCity = new ArrayList<SetterTermsAndConditions>();
		listCity.addAll(fromJson);
		return listCity;
	}


	public static ArrayList<SetterVoucher> getVoucherList(String result) {

		Gson gson = new Gson();

		SetterVoucher[] setterPrefferdCities = gson.fromJson(
				result, SetterVoucher[].class);
		List<SetterVoucher> fromJson = Arrays.asList(setterPrefferdCities);
		ArrayList<SetterVoucher> listCity = new ArrayList<SetterVoucher>();
		listCity.addAll(fromJson);
		return listCity;
	}


	public static SetterTourLists getToursCache(String result) {

		Gson gson = new Gson();

		// The result is returned without a null check, so callers must handle null for empty
		// input.
		SetterTourLists tours = gson.fromJson(result,
				SetterTourLists.class);

		return tours;

	}

	public static SetterTourDetail getPlainTourDetails(String jsonObject) {

		Gson gson = new Gson();

		SetterTourDetail tourDetail = gson.fromJson(jsonObject, SetterTourDetail.class);

		return tourDetail;

	}

	public static SetterTourDetailv2 getPlainTourDetailsv2(String jsonObject) {

		Gson gson = new Gson();

		SetterTourDetailv2 tourDetail = gson.fromJson(jsonObject, SetterTourDetailv2.class);

		return tourDetail;

	}

	public static SetterTimeSlot getTourTimeSlot(String result) {

		Gson gson = new Gson();

		SetterTimeSlot listResult = gson.fromJson(result,
				SetterTimeSlot.class);

		return listResult;
	}
}
