/*
 * Holds app-wide shopping cart state in one lazily created instance: lists for tours, visas,
 * hotels and package items, their selling and buying totals, per-category counts and a discount
 * amount. Getters return the stored lists themselves, so callers that add or remove items change
 * the shared state directly. As an Observable it notifies observers only from the five count
 * setters, each of which first recomputes totalCount; price, list and other setters change values
 * silently, so a caller whose observers must see a new price sets it before a count.
 */
package com.alderio.android.shoppingcart.manager;

import com.alderio.android.shoppingcart.ShoppingCartObject;
import com.alderio.android.shoppingcart.setters.LstVisaCart;
import com.alderio.android.shoppingcart.setters.ObjectUpdatedRatesDetail;
import com.alderio.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.alderio.android.visamodule.visasetter.Visa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

public class ShoppingCartManger extends Observable {

    /**
     * The single instance, created on the first getShoppingCartManager call and kept while the
     * class stays loaded.
     */
    private static ShoppingCartManger shoppingCartManger;


    /**
     * These list fields stay null until a setter supplies one, except for the two lists the
     * constructor creates; their getters return null until then.
     */
    private ArrayList<ShoppingCartObject> listShoppingCartTours;
    private ArrayList<Visa> listShoppingCartVisa;

    private ArrayList<ShoppingCartObject> pkg_listShoppingCartTours;
    private ArrayList<ShoppingCartHotelObject> pkg_listShoppingCartHotel;
    private HashMap<String,ObjectUpdatedRatesDetail> updatedRatesDetailHashMap;

    private ArrayList<ShoppingCartHotelObject> allholtelpkgHotel;
    private ArrayList<ShoppingCartObject> allpkgActiviesTours;

    private ArrayList<ShoppingCartHotelObject> listShoppingCartHotel;



    /**
     * This is Array List to store Global for Visa List To complete payment
     */
    private ArrayList<LstVisaCart> listVisaShoopingCart;

    /**
     * Totals are plain stored values that nothing here derives from the lists, so callers set them
     * after changing a list.
     */
    private double totalTourPrice,totalVisaPrice,totalHotelPrice,totalPkgTourPrice,totalPkgHotelPrice;

    private double totalHotelBuyingPrice;
    private double totalTouBuyingPrice=0;
    private double totalAgetBuyingPrice;
    private double totalPkgTourBuyingPrice,totalPkgHotelBuyingPrice;

    private double totalConciergePrice;
    private double discountedAmount;
   /**
    * totalCount is derived from the other five by updateTotalCount and has no setter of its own.
    */
   private int tourCount,visaCount,hotelCount,totalCount,packageHotelCount,packageTourCount;
    private int currentSelectedPosotion;

    /**
     * The add methods for these two lists call addAll with no null check, so they rely on the
     * lists created here.
     */
    private ShoppingCartManger(){
        this.allholtelpkgHotel =new ArrayList<>();
        this.allpkgActiviesTours = new ArrayList<>();
    }


    /**
     * Creates the instance on first use and returns that same one on every later call.
     */
    public static ShoppingCartManger getShoppingCartManager() {
        if(shoppingCartManger==null)
        {
            shoppingCartManger = new ShoppingCartManger();
        }
        return shoppingCartManger;
    }

    public double getTotalPkgTourPrice() {
        return totalPkgTourPrice;
    }

    public void setTotalPkgTourPrice(double totalPkgTourPrice) {
        this.totalPkgTourPrice = totalPkgTourPrice;
    }

    public double getTotalPkgHotelPrice() {
        return totalPkgHotelPrice;
    }

    public void setTotalPkgHotelPrice(double totalPkgHotelPrice) {
        this.totalPkgHotelPrice = totalPkgHotelPrice;
    }

    public double getTotalPkgTourBuyingPrice() {
        return totalPkgTourBuyingPrice;
    }

    public void setTotalPkgTourBuyingPrice(double totalPkgTourBuyingPrice) {
        this.totalPkgTourBuyingPrice = totalPkgTourBuyingPrice;
    }

    public int getPackageHotelCount() {
        return packageHotelCount;
    }

