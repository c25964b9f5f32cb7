/*
 * Callbacks that report a request's response text, or its failure, together with its request type.
 */
package com.alderio.android.network;

public interface NetworkResponseListener {
    void onNetworkResponseReceived(String string, NetworkManager.RequestType requestType);

    void onNetworkResponseFailed(NetworkManager.RequestType requestType);
}
