/*
 * HolidayManager is a process-wide singleton that builds request bodies for the holiday package
 * APIs, sends them through NetworkManager, and receives the replies as a NetworkResponseListener.
 * Each send method tags its request with a NetworkManager.RequestType, and
 * onNetworkResponseReceived switches on that tag, parses the reply with Gson into the matching
 * model, stores it in a field and calls back the listener registered for that kind. A caller
 * registers the matching listener first, then sends, then reads the stored result through the
 * getters once notified. Request bodies are filled from other shared singletons and preferences
 * (Pref, PackagePref, ModelRoomData, ModelCustomHotelTourSelection, HolidayTourModel,
 * ModelWhiteLableAPIDetails), so those must already hold the user's current search before any send
 * call.
 */
package com.alderio.android.holiday;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.PackagePref.PackagePrefPassingDeatail;
import com.alderio.android.holiday.listener.HolidayDetailsResponceListener;
import com.alderio.android.holiday.listener.HolidayListResponceListener;
import com.alderio.android.holiday.listener.HolidayResponceListener;
import com.alderio.android.holiday.listener.InterfaceHolidayPerDayDetails;
import com.alderio.android.holiday.listener.InterfaceHotelHolidayListener;
import com.alderio.android.holiday.listener.InterfaceXmlHotelRoomCancellationListener;
import com.alderio.android.holiday.listener.InterfaceXmlHotelRoomSearchHolidayListener;
import com.alderio.android.holiday.listener.PackageEnquiryResponseListener;
import com.alderio.android.holiday.model.HolidayEnquiryPostObject;
import com.alderio.android.holiday.model.HolidayListObject;
import com.alderio.android.holiday.model.HolidayObject;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.holiday.model.HotelDetail;
import com.alderio.android.holiday.model.PackageEnquiryObject;
import com.alderio.android.holiday.model.PackageEnquiryResponseObject;
import com.alderio.android.holiday.model.PackageHotelXmlTourObject;
import com.alderio.android.holiday.model.PackageItineraryPerDay;
import com.alderio.android.holiday.model.PackageObject;
import com.alderio.android.holiday.model.PackageTourObject;
import com.alderio.android.holiday.model.PackageXmlHotelRoomCancellationPolicy;
import com.alderio.android.holiday.model.PackageXmlHotelRoomSerarchbject;
import com.alderio.android.holiday.model.PkgRoomDetailList;
import com.alderio.android.holiday.model.SetterPackageXmlHotelRoomCancellationPayload;
import com.alderio.android.holiday.model.SetterPackageXmlHotelRoomCancellationPolicy;
import com.alderio.android.holiday.model.SetterPackageXmlHotelRoomSearch;
import com.alderio.android.holiday.model.XmlHotelRoomSearch;
import com.alderio.android.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.alderio.android.holiday.payloadSetter.ModelRoomData;
import com.alderio.android.holiday.payloadSetter.PayloadCityHotelXmlTour;
import com.alderio.android.holiday.payloadSetter.RoomDatum;
import com.alderio.android.holiday.payloadSetter.SetterPackageHotelXML;
import com.alderio.android.holiday.payloadSetter.SetterPackageHotelXMLTour;
import com.alderio.android.holiday.payloadSetter.SetterPackageXmlHotelPayload;
import com.alderio.android.network.NetworkManager;
import com.alderio.android.network.NetworkResponseListener;
import com.alderio.android.pref.Pref;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HolidayManager implements NetworkResponseListener {

    private SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
    private SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    /**
     * Holds the status string of the last enquiry reply whose status was non-empty; it is written
     * only in the PACKAGE_ENQUIRY branch of onNetworkResponseReceived and keeps its old value on
     * empty or failed replies.
     */
    public String packageEnquiryNo;


    /**
     * Replaced with a new empty list each time registerPackageEnquiryListener runs, so it never
     * carries entries from an earlier enquiry screen.
     */
    private ArrayList<PackageEnquiryObject> mPackageEnquiryObject;
    /**
     * Each of these fields holds the last successfully parsed reply for one request type and is
     * overwritten only by the next successful parse of that type. A failed or null parse leaves
     * the previous value in place, and each is null until the first success.
     */
    private HolidayObject mPackageList;
    private PackageObject mHolidayDetailsObject;
    private PackageTourObject mPackageTourObject;
    private PackageHotelXmlTourObject mPackageHotelXmlTourObject;
    private PackageXmlHotelRoomSerarchbject mPackageXmlHotelRoomSerarchbject;
    private PackageItineraryPerDay mPackageItineraryPerDay;
    private PackageXmlHotelRoomCancellationPolicy mpackageXmlHotelRoomCancellationPolicy;
    private List<HolidayListObject> mHolidayList;

    /**
     * One listener slot per reply kind; registering a new listener of a kind replaces the previous
     * one rather than adding to it. The success branches of onNetworkResponseReceived call these
     * slots directly, so the slot for a request type must be filled before that request is sent.
     */
    private HolidayResponceListener mHolidayResponceListener;
    private HolidayListResponceListener mHolidayListResponceListener;
    /**
     * Shared by registerHolidayDetailsListener and registerHolidayTourIncludedListener, so
     * whichever of the two was called last receives PACKAGE_DETAIL replies, and either deregister
     * method clears it.
     */
    private HolidayDetailsResponceListener mDetailsResponceListener;
    private PackageEnquiryResponseListener mPackageEnquiryResponseObject;
    /**
     * Set together with packageEnquiryNo and returned by getPackageEnquiryResponseObject; remains
     * null until an enquiry reply with a non-empty status arrives.
     */
    private PackageEnquiryResponseObject newPackageEnquiryResponseObject;
    private InterfaceHotelHolidayListener mInterfaceHotelHolidayListener;
    private InterfaceXmlHotelRoomSearchHolidayListener minterfaceXmlHotelRoomSearchHolidayListener;
    private InterfaceXmlHotelRoomCancellationListener minterfaceXmlHotelRoomCancellationListener;
    private InterfaceHolidayPerDayDetails mInterfaceHolidayPerDayDetails;
    /**
     * Query parameter name used by getPackageListParams for the single PackageId pair it builds.
     */
    private final static String PACKAGE_ID_PARAM = "PackageId";
    private final static String PACKAGE_REGION_ID = "subregionid";

    /**
     * Lazily created by getInstance; every send method and listener slot lives on this one object,
     * so all screens share the same stored results.
     */
    private static HolidayManager mInstance;
    private final static String TAG = HolidayManager.class.getSimpleName();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HolidayManager getInstance() {
        if (mInstance == null) {
            mInstance = new HolidayManager();
        }
        return mInstance;
    }

    /**
     * Every register method follows this pattern: attach this manager to NetworkManager so replies
     * reach onNetworkResponseReceived, then store the caller's listener in its slot. Calling it
     * more than once simply repeats both steps.
     */
    public void registerPackageListener(HolidayResponceListener listener) {
        NetworkManager.getInstance().registerListener(this);
        mHolidayResponceListener = listener;
    }

    /**
     * Every deregister method calls NetworkManager.deRegisterListener(this) whatever other slots
     * are still filled, then clears only its own slot. After any deregister, replies depend on
     * some register method being called again to reattach this manager.
     */
    public void deregisterPackageListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        mHolidayResponceListener = null;
    }

    public void registerHolidayListListener(HolidayListResponceListener listener) {
        NetworkManager.getInstance().registerListener(this);
        mHolidayListResponceListener = listener;
    }

    public void deregisterHolidayListListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        mHolidayListResponceListener = null;
    }

    public void registerHolidayDetailsListener(HolidayDetailsResponceListener listener) {
        NetworkManager.getInstance().registerListener(this);
        mDetailsResponceListener = listener;
    }


    /**
     * The same slot serves both PACKAGE_HOTEL_TOUR_DETAILS and PACKAGE_HOTELXML_TOUR_DETAILS
     * replies, so one listener is told about either tour reply without being told which one
     * arrived.
     */
    public void registerHotelHolidayListener(InterfaceHotelHolidayListener listener) {
        NetworkManager.getInstance().registerListener(this);
        mInterfaceHotelHolidayListener = listener;
    }

    public void DeregisterHotelHolidayListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        mInterfaceHotelHolidayListener = null;
    }

    public void registerXmlHotelRoomHolidayListener(InterfaceXmlHotelRoomSearchHolidayListener listener) {
        NetworkManager.getInstance().registerListener(this);
        minterfaceXmlHotelRoomSearchHolidayListener = listener;
    }

    /**
     * Fills the slot that receives PACKAGE_XMlHOTEL_ROOM_CANCELLATIONPOLICY replies; register it
     * before calling sendPackageXmlHotelRoomCancellationPolicy.
     */
    public void registerXmlHotelRoomCancellationListener(InterfaceXmlHotelRoomCancellationListener listener) {
        NetworkManager.getInstance().registerListener(this);
        minterfaceXmlHotelRoomCancellationListener = listener;
    }

    public void DeregisterXmlHotelRoomHolidayListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        minterfaceXmlHotelRoomSearchHolidayListener = null;
    }

    public void DeregisterXmlHotelRoomCancellationListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        minterfaceXmlHotelRoomCancellationListener = null;
    }

    /**
     * Fills the slot used by both per-day itinerary send methods, since both tag their requests
     * PACKAGE_ITINERARY_PERDAY_DETAILS.
     */
    public void registerHotelHolidayPerDayListener(InterfaceHolidayPerDayDetails listener) {
        NetworkManager.getInstance().registerListener(this);
        mInterfaceHolidayPerDayDetails = listener;
    }

    public void DeregisterHotelHolidayPerDayListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        mInterfaceHolidayPerDayDetails = null;
    }

    public void deregisterHolidayDetailsListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        mDetailsResponceListener = null;
    }

    /**
     * Writes the same slot as registerHolidayDetailsListener, so tour-included and details screens
     * cannot both listen at once.
     */
    public void registerHolidayTourIncludedListener(HolidayDetailsResponceListener listener) {
        NetworkManager.getInstance().registerListener(this);
        mDetailsResponceListener = listener;
    }

    public void deregisterHolidayTourIncludedListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        mDetailsResponceListener = null;
    }

    /**
     * Clears the enquiry list before storing the listener, so each registration starts a fresh
     * enquiry flow.
     */
    public void registerPackageEnquiryListener(PackageEnquiryResponseListener listener) {
        mPackageEnquiryObject = new ArrayList<>();
        NetworkManager.getInstance().registerListener(this);
        mPackageEnquiryResponseObject = listener;
    }

    /**
     * The listener argument is not compared with the stored one; the slot is cleared whatever is
     * passed.
     */
    public void deregisterPackageEnquiryListener(PackageEnquiryResponseListener listener) {
        NetworkManager.getInstance().deRegisterListener(this);
        mPackageEnquiryResponseObject = null;
    }

    /**
     * Requests every package with a fixed search of one double room for two adults and no
     * children. If a JSONException occurs, the partly built body is still sent. The reply arrives
     * as PACKAGE_ALL, is stored in mPackageList and reported through the HolidayResponceListener.
     */
    public void sendPackageRequest(Context context) {
        String url = NetworkManager.getInstance().getAllPackages();
        Log.d("non_refundable_diloug", "url package:" + url);
        url.replace("%252F", "/");

        Log.d("non_refundable_diloug", url);
        JSONObject jsonObject = new JSONObject();
        try {
            // The session token comes from Pref; maskToken hides it when the body is logged below.
            jsonObject.put("token", Pref.getInstance(context).getToken());
            jsonObject.put("apiname", "GetAllPackage");
            jsonObject.put("IsB2B", "1");
            JSONObject payloadObject = new JSONObject();
            JSONObject jsonObject1=new JSONObject();
            JSONArray jsonArray=new JSONArray();
            JSONObject jsonObject2=new JSONObject();
            // Hard-coded occupancy: RoomNo 1, two adults, zero children and both child ages 0,
            // independent of what the user picked in ModelRoomData.
            jsonObject2.put("RoomNo",1);
            jsonObject2.put("RoomName","Double");
            jsonObject2.put("RoomType","Double");
            jsonObject2.put("NoofAdults",2);
            jsonObject2.put("NoofChild",0);
            jsonObject2.put("Child1Age",0);
            jsonObject2.put("Child2Age",0);
            jsonArray.put(jsonObject2);
            jsonObject1.put("Rooms",jsonArray);
            payloadObject.put("SearchPara", jsonObject1);
            jsonObject.put("payload", payloadObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("non_refundable_diloug", "sendPackageRequest jsonObject:" + maskToken(jsonObject));
        // The JSONObject is handed to NetworkManager as a JSON object request, unlike
        // sendPackageListRequest, which sends a string body.
        NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObject, NetworkManager.RequestType.PACKAGE_ALL);
    }

    /**
     * Builds the GetPackageList body from the given country and sub-region ids plus the travel
     * date, night count and nationality saved in PackagePref. The reply comes back as
     * PACKAGE_LIST, is stored as mHolidayList and reported through the
     * HolidayListResponceListener.
     */
    public void sendPackageListRequest(Context context,String countryId,String subRegionId) {
        String url = NetworkManager.getInstance().getPackageList();
        url.replace("%252F", "/");

        Log.d("non_refundable_diloug", url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Pref.getInstance(context).getToken());
            jsonObject.put("apiname", "GetPackageList");
            jsonObject.put("IsB2B", "1");
            JSONObject payloadObject = new JSONObject();
            payloadObject.put("CountryId", countryId);
            // The sub-region id is sent under the CityId key.
            payloadObject.put("CityId", subRegionId);
            payloadObject.put("CheckInDate", PackagePref.getInstance(context).getTRAVEL_DATE());
            payloadObject.put("NoofNights",PackagePref.getInstance(context).getPACKAE_NUMBER_NIGHTS());

            JSONObject jsonObject1=new JSONObject();
            JSONArray jsonArray=new JSONArray();

            // Only the first room in ModelRoomData is copied; with two rooms selected, only room
            // one is searched. If no rooms are stored, Rooms is sent as an empty array.
            if(ModelRoomData.getInstance().getRoomData().getRoomData().size()>0) {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("RoomNo", ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getRoomNo());
                jsonObject2.put("RoomName", ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getRoomName());
                jsonObject2.put("RoomType", ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getRoomType());
                jsonObject2.put("NoofAdults", ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getNoofAdults());
                jsonObject2.put("NoofChild", ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getNoofChild());
                jsonObject2.put("Child1Age", ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getChild1Age());
                jsonObject2.put("Child2Age", ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getChild2Age());
                jsonArray.put(jsonObject2);
            }
            jsonObject1.put("Rooms",jsonArray);
            // Nationality sits inside SearchPara next to Rooms, not at the top of the payload.
            jsonObject1.put("Nationality",PackagePref.getInstance(context).getPackaeNationality());
            payloadObject.put("SearchPara", jsonObject1);
            jsonObject.put("payload", payloadObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is serialised once here and sent as a string through sendPostRequestVolley; a
        // JSONException above still leads to sending whatever was built before the failure.
        String jsonObjectString=jsonObject.toString();
        Log.d("non_refundable_diloug", "package list jsonObject:" + maskToken(jsonObject));
        NetworkManager.getInstance().sendPostRequestVolley(context, Request.Method.POST, url, jsonObjectString, NetworkManager.RequestType.PACKAGE_LIST);
    }

    /**
     * Sends only the package id in the payload under the GetPackageDetail api name; the reply
     * comes back as PACKAGE_DETAIL and goes to mHolidayDetailsObject and the details listener.
     */
    public void sendPackageDetailsRequest(Context context,String PackageId,String checkInMonth,String NoofNights) {


        String url = NetworkManager.getInstance().getPackageDetail();
        url.replace("%252F", "/");

        Log.d("non_refundable_diloug", url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Pref.getInstance(context).getToken());
            jsonObject.put("apiname", "GetPackageDetail");
            // This body uses the key isB2B with a lower-case i while the all-package and list
            // bodies use IsB2B; JSON keys are case-sensitive, so the two spellings are different
            // fields to the receiver.
            jsonObject.put("isB2B", "1");
            JSONObject payloadObject = new JSONObject();
            payloadObject.put("PackageId", PackageId);
            jsonObject.put("payload", payloadObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("non_refundable_diloug", "PackageId:" + PackageId);
        NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObject, NetworkManager.RequestType.PACKAGE_DETAIL);
    }


    /**
     * Requests the tour list of one city, building the body from setter objects through Gson
     * instead of putting keys by hand. The reply is tagged PACKAGE_HOTELXML_TOUR_DETAILS, stored
     * in mPackageHotelXmlTourObject, and reported through the same hotel holiday listener used for
     * package hotel tour details.
     */
    public void sendPackageHotelxmlTourRequest(Context context,String cityId) {
        String url = NetworkManager.getInstance().getPackageHotelXmlTourDetails();
        url.replace("%252F", "/");
        Log.d("non_refundable_diloug", url);
        SetterPackageHotelXMLTour setterPackageHotelXMLTour=new SetterPackageHotelXMLTour();
        setterPackageHotelXMLTour.setApiname("getTourlist");
        PayloadCityHotelXmlTour payloadCityHotelXmlTour=new PayloadCityHotelXmlTour();
        payloadCityHotelXmlTour.setCityId(cityId);
        setterPackageHotelXMLTour.setPayload(payloadCityHotelXmlTour);
        setterPackageHotelXMLTour.setToken(Pref.getInstance(context).getToken());
        Gson gson=new Gson();
        // Gson leaves out null fields by default, so any setter never called here, such as IsB2B,
        // does not appear in the body at all. The string is then parsed back into a JSONObject
        // because NetworkManager's JSON request takes that type.
        String jsonresponse=gson.toJson(setterPackageHotelXMLTour);
        try {
            JSONObject jsonObject=new JSONObject(jsonresponse.toString());
            Log.d("non_refundable_diloug", "package Hotelxmltourlist jsonObject:" + maskToken(jsonObject));
            Log.d("non_refundable_diloug", "package Hotelxmltour detail url:" +  url);
            Log.d("non_refundable_diloug", "CityId:" + cityId);
            NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObject, NetworkManager.RequestType.PACKAGE_HOTELXML_TOUR_DETAILS);

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        
    }

    /**
     * Searches the package's hotels for the chosen city and stay. Check-in comes from the argument
     * and check-out from PackagePref's end date, both converted by RaynaUtils from FORMAT1_Holiday
     * to FORMAT5. The residency argument fills both Nationality and Residency. The reply is tagged
     * PACKAGE_HOTEL_TOUR_DETAILS and becomes mPackageTourObject, which the cancellation request
     * reads later.
     */
    public void sendPackageHotelTourRequest(Context context,String PackageId,String countryId,String subRegionNId,String checkInDate,String destName,String residency) {
        String url = NetworkManager.getInstance().getPackageHotelTourDetails();
        url.replace("%252F", "/");
        Log.d("non_refundable_diloug", url);
        SetterPackageHotelXML setterPackageHotelXML=new SetterPackageHotelXML();
        setterPackageHotelXML.setApiname("GetPackageHotelXmlDetails");
        setterPackageHotelXML.setIsB2B("1");
        setterPackageHotelXML.setToken(Pref.getInstance(context).getToken());
        SetterPackageXmlHotelPayload setterPackageXmlHotelPayload=new SetterPackageXmlHotelPayload();
        // The agent id is taken from the first home entry of the white-label details, so that list
        // must hold at least one item; the int is turned into a string by appending an empty
        // string.
        setterPackageXmlHotelPayload.setAgentID(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()+"");
        setterPackageXmlHotelPayload.setPackageId(PackageId);
        setterPackageXmlHotelPayload.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5,PackagePref.getInstance(context).getEND_DATE()));
        setterPackageXmlHotelPayload.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday,RaynaUtils.DATE_FORMAT.FORMAT5,checkInDate));
        setterPackageXmlHotelPayload.setCityID(subRegionNId);
        setterPackageXmlHotelPayload.setCountryID(countryId);
        setterPackageXmlHotelPayload.setCityName(destName);
        // HotelID "0" and IsB2BOrB2C "0" are fixed values for this search, unlike the room search,
        // which sends a specific hotel id.
        setterPackageXmlHotelPayload.setHotelID("0");
        setterPackageXmlHotelPayload.setIsB2BOrB2C("0");
        setterPackageXmlHotelPayload.setNationality(residency);
        setterPackageXmlHotelPayload.setResidency(residency);
        // The night count is parsed and re-stringified, so "03" becomes "3"; a non-numeric
        // preference throws NumberFormatException out of this method before anything is sent.
        setterPackageXmlHotelPayload.setNoofNights(Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS())+"");

        // Unlike sendPackageListRequest, every selected room is copied, field by field, into the
        // payload's RoomDatum list, in ModelRoomData order.
        ArrayList<RoomDatum> getroomData = new ArrayList<>();
        for (int i = 0; i < ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++) {
            RoomDatum roomDatum= new RoomDatum();
           roomDatum.setRoomNo(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomNo());
           roomDatum.setRoomName(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomName());
           roomDatum.setRoomType(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomType());
           roomDatum.setNoofAdults(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofAdults());
           roomDatum.setNoofChild(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofChild());
           roomDatum.setChild1Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild1Age());
           roomDatum.setChild2Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild2Age());
            getroomData.add(roomDatum);
        }
        setterPackageXmlHotelPayload.setRooms(getroomData);
            // The star filter is fixed at 1 to 5 here; the room search narrows it to 3 to 5.
            // CurrentDate is the device time from checkInOutDateFormat at send time.
            setterPackageXmlHotelPayload.setStarEnd("5");
            setterPackageXmlHotelPayload.setStarStart("1");
            setterPackageXmlHotelPayload.setCurrentDate(checkInOutDateFormat());
        setterPackageHotelXML.setPayload(setterPackageXmlHotelPayload);

        Gson gson=new Gson();
        String jsonresponse=gson.toJson(setterPackageHotelXML);
        try {
            JSONObject jsonObject=new JSONObject(jsonresponse.toString());
            Log.d("non_refundable_diloug", "package list jsonObject:" + maskToken(jsonObject));
            Log.d("non_refundable_diloug", "package tour detail url:" +  url);
            Log.d("non_refundable_diloug", "PackageId:" + PackageId);

            NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObject, NetworkManager.RequestType.PACKAGE_HOTEL_TOUR_DETAILS);

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches one day's itinerary using the custom hotel and tour choices saved for that day.
     * selectedTourDayNumber is 1-based: with three saved days, day 3 reads index 2. When the saved
     * list has fewer entries than the day number, for example 2 entries and day 3, nothing is sent
     * and no listener is called. The AgentID argument is sent as ItenararyId.
     */
    public void sendPackageGetItenararyDetailByDay(Context context,String PackageId,String AgentID,int selectedTourDayNumber, ArrayList<HotelDetail> getHotelDetails, List<PkgRoomDetailList> getRoomDetails) {

        if(ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().size()>=selectedTourDayNumber) {
            String url = NetworkManager.getInstance().getPackageItenararyDetailByDay();
            PackageTourObject packageTourObject = HolidayManager.getInstance().getPackageTourObject();
            url.replace("%252F", "/");
            Log.d("non_refundable_diloug", url);
            JSONObject jsonObject = new JSONObject();
            JSONObject payloadObject;
            try {
                // The reply is tagged PACKAGE_ITINERARY_PERDAY_DETAILS, which needs
                // mInterfaceHolidayPerDayDetails registered.
                jsonObject.put("token", Pref.getInstance(context).getToken());
                jsonObject.put("apiname", "GetItenararyDetailByDay");
                jsonObject.put("isB2B", "1");
                payloadObject = new JSONObject();
                payloadObject.put("PackageId", PackageId);
                payloadObject.put("ItenararyId", AgentID);

                // org.json removes a key when given a null value, so each null choice is replaced
                // by an empty string to keep HotelId, NoofUnit, RoomType and MealType always
                // present in the payload.
                if (ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(selectedTourDayNumber - 1).getHotelId() == null) {
                    payloadObject.put("HotelId", "");

                } else {
                    payloadObject.put("HotelId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(selectedTourDayNumber - 1).getHotelId());
                }
                if (ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(selectedTourDayNumber - 1).getNoofUnit() == null) {
                    payloadObject.put("NoofUnit", "");

                } else {
                    payloadObject.put("NoofUnit", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(selectedTourDayNumber - 1).getNoofUnit());
                }
                if (ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(selectedTourDayNumber - 1).getRoomType() == null) {
                    payloadObject.put("RoomType", "");

                } else {
                    payloadObject.put("RoomType", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(selectedTourDayNumber - 1).getRoomType());
                }
                if (ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(selectedTourDayNumber - 1).getMealType() == null) {
                    payloadObject.put("MealType", "");
                } else {
                    payloadObject.put("MealType", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(selectedTourDayNumber - 1).getMealType());
                }

                // Each saved tour for the day becomes one object of TourId, TourOption and
                // Transfer, in saved order; a day with no tours sends an empty lstTour array.
                JSONArray jsonArrayTourList = new JSONArray();
                for (int i = 0; i < ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(selectedTourDayNumber - 1).getLstTour().size(); i++) {
                    JSONObject jsonObjectTourList = new JSONObject();
                    jsonObjectTourList.put("TourId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(selectedTourDayNumber - 1).getLstTour().get(i).getTourId());
                    jsonObjectTourList.put("TourOption", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(selectedTourDayNumber - 1).getLstTour().get(i).getTourOption());
                    jsonObjectTourList.put("Transfer", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(selectedTourDayNumber - 1).getLstTour().get(i).getTransfer());
                    jsonArrayTourList.put(jsonObjectTourList);
                }
                payloadObject.put("lstTour", jsonArrayTourList);
                jsonObject.put("payload", payloadObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("non_refundable_diloug", "sendPackageGetItenararyDetailByDay jsonObject:" + maskToken(jsonObject));
            Log.d("non_refundable_diloug", "sendPackageGetItenararyDetailByDay detail url:" + url);
            Log.d("non_refundable_diloug", "PackageId:" + PackageId);

            NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObject, NetworkManager.RequestType.PACKAGE_ITINERARY_PERDAY_DETAILS);


        }
    }

    /**
     * Fetches one day's itinerary from the XML-hotel flow, reading the selected hotel, selected
     * room and checked tours from HolidayTourModel instead of the custom selection. Here
     * selectedTourDayNumber is a 0-based index into the itinerary list, whose entry's day value
     * then filters the tours. The reply uses the same PACKAGE_ITINERARY_PERDAY_DETAILS tag and
     * listener as the custom-selection version.
     */
    public void sendXmlPackageGetItenararyDetailByDay(Context context,String PackageId,String AgentID,int selectedTourDayNumber) {

        String url = NetworkManager.getInstance().getPackageItenararyDetailByDay();
        PackageXmlHotelRoomSerarchbject packageXmlHotelRoomSerarchbject = HolidayManager.getInstance().getPackageXmlHotelRoomSerarchbject();
        url.replace("%252F", "/");
        Log.d("non_refundable_diloug", url);
        JSONObject jsonObject = new JSONObject();
        JSONObject payloadObject;
        try {
            jsonObject.put("token", Pref.getInstance(context).getToken());
            jsonObject.put("apiname", "GetItenararyDetailByDay");
            jsonObject.put("isB2B", "1");
            payloadObject = new JSONObject();
            payloadObject.put("PackageId", PackageId);
            payloadObject.put("ItenararyId", AgentID);
            // The selected hotel's RaynaId is sent as HotelId, with an empty string when null so
            // the key stays in the body.
            if (HolidayTourModel.getInstance().getSelectedhotelDetail().getRaynaId() == null) {
                payloadObject.put("HotelId", "");

            } else {
                payloadObject.put("HotelId", HolidayTourModel.getInstance().getSelectedhotelDetail().getRaynaId());
            }
            // For the two supplier names tested here, compared without regard to case, NoofUnit is
            // always "1" whether or not a room number exists; every other supplier sends the room
            // number, or an empty string when it is null.
            if (HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().toLowerCase().toString().equalsIgnoreCase("gta") || HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds")) {
                if (HolidayTourModel.getInstance().getSelectedRoom().getRoomNo() == null) {
                    payloadObject.put("NoofUnit", "1");
                } else {
                    payloadObject.put("NoofUnit", "1");
                }
            } else {

                if (HolidayTourModel.getInstance().getSelectedRoom().getRoomNo() == null) {
                    payloadObject.put("NoofUnit", "");
                } else {
                    payloadObject.put("NoofUnit", HolidayTourModel.getInstance().getSelectedRoom().getRoomNo());
                }

            }

            // The room type name and meal id of the selected room fill RoomType and MealType, each
            // falling back to an empty string when null.
            if (HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeName() == null) {
                payloadObject.put("RoomType", "");

            } else {
                payloadObject.put("RoomType",HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeName());
            }
            if (HolidayTourModel.getInstance().getSelectedRoom().getMealId() == null) {
                payloadObject.put("MealType", "");
            } else {
                payloadObject.put("MealType", HolidayTourModel.getInstance().getSelectedRoom().getMealId());
            }

            JSONArray jsonArrayTourList = new JSONArray();


            PackagePrefPassingDeatail.getInstance(context).getCURRENT_TRANSFER_TYPE_ID();
            // The itinerary entry at the given index supplies the day as a string, which is parsed
            // to an int and compared with each checked tour's parsed day. Example: day "2" with
            // checked tours on days "1", "2" and "2" adds two tour objects.
            int newTourDayNumber = 0;
            try {
                newTourDayNumber = Integer.parseInt(HolidayTourModel.getInstance().getItinerayperdayList().get(selectedTourDayNumber).getDay());
                for (int i = 0; i < HolidayTourModel.getInstance().getCheckedTourList().size(); i++) {
                    JSONObject jsonObjectTourList = new JSONObject();
                    if (newTourDayNumber == Integer.parseInt((HolidayTourModel.getInstance().getCheckedTourList().get(i).getDay()))) {
                        if (HolidayTourModel.getInstance().getCheckedTourList().get(i).getTourId() == null) {
                            jsonObjectTourList.put("TourId", "");
                        } else {
                            jsonObjectTourList.put("TourId", HolidayTourModel.getInstance().getCheckedTourList().get(i).getTourId());
                        }
                        // The tour option name comes from the nested option item; Transfer is put
                        // as returned, so a null transfer type drops that key.
                        if (HolidayTourModel.getInstance().getCheckedTourList().get(i).getXmlHotelOptionDetailitem().getTourOptionName() == null) {
                            jsonObjectTourList.put("TourOption", "");
                        } else {
                            jsonObjectTourList.put("TourOption", HolidayTourModel.getInstance().getCheckedTourList().get(i).getXmlHotelOptionDetailitem().getTourOptionName());
                        }
                        jsonObjectTourList.put("Transfer", HolidayTourModel.getInstance().getCheckedTourList().get(i).getTransferType());
                        jsonArrayTourList.put(jsonObjectTourList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            payloadObject.put("lstTour", jsonArrayTourList);
            jsonObject.put("payload", payloadObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("non_refundable_diloug", "sendPackageGetItenararyDetailByDay jsonObject:" + maskToken(jsonObject));
        Log.d("non_refundable_diloug", "sendPackageGetItenararyDetailByDay detail url:" + url);
        Log.d("non_refundable_diloug", "PackageId:" + PackageId);

        NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObject, NetworkManager.RequestType.PACKAGE_ITINERARY_PERDAY_DETAILS);

    }

    /**
     * Posts a SavePackageInquiry with the user's contact details from holidayEnquiryPostObject,
     * the package and trip arguments, adult and child counts and nationality from PackagePref, and
     * the currency currently chosen in RaynaCurrencyManager. The reply comes back as
     * PACKAGE_ENQUIRY and is judged by its status string.
     */
    public void sendPackageEnquiryRequest(Context context, HolidayEnquiryPostObject holidayEnquiryPostObject,String countryId,String subRegionNId,String packageId,String packageName,String Noofnights,String checkInDate,String totalAmount) {

        Gson gson = new Gson();

        String url = NetworkManager.getInstance().getPackageEnquiryRequest();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Pref.getInstance(context).getToken());
            jsonObject.put("apiname", "SavePackageInquiry");
            JSONObject jsonPayloadObject = new JSONObject();
            // AgentId is put as the raw value from the first home entry, while the hotel payloads
            // convert it to a string.
            jsonPayloadObject.put("AgentId", ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
            jsonPayloadObject.put("FirstName", holidayEnquiryPostObject.getFirstName());
            jsonPayloadObject.put("LastName", holidayEnquiryPostObject.getLastName());
            jsonPayloadObject.put("EnquiryType", "Holiday Package");
            jsonPayloadObject.put("Email", holidayEnquiryPostObject.getEmail());
            jsonPayloadObject.put("Mobile", holidayEnquiryPostObject.getMobile());
            // PhoneNo is taken from the second contact entry, index 1, so the white-label contact
            // list must have at least two items or this line throws.
            jsonPayloadObject.put("PhoneNo", ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());
            jsonPayloadObject.put("Message", holidayEnquiryPostObject.getMessage());
            jsonPayloadObject.put("CountryId", countryId);
            jsonPayloadObject.put("CityId", subRegionNId);
            jsonPayloadObject.put("NoOfAdults", PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
            jsonPayloadObject.put("NoOfChilds", PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());
            jsonPayloadObject.put("PackageId", packageId);
            jsonPayloadObject.put("PackageName", packageName);
            jsonPayloadObject.put("TotalAmount", totalAmount);
            jsonPayloadObject.put("Duration", Noofnights);
            jsonPayloadObject.put("TravelDate", checkInDate);
            jsonPayloadObject.put("Nationality", PackagePref.getInstance(context).getPackaeNationality());
            jsonPayloadObject.put("LocalCurrency", RaynaCurrencyManager.getInstance().currentCurrency);

            // The saved key URL is compared without regard to case with one fixed value: a match
            // marks the enquiry as not B2C and sends one fixed URL value, any other key marks it
            // B2C with another. getKeyUrl must not return null here.
            if(Pref.getInstance(context).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                jsonPayloadObject.put("IsB2C", "false");
                jsonPayloadObject.put("URL", "www.agentportal.example");
            }else {
                jsonPayloadObject.put("IsB2C", "true");
                jsonPayloadObject.put("URL", "staging.toursite.example");
            }
            jsonObject.put("payload", jsonPayloadObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("non_refundable_diloug", "SavePackageInquiry jsonObject:" + maskToken(jsonObject));
        NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObject, NetworkManager.RequestType.PACKAGE_ENQUIRY);
    }

    /**
     * Builds a one-entry parameter list whose value is the decimal text of id; for example 42
     * yields PackageId=42.
     */
    public ArrayList<NameValuePair> getPackageListParams(int id) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(PACKAGE_ID_PARAM, String.valueOf(id)));
        return params;
    }

    /**
     * Searches rooms for one hotel chosen in the package. The URL from NetworkManager is
     * overwritten with a fixed endpoint. Everything hotel-specific is read from the first element
     * of getHotelDetails, so the list must be non-empty. The reply is tagged
     * PACKAGE_XMlHOTEL_ROOM_SEARCH and stored in mPackageXmlHotelRoomSerarchbject.
     */
    public void sendPackageXmlHotelRoomSearch(Context context,String PackageId,String countryId,String subRegionNId,String checkInDate,String destName,String residency, ArrayList<HotelDetail> getHotelDetails) {
        String url = NetworkManager.getInstance().getPackageHotelTourDetails();
        url = "https://webapi.example/api/Hotel/GetHotelAPIDetails";
        url.replace("%252F", "/");
        Log.d("non_refundable_diloug", url);
        SetterPackageXmlHotelRoomSearch setterPackageXmlHotelRoomSearch=new SetterPackageXmlHotelRoomSearch();
        setterPackageXmlHotelRoomSearch.setAPIName("GetHotelRoomDetailsDataNew");
        setterPackageXmlHotelRoomSearch.setIsB2B("1");
        setterPackageXmlHotelRoomSearch.setToken(Pref.getInstance(context).getToken());
        SetterPackageXmlHotelPayload setterPackageXmlHotelPayload=new SetterPackageXmlHotelPayload();
        setterPackageXmlHotelPayload.setAgentID(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()+"");
        setterPackageXmlHotelPayload.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5,PackagePref.getInstance(context).getEND_DATE()));
        setterPackageXmlHotelPayload.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday,RaynaUtils.DATE_FORMAT.FORMAT5,checkInDate));
        setterPackageXmlHotelPayload.setCityID(subRegionNId);
        setterPackageXmlHotelPayload.setCountryID(countryId);
        setterPackageXmlHotelPayload.setCityName(destName);
        // The residency argument is sent as CountryCode as well as Nationality and Residency.
        setterPackageXmlHotelPayload.setCountryCode(residency);
        setterPackageXmlHotelPayload.setHotelID(getHotelDetails.get(0).getOwnsystemHotelId());
        setterPackageXmlHotelPayload.setIsB2BOrB2C("0");
        setterPackageXmlHotelPayload.setNationality(residency);
        setterPackageXmlHotelPayload.setResidency(residency);
        // IsSearchFor carries the hotel's supplier name, and HotelID its own-system hotel id.
        setterPackageXmlHotelPayload.setIsSearchFor(getHotelDetails.get(0).getSupplierName());
        setterPackageXmlHotelPayload.setNoofNights(Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS())+"");

        ArrayList<RoomDatum> getroomData = new ArrayList<>();
        for (int i = 0; i < ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++) {
            RoomDatum roomDatum= new RoomDatum();
            roomDatum.setRoomNo(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomNo());
            roomDatum.setRoomName(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomName());
            roomDatum.setRoomType(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomType());
            roomDatum.setNoofAdults(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofAdults());
            roomDatum.setNoofChild(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofChild());
            roomDatum.setChild1Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild1Age());
            roomDatum.setChild2Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild2Age());
            getroomData.add(roomDatum);
        }
        setterPackageXmlHotelPayload.setRooms(getroomData);
        setterPackageXmlHotelPayload.setStarEnd("5");
        // This search uses stars 3 to 5 and sets IsPackage "1", both differing from the hotel tour
        // search.
        setterPackageXmlHotelPayload.setStarStart("3");
        setterPackageXmlHotelPayload.setCurrentDate(checkInOutDateFormat());
        setterPackageXmlHotelPayload.setIsPackage("1");
        // A null mapping id becomes an empty string, so the field is always serialised; Gson would
        // otherwise omit it.
        if (getHotelDetails.get(0).getMappingId() == null) {
            setterPackageXmlHotelPayload.setMappingId("");
        } else {
            setterPackageXmlHotelPayload.setMappingId(getHotelDetails.get(0).getMappingId());
        }
        setterPackageXmlHotelRoomSearch.setPayload(setterPackageXmlHotelPayload);

        // Besides the payload, a HotelRoomSearch block copies the hotel's display data and
        // supplier tokens (avail, echo and session tokens, office and contract ids) from the same
        // first hotel.
        HotelDetail hotelDetail = getHotelDetails.get(0);
        XmlHotelRoomSearch xmlHotelRoomSearch = new XmlHotelRoomSearch();
        xmlHotelRoomSearch.setOwnsystemHotelId(hotelDetail.getOwnsystemHotelId());
        xmlHotelRoomSearch.setRaynaId(hotelDetail.getRaynaId());
        xmlHotelRoomSearch.setHotelName(hotelDetail.getHotelName());
        xmlHotelRoomSearch.setHotelFrontImage(hotelDetail.getHotelFrontImage());
        xmlHotelRoomSearch.setAddress(hotelDetail.getAddress());
        xmlHotelRoomSearch.setLocation(hotelDetail.getLocation());
        xmlHotelRoomSearch.setXMLCode(hotelDetail.getXMLCode());
        // The rating is turned into text, parsed as a double and cast to int, which truncates: a
        // rating of 4.5 becomes 4. A null rating becomes the text "null" and makes parseDouble
        // throw NumberFormatException before any request is sent.
        xmlHotelRoomSearch.setRating((int) Double.parseDouble(String.valueOf(hotelDetail.getRating())));
        // Appending an empty string turns the coordinates into text; a null coordinate becomes the
        // four-letter text "null", not an empty value.
        xmlHotelRoomSearch.setLatitude(hotelDetail.getLatitude()+"");
        xmlHotelRoomSearch.setLongitute(hotelDetail.getLongitute()+"");
        xmlHotelRoomSearch.setFinalSellingPrice(hotelDetail.getFinalSellingPrice());
        xmlHotelRoomSearch.setSupplierName(hotelDetail.getSupplierName());
        xmlHotelRoomSearch.setContractName(hotelDetail.getContractName());
        xmlHotelRoomSearch.setAvailToken(hotelDetail.getAvailToken());
        xmlHotelRoomSearch.setGIITACode(hotelDetail.getGIITACode());
        xmlHotelRoomSearch.setEchoToken(hotelDetail.getEchoToken());
        xmlHotelRoomSearch.setSessionId(hotelDetail.getSessionId());
        xmlHotelRoomSearch.setOfficeID(hotelDetail.getOfficeID());
        xmlHotelRoomSearch.setContractID(hotelDetail.getContractID());
        setterPackageXmlHotelRoomSearch.setHotelRoomSearch(xmlHotelRoomSearch);

        Gson gson=new Gson();
        String jsonresponse=gson.toJson(setterPackageXmlHotelRoomSearch);
        try {
            JSONObject jsonObject=new JSONObject(jsonresponse.toString());
            Log.d("non_refundable_diloug", "package list jsonObject:" + maskToken(jsonObject));
            Log.d("non_refundable_diloug", "package tour detail url:" +  url);
            Log.d("non_refundable_diloug", "PackageId:" + PackageId);

            NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObject, NetworkManager.RequestType.PACKAGE_XMlHOTEL_ROOM_SEARCH);

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the cancellation policy of the selected room at a fixed endpoint. The room's
     * supplier fields go into one payload, and a nested one-element hotel search list repeats the
     * stay details. It reads mPackageTourObject at HolidayTourModel's current hotel position, so
     * the hotel tour reply must have been stored, or set through setPackageTourObject, first. The
     * reply is tagged PACKAGE_XMlHOTEL_ROOM_CANCELLATIONPOLICY.
     */
    public void sendPackageXmlHotelRoomCancellationPolicy(Context context,String PackageId,String countryId,String subRegionNId,String checkInDate,String destName,String residency,PkgRoomDetailList selectedRoom) {
        String url = NetworkManager.getInstance().getPackageHotelTourDetails();
        PackageTourObject packageTourObject = HolidayManager.getInstance().getPackageTourObject();
        packageTourObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getHotelRoomDetailObj();
        url = "https://webapi.example/api/Common/GetCommonAPIDetails";
        url.replace("%252F", "/");
        Log.d("non_refundable_diloug", url);
        SetterPackageXmlHotelRoomCancellationPolicy setterCancellationPolicy = new SetterPackageXmlHotelRoomCancellationPolicy();
        setterCancellationPolicy.setApiname("GetCancellationPolicyForHotelBedsAndTrvaco");
        setterCancellationPolicy.setIsB2B("1");
        setterCancellationPolicy.setToken(Pref.getInstance(context).getToken());
        SetterPackageXmlHotelRoomCancellationPayload cancellationPayload = new SetterPackageXmlHotelRoomCancellationPayload();
        // Each optional room field is sent as an empty string when null; otherwise appending an
        // empty string turns it into text.
        if (selectedRoom.getAvailToken() == null) {
            cancellationPayload.setAvailableToken("");
        } else {
            cancellationPayload.setAvailableToken(selectedRoom.getAvailToken() + "");
        }
        if (selectedRoom.getBoard() == null) {
            cancellationPayload.setBoard("");
        } else {
            cancellationPayload.setBoard(selectedRoom.getBoard() + "");
        }
        if (selectedRoom.getBoardType() == null) {
            cancellationPayload.setBoardType("");
        } else {
            cancellationPayload.setBoardType(selectedRoom.getBoardType() + "");
        }
        if (selectedRoom.getCharacteristic() == null) {
            cancellationPayload.setCharacteristic("");
        } else {
            cancellationPayload.setCharacteristic(selectedRoom.getCharacteristic() + "");
        }
        if (selectedRoom.getXmlHotelCity() == null) {
            cancellationPayload.setCityCode("");
        } else {
            cancellationPayload.setCityCode(selectedRoom.getXmlHotelCity() + "");
        }
        // getSupplierName is dereferenced in this comparison, so it must be non-null here. For the
        // named supplier, the ContractName field receives the contract ID, chosen only when the
        // contract name is non-null, and CompanyBuy is not set at all. For every other supplier,
        // it gets the contract name and the company buying price.
        if (selectedRoom.getSupplierName().equalsIgnoreCase("Trvaco")) {
            if (selectedRoom.getContractName() == null) {
                cancellationPayload.setContractName("");
            } else {
                cancellationPayload.setContractName(selectedRoom.getContractID() + "");
            }
        } else {
            if (selectedRoom.getContractName() == null) {
                cancellationPayload.setContractName("");
            } else {
                cancellationPayload.setContractName(selectedRoom.getContractName() + "");
            }
            if (selectedRoom.getCompanyBuyingPrice() == null) {
                cancellationPayload.setCompanyBuy("");
            } else {
                cancellationPayload.setCompanyBuy(selectedRoom.getCompanyBuyingPrice() + "");
            }
        }
        if (selectedRoom.getEchoToken() == null) {
            cancellationPayload.setEchoToken("");
        } else {
            cancellationPayload.setEchoToken(selectedRoom.getEchoToken() + "");
        }
        // Ispackage is always "0" in this payload, although the room search sends IsPackage "1".
        cancellationPayload.setIspackage("0");
        if (selectedRoom.getOfficeID() == null) {
            cancellationPayload.setOfficeId("");
        } else {
            cancellationPayload.setOfficeId(selectedRoom.getOfficeID() + "");
        }
        if (selectedRoom.getRoomNo() == null) {
            cancellationPayload.setRoomNo("");
        } else {
            cancellationPayload.setRoomNo(selectedRoom.getRoomNo() + "");
        }
        if (selectedRoom.getRoomTypeCode() == null) {
            cancellationPayload.setRoomTypeCode("");
        } else {
            cancellationPayload.setRoomTypeCode(selectedRoom.getRoomTypeCode() + "");
        }
        if (selectedRoom.getRoomTypeId() == null) {
            cancellationPayload.setRoomTypeID("");
        } else {
            cancellationPayload.setRoomTypeID(selectedRoom.getRoomTypeId() + "");
        }
        // The selling price has no null check, so a null price is sent as the text "null".
        cancellationPayload.setRoomprice(selectedRoom.getAgentSellingPrice() + "");
        if (selectedRoom.getSHRUI() == null) {
            cancellationPayload.setSHRUI("");
        } else {
            cancellationPayload.setSHRUI(selectedRoom.getSHRUI() + "");
        }
        if (selectedRoom.getOwnsystemHotelId() == null) {
            cancellationPayload.setServiceId("");
        } else {
            cancellationPayload.setServiceId(selectedRoom.getOwnsystemHotelId() + "");
        }
        if (selectedRoom.getSessionId() == null) {
            cancellationPayload.setSessionId("");
        } else {
            cancellationPayload.setSessionId(selectedRoom.getSessionId() + "");
        }
        // The meal id is sent under ShortName, and the own-system hotel id under ServiceId.
        if (selectedRoom.getMealId() == null) {
            cancellationPayload.setShortName("");
        } else {
            cancellationPayload.setShortName(selectedRoom.getMealId() + "");
        }
        if (selectedRoom.getSupplierName() == null) {
            cancellationPayload.setSupplierName("");
        } else {
            cancellationPayload.setSupplierName(selectedRoom.getSupplierName() + "");
        }
        if (selectedRoom.getType() == null) {
            cancellationPayload.setType("");
        } else {
            cancellationPayload.setType(selectedRoom.getType() + "");
        }
        if (selectedRoom.getXMLHotelCode() == null) {
            cancellationPayload.setXMLHotelId("");
        } else {
            cancellationPayload.setXMLHotelId(selectedRoom.getXMLHotelCode() + "");
        }

        // The nested hotel search repeats the dates, city, residency and rooms used by the other
        // hotel calls, and adds a GIATA id from the currently selected hotel in
        // mPackageTourObject.
        SetterPackageXmlHotelPayload setterPackageXmlHotelPayload=new SetterPackageXmlHotelPayload();
        setterPackageXmlHotelPayload.setAgentID(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()+"");
        setterPackageXmlHotelPayload.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5,PackagePref.getInstance(context).getEND_DATE()));
        setterPackageXmlHotelPayload.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday,RaynaUtils.DATE_FORMAT.FORMAT5,checkInDate));
        setterPackageXmlHotelPayload.setCityID(subRegionNId);
        setterPackageXmlHotelPayload.setCountryID(countryId);
        setterPackageXmlHotelPayload.setCityName(destName);
        // CountryCode, HotelName, Location and UserName are sent as empty strings and HotelID as
        // "0". Together with the fixed IsAvailable, IsMobile and HotelType values, these fields
        // are the same on every call.
        setterPackageXmlHotelPayload.setCountryCode("");
        setterPackageXmlHotelPayload.setGiataId(packageTourObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getGIITACode());
        setterPackageXmlHotelPayload.setHotelID("0");
        setterPackageXmlHotelPayload.setHotelName("");
        setterPackageXmlHotelPayload.setIsAvailable("1");
        setterPackageXmlHotelPayload.setIsB2BOrB2C("0");
        setterPackageXmlHotelPayload.setIsMobile("1");
        setterPackageXmlHotelPayload.setLocation("");
        setterPackageXmlHotelPayload.setNationality(residency);
        setterPackageXmlHotelPayload.setResidency(residency);
        setterPackageXmlHotelPayload.setNoofNights(Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS())+"");

        ArrayList<RoomDatum> getroomData = new ArrayList<>();
        for (int i = 0; i < ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++) {
            RoomDatum roomDatum= new RoomDatum();
            roomDatum.setRoomNo(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomNo());
            roomDatum.setRoomName(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomName());
            roomDatum.setRoomType(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomType());
            roomDatum.setNoofAdults(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofAdults());
            roomDatum.setNoofChild(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofChild());
            roomDatum.setChild1Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild1Age());
            roomDatum.setChild2Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild2Age());
            getroomData.add(roomDatum);
        }
        setterPackageXmlHotelPayload.setRooms(getroomData);
        setterPackageXmlHotelPayload.setStarEnd("5");
        setterPackageXmlHotelPayload.setStarStart("1");
        setterPackageXmlHotelPayload.setUserName("");
        setterPackageXmlHotelPayload.setHotelType("available");
        setterPackageXmlHotelPayload.setCurrentDate(checkInOutDateFormat());
        // The hotel search is wrapped in a list of exactly one element before it is attached to
        // the cancellation payload.
        List<SetterPackageXmlHotelPayload> hotelSearchList = new ArrayList<>();
        hotelSearchList.add(setterPackageXmlHotelPayload);
        cancellationPayload.setHotelSearch(hotelSearchList);
        setterCancellationPolicy.setPayload(cancellationPayload);

        Gson gson=new Gson();
        String jsonresponse=gson.toJson(setterCancellationPolicy);
        try {
            JSONObject jsonObject=new JSONObject(jsonresponse.toString());
            Log.d("non_refundable_diloug", "Cancellation list jsonObject:" + maskToken(jsonObject));
            Log.d("non_refundable_diloug", "Cancellation Room detail url:" +  url);

            NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObject, NetworkManager.RequestType.PACKAGE_XMlHOTEL_ROOM_CANCELLATIONPOLICY);

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches each reply by its request type: parse with Gson, store on success, then call the
     * matching listener. Gson returns null for an empty reply body, which leads to the failure
     * callback in most branches; malformed JSON throws from fromJson and is not caught here. Any
     * type not listed is ignored.
     */
    @Override
    public void onNetworkResponseReceived(String result, NetworkManager.RequestType type) {
        Log.d(TAG, "onNetworkResponseReceived");
        Gson gson = new Gson();


        // A non-null HolidayObject replaces mPackageList before onPackageResponsereceived is
        // called, so the listener can read getPackages at once.
        if (type == NetworkManager.RequestType.PACKAGE_ALL) {
            Log.d(TAG, "onNetworkResponseReceived PACKAGE_ALL");
            HolidayObject holidayObject = gson.fromJson(result, HolidayObject.class);
            Log.d(TAG, "onNetworkResponseReceived PACKAGE_ALL:" + String.valueOf(holidayObject));
            if (holidayObject != null) {
                mPackageList = holidayObject;
                mHolidayResponceListener.onPackageResponsereceived();
            } else {
                mHolidayResponceListener.onPackageResponseFailed();
            }

        } else if (type == NetworkManager.RequestType.PACKAGE_LIST) {
            Log.d(TAG, "onNetworkResponseReceived PACKAGE_LIST");
            // The reply is a JSON array; it is wrapped with Arrays.asList, giving a fixed-size
            // list backed by the array, and stored as mHolidayList for getHolidayListObject.
            HolidayListObject[] holidayArray = gson.fromJson(result, HolidayListObject[].class);
            List<HolidayListObject> holidayObject = holidayArray == null ? null : Arrays.asList(holidayArray);
            Log.d(TAG, "onNetworkResponseReceived PACKAGE_LIST:" + String.valueOf(holidayObject));
            if (holidayObject != null) {
                mHolidayList = holidayObject;
                if (mHolidayList == null) {
                    mHolidayListResponceListener.onEmptyResponseReceived();
                } else {
                    mHolidayListResponceListener.onPackageListResponsereceived();
                }
            } else {
                mHolidayListResponceListener.onPackageListResponseFailed();
            }

        } else if (type == NetworkManager.RequestType.PACKAGE_DETAIL) {
            Log.d("non_refundable_diloug", "Response in detail:"+result);
            // A non-null PackageObject is stored as mHolidayDetailsObject and reported to
            // whichever details or tour-included listener was registered last.
            PackageObject packageObject = gson.fromJson(result, PackageObject.class);
            Log.d("non_refundable_diloug", "Response in detail:"+String.valueOf(packageObject));
            if (packageObject != null) {
                mHolidayDetailsObject = packageObject;
                mDetailsResponceListener.onPackageDetailsResponsereceived();
            } else {
                mDetailsResponceListener.onPackageDetailsResponseFailed();
            }

        } else if (type == NetworkManager.RequestType.PACKAGE_ENQUIRY) {
            // The enquiry reply branches on its status: a non-empty status is kept as the enquiry
            // number and reported as success; an empty status calls onEmptyResponseReceived; a
            // null status calls onPackageResponseFailed. A reply that parses to null triggers no
            // callback.
            PackageEnquiryResponseObject packageEnquiryResponseObject = gson.fromJson(result.toString(),PackageEnquiryResponseObject.class);
            Log.d(TAG, String.valueOf(packageEnquiryResponseObject));
            if (packageEnquiryResponseObject  != null){
                Log.e(TAG, packageEnquiryResponseObject.toString());
                if (packageEnquiryResponseObject.getStatus() != null && !packageEnquiryResponseObject.getStatus().isEmpty()){
                    packageEnquiryNo = packageEnquiryResponseObject.getStatus();
                    Log.e(TAG, packageEnquiryNo);
                    newPackageEnquiryResponseObject = packageEnquiryResponseObject;

                    mPackageEnquiryResponseObject.onPackageResponseReceived();
                }else if(packageEnquiryResponseObject.getStatus() != null && packageEnquiryResponseObject.getStatus().isEmpty()){
                    mPackageEnquiryResponseObject.onEmptyResponseReceived();
                } else {
                    mPackageEnquiryResponseObject.onPackageResponseFailed();
                }

            }
        } else if (type == NetworkManager.RequestType.PACKAGE_HOTEL_TOUR_DETAILS) {
            Log.d("non_refundable_diloug", "Response in detail coming:"+result);
            // A non-null reply replaces mPackageTourObject, the object the cancellation request
            // and sendPackageGetItenararyDetailByDay later read through getPackageTourObject.
            PackageTourObject packageTourObject = gson.fromJson(result, PackageTourObject.class);
            if (packageTourObject != null) {
                mPackageTourObject = packageTourObject;
                mInterfaceHotelHolidayListener.onHotelHolidayResponseReceived();
            } else {
                mInterfaceHotelHolidayListener.onHotelHolidayResponseFailed();
            }
        }else if (type == NetworkManager.RequestType.PACKAGE_HOTELXML_TOUR_DETAILS) {
            // The city tour list is stored separately from mPackageTourObject but reported through
            // the same hotel holiday listener, so a listener waiting on both cannot tell which one
            // arrived.
            PackageHotelXmlTourObject packageHotelXmlTourObject = gson.fromJson(result, PackageHotelXmlTourObject.class);
            if (packageHotelXmlTourObject != null) {
                mPackageHotelXmlTourObject = packageHotelXmlTourObject;
                mInterfaceHotelHolidayListener.onHotelHolidayResponseReceived();
            } else {
                mInterfaceHotelHolidayListener.onHotelHolidayResponseFailed();
            }

        }else if (type == NetworkManager.RequestType.PACKAGE_XMlHOTEL_ROOM_SEARCH) {
            // The room search result replaces mPackageXmlHotelRoomSerarchbject, which
            // sendXmlPackageGetItenararyDetailByDay also reads through the getter.
            PackageXmlHotelRoomSerarchbject packageXmlHotelRoomSerarchbject = gson.fromJson(result, PackageXmlHotelRoomSerarchbject.class);
            if (packageXmlHotelRoomSerarchbject != null) {
                mPackageXmlHotelRoomSerarchbject = packageXmlHotelRoomSerarchbject;
                minterfaceXmlHotelRoomSearchHolidayListener.onXmlHotelRoomHolidayResponseReceived();
            } else {
                minterfaceXmlHotelRoomSearchHolidayListener.onXmlHotelRoomHolidayResponseFailed();
            }
        } else if (type == NetworkManager.RequestType.PACKAGE_XMlHOTEL_ROOM_CANCELLATIONPOLICY) {
            // The cancellation policy reply is stored for getPackageXmlHotelRoomCancellationPolicy
            // before the listener is told.
            PackageXmlHotelRoomCancellationPolicy packageXmlHotelRoomCancellationPolicy = gson.fromJson(result, PackageXmlHotelRoomCancellationPolicy.class);
            if (packageXmlHotelRoomCancellationPolicy != null) {
                mpackageXmlHotelRoomCancellationPolicy = packageXmlHotelRoomCancellationPolicy;
                minterfaceXmlHotelRoomCancellationListener.onXmlHotelRoomCancellationResponseReceived();
            } else {
                minterfaceXmlHotelRoomCancellationListener.onXmlHotelRoomCancellationResponseFailed();
            }

        }  else if (type == NetworkManager.RequestType.PACKAGE_ITINERARY_PERDAY_DETAILS) {
            Log.d("non_refundable_diloug", "Response in detail:"+result);
            PackageItineraryPerDay packageItineraryPerDay = gson.fromJson(result, PackageItineraryPerDay.class);
            Log.d("non_refundable_diloug", "Response in detail:"+String.valueOf(packageItineraryPerDay));
            if (packageItineraryPerDay != null){
                // A per-day reply counts as success only when its itinerary list is non-null and
                // non-empty; an empty list is reported as failure and leaves the earlier stored
                // day untouched.
                if(packageItineraryPerDay.getLstItenary()!=null  && !packageItineraryPerDay.getLstItenary().isEmpty()){
                    mPackageItineraryPerDay = packageItineraryPerDay;
                    mInterfaceHolidayPerDayDetails.onHolidayPerDayDetailsResponseReceived();
                }else{
                    mInterfaceHolidayPerDayDetails.onHolidayPerDayDetailsResponseFailed();
                }

            } else {
                mInterfaceHolidayPerDayDetails.onHolidayPerDayDetailsResponseFailed();
            }
        }

    }

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType type) {
        Log.d(TAG, "onNetworkResponseFailed");
        if (type == NetworkManager.RequestType.PACKAGE_ALL) {
            if (mHolidayResponceListener != null)
                mHolidayResponceListener.onPackageResponseFailed();
        } else if (type == NetworkManager.RequestType.PACKAGE_ALL) {
            if (mHolidayListResponceListener != null)
                mHolidayListResponceListener.onPackageListResponseFailed();
        } else if (type == NetworkManager.RequestType.PACKAGE_DETAIL) {
            if (mDetailsResponceListener != null)
                mDetailsResponceListener.onPackageDetailsResponseFailed();
        } else if (type == NetworkManager.RequestType.PACKAGE_ENQUIRY) {
            if (mPackageEnquiryResponseObject != null) {
                Log.e("TAG", "failed");
                mPackageEnquiryResponseObject.onPackageResponseFailed();
            }
        } else if (type == NetworkManager.RequestType.PACKAGE_LIST) {
            if (mHolidayListResponceListener != null)
                mHolidayListResponceListener.onPackageListResponseFailed();
        }else if (type == NetworkManager.RequestType.PACKAGE_HOTEL_TOUR_DETAILS || type == NetworkManager.RequestType.PACKAGE_HOTELXML_TOUR_DETAILS) {
            if (mInterfaceHotelHolidayListener != null)
                mInterfaceHotelHolidayListener.onHotelHolidayResponseFailed();
        } else if (type == NetworkManager.RequestType.PACKAGE_XMlHOTEL_ROOM_SEARCH) {
            if (minterfaceXmlHotelRoomSearchHolidayListener != null)
                minterfaceXmlHotelRoomSearchHolidayListener.onXmlHotelRoomHolidayResponseFailed();
        } else if (type == NetworkManager.RequestType.PACKAGE_XMlHOTEL_ROOM_CANCELLATIONPOLICY) {
            if (minterfaceXmlHotelRoomCancellationListener != null)
                minterfaceXmlHotelRoomCancellationListener.onXmlHotelRoomCancellationResponseFailed();
        }else if (type == NetworkManager.RequestType.PACKAGE_ITINERARY_PERDAY_DETAILS) {
            if (mInterfaceHolidayPerDayDetails != null)
                mInterfaceHolidayPerDayDetails.onHolidayPerDayDetailsResponseFailed();
        }

    }

    /**
     * Returns the last reply with a non-empty status, or null if no enquiry has yet succeeded.
     */
    public PackageEnquiryResponseObject getPackageEnquiryResponseObject() {
        return newPackageEnquiryResponseObject;
    }

    public PackageItineraryPerDay getPackageItineraryPerDay() {
        return mPackageItineraryPerDay;
    }

    /**
     * Returns the last hotel tour reply, or whatever setPackageTourObject placed last; the
     * cancellation request dereferences this value directly.
     */
    public PackageTourObject getPackageTourObject() {
        return mPackageTourObject;
    }
    /**
     * Lets a caller replace the stored hotel tour object outside the network path, for example to
     * set up the data the cancellation request reads.
     */
    public void setPackageTourObject(PackageTourObject packageTourObject){
        mPackageTourObject=packageTourObject;
    }
    public PackageHotelXmlTourObject getPackageHotelXmlTourObject() {
        return mPackageHotelXmlTourObject;
    }

    /**
     * Replaces the stored room search result without a network call; the next successful room
     * search reply overwrites it.
     */
    public void setmPackageXmlHotelRoomSerarchbject(PackageXmlHotelRoomSerarchbject packageXmlHotelRoomSerarchbject1){
        mPackageXmlHotelRoomSerarchbject = packageXmlHotelRoomSerarchbject1;
    }
    public PackageXmlHotelRoomSerarchbject getPackageXmlHotelRoomSerarchbject() {
        return mPackageXmlHotelRoomSerarchbject;
    }
    public PackageXmlHotelRoomCancellationPolicy getPackageXmlHotelRoomCancellationPolicy() {
        return mpackageXmlHotelRoomCancellationPolicy;
    }
    public void sendXmlPackageAddToCart(Context context) {
    }

    /**
     * Returns the last package detail reply, or null before the first success.
     */
    public PackageObject getHolidayDetailsObject() {
        return mHolidayDetailsObject;
    }

    /**
     * Returns the list from the last PACKAGE_LIST reply, backed by the parsed array.
     */
    public List<HolidayListObject> getHolidayListObject() {
        return mHolidayList;
    }

    public HolidayObject getPackages() {
        return mPackageList;
    }

    /**
     * Builds the CurrentDate value sent in the hotel search, room search and cancellation payloads
     * from the device clock at call time. A new formatter is made on each call, so no formatter
     * state is shared between requests.
     */
    private String checkInOutDateFormat() {
        String formattedDate="";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/HH/mm");
            // Leniency affects only parsing, so it has no effect on the format call below.
            sdf.setLenient(false);

            // The pattern uses the 24-hour "HH", so 14:05 gives ".../14/05" and 02:05 gives
            // ".../02/05". Formatting uses the device's default locale. On any exception the
            // result is "".
            formattedDate = sdf.format(new Date());
        } catch (Exception x) {
            x.printStackTrace();
        }
        return formattedDate;

    }

    // Copy of a request body for logging, with the auth token hidden
    private String maskToken(JSONObject jsonObject) {
        // The body is copied by serialising and reparsing it, so masking never changes the object
        // that is actually sent. Only top-level keys are checked, matched without regard to case,
        // and each match is replaced by three asterisks. A parse failure returns an empty string,
        // so the log line then shows no body.
        try {
            JSONObject masked = new JSONObject(jsonObject.toString());
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.equalsIgnoreCase("token")) {
                    masked.put(key, "***");
                }
            }
            return masked.toString();
        } catch (JSONException e) {
            return "";
        }
    }

}