    /**
     * Each count setter keeps the same order: store, recompute totalCount, mark changed, notify.
     * notifyObservers only calls observers when the changed flag is set, so dropping setChanged
     * would silence them; observers receive a null argument.
     */
    public void setPackageHotelCount(int packageHotelCount) {
        this.packageHotelCount = packageHotelCount;
        updateTotalCount();
        setChanged();
        notifyObservers();
    }

    public int getPackageTourCount() {
        return packageTourCount;
    }

    public void setPackageTourCount(int packageTourCount) {
        this.packageTourCount = packageTourCount;
        updateTotalCount();
        setChanged();
        notifyObservers();
    }

    public ArrayList<ShoppingCartObject> getAllpkgActiviesTours() {
        return allpkgActiviesTours;
    }

    /**
     * Appends rather than replaces, so passing the same list twice doubles its items;
     * clearAllpkgActiviesTours resets it. A null argument makes addAll throw NullPointerException.
     */
    public void AdddAllpkgActiviesTours( ArrayList<ShoppingCartObject> allpkgActiviesTours) {
        this.allpkgActiviesTours.addAll(allpkgActiviesTours);
    }
    public void clearAllpkgActiviesTours() {
        this.allpkgActiviesTours.clear();
    }
    public ArrayList<ShoppingCartHotelObject> getAllholtelpkgHotel() {
        return allholtelpkgHotel;
    }

    /**
     * Appends in the same way; clearAllholtelList resets it.
     */
    public void addallholtelpkgHotel( ArrayList<ShoppingCartHotelObject> allholtelpkgHotel) {
        this.allholtelpkgHotel.addAll( allholtelpkgHotel);
    }
    public void clearAllholtelList() {
        this.allholtelpkgHotel.clear();
    }

    public ArrayList<ShoppingCartObject> getPkg_listShoppingCartTours() {
        return pkg_listShoppingCartTours;
    }

    /**
     * Stores the caller's list object itself, so the caller's later changes show here too; no
     * observers are notified.
     */
    public void setPkg_listShoppingCartTours(ArrayList<ShoppingCartObject> pkg_listShoppingCartTours) {
        this.pkg_listShoppingCartTours = pkg_listShoppingCartTours;
    }

    public ArrayList<ShoppingCartHotelObject> getPkg_listShoppingCartHotel() {
        return pkg_listShoppingCartHotel;
    }

    public void setPkg_listShoppingCartHotel(ArrayList<ShoppingCartHotelObject> pkg_listShoppingCartHotel) {
        this.pkg_listShoppingCartHotel = pkg_listShoppingCartHotel;
    }

    public HashMap<String, ObjectUpdatedRatesDetail> getUpdatedRatesDetailHashMap() {
        return updatedRatesDetailHashMap;
    }

    public void setUpdatedRatesDetailHashMap(HashMap<String, ObjectUpdatedRatesDetail> updatedRatesDetailHashMap) {
        this.updatedRatesDetailHashMap = updatedRatesDetailHashMap;
    }

    public double getTotalHotelPrice() {
        return totalHotelPrice;
    }

    public void setTotalHotelPrice(double totalHotelPrice) {
        this.totalHotelPrice = totalHotelPrice;
    }
    /**
     * Example: tours 2, visas 1, hotels 3, package tours 0, package hotels 1 give 7. Calling it
     * directly recomputes the total without notifying observers.
     */
    public void updateTotalCount() {
        this.totalCount = this.tourCount  + this.visaCount + this.hotelCount  + this.packageTourCount + this.packageHotelCount;
    }
    public int getTotalCount() {
        return totalCount;
    }


    public int getHotelCount() {
        return hotelCount;
    }

    public void setHotelCount(int hotelCount) {
        this.hotelCount = hotelCount;
        updateTotalCount();
        setChanged();
        notifyObservers();
    }

    public ArrayList<ShoppingCartHotelObject> getListShoppingCartHotel() {
        return listShoppingCartHotel;
    }

