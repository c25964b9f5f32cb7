/*
 * Concierge callbacks that deliver the response text or signal a failure, each tagged with the
 * request's type.
 */
package com.alderio.android.network;

public interface NetworkResponseListenerForConcierge {
    void onNetworkResponseReceivedForConcierge(String string, NetworkManager.RequestType requestType);

    void onNetworkResponseForConcierge(NetworkManager.RequestType requestType);
}
