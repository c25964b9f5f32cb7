/*
 * Shows the cart's package tours and package hotels in two RecyclerViews, fed from the pkg_ lists
 * held by ShoppingCartManger. It writes their summed selling and buying prices and their counts
 * back to that manager, then asks the hosting ActivityShoppingCart to redraw through setData.
 * Those manager lists are shared state: this fragment reads them on every refresh and removes
 * entries from them in place, and the totals are recomputed from whatever they hold at that
 * moment. onResume binds both lists only when each holds at least one entry, and otherwise shows
 * the empty message. A package is deleted through updateData, which removes every tour and hotel
 * with that package id and then either rebinds or asks the host, through ViewPagerDeleteListener,
 * to drop this page.
 */
package com.alderio.android.shoppingcart.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.shoppingcart.ShoppingCartObject;
import com.alderio.android.shoppingcart.adapters.AdapterReclerTourHolidayCart;
import com.alderio.android.shoppingcart.adapters.AdapterRecyclerHotelCart;
import com.alderio.android.shoppingcart.listners.ViewPagerDeleteListener;
import com.alderio.android.shoppingcart.manager.ShoppingCartManger;
import com.alderio.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;

public class FragmentHolidayShoppingCart extends Fragment {

    /**
     * holidaytourCartListView shows package tours and list_holidayhotelCart shows package hotels;
     * each setup call gives them a new adapter, layout manager and item animator.
     */
    private RecyclerView holidaytourCartListView, list_holidayhotelCart;
    private ProgressBar mProgressBar;
    /**
     * Set from the manager on each setupData call; updatData sums over this field, so it has to be
     * refreshed before totals are recomputed.
     */
    private ArrayList<ShoppingCartObject> listShopingShoppingCartObjects;

    ArrayList<Object> objecttourHotelList = new ArrayList<Object>();
    private ArrayList<ShoppingCartHotelObject> listShoppingCartHotel;

    TextView txt_emptyCart;

    NestedScrollView mScrollView;
    private View viewdivider;
    /**
     * Set in onAttach from the host context; used to ask the host to remove this page once a
     * delete leaves either package list empty.
     */
    ViewPagerDeleteListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement ViewPagerDeleteListener; otherwise attaching fails
            // with a ClassCastException whose message carries the context's string form.
            listener = (ViewPagerDeleteListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement IFragmentToActivity");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layoutholidaycart,container, false);
        // When the flag is set, each view creation installs a new default handler for uncaught
        // exceptions on all threads, tied to the current activity.
        if (RaynaController.isHandleException){
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }
        intViews(view);
        return view;
    }

    private void intViews(View view){
        holidaytourCartListView = (RecyclerView)view.findViewById(R.id.holidaytourcart_listView);
        list_holidayhotelCart = (RecyclerView)view.findViewById(R.id.holidayhotelcart_listView);

        mProgressBar = (ProgressBar)view.findViewById(R.id.tourlist_progressBar);

        mScrollView = (NestedScrollView)view.findViewById(R.id.scrollViewl);
        txt_emptyCart = (TextView)view.findViewById(R.id.txt_emptyCart);
        viewdivider = view.findViewById(R.id.viewdivider);
    }



    /**
     * Reads both package lists from the manager, stores the tour count, then binds the tour
     * RecyclerView and recomputes the tour totals. It does not bind the hotel list, so callers
     * pair it with setupDataHolidayHotel.
     */
    public void setupData() {
        Log.d("non_refundable_diloug", "set up data");
        listShopingShoppingCartObjects = ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours();
        ShoppingCartManger.getShoppingCartManager().setPackageTourCount(listShopingShoppingCartObjects.size());
        listShoppingCartHotel=ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel();
        Log.d("non_refundable_diloug", "list of shopping:" + listShopingShoppingCartObjects);
        if (listShopingShoppingCartObjects != null) {
            AdapterReclerTourHolidayCart adapter = new AdapterReclerTourHolidayCart(getActivity(), listShopingShoppingCartObjects, null, null,this);
            holidaytourCartListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            holidaytourCartListView.setItemAnimator(new DefaultItemAnimator());
            holidaytourCartListView.setAdapter(adapter);
            updatData();
        }
    }






    /**
     * Sums each tour's getTotalPrice into the selling total, and its sub-agent or agent buying
     * price into the buying total. The choice is made per tour by whether the logged-in user type
     * equals "SubAgent", ignoring case. For example, tours priced 100 and 50 with sub-agent prices
     * 80 and 40 give 150 and, for a SubAgent user, 120; any other user type sums the agent prices
     * instead. An empty list stores 0 for both totals.
     */
    public void updatData() {
        if (listShopingShoppingCartObjects != null) {
            double totalPrice = 0;
            double totalPriceBUYING=0;

            for (int i = 0; i < listShopingShoppingCartObjects.size(); i++) {
                totalPrice = totalPrice + listShopingShoppingCartObjects.get(i).getTotalPrice();

                totalPriceBUYING=totalPriceBUYING+((ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType()).equalsIgnoreCase("SubAgent")?listShopingShoppingCartObjects.get(i).getSubAgentBuyingPrice():listShopingShoppingCartObjects.get(i).getAgentBuyingPrice());
            }
            // Only for this one portal host, matched exactly here, the tour selling total is also
            // stored as the concierge price.
            if ("www.agency-portal.example".equals(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl())) {
                ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(totalPrice);
            }
            Log.d("non_refundable_diloug", "total price of perticular tour:" + totalPrice);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgTourPrice(totalPrice);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgTourBuyingPrice(totalPriceBUYING);

            // The discount check runs before setData, so the host redraws after it; both calls are
            // skipped while the fragment is detached, though the totals above are already stored.
            if (getActivity() != null && ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
                ((ActivityShoppingCart) getActivity()).checkBuingRatesForGivingDiscount();
            }
            if (getActivity() != null) {
                ((ActivityShoppingCart) getActivity()).setData();
            }
        }
    }

