/*
 * Process-wide holder for the package being configured. getInstance creates one HolidayTourModel
 * on first use, and every later call returns that same object, so screens share choices by reading
 * and writing it rather than passing them along. Each list field starts as an empty ArrayList, the
 * int positions start at 0, and the single selections and strings start null until set. Setters
 * store the given reference, so a caller that later changes its list also changes what this model
 * holds. Nothing here clears the state, so it lasts as long as the process.
 */
package com.alderio.android.holiday.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What the traveller has chosen while configuring a package: hotel, room, tours, tour options and their cancellation bands.
 */
public class HolidayTourModel {

    /**
     * Created on the first getInstance call and never reset here, so choices from an earlier
     * package stay until a setter overwrites them.
     */
    private static HolidayTourModel mInstance;

    /**
     * Starts empty rather than null, so getCheckedTourList can be iterated before any setter runs;
     * passing null to the setter removes that guarantee.
     */
    private List<XmlHotelTourDetail> checkedTourList = new ArrayList<>();

    private List<XmlHotelTourDetail> itinerayperdayList = new ArrayList<>();

    /**
     * currentTour, currentSelectedHotelPostion and currentRoomCancellationPostion are plain ints
     * with no bounds check. They default to 0, which reads as the first entry of whatever list
     * they index.
     */
    private int currentTour;

    private int currentSelectedHotelPostion;

    private int currentRoomCancellationPostion;

    private List<HotelDetail> selectedHotelList = new ArrayList<>();

    /**
     * Null until setSelectedhotelDetail is called, so readers must handle that case.
     */
    private HotelDetail selectedhotelDetail;

    private List<PkgHotelAllocationList> selectedHotelallocatioList = new ArrayList<>();

    private PkgRoomDetailList selectedRoom;

    private String packageRoomNo;

    private List<PkgRoomDetailList> roomRateDetails = new ArrayList<>();

    private List<PackageHotelRoomCancellst> mHotelCancelpolicies = new ArrayList<>();

    private String touroptionsuppierName;

    /**
     * currentOptionDetailList, xmlHotelOptionDetailSelected and optionDetailListForCart are
     * independent fields; nothing here keeps the selected option in either list or in step with
     * them.
     */
    private List<XmlHotelOptionDetail> currentOptionDetailList = new ArrayList<>();

    private XmlHotelOptionDetail xmlHotelOptionDetailSelected;

    private List<XmlHotelOptionDetail> optionDetailListForCart = new ArrayList<>();

    private String packageSelctedRoomType_MealId;

    /**
     * Every call after the first returns the instance made on the first call.
     */
    public static HolidayTourModel getInstance() {
        if (mInstance == null) {
            mInstance = new HolidayTourModel();
        }
        return mInstance;
    }

    public List<XmlHotelTourDetail> getCheckedTourList() {
        return checkedTourList;
    }

    /**
     * Replaces the list reference outright; the old list isn't cleared, so anyone still holding it
     * keeps seeing its old contents.
     */
    public void setCheckedTourList(List<XmlHotelTourDetail> checkedTourList) {
        this.checkedTourList = checkedTourList;
    }

    public List<XmlHotelTourDetail> getItinerayperdayList() {
        return itinerayperdayList;
    }

    public void setItinerayperdayList(List<XmlHotelTourDetail> itinerayperdayList) {
        this.itinerayperdayList = itinerayperdayList;
    }

    public int getCurrentTour() {
        return currentTour;
    }

    public void setCurrentTour(int currentTour) {
        this.currentTour = currentTour;
    }

    public int getCurrentSelectedHotelPostion() {
        return currentSelectedHotelPostion;
    }

    public void setCurrentSelectedHotelPostion(int currentSelectedHotelPostion) {
        this.currentSelectedHotelPostion = currentSelectedHotelPostion;
    }

    public int getCurrentRoomCancellationPostion() {
        return currentRoomCancellationPostion;
    }

    public void setCurrentRoomCancellationPostion(int currentRoomCancellationPostion) {
        this.currentRoomCancellationPostion = currentRoomCancellationPostion;
    }

    public List<HotelDetail> getSelectedHotelList() {
        return selectedHotelList;
    }

    public void setSelectedHotelList(List<HotelDetail> selectedHotelList) {
        this.selectedHotelList = selectedHotelList;
    }

    public HotelDetail getSelectedhotelDetail() {
        return selectedhotelDetail;
    }

    public void setSelectedhotelDetail(HotelDetail selectedhotelDetail) {
        this.selectedhotelDetail = selectedhotelDetail;
    }

    public List<PkgHotelAllocationList> getSelectedHotelallocatioList() {
        return selectedHotelallocatioList;
    }

    public void setSelectedHotelallocatioList(List<PkgHotelAllocationList> selectedHotelallocatioList) {
        this.selectedHotelallocatioList = selectedHotelallocatioList;
    }

    public PkgRoomDetailList getSelectedRoom() {
        return selectedRoom;
    }

    public void setSelectedRoom(PkgRoomDetailList selectedRoom) {
        this.selectedRoom = selectedRoom;
    }

    public String getPackageRoomNo() {
        return packageRoomNo;
    }

    public void setPackageRoomNo(String packageRoomNo) {
        this.packageRoomNo = packageRoomNo;
    }

    public List<PkgRoomDetailList> getRoomRateDetails() {
        return roomRateDetails;
    }

    public void setRoomRateDetails(List<PkgRoomDetailList> roomRateDetails) {
        this.roomRateDetails = roomRateDetails;
    }

    public List<PackageHotelRoomCancellst> getmHotelCancelpolicies() {
        return mHotelCancelpolicies;
    }

    public void setmHotelCancelpolicies(List<PackageHotelRoomCancellst> mHotelCancelpolicies) {
        this.mHotelCancelpolicies = mHotelCancelpolicies;
    }

    public String getTouroptionsuppierName() {
        return touroptionsuppierName;
    }

    public void setTouroptionsuppierName(String touroptionsuppierName) {
        this.touroptionsuppierName = touroptionsuppierName;
    }

    public List<XmlHotelOptionDetail> getCurrentOptionDetailList() {
        return currentOptionDetailList;
    }

    public void setCurrentOptionDetailList(List<XmlHotelOptionDetail> currentOptionDetailList) {
        this.currentOptionDetailList = currentOptionDetailList;
    }

    public XmlHotelOptionDetail getXmlHotelOptionDetailSelected() {
        return xmlHotelOptionDetailSelected;
    }

    public void setXmlHotelOptionDetailSelected(XmlHotelOptionDetail xmlHotelOptionDetailSelected) {
        this.xmlHotelOptionDetailSelected = xmlHotelOptionDetailSelected;
    }

    public List<XmlHotelOptionDetail> getOptionDetailListForCart() {
        return optionDetailListForCart;
    }

    public void setOptionDetailListForCart(List<XmlHotelOptionDetail> optionDetailListForCart) {
        this.optionDetailListForCart = optionDetailListForCart;
    }

    public String getPackageSelctedRoomType_MealId() {
        return packageSelctedRoomType_MealId;
    }

    public void setPackageSelctedRoomType_MealId(String packageSelctedRoomType_MealId) {
        this.packageSelctedRoomType_MealId = packageSelctedRoomType_MealId;
    }

    /**
     * Calls List.remove(int), so position is an index, not an element. For [A, B, C] and position
     * 1 the list becomes [A, C], and later entries shift down by one. A position below 0, or at or
     * past the size, throws IndexOutOfBoundsException.
     */
    public void RemoveElementOptionDetailListForCart(int position) {
        optionDetailListForCart.remove(position);
    }
}
