/*
 * Wraps one request: an API name, a token and a Payload that Gson writes under "APIName", "token"
 * and "payload", alongside unannotated extra fields. The accessors only read and write fields;
 * nothing here builds or validates the request.
 */
package com.alderio.android.hotel.payload;

import com.alderio.android.hotel.setters.SetterHotelDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterSearchCriteria {
	@SerializedName("APIName")
    @Expose
    private String aPIName;
	
	private String apiname;
	
    @SerializedName("payload")
    @Expose
    private Payload payload;
    @SerializedName("token")
    @Expose
    private String token;
    private SetterHotelDetail hotelRoomSearch;
    
    /**
     * Starts as "1", so a default Gson sends "IsB2B":"1" unless setIsB2B changes it.
     */
    private String IsB2B="1";

    public SetterHotelDetail getHotelRoomSearch() {
		return hotelRoomSearch;
	}

	public void setHotelRoomSearch(SetterHotelDetail hotelRoomSearch) {
		this.hotelRoomSearch = hotelRoomSearch;
	}

	public String getIsB2B() {
		return IsB2B;
	}

	public void setIsB2B(String isB2B) {
		IsB2B = isB2B;
	}


	/**
     * 
     * @return
     *     The token
     */
    public String getToken() {
        return token;
    }

    /**
     * 
     * @param token
     *     The token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 
     * @return
     *     The aPIName
     */
    public String getAPIName() {
        return aPIName;
    }

    /**
     * 
     * @param aPIName
     *     The APIName
     */
    public void setAPIName(String aPIName) {
        this.aPIName = aPIName;
    }

    /**
     * 
     * @return
     *     The payload
     */
    public Payload getPayload() {
        return payload;
    }

    /**
     * 
     * @param payload
     *     The payload
     */
    public void setPayload(Payload payload) {
        this.payload = payload;
    }

	public String getApiname() {
		return apiname;
	}

	public void setApiname(String apiname) {
		this.apiname = apiname;
	}
    
   

}
