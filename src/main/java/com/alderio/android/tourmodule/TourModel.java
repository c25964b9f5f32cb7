/*
 * Holds, in one process-wide object, the state of the tour selection and booking flow that screens
 * read and write between steps: the tour list, the chosen tour or combo, its detail response,
 * traveller counts, transfer type and screen mode, discounts and markups, rpoint data, time
 * durations and cancellation policies. getInstance creates the object lazily. Most instance fields
 * are reached through plain getters and setters with no checks, so each value stays as the last
 * caller set it. A few static flags and type constants are shared outside the instance.
 */
package com.alderio.android.tourmodule;

import com.alderio.android.booking.setters.SetterVoucher;
import com.alderio.android.raynab2b.offer.setter.SetterOfferResponse;
import com.alderio.android.rpoint.setter.RpointReportSetter;
import com.alderio.android.rpoint.setter.RpointsSetter;
import com.alderio.android.tourmodule.setters.CityTourTime;
import com.alderio.android.tourmodule.setters.LstSubCategory;
import com.alderio.android.tourmodule.setters.SetterPrefferdCity;
import com.alderio.android.tourmodule.setters.SetterTourDetail;
import com.alderio.android.tourmodule.setters.SetterTourDetailv2;
import com.alderio.android.tourmodule.setters.tour.ComboList;
import com.alderio.android.tourmodule.setters.tour.TourCanlPoliy;
import com.alderio.android.tourmodule.setters.tour.TourDurationCancel;
import com.alderio.android.tourmodule.setters.tour.TourList;
import com.alderio.android.tourmodule.setters.tour.TourTimeDuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * This is a Tour model , which will be used throughout the module. Place where uses TourModuleModel. this
 * will be singleton access which will be useful while we read and access the data .
 * 
 *
 */
public class TourModel {

	/**
	 * The single shared instance. It stays null until the first getInstance call, and no shown
	 * code clears it, so the state lives until the process ends.
	 */
	private static TourModel tourModel;

	/**
	 * 1 for normal
	 */
	public static int TOUR = 1;

	/**
	 * 2 for combo
	 */
	public static int COMBO = 2;

	/**
	 * NORMAL, EDIT and WITHOUTTRANSFER are the values kept in currentMode, which starts at NORMAL.
	 * They reuse 1 and 2 from TOUR and COMBO, so a bare int can't tell a mode from a tour type.
	 */
	public static final int NORMAL = 1;

	public static final int EDIT = 2;

	public static final int WITHOUTTRANSFER = 3;
	
	/**
	 * Readers compare this with TOUR to choose which detail entry to show. An int field starts at
	 * 0, which matches neither TOUR nor COMBO, so a reader that tests only for TOUR treats an
	 * unset value as a combo.
	 */
	private int selectedTourType ;

	private List<TourList> allTourListResponse;
	
	private double currentComboDiscount;

	/**
	 * current selected tour object from view tour all
	 */
	private TourList currentTourNormal;

	/**
	 * Combo selection is kept in two shapes: this ComboList and currentComboNormalv2, which is a
	 * TourList. They are separate fields, and setting one leaves the other unchanged.
	 */
	private ComboList currentComboNormal;
	
	private String currentTourMainImage;

	private TourList currentComboNormalv2;

	/**
	 * this will be useful to hold selected tour category at time of tour details
	 */
	private LstSubCategory currentCategory;

	/**
	 * Readers index this response's getTours() list: entry 0 for a single tour, and entry
	 * currentComboPosition for a combo.
	 */
	private SetterTourDetail setterTourDetail;

	private SetterTourDetailv2 setterTourDetailv2;


	private CityTourTime cityTourTime;

	public CityTourTime getCityTourTime() {
		return cityTourTime;
	}

	public void setCityTourTime(CityTourTime cityTourTime) {
		this.cityTourTime = cityTourTime;
	}

	/**
	 * this will have current selected city
	 */
	private SetterPrefferdCity currentPrefferCity;

