/*
 * Turns JSON array text into resizable lists of response objects with Gson, with one method per
 * response type. Each element's fields are filled by matching JSON keys to the Java field names
 * exactly, including their capital first letter.
 */
package com.alderio.android.raynab2b.mybooking.parser;

import com.alderio.android.raynab2b.mybooking.setter.SetterMyBookingResponse;
import com.alderio.android.raynab2b.mybooking.setter.SetterSubAgentListResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserMyBooking {
    public static ArrayList<SetterMyBookingResponse> getMyBookingDetails(String myBookingList){
        // The text must be a top-level JSON array. Malformed JSON makes Gson throw, and that
        // exception reaches the caller.
        SetterMyBookingResponse[] bookingResponses = new Gson().fromJson(myBookingList, SetterMyBookingResponse[].class);
        List<SetterMyBookingResponse> listDetailResponseList = Arrays.asList(bookingResponses);
        // Arrays.asList returns a fixed-size list, so its items are copied into a new ArrayList
        // that callers can add to or remove from.
        ArrayList<SetterMyBookingResponse> bookingResponseList = new ArrayList<SetterMyBookingResponse>();
        bookingResponseList.addAll(listDetailResponseList);
        return bookingResponseList;
    }
    public static ArrayList<SetterSubAgentListResponse> getSubAgentListResponses(String subAgentList){
        SetterSubAgentListResponse[] subAgentListResponses = new Gson().fromJson(subAgentList, SetterSubAgentListResponse[].class);
        List<SetterSubAgentListResponse> listDetailResponseList = Arrays.asList(subAgentListResponses);
        ArrayList<SetterSubAgentListResponse> subAgentListResponseList = new ArrayList<SetterSubAgentListResponse>();
        subAgentListResponseList.addAll(listDetailResponseList);
        return subAgentListResponseList;
    }
}
