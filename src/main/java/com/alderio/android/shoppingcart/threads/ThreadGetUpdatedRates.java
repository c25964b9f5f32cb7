/*
 * Recomputes the prices of the tour, visa and hotel items in a cart in the background and hands
 * the resulting cart entries and totals to a Handler. onPreExecute shows a progress dialog.
 * doInBackground then walks the tour combos, the visas and the hotels from the given
 * SetterUpdatedRates, in that order, turning them into LstShoppingCart entries and adding raw
 * amounts into the three total fields. onPostExecute runs back on the UI thread: it applies markup
 * to the tour and hotel totals, packs everything into a SetterUpdatedSaveData and sends it as the
 * obj of a Message. The unmarked visa-plus-hotel sum and the unmarked tour total are also stored
 * on the ModelCheckout singleton.
 */
package com.alderio.android.shoppingcart.threads;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.checkout.ModelCheckout;
import com.alderio.android.checkupdatedrate.HotelCart;
import com.alderio.android.checkupdatedrate.SetterUpdatedRates;
import com.alderio.android.checkupdatedrate.SetterUpdatedSaveData;
import com.alderio.android.checkupdatedrate.TourComboCart;
import com.alderio.android.checkupdatedrate.Tourdatum;
import com.alderio.android.checkupdatedrate.VisaCart;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;
import com.alderio.android.shoppingcart.setters.LstShoppingCart;
import com.alderio.android.shoppingcart.setters.ShoppingCartDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The Object parameters and the progress type are not used. The Double result is the unmarked
 * visa-plus-hotel amount, which onPostExecute receives but does not read.
 */
public class ThreadGetUpdatedRates extends AsyncTask<Object, Object, Double> {
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Raw totals are built in doInBackground and read in onPostExecute, and AsyncTask makes the
     * background writes visible to the UI-thread callback. They start at zero and are only added
     * to. An AsyncTask instance runs once, so each task yields one set of totals.
     */
    private double totalTourPrice, totalVisaPrice, totalHotelPrice;
    private SetterUpdatedRates setterUpdatedRates;
    private Handler handler;
    /**
     * listShoppingCart gets one entry per city tour group and one per visa. listShoppingCartHotel
     * gets one entry per distinct hotel user cart id.
     */
    private ArrayList<LstShoppingCart> listShoppingCart;
    private ArrayList<LstShoppingCart> listShoppingCartHotel;

    /**
     * Nothing is computed here. The context is later used to build the ProgressDialog and to read
     * the agent id from Pref, and the handler receives the result message.
     */
    public ThreadGetUpdatedRates(Context context, SetterUpdatedRates setterUpdatedRates, Handler handler) {
        this.context = context;
        this.setterUpdatedRates = setterUpdatedRates;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground. The dialog is cancelable, so the user can
        // close it, but closing it does not stop the task; onPostExecute dismisses it either way.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("checking for updated rates...");
        progressDialog.show();
        progressDialog.setCancelable(true);
    }

