package com.alderio.android.holiday.model;

import com.alderio.android.hotel.payload.ShoppingCartDetail;

/**
 * One room line of a package hotel's cart item.
 */
public class HolidayShoppingCartDetail extends ShoppingCartDetail {
}
