/*
 * Bundles seven lists of the same record types that ParserHotel parses one at a time. Gson fills
 * each list from the JSON array under its @SerializedName key, using the field's declared element
 * type, and the getters hand those lists back. A key missing from the JSON leaves its list null
 * rather than empty, so callers must check for null before iterating.
 */
package com.alderio.android.hotel.payload;

import com.alderio.android.hotel.setters.ComplementaryDetail;
import com.alderio.android.hotel.setters.HotelAllocation;
import com.alderio.android.hotel.setters.HotelCommonInfo;
import com.alderio.android.hotel.setters.LstHotelDetail;
import com.alderio.android.hotel.setters.LstRoomDetail;
import com.alderio.android.hotel.setters.RoomRateDetail;
import com.alderio.android.hotel.setters.SetterCancellationPolicy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponsePayload {

	@SerializedName("HotelDetails")
	@Expose
	private ArrayList<LstHotelDetail> HotelDetails = null;
	@SerializedName("RoomDetails")
	@Expose
	private ArrayList<LstRoomDetail> RoomDetails = null;
	@SerializedName("CancellationDetails")
	@Expose
	private ArrayList<SetterCancellationPolicy> CancellationDetails = null;
	@SerializedName("RoomRateDetails")
	@Expose
	private ArrayList<RoomRateDetail> RoomRateDetails = null;
	@SerializedName("HotelAllocations")
	@Expose
	private ArrayList<HotelAllocation> HotelAllocations = null;
	@SerializedName("ComplementaryDetails")
	@Expose
	private ArrayList<ComplementaryDetail> ComplementaryDetails = null;
	/**
	 * The field shares its name with its element type HotelCommonInfo. In the getter and setter
	 * the bare name resolves to the field, as Java prefers a variable over a type in an
	 * expression.
	 */
	@SerializedName("HotelCommonInfo")
	@Expose
	private ArrayList<HotelCommonInfo> HotelCommonInfo = null;

	public ArrayList<LstHotelDetail> getHotelDetails() {
		return HotelDetails;
	}

	/**
	 * Each setter stores the caller's list itself, so later changes made by the caller show
	 * through the matching getter.
	 */
	public void setHotelDetails(ArrayList<LstHotelDetail> hotelDetails) {
		HotelDetails = hotelDetails;
	}

	public ArrayList<LstRoomDetail> getRoomDetails() {
		return RoomDetails;
	}

	public void setRoomDetails(ArrayList<LstRoomDetail> roomDetails) {
		RoomDetails = roomDetails;
	}

	public ArrayList<SetterCancellationPolicy> getCancellationDetails() {
		return CancellationDetails;
	}

	public void setCancellationDetails(ArrayList<SetterCancellationPolicy> cancellationDetails) {
		CancellationDetails = cancellationDetails;
	}

	public ArrayList<RoomRateDetail> getRoomRateDetails() {
		return RoomRateDetails;
	}

	public void setRoomRateDetails(ArrayList<RoomRateDetail> roomRateDetails) {
		RoomRateDetails = roomRateDetails;
	}

	public ArrayList<HotelAllocation> getHotelAllocations() {
		return HotelAllocations;
	}

	public void setHotelAllocations(ArrayList<HotelAllocation> hotelAllocations) {
		HotelAllocations = hotelAllocations;
	}

	public ArrayList<ComplementaryDetail> getComplementaryDetails() {
		return ComplementaryDetails;
	}

	public void setComplementaryDetails(ArrayList<ComplementaryDetail> complementaryDetails) {
		ComplementaryDetails = complementaryDetails;
	}

	public ArrayList<HotelCommonInfo> getHotelCommonInfo() {
		return HotelCommonInfo;
	}

	public void setHotelCommonInfo(ArrayList<HotelCommonInfo> hotelCommonInfo) {
		HotelCommonInfo = hotelCommonInfo;
	}

}
