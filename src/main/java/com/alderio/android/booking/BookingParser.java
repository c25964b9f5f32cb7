/*
 * Turns a JSON array string into a list of booking entries with Gson, copying the fixed-size
 * Arrays.asList view into a new ArrayList so callers can change the result.
 */
package com.alderio.android.booking;

import com.alderio.android.booking.setters.BookingListObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookingParser {
    public static ArrayList<BookingListObject> getBookingList(String bookingsListObject) {
        Gson gson = new Gson();
        List<BookingListObject> list = Arrays.asList(gson.fromJson(bookingsListObject,BookingListObject[].class));
        ArrayList<BookingListObject> bookingListObjects = new ArrayList<>();
        bookingListObjects.addAll(list);
        return bookingListObjects;
    }
}
