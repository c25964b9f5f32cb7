/*
 * Shows the tours in the manager's getListShoppingCartTours list in a ListView. It writes their
 * summed selling and buying prices and their count to ShoppingCartManger, then asks
 * ActivityShoppingCart to redraw. Binding happens only in onResume and after a delete, not in
 * onCreateView. On one portal host the selling total is also stored as the concierge price, and
 * the host's discount check runs before the redraw. Deleting by index rebinds while tours remain;
 * removing the last one sets the tour count to 0 and asks the host to drop this page with the tag
 * "Tour".
 */
package com.alderio.android.shoppingcart.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.shoppingcart.ShoppingCartObject;
import com.alderio.android.shoppingcart.adapters.AdapterTourShoppingCart;
import com.alderio.android.shoppingcart.listners.ViewPagerDeleteListener;
import com.alderio.android.shoppingcart.manager.ShoppingCartManger;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;

public class FragmentTourShopingCart extends Fragment {

    private ListView shoppingCartListView;
    private ProgressBar mProgressBar;
    private ArrayList<ShoppingCartObject> listShopingShoppingCartObjects;
    TextView txt_emptyCart;
    ViewPagerDeleteListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_frament_shopingcart_tour, container, false);
        // When the flag is set, each view creation installs a new default uncaught exception
        // handler for all threads, tied to the current activity.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }
        intViews(view);
        return view;
    }

    private void intViews(View view) {
        txt_emptyCart = (TextView) view.findViewById(R.id.txt_emptyCart);
        shoppingCartListView = (ListView) view.findViewById(R.id.cart_listView);

        mProgressBar = (ProgressBar) view.findViewById(R.id.tourlist_progressBar);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement ViewPagerDeleteListener; otherwise attaching throws a
            // ClassCastException carrying the context's string form.
            listener = (ViewPagerDeleteListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement IFragmentToActivity");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reads the tour list, binds a new adapter over it and recomputes the totals; a null list
     * leaves the view and the totals unchanged.
     */
    public void setupData() {
        Log.d("non_refundable_diloug", "set up data");
        listShopingShoppingCartObjects = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours();
        Log.d("non_refundable_diloug", "list of shopping:" + listShopingShoppingCartObjects);
        if (listShopingShoppingCartObjects != null) {
            AdapterTourShoppingCart adapter = new AdapterTourShoppingCart(getActivity(), listShopingShoppingCartObjects, null, null, this);
            shoppingCartListView.setAdapter(adapter);
            updatData();
        }
    }

    /**
     * Sums getTotalPrice into the selling total, and per tour the sub-agent or agent buying price
     * into the buying total. When the login details object is null the agent price is used,
     * because the && stops before getUserType is reached. For example, tours at 120 and 80 with
     * agent prices 100 and 70 give 200 and, for a non-SubAgent user, 170.
     */
    public void updatData() {
        if (listShopingShoppingCartObjects != null) {
            double totalPrice = 0;
            double totalBuyingPrice = 0;
            for (int i = 0; i < listShopingShoppingCartObjects.size(); i++) {
                totalPrice = totalPrice + listShopingShoppingCartObjects.get(i).getTotalPrice();
                totalBuyingPrice = totalBuyingPrice + (ModelLoginDetails.getInstance().getSetterLoginDetails() != null && ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent") ? listShopingShoppingCartObjects.get(i).getSubAgentBuyingPrice() : listShopingShoppingCartObjects.get(i).getAgentBuyingPrice());
            }
            // Only when the current URL exactly equals this portal host is the selling total also
            // stored as the concierge price.
            if ("www.agency-portal.example".equals(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl())) {
                ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(totalPrice);
            }
            Log.d("non_refundable_diloug", "total price of perticular tour:" + totalPrice);
            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(totalPrice);
            ShoppingCartManger.getShoppingCartManager().setTotalTouBuyingPrice(totalBuyingPrice);
            ShoppingCartManger.getShoppingCartManager().setTourCount(listShopingShoppingCartObjects.size());  //**** special case that hold tour count****//

            // The discount check runs before setData. Both calls cast getActivity() without a null
            // test, so this method needs the fragment to be attached.
            if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
                ((ActivityShoppingCart) getActivity()).checkBuingRatesForGivingDiscount();
            }
            ((ActivityShoppingCart) getActivity()).setData();
        }
    }

    /**
     * Rebinds the ListView to the manager's current tour list and refreshes the tour count. It
     * does not recompute the price totals or call setData.
     */
    public void showupdatedDiscount() {
        Log.d("non_refundable_diloug", "in updated discount");
        Log.d("non_refundable_diloug", "adapter:" + shoppingCartListView);
        AdapterTourShoppingCart adapter = new AdapterTourShoppingCart(getActivity(), ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours(), null, null, this);
        shoppingCartListView.setAdapter(adapter);
        ShoppingCartManger.getShoppingCartManager().setTourCount(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size());  //**** special case that hold tour count****//

    }

    public void finishActivity() {
        getActivity().finish();
    }


    /**
     * The argument is an index into the manager's tour list. An index at or past the end removes
     * nothing, but the empty check below still runs. An empty list sets the count to 0 and hands
     * the page to the listener; otherwise the list is rebound and the totals recomputed.
     */
    public void updateData(int postion) {
        if (postion < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size()) {
            ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().remove(postion);
        }
        if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size() == 0) {
            ShoppingCartManger.getShoppingCartManager().setTourCount(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size());  //**** special case that hold tour count****//
            listener.fragmentDelete(FragmentTourShopingCart.this, "Tour");
        } else {
            setupData();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("non_refundable_diloug", "on resume fragment");
        // A null or empty list shows the empty message and resets the tour selling and buying
        // totals to 0; the tour count is not reset here.
        if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours() != null && ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size() > 0) {
            txt_emptyCart.setVisibility(View.GONE);
            setupData();
        } else {
            txt_emptyCart.setVisibility(View.VISIBLE);
            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalTouBuyingPrice(0);
        }
    }

}