	/**
	 * Traveller counts are kept as Strings exactly as set, so callers must parse them and handle
	 * null before doing arithmetic.
	 */
	private String noOfAdult;

	private String noOfInfant;

	private int minimumAdult;

	private String noOfChild;

	private String currentCartId;

	private String currentCartTourName;

	private SetterVoucher setterVoucher;

	/**
	 * key :date - value:selectedItemPosition
	 */
	private HashMap<String, Integer> timeSlotSelectionHashMap;

	// ===============================rpoint==============================

	private double conciergeDiscount;

	private int currentDateFlag;

	/**
	 * Index into setterTourDetail's tour list for the chosen combo. It starts at 0 and nothing
	 * here checks it against the list size, so an out-of-range value fails only when the list is
	 * read.
	 */
	private int currentComboPosition;

	/**
	 * Starts at 0, as does agentMarkup, so both read as zero until set.
	 */
	private double conciergeMarkup = 0;

	/**
	 * current selected tour
	 */
	private int currentTour = 0;

	public int getCurrentTour() {
		return currentTour;
	}

	public void setCurrentTour(int currentTour) {
		this.currentTour = currentTour;
	}

	public String getCurrentCartId() {
		return currentCartId;
	}

	public void setCurrentCartId(String currentCartId) {
		this.currentCartId = currentCartId;
	}


	public String getNoOfChild() {
		return noOfChild;
	}

	public void setNoOfChild(String noOfChild) {
		this.noOfChild = noOfChild;
	}

	public String getNoOfAdult() {
		return noOfAdult;
	}

	public void setNoOfAdult(String noOfAdult) {
		this.noOfAdult = noOfAdult;
	}

	/**
	 * 1 for sharing`
	 */
	public static final int SHAIRING = 1;

	/**
	 * 2 for private
	 */
	public static final int PRIVATE = 2;

	/**
	 * Starts as SHAIRING (1). PRIVATE (2) is the only other value defined here, but the setter
	 * accepts any int.
	 */
	private int currentSelectedTransferType = SHAIRING;

	public int getCurrentSelectedTransferType() {
		return currentSelectedTransferType;
	}

	public void setCurrentSelectedTransferType(int currentSelectedTransferType) {
		this.currentSelectedTransferType = currentSelectedTransferType;
	}

	public int getCurrentMode() {
		return currentMode;
	}

	public void setCurrentMode(int currentMode) {
		this.currentMode = currentMode;
	}

	/**
	 * This field is declared after its accessors, but Java runs field initializers at
	 * construction, so getCurrentMode returns NORMAL before any setter call.
	 */
	private int currentMode = NORMAL;

	/**
	 * whole raynab2b model in array list
	 */
	private ArrayList<SetterOfferResponse> listMainSetterOfferResponse;

	public ArrayList<SetterOfferResponse> getListMainSetterOfferResponse() {
		return listMainSetterOfferResponse;
	}

	public void setListMainSetterOfferResponse(
			ArrayList<SetterOfferResponse> listMainSetterOfferResponse) {
		this.listMainSetterOfferResponse = listMainSetterOfferResponse;
	}

	public double getConciergeDiscount() {
		return conciergeDiscount;
	}

	public void setConciergeDiscount(double conciergeDiscount) {
		this.conciergeDiscount = conciergeDiscount;
	}

	public int getCurrentDateFlag() {
		return currentDateFlag;
	}

	public void setCurrentDateFlag(int currentDateFlag) {
		this.currentDateFlag = currentDateFlag;
	}

	public String getNoOfInfant() {
		return noOfInfant;
	}

	public void setNoOfInfant(String noOfInfant) {
		this.noOfInfant = noOfInfant;
	}

	private RpointsSetter rpointsSetter;

	private double agentMarkup = 0;

	public double getAgentMarkup() {
		return agentMarkup;
	}

	public void setAgentMarkup(double agentMarkup) {
		this.agentMarkup = agentMarkup;
	}

