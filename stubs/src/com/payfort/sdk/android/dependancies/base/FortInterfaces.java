// Plain stand-in for the PayFort card payment SDK (billing, not rebuilt): the payment result callback.
package com.payfort.sdk.android.dependancies.base;

import java.util.Map;

public class FortInterfaces {
    public interface OnTnxProcessed {
        void onCancel(Map<String, String> requestParamsMap, Map<String, String> responseMap);

        void onSuccess(Map<String, String> requestParamsMap, Map<String, String> fortResponseMap);

        void onFailure(Map<String, String> requestParamsMap, Map<String, String> fortResponseMap);
    }
}
