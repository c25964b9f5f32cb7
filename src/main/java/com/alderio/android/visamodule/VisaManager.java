/*
 * Fetches the visa list and the visa country list through NetworkManager and passes each result to
 * the listener registered for that kind of request. A caller first registers a listener, which
 * also subscribes this shared instance to NetworkManager, and then sends the request.
 * NetworkManager answers through onNetworkResponseReceived or onNetworkResponseFailed with the
 * request type, and that type decides which listener is told. Parsed responses stay in fields that
 * the getters return. Many public static fields carry the chosen visa between screens;
 * VisaReviewActivity, for instance, writes VISANAME and VISAID before it opens the traveller
 * screen.
 */
package com.alderio.android.visamodule;

import android.content.Context;
import android.util.Log;

import com.alderio.android.network.NetworkManager;
import com.alderio.android.network.NetworkResponseListener;
import com.alderio.android.visamodule.visalisteners.VisaCountryListResponseListener;
import com.alderio.android.visamodule.visalisteners.VisaListResponseListener;
import com.alderio.android.visamodule.visaobject.VisaCountryListObject;
import com.alderio.android.visamodule.visaobject.VisaListObject;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class VisaManager implements NetworkResponseListener {

    private static VisaManager mInstance;
    /**
     * Name of the single query parameter that getVisaActiveParams builds.
     */
    private static String TYPE_ID = "CountryId";
    private static final String TAG = "VisaManager";
    public int visaID=0;
    public String visaName;
    public double visaFinalAmount;
    public double visaExpressAmount;
    public static int isEditClicked=0;
    public int selectedVisaImagePosition;
    private VisaListObject mVisaListObject;
    private ArrayList<VisaListObject> mVisaList;
    private VisaListResponseListener mVisaListResponseListener;
    private VisaCountryListResponseListener mVisaCountryListResponseListener;
    private VisaCountryListObject mVisaCountryListObject;
    /**
     * These statics live for the whole process and outlast any one screen, so stale values remain
     * until a caller overwrites them.
     */
    public static Integer VISAID;
    public static int SelectedPosition;
    public static String SelectedDate;
    public static String SelectedNationality;
    public static Double VISAFINALAMOUNT;
    public static Double VISAEXPRESSAMOUNT;
    public static String NoOfVisa;
    public static String VisaImagePath;
    public static String VISANAME;
    public static String normalTime;
    public static String expressTIme;
    public static int ClickedVisaPosition;

    /**
     * The constructor is package-private, so classes in this package can make separate instances
     * besides the one getInstance shares.
     */
    VisaManager() {
    }

    /**
     * Created on the first call and reused afterwards, so every caller sees the same listeners,
     * parsed responses and public fields.
     */
    public static VisaManager getInstance() {

        if (mInstance == null) {

            mInstance = new VisaManager();
        }
        return mInstance;
    }

    public void registerListener(VisaListResponseListener listener) {
        // Each registration swaps in a new empty list, so a list obtained earlier from getVisaList
        // no longer matches what getVisaList now returns.
        mVisaList = new ArrayList<>();
        // Both register methods subscribe this same object, so it receives NetworkManager
        // callbacks for both request types and routes them by type.
        NetworkManager.getInstance().registerListener(this);
        this.mVisaListResponseListener = listener;
    }

    public void deregisterListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        // After this, onNetworkResponseFailed skips VISA_LIST failures because of its null check.
        mVisaListResponseListener = null;
    }

    public void registerCountryListListener(VisaCountryListResponseListener listener) {
        NetworkManager.getInstance().registerListener(this);
        this.mVisaCountryListResponseListener = listener;
    }

    public void deregisterCountryListListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        mVisaCountryListResponseListener = null;
    }

    public void sendVisaRequest(Context context, ArrayList<NameValuePair> params) {

        String url = NetworkManager.getInstance().getVisaList();

        if (params != null) {
            // URLEncodedUtils form-encodes each pair as name=value, joined with &, in UTF-8; with
            // getVisaActiveParams("12") the URL becomes base?CountryId=12.
            url = url + "?" + URLEncodedUtils.format(params, "utf-8");

        }


        // Form encoding turns a '%' inside a value into %25, so a value holding %2F comes out as
        // %252F; this turns that back into a plain slash, e.g. CountryId=a%252Fb becomes
        // CountryId=a/b.
        url = url.replace("%252F", "/");


        // The reply comes back later through onNetworkResponseReceived tagged VISA_LIST, so the
        // list listener must already be registered.
        NetworkManager.getInstance().sendJsonObjectRequest(context, 0, url,
                null, NetworkManager.RequestType.VISA_LIST);
    }

    public void sendVisaCountryRequest(Context context) {

        String url = NetworkManager.getInstance().getVisaCountryList();

        Log.d("non_refundable_diloug", "Visa url:" + url);
        NetworkManager.getInstance().sendJsonObjectRequest(context, 0, url,
                null, NetworkManager.RequestType.VISA_COUNTRY_LIST);
    }

    public VisaListObject getmVisaListObject() {
        return mVisaListObject;
    }

    public ArrayList<VisaListObject> getVisaList() {
        return mVisaList;
    }

    public VisaCountryListObject getCountryList() {
        return mVisaCountryListObject;
    }

    @Override
    public void onNetworkResponseReceived(String response, NetworkManager.RequestType type) {

        Log.i(TAG, "onNetworkResponseReceived");

        Gson visaListGson = new Gson();

        if (type == NetworkManager.RequestType.VISA_LIST) {
            // Gson throws JsonSyntaxException on malformed JSON, and that exception is not caught
            // here; it returns null for empty input, which takes the failure branch.
            VisaListObject requestObject = visaListGson.fromJson(response, VisaListObject.class);

            if (requestObject != null) {

                // An empty lstVisa is reported as empty and does not replace mVisaListObject, so
                // getmVisaListObject keeps returning the previous non-empty result.
                if (requestObject.getLstVisa().isEmpty()) {
                    mVisaListResponseListener.onEmptyResponseReceived();

                } else {
                    mVisaListObject = requestObject;
                    mVisaListResponseListener.onVisaListResponsereceived();
                }



            } else {
                mVisaListResponseListener.onVisaListResponseFailed();
            }

        } else if (type == NetworkManager.RequestType.VISA_COUNTRY_LIST) {
            VisaCountryListObject requestObject = visaListGson.fromJson(response, VisaCountryListObject.class);

            // Unlike the visa list, an empty country list is stored and reported as received.
            if (requestObject != null) {
                mVisaCountryListObject = requestObject;
                Log.i(TAG, "Visa list size : " + requestObject.getLstVisaCountry().size());
                mVisaCountryListResponseListener.onVisaCountryListResponseReceived();
            } else {
                mVisaCountryListResponseListener.onVisaCountryListResponseFailed();
            }
        }


    }

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType type) {
        Log.i(TAG, "onNetworkResponseFailed");
        if (type == NetworkManager.RequestType.VISA_LIST) {

            if (mVisaListResponseListener != null) {
                mVisaListResponseListener.onVisaListResponseFailed();
            }

        }
        if (type == NetworkManager.RequestType.VISA_COUNTRY_LIST) {
            if (mVisaCountryListResponseListener != null) {
                mVisaCountryListResponseListener.onVisaCountryListResponseFailed();
            }

        }
    }

    public ArrayList<NameValuePair> getVisaActiveParams(String country) {

        ArrayList<NameValuePair> params = new ArrayList<>();


        // String.valueOf on a null country yields the text "null", so the parameter is always
        // present.
        params.add(new BasicNameValuePair(TYPE_ID, String.valueOf(country)));

        return params;
    }


}
