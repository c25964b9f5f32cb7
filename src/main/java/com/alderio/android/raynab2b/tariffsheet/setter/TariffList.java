/*
 * Holds the lists of a hotel tariff reply as Gson reads them, with getters only. Every key,
 * including HotelInfo and HotelSetting, is read as a list. Any key missing from the reply leaves
 * its list null, so readers need to check for null before use.
 */
package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The lists of a hotel tariff sheet, keyed as the server sends them.
 */
public class TariffList {

    @SerializedName("HotelInfo")
    private List<HotelInfo> hotelInfo;
    @SerializedName("HotelRateSlabs")
    private List<HotelRateSlab> hotelRateSlabs;
    @SerializedName("HotelBoardBasis")
    private List<HotelBoardBasis> hotelBoardBasis;
    @SerializedName("HotelSetting")
    private List<HotelSetting> hotelSetting;
    /**
     * The meal rate slabs reuse HotelRateSlab, since both lists carry the same SlabPeriod field.
     */
    @SerializedName("HotelMealRateSlabs")
    private List<HotelRateSlab> hotelMealRateSlabs;
    @SerializedName("HotelMealType")
    private List<HotelMealType> hotelMealType;
    /**
     * The field is named cancellationSlabe and its getter getCancellationSlabe, while the JSON key
     * stays CancellationSlab.
     */
    @SerializedName("CancellationSlab")
    private List<CancellationSlab> cancellationSlabe;
    @SerializedName("HotelRate_Week")
    private List<HotelRateWeek> hotelRateWeek;
    @SerializedName("HotelRate_Weekend")
    private List<HotelRateWeekend> hotelRateWeekend;
    @SerializedName("HotelMealRate_Week")
    private List<HotelMealRateWeek> hotelMealRateWeek;
    @SerializedName("HotelMealRate_Weekend")
    private List<HotelMealRateWeekend> hotelMealRateWeekend;
    @SerializedName("CancellationRate")
    private List<CancellationRate> cancellationRate;
    @SerializedName("HotelStopSales")
    private List<HotelStopSale> hotelStopSales;
    /**
     * The common policies and essential info carry HTML text, and the offers and stop sales carry
     * their dates as strings.
     */
    @SerializedName("HotelCommonPolicy")
    private List<HotelCommonPolicy> hotelCommonPolicy;
    @SerializedName("HotelDiscountPolicy")
    private List<HotelDiscountPolicy> hotelDiscountPolicy;
    @SerializedName("HotelEssentialInfo")
    private List<HotelEssentialInfo> hotelEssentialInfo;
    @SerializedName("RoomCapacity")
    private List<RoomCapacity> roomCapacity;

    public List<HotelInfo> getHotelInfo() {
        return hotelInfo;
    }

    public List<HotelRateSlab> getHotelRateSlabs() {
        return hotelRateSlabs;
    }

    public List<HotelBoardBasis> getHotelBoardBasis() {
        return hotelBoardBasis;
    }

    public List<HotelSetting> getHotelSetting() {
        return hotelSetting;
    }

    public List<HotelRateSlab> getHotelMealRateSlabs() {
        return hotelMealRateSlabs;
    }

    public List<HotelMealType> getHotelMealType() {
        return hotelMealType;
    }

    public List<CancellationSlab> getCancellationSlabe() {
        return cancellationSlabe;
    }

    public List<HotelRateWeek> getHotelRateWeek() {
        return hotelRateWeek;
    }

    public List<HotelRateWeekend> getHotelRateWeekend() {
        return hotelRateWeekend;
    }

    public List<HotelMealRateWeek> getHotelMealRateWeek() {
        return hotelMealRateWeek;
    }

    public List<HotelMealRateWeekend> getHotelMealRateWeekend() {
        return hotelMealRateWeekend;
    }

    public List<CancellationRate> getCancellationRate() {
        return cancellationRate;
    }

    public List<HotelStopSale> getHotelStopSales() {
        return hotelStopSales;
    }

    public List<HotelCommonPolicy> getHotelCommonPolicy() {
        return hotelCommonPolicy;
    }

    public List<HotelDiscountPolicy> getHotelDiscountPolicy() {
        return hotelDiscountPolicy;
    }

    public List<HotelEssentialInfo> getHotelEssentialInfo() {
        return hotelEssentialInfo;
    }

    public List<RoomCapacity> getRoomCapacity() {
        return roomCapacity;
    }
}