    @Override
    protected Double doInBackground(Object... strings) {
        //put tours in listshopingcart

        listShoppingCart = new ArrayList<>();
        for (int i = 0; i < setterUpdatedRates.getTourComboCart().size(); i++) {
            TourComboCart tourComboCart = setterUpdatedRates.getTourComboCart().get(i);

            int noOfAdults = tourComboCart.getNoOfAdult();
            int noOfChilds = tourComboCart.getNoOfChild();

            // Groups the rows of this combo by CityTourID. A HashMap has no fixed iteration order,
            // so the city tour entries do not reach the cart in row order.
            HashMap<String, List<Tourdatum>> mapOfCityTour = new HashMap<>();

            for (int tour = 0; tour < tourComboCart.getTourdata().size(); tour++) {

                String cityTourId = tourComboCart.getTourdata().get(tour).getCityTourID();

                if (!mapOfCityTour.containsKey(cityTourId)) {
                    List<Tourdatum> list = new ArrayList<>();
                    list.add(tourComboCart.getTourdata().get(tour));
                    mapOfCityTour.put(cityTourId, list);
                } else {
                    List<Tourdatum> list = mapOfCityTour.get(cityTourId);
                    list.add(tourComboCart.getTourdata().get(tour));
                    mapOfCityTour.put(cityTourId, list);
                }
            }
            // Pax ranges are matched against adults and children together, while the final rates
            // are multiplied by each count separately.
            int totalPax = noOfAdults + noOfChilds;
            double total = 0;
            double totalTourPriceWithoutMarkup = 0;
            // total sums the unmarked price of each group in this combo and is added to
            // totalTourPrice once the combo is done.
            Iterator<Map.Entry<String, List<Tourdatum>>> iterator = mapOfCityTour.entrySet().iterator();
            while (iterator.hasNext()) {

                Map.Entry<String, List<Tourdatum>> next = iterator.next();

                String cityTourId = next.getKey();
                List<Tourdatum> listTourdata = next.getValue();

                LstShoppingCart shoppingCart = new LstShoppingCart();
                // These fields are shared by all three pricing branches. The user cart id is taken
                // from the group's first row.
                shoppingCart.setAgentId(Pref.getInstance(context).getAgentId());
                shoppingCart.setComboId("" + tourComboCart.getComboID());
                shoppingCart.setDiscount(tourComboCart.getDiscount());
                shoppingCart.setServiceId(cityTourId);
                shoppingCart.setUserCartId(listTourdata.get(0).getUserCartId());
                shoppingCart.setUpdateFinal("1");
                shoppingCart.setServiceType("City Tour");
                // TransferPax "2": AdultSellingPrice is a price for a whole group whose size falls
                // in the row's FromPax..ToPax range, so it is divided by the group size to get a
                // per-person price. The rows are searched for one range that holds totalPax. If
                // none does, the party is split into slots of at most max people, and each slot is
                // priced by its own row.
                if (listTourdata.get(0).getTransferPax().equalsIgnoreCase("2")) {

                    int max = 0;
                    Tourdatum tourdatum = null;
                    for (int i1 = 0; i1 < listTourdata.size(); i1++) {

                        // Integer.parseInt throws NumberFormatException on a value that is not a
                        // number, and nothing in this method catches it.
                        int toPax = Integer.parseInt(listTourdata.get(i1).getToPax());
                        int fromPax = Integer.parseInt(listTourdata.get(i1).getFromPax());


                        // A ToPax of 0 is replaced by TransferMinPax and written back into the
                        // row, so the slot search further down sees the same upper bound.
                        if (toPax == 0) {
                            toPax = Integer.parseInt(listTourdata.get(i1).getTransferMinPax());
                            listTourdata.get(i1).setToPax(toPax + "");
                        }
                        // max ends as the largest ToPax among the rows checked. The loop stops at
                        // the first match, so rows after a matching one are never looked at.
                        if (max < Integer.parseInt(listTourdata.get(i1).getToPax())) {
                            max = Integer.parseInt(listTourdata.get(i1).getToPax());
                        }


                        if (fromPax <= totalPax && toPax >= totalPax) {
                            tourdatum = listTourdata.get(i1);
                            break;
                        }

                    }
                    // With ranges 1-2 and 3-4 and totalPax 5, no row matches, max is 4, and ceil(5
                    // / 4) gives 2 slots. When totalPax is below max there is a single slot.
                    double roomCount = 0;
                    if (totalPax >= max) {
                        roomCount = Math.ceil((double) totalPax / max);
                    } else
                        roomCount = Math.ceil(1);
                    // m and n hold each slot's adult-based and child-based price, and m1 and n1
                    // the same prices after discounts. pax holds the number of people in each
                    // slot. When a single row matched, only index 0 is used.
                    double[] m = new double[(int) roomCount];
                    double[] n = new double[(int) roomCount];

                    double[] m1 = new double[(int) roomCount];
                    double[] n1 = new double[(int) roomCount];

                    Double pax[] = new Double[(int) roomCount];

                    // Fills slots with max people each until fewer than max are left, and those go
                    // in the next slot: totalPax 5 with max 4 gives pax [4, 1].
                    int m2 = totalPax;
                    for (int j = 0; j < m.length; j++) {

                        if (m2 >= max) {
                            pax[j] = (double) max;
                            m2 = m2 - max;
                        } else
                            pax[j] = (double) m2;
                    }

                    // No single row covers the whole party, so each slot is priced with the row
                    // whose range holds that slot's size.
                    if (tourdatum == null) {

                        for (int i1 = 0; i1 < m.length; i1++) {

                            int j;
                            // Finds the first row whose FromPax..ToPax range holds this slot's
                            // size. In the [4, 1] example, the 3-4 row prices the first slot and
                            // the 1-2 row prices the second.
                            for (j = 0; j < listTourdata.size(); j++) {

                                int toPax = Integer.parseInt(listTourdata.get(j).getToPax());
                                if (Integer.parseInt(listTourdata.get(j).getFromPax()) <= pax[i1] && toPax >= pax[i1])
                                    break;

                            }
                            // no matching pax range: fall back to the first entry
                            if (j >= listTourdata.size())
                                j = 0;

                            // Takes the slot's per-person price; if that drops under MinimumPrice,
                            // MinimumPrice less MinimumPriceDiscount is used instead.
                            // TransferDiscount is then spread over the slot's people and the adult
                            // or child service price is added per person. The result is multiplied
                            // back by pax, so m and n hold slot totals.
                            double adultSellingPrice = Double.parseDouble(listTourdata.get(j).getAdultSellingPrice());
                            m[i1] = adultSellingPrice / pax[i1];
                            n[i1] = (adultSellingPrice / pax[i1]);

                            if (m[i1] < Double.parseDouble(listTourdata.get(j).getMinimumPrice())) {

                                m[i1] = Double.parseDouble(listTourdata.get(j).getMinimumPrice()) - Double.parseDouble(listTourdata.get(j).getMinimumPriceDiscount());
                                n[i1] = Double.parseDouble(listTourdata.get(j).getMinimumPrice()) - Double.parseDouble(listTourdata.get(j).getMinimumPriceDiscount());

                            }

                            m[i1] = ((m[i1] * pax[i1]) - Double.parseDouble(listTourdata.get(j).getTransferDiscount())) / pax[i1];
                            n[i1] = ((n[i1] * pax[i1]) - Double.parseDouble(listTourdata.get(j).getTransferDiscount())) / pax[i1];
                            m[i1] = m[i1] + Double.parseDouble(listTourdata.get(j).getAdultServicePrice());
                            n[i1] = n[i1] + Double.parseDouble(listTourdata.get(j).getChildServicePrice());


                            m[i1] = m[i1] * pax[i1];
                            n[i1] = n[i1] * pax[i1];


                            //update roomIss price for combo
                            if (tourComboCart.getComboID() > 0) {
                                if (tourComboCart.getDiscount() > 0) {
                                    m1[i1] = m[i1] - (tourComboCart.getDiscount() * m[i1] / 100);
                                    n1[i1] = n[i1] - (tourComboCart.getDiscount() * (n[i1]) / 100);
                                }
                            } else//normal booking
                            {

                                // For a normal booking whose slot row has any discount flag set,
                                // the slot is re-priced from AdultSellingPrice and floored at the
                                // full MinimumPrice rather than the discounted one.
                                // TransferDiscount is then spread over the slot, and the option
                                // discounts are subtracted per person before multiplying by pax.
                                if (listTourdata.get(j).getIsDiscount().equalsIgnoreCase("1")
                                        || Double.parseDouble(listTourdata.get(j).getTransferDiscount()) > 0
                                        || Double.parseDouble(listTourdata.get(j).getOptionDiscount()) > 0) {

                                    Tourdatum tourdatum1 = listTourdata.get(j);

                                    m1[i1] = Double.parseDouble(tourdatum1.getAdultSellingPrice());
                                    n1[i1] = Double.parseDouble(tourdatum1.getAdultSellingPrice());

                                    m1[i1] = m1[i1] / pax[i1];
                                    n1[i1] = n1[i1] / pax[i1];

                                    // A MinimumPriceDiscount of 0 is replaced by MinimumPrice in
                                    // the row object itself, so any later read of this row,
                                    // including one by another slot, sees the new value.
                                    if (Double.parseDouble(listTourdata.get(j).getMinimumPriceDiscount()) == 0)
                                        listTourdata.get(j).setMinimumPriceDiscount(listTourdata.get(j).getMinimumPrice());

                                    boolean isMin = false;

                                    if (m1[i1] < Double.parseDouble(listTourdata.get(j).getMinimumPrice())) {
                                        m1[i1] = Double.parseDouble(listTourdata.get(j).getMinimumPrice());
                                        n1[i1] = Double.parseDouble(listTourdata.get(j).getMinimumPrice());
                                        isMin = true;

                                    }

                                    m1[i1] = ((m1[i1] * pax[i1]) - Double.parseDouble(listTourdata.get(j).getTransferDiscount())) / pax[i1];
                                    n1[i1] = ((n1[i1] * pax[i1]) - Double.parseDouble(listTourdata.get(j).getTransferDiscount())) / pax[i1];


                                    m1[i1] = m1[i1] + Double.parseDouble(tourdatum1.getAdultServicePrice()) - Double.parseDouble(tourdatum1.getOptionDiscount());

                                    // The child rate subtracts OptionChildDiscount only when the
                                    // group has a single row and the minimum price was applied;
                                    // otherwise it subtracts the adult OptionDiscount.
                                    if (listTourdata.size() == 1 && isMin) {
                                        n1[i1] = n1[i1] + Double.parseDouble(tourdatum1.getChildServicePrice()) - Double.parseDouble(tourdatum1.getOptionChildDiscount());
                                    } else {
                                        n1[i1] = n1[i1] + Double.parseDouble(tourdatum1.getChildServicePrice()) - Double.parseDouble(tourdatum1.getOptionDiscount());
                                    }

                                    m1[i1] = m1[i1] * pax[i1];
                                    n1[i1] = n1[i1] * pax[i1];

                                } else {
                                    // A slot whose row has no discount pays its full amount in the
                                    // discounted total, which is used when the first row has one.
                                    m1[i1] = m[i1];
                                    n1[i1] = n[i1];
                                }
                            }
                        }
                    } else {

                        // One row covers the whole party. The group price is divided by totalPax,
                        // floored at MinimumPrice less MinimumPriceDiscount, and the service
                        // prices are added. Unlike the slot path, m[0] and n[0] stay per-person
                        // values and no TransferDiscount is taken at this step.
                        m[0] = Double.parseDouble(tourdatum.getAdultSellingPrice()) / totalPax;
                        n[0] = Double.parseDouble(tourdatum.getAdultSellingPrice()) / totalPax;

                        if (m[0] < Double.parseDouble(tourdatum.getMinimumPrice())) {

                            m[0] = Double.parseDouble(tourdatum.getMinimumPrice()) - Double.parseDouble(tourdatum.getMinimumPriceDiscount());
                            n[0] = Double.parseDouble(tourdatum.getMinimumPrice()) - Double.parseDouble(tourdatum.getMinimumPriceDiscount());
                        }

                        m[0] = m[0] + Double.parseDouble(tourdatum.getAdultServicePrice());
                        n[0] = n[0] + Double.parseDouble(tourdatum.getChildServicePrice());

                        //update roomIss price for combo
                        if (tourComboCart.getComboID() > 0) {
                            if (tourComboCart.getDiscount() > 0) {
                                m1[0] = m[0] - (tourComboCart.getDiscount() * m[0] / 100);
                                n1[0] = n[0] - (tourComboCart.getDiscount() * (n[0]) / 100);
                            }
                        } else//normal booking
                        {

                            // Builds discounted per-person rates in three steps. Adult and child
                            // each subtract their own transfer discount from the group price
                            // before dividing by totalPax. If the adult rate falls under
                            // MinimumPrice, both fall back to MinimumPriceDiscount, which is set
                            // to MinimumPrice when it was 0. Finally the service price less the
                            // matching option discount is added.
                            if (tourdatum.getIsDiscount().equalsIgnoreCase("1")
                                    || Double.parseDouble(tourdatum.getTransferDiscount()) > 0
                                    || Double.parseDouble(tourdatum.getOptionDiscount()) > 0) {


                                m1[0] = Double.parseDouble(tourdatum.getAdultSellingPrice()) - Double.parseDouble(tourdatum.getTransferDiscount());
                                m1[0] = m1[0] / totalPax;

                                n1[0] = Double.parseDouble(tourdatum.getAdultSellingPrice()) - Double.parseDouble(tourdatum.getTransferChildDiscount());
                                n1[0] = n1[0] / totalPax;


                                if (Double.parseDouble(tourdatum.getMinimumPriceDiscount()) == 0)
                                    tourdatum.setMinimumPriceDiscount(tourdatum.getMinimumPrice());


                                if (m1[0] < Double.parseDouble(tourdatum.getMinimumPrice())) {
                                    m1[0] = Double.parseDouble(tourdatum.getMinimumPriceDiscount());
                                    n1[0] = Double.parseDouble(tourdatum.getMinimumPriceDiscount());

                                }


                                m1[0] = m1[0] + Double.parseDouble(tourdatum.getAdultServicePrice()) - Double.parseDouble(tourdatum.getOptionDiscount());
                                n1[0] = n1[0] + Double.parseDouble(tourdatum.getChildServicePrice()) - Double.parseDouble(tourdatum.getOptionChildDiscount());

                            }
                        }
                    }
                    double adultRate, childRate, discountedAdultRate, discountedChildRate;
                    // A matched row gives per-person rates, so they are multiplied by the head
                    // counts directly.
                    if (tourdatum != null) {
                        adultRate = m[0] * noOfAdults;
                        childRate = n[0] * noOfChilds;
                        discountedAdultRate = m1[0] * noOfAdults;
                        discountedChildRate = n1[0] * noOfChilds;

                    } else {

                        // Slot totals are averaged over the whole party and then multiplied by
                        // each count: slot totals of 400 and 150 with totalPax 5 average 110, so 3
                        // adults give 330.
                        adultRate = (RaynaUtils.sum(m) / totalPax) * noOfAdults;
                        discountedAdultRate = (RaynaUtils.sum(m1) / totalPax) * noOfAdults;
                        childRate = (RaynaUtils.sum(n) / totalPax) * noOfChilds;
                        discountedChildRate = (RaynaUtils.sum(n1) / totalPax) * noOfChilds;
                    }

                    double serviceTotal;
                    // Chooses between the discounted and full rates. For a combo this depends on
                    // the combo discount. For a normal booking it depends only on the first row's
                    // flags, even when slots were priced from other rows.
                    if (tourComboCart.getComboID() > 0) {
                        if (tourComboCart.getDiscount() > 0) {
                            adultRate = discountedAdultRate;
                            childRate = discountedChildRate;
                            serviceTotal = adultRate + childRate;
                        } else {
                            serviceTotal = adultRate + childRate;
                        }
                    }
                    else
                    {

                        if (listTourdata.get(0).getIsDiscount().equalsIgnoreCase("1")
                                || Double.parseDouble(listTourdata.get(0).getTransferDiscount()) > 0
                                || Double.parseDouble(listTourdata.get(0).getOptionDiscount()) > 0) {
                            adultRate = discountedAdultRate;
                            childRate = discountedChildRate;
                            serviceTotal = adultRate + childRate;

                        } else {
                            serviceTotal = adultRate + childRate;

                        }

                    }

                    // The cart entry gets marked-up rates, while the unmarked service total feeds
                    // the running tour total.
                    shoppingCart.setAdultRate(Markup.getTotalMarkup(adultRate));
                    shoppingCart.setChildRate(Markup.getTotalMarkup(childRate));
                    shoppingCart.setServiceTotal("" + Markup.getTotalMarkup(serviceTotal));
                    totalTourPriceWithoutMarkup = serviceTotal;
                } else if (listTourdata.get(0).getTransferPax().equalsIgnoreCase("1")) {
                    double serviceTotal;
                    double adultRate, childRate;
                    if (tourComboCart.getComboID() != 0) {
                        adultRate = Double.parseDouble(listTourdata.get(0).getAdultSellingPrice()) + Double.parseDouble(listTourdata.get(0).getAdultServicePrice());
                        childRate = Double.parseDouble(listTourdata.get(0).getChildSellingPrice()) + Double.parseDouble(listTourdata.get(0).getChildServicePrice());

                        if (tourComboCart.getDiscount() != null && tourComboCart.getDiscount() > 0) {
                            double adultDiscount = (tourComboCart.getDiscount() * adultRate) / 100;
                            double childDiscount = (tourComboCart.getDiscount() * childRate) / 100;
                            adultRate = adultRate - adultDiscount;
                            childRate = childRate - childDiscount;
                        }

                    } else {


                        if (listTourdata.get(0).getIsDiscount().equalsIgnoreCase("1")
                                || Double.parseDouble(listTourdata.get(0).getOptionDiscount()) > 0
                                || Double.parseDouble(listTourdata.get(0).getTransferDiscount()) > 0) {

                            adultRate = Double.parseDouble(listTourdata.get(0).getAdultSellingPrice()) + Double.parseDouble(listTourdata.get(0).getAdultServicePrice());
                            adultRate = adultRate - (Double.parseDouble(listTourdata.get(0).getTransferDiscount()) +
                                    Double.parseDouble(listTourdata.get(0).getOptionDiscount()));

                            childRate = Double.parseDouble(listTourdata.get(0).getChildSellingPrice()) + Double.parseDouble(listTourdata.get(0).getChildServicePrice());

                            childRate = childRate - (Double.parseDouble(listTourdata.get(0).getTransferChildDiscount()) +
                                    Double.parseDouble(listTourdata.get(0).getOptionChildDiscount()));

                        } else {

                            adultRate = Double.parseDouble(listTourdata.get(0).getAdultSellingPrice()) + Double.parseDouble(listTourdata.get(0).getAdultServicePrice());
                            childRate = Double.parseDouble(listTourdata.get(0).getChildSellingPrice()) + Double.parseDouble(listTourdata.get(0).getChildServicePrice());

                        }
                    }


                    adultRate = adultRate * noOfAdults;

                    childRate = childRate * noOfChilds;

                    serviceTotal = adultRate + childRate;

                    shoppingCart.setAdultRate(Markup.getTotalMarkup(adultRate));
                    shoppingCart.setChildRate(Markup.getTotalMarkup(childRate));
                    shoppingCart.setServiceTotal("" + Markup.getTotalMarkup(serviceTotal));
                    totalTourPriceWithoutMarkup = serviceTotal;
                } else if (listTourdata.get(0).getTransferPax().equalsIgnoreCase("0")) {
                    double serviceTotal;
                    double adultRate, childRate;

                    if (tourComboCart.getComboID() != 0) {
                        adultRate = Double.parseDouble(listTourdata.get(0).getAdultServicePrice());
                        childRate = Double.parseDouble(listTourdata.get(0).getChildServicePrice());

                        if (tourComboCart.getDiscount() > 0) {
                            double adultDiscount = (tourComboCart.getDiscount() * adultRate) / 100;
                            double childDiscount = (tourComboCart.getDiscount() * childRate) / 100;
                            adultRate = adultRate - adultDiscount;
                            childRate = childRate - childDiscount;
                        }
                    } else {


                        if (listTourdata.get(0).getIsDiscount().equalsIgnoreCase("1")) {

                            adultRate = Double.parseDouble(listTourdata.get(0).getAdultServicePrice());
                            adultRate = adultRate - (Double.parseDouble(listTourdata.get(0).getOptionDiscount()));

                            childRate = Double.parseDouble(listTourdata.get(0).getChildServicePrice());

                            childRate = childRate - ((Double.parseDouble(listTourdata.get(0).getOptionChildDiscount())));


                        } else {

                            adultRate = Double.parseDouble(listTourdata.get(0).getAdultServicePrice());

                            childRate = Double.parseDouble(listTourdata.get(0).getChildServicePrice());


                        }

                    }


                    adultRate = adultRate * noOfAdults;

                    childRate = childRate * noOfChilds;

                    serviceTotal = adultRate + childRate;

                    shoppingCart.setAdultRate(Markup.getTotalMarkup(adultRate));
                    shoppingCart.setChildRate(Markup.getTotalMarkup(childRate));
                    shoppingCart.setServiceTotal("" + Markup.getTotalMarkup(serviceTotal));
                    totalTourPriceWithoutMarkup = serviceTotal;

                }
                total = total + totalTourPriceWithoutMarkup;

                // The entry is added whichever branch ran. For a TransferPax value other than "0",
                // "1" or "2", none of the rates or the service total are set on it.
                listShoppingCart.add(shoppingCart);
            }

            // totalTourPrice collects the unmarked tour totals of every combo; markup is applied
            // to it only in onPostExecute.
            totalTourPrice = totalTourPrice + total;
        }

        //visa
        double visaTotal = 0.0;
        // Each visa becomes one entry. AdultRate is the per-person ServiceTotal, and the entry's
        // ServiceTotal is that times NoOfAdult without the discount, while visaTotal subtracts the
        // discount per person. A service total of 100 with discount 10 and 2 adults gives an entry
        // total of 200 but adds 180 to visaTotal.
        for (int i = 0; i < setterUpdatedRates.getVisaCart().size(); i++) {
            LstShoppingCart shoppingCart = new LstShoppingCart();
            VisaCart visaCart = setterUpdatedRates.getVisaCart().get(i);
            shoppingCart.setAdultRate((visaCart.getServiceTotal()));
            shoppingCart.setChildRate(0.0);
            shoppingCart.setAgentId(Pref.getInstance(context).getAgentId());
            shoppingCart.setComboId("0");
            shoppingCart.setServiceType("Visa");
            shoppingCart.setServiceId(visaCart.getServiceID() + "");
            shoppingCart.setServiceTotal((visaCart.getServiceTotal() * visaCart.getNoOfAdult()) + "");
            shoppingCart.setUserCartId(visaCart.getUserCartId());
            shoppingCart.setUpdateFinal("1");
            shoppingCart.setDiscount(visaCart.getDiscount());
            listShoppingCart.add(shoppingCart);
            double price = (visaCart.getServiceTotal() - shoppingCart.getDiscount()) * visaCart.getNoOfAdult();
            visaTotal = visaTotal + price;
        }

        totalVisaPrice = visaTotal;

        Log.d("non_refundable_diloug", "total amount:" + visaTotal);


        //hotels
        HashMap<String, LstShoppingCart> hashMap = new HashMap<>();

        // Rooms that share a UserCartId are merged into one cart entry. Each room becomes a
        // ShoppingCartDetail, and its FinalSellingPrice is added to the entry's ServiceTotal.
        listShoppingCartHotel = new ArrayList<>();

        for (HotelCart hotelCart : setterUpdatedRates.getHotelCart()) {
            String key = hotelCart.getUserCartId().toString();

            LstShoppingCart shoppingCart1;
            if (hashMap.containsKey(key)) {
                shoppingCart1 = hashMap.get(key);
            } else {
                shoppingCart1 = new LstShoppingCart();

            }

            List<ShoppingCartDetail> shoppingCartDetailList;
            // A cart already in the map keeps its detail list, so the new detail is appended to
            // it.
            if (shoppingCart1.getShoppingCartDetails() == null) {
                shoppingCartDetailList = new ArrayList<>();

            } else {
                shoppingCartDetailList = shoppingCart1.getShoppingCartDetails();

            }
            ShoppingCartDetail shoppingCartDetail = new ShoppingCartDetail();
            shoppingCartDetail.setUserCartDetailId(hotelCart.getUserCartDetailId().toString());
            // Any exception in this block, such as an empty RoomDetails list or a price that does
            // not parse, is printed and the item is skipped from the point of failure. A cart seen
            // for the first time is then not put in the map, and its price is not counted.
            try {
                // Only the first element of RoomDetails is read for each hotel item.
                shoppingCartDetail.setRoomNo(hotelCart.getRoomDetails().get(0).getRoomNo());
                shoppingCartDetail.setRoomName(hotelCart.getRoomDetails().get(0).getRoomTypeName() + "-" +
                        hotelCart.getRoomDetails().get(0).getMealId());
                shoppingCartDetail.setNoofAdults(hotelCart.getNoofAdults().toString());
                shoppingCartDetail.setNoofChild(hotelCart.getNoofChild().toString());
                shoppingCartDetail.setChild1Age(hotelCart.getChild1Age() == null ? "0" : hotelCart.getChild1Age().toString());
                shoppingCartDetail.setChild2Age(hotelCart.getChild2Age() == null ? "0" : hotelCart.getChild2Age().toString());

                // One adult maps to Single; any other count, including 0, maps to Double.
                switch (hotelCart.getNoofAdults()) {
                    case 1:
                        shoppingCartDetail.setOccupancy("Single");
                        break;
                    case 2:
                        shoppingCartDetail.setOccupancy("Double");
                        break;
                    case 3:
                        shoppingCartDetail.setOccupancy("Double");
                        break;

                    default:
                        shoppingCartDetail.setOccupancy("Double");
                }
                shoppingCartDetail.setSupplierName(hotelCart.getRoomDetails().get(0).getSupplierName());
                shoppingCartDetail.setRoomTypeId(hotelCart.getRoomDetails().get(0).getRoomTypeId());
                if (hotelCart.getRoomDetails().get(0).getAgentBuyingPrice() != null)
                    shoppingCartDetail.setAgentBuyingPrice(hotelCart.getRoomDetails().get(0).getAgentBuyingPrice());
                else shoppingCartDetail.setAgentBuyingPrice("0");

                if (hotelCart.getRoomDetails().get(0).getAgentSellingPrice() != null)
                    shoppingCartDetail.setAgentSellingPrice(hotelCart.getRoomDetails().get(0).getAgentSellingPrice());
                else shoppingCartDetail.setAgentSellingPrice("0");

                if (hotelCart.getRoomDetails().get(0).getSubAgentBuyingPice() != null)
                    shoppingCartDetail.setSubAgentBuyingPice(hotelCart.getRoomDetails().get(0).getSubAgentBuyingPice());
                else shoppingCartDetail.setSubAgentBuyingPice("0");

                shoppingCartDetail.setMealPlanCode(hotelCart.getRoomDetails().get(0).getMealId());
                shoppingCartDetail.setFinalSellingPrice(hotelCart.getRoomDetails().get(0).getFinalSellingPrice());


                shoppingCartDetailList.add(shoppingCartDetail);


                shoppingCart1.setUpdateFinal("1");
                shoppingCart1.setServiceType("Hotel");
                shoppingCart1.setAdultRate(0.0);
                shoppingCart1.setChildRate(0.0);
                // ServiceTotal is kept as a string, so it is parsed back (treated as 0 when null
                // or empty) and the room's FinalSellingPrice is added: rooms of 300 and 250 under
                // one cart id give "550.0".
                shoppingCart1.setServiceTotal(String.valueOf(
                        (shoppingCart1.getServiceTotal() == null || shoppingCart1.getServiceTotal().isEmpty() ? 0
                                : Double.parseDouble(shoppingCart1.getServiceTotal())
                        )
                                + Double.parseDouble(hotelCart.getRoomDetails().get(0).getFinalSellingPrice())
                ));
                shoppingCart1.setUserCartId(hotelCart.getUserCartId().toString());
                shoppingCart1.setShoppingCartDetails(shoppingCartDetailList);


                // Putting the same object again under an existing key keeps a single entry per
                // cart id.
                hashMap.put(key, shoppingCart1);

                // totalHotelPrice is raised only when every earlier step of the block succeeded.
                totalHotelPrice = totalHotelPrice + Double.parseDouble(hotelCart.getRoomDetails().get(0).getFinalSellingPrice());


            } catch (Exception e) {
                e.printStackTrace();
            }


        }


        // HashMap order is not fixed, so the hotel entries come out in no set order.
        for (Map.Entry<String, LstShoppingCart> map : hashMap.entrySet()) {
            listShoppingCartHotel.add(map.getValue());
        }

        // The return value and the checkout model both get the unmarked visa-plus-hotel amount.
        // Tours are left out here and stored separately in onPostExecute.
        double amount = 0;

        double visaWithoutMarkup = visaTotal;

        double hotelWithoutMarkup = totalHotelPrice;
        amount = amount + visaWithoutMarkup;
        amount = amount + hotelWithoutMarkup;
        ModelCheckout.getInstance().setTotalHotelPriceWithoutmark(amount);

        return amount;
    }


