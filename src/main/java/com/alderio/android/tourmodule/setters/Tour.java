/*
 * Holds one tour's data for the tour module in two parts. One part is filled by Gson from the JSON
 * keys named in each @SerializedName. The other part has no annotations and holds state the app
 * sets at runtime: the chosen rate option, travel date, costs, a coupon flag and maps of strings
 * and views. Every method is a plain getter or setter except setMinPrice, which turns null into
 * 0.0; no price, total or date is computed here, so callers must set derived values themselves.
 * Getters return the stored references rather than copies, so lists and maps handed out are live,
 * and edits through them change this object.
 */
package com.alderio.android.tourmodule.setters;

import android.view.View;

import com.alderio.android.shoppingcart.setters.CartIndexItem;
import com.alderio.android.shoppingcart.setters.CouponList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Gson builds instances through the implicit no-argument constructor, so the field initializers
 * below run before JSON values are assigned. A key absent from the response therefore keeps its
 * initial value: an empty list, 0.0 or null.
 */
public class Tour {


    /**
     * Returns the same map object this Tour holds, so views added to a returned list stay attached
     * to this tour until the map or the list is replaced.
     */
    public HashMap<String, List<View>> getStringViewListHashMap() {
        return stringViewListHashMap;
    }

    public void setStringViewListHashMap(HashMap<String, List<View>> stringViewListHashMap) {
        this.stringViewListHashMap = stringViewListHashMap;
    }

    public HashMap<String, List<String>> getStringListHashMap() {
        return stringListHashMap;
    }

    public void setStringListHashMap(HashMap<String, List<String>> stringListHashMap) {
        this.stringListHashMap = stringListHashMap;
    }

    public List<CartIndexItem> getCartIndexItemList() {
        return cartIndexItemList;
    }

    public void setCartIndexItemList(List<CartIndexItem> cartIndexItemList) {
        this.cartIndexItemList = cartIndexItemList;
    }

    /**
     * Starts as an empty list, so getCartIndexItemList returns null only after
     * setCartIndexItemList(null). The setter swaps the whole reference and leaves any earlier list
     * held elsewhere unchanged.
     */
    private List<CartIndexItem> cartIndexItemList = new ArrayList<>();

    private HashMap<String, List<String>> stringListHashMap = new HashMap<>();

    private HashMap<String, List<View>> stringViewListHashMap = new HashMap<>();


    public String getDiscountEditText() {
        return discountEditText;
    }

    public void setDiscountEditText(String discountEditText) {
        this.discountEditText = discountEditText;
    }

    /**
     * Kept as raw text; nothing in this class parses it into a number or links it to
     * discountedPrice.
     */
    private String discountEditText;

    public String getTransferPax() {
        return transferPax;
    }

    public void setTransferPax(String transferPax) {
        this.transferPax = transferPax;
    }

    private String transferPax;

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    private String TimeZone;


    public boolean isCounCodeApply() {
        return isCounCodeApply;
    }

    public void setCounCodeApply(boolean counCodeApply) {
        isCounCodeApply = counCodeApply;
    }

    /**
     * Primitive, so it reads false until setCounCodeApply(true) is called.
     */
    private boolean isCounCodeApply;


