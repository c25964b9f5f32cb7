package com.alderio.android.shoppingcart.adapters;

public class AdapterRecyclerHotelCart {
}