    public void setListShoppingCartHotel(ArrayList<ShoppingCartHotelObject> listShoppingCartHotel) {
        this.listShoppingCartHotel = listShoppingCartHotel;
    }
    /**
     * Unlike the setter, this keeps existing hotels and creates the list on first use, so it works
     * while the field is still null.
     */
    public void addAllListShoppingCartHotel(ArrayList<ShoppingCartHotelObject> listShoppingCartHotel) {
        if (this.listShoppingCartHotel == null) {
            this.listShoppingCartHotel = new ArrayList<>();
        }
        this.listShoppingCartHotel.addAll(listShoppingCartHotel);
    }


    public double getTotalConciergePrice() {
        return totalConciergePrice;
    }

    public void setTotalConciergePrice(double totalConciergePrice) {
        this.totalConciergePrice = totalConciergePrice;
    }

    public double getTotalTouBuyingPrice() {
        return totalTouBuyingPrice;
    }

    public void setTotalTouBuyingPrice(double totalTouBuyingPrice) {
        this.totalTouBuyingPrice = totalTouBuyingPrice;

    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    /**
     * Returns the shared list; FragmentVisaShoppingCart removes items from it in place.
     */
    public ArrayList<LstVisaCart> getListVisaShoopingCart() {
        return listVisaShoopingCart;
    }

    public void setListVisaShoopingCart(ArrayList<LstVisaCart> listVisaShoopingCart) {
        this.listVisaShoopingCart = listVisaShoopingCart;
    }

    public int getCurrentSelectedPosotion() {
        return currentSelectedPosotion;
    }

    public void setCurrentSelectedPosotion(int currentSelectedPosotion) {
        this.currentSelectedPosotion = currentSelectedPosotion;
    }

    public int getTourCount() {

        return tourCount;
    }
    /**
     * Setting the same count again still notifies observers, because setChanged is called
     * unconditionally.
     */
    public void setTourCount(int tourCount) {


        this.tourCount = tourCount;
        updateTotalCount();
        setChanged();
        notifyObservers();

    }

    public int getVisaCount() {
        return visaCount;
    }

    public void setVisaCount(int visaCount) {
        this.visaCount = visaCount;
        updateTotalCount();
        setChanged();
        notifyObservers();
    }

    public double getTotalTourPrice() {
        return totalTourPrice;
    }

    public void setTotalTourPrice(double totalTourPrice) {
        this.totalTourPrice = totalTourPrice;
    }

    public double getTotalVisaPrice() {
        return totalVisaPrice;
    }

    /**
     * Notifies no one, so the visa fragment stores the price before calling setVisaCount.
     */
    public void setTotalVisaPrice(double totalVisaPrice) {
        this.totalVisaPrice = totalVisaPrice;
    }

    /**
     * This Visa list is separate from listVisaShoopingCart; neither setter touches the other.
     */
    public ArrayList<Visa> getListShoppingCartVisa() {
        return listShoppingCartVisa;
    }

    public void setListShoppingCartVisa(ArrayList<Visa> listShoppingCartVisa) {
        this.listShoppingCartVisa = listShoppingCartVisa;
    }


    public ArrayList<ShoppingCartObject> getListShoppingCartTours() {
        return listShoppingCartTours;
    }

    public void setListShoppingCartTours(ArrayList<ShoppingCartObject> listShoppingCartTours) {
        this.listShoppingCartTours = listShoppingCartTours;
    }


    public double getTotalHotelBuyingPrice() {
        return totalHotelBuyingPrice;
    }

    public void setTotalHotelBuyingPrice(double totalHotelBuyingPrice) {
        this.totalHotelBuyingPrice = totalHotelBuyingPrice;
    }

    public double getTotalPkgHotelBuyingPrice() {
        return totalPkgHotelBuyingPrice;
    }

    public void setTotalPkgHotelBuyingPrice(double totalPkgHotelBuyingPrice) {
        this.totalPkgHotelBuyingPrice = totalPkgHotelBuyingPrice;
    }

    public double getTotalAgetBuyingPrice() {
        return totalAgetBuyingPrice;
    }

    public void setTotalAgetBuyingPrice(double totalAgetBuyingPrice) {
        this.totalAgetBuyingPrice = totalAgetBuyingPrice;
    }
}