    /**
     * getActivity() returns null once the fragment is detached, so this is only valid while
     * attached.
     */
    public void finishActivity() {

        getActivity().finish();

    }



    /**
     * The argument is compared with getPackageId, not used as a list index. Every tour and hotel
     * of that package is removed on the main thread once the task completes, and then the page is either refreshed or
     * dropped.
     */
    public void updateData(int postion) {

        AsyncFregmentHoliday asyncFregmentHoliday = new AsyncFregmentHoliday();
        // Passed as a String because the task's parameters are Strings. It is parsed back to int
        // in onPostExecute.
        asyncFregmentHoliday.execute(postion + "");

    }

    /**
     * Removes every package tour whose package id equals pkgId. After each removal j steps back so
     * the entry shifted into slot j is checked too; for ids [5, 5, 7] and pkgId 5, both fives are
     * removed and 7 stays.
     */
    void tourHolidayList(int pkgId){
        for(int j=0;j<ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size();j++) {
            if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().get(j).getPackageId() == pkgId) {
                ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().remove(j);
                j--;
            }
        }
    }
     /**
      * Same removal by package id over the manager's package hotel list, with the same step-back
      * after each removal.
      */
     void hotelHolidayList(int pkgId){
         for(int j=0;j<ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size();j++) {
             if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().get(j).getPackageId() == pkgId) {
                 ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().remove(j);
                 j--;
             }
         }
     }


    /**
     * The package id is the single String parameter. The removal, and then the rebinding or page
     * removal, run in onPostExecute on the main thread.
     */
    class AsyncFregmentHoliday extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {

            // The id passes through unchanged; all the work happens in onPostExecute.
            return strings[0];
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Tours are cleared first, then hotels, so one package id empties that package from
            // both lists.
            tourHolidayList(Integer.parseInt(result));
            hotelHolidayList(Integer.parseInt(result));

            // Rebinding needs both lists still non-empty. If a delete empties either one, the
            // remaining counts are written and the page is handed to the listener with the tag
            // "Holiday" instead of being redrawn.
            if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size()>0 && ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size()>0) {
                setupData();
                setupDataHolidayHotel();
            } else {
                ShoppingCartManger.getShoppingCartManager().setPackageTourCount(ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size());// total count of cart item
                ShoppingCartManger.getShoppingCartManager().setPackageHotelCount(ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size());
                listener.fragmentDelete(FragmentHolidayShoppingCart.this,"Holiday");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses the same both-non-empty test as after a delete. Otherwise the empty message shows
        // and the divider hides. The tour selling, tour buying and hotel selling totals are reset
        // to 0, while the hotel buying total and the counts keep their values.
        if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size()>0 && ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size()>0) {
            txt_emptyCart.setVisibility(View.GONE);
            setupData();
            setupDataHolidayHotel();
        } else {
            txt_emptyCart.setVisibility(View.VISIBLE);
            viewdivider.setVisibility(View.GONE);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgTourPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgTourBuyingPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgHotelPrice(0);
        }
        Log.d("non_refundable_diloug", "on resume fragment");


    }


  /**
   * Rebinds the package hotel list from the manager, then recomputes the hotel totals; a null list
   * leaves the view and the totals as they were.
   */
  public void setupDataHolidayHotel() {
        listShoppingCartHotel = ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel();
        if(listShoppingCartHotel!=null) {
            AdapterRecyclerHotelCart adapter = new AdapterRecyclerHotelCart(getActivity(), listShoppingCartHotel, this);
            list_holidayhotelCart.setLayoutManager(new LinearLayoutManager(getActivity()));
            list_holidayhotelCart.setItemAnimator(new DefaultItemAnimator());
            list_holidayhotelCart.setAdapter(adapter);
            updateDataHolidayHotel();
        }
    }

    /**
     * Sums getServiceTotal into the selling total, and the sub-agent or agent buying price into
     * the buying total, using the same user type test as the tour totals. Unlike the tour path, it
     * sets no concierge price and runs no discount check. It stores the hotel count and redraws
     * the host when attached.
     */
    private void updateDataHolidayHotel() {
        if (listShoppingCartHotel != null) {
            double totalPrice = 0;
            double totalBuyingPrice = 0;
            for (int i = 0; i < listShoppingCartHotel.size(); i++) {
                totalPrice = totalPrice + listShoppingCartHotel.get(i).getServiceTotal();

                totalBuyingPrice = totalBuyingPrice + ((ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType()).equalsIgnoreCase("SubAgent")? listShoppingCartHotel.get(i).getSubAgentBuyingPrice() : listShoppingCartHotel.get(i).getAgentBuyingPrice());
            }

            ShoppingCartManger.getShoppingCartManager().setTotalPkgHotelPrice(totalPrice);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgHotelBuyingPrice(totalBuyingPrice);
            ShoppingCartManger.getShoppingCartManager().setPackageHotelCount(listShoppingCartHotel.size());  //**** special case that hold hotel count****//
            if(getActivity()!=null) {
                ((ActivityShoppingCart) getActivity()).setData();
            }
        }
    }

    /**
     * The argument is compared with each hotel's package id, not used as an index, and every match
     * is removed with the same step-back loop. Only the hotel list is touched. The hotel view is
     * rebound even when it becomes empty, and the listener is not called.
     */
    public void deleteDataHolidayHotel(int postion) {
        for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size(); i++) {
            if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().get(i).getPackageId() == postion) {
                ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().remove(i);
                i--;
            }
        }
        setupDataHolidayHotel();
    }
}
