/*
 * Single no-argument callback that carries no data; implementers supply the reaction themselves.
 */
package com.alderio.android.visamodule.visalisteners;

public interface ActivityClearShoppingCartListener
{

    public  void onClearShoppingCartListener ();
}
