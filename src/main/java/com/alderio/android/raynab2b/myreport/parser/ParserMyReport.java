/*
 * Turns a JSON array response into a mutable list of one report row type, with one static method
 * for each of the five row classes. Every method takes the same three steps: Gson decodes the text
 * into an array of the row class, Arrays.asList wraps that array, and the items are copied into a
 * new ArrayList that callers can grow or shrink. Row order follows the JSON array, and no state is
 * kept between calls.
 */
package com.alderio.android.raynab2b.myreport.parser;

import com.alderio.android.raynab2b.myreport.setter.SetterCustomerReportResponse;
import com.alderio.android.raynab2b.myreport.setter.SetterInvoicesResponse;
import com.alderio.android.raynab2b.myreport.setter.SetterProfitReportResponse;
import com.alderio.android.raynab2b.myreport.setter.SetterReceiptsResponse;
import com.alderio.android.raynab2b.myreport.setter.SetterVoucherResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserMyReport {
    public static ArrayList<SetterVoucherResponse> getVoucherReport(String response) {
        // A plain Gson maps JSON keys to field names exactly, so a row field is filled only when
        // its key matches the capitalised field name such as AgentName; unknown keys are ignored
        // and missing ones leave the field null. For the input "[{},{}]" the result holds two rows
        // with every field null.
        List<SetterVoucherResponse> list = Arrays.asList(new Gson().fromJson(response,
                SetterVoucherResponse[].class));
        // The copy is needed because Arrays.asList returns a fixed-size view that rejects add and
        // remove.
        ArrayList<SetterVoucherResponse> setterVocherArrayList = new ArrayList<>();
        setterVocherArrayList.addAll(list);
        return setterVocherArrayList;
    }


    public static ArrayList<SetterReceiptsResponse> getReceiptsReport(String response) {
        List<SetterReceiptsResponse> list = Arrays.asList(new Gson().fromJson(response,
                SetterReceiptsResponse[].class));
        ArrayList<SetterReceiptsResponse> setterReceiptsResponseArrayList = new ArrayList<>();
        setterReceiptsResponseArrayList.addAll(list);
        return setterReceiptsResponseArrayList;
    }

    public static ArrayList<SetterInvoicesResponse> getInvoicesReport(String response) {
        List<SetterInvoicesResponse> list = Arrays.asList(new Gson().fromJson(response,
                SetterInvoicesResponse[].class));
        ArrayList<SetterInvoicesResponse> setterInvoicesResponseArrayList = new ArrayList<>();
        setterInvoicesResponseArrayList.addAll(list);
        return setterInvoicesResponseArrayList;
    }
    public static ArrayList<SetterCustomerReportResponse> getCustomerReport(String response) {
        List<SetterCustomerReportResponse> list = Arrays.asList(new Gson().fromJson(response,
                SetterCustomerReportResponse[].class));
        ArrayList<SetterCustomerReportResponse> setterCustomerReportResponseArrayList = new ArrayList<>();
        setterCustomerReportResponseArrayList.addAll(list);
        return setterCustomerReportResponseArrayList;
    }
    public static ArrayList<SetterProfitReportResponse> getProfitReport(String response) {
        List<SetterProfitReportResponse> list = Arrays.asList(new Gson().fromJson(response,
                SetterProfitReportResponse[].class));
        ArrayList<SetterProfitReportResponse> setterProfitReportResponseArrayList = new ArrayList<>();
        setterProfitReportResponseArrayList.addAll(list);
        return setterProfitReportResponseArrayList;
    }
}
