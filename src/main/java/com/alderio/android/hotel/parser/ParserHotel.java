/*
 * Turns JSON text into typed lists. Seven static methods each run a fresh Gson over a top-level
 * JSON array, bind it to an array of one record type and copy it into a new ArrayList. getMap
 * instead reads a JSON object into an ArrayMap. The methods share no state and can be called in
 * any order, since each builds its own Gson.
 */
package com.alderio.android.hotel.parser;

import android.support.v4.util.ArrayMap;

import com.alderio.android.hotel.setters.ComplementaryDetail;
import com.alderio.android.hotel.setters.HotelAllocation;
import com.alderio.android.hotel.setters.HotelCommonInfo;
import com.alderio.android.hotel.setters.LstHotelDetail;
import com.alderio.android.hotel.setters.LstRoomDetail;
import com.alderio.android.hotel.setters.RoomRateDetail;
import com.alderio.android.hotel.setters.SetterCancellationPolicy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ParserHotel {

	/**
	 * The input must be a JSON array; a top-level object or malformed text makes Gson throw
	 * JsonSyntaxException. For null or empty input Gson returns null, and Arrays.asList then
	 * throws NullPointerException, so of these methods only getMap hands back null. The copy into
	 * an ArrayList gives callers a resizable list, since Arrays.asList is fixed-size. The other
	 * array parsers below follow the same steps.
	 */
	public static ArrayList<LstHotelDetail> parseHotelDetail(String json){
		Gson gson = new Gson();
		LstHotelDetail[] hotelDetails = gson.fromJson(json, LstHotelDetail[].class);
		ArrayList<LstHotelDetail> list = new ArrayList<LstHotelDetail>();
		List<LstHotelDetail> list2 = Arrays.asList(hotelDetails);
		list.addAll(list2);
		return list;
	}
	
	public static ArrayList<LstRoomDetail> getRooms(String json){
		Gson gson = new Gson();
		LstRoomDetail[] rooms = gson.fromJson(json, LstRoomDetail[].class);
		ArrayList<LstRoomDetail> list = new ArrayList<LstRoomDetail>();
		List<LstRoomDetail> list2 = Arrays.asList(rooms);
		list.addAll(list2);
		return list;
	}
	
	public static ArrayList<SetterCancellationPolicy> parseHotelCancellationPolicy(String json){
		Gson gson = new Gson();
		SetterCancellationPolicy[] hotelDetails = gson.fromJson(json, SetterCancellationPolicy[].class);
		ArrayList<SetterCancellationPolicy> list = new ArrayList<SetterCancellationPolicy>();
		List<SetterCancellationPolicy> list2 = Arrays.asList(hotelDetails);
		list.addAll(list2);
		return list;
	}
	
	public static ArrayMap<String, Object> getMap(String json){
		// The anonymous TypeToken subclass keeps the generic Map<String, Object> type at runtime.
		// With Object values Gson yields a Double for every number, plus Strings, Booleans, nested
		// maps and ArrayLists, so {"rooms":2} gives 2.0 under "rooms".
		Type type = new TypeToken<Map<String, Object>>(){}.getType();
		Map<String, Object> map = new Gson().fromJson(json, type);
		// Null or empty json makes Gson return null, and that null is passed on to the caller
		// instead of an empty ArrayMap.
		if (map == null) {
			return null;
		}
		// Gson creates its own map implementation, so the entries are copied into an ArrayMap
		ArrayMap<String, Object> arrayMap = new ArrayMap<String, Object>();
		arrayMap.putAll(map);
		return arrayMap;
	}

	public static ArrayList<ComplementaryDetail> parserComplimentaryDetail(String json) {
		Gson gson = new Gson();
		ComplementaryDetail[] hotelDetails = gson.fromJson(json, ComplementaryDetail[].class);
		ArrayList<ComplementaryDetail> list = new ArrayList<ComplementaryDetail>();
		List<ComplementaryDetail> list2 = Arrays.asList(hotelDetails);
		list.addAll(list2);
		return list;
	}
	
	public static ArrayList<RoomRateDetail> parseRoomRateDetail(String json) {
		Gson gson = new Gson();
		RoomRateDetail[] hotelDetails = gson.fromJson(json, RoomRateDetail[].class);
		ArrayList<RoomRateDetail> list = new ArrayList<RoomRateDetail>();
		List<RoomRateDetail> list2 = Arrays.asList(hotelDetails);
		list.addAll(list2);
		return list;
	}
	
	public static ArrayList<HotelCommonInfo> parseCommonInfo(String json) {
		Gson gson = new Gson();
		HotelCommonInfo[] hotelDetails = gson.fromJson(json, HotelCommonInfo[].class);
		ArrayList<HotelCommonInfo> list = new ArrayList<HotelCommonInfo>();
		List<HotelCommonInfo> list2 = Arrays.asList(hotelDetails);
		list.addAll(list2);
		return list;
	}
	
	public static ArrayList<HotelAllocation> parseHotelAllocation(String json) {
		Gson gson = new Gson();
		HotelAllocation[] hotelDetails = gson.fromJson(json, HotelAllocation[].class);
		ArrayList<HotelAllocation> list = new ArrayList<HotelAllocation>();
		List<HotelAllocation> list2 = Arrays.asList(hotelDetails);
		list.addAll(list2);
		return list;
	}
}
