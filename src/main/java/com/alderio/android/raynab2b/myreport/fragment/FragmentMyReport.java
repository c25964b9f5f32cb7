/*
 * Hosts the report tabs, namely voucher, receipts, invoices, customer report and profit report, in
 * a ViewPager linked to a TabLayout. With no connection it shows the connection-failed message and
 * builds no tabs. Otherwise Agent users send a GetSubAgentList request, the shared
 * ModelSubAgentList lists are reset to null and the tabs are built. When the response arrives,
 * HandlerSubAgentListResponse stores the lists and rebuilds the tabs so the report fragments are
 * created again and can read the new lists.
 */
package com.alderio.android.raynab2b.myreport.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.mybooking.parser.ParserMyBooking;
import com.alderio.android.raynab2b.mybooking.setter.SetterSubAgentListResponse;
import com.alderio.android.raynab2b.myreport.adapter.AdapterViewPagerMyReport;
import com.alderio.android.raynab2b.myreport.model.ModelSubAgentList;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentMyReport extends Fragment
{
    private TextView titleTV;
    private TabLayout reportTabLayout;
    private ViewPager reportViewPager;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.layout_fragment_my_report, container, false);

        if (RaynaController.isHandleException)
        {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }


        // A status of 0 counts as offline; the inflated view is then returned with no tabs set up.
        if (Utils.getConnectivityStatus(getActivity()) == 0)
        {
            Utils.connectionFailed(getActivity());
        }
        else
        {
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent"))
            {
                getSubAgentList();
            }
            initView();
            setTypeFace();
            // The lists are cleared after the request is sent, dropping any left from an earlier
            // visit; fragments built before the response arrives see null lists and show only the
            // fixed agent rows.
            ModelSubAgentList.getInstance().setSetterSubAgentListArrayList(null);
            ModelSubAgentList.getInstance().setSetterSubUserListArrayList(null);
            reportViewPager = (ViewPager) view.findViewById(R.id.report_view_pager);
            setupViewPager(reportViewPager);

            reportTabLayout = (TabLayout) view.findViewById(R.id.report_tabs);

            reportTabLayout.setupWithViewPager(reportViewPager);

        }
        return view;
    }

    private void setTypeFace()
    {
        Fonts.getInstance().setTextViewFont(titleTV, Fonts.ASAP_MEDIUM, true);
    }

    private void initView()
    {
        titleTV = (TextView) view.findViewById(R.id.title_tv);
    }

    private void getSubAgentList()
    {

        String url = "https://api.example/api/Common/GetCommonAPIDetails";
        // The request carries the stored token, the API name, a B2B flag of "1" and the logged-in
        // agent id, serialized to JSON by Gson and posted with HandlerSubAgentListResponse as the
        // callback.
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("GetSubAgentList");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        setterPayload.setPayload(payload);
        Gson gson = new Gson();

        new WebServicePOST(getActivity(), new HandlerSubAgentListResponse(), url, gson.toJson(setterPayload)).execute();
    }

    private class HandlerSubAgentListResponse extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            String response = (String) msg.obj;

            if (response != null)
            {
                try
                {
                    // The response must parse as a JSON array or the catch below runs. Each
                    // element overwrites both lists, so only the last element's lists are kept; an
                    // empty array leaves them null but the tabs are still rebuilt.
                    JSONArray jsonResponse = new JSONArray(response);
                    ArrayList<SetterSubAgentListResponse> subAgentListResponse = ParserMyBooking.getSubAgentListResponses(jsonResponse.toString());
                    for (int i = 0; i < subAgentListResponse.size(); i++)
                    {

                        ModelSubAgentList.getInstance().setSetterSubAgentListArrayList(subAgentListResponse.get(i).getSubAgentList());
                        ModelSubAgentList.getInstance().setSetterSubUserListArrayList(subAgentListResponse.get(i).getSubUserList());
                    }
                    // Rebuild the tabs so the reports pick up the loaded sub agents and sub users,
                    // unless the user has left the screen and the fragment has no child manager
                    if (isAdded())
                    {
                        reportViewPager = (ViewPager) view.findViewById(R.id.report_view_pager);
                        setupViewPager(reportViewPager);

                        reportTabLayout = (TabLayout) view.findViewById(R.id.report_tabs);

                        reportTabLayout.setupWithViewPager(reportViewPager);
                    }
                }
                catch (JSONException e)
                {
                    // Malformed JSON is only logged, so the lists and the existing tabs stay as
                    // they were.
                    e.printStackTrace();
                }
            }
        }
    }

    private void setupViewPager(ViewPager viewPager)
    {
        Log.d("non_refundable_diloug", "setupViewPager");
        // Each call creates a new adapter and new tab fragments under the child fragment manager,
        // replacing the previous set; the order of addFragment calls sets the tab order, and the
        // titles are padded with spaces.
        AdapterViewPagerMyReport adapterViewPagerMyReport = new AdapterViewPagerMyReport(getChildFragmentManager());
        adapterViewPagerMyReport.addFragment(new FragmentVoucher(), "   voucher   ");
        adapterViewPagerMyReport.addFragment(new FragmentReceipts(), "   receipts   ");
        adapterViewPagerMyReport.addFragment(new FragmentInvoices(), "   invoices   ");
        adapterViewPagerMyReport.addFragment(new FragmentCustomerReport(), "   customer report   ");
        adapterViewPagerMyReport.addFragment(new FragmentProfitReport(), "   profit report   ");
        viewPager.setAdapter(adapterViewPagerMyReport);
    }


}
