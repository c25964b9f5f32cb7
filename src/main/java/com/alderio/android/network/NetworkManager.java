/*
 * Builds endpoint URLs for the travel booking back end and sends requests through Volley, passing
 * each result to registered listeners. A single shared instance from getInstance holds two
 * listener lists. Callers first register, then fetch a URL from a getter and pass it with a
 * RequestType to one of the send methods. Each send method builds a Volley request, gives some
 * request types a longer timeout, and queues it on RaynaController's request queue. When Volley
 * answers, the body as a string and the same RequestType go to the listeners, so listeners tell
 * calls apart only by that type.
 */
package com.alderio.android.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.alderio.android.Utils.RaynaController;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkManager {

    /**
     * Header value that each JSON request's getHeaders override sends as Content-Type.
     */
    public static final String APPLICATION_JSON_CHARSET_UTF_8 = "application/json; charset=utf-8";

    public static final String CONTENT_TYPE = "Content-Type";
    private static final String APPLICATION_JSON = "application/json";
    /**
     * Base addresses that the endpoint constants below are concatenated from; ROOT_URL_PACKAGE and
     * ROOT_URL_NEW hold the same address.
     */
    private static final String ROOT_URL = "http://layout.tours-portal.example/api/";
    private static final String ROOT_URL_PACKAGE = "http://xmlapi.tours-portal.example/api/";
    private static final String ROOT_URL_NEW = "http://xmlapi.tours-portal.example/api/";
    private static final String ROOT_URL_PACKAGE_NEW = "http://webapi.travel-platform.example/api/";
    private static final String TAG = NetworkManager.class.getSimpleName();
    private static final String PACKAGE_HOTELXML_TOUR_URL=ROOT_URL_PACKAGE_NEW+"Tour/GetTourAPIDetails";
    /**
     * This constant and the package list, detail, itinerary, enquiry and all-packages constants
     * point to the same GetPackageAPIDetails endpoint. The client tells those calls apart only by
     * the body and the RequestType sent with them.
     */
    private static final String PACKAGE_HOTEL_TOUR_URL=ROOT_URL_PACKAGE_NEW+"Package/GetPackageAPIDetails";
    private static final String PACKAGE_ITINERARY_DAYDETAIL_URL=ROOT_URL_PACKAGE_NEW+"Package/GetPackageAPIDetails";
    private static final String PACKAGE_DETAIL_URL=ROOT_URL_PACKAGE_NEW+"Package/GetPackageAPIDetails";
    private static final String PACKAGE_LIST_URL=ROOT_URL_PACKAGE_NEW+"Package/GetPackageAPIDetails";
    private static final String TOURS_LIST_URL = ROOT_URL + "tour/GetAllTours";
    private static final String BANNER_IMAGE_URL = ROOT_URL_PACKAGE+"Common/GetBannerImages";
    private static final String TOURS_FILTER_LIST_URL = ROOT_URL + "tour/GetAllTours";
    private static final String VISA_LIST_URL = ROOT_URL + "visa/GetAllVisa";
    private static final String VISA_COUNTRY_LIST_URL = ROOT_URL + "visa/GetAllVisaCountry";
    private static final String SIGN_IN_URL = "https://webapi.travel-platform.example/api/Authentication/SignIn";
    private static final String SIGN_UP_URL = "https://webapi.travel-platform.example/api/Authentication/SignUp";
    private static final String TOURS_TYPE_LIST_URL = ROOT_URL + "tour/GetCityTourType";
    private static final String ALL_PACKAGE_URL = ROOT_URL_PACKAGE_NEW+"Package/GetPackageAPIDetails";
    private static final String CANCELLATION_POLICY_URL = ROOT_URL + "tour/GetCityTourCancellationPolicy";
    /**
     * Holds a <currency> placeholder that getCurrencyUrl fills through replaceTokens; SEARCH_URL
     * below works the same way with <search>.
     */
    private static final String CURRENCY_URL = ROOT_URL_PACKAGE_NEW+"Common/GetCurrency?CurrencyId=<currency>";
    private static final String SEARCH_URL = ROOT_URL + "Booking/CommonSearchData?startChar=<search>";
    private static final String COUPAN_URL = ROOT_URL + "Package/ApplyCoupon ";
    private static final String BANNER_COUPAN_URL = ROOT_URL + "Booking/GetCouponCodeData";
    private static final String CANCELLATION_DETAIL_URL = ROOT_URL + "Tour/TourCancellationDetails";
    private static final String CANCEL_BOOKING_URL = ROOT_URL + "Tour/TourCancelConfirm";
    private static final String PAYMENT_ORDER_URL = "https://secure.payfort.com/ncol/non_refundable_diloug/orderdirect.asp";
    private static final String PAYMENT_ALIAS_URL = "https://secure.payfort.com//ncol/non_refundable_diloug/Alias_gateway_utf8.asp";
    private static final String PAYMENT_SAL_URL = "https://secure.payfort.com/ncol/non_refundable_diloug/maintenancedirect.asp";
    private static final String FORGOT_PASSWORD_URL = ROOT_URL_PACKAGE_NEW+"Authentication/ForgotPassword";
    private static final String MY_BOOKING_DETAIL_URL = ROOT_URL + "Booking/GetBookingDetails";
    private static final String OFFLINE_MY_BOOKING_DETAIL_URL = ROOT_URL + "Booking/GetofflineBookingDetails";
    private static final String MY_BOOKING_URL = ROOT_URL + "Booking/GetUserBookingList";
    private static final String TOURS_CAT_URL = ROOT_URL + "Package/GetCategory";
    private static final String TOUR_DETAIL_URL = ROOT_URL + "tour/GetTourDetails";
    private static final String TOUR_MONTH_RATES_URL = ROOT_URL + "tour/GetMonthlyRates";
    private static final String PACKAGE_ENQUIRY = ROOT_URL_PACKAGE_NEW+"Package/GetPackageAPIDetails";
    private static final String SAVE_SHOPPING_CART_URL = ROOT_URL + "Tour/SaveShoppingCart";
    private static final String GCM_REGISTRATION_URL = ROOT_URL + "Booking/SetRegistrationId";
    /**
     * Reluctant match, so in '<a>x<b>' it finds two tokens, a and b, instead of one spanning both;
     * group 1 is the name inside the brackets.
     */
    private static final Pattern mPattern = Pattern.compile("<(.+?)>");
    /**
     * Created lazily by getInstance and shared by all callers, so both listener lists are
     * process-wide.
     */
    private static NetworkManager mInstance;
    /**
     * Instance field rather than static; its <TourBookingDate> placeholder is filled by
     * getToursDetailData.
     */
    private final String TOUR_DETAIL_CALCULATION = ROOT_URL + "tour/GetTourDetails?TourBookingDate=<TourBookingDate>";
    /**
     * Receive every success delivered by sendSuccessfulResponses and every failure, including
     * failures of concierge requests.
     */
    private ArrayList<NetworkResponseListener> mListeners;
    /**
     * Receive only the successful results of sendJsonObjectRequestForConcierge; failures of those
     * requests go to mListeners.
     */
    private ArrayList<NetworkResponseListenerForConcierge> mListenersForConcierges;

    private NetworkManager() {
        // Both lists start empty, so a response that arrives before anyone registers reaches no
        // one.
        this.mListeners = new ArrayList<>();
        this.mListenersForConcierges = new ArrayList<>();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so a
     * listener registered anywhere hears responses to requests sent from anywhere.
     */
    public static NetworkManager getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkManager();
        }
        return mInstance;
    }

    // Replaces <key> placeholders in the text with the values following each key in the arguments.
    private static String replaceTokens(String text, String... replacements) {
        // Arguments are read as key, value pairs. The bound length - 1 means a trailing key with
        // no value is dropped; with no arguments the bound is -1, so the map stays empty. A
        // repeated key keeps its last value.
        final Map<String, String> replacementMap = new HashMap<>();
        for (int index = 0; index < replacements.length - 1; index++) {
            String key = replacements[index];
            index++;
            String value = replacements[index];
            replacementMap.put(key, value);
        }

        Matcher matcher = mPattern.matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            String replacement = replacementMap.get(matcher.group(1));
            if (replacement != null) {
                // appendReplacement with an empty string copies the text between the previous
                // match and this token. The value is then appended literally, so a '$' or '\' in
                // it is not read as a group reference. Example: getCurrencyUrl("5") turns
                // '...CurrencyId=<currency>' into '...CurrencyId=5'.
                matcher.appendReplacement(buffer, "");
                buffer.append(replacement);
            }
        }

        // A token with no map entry is never appended over, so appendTail copies it through
        // unchanged with the rest of the text; a URL with no tokens comes back exactly as given.
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * A duplicate registration, judged by equals, is ignored, so each listener is called once per
     * response.
     */
    public void registerListener(NetworkResponseListener listener) {
        if (!mListeners.contains(listener)){
            mListeners.add(listener);
        }
    }
    /**
     * Same duplicate check as registerListener, applied to the concierge list.
     */
    public void registerListenerForConcierge(NetworkResponseListenerForConcierge listenerForConcierge) {
        if (!mListenersForConcierges.contains(listenerForConcierge)){
            mListenersForConcierges.add(listenerForConcierge);
        }
    }

    public void deRegisterListener(NetworkResponseListener listener) {
        // Removes from mListeners only; removing a listener that was never registered does
        // nothing.
        mListeners.remove(listener);
    }

    private void sendSuccessfulResponses(String response, RequestType requestType){
        Log.d("TAG","networkmanager="+requestType);

        // Listeners are called in registration order. The list is walked with a for-each, so a
        // listener that registers or unregisters from inside its callback can make the ArrayList
        // iterator throw ConcurrentModificationException.
        for (NetworkResponseListener listener : mListeners){
            listener.onNetworkResponseReceived(response, requestType);
        }
    }

    private void sendSuccessfulResponsesForConcierge(String response, RequestType requestType){
        Log.d("non_refundable_diloug","sendSuccessfulResponsesForConcierge");
        Log.d("TAG","networkmanager="+requestType);

        // Only concierge listeners are called here; general listeners never see concierge
        // successes.
        for (NetworkResponseListenerForConcierge listener : mListenersForConcierges) {
            listener.onNetworkResponseReceivedForConcierge(response, requestType);
        }
    }

    private void sendFailedResponses(RequestType requestType){
        // Listeners get only the request type, so they cannot tell a timeout from an HTTP error or
        // a parse failure.
        for (NetworkResponseListener listener : mListeners){
            listener.onNetworkResponseFailed(requestType);
        }
    }

    public String getSignUpRequest() {
        // Endpoints without placeholders pass through replaceTokens unchanged, so this and most
        // getters below return their constant as is.
        return replaceTokens(SIGN_UP_URL);
    }

    public String getPackageEnquiryRequest() {
        return replaceTokens(PACKAGE_ENQUIRY);
    }

    public String getCouponRequest() {
        return replaceTokens(COUPAN_URL);
    }   public String getBannerImageRequest() {
        return replaceTokens(BANNER_IMAGE_URL);
    }

    public String getBannerCouponRequest() {
        return replaceTokens(BANNER_COUPAN_URL);
    }

    public String getCancelBookingRequest() {
        return replaceTokens(CANCEL_BOOKING_URL);
    }

    public String getCancellationDetailRequest() {
        return replaceTokens(CANCELLATION_DETAIL_URL);
    }

    public String getCancellationPolicyRequest() {
        return replaceTokens(CANCELLATION_POLICY_URL);
    }

    public String getTourTypeRequest() {
        return replaceTokens(TOURS_TYPE_LIST_URL);
    }

    public String getAllPackages() {
        // Same endpoint as getPackageList, getPackageDetail, getPackageHotelTourDetails,
        // getPackageItenararyDetailByDay and getPackageEnquiryRequest; the caller's RequestType
        // keeps the responses apart.
        return replaceTokens(ALL_PACKAGE_URL);
    }

    public String getSignInRequest() {
        return replaceTokens(SIGN_IN_URL);
    }

    public String getForgotPasswordRequest() {
        return replaceTokens(FORGOT_PASSWORD_URL);
    }

    public String getTourCategoryList() {
        return replaceTokens(TOURS_CAT_URL);
    }

    public String getUserBooking() {
        return replaceTokens(MY_BOOKING_URL);
    }

    public String getToursDetail() {
        return replaceTokens(TOUR_DETAIL_URL);
    }
    public String getRegistrationId() {
        return replaceTokens(GCM_REGISTRATION_URL);
    }

    public String getToursDetailData(String bookingDate) {
        // The date is inserted as given, so passing 'abc' yields
        // '...GetTourDetails?TourBookingDate=abc'. Any spaces in it are escaped later by encodeUrl
        // when a JSON send method other than the TOURS_LIST path sends it.
        return replaceTokens(TOUR_DETAIL_CALCULATION, "TourBookingDate", bookingDate);
    }

    public String getToursSeachDetail() {
        // Returns the same URL as getToursDetail; only the RequestType passed with it differs.
        return replaceTokens(TOUR_DETAIL_URL);
    }

    public String getMyBookingDetail() {
        return replaceTokens(MY_BOOKING_DETAIL_URL);
    }

    public String getOfflineMyBookingDetail() {
        return replaceTokens(OFFLINE_MY_BOOKING_DETAIL_URL);
    }

    public String getUserBookingDetail() {
        // Same URL as getMyBookingDetail.
        return replaceTokens(MY_BOOKING_DETAIL_URL);
    }

    public String getToursList() {
        return replaceTokens(TOURS_LIST_URL);
    }

    public String getPackageList() {
        return replaceTokens(PACKAGE_LIST_URL);
    }
    public String getFilterToursList() {
        // Same URL as getToursList.
        return replaceTokens(TOURS_FILTER_LIST_URL);
    }

    public String getPackageHotelTourDetails() {
        return replaceTokens(PACKAGE_HOTEL_TOUR_URL);
    }

    public String getPackageHotelXmlTourDetails() {
        // Unlike the other package getters, this points to Tour/GetTourAPIDetails on the same
        // base.
        return replaceTokens(PACKAGE_HOTELXML_TOUR_URL);
    }

    public String getPackageDetail() {
        return replaceTokens(PACKAGE_DETAIL_URL);
    }

    public String getPackageItenararyDetailByDay() {
        return replaceTokens(PACKAGE_ITINERARY_DAYDETAIL_URL);
    }

    public String getVisaList() {
        return replaceTokens(VISA_LIST_URL);
    }

    public String getVisaCountryList() {
        return replaceTokens(VISA_COUNTRY_LIST_URL);
    }

    public String getVisaDetailList() {
        // Same URL as getVisaList.
        return replaceTokens(VISA_LIST_URL);
    }

    public String getCurrencyUrl(String currency) {
        return replaceTokens(CURRENCY_URL, "currency", currency);
    }

    public String getSearchUrl(String search) {
        // The search text is inserted raw: getSearchUrl("a b") yields 'startChar=a b', which
        // encodeUrl later turns into 'startChar=a%20b'.
        return replaceTokens(SEARCH_URL, "search", search);
    }

    public String getAliasPaymentUrl() {
        // The three payment URLs are fixed addresses used with sendPaymentRequest.
        return replaceTokens(PAYMENT_ALIAS_URL);
    }

    public String getOrderPaymentUrl() {
        return replaceTokens(PAYMENT_ORDER_URL);
    }

    public String getSALPaymentUrl() {
        return replaceTokens(PAYMENT_SAL_URL);
    }

    public void sendPostRequestVolley(final Context context, int volleyRequestType, String URL, String requestBody, final RequestType requestType) {
        // Sends the string body through VolleyRequestPOST and reports results to mListeners. The
        // URL is used as given, without encodeUrl.
        Log.d(TAG, "value of payload before sending request " + requestBody);

        VolleyRequestPOST postRequest = new VolleyRequestPOST(URL, requestBody,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response.toString());
                        sendSuccessfulResponses(response, requestType);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", error.toString());
                NetworkResponse response = error.networkResponse;
                // A 401 is only logged and then reported to listeners like any other failure, so
                // any response to it is up to the listener.
                if (response != null && response.statusCode == 401) {
                    Log.e("TAG", "");
                    Log.e("TAG", "error code=" + response.statusCode);
                }
                sendFailedResponses(requestType);
            }
        });

        // These types get a 50000 ms timeout with one retry and backoff multiplier 1.0, so the
        // retry also waits 50000 ms and a call can run about 100 s before failing. Other types
        // keep Volley's default policy. The single '|' evaluates both sides but gives the same
        // result as '||'.
        if (requestType==RequestType.SIGN_UP||requestType==RequestType.PACKAGE_ENQUIRY||
                (requestType==RequestType.SAVE_SHOPPING_CART)|(requestType==RequestType.PACKAGE_ALL)||
                requestType==RequestType.PACKAGE_LIST||requestType==RequestType.PACKAGE_DETAIL||
                requestType==RequestType.PACKAGE_HOTEL_TOUR_DETAILS||requestType==RequestType.PACKAGE_HOTELXML_TOUR_DETAILS||
                requestType==RequestType.PACKAGE_XMlHOTEL_ROOM_SEARCH||requestType==RequestType.PACKAGE_XMlHOTEL_ROOM_CANCELLATIONPOLICY||
                requestType==RequestType.SAVE_SHOPPING_CART_PACKAGE

                ) {
            postRequest.setRetryPolicy(new DefaultRetryPolicy(50000,1, 1.0f));
        }

        Log.d(TAG, postRequest.getUrl());
        // Queuing is the last step; this method returns at once and the result arrives later
        // through the listeners.
        RaynaController.getInstance().addToRequestQueue(postRequest);
   }

    /**
     * requestType is the Volley HTTP method constant, while mRequestType is the tag handed back to
     * listeners. The JSON reply is turned back into a string before delivery.
     */
    public void sendJsonObjectRequest(final Context context, int requestType, String URL, JSONObject jsonObject, final RequestType mRequestType) {
        Log.d(TAG, "value of payload before sending request " + jsonObject);

        String encodedUrl = URL;
        // TOURS_LIST URLs are sent exactly as built; any other URL is rebuilt by encodeUrl, which
        // escapes characters such as spaces.
        if (mRequestType != RequestType.TOURS_LIST)
            encodedUrl = encodeUrl(URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(requestType, encodedUrl, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        Log.d("TAG","networkmanager="+mRequestType);
                        sendSuccessfulResponses(response.toString(), mRequestType);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.e("TAG", error.toString());
                NetworkResponse response = error.networkResponse;
                if (response != null && response.statusCode == 401) {
                    Log.e("TAG", "");
                    Log.e("TAG", "error code=" + response.statusCode);
                }
                sendFailedResponses(mRequestType);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Content-Type is set as an explicit header; the body type is also reported
                // separately through getBodyContentType.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put(CONTENT_TYPE, APPLICATION_JSON_CHARSET_UTF_8);
                return headers;
            }
        };

        // Same long-timeout list as the plain POST path, plus XML_HOTEL_LIST.
        if (mRequestType == RequestType.SIGN_UP || mRequestType == RequestType.PACKAGE_ENQUIRY ||
                (mRequestType == RequestType.SAVE_SHOPPING_CART) | (mRequestType == RequestType.PACKAGE_ALL) ||
                mRequestType == RequestType.PACKAGE_LIST || mRequestType == RequestType.PACKAGE_DETAIL ||
                mRequestType == RequestType.PACKAGE_HOTEL_TOUR_DETAILS || mRequestType == RequestType.PACKAGE_HOTELXML_TOUR_DETAILS ||
                mRequestType == RequestType.PACKAGE_XMlHOTEL_ROOM_SEARCH || mRequestType == RequestType.PACKAGE_XMlHOTEL_ROOM_CANCELLATIONPOLICY ||
                mRequestType == RequestType.SAVE_SHOPPING_CART_PACKAGE||mRequestType == RequestType.XML_HOTEL_LIST) {



            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        }
        Log.d(TAG, "Body Content type : " + jsonObjectRequest.getBodyContentType());
        Log.d(TAG, "Body : " + jsonObjectRequest.getBody());
        // getHeaders is declared to throw AuthFailureError, so calling it for the log needs this
        // catch even though the override only builds a map.
        try {
            Log.d(TAG, "Headers : " + jsonObjectRequest.getHeaders().toString());
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
        Log.d(TAG, jsonObjectRequest.getUrl());
        RaynaController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
    /**
     * Works like sendJsonObjectRequest, except successes go to concierge listeners and only
     * SIGN_UP, PACKAGE_ENQUIRY and SAVE_SHOPPING_CART get the long timeout.
     */
    public void sendJsonObjectRequestForConcierge(final Context context, int requestType, String URL, JSONObject jsonObject, final RequestType mRequestType) {
        Log.d("non_refundable_diloug","sendJsonObjectRequestForConcierge");
        Log.d(TAG, "value of payload before sending request " + jsonObject);

        String encodedUrl = URL;
        if (mRequestType != RequestType.TOURS_LIST)
            encodedUrl = encodeUrl(URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(requestType, encodedUrl, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        Log.d("TAG","networkmanager="+mRequestType);
                        sendSuccessfulResponsesForConcierge(response.toString(), mRequestType);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.e("TAG", error.toString());
                NetworkResponse response = error.networkResponse;
                if (response != null && response.statusCode == 401) {
                    Log.e("TAG", "");
                    Log.e("TAG", "error code=" + response.statusCode);
                }
                // This failure goes to mListeners, so a listener registered only for concierge
                // results is not told.
                sendFailedResponses(mRequestType);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put(CONTENT_TYPE, APPLICATION_JSON_CHARSET_UTF_8);
                return headers;
            }
        };

        if (mRequestType == RequestType.SIGN_UP || mRequestType == RequestType.PACKAGE_ENQUIRY ||
                (mRequestType == RequestType.SAVE_SHOPPING_CART)) {



            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        }
        Log.d(TAG, "Body Content type : " + jsonObjectRequest.getBodyContentType());
        Log.d(TAG, "Body : " + jsonObjectRequest.getBody());
        try {
            Log.d(TAG, "Headers : " + jsonObjectRequest.getHeaders().toString());
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
        Log.d(TAG, jsonObjectRequest.getUrl());
        RaynaController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    public void sendJsonArrayRequest(final Context context, int requestType, String URL, JSONObject jsonObject, final RequestType mRequestType) {
        Log.d(TAG, "value of payload before sending request " + jsonObject);

        String encodedUrl = URL;
        if (mRequestType != RequestType.TOURS_LIST)
            encodedUrl = encodeUrl(URL);

        // The single jsonObject is wrapped in a one-element JSONArray as the body, and a null
        // object sends no body; the reply must be a JSON array. No request type gets the longer
        // timeout here.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(requestType, encodedUrl, jsonObject == null ? null : new JSONArray().put(jsonObject),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("TAG", response.toString());
                        sendSuccessfulResponses(response.toString(), mRequestType);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.e("TAG", error.toString());
                sendFailedResponses(mRequestType);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put(CONTENT_TYPE, APPLICATION_JSON_CHARSET_UTF_8);
                return headers;
            }
        };
        Log.d(TAG, "Body Content type : " + jsonArrayRequest.getBodyContentType());
        Log.d(TAG, "Body : " + jsonArrayRequest.getBody());
        try {
            Log.d(TAG, "Headers : " + jsonArrayRequest.getHeaders().toString());
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
        Log.d(TAG, jsonArrayRequest.getUrl());
        RaynaController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Uses the URL-only JsonArrayRequest constructor, which Volley sends as a GET with no body;
     * failures are not logged before listeners are told.
     */
    public void sendJsonArrayRequest(final Context context, String URL, final RequestType mRequestType) {

        String encodedUrl = URL;
        if (mRequestType != RequestType.TOURS_LIST)
            encodedUrl = encodeUrl(URL);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(encodedUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("TAG", response.toString());
                        sendSuccessfulResponses(response.toString(), mRequestType);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                sendFailedResponses(mRequestType);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put(CONTENT_TYPE, APPLICATION_JSON_CHARSET_UTF_8);
                return headers;
            }
        };

        Log.d(TAG, jsonArrayRequest.getUrl());
        RaynaController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * params must already be a form-encoded string such as 'a=1&b=2'; it is sent as the body byte
     * for byte, not re-encoded. Every outcome is reported as RequestType.PAYMENT, and the URL
     * skips encodeUrl.
     */
    public void sendPaymentRequest(String url, final String params) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "response : " + response);
                        sendSuccessfulResponses(response, RequestType.PAYMENT);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "response : " + error.getLocalizedMessage());
                        sendFailedResponses(RequestType.PAYMENT);
                    }
                }
        ) {
            // Sends the already form-encoded payment parameters as the raw body
            @Override
            public byte[] getBody() throws AuthFailureError {
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                return params.getBytes();
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // This header overrides the JSON type used elsewhere, since the body here is form
                // data.
                headers.put(CONTENT_TYPE, "application/x-www-form-urlencoded");
                return headers;
            }
        };
        Log.d(TAG, stringRequest.getUrl());
        try {
            Log.d(TAG, stringRequest.getBody().toString());
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
        RaynaController.getInstance().addToRequestQueue(stringRequest);
    }

    // Re-encodes the URL so that characters such as spaces are escaped.
    private String encodeUrl(String urlString) {
        URL url = null;
        URI uri = null;
        try {
            url = new URL(urlString);
            uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


        // If parsing throws, the exception is only printed and uri stays null, so this line throws
        // NullPointerException back to the send method that called it.
        return uri.toString();
    }

    public String getShoppingCart() {
        // Fixed URL returned directly, not built from a base constant or through replaceTokens.
        return "http://xmlapi.tours-portal.example/api/Tour/GetTourAPIDetails";
    }

    /**
     * Tags each request so a listener on the shared callbacks can tell which call a response or
     * failure belongs to. The send methods also check it to choose the longer retry policy and to
     * let TOURS_LIST skip encodeUrl.
     */
    public enum RequestType {
        SIGN_UP, SIGN_IN, TOUR_CATEGORY, TOURS_LIST, LOAD_MORE_TOUR_LIST, CURRENCY, VISA_COUNTRY_LIST, VISA_LIST, TOUR_DETAIL, TOUR_MONTH_RATES, MY_BOOKING_DETAIL, USER_BOOKING_DETAIL, PAYMENT,
        FORGOT_PASSWORD, SAVE_SHOPPING_CART, SAVE_SHOPPING_CART_PACKAGE, MY_BOOKING_LIST, CANCEL_BOOKING, TOUR_CANCEL, CANCELLATION_POLICY,
        CANCELLATION_DETAIL, SEARCH, VISA_DETAIL_LIST, TOUR_SEARCH_DETAIL_LIST, TOUR_DETAIL_SEACH_LIST, OFFLINE_BOOKING_DETAIL, TOUR_CALCULATION,
        PACKAGE_LIST, PACKAGE_DETAIL,PACKAGE_HOTEL_TOUR_DETAILS,PACKAGE_HOTELXML_TOUR_DETAILS,PACKAGE_XMlHOTEL_ROOM_SEARCH,PACKAGE_XMlHOTEL_ROOM_CANCELLATIONPOLICY,
        PACKAGE_ITINERARY_PERDAY_DETAILS,PACKAGE_ENQUIRY,BANNER_IMAGE,PACKAGE_ALL,COUPON,GCM_REGISTRATION ,BANNER_COUPON,XML_HOTEL_LIST;

    }

}
