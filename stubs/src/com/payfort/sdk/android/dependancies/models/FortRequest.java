// Plain stand-in for the PayFort card payment SDK (billing, not rebuilt): a payment request.
package com.payfort.sdk.android.dependancies.models;

import java.util.HashMap;
import java.util.Map;

public class FortRequest {
    private Map<String, Object> requestMap = new HashMap<>();

    public Map<String, Object> getRequestMap() {
        return requestMap;
    }

    public void setRequestMap(Map<String, Object> requestMap) {
        this.requestMap = requestMap;
    }

    /** The stand-in shows no response page either way. */
    public void setShowResponsePage(boolean showResponsePage) {
    }
}
