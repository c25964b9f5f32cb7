/*
 * Gson-mapped entry of the AppStyle list in the white-label configuration, carrying the action bar
 * and button style strings from the ActionBarStyle and ButtonStyle keys.
 */
package com.alderio.android.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;



public class AppStyle {


    /**
     * Both values are strings exactly as received; they stay null when the JSON omits the key, and
     * the getters return them unchanged.
     */
    @SerializedName("ActionBarStyle")
    @Expose
    private String actionBarStyle;
    @SerializedName("ButtonStyle")
    @Expose
    private String buttonStyle;

    /**
     *
     * @return
     * The actionBarStyle
     */
    public String getActionBarStyle() {
        return actionBarStyle;
    }

    /**
     *
     * @param actionBarStyle
     * The ActionBarStyle
     */
    public void setActionBarStyle(String actionBarStyle) {
        this.actionBarStyle = actionBarStyle;
    }

    /**
     *
     * @return
     * The buttonStyle
     */
    public String getButtonStyle() {
        return buttonStyle;
    }

    /**
     *
     * @param buttonStyle
     * The ButtonStyle
     */
    public void setButtonStyle(String buttonStyle) {
        this.buttonStyle = buttonStyle;
    }

}
