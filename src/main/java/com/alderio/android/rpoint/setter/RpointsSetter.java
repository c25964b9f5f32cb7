/*
 * Holds the four point totals that Gson reads from a JSON object, one field per key named in its
 * @SerializedName. Each value stays a String exactly as it was read. Any number parsing or
 * formatting is left to the code that reads the getters.
 */
package com.alderio.android.rpoint.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RpointsSetter {

    /**
     * Kept as text rather than a number, so a value that is not numeric is stored unchanged and
     * fails only when a caller parses it.
     */
    @SerializedName("AvailablePoints")
    @Expose
    private String availablePoints;
    @SerializedName("EarnedPoints")
    @Expose
    private String earnedPoints;
    @SerializedName("FuturePoints")
    @Expose
    private String futurePoints;
    @SerializedName("RedeemedPoints")
    @Expose
    private String redeemedPoints;

    /**
     * @return The availablePoints
     */
    public String getAvailablePoints() {
        return availablePoints;
    }

    /**
     * @param availablePoints The AvailablePoints
     */
    public void setAvailablePoints(String availablePoints) {
        this.availablePoints = availablePoints;
    }

    /**
     * @return The earnedPoints
     */
    public String getEarnedPoints() {
        return earnedPoints;
    }

    /**
     * @param earnedPoints The EarnedPoints
     */
    public void setEarnedPoints(String earnedPoints) {
        this.earnedPoints = earnedPoints;
    }

    /**
     * @return The futurePoints
     */
    public String getFuturePoints() {
        return futurePoints;
    }

    /**
     * @param futurePoints The FuturePoints
     */
    public void setFuturePoints(String futurePoints) {
        this.futurePoints = futurePoints;
    }

    /**
     * @return The redeemedPoints
     */
    public String getRedeemedPoints() {
        return redeemedPoints;
    }

    /**
     * @param redeemedPoints The RedeemedPoints
     */
    public void setRedeemedPoints(String redeemedPoints) {
        this.redeemedPoints = redeemedPoints;
    }

}
