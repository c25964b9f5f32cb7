/*
 * Holds the tour tariff form's choices: true or false flags for the details, transfer kinds and
 * tariff kinds, plus the markup, the passenger range, the country and city names and the currency.
 * Code fills it through its setters, and it has no Gson names. The two currency fields take their
 * values once, from RaynaCurrencyManager.currentCurrency, when the object is built, and they have
 * no setters.
 */
package com.alderio.android.raynab2b.tariffsheet.setter;

import com.alderio.android.currency.RaynaCurrencyManager;

/**
 * The choices of the tour tariff sheet form. The currency is the one the app shows prices in when the form opens.
 */
public class SetterTourTariffOptions {

    /**
     * Every flag starts false; setAll stores only its own value and does not change the other
     * flags.
     */
    private boolean all;
    private boolean pickupTime;
    private boolean description;
    private boolean duration;
    private boolean inclusions;
    private boolean withoutTransfer;
    private boolean sharingTransfer;
    private boolean privateTransfer;
    private boolean superSaverTariff;
    private boolean discountDealTariff;
    private boolean tourtariff;
    /**
     * The markup and passenger bounds start at 0, and nothing here checks that fromPax is at most
     * toPax or that any of them is positive.
     */
    private int markup;
    private int fromPax;
    private int toPax;
    /**
     * The country and city names have setters but no getters in this class.
     */
    private String countryName;
    private String cityName;
    /**
     * Both fields take RaynaCurrencyManager.currentCurrency when the options are built, so a later
     * change to currentCurrency does not reach an existing object; build a new one to pick it up.
     */
    private String currencyCode = RaynaCurrencyManager.currentCurrency;
    /**
     * Starts equal to currencyCode, since both read the same value, and has no setter to make it
     * differ.
     */
    private String currencyShortName = RaynaCurrencyManager.currentCurrency;

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public boolean isPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(boolean pickupTime) {
        this.pickupTime = pickupTime;
    }

    public boolean isDescription() {
        return description;
    }

    public void setDescription(boolean description) {
        this.description = description;
    }

    public boolean isDuration() {
        return duration;
    }

    public void setDuration(boolean duration) {
        this.duration = duration;
    }

    public boolean isInclusions() {
        return inclusions;
    }

    public void setInclusions(boolean inclusions) {
        this.inclusions = inclusions;
    }

    public boolean isWithoutTransfer() {
        return withoutTransfer;
    }

    public void setWithoutTransfer(boolean withoutTransfer) {
        this.withoutTransfer = withoutTransfer;
    }

    public boolean isSharingTransfer() {
        return sharingTransfer;
    }

    public void setSharingTransfer(boolean sharingTransfer) {
        this.sharingTransfer = sharingTransfer;
    }

    public boolean isPrivateTransfer() {
        return privateTransfer;
    }

    public void setPrivateTransfer(boolean privateTransfer) {
        this.privateTransfer = privateTransfer;
    }

    public boolean isSuperSaverTariff() {
        return superSaverTariff;
    }

    public void setSuperSaverTariff(boolean superSaverTariff) {
        this.superSaverTariff = superSaverTariff;
    }

    public boolean isDiscountDealTariff() {
        return discountDealTariff;
    }

    public void setDiscountDealTariff(boolean discountDealTariff) {
        this.discountDealTariff = discountDealTariff;
    }

    public boolean isTourtariff() {
        return tourtariff;
    }

    public void setTourtariff(boolean tourtariff) {
        this.tourtariff = tourtariff;
    }

    public int getMarkup() {
        return markup;
    }

    public void setMarkup(int markup) {
        this.markup = markup;
    }

    public int getFromPax() {
        return fromPax;
    }

    public void setFromPax(int fromPax) {
        this.fromPax = fromPax;
    }

    public int getToPax() {
        return toPax;
    }

    public void setToPax(int toPax) {
        this.toPax = toPax;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyShortName() {
        return currencyShortName;
    }
}
