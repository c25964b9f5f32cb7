/*
 * Keeps the hotel list's filter state in one shared instance: star checkboxes, an offer flag, full
 * and selected price limits, range-bar thumb positions, rating strings, selected supplier names
 * and selected star values. The constructor is private, so callers go through getInstance and
 * every screen reads and writes the same fields. resetFilterSettings puts the selection back to
 * its unfiltered state by copying minLimit and maxLimit into the current limits, so the full
 * limits should be set before it is called. Lists are returned and stored by reference, not
 * copied, so a caller's changes to a returned list change the filter directly.
 */
package com.alderio.android.hotel.setters;

import java.util.ArrayList;
import java.util.List;

public class SetterFilterSettings {

    /**
     * Full price bounds default to 0.0, so a reset before any setMinLimit or setMaxLimit call
     * makes the selected range 0.0 to 0.0.
     */
    private Double minLimit=0.0;
    private Double maxLimit=0.0;
    /**
     * The selected range has no initializer and stays null until resetFilterSettings or a setter
     * runs, so unboxing it earlier throws.
     */
    private Double currentMinLimit;
    private Double currentMaxLimit;

    private boolean cb_oneStar, cb_twoStar, cb_threeStar, cb_fourStar, cb_fiveStar, cb_offer;
    /**
     * Thumb indexes on a range bar of rangeBarTickCount ticks; a reset moves them to 0 and 49, the
     * first and last index of 50 ticks.
     */
    private int startIndicePosition, endIndicePosition;
    private String ratingstart_start, ratingstart_end;

    private List<String> selectedHotelBySupplierSelected=new ArrayList<>();
    /**
     * Built when the class loads, so getInstance never returns null and never creates a second
     * instance.
     */
    private static SetterFilterSettings settings = new SetterFilterSettings();
    private LstHotelDetail hotelDetail;
    private ArrayList<SetterRating> ratingList=new ArrayList<>();

    private ArrayList<Integer>selectedHotelByStarsList=new ArrayList<>();

    public ArrayList<Integer> getSelectedHotelByStarsList() {
        return selectedHotelByStarsList;
    }

    public void setSelectedHotelByStarsList(ArrayList<Integer> selectedHotelByStarsList) {
        this.selectedHotelByStarsList = selectedHotelByStarsList;
    }

    /**
     * There is no setter, so the tick count stays 50 and the end thumb always resets to index 49.
     */
    private int rangeBarTickCount=50;

    private SetterFilterSettings() {
    }

    public static SetterFilterSettings getInstance() {
        return settings;
    }

    public int getRangeBarTickCount() {
        return rangeBarTickCount;
    }

    /**
     * Clears all six checkbox flags, moves the thumbs to both ends and copies the full bounds into
     * the current ones. The two selection lists are replaced with new empty lists rather than
     * cleared, so a list a caller fetched earlier keeps its old entries. ratingList, the two
     * rating strings and hotelDetail are left as they are.
     */
    public void resetFilterSettings(){
        setCb_oneStar(false);
        setCb_twoStar(false);
        setCb_threeStar(false);
        setCb_fourStar(false);
        setCb_fiveStar(false);
        setCb_offer(false);
        setStartIndicePosition(0);
        setEndIndicePosition(rangeBarTickCount-1);
        currentMinLimit=minLimit;
        currentMaxLimit=maxLimit;
        selectedHotelBySupplierSelected = new ArrayList<>();
        selectedHotelByStarsList = new ArrayList<>();
    }

    public boolean isCb_offer() {
        return cb_offer;
    }

    public void setCb_offer(boolean cb_offer) {
        this.cb_offer = cb_offer;
    }

    public Double getMinLimit() {
        return minLimit;
    }

    public void setMinLimit(Double minLimit) {
        this.minLimit = minLimit;
    }

    public Double getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(Double maxLimit) {
        this.maxLimit = maxLimit;
    }

    public Double getCurrentMinLimit() {
        return currentMinLimit;
    }

    public void setCurrentMinLimit(Double currentMinLimit) {
        this.currentMinLimit = currentMinLimit;
    }

    public Double getCurrentMaxLimit() {
        return currentMaxLimit;
    }

    public void setCurrentMaxLimit(Double currentMaxLimit) {
        this.currentMaxLimit = currentMaxLimit;
    }

    public LstHotelDetail getHotelDetail() {
        return hotelDetail;
    }

    public void setHotelDetail(LstHotelDetail hotelDetail) {
        this.hotelDetail = hotelDetail;
    }

    public boolean isCb_oneStar() {
        return cb_oneStar;
    }

    public void setCb_oneStar(boolean cb_oneStar) {
        this.cb_oneStar = cb_oneStar;
    }

    public boolean isCb_twoStar() {
        return cb_twoStar;
    }

    public void setCb_twoStar(boolean cb_twoStar) {
        this.cb_twoStar = cb_twoStar;
    }

    public boolean isCb_threeStar() {
        return cb_threeStar;
    }

    public void setCb_threeStar(boolean cb_threeStar) {
        this.cb_threeStar = cb_threeStar;
    }

    public boolean isCb_fourStar() {
        return cb_fourStar;
    }

    public void setCb_fourStar(boolean cb_fourStar) {
        this.cb_fourStar = cb_fourStar;
    }

    public boolean isCb_fiveStar() {
        return cb_fiveStar;
    }

    public void setCb_fiveStar(boolean cb_fiveStar) {
        this.cb_fiveStar = cb_fiveStar;
    }

    public int getStartIndicePosition() {
        return startIndicePosition;
    }

    public void setStartIndicePosition(int startIndicePosition) {
        this.startIndicePosition = startIndicePosition;
    }

    public int getEndIndicePosition() {
        return endIndicePosition;
    }

    public void setEndIndicePosition(int endIndicePosition) {
        this.endIndicePosition = endIndicePosition;
    }

    /**
     * Returns the live list, so adding or removing names here changes the supplier filter without
     * a setter call.
     */
    public List<String> getSelectedHotelBySupplierSelected() {
        return selectedHotelBySupplierSelected;
    }

    public void setSelectedHotelBySupplierSelected(List<String> selectedHotelBySupplierSelected) {
        this.selectedHotelBySupplierSelected = selectedHotelBySupplierSelected;
    }

    public String getRatingstart_start() {
        return ratingstart_start;
    }

    public void setRatingstart_start(String ratingstart_start) {
        this.ratingstart_start = ratingstart_start;
    }

    public String getRatingstart_end() {
        return ratingstart_end;
    }

    public void setRatingstart_end(String ratingstart_end) {
        this.ratingstart_end = ratingstart_end;
    }

    public ArrayList<SetterRating> getRatingList() {
        return ratingList;
    }

    /**
     * The list is stored as given; passing null makes clearRatingList, addRatingList and
     * addAllRatingList throw NullPointerException.
     */
    public void setRatingList(ArrayList<SetterRating> ratingList) {
        this.ratingList = ratingList;
    }

    /**
     * Empties the list in place, so a reference obtained from getRatingList sees it emptied too,
     * unlike the list replacement in resetFilterSettings.
     */
    public void clearRatingList(){
        ratingList.clear();
    }
    public void addRatingList(SetterRating rating){
        ratingList.add(rating);
    }

    /**
     * Appends instead of replacing, so calling it twice with the same list without clearRatingList
     * in between leaves every entry in twice.
     */
    public void addAllRatingList(ArrayList<SetterRating> ratingList) {
        this.ratingList.addAll(ratingList);
    }
}
