/*
 * Holds what the tour tariff form can offer, read by Gson: the countries, the cities with their
 * country, the tour types and the transfer types, each as a list.
 */
package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The gettariffserchitems reply: what the tour tariff sheet can be asked for.
 */
public class SetterTourSearchItemsResponse {

    /**
     * List here is java.util.List, because the single-type import shadows the package's own List
     * class.
     */
    @SerializedName("Countries")
    private List<Country> countries;
    @SerializedName("Cities")
    private List<City> cities;
    /**
     * TourType is the package's top-level class, not a nested one like the other three item types.
     */
    @SerializedName("TourTypes")
    private List<TourType> tourTypes;
    @SerializedName("TransferTypes")
    private List<TransferType> transferTypes;

    public List<Country> getCountries() {
        return countries;
    }

    public List<City> getCities() {
        return cities;
    }

    public List<TourType> getTourTypes() {
        return tourTypes;
    }

    public List<TransferType> getTransferTypes() {
        return transferTypes;
    }

    /** A country of the tour tariff sheet. */
    public static class Country {
        @SerializedName("CountryId")
        private String countryId;
        @SerializedName("CountryName")
        private String countryName;

        public String getCountryId() {
            return countryId;
        }

        public String getCountryName() {
            return countryName;
        }
    }

    /** A city of the tour tariff sheet, in its country. */
    public static class City {
        @SerializedName("CityId")
        private String cityId;
        @SerializedName("CityName")
        private String cityName;
        /**
         * An Integer here while Country.countryId is a String, so matching a city to its country
         * needs a conversion; it is null when the reply omits it.
         */
        @SerializedName("CountryId")
        private Integer countryId;

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public Integer getCountryId() {
            return countryId;
        }
    }

    /** A transfer type of the tour tariff sheet. */
    public static class TransferType {
        /**
         * An int, so a missing TransferId reads as 0.
         */
        @SerializedName("TransferId")
        private int transferId;
        @SerializedName("TransferType")
        private String transferType;

        public int getTransferId() {
            return transferId;
        }

        public String getTransferType() {
            return transferType;
        }
    }
}
