/*
 * Gson request body for saving user feedback. The three fields serialize under the JSON keys
 * apiname, token and payload, with the feedback object nested as its own JSON. There are setters
 * only, and a field left unset stays null, which Gson's default settings leave out of the JSON.
 */
package com.alderio.android.feedback.setters;

import com.alderio.android.ActivityFeedBackObject;
import com.google.gson.annotations.SerializedName;

/**
 * The saveuserfeedback request: apiname, token and the feedback form as payload.
 */
public class SetterFeedBackPayload {

    @SerializedName("apiname")
    private String apiname;
    @SerializedName("token")
    private String token;
    @SerializedName("payload")
    private ActivityFeedBackObject payload;

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayload(ActivityFeedBackObject payload) {
        this.payload = payload;
    }
}