    public Double getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(Double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    /**
     * Boxed and initialised to 0.0, so it reads 0.0 until set. After setDiscountedPrice(null),
     * however, a caller that unboxes getDiscountedPrice() throws NullPointerException.
     */
    private Double discountedPrice = 0.0;


    public double getBaseCostForTour() {
        return baseCostForTour;
    }

    public void setBaseCostForTour(double baseCostForTour) {
        this.baseCostForTour = baseCostForTour;
    }

    private double baseCostForTour;

    public Double getMinPrice() {
        return minPrice;
    }

    /**
     * Null becomes 0.0: setMinPrice(null) then getMinPrice() gives 0.0, while setMinPrice(12.5)
     * gives 12.5. The field has no initializer, so getMinPrice() still returns null before this
     * setter is first called, and Gson, which assigns fields directly, never passes through this
     * guard.
     */
    public void setMinPrice(Double minPrice) {

        this.minPrice = minPrice == null ? 0.0 : minPrice;
    }

    private Double minPrice;

    public String getTourStartTime() {
        return TourStartTime;
    }

    public void setTourStartTime(String tourStartTime) {
        TourStartTime = tourStartTime;
    }

    /**
     * Separate from startTime, which is read from the key StartTime. Each field is filled from its
     * own key, and neither is copied into the other here.
     */
    @SerializedName("TourStartTime")
    @Expose
    private String TourStartTime;


    public String getInfantAge() {
        return infantAge;
    }

    public void setInfantAge(String infantAge) {
        this.infantAge = infantAge;
    }

    @SerializedName("InfantAge")
    @Expose
    private String infantAge;

    public String getChildAge() {
        return childAge;
    }

    public void setChildAge(String childAge) {
        this.childAge = childAge;
    }

    @SerializedName("ChildAge")
    @Expose
    private String childAge;

    public List<CouponList> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponList> couponList) {
        this.couponList = couponList;
    }

    /**
     * Unlike the other JSON lists, this one starts null, so a response without CouponList leaves
     * getCouponList() null and callers must check before iterating.
     */
    @SerializedName("CouponList")
    @Expose
    private List<CouponList> couponList = null;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    private String supplierName;

    /**
     * Returns the boxed field, which stays null until set. Using it directly in an if statement
     * unboxes it and throws NullPointerException while it is null. The same holds for
     * getMultipletimeslot.
     */
    public Boolean getXMLSupplier() {
        return IsXMLSupplier;
    }

    public void setXMLSupplier(Boolean XMLSupplier) {
        IsXMLSupplier = XMLSupplier;
    }

    private Boolean IsXMLSupplier;


    public Boolean getMultipletimeslot() {
        return Multipletimeslot;
    }

    public void setMultipletimeslot(Boolean multipletimeslot) {
        Multipletimeslot = multipletimeslot;
    }

    private Boolean Multipletimeslot;


    public List<CityTourImage> getCityTourImages() {
        return CityTourImages;
    }

    public void setCityTourImages(List<CityTourImage> cityTourImages) {
        CityTourImages = cityTourImages;
    }

    public List<TourReview> getTourReviews() {
        return TourReviews;
    }

    public void setTourReviews(List<TourReview> tourReviews) {
        TourReviews = tourReviews;
    }

    public List<CityTourTime> getCityTourTime() {
        return CityTourTime;
    }

    public void setCityTourTime(List<CityTourTime> cityTourTime) {
        CityTourTime = cityTourTime;
    }

    public List<TourRateOption> getTourRateOptions() {
        return TourRateOptions;
    }

    public void setTourRateOptions(List<TourRateOption> tourRateOptions) {
        TourRateOptions = tourRateOptions;
    }

    public String getCityTourID() {
        return CityTourID;
    }

    public void setCityTourID(String cityTourID) {
        CityTourID = cityTourID;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        TourName = tourName;
    }

    public String getTourDescription() {
        return TourDescription;
    }

    public void setTourDescription(String tourDescription) {
        TourDescription = tourDescription;
    }

    public String getTermsAndCondition() {
        return TermsAndCondition;
    }

    public void setTermsAndCondition(String termsAndCondition) {
        TermsAndCondition = termsAndCondition;
    }

    public String getUsefulInformation() {
        return UsefulInformation;
    }

    public void setUsefulInformation(String usefulInformation) {
        UsefulInformation = usefulInformation;
    }

    public String getTourInclusion() {
        return TourInclusion;
    }

