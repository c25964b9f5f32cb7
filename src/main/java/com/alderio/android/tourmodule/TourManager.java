package com.alderio.android.tourmodule;

import android.util.Log;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * This Model class is use for handling data with tours retrieval via services
 * <br> also this section uses parameters for filter which is related to Tour section only
 * 
 */
public class TourManager {


    // RowHeight
    public static String HEIGHT = "250";
    public static String WIDTH = "250";


    private static TourManager mTourManager;

    public static String TourMaxPrice = null;
    public static String TourMinPrice = null;

    private String tourId;

    public String date;

    public String tripId;

    public static boolean isTourTypeIdChanged;

    public static int currentTourType = -1;


    private static final String TAG = TourManager.class.getSimpleName();


    public static boolean isTicket;

    public static ArrayList<Integer> tourTypeIds;

    public static String sortOption = "0";

    public static ArrayList<Integer> durationIds = new ArrayList<Integer>();

    public static boolean isSharing;

    public static boolean isPrivate;

    public static int clearAllTourType;

    private static final String TOUR_TYPE_ID ="TourID" ;


    public static String ROW_WIDTH = "300";

    public static final String ROW_SIZE = "100";


    // Tour filter param
    private static final String ROW_HEIGHT = "250";

    private static final String HEIGHT_PARAM = "Height";

    private static final String WIDTH_PARAM = "Width";

    private static final String ROW_ID_PARAM = "RowId";

    private static final String TOUR_TYPE_ID_PARAM = "TourTypeId";

    private static final String TYPE_PARAM = "TypeId";
    private static final String TOTAL_ROW = "TotalRow";

    private static final String PAGE_NO_PARAM = "PageNo";

    private static final String SORT_OPTION_PARAM = "SortOption";

    private static final String IS_TICKET = "IsTicket";

    private static final String DURATION_IDS = "DurationIds";

    private static final String IS_PRIVATE = "IsPrivate";

    private static final String IS_SHARING = "IsSharing";

    private static final String TOUR_IDS = "TourTypeIds";

    private static final String TOUR_VALUE = "0";

    private static final String TOUR_ID = "TourTypeId";




    private TourManager() {

    }

    /**
     * Lazily creates the one shared instance. The filter state itself lives in static fields, so
     * it is shared whether or not this instance is used.
     */
    public static TourManager getInstance() {
        if (mTourManager == null) {
            mTourManager = new TourManager();
        }
        return mTourManager;
    }



    /**
     * clearing all filters
     */
    public void clearAllFilters() {
        // Resets the flags and sort option to their starting values. sortOption goes back to "0",
        // the value it starts with.
        Log.d(TAG, "clearing all filters");
        // tour
        isSharing = false;
        isPrivate = false;
        isTicket = false;
        sortOption = TOUR_VALUE;
        // tourTypeIds starts as null, so the first clear creates it. It is emptied here, and
        // currentTourType is appended whenever it is not -1, the "no type"
        // value.
        if (tourTypeIds == null) {
            tourTypeIds = new ArrayList<Integer>();
        }
        tourTypeIds.clear();
        if (currentTourType != -1)
            tourTypeIds.add(currentTourType);

        if (durationIds == null) {
            durationIds = new ArrayList<Integer>();
        }
        // Like tourTypeIds, durationIds is emptied.
        durationIds.clear();

    }

    /**
     * default list
     */
    public ArrayList<NameValuePair> getDefaultToursParams() {
        // ROW_WIDTH is a mutable public static, so changing it alters the Width sent here. Height
        // always comes from the fixed ROW_HEIGHT, not from HEIGHT.
        ArrayList<NameValuePair> pestNameValue = new ArrayList<NameValuePair>();
        pestNameValue.add(new BasicNameValuePair(HEIGHT_PARAM, ROW_HEIGHT));
        pestNameValue.add(new BasicNameValuePair(WIDTH_PARAM, ROW_WIDTH));
        return pestNameValue;
    }

    /**
     * get filtered option of tours.
     */
    public ArrayList<NameValuePair> getToursParams() {

        ArrayList<NameValuePair> pestNameValue = new ArrayList<NameValuePair>();
        // add vars
        pestNameValue.add(new BasicNameValuePair(TYPE_PARAM, TOUR_VALUE));
        return pestNameValue;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

}
