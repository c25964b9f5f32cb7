/*
 * Collects the hotel, tour, transfer and cancellation-policy lists that one response may carry,
 * each list bound to its own JSON key. Several keys share an element type: HotelDetails and
 * LstPackageHotels both hold HotelDetail, TourList, TransferDetails and LstPackageTourDetail all
 * hold XmlHotelTourDetail, and LstPackageTour and LstTour both hold lstPackageTour. Which of these
 * lists is filled depends only on which keys the JSON carries, and the rest stay null. Getters
 * return the stored lists themselves, so changes made to a returned list show up in this object.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The GetPackageHotelXmlDetails answer: a package's hotels, tours, transfers and their cancellation bands.
 */
public class PackageTourObject {

    @SerializedName("HotelDetails")
    @Expose
    private List<HotelDetail> hotelDetails;

    /**
     * Same key and element type as the single list in PackageHotelXmlTourObject, so the same tour
     * array can be read by either class.
     */
    @SerializedName("TourList")
    @Expose
    private List<XmlHotelTourDetail> tourDetails;

    /**
     * Transfers reuse the tour element type, so a transfer entry has the same fields as a tour
     * entry.
     */
    @SerializedName("TransferDetails")
    @Expose
    private List<XmlHotelTourDetail> transferDetails;

    @SerializedName("LstPackageHotels")
    @Expose
    private List<HotelDetail> lstPackageHotels;

    @SerializedName("LstPackageHotelDetail")
    @Expose
    private List<lstPackageHotelDetail> lstPackageHotelDetail;

    @SerializedName("LstPackageTour")
    @Expose
    private List<lstPackageTour> lstPackageTour;

    /**
     * A separate key from LstPackageTour with the same element type; both may be filled or either
     * may be null, so code must pick the list its response uses.
     */
    @SerializedName("LstTour")
    @Expose
    private List<lstPackageTour> lstTour;

    @SerializedName("LstPackageTourDetail")
    @Expose
    private List<XmlHotelTourDetail> lstPackageTourDetail;

    /**
     * Hotel and tour cancellation bands come under two different keys, each with its own element
     * type.
     */
    @SerializedName("LstPackageHotelCancelpolicy")
    @Expose
    private List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicy;

    @SerializedName("LstPackageTourCancelpolicy")
    @Expose
    private List<LstPackageTourCancelpolicy> lstPackageTourCancelpolicy;

    public List<HotelDetail> getHotelDetails() {
        return hotelDetails;
    }

    public void setHotelDetails(List<HotelDetail> hotelDetails) {
        this.hotelDetails = hotelDetails;
    }

    public List<XmlHotelTourDetail> getTourDetails() {
        return tourDetails;
    }

    public void setTourDetails(List<XmlHotelTourDetail> tourDetails) {
        this.tourDetails = tourDetails;
    }

    public List<XmlHotelTourDetail> getTransferDetails() {
        return transferDetails;
    }

    public void setTransferDetails(List<XmlHotelTourDetail> transferDetails) {
        this.transferDetails = transferDetails;
    }

    public List<HotelDetail> getLstPackageHotels() {
        return lstPackageHotels;
    }

    public void setLstPackageHotels(List<HotelDetail> lstPackageHotels) {
        this.lstPackageHotels = lstPackageHotels;
    }

    public List<lstPackageHotelDetail> getLstPackageHotelDetail() {
        return lstPackageHotelDetail;
    }

    public void setLstPackageHotelDetail(List<lstPackageHotelDetail> lstPackageHotelDetail) {
        this.lstPackageHotelDetail = lstPackageHotelDetail;
    }

    public List<lstPackageTour> getLstPackageTour() {
        return lstPackageTour;
    }

    public void setLstPackageTour(List<lstPackageTour> lstPackageTour) {
        this.lstPackageTour = lstPackageTour;
    }

    public List<lstPackageTour> getLstTour() {
        return lstTour;
    }

    public void setLstTour(List<lstPackageTour> lstTour) {
        this.lstTour = lstTour;
    }

    public List<XmlHotelTourDetail> getLstPackageTourDetail() {
        return lstPackageTourDetail;
    }

    public void setLstPackageTourDetail(List<XmlHotelTourDetail> lstPackageTourDetail) {
        this.lstPackageTourDetail = lstPackageTourDetail;
    }

    public List<LstPackageHotelCancelpolicy> getLstPackageHotelCancelpolicy() {
        return lstPackageHotelCancelpolicy;
    }

    public void setLstPackageHotelCancelpolicy(List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicy) {
        this.lstPackageHotelCancelpolicy = lstPackageHotelCancelpolicy;
    }

    public List<LstPackageTourCancelpolicy> getLstPackageTourCancelpolicy() {
        return lstPackageTourCancelpolicy;
    }

    public void setLstPackageTourCancelpolicy(List<LstPackageTourCancelpolicy> lstPackageTourCancelpolicy) {
        this.lstPackageTourCancelpolicy = lstPackageTourCancelpolicy;
    }
}
