/*
 * Callback a host implements to remove a given fragment page, with a title.
 */
package com.alderio.android.shoppingcart.listners;

import android.support.v4.app.Fragment;

public interface ViewPagerDeleteListener {
    void fragmentDelete(Fragment fragment,String title);

}