    public void setTourInclusion(String tourInclusion) {
        TourInclusion = tourInclusion;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getMainImage() {
        return MainImage;
    }

    public void setMainImage(String mainImage) {
        MainImage = mainImage;
    }

    public CityTourTime getCityTourType() {
        return CityTourType;
    }

    public void setCityTourType(CityTourTime cityTourType) {
        CityTourType = cityTourType;
    }

    public String getAverageRating() {
        return AverageRating;
    }

    public void setAverageRating(String averageRating) {
        AverageRating = averageRating;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public double getFinalAdultAmount() {
        return FinalAdultAmount;
    }

    public void setFinalAdultAmount(double finalAdultAmount) {
        FinalAdultAmount = finalAdultAmount;
    }

    @SerializedName("CityTourID")
    @Expose
    private String CityTourID;
    @SerializedName("TourName")
    @Expose
    private String TourName;
    @SerializedName("TourDescription")
    @Expose
    private String TourDescription;
    @SerializedName("TermsAndCondition")
    @Expose
    private String TermsAndCondition;
    @SerializedName("UsefulInformation")
    @Expose
    private String UsefulInformation;
    @SerializedName("TourInclusion")
    @Expose
    private String TourInclusion;
    @SerializedName("ImagePath")
    @Expose
    private String ImagePath;
    @SerializedName("MainImage")
    @Expose
    private String MainImage;
    @SerializedName("CityTourType")
    @Expose
    private CityTourTime CityTourType;
    @SerializedName("AverageRating")
    @Expose
    private String AverageRating;
    @SerializedName("Rating")
    @Expose
    private String Rating;
    @SerializedName("URL")
    @Expose
    private String URL;
    /**
     * Primitive, so a missing key, or a JSON null, leaves 0.0 instead of null; Gson keeps the
     * primitive default when the JSON value is null.
     */
    @SerializedName("FinalAdultAmount")
    @Expose
    private double FinalAdultAmount;

    /**
     * These four lists start empty. A response that omits a key keeps the empty list, but an
     * explicit JSON null replaces it with null, because Gson assigns null to fields that are not
     * primitive.
     */
    @SerializedName("CityTourImages")
    @Expose
    private List<CityTourImage> CityTourImages = new ArrayList<>();
    @SerializedName("TourReviews")
    @Expose
    private List<TourReview> TourReviews = new ArrayList<>();
    @SerializedName("CityTourTime")
    @Expose
    private List<CityTourTime> CityTourTime = new ArrayList<>();
    @SerializedName("TourRateOptions")
    @Expose
    private List<TourRateOption> TourRateOptions = new ArrayList<>();

    @SerializedName("CancellationName")
    @Expose
    private String CancellationName;

    @SerializedName("ByOrder")
    @Expose
    private String ByOrder;

    @SerializedName("CityID")
    @Expose
    private String CityID;

    public String getCutOff() {
        return cutOff;
    }

    public void setCutOff(String cutOff) {
        this.cutOff = cutOff;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Stored as the text received; no time parsing or comparison against the travel date happens
     * in this class.
     */
    @SerializedName("CutOff")
    @Expose

    private String cutOff;

    @SerializedName("StartTime")
    @Expose

    private String startTime;





    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    @SerializedName("CountryID")
    @Expose
    private String CountryID;

    public String getCancellationName() {
        return CancellationName;
    }

    public void setCancellationName(String cancellationName) {
        CancellationName = cancellationName;
    }

    public String getCancellationNameDescription() {
        return CancellationNameDescription;
    }

    public void setCancellationNameDescription(String cancellationNameDescription) {
        CancellationNameDescription = cancellationNameDescription;
    }

    @SerializedName("CancellationNameDescription")
    @Expose
    private String CancellationNameDescription;

    public String getTravellDate() {
        return travellDate;
    }

    public void setTravellDate(String travellDate) {
        this.travellDate = travellDate;
    }

    /**
     * The text and Date forms of the travel date are stored separately. Setting one never updates
     * the other, so callers that need both must set both.
     */
    private String travellDate;

    public Date getDateForTravellDate() {
        return dateForTravellDate;
    }

    public void setDateForTravellDate(Date dateForTravellDate) {
        this.dateForTravellDate = dateForTravellDate;
    }

    private Date dateForTravellDate;

    public TourRateOption getCurrentTourRateOption() {
        return currentTourRateOption;
    }

    public void setCurrentTourRateOption(TourRateOption currentTourRateOption) {
        this.currentTourRateOption = currentTourRateOption;
    }

    /**
     * Independent of TourRateOptions: nothing here checks that the chosen option is an element of
     * that list, or keeps the two in step when the list is replaced.
     */
    private TourRateOption currentTourRateOption;

    public double getTotalCostForTour() {
        return totalCostForTour;
    }

    public String getTransferName() {
        return TransferName;
    }

    public void setTransferName(String transferName) {
        TransferName = transferName;
    }

    @SerializedName("TransferName")
    @Expose
    private String TransferName;

    public void setTotalCostForTour(double totalCostForTour) {
        this.totalCostForTour = totalCostForTour;
    }

    /**
     * Stored exactly as given. Nothing in this class derives it from baseCostForTour,
     * discountedPrice, FinalAdultAmount or the current rate option, so it stays 0.0 until a caller
     * sets it.
     */
    private double totalCostForTour;

    public String getByOrder() {
        return ByOrder;
    }

    public void setByOrder(String byOrder) {
        ByOrder = byOrder;
    }

    public String getShoppingCartId() {
        return shoppingCartId;
    }

    public void setShoppingCartId(String shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    private String shoppingCartId;


    public String getTourOptionName() {
        return TourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        TourOptionName = tourOptionName;
    }

    @SerializedName("TourOptionName")
    @Expose

    private String TourOptionName;


    public String getReviewCount() {
        return ReviewCount;
    }

    public void setReviewCount(String reviewCount) {
        ReviewCount = reviewCount;
    }

    @SerializedName("ReviewCount")
    @Expose

    private String ReviewCount;

    public Double getAgentBuyingPrice() {
        return AgentBuyingPrice;
    }

    public void setAgentBuyingPrice(Double agentBuyingPrice) {
        AgentBuyingPrice = agentBuyingPrice;
    }

    /**
     * Boxed and uninitialised, so it reads null until set, unlike the primitive cost fields that
     * read 0.0.
     */
    private Double AgentBuyingPrice;

    public String getTourStatus() {
        return TourStatus;
    }

    public void setTourStatus(String tourStatus) {
        TourStatus = tourStatus;
    }

    @SerializedName("TourStatus")
    @Expose
    private String TourStatus;


    /**
     * Primitive int, so a response without TourOptionId leaves 0 rather than null. A caller cannot
     * tell a missing id from an id of 0.
     */
    @SerializedName("TourOptionId")
    @Expose
    private int TourOptionId;


    /**
     * Boxed, so it stays null when the key is absent or null; callers must check before doing
     * arithmetic with it.
     */
    @Expose
    @SerializedName("Percentage")
    private Double percentage;

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }




    public int getTourOptionId() {
        return TourOptionId;
    }

    public void setTourOptionId(int tourOptionId) {
        TourOptionId = tourOptionId;
    }


    @Expose
    @SerializedName("Rpoint")
    private String rpoint;

    public String getRpoint() {
        return rpoint;
    }

    public void setRpoint(String rpoint) {
        this.rpoint = rpoint;
    }

    public Object getComboName() {
        return comboName;
    }

    public void setComboName(Object comboName) {
        this.comboName = comboName;
    }

    /**
     * Declared as Object, so Gson fills it with whatever JSON kind arrives: for example, a String
     * for text, a Double for a number, or a map for an object. Callers must check the runtime type
     * before casting.
     */
    @Expose
    @SerializedName("ComboName")
    private Object comboName;

}
