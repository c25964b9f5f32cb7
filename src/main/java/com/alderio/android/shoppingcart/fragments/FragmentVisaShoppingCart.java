/*
 * Shows the visa items from the shared cart singleton in a list and keeps the cart's visa price
 * total and visa count in step with that list. onAttach captures the host as a delete listener,
 * onCreateView finds the views, and onResume either shows the empty-cart text or calls updateData.
 * updateData rebuilds the adapter, stores the summed price and count in the singleton and asks the
 * host to refresh. getShoppingCartList removes one item, then either refreshes the same way or
 * tells the host to drop this page.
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
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.shoppingcart.adapters.AdapterVisaShoppingCart;
import com.alderio.android.shoppingcart.listners.ViewPagerDeleteListener;
import com.alderio.android.shoppingcart.manager.ShoppingCartManger;
import com.alderio.android.shoppingcart.setters.LstVisaCart;

import java.util.ArrayList;

public class FragmentVisaShoppingCart extends Fragment {

    private ListView listView;
    private ProgressBar progressBar;

    //listner of fragment
    ViewPagerDeleteListener listener;
    TextView txt_emptyCart;

    /**
     * This Method override to attach activity to current fragment
     * @param mcontext host activity, must implement ViewPagerDeleteListener
     */
    @Override
    public void onAttach(Context mcontext) {
        super.onAttach(mcontext);
        try {
            // The host is kept as the listener that getShoppingCartList calls when the last visa
            // item goes, so the fragment must be attached before that method runs.
            listener = (ViewPagerDeleteListener) mcontext;
        } catch (ClassCastException e) {
            throw new ClassCastException(mcontext.toString() + " must implement IFragmentToActivity");
        }
    }
    /**
     * Inflates the layout without attaching it to the container and caches the three views that
     * later methods use.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_shopingcart_visa, container, false);

        // When the flag is set, the handler becomes the process-wide default for uncaught
        // exceptions on every thread, replacing any earlier default each time a view is created.
        if(RaynaController.isHandleException)
        {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }

        //defineView Object
        listView = (ListView) view.findViewById(R.id.listViewVisa);
        progressBar = (ProgressBar) view.findViewById(R.id.visaListProgress);

        txt_emptyCart = (TextView) view.findViewById(R.id.txt_emptyCart);
        return view;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



    }


    /**
     * Removes the visa item at the given position, then refreshes the list
     * or notifies the listener when the visa cart becomes empty
     * @param toDeletelistItem position of the item to remove
     */
    public void  getShoppingCartList(int toDeletelistItem)
    {
        // ArrayList.remove(int) removes by position and shifts later items down; a position
        // outside 0..size-1 throws IndexOutOfBoundsException. The list is the singleton's own, so
        // every other user sees the removal.
        ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().remove(toDeletelistItem);


        // Example: removing position 0 from a one-item list leaves size 0, so the else branch
        // zeroes the totals instead of calling updateData.
        if (ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size()>0)
        {
            updateData();
        }else {
            ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0);
            // The size here is always 0, and setVisaCount also recomputes the total count and
            // notifies the manager's observers.
            ShoppingCartManger.getShoppingCartManager().setVisaCount(ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size());
            listener.fragmentDelete(this,"");
        }

    }


    /**
     * Rebuilds from the shared list each time the page becomes visible, so changes made while
     * paused show up; an empty list only zeroes the visa price.
     */
    @Override
    public void onResume() {
        super.onResume();


        if (ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size()>0)

        {
            txt_emptyCart.setVisibility(View.GONE);
            updateData();
        }else{

            txt_emptyCart.setVisibility(View.VISIBLE);
            ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0);
        }

    }
    public void showupdatedDiscount()
    {

    }


    /**
     * This Method is use to update list of data on view
     */
    public void updateData()
    {
        ArrayList<LstVisaCart> listVisaShoopingCart= ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart();


        Log.d("non_refundable_diloug","list of size:"+listVisaShoopingCart.size());

        AdapterVisaShoppingCart mAdapter = new AdapterVisaShoppingCart(getActivity(), listVisaShoopingCart,this);
        listView.setAdapter(mAdapter);

        // Example: items of 100.0 and 250.5 sum to 350.5; an empty list gives 0.
        double totalVisaPrice= 0;

        for(int i=0; i<listVisaShoopingCart.size();i++)
        {
            totalVisaPrice = totalVisaPrice+listVisaShoopingCart.get(i).getServiceTotal();



        }
        Log.d("non_refundable_diloug","total price per item "+totalVisaPrice);


        ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(totalVisaPrice);

        ShoppingCartManger.getShoppingCartManager().setVisaCount(listVisaShoopingCart.size());
        // getActivity() is null when the fragment is detached; otherwise the cast requires the
        // host to be ActivityShoppingCart.
        if(getActivity()!=null) {
            ((ActivityShoppingCart) getActivity()).setData();
        }
    }
}
