/*
 * Holds the hotel tariff form's choices as plain fields with getters and setters and no Gson
 * names, so code fills it rather than parsing it from a reply.
 */
package com.alderio.android.raynab2b.tariffsheet.setter;

/**
 * The choices of the hotel tariff sheet form: hotel, region, dates, markup and the parts asked for ("1" when
 * asked, "0" when not).
 */
public class SetterHotelTariffOptions {

    /**
     * The hotel id, the region and both dates start null and stay null until their setters run.
     */
    private String raynaId;
    private String region;
    private String fromDate;
    private String toDate;
    /**
     * Starts at 0 until setExtramarkup runs.
     */
    private int extramarkup;
    /**
     * Each part flag starts as the string "0", so only the parts whose setters store "1" are asked
     * for; the values are strings, not booleans, and nothing here limits them to "0" or "1".
     */
    private String rateonly = "0";
    private String occupancy = "0";
    private String hoteldesc = "0";
    private String cancelpolicy = "0";
    private String offers = "0";
    private String stopsales = "0";

    public String getRaynaId() {
        return raynaId;
    }

    /**
     * Takes the id as a String; SetterHotelListResponse.getRaynaId gives an int, which has to be
     * turned into text first.
     */
    public void setRaynaId(String raynaId) {
        this.raynaId = raynaId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public int getExtramarkup() {
        return extramarkup;
    }

    public void setExtramarkup(int extramarkup) {
        this.extramarkup = extramarkup;
    }

    public String getRateonly() {
        return rateonly;
    }

    public void setRateonly(String rateonly) {
        this.rateonly = rateonly;
    }

    public String getOccupancy() {
        return occupancy;
    }

    public void setOccupancy(String occupancy) {
        this.occupancy = occupancy;
    }

    public String getHoteldesc() {
        return hoteldesc;
    }

    public void setHoteldesc(String hoteldesc) {
        this.hoteldesc = hoteldesc;
    }

    public String getCancelpolicy() {
        return cancelpolicy;
    }

    public void setCancelpolicy(String cancelpolicy) {
        this.cancelpolicy = cancelpolicy;
    }

    public String getOffers() {
        return offers;
    }

    public void setOffers(String offers) {
        this.offers = offers;
    }

    public String getStopsales() {
        return stopsales;
    }

    public void setStopsales(String stopsales) {
        this.stopsales = stopsales;
    }
}
