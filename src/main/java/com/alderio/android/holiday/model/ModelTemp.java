package com.alderio.android.holiday.model;

/**
 * A tour option's price line as the tour option list shows it.
 */
public class ModelTemp {

    private String price;

    private String defaultprice;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDefaultprice() {
        return defaultprice;
    }

    public void setDefaultprice(String defaultprice) {
        this.defaultprice = defaultprice;
    }
}
