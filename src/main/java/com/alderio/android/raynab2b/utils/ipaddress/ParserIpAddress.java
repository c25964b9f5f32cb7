/*
 * Deserializes a JSON string into a SetterIpAddress with Gson, creating a new Gson on each call.
 */
package com.alderio.android.raynab2b.utils.ipaddress;

import com.google.gson.Gson;

public class ParserIpAddress
{
    public static SetterIpAddress getPublicIpAddress(String jsonResponse)
    {
        return new Gson().fromJson(jsonResponse, SetterIpAddress.class);
    }

}
