/*
 * Holds shared string constants for HTTP work: method names, the JSON content-type header and its
 * values, and service endpoint URLs; it has no behaviour of its own.
 */
package com.alderio.android.raynab2b.network;

public class NetworkManager {

    public static final String TAG = "NetworkManager";
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String APPLICATION_JSON = "application/json";
    /**
     * Concatenates to the exact header value that WebServicePOST writes as a literal.
     */
    public static final String APPLICATION_JSON_CHARSET_UTF_8 = APPLICATION_JSON+"; charset=utf-8";
    public static final String URL_IP_ADDRESS = "https://ifconfig.co/json";
    public static final String URL_COMMON_API = "https://webapi2018.b2b-api.example/api/Common/GetCommonAPIDetails";
    public static final String URL_TARIFF = "https://webapi2018.b2b-api.example/api/Tariff/GetTariffAPIDetails";
    public static final String URL_COUNTRY_LIST = "https://webapi2018.b2b-api.example/api/Common/GetAllCountry";
    /**
     * Ends at a query key with no value, so a caller must append the country id; URL_EXCHANGE_RATE
     * below works the same way with a currency id.
     */
    public static final String URL_CITY_LIST = "https://webapi2018.b2b-api.example/api/common/GetCityCountryWise?countryid=";
    public static final String URL_EXCHANGE_RATE = "https://webapi2018.b2b-api.example/api/Common/GetCurrency?CurrencyId=";
    public static final String URL_COMMON_API_NEW_DEMO =  "https://demoapi2018.b2b-demo.example/api/Common/GetCommonAPIDetails";

}
