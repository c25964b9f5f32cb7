/*
 * Volley calls getBodyContentType and getBody when it sends the request, so the stored text goes
 * out as the POST body under the JSON content type, and the listener gets the reply as a String.
 */
package com.alderio.android.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

/**
 * A POST request whose body is the given JSON text and whose reply is read as a string.
 */
public class VolleyRequestPOST extends StringRequest {

    private final String requestBody;

    public VolleyRequestPOST(String url, String requestBody, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.requestBody = requestBody;
    }

    @Override
    public String getBodyContentType() {
        return NetworkManager.APPLICATION_JSON_CHARSET_UTF_8;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // A null body sends no content; UTF-8 is supported on every Java platform, so the
            // catch is not expected to run.
            return requestBody == null ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