    @Override
    protected void onPostExecute(Double aDouble) {
        // Runs on the UI thread with the doInBackground result, which it does not use; it builds
        // everything from the fields instead.
        super.onPostExecute(aDouble);

        Log.d("non_refundable_diloug", "updatesratestotaltourprice: " + totalTourPrice);


        SetterUpdatedSaveData saveData = new SetterUpdatedSaveData();
        // Tour and hotel totals get their own markups, while the visa total is passed on unmarked;
        // Updatedtotal is the sum of those three figures.
        saveData.setTotalTourPrice(Markup.getTotalMarkup(totalTourPrice));
        ModelCheckout.getInstance().setTotalTourPricewithoutmark(totalTourPrice);
        saveData.setTotalVisaPrice(totalVisaPrice);
        saveData.setTotalHotelPrice(Markup.getTotalMarkupForHotel(totalHotelPrice));
        saveData.setListShoppingCart(listShoppingCart);
        saveData.setListShoppingCartHotel(listShoppingCartHotel);
        saveData.setUpdatedtotal(Markup.getTotalMarkup(totalTourPrice) + totalVisaPrice + Markup.getTotalMarkupForHotel(totalHotelPrice));
        // The dialog is closed first, and then the handler is given the SetterUpdatedSaveData as
        // message.obj.
        Message message = new Message();
        message.obj = saveData;
        progressDialog.dismiss();
        handler.sendMessage(message);
    }
}
