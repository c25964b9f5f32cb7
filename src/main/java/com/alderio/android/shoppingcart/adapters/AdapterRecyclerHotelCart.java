/*
 * Shows each hotel of the cart list as one card whose room area is rebuilt on every bind:
 * onBindViewHolder clears the container, inflates one row per RoomType and fills it from the room
 * and its hotel. Room prices are divided by the current exchange value unless the current currency
 * is AED.
 */
package com.alderio.android.shoppingcart.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.alderio.android.shoppingcart.setters.RoomType;
import com.alderio.android.shoppingcart.setters.ShoppingCartHotelObject;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Binds the hotels of holiday packages in the cart: the hotel name and one row per room.
 */
public class AdapterRecyclerHotelCart extends RecyclerView.Adapter<AdapterRecyclerHotelCart.ViewHolder> {
    /**
     * Pattern #.## shows at most two decimals and drops trailing zeros, e.g. 200.0 as 200 and 12.5
     * as 12.5; separators follow the device's default locale.
     */
    private final static DecimalFormat newFormat = new DecimalFormat("#.##");
    private Context context;
    private ArrayList<ShoppingCartHotelObject> listHotelShoppingCart;
    private FragmentHolidayShoppingCart fragmentHolidayShoppingCart;

    public AdapterRecyclerHotelCart(Context context, ArrayList<ShoppingCartHotelObject> listHotelShoppingCart,
                                    FragmentHolidayShoppingCart fragmentHolidayShoppingCart) {
        this.context = context;
        this.listHotelShoppingCart = listHotelShoppingCart;
        this.fragmentHolidayShoppingCart = fragmentHolidayShoppingCart;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the card the parent's layout
        // params without adding it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hotel_shoppingcart_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShoppingCartHotelObject shoppingCartHotelObject = listHotelShoppingCart.get(position);
        Fonts.getInstance().setTextViewFont(holder.txt_hotelName, Fonts.ASAP_MEDIUM);
        holder.txt_hotelName.setText(shoppingCartHotelObject.getHotelName());
        // Package hotels are edited and removed with their package, so the options menu is hidden.
        holder.img_hotelOptions.setVisibility(View.GONE);
        // Holders are recycled, so the previous hotel's room rows must be removed first or they
        // would pile up under this one.
        holder.linLay_rooms.removeAllViews();
        // A hotel with no room list shows its name and an empty room area.
        if (shoppingCartHotelObject.getRoomTypeArrayList() == null) {
            return;
        }
        for (RoomType roomType : shoppingCartHotelObject.getRoomTypeArrayList()) {
            // Each room row shows only the text before the first ':' of the room and meal values,
            // and only the part before 'T' of the check-in and check-out values; strings without
            // those characters show whole.
            View view = View.inflate(context, R.layout.layout_hotel_shoppingcart_roomlist_row, null);
            ((TextView) view.findViewById(R.id.txt_roomNo)).setText("Room " + roomType.getRoomNumber());
            ((TextView) view.findViewById(R.id.txt_roomType)).setText(roomType.getRoomType().split(":")[0]);
            ((TextView) view.findViewById(R.id.txt_mealType)).setText(roomType.getMealId().split(":")[0]);
            ((TextView) view.findViewById(R.id.txt_checkIn)).setText(shoppingCartHotelObject.getCheckInDate().split("T")[0]);
            ((TextView) view.findViewById(R.id.txt_checkOut)).setText(shoppingCartHotelObject.getCheckOutDate().split("T")[0]);
            ((TextView) view.findViewById(R.id.txt_adultCount)).setText(roomType.getRNoOfAdults() + "");
            ((TextView) view.findViewById(R.id.txt_childCount)).setText(roomType.getRNoOfChild() + "");
            ((TextView) view.findViewById(R.id.tex7)).setText("Total " + RaynaCurrencyManager.currentCurrency);
            double price = roomType.getFinalSellingPrice();
            // Worked example: a room price of 500 with exchange value 2.5 shows 200 in any non-AED
            // currency, and 500 when the currency is AED.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                price = price / RaynaCurrencyManager.currentCurrencyExchangeValue;
            }
            ((TextView) view.findViewById(R.id.txt_total)).setText(newFormat.format(price));
            holder.linLay_rooms.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor itself, so callers that change it must notify
        // the adapter.
        return listHotelShoppingCart.size();
    }

    /**
     * Caches the three views found once per card so binds avoid repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_hotelName;
        ImageView img_hotelOptions;
        LinearLayout linLay_rooms;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_hotelName = (TextView) itemView.findViewById(R.id.txt_hotelName);
            img_hotelOptions = (ImageView) itemView.findViewById(R.id.img_hotelOptions);
            linLay_rooms = (LinearLayout) itemView.findViewById(R.id.linLay_rooms);
        }
    }
}