	public RpointsSetter getRpointsSetter() {
		return rpointsSetter;
	}

	public void setRpointsSetter(RpointsSetter rpointsSetter) {
		this.rpointsSetter = rpointsSetter;
	}

	/**
	 * for report
	 */
	private List<RpointReportSetter> reportSetterList;

	/**
	 * Starts as an empty list, unlike reportSetterList, which is null until set. The getter hands
	 * out this same list object, so a caller's edits change the model's list, and setListNew may
	 * replace it with null.
	 */
	private ArrayList<String> listNew = new ArrayList<String>();

	public List<RpointReportSetter> getReportSetterList() {
		return reportSetterList;
	}

	public void setReportSetterList(List<RpointReportSetter> reportSetterList) {
		this.reportSetterList = reportSetterList;
	}

	public ArrayList<String> getListNew() {
		return listNew;
	}

	public void setListNew(ArrayList<String> listNew) {
		this.listNew = listNew;
	}

	private String Rpoint;

	public String getRpoint() {
		return Rpoint;
	}

	public void setRpoint(String rpoint) {
		Rpoint = rpoint;
	}

	private String TransferId;

	private String TourTimeOptionId;

	private TourDurationCancel tourDurationCancel;

	public String getTransferId() {
		return TransferId;
	}

	public void setTransferId(String transferId) {
		TransferId = transferId;
	}

	public String getTourTimeOptionId() {
		return TourTimeOptionId;
	}

	public void setTourTimeOptionId(String tourTimeOptionId) {
		TourTimeOptionId = tourTimeOptionId;
	}

	public TourDurationCancel getTourDurationCancel() {
		return tourDurationCancel;
	}

	public void setTourDurationCancel(TourDurationCancel tourDurationCancel) {
		this.tourDurationCancel = tourDurationCancel;
	}

	/**
	 * Begins empty rather than null, as does tourCanlPoliys. Both setters swap in the caller's
	 * list reference, so later edits to that list show through here.
	 */
	private List<TourTimeDuration> tourTimeDurations = new ArrayList<TourTimeDuration>();

	public List<TourTimeDuration> getTourTimeDurations() {
		return tourTimeDurations;
	}

	public void setTourTimeDurations(List<TourTimeDuration> tourTimeDurations) {
		this.tourTimeDurations = tourTimeDurations;
	}

	private List<TourCanlPoliy> tourCanlPoliys = new ArrayList<TourCanlPoliy>();


	private String option_name_id;

	public String getOption_name_id() {
		return option_name_id;
	}

	public void setOption_name_id(String option_name_id) {
		this.option_name_id = option_name_id;
	}

	public List<TourCanlPoliy> getTourCanlPoliys() {
		return tourCanlPoliys;
	}

	public void setTourCanlPoliys(List<TourCanlPoliy> tourCanlPoliys) {
		this.tourCanlPoliys = tourCanlPoliys;
	}

	private String CityTourId;
	private String MinPrice;
	private String CancellationName;
	private boolean IsTourGuide;
	private String NoOfPax;

	public String getCityTourId() {
		return CityTourId;
	}

	public void setCityTourId(String cityTourId) {
		CityTourId = cityTourId;
	}

	public String getMinPrice() {
		return MinPrice;
	}

	public void setMinPrice(String minPrice) {
		MinPrice = minPrice;
	}

	public String getCancellationName() {
		return CancellationName;
	}

	public void setCancellationName(String cancellationName) {
		CancellationName = cancellationName;
	}

	public boolean isTourGuide() {
		return IsTourGuide;
	}

	public void setTourGuide(boolean tourGuide) {
		IsTourGuide = tourGuide;
	}

	public String getNoOfPax() {
		return NoOfPax;
	}

	public void setNoOfPax(String noOfPax) {
		NoOfPax = noOfPax;
	}

	/**
	 * Static flags shared by every caller. They are separate fields from the same-named statics in
	 * TourManager, so setting a flag in one class leaves the other's unchanged.
	 */
	public static boolean isSharing;

