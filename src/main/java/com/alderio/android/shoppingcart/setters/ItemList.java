package com.alderio.android.shoppingcart.setters;

public class ItemList {
}
