/*
 * Keeps app-wide callbacks in one lazily created instance. It holds a single item-click listener
 * that sendSelectCall forwards to, and a list of finish listeners that sendFinishLoginCallback
 * notifies in registration order.
 */
package com.alderio.android.holiday;

import android.view.View;

import com.alderio.android.holiday.listener.ItemClickListener;
import com.alderio.android.listners.FinishPreviousActivities;

import java.util.ArrayList;

public class CallbackManager {
    private static CallbackManager mInstance;
    private ItemClickListener mItemClickListener;
    private ArrayList<FinishPreviousActivities>mFinishPreviousActivities =  new ArrayList<>();

    public static CallbackManager getInstance(){
        if (mInstance==null){
            mInstance = new CallbackManager();
        }
        return mInstance;
    }

    /**
     * Replaces any earlier click listener, so only the latest one receives sendSelectCall, and one
     * must be set before that call.
     */
    public void registerSelectClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    /**
     * Duplicates are skipped so each listener is told only once. Entries are removed once notified.
     */
    public void registerRequestFinishListener(FinishPreviousActivities finishPreviousActivities) {
        if (!mFinishPreviousActivities.contains(finishPreviousActivities)){
            this.mFinishPreviousActivities.add(finishPreviousActivities);
        }
    }

    public void unregisterRequestFinishListener(FinishPreviousActivities finishPreviousActivities) {
        mFinishPreviousActivities.remove(finishPreviousActivities);
    }

    public void sendSelectCall(View view, int position){
        mItemClickListener.onClick(view, position);
    }
    public void sendFinishLoginCallback(){
        for (FinishPreviousActivities finishPreviousActivities : mFinishPreviousActivities){
            finishPreviousActivities.onFinishListener();
        }
        // Because of the clear, a listener that wants a later finish notification has to register
        // again.
        mFinishPreviousActivities.clear();
    }
}
