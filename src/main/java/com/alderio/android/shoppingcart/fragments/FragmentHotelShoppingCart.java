/*
 * Shows the hotels in the manager's getListShoppingCartHotel list in a ListView. It writes their
 * summed selling price, buying price and count to ShoppingCartManger before asking
 * ActivityShoppingCart to redraw. The list is bound in onCreateView and again in onResume, so on
 * first display it is bound twice. Deleting by index rebinds while entries remain; removing the
 * last one sets the hotel count to 0 and asks the host, through ViewPagerDeleteListener, to drop
 * this page.
 */
package com.alderio.android.shoppingcart.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.alderio.android.shoppingcart.adapters.AdapterHotelShoppingCart;
import com.alderio.android.shoppingcart.listners.ViewPagerDeleteListener;
import com.alderio.android.shoppingcart.manager.ShoppingCartManger;
import com.alderio.android.shoppingcart.setters.RoomType;
import com.alderio.android.shoppingcart.setters.ShoppingCartHotelObject;

import java.util.ArrayList;

public class FragmentHotelShoppingCart extends Fragment {

    private ListView list_hotelCart;
    private ProgressBar mProgressBar;
    private  View view;
    private ArrayList<ShoppingCartHotelObject> listShoppingCartHotel;
    private ArrayList<RoomType> roomTypes;
    TextView txt_emptyCart;
    ViewPagerDeleteListener listener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement ViewPagerDeleteListener, or attaching throws a
            // ClassCastException carrying the context's string form.
            listener = (ViewPagerDeleteListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement IFragmentToActivity");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.layout_fragment_shoppingcart_hotel,container,false);
        // When the flag is set, each view creation replaces the default uncaught exception handler
        // for all threads with one tied to the current activity.
        if (RaynaController.isHandleException){
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }
        initViews(view);
        // Binds and computes totals right away, before the fragment is resumed; onResume then
        // repeats this.
        setupData();
        return view;
    }

    private void initViews(View v){
        list_hotelCart=(ListView)v.findViewById(R.id.list_hotelCart);
        mProgressBar=(ProgressBar)v.findViewById(R.id.hotelList_progressBar);
        txt_emptyCart=(TextView)v.findViewById(R.id.txt_emptyCart);
    }

    /**
     * Reads the manager's hotel list, gives the ListView a new adapter over it and recomputes the
     * totals; a null list changes nothing.
     */
    public void setupData(){

    listShoppingCartHotel=ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel();
    if(listShoppingCartHotel!=null){
    AdapterHotelShoppingCart adapter=new AdapterHotelShoppingCart(getActivity(),listShoppingCartHotel,this);
    list_hotelCart.setAdapter(adapter);
    updateData();
    }
    }

    /**
     * Sums each hotel's getServiceTotal into the selling total. For the buying total it adds the
     * hotel's sub-agent price when the user type equals "SubAgent" ignoring case, and its agent
     * price otherwise. Two hotels at 200 and 300 give a selling total of 500. The host redraw is
     * skipped while detached.
     */
    private void updateData(){
        if(listShoppingCartHotel!=null) {
            double totalPrice = 0;
            double totalBuyingPrice = 0;
            for (int i = 0; i < listShoppingCartHotel.size(); i++) {
                totalPrice = totalPrice + listShoppingCartHotel.get(i).getServiceTotal();

                totalBuyingPrice = totalBuyingPrice + ((ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType()).equalsIgnoreCase("SubAgent")? listShoppingCartHotel.get(i).getSubAgentBuyingPrice() : listShoppingCartHotel.get(i).getAgentBuyingPrice());
            }

            ShoppingCartManger.getShoppingCartManager().setTotalHotelPrice(totalPrice);
            ShoppingCartManger.getShoppingCartManager().setTotalHotelBuyingPrice(totalBuyingPrice);
            ShoppingCartManger.getShoppingCartManager().setHotelCount(listShoppingCartHotel.size());
            if(getActivity()!=null) {
                ((ActivityShoppingCart) getActivity()).setData();
            }
        }
    }

    public void finishActivity(){
        getActivity().finish();
    }

    /**
     * The argument is an index into the manager's hotel list, and ArrayList.remove throws
     * IndexOutOfBoundsException for an index outside it. When the list is left empty, the count
     * written is 0 and the listener gets an empty tag. The price totals are not reset on this
     * path.
     */
    public void deleteData(int postion){

        ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().remove(postion);
        if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().size() > 0) {
            setupData();
        } else {
            ShoppingCartManger.getShoppingCartManager().setHotelCount(ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().size());
            listener.fragmentDelete(FragmentHotelShoppingCart.this,"");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null list is treated as empty. The selling total, buying total and count are reset
        // then.
        if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel()!=null && ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().size() > 0) {
            txt_emptyCart.setVisibility(View.GONE);
            setupData();
        } else {
            txt_emptyCart.setVisibility(View.VISIBLE);
            ShoppingCartManger.getShoppingCartManager().setTotalHotelPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalHotelBuyingPrice(0);
            ShoppingCartManger.getShoppingCartManager().setHotelCount(0);
        }
    }
}
