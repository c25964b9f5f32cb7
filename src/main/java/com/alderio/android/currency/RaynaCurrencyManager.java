package com.alderio.android.currency;

import android.content.Context;
import android.util.Log;

import com.alderio.android.network.NetworkManager;
import com.alderio.android.network.NetworkResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton, with no locking. The selected currency and its rate live in public
 * statics.
 */
public class RaynaCurrencyManager implements NetworkResponseListener {
    private static final String TAG = RaynaCurrencyManager.class.getSimpleName();

    private ArrayList<RaynaCurrencyResponseListener> mCurrencyResponseListener = new ArrayList<>();
    /**
     * These defaults hold until a rate reply is parsed: rate 1.0, code AED.
     */
    public static Double currentCurrencyExchangeValue = 1.0;
    public static Double currentCurrencyExchangeValueTariff = 1.0;
    public static String currentCurrency = "AED";
    public static String currentCurrencySymbol = "د.إ";
    private ArrayList<RaynaCurrencyChangeListener> mActivityCurrencyChangeListener = new ArrayList<>();

    private static RaynaCurrencyManager mInstance;

    private RaynaCurrencyManager() {

    }

    public static RaynaCurrencyManager getInstance() {
        if (mInstance == null) {
            mInstance = new RaynaCurrencyManager();
        }
        return mInstance;
    }

    //Register for currency response
    public void registerListener(RaynaCurrencyResponseListener listener) {
        // deregisterListener nulls this list, so it is rebuilt here. Duplicates are not filtered,
        // so a listener registered twice is called twice.
        if (mCurrencyResponseListener == null) {
            mCurrencyResponseListener = new ArrayList<>();
        }
        mCurrencyResponseListener.add(listener);
    }

    //Register with the network manager for currency response
    public void registerNetworkListener() {

        NetworkManager.getInstance().registerListener(this);
    }

    //We are deregistering the listener from the network manager so we dont get the response from here
    public void deregisterListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        if (mCurrencyResponseListener != null) {
            mCurrencyResponseListener.clear();
        }
        // Drops every rate listener. Currency change listeners are kept.
        mCurrencyResponseListener = null;
    }

    /**
     * Register for currency change;
     *
     * @param listener
     */
    public void registerCurrencyChangeListener(RaynaCurrencyChangeListener listener) {
        // Each change listener is kept once, compared by equals.
        if (!mActivityCurrencyChangeListener.contains(listener)) {
            mActivityCurrencyChangeListener.add(listener);
        }
    }

    /**
     * deregister currency change listerner
     *
     * @param listener
     */
    public void deRegisterListener(RaynaCurrencyChangeListener listener) {
        mActivityCurrencyChangeListener.remove(listener);
    }

    public void sendCurrencyChangeCallBack() {
        // Iterates the live list. A listener that deregisters inside this callback causes a
        // ConcurrentModificationException.
        for (RaynaCurrencyChangeListener listener : mActivityCurrencyChangeListener) {
            listener.onCurrencyChangeListener();
        }
    }

    /**
     * Convert currency using API
     *
     * @param context
     * @param currencyName
     */
    public void sendCurrencyRequest(Context context, String currencyName) {
        Log.d("non_refundable_diloug", "url:" + NetworkManager.getInstance().getCurrencyUrl(currencyName));
        NetworkManager.getInstance().sendJsonArrayRequest(context, NetworkManager.getInstance().getCurrencyUrl(currencyName), NetworkManager.RequestType.CURRENCY);
    }


    @Override
    public void onNetworkResponseReceived(String jsonString, NetworkManager.RequestType requestType) {
        Log.d(TAG, "onNetworkResponseReceived");
        Log.d(TAG, "non_refundable_diloug");
        Log.i("TAG", "manager=" + requestType);
        // Only CURRENCY replies are handled. The rate comes from AmtToExch of the first array
        // element, and both values get the same number. An empty array or a missing key throws
        // JSONException, which is printed and reported to listeners as a failure.
        if (requestType == NetworkManager.RequestType.CURRENCY) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                currentCurrencyExchangeValue = jsonObject.getDouble("AmtToExch");
                currentCurrencyExchangeValueTariff = jsonObject.getDouble("AmtToExch");
                if (mCurrencyResponseListener != null) {
                    for (int i = 0; i < mCurrencyResponseListener.size(); i++) {
                        mCurrencyResponseListener.get(i).onCurrencyResponsReceived();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onNetworkResponseFailed(requestType);
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType) {
        // Failure is forwarded only for CURRENCY requests.
        if (requestType == NetworkManager.RequestType.CURRENCY && mCurrencyResponseListener != null) {
            for (int i = 0; i < mCurrencyResponseListener.size(); i++) {
                mCurrencyResponseListener.get(i).onCurrencyResponseFailed();
            }
        }
    }
}
