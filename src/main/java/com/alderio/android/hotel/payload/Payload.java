/*
 * Carries hotel search, room and cart fields that Gson turns into JSON or reads back; inside
 * SetterSearchCriteria it sits under the "payload" key. Each annotated field maps to the JSON key
 * in its @SerializedName, and the getters and setters only read and write those fields. Callers
 * fill only the fields a given request needs. With Gson's default settings, reference fields left
 * null are left out of the JSON, while the three int fields are always written, as 0 if never set.
 * Several keys differ only in case or spelling, and JSON keys are case-sensitive, so each is a
 * separate value.
 */
package com.alderio.android.hotel.payload;

import com.alderio.android.shoppingcart.setters.HotelSearchlst;
import com.alderio.android.shoppingcart.setters.RoomTypeList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Gson uses when reading; every field starts
 * at null, or 0 for the int fields.
 */
public class Payload {
	@SerializedName("StarEnd")
    @Expose
    private String starEnd;

    /**
     * Primitive int, so it cannot be absent: a new Payload sends "IsRayna":0 under default Gson
     * unless setIsRayna is called.
     */
    @SerializedName("IsRayna")
    @Expose
    private int IsRayna;


    @SerializedName("AgentID")
    @Expose
    private String agentID;


    /**
     * Boxed Boolean rather than boolean, so it has three states: null leaves "IsCombo" out of the
     * JSON under default Gson, while true and false are written. Its accessors are getCombo and
     * setCombo.
     */
    @SerializedName("IsCombo")
    @Expose
    private Boolean IsCombo;
    @SerializedName("ComboId")
    @Expose
    private String ComboId;

    /**
     * Carries no annotations. A Gson built with excludeFieldsWithoutExposeAnnotation skips it,
     * while a default Gson writes and reads it under its field name "PackageId".
     */
    private String PackageId;

    @SerializedName("MappingId")
    @Expose
    private String MappingId;

    /**
     * cityID, the dates and the other text fields are passed through exactly as set; this class
     * checks no format, so the caller decides how dates and IDs are written.
     */
    @SerializedName("CityID")
    @Expose
    private String cityID;
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    @SerializedName("StarStart")
    @Expose
    private String starStart;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    
    /**
     * Set separately from checkInDate and checkOutDate; nothing here ties the three together, so
     * callers must keep them consistent themselves.
     */
    @SerializedName("NoofNights")
    @Expose
    private String noofNights;

    /**
     * Serialized as a JSON array of RoomDetails under "Rooms". It starts null, so default Gson
     * omits the key until setRooms is called. setRooms stores the caller's list itself, so later
     * changes to that list show up in the JSON.
     */
    @SerializedName("Rooms")
    @Expose
    private List<RoomDetails> rooms = null;
	@SerializedName("HotelID")
    @Expose
    private String hotelID;
    

    @SerializedName("CompanyBuy")
    @Expose
    private String CompanyBuy;
	
	@SerializedName("GuestUserId")
	@Expose
	private String guestUserId;
	
	@SerializedName("UserCartId")
    @Expose
    private String userCartId;
    
    @SerializedName("lstShoppingCartData")
    @Expose
    private List<LstShoppingCartDatum> lstShoppingCartData;
    
    public String getUserCartId() {
		return userCartId;
	}

	public void setUserCartId(String userCartId) {
		this.userCartId = userCartId;
	}



	/**
	 * Reads the isB2BOrB2C field declared further down; Java allows a field to be used above its
	 * declaration in the class body.
	 */
	public String getIsB2BOrB2C() {
		return isB2BOrB2C;
	}

	public void setIsB2BOrB2C(String isB2BOrB2C) {
		this.isB2BOrB2C = isB2BOrB2C;
	}

	/**
	 * "ispackage" and "prefix" use lower-case keys, unlike most keys here. The spelling must match
	 * the JSON exactly, since Gson matches keys case-sensitively.
	 */
	@SerializedName("ispackage")
    @Expose
    private String ispackage;
    
    @SerializedName("IsB2BOrB2C")
    @Expose
    private String isB2BOrB2C;
    
    @SerializedName("prefix")
    @Expose
    private String prefix;
    
