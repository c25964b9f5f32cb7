/*
 * Process-wide singleton that holds the booking list stored by the list screen, the booking item
 * currently selected, and one parsed booking detail. It also serves as a network listener, parsing
 * JSON responses into the list or the detail according to the request type. Every field is shared
 * state: whatever a caller stores stays visible to all other callers until it is replaced.
 */
package com.alderio.android.booking;

import com.alderio.android.booking.setters.BookingListObject;
import com.alderio.android.network.NetworkManager;
import com.alderio.android.network.NetworkResponseListener;
import com.alderio.android.visamodule.MyBookingObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyBookingManager implements NetworkResponseListener {
    private static final String TAG = "MyBookingManager";
    private static final String GUEST_ID = "GuestId";
    private static final String REFERENCE_NUMBER = "RefNo";
    /**
     * Public static flags, one per filter option, readable and writable by any code through the
     * class itself rather than through the instance.
     */
    public static boolean isTourOnRequest, isTourVouchered, isTourComplted, isTourCancelled, isHotelOnRequest, isHotelVouchered, isHotelComplted, isHotelCancelled,
            isPckgVouchered, isPckgCancelled, isPckgComplted, isApplicationProcess;
    private ArrayList<BookingListObject> mBookingList;
    //Singleton class instance.
    private static MyBookingManager mInstance;
    private MyBookingObject myBookingDetail;
    private BookingListObject currentBookingItem;

    /**
     * Creates the single instance on the first call and returns that same instance on every later
     * call.
     */
    public static MyBookingManager getInstance() {
        if (mInstance == null) {
            mInstance = new MyBookingManager();
            return mInstance;
        }
        return mInstance;
    }

    private MyBookingManager() {
    }


    /**
     * Returns the stored reference itself. It is null until a list is set or parsed, which is why
     * callers check for null.
     */
    public ArrayList<BookingListObject> getBookingList() {
        return mBookingList;
    }

    /**
     * Replaces the shared list with the caller's list object, which later filtering reads.
     */
    public void setmMyBookingList(ArrayList<BookingListObject> mBookingList) {
        this.mBookingList = mBookingList;
    }



    /**
     * Failures are ignored, so any previously stored list or detail stays in place.
     */
    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType) {

    }

    @Override
    public void onNetworkResponseReceived(String response, NetworkManager.RequestType requestType) {
        Gson gson = new Gson();
        if (requestType == NetworkManager.RequestType.MY_BOOKING_LIST) {
            Type collectionType = new TypeToken<List<BookingListObject>>() {
            }.getType();
            // The whole list is replaced. Gson returns null for an empty body, which leaves the
            // list null.
            mBookingList = gson.fromJson(response, collectionType);
        } else if (requestType == NetworkManager.RequestType.USER_BOOKING_DETAIL) {
            // Only the first element of the detail array is kept. An empty array or body leaves no
            // detail.
            Type collectionType = new TypeToken<List<MyBookingObject>>() {
            }.getType();
            ArrayList<MyBookingObject> bookingDetails = gson.fromJson(response, collectionType);
            myBookingDetail = bookingDetails == null || bookingDetails.isEmpty() ? null : bookingDetails.get(0);
        }
    }

    public BookingListObject getCurrentBookingItem() {
        return currentBookingItem;
    }

    public void setCurrentBookingItem(BookingListObject currentBookingItem) {
        this.currentBookingItem = currentBookingItem;
    }
}
