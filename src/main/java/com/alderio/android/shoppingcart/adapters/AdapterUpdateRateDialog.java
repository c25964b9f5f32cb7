/*
 * Builds the rows of a dialog list that compares each cart item's old and new price after a price
 * refresh. getView shows the title and both amounts in the current display currency and hides
 * every row whose two prices are equal. When a row's new price is below 1, getView calls
 * updateViewButton on the hosting ActivityShoppingCart, so the context passed in must be that
 * activity. getAmount converts stored amounts by dividing by the current exchange value unless the
 * current currency is AED.
 */
package com.alderio.android.shoppingcart.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.shoppingcart.setters.ObjectUpdatedRatesDetail;

import java.util.ArrayList;

/**
 * Adapter to show the list of rates updated on price update of shopping cart.
 * It is used in a Dialog.
 */
public class AdapterUpdateRateDialog extends BaseAdapter {

    private Context context;
    ArrayList<ObjectUpdatedRatesDetail> ratesDetails;
    /**
     * Counts equal-price rows across all getView calls for the adapter's life, so a row that is
     * bound again is counted again.
     */
    private int samePriceCount;
    public AdapterUpdateRateDialog(Context context, ArrayList<ObjectUpdatedRatesDetail> ratesDetails){
        this.context=context;
        this.ratesDetails=ratesDetails;
        samePriceCount=0;
    }

    @Override
    public int getCount() {
        return ratesDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return ratesDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder = null;
        final ObjectUpdatedRatesDetail ratesDetail=(ObjectUpdatedRatesDetail)  getItem(position);
        // Views are inflated once and then recycled with the holder saved in their tag, so
        // findViewById runs only for new rows.
        if (v == null) {
            holder = new ViewHolder();
            v= LayoutInflater.from(context).inflate(R.layout.layout_dialog_update_rate_item,parent,false);
            holder.txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            holder.txtValue1 = (TextView) v.findViewById(R.id.txtValue1);
            holder.txtValue2 = (TextView) v.findViewById(R.id.txtValue2);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Hide rows whose price did not change.
        if(ratesDetail.getNewPrice().doubleValue()==ratesDetail.getOldPrice().doubleValue()){
            samePriceCount++;
            if(getCount()==samePriceCount){
                v.setVisibility(View.GONE);

            }else{
                v.setVisibility(View.GONE);
            }
        }else{
            v.setVisibility(View.VISIBLE);
            holder.txtTitle.setText(ratesDetail.getTitle());
            holder.txtValue1.setText(RaynaCurrencyManager.currentCurrency+" "+RaynaUtils.displayCurrency
                    (getAmount(ratesDetail.getOldPrice()).doubleValue()));
            holder.txtValue2.setText(RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency
                    (getAmount(ratesDetail.getNewPrice()).doubleValue()));
        }
        // Checked for hidden and shown rows alike; e.g. a new price of 0.5 calls updateViewButton
        // every time that row is bound.
        if(ratesDetail.getNewPrice()<1){
            ((ActivityShoppingCart)context).updateViewButton();
        }
        return v;
    }

    private class ViewHolder{
        TextView txtTitle;
        TextView txtValue1;
        TextView txtValue2;
    }

    /**
     * Worked example: for any currency other than AED with an exchange value of 4.0, a stored
     * 200.0 becomes 50.0; in AED the amount is returned as is.
     */
    private Double getAmount(Double amount) {

        Double value;
        if (!(RaynaCurrencyManager.currentCurrency.equals("AED"))){
            value=amount/RaynaCurrencyManager.currentCurrencyExchangeValue;

        }else {
            value=amount;
        }
        return value;
    }

}
