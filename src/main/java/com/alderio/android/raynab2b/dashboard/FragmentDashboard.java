/*
 * Builds the agent dashboard. It greets the logged-in agent by name and code, asks the server for
 * booking counts, and shows the confirmed, vouchered, completed and cancelled totals in four
 * tappable panels. onCreateView binds the views, sets fonts and click listeners, and sends one
 * POST request. The reply comes back as a message to an inner Handler, which parses it and fills
 * the count views. Tapping a panel opens the booking list fragment with a numeric status argument,
 * and login details and the token are read from the ModelLoginDetails and Pref singletons.
 */
package com.alderio.android.raynab2b.dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.dashboard.parser.ParserGetAgentDashboardDtl;
import com.alderio.android.raynab2b.dashboard.setter.SetterGetAgentDashboardDtl;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.mybooking.FragmentMyBooking;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentDashboard extends Fragment implements View.OnClickListener {
    private View view;
    private TextView titleTV, descTV, desc1TV, infoTV, confirmedTV, voucheredTV, completedTV, cancelledTV;
    private TextView confirmedDetailsTV, voucheredDetailsTV, completedDetailsTV, cancelledDetailsTV;
    private TextView confirmedValueTV, voucheredValueTV, completedValueTV, cancelledValueTV, viewDetailsBtn;
    private LinearLayout lay_confirmed, lay_vouchered, lay_completed, lay_cancelled;
    private final String TAG = FragmentDashboard.class.getSimpleName();
    /**
     * Reassigned on each handled panel tap; it only carries the status into the fragment being
     * opened.
     */
    private Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_dashboard, container, false);
        // When the controller flag is set, the default uncaught-exception handler is replaced for
        // all threads that have no handler of their own, not only for this screen.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        // When offline, the fragment returns the bare layout: views are not bound, no listeners
        // are set and no request is sent, so the counts stay as the layout defines them.
        if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(getActivity());
        } else {
            initView();
            setTypeFace();
            // Produces text of the form Welcome name, code, reading both values from the login
            // singleton.
            descTV.setText("Welcome " + ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentName() + ", " + ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
            lay_confirmed.setOnClickListener(this);
            lay_vouchered.setOnClickListener(this);
            lay_completed.setOnClickListener(this);
            lay_cancelled.setOnClickListener(this);
            // Sent last, after the count views are bound, because the reply handler writes into
            // them.
            callServer();
        }
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(titleTV, Fonts.ASAP_MEDIUM, true);
        Fonts.getInstance().setTextViewFont(descTV, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(desc1TV, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(infoTV, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(confirmedTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(voucheredTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(completedTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(cancelledTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(confirmedDetailsTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(voucheredDetailsTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(completedDetailsTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(cancelledDetailsTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(confirmedValueTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(voucheredValueTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(completedValueTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(cancelledValueTV, Fonts.ASAP_MEDIUM, false);
    }

    private void initView() {
        titleTV = (TextView) view.findViewById(R.id.title_tv);
        descTV = (TextView) view.findViewById(R.id.desc_tv);
        desc1TV = (TextView) view.findViewById(R.id.desc1_tv);
        infoTV = (TextView) view.findViewById(R.id.info_tv);
        confirmedTV = (TextView) view.findViewById(R.id.confirmed_tv);
        voucheredTV = (TextView) view.findViewById(R.id.vouchered_tv);
        completedTV = (TextView) view.findViewById(R.id.completed_tv);
        cancelledTV = (TextView) view.findViewById(R.id.cancelled_tv);
        confirmedValueTV = (TextView) view.findViewById(R.id.confirmed_value_tv);
        voucheredValueTV = (TextView) view.findViewById(R.id.vouchered_value_tv);
        completedValueTV = (TextView) view.findViewById(R.id.completed_value_tv);
        cancelledValueTV = (TextView) view.findViewById(R.id.cancelled_value_tv);
        confirmedDetailsTV = (TextView) view.findViewById(R.id.confirmed_details_tv);
        voucheredDetailsTV = (TextView) view.findViewById(R.id.vouchered_details_tv);
        completedDetailsTV = (TextView) view.findViewById(R.id.completed_details_tv);
        cancelledDetailsTV = (TextView) view.findViewById(R.id.cancelled_details_tv);
        lay_confirmed = (LinearLayout) view.findViewById(R.id.lay_confirmed);
        lay_vouchered = (LinearLayout) view.findViewById(R.id.lay_vouchered);
        lay_completed = (LinearLayout) view.findViewById(R.id.lay_completed);
        lay_cancelled = (LinearLayout) view.findViewById(R.id.lay_cancelled);
    }

    private void callServer() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        // The endpoint is generic: the API name inside the wrapper selects the dashboard call, and
        // IsB2B is sent as the string 1.
        setterPayload.setApiName("GetAgentDashboardDtl");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        // A sub-user is reported under its parent's id, converted with String.valueOf, together
        // with its own sub-user id. A main agent sends its own agent id and -1 as the sub-user id.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
            payload.setAgentId(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
            payload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        } else {
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            payload.setSubUserId("-1");
        }
        payload.setUserType(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType());
        setterPayload.setPayload(payload);

        Gson gson = new Gson();
        // Logs only the inner payload, not the wrapper that holds the token.
        Log.d("non_refundable_diloug", "payload:" + gson.toJson(payload));
        // The whole wrapper, token included, is serialized to JSON as the request body. The
        // handler is created here on the calling thread, so its messages are handled on that
        // thread's looper.
        new WebServicePOST(getActivity(), new HandlerDashboardResponse(), "https://api.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = null;
        // Maps each panel to a status for the booking list: vouchered 1, confirmed 2, completed 3
        // and cancelled 4. For example, tapping the completed panel opens the list with status 3.
        switch (view.getId()) {
            case R.id.lay_vouchered:
                fragment = new FragmentMyBooking();
                bundle = new Bundle();
                bundle.putInt("status", 1);
                fragment.setArguments(bundle);
                break;
            case R.id.lay_confirmed:
                fragment = new FragmentMyBooking();
                bundle = new Bundle();
                bundle.putInt("status", 2);
                fragment.setArguments(bundle);
                break;
            case R.id.lay_completed:
                fragment = new FragmentMyBooking();
                bundle = new Bundle();
                bundle.putInt("status", 3);
                fragment.setArguments(bundle);
                break;
            case R.id.lay_cancelled:
                fragment = new FragmentMyBooking();
                bundle = new Bundle();
                bundle.putInt("status", 4);
                fragment.setArguments(bundle);
                break;
        }
        // Any other id leaves fragment null, and nothing happens. Otherwise the dashboard is
        // replaced in fragment_container and added to the back stack, so back returns to it.
        if (fragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(R.id.fragment_container, fragment).addToBackStack("FragmentDashboard").commit();
        }
    }

    /**
     * Receives the server reply on the thread the handler was created on, which lets it write to
     * the count views directly.
     */
    private class HandlerDashboardResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Expects the response body as a String in msg.obj; a null body leaves the counts
            // untouched.
            String jsonString = (String) msg.obj;
            if (jsonString != null) {
                try {
                    // Wrapping the body in JSONArray first checks that it is a JSON array.
                    // Anything else throws JSONException, which is caught below and leaves the
                    // counts unchanged.
                    ArrayList<SetterGetAgentDashboardDtl> list = ParserGetAgentDashboardDtl.getListAgentDashboardDetail(new JSONArray(jsonString).toString());
                    // Only the first element is read. The English locale keeps the digits ASCII,
                    // so 12 is shown as 12 even on a device whose locale uses other numerals.
                    cancelledValueTV.setText(String.format(Locale.ENGLISH, "%d", list.get(0).getCancelled()));
                    completedValueTV.setText(String.format(Locale.ENGLISH, "%d", list.get(0).getCompleted()));
                    confirmedValueTV.setText(String.format(Locale.ENGLISH, "%d", list.get(0).getConfirmed()));
                    voucheredValueTV.setText(String.format(Locale.ENGLISH, "%d", list.get(0).getVouchered()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