	public static boolean isPrivate;

	public static boolean isTicket;

	/**
	 * Starts at -1. TourManager.clearAllFilters reads its own currentTourType, not this one.
	 */
	public static int currentTourType = -1;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private TourModel() {
	};

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static TourModel getInstance() {
		if (tourModel == null) {
			tourModel = new TourModel();
		}
		return tourModel;
	}


	public double getCurrentComboDiscount() {
		return currentComboDiscount;
	}

	public void setCurrentComboDiscount(double currentComboDiscount) {
		this.currentComboDiscount = currentComboDiscount;
	}



	public LstSubCategory getCurrentCategory() {
		return currentCategory;
	}

	public void setCurrentCategory(LstSubCategory currentCategory) {
		this.currentCategory = currentCategory;
	}


	public SetterTourDetail getSetterTourDetail() {
		return setterTourDetail;
	}

	public void setSetterTourDetail(SetterTourDetail setterTourDetail) {
		this.setterTourDetail = setterTourDetail;
	}

	public int getCurrentComboPosition() {
		return currentComboPosition;
	}

	public void setCurrentComboPosition(int currentComboPosition) {
		this.currentComboPosition = currentComboPosition;
	}

	public SetterPrefferdCity getCurrentPrefferCity() {
		return currentPrefferCity;
	}

	public void setCurrentPrefferCity(SetterPrefferdCity currentPrefferCity) {
		this.currentPrefferCity = currentPrefferCity;
	}

	public String getCurrentCartTourName() {
		return currentCartTourName;
	}

	public void setCurrentCartTourName(String currentCartTourName) {
		this.currentCartTourName = currentCartTourName;
	}

	/**
	 * Returns the stored list reference, or null if it was never set.
	 */
	public List<TourList> getAllTourListResponse() {
		return allTourListResponse;
	}

	public void setAllTourListResponse(List<TourList> allTourListResponse) {
		this.allTourListResponse = allTourListResponse;
	}

	public TourList getCurrentTourNormal() {
		return currentTourNormal;
	}

	public void setCurrentTourNormal(TourList currentTourNormal) {
		this.currentTourNormal = currentTourNormal;
	}

	public ComboList getCurrentComboNormal() {
		return currentComboNormal;
	}

	public void setCurrentComboNormal(ComboList currentComboNormal) {
		this.currentComboNormal = currentComboNormal;
	}

	/**
	 * Returns null until a map is set, because the field has no initializer. The returned map is
	 * the stored one, so a caller's puts change the model.
	 */
	public HashMap<String, Integer> getTimeSlotSelectionHashMap() {
		return timeSlotSelectionHashMap;
	}

	public void setTimeSlotSelectionHashMap(
			HashMap<String, Integer> timeSlotSelectionHashMap) {
		this.timeSlotSelectionHashMap = timeSlotSelectionHashMap;
	}

	public String getCurrentTourMainImage() {
		return currentTourMainImage;
	}

	public void setCurrentTourMainImage(String currentTourMainImage) {
		this.currentTourMainImage = currentTourMainImage;
	}

	public TourList getCurrentComboNormalv2() {
		return currentComboNormalv2;
	}

	public void setCurrentComboNormalv2(TourList currentComboNormalv2) {
		this.currentComboNormalv2 = currentComboNormalv2;
	}

	public SetterTourDetailv2 getSetterTourDetailv2() {
		return setterTourDetailv2;
	}

	public void setSetterTourDetailv2(SetterTourDetailv2 setterTourDetailv2) {
		this.setterTourDetailv2 = setterTourDetailv2;
	}

	public int getSelectedTourType() {
		return selectedTourType;
	}

	public void setSelectedTourType(int selectedTourType) {
		this.selectedTourType = selectedTourType;
	}

	public double getConciergeMarkup() {
		return conciergeMarkup;
	}

	public void setConciergeMarkup(double conciergeMarkup) {
		this.conciergeMarkup = conciergeMarkup;
	}

}
