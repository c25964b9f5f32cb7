package com.alderio.android.raynab2b.utils.currencylist;

import com.alderio.android.raynab2b.currency.setter.SetterCurrencyListResponse;

/**
 * One currency of the getcurrencylist_mt list: the same entry as the currency screen's.
 */
public class SetterCurrencyList extends SetterCurrencyListResponse {

    public SetterCurrencyList(String currencyCode, String currencyFullName, String currencySymbol, String currencyShortname) {
        super(currencyCode, currencyFullName, currencySymbol, currencyShortname);
    }
}