    public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}



    @SerializedName("CountryCode")
    @Expose
    private String countryCode;

    @SerializedName("CountryID")
    @Expose
    private String CountryID;

    @SerializedName("ShortName")
    @Expose
    private String shortName;

    @SerializedName("CurrentDate")
    @Expose
    private String currentDate;

    /**
     * The field shares its name with its type, HotelSearchlst. Inside the getter and setter the
     * bare name resolves to the field, since Java prefers a variable over a type when a simple
     * name could be either. It is a different key from hotelSearch ("HotelSearch"), though both
     * hold the same element type.
     */
    @SerializedName("HotelSearchlst")
    @Expose
    private List<HotelSearchlst> HotelSearchlst;

    public String getComboId() {
        return ComboId;
    }

    public void setComboId(String comboId) {
        ComboId = comboId;
    }

    public String getPackageId() {
        return PackageId;
    }

    public void setPackageId(String packageId) {
        PackageId = packageId;
    }

    public String getMappingId() {
        return MappingId;
    }

    public void setMappingId(String mappingId) {
        MappingId = mappingId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public Boolean getCombo() {
        return IsCombo;
    }

    public void setCombo(Boolean combo) {
        IsCombo = combo;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public List<HotelSearchlst> getHotelSearchlst() {
        return HotelSearchlst;
    }

    public void setHotelSearchlst(List<HotelSearchlst> hotelSearchlst) {
        HotelSearchlst = hotelSearchlst;
    }

    @SerializedName("SessionId")
	@Expose
	private String sessionId;
	@SerializedName("Type")
	@Expose
	private String type;

	/**
	 * Distinct from availToken, which is written under "AvailToken"; both can be set at once, and
	 * then both keys are sent.
	 */
	@SerializedName("AvailableToken")
	@Expose
	private String availableToken;
	@SerializedName("CityCode")
	@Expose
	private String cityCode;
	@SerializedName("Residency")
	@Expose
	private String residency;

	
	@SerializedName("ServiceId")
	@Expose
	private String serviceId;
	@SerializedName("SHRUI")
	@Expose
	private String sHRUI;
	@SerializedName("OfficeId")
	@Expose
	private String officeId;
	
	@SerializedName("SupplierName")
	@Expose
	private String supplierName;

	@SerializedName("Characteristic")
	@Expose
	private String characteristic;
	/**
	 * xMLHotelId ("XMLHotelId") and xMLHotelCode ("XMLHotelCode") are separate keys with separate
	 * accessors; the lower-case x in getxMLHotelId and getxMLHotelCode follows the field names.
	 */
	@SerializedName("XMLHotelId")
	@Expose
	private String xMLHotelId;
	@SerializedName("RoomTypeCode")
	@Expose
	private String roomTypeCode;
	@SerializedName("Board")
	@Expose
	private String board;
	@SerializedName("EchoToken")
	@Expose
	private String echoToken;
	
	@SerializedName("XmlHotelCity")
	@Expose
	private String xmlHotelCity;

	@SerializedName("RoomTypeList")
	@Expose
	private List<RoomTypeList> roomTypeList = null;

	@SerializedName("HotelSearch")
	@Expose
	private List<HotelSearchlst> hotelSearch = null;
	/**
	 * Serialized as "RoomTypeId", while roomTypeID further down uses "RoomTypeID". The keys differ
	 * only in the case of the last letter, so Gson treats them as two keys, and each has its own
	 * accessor pair, getRoomTypeId and getRoomTypeID.
	 */
	@SerializedName("RoomTypeId")
	@Expose
	private String roomTypeId;
	@SerializedName("OwnsystemHotelId")
	@Expose
	private String ownsystemHotelId;
	
	@SerializedName("MealId")
	@Expose
	private String mealId;
	@SerializedName("XMLHotelCode")
	@Expose
	private String xMLHotelCode;
	@SerializedName("CityName")
	@Expose
	private String cityName;


    /**
     * Primitive int, so it is always written, as 0 if never set. A JSON value with a fraction,
     * such as 12.5, makes Gson throw when reading into this int.
     */
    @SerializedName("AgentCompanyPercentage")
    @Expose
    private int agentCompanyPercentage;


	public String getStarEnd() {
		return starEnd;
	}

	public void setStarEnd(String starEnd) {
		this.starEnd = starEnd;
	}

	public String getAgentID() {
		return agentID;
	}

	public void setAgentID(String agentID) {
		this.agentID = agentID;
	}
    
    
	
	public String getGuestUserId() {
		return guestUserId;
	}

	public void setGuestUserId(String guestUserId) {
		this.guestUserId = guestUserId;
	}

	public List<LstShoppingCartDatum> getLstShoppingCartData() {
		return lstShoppingCartData;
	}

	public void setLstShoppingCartData(List<LstShoppingCartDatum> lstShoppingCartData) {
		this.lstShoppingCartData = lstShoppingCartData;
	}

	public String getResidency() {
		return residency;
	}

	public void setResidency(String residency) {
		this.residency = residency;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public String getStarStart() {
		return starStart;
	}

	public void setStarStart(String starStart) {
		this.starStart = starStart;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
	
	

	public String getNoofNights() {
		return noofNights;
	}

	public void setNoofNights(String noofNights) {
		this.noofNights = noofNights;
	}

	public String getHotelID() {
		return hotelID;
	}

	public void setHotelID(String hotelID) {
		this.hotelID = hotelID;
	}

	public List<RoomDetails> getRooms() {
		return rooms;
	}

	public void setRooms(List<RoomDetails> rooms) {
		this.rooms = rooms;
	}

	public String getAvailableToken() {
		return availableToken;
	}

	public void setAvailableToken(String availableToken) {
		this.availableToken = availableToken;
	}

	public String getBoard() {
		return board;
	}

	public void setBoard(String board) {
		this.board = board;
	}

	public String getBoardType() {
		return boardType;
	}

	public void setBoardType(String boardType) {
		this.boardType = boardType;
	}

	/**
	 * Declared after its accessors getBoardType and setBoardType; it is a separate key from board,
	 * which is written under "Board".
	 */
	@SerializedName("BoardType")
	@Expose
	private String boardType;

	/**
	 * Primitive int like agentCompanyPercentage: 0 until set, and always present in default Gson
	 * output.
	 */
	@SerializedName("ContractID")
	@Expose
	private int contractID;
	@SerializedName("ContractName")
	@Expose
	private String contractName;

	public String getCharacteristic() {
		return characteristic;
	}

	public void setCharacteristic(String characteristic) {
		this.characteristic = characteristic;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public String getEchoToken() {
		return echoToken;
	}

	public void setEchoToken(String echoToken) {
		this.echoToken = echoToken;
	}



	public List<HotelSearchlst> getHotelSearch() {
		return hotelSearch;
	}

	public void setHotelSearch(List<HotelSearchlst> hotelSearch) {
		this.hotelSearch = hotelSearch;
	}

	public String getIspackage() {
		return ispackage;
	}

	public void setIspackage(String ispackage) {
		this.ispackage = ispackage;
	}

	/**
	 * roomNo, roomprice and roomTypeID hold single values at the top level of the payload,
	 * separate from the entries in the rooms list.
	 */
	@SerializedName("RoomNo")
	@Expose
	private String roomNo;
	@SerializedName("Roomprice")
	@Expose
	private String roomprice;
	@SerializedName("RoomTypeID")
	@Expose
	private String roomTypeID;

	public String getOfficeId() {
		return officeId;
	}

	public void setOfficeId(String officeId) {
		this.officeId = officeId;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	public String getRoomprice() {
		return roomprice;
	}

	public void setRoomprice(String roomprice) {
		this.roomprice = roomprice;
	}

	public String getRoomTypeCode() {
		return roomTypeCode;
	}

	public void setRoomTypeCode(String roomTypeCode) {
		this.roomTypeCode = roomTypeCode;
	}

	public String getRoomTypeID() {
		return roomTypeID;
	}

	public void setRoomTypeID(String roomTypeID) {
		this.roomTypeID = roomTypeID;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getsHRUI() {
		return sHRUI;
	}

	public void setsHRUI(String sHRUI) {
		this.sHRUI = sHRUI;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getxMLHotelId() {
		return xMLHotelId;
	}

	public void setxMLHotelId(String xMLHotelId) {
		this.xMLHotelId = xMLHotelId;
	}

	/**
	 * Boxed Boolean, so null leaves "IsHitOther" out under default Gson. The accessors drop the
	 * "is" prefix, as getHitOther and setHitOther.
	 */
	@SerializedName("IsHitOther")
	@Expose
	private Boolean isHitOther;

	public Boolean getHitOther() {
		return isHitOther;
	}

	public void setHitOther(Boolean isHitOther) {
		this.isHitOther = isHitOther;
	}

	@SerializedName("AvailToken")
	@Expose
	private String availToken;

	public String getAvailToken() {
		return availToken;
	}

	public void setAvailToken(String availToken) {
		this.availToken = availToken;
	}

	public String getXmlHotelCity() {
		return xmlHotelCity;
	}

	public void setXmlHotelCity(String xmlHotelCity) {
		this.xmlHotelCity = xmlHotelCity;
	}

	public String getRoomTypeId() {
		return roomTypeId;
	}

	public void setRoomTypeId(String roomTypeId) {
		this.roomTypeId = roomTypeId;
	}

	public String getOwnsystemHotelId() {
		return ownsystemHotelId;
	}

	public void setOwnsystemHotelId(String ownsystemHotelId) {
		this.ownsystemHotelId = ownsystemHotelId;
	}

	public String getMealId() {
		return mealId;
	}

	public void setMealId(String mealId) {
		this.mealId = mealId;
	}

	public String getxMLHotelCode() {
		return xMLHotelCode;
	}

	public void setxMLHotelCode(String xMLHotelCode) {
		this.xMLHotelCode = xMLHotelCode;
	}

	public String getCompanyBuy() {
		return CompanyBuy;
	}

	public void setCompanyBuy(String companyBuy) {
		CompanyBuy = companyBuy;
	}

	public List<RoomTypeList> getRoomTypeList() {
		return roomTypeList;
	}

	public void setRoomTypeList(List<RoomTypeList> roomTypeList) {
		this.roomTypeList = roomTypeList;
	}


	public int getIsRayna() {
		return IsRayna;
	}

	public void setIsRayna(int isRayna) {
		IsRayna = isRayna;
	}


    public int getContractID() {
        return contractID;
    }

    public void setContractID(int contractID) {
        this.contractID = contractID;
    }

    public int getAgentCompanyPercentage() {
        return agentCompanyPercentage;
    }

    public void setAgentCompanyPercentage(int agentCompanyPercentage) {
        this.agentCompanyPercentage = agentCompanyPercentage;
    }
}
