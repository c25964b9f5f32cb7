/*
 * Builds a booking search form, turns the user's choices into a SetterMyBookingPayload and opens
 * ActivityMyBookingDetails. When the device is online, onCreateView inflates the layout and wires
 * the views in initView. For an "Agent" login it first posts GetSubAgentList and keeps the form
 * hidden behind a progress bar until HandlerSubAgentListResponse fills the sub-agent and sub-user
 * lists; other logins build the spinners at once. setSpinnerData records subUserStartingPosition,
 * which setterMyBookingPayload later uses to map the agent spinner position back into those lists.
 * Date pickers write both the visible text and the string fields the payload reads, and a "from"
 * pick sets the lower bound of its "to" picker.
 */
package com.alderio.android.raynab2b.mybooking;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.mybooking.activity.ActivityMyBookingDetails;
import com.alderio.android.raynab2b.mybooking.model.ModelMyBookingPayload;
import com.alderio.android.raynab2b.mybooking.parser.ParserMyBooking;
import com.alderio.android.raynab2b.mybooking.setter.SetterMyBookingPayload;
import com.alderio.android.raynab2b.mybooking.setter.SetterSubAgentList;
import com.alderio.android.raynab2b.mybooking.setter.SetterSubAgentListResponse;
import com.alderio.android.raynab2b.mybooking.setter.SetterSubUserList;
import com.alderio.android.raynab2b.network.WebServiceGET;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.raynab2b.utils.citylist.ModelCityList;
import com.alderio.android.raynab2b.utils.citylist.ParserCityList;
import com.alderio.android.raynab2b.utils.citylist.SetterCityList;
import com.alderio.android.raynab2b.utils.countrylist.ModelCountryList;
import com.alderio.android.raynab2b.utils.countrylist.ParserCountryList;
import com.alderio.android.raynab2b.utils.countrylist.SetterCountryList;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements View.OnClickListener itself, so one onClick switch on view id handles every date
 * field, the Go and Clear buttons and the advanced-search toggle that initView registers.
 */
public class FragmentMyBooking extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView. initView finds every child through it, so it must be set
     * first.
     */
    private View view;
    private TextView titleTV;
    private TextView searchTripsTV;
    private EditText referenceNoET, supplierReferenceET;
    private TextView bookingDateFromTV, bookingDateToTV, deadlineDateFromTV, deadlineDateToTV, serviceDateFromTV, serviceDateToTV, goTV, editProfileTV, clear_tv;
    private Spinner serviceTypeSpinner, bookingStatusSpinner, countrySpinner, citySpinner, paymentTypeSpinner, agentDetailsSpinner,dateTypeSpinner,sourceSpinner;
    private LinearLayout date_layout;
    /**
     * These labels are sent verbatim as the booking status. The "status" argument preselects one
     * of the first five by index, from 0 All to 4 Cancelled.
     */
    private String[] bookingStatus = {"All", "Vouchered", "Confirmed", "Completed", "Cancelled", "On Request", "In Process", "In Queue"};
    /**
     * Only "All" is fixed here. setSpinnerData appends the enabled service names to a copy of this
     * array.
     */
    private String[] serviceType = {"All"};
    /**
     * Position 0 sends an empty payment type. The other labels are sent as they stand.
     */
    private String[] paymentType = {"All", "Credit Limit", "Credit Card"};
    /**
     * The position chooses which date pair of the payload receives bookingDateFrom and
     * bookingDateTo. Position 0 also hides date_layout.
     */
    private String[] dateType = {"All","Booking Date","Deadline Date","Travel Date"};
    /**
     * Mapped by position, not by label, to the source codes "2", "0" and "1" in
     * setterMyBookingPayload.
     */
    private String[] sourceType = {"All","Website","Mobile"};

    private TextView dateTypeTV,fromDateTV,toDateTV,bookingStatusTV,advanceSearchTV,serviceTypeTV,paymentTypeTV,agentDetailsTV,sourceTV;

    /**
     * Set to true when the matching "from" date is picked. The deadline and service flags decide
     * whether their "to" pickers may open.
     */
    private boolean dateSetBooking = false, dateSetDeadline = false, dateSetService = false;
    /**
     * The Selection calendars set the day each picker opens on. The ToMinLimit calendars become
     * the minimum date of the "to" pickers; they hold the creation time until a "from" pick moves
     * them.
     */
    private Calendar calBookingDateFromSelection = Calendar.getInstance(), calBookingDateToSelection = Calendar.getInstance(), calDeadlineDateFromSelection = Calendar.getInstance(), calDeadlineDateToSelection = Calendar.getInstance(), calServiceDateFromSelection = Calendar.getInstance(), calServiceDateToSelection = Calendar.getInstance(), calBookingDateToMinLimit = Calendar.getInstance(), calDeadlineDateToMinLimit = Calendar.getInstance(), calServiceDateToMinLimit = Calendar.getInstance();
    /**
     * setCitySpinnerData rebuilds cityList in place, and the city adapter is backed by it.
     */
    private List<String> countryList = new ArrayList<>(), cityList = new ArrayList<>();
    /**
     * Read from the "status" key of the fragment arguments. Values 0 to 4 preselect the booking
     * status spinner; any other value leaves the spinner's first item selected.
     */
    private int status = 0;
    private ArrayList<SetterSubAgentListResponse> arrayList = null;
    /**
     * Filled from the GetSubAgentList response. An agent spinner position p from 4 up to
     * subUserStartingPosition - 1 maps to index p - 4 in this list.
     */
    private ArrayList<SetterSubAgentList> setterSubAgentListArrayList = null;
    /**
     * Filled from the same response. An agent spinner position p above subUserStartingPosition
     * maps to index p - subUserStartingPosition - 1 in this list.
     */
    private ArrayList<SetterSubUserList> setterSubUserListArrayList = null;
    /**
     * Rows of the agent spinner, in order: All, the Agent header, the logged-in agent, the
     * SubAgent header, the sub-agents, the SubUser header, then the sub-users.
     */
    private ArrayList<String> agentDetails;
    /**
     * Index of the "SubUser" header row in agentDetails, equal to 4 plus the number of sub-agents.
     * The adapter uses it to disable that row, and the payload builder uses it to tell sub-agents
     * from sub-users.
     */
    private int subUserStartingPosition;
    private LinearLayout advanceSearchLayout;
    /**
     * Date strings in the dd-MMM-yyyy format that setterMyBookingPayload reads. The TextViews can
     * show label text while these hold the value, or an empty string after Clear.
     */
    private String bookingDateFrom = "", bookingDateTo = "", deadlineDateFrom = "", deadlineDateTo = "", serviceDateFrom = "", serviceDateTo = "";

    private ProgressBar progressBar;
    private ScrollView scrollView;

    /**
     * Locale.US keeps the month abbreviation in English whatever the device language. The labels
     * and the payload strings therefore share one fixed shape, such as 07-Mar-yyyy for day 7 of
     * March.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_my_booking, container, false);
        // When the controller flag is on, uncaught exceptions of threads without their own handler
        // go to a DefaultExceptionHandler built with the hosting activity.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        // When offline, only the failure notice runs. initView is skipped, so the form views stay
        // unbound and no click listeners are registered, but the inflated view is still returned.
        if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(getActivity());
        } else {
            // Arguments are optional. Without them status stays 0 and "All" is the preselected
            // booking status.
            Bundle bundle = getArguments();
            if (bundle != null) {
                status = bundle.getInt("status");
            }
            // Must run before the branches below, because they use scrollView, progressBar and the
            // spinners that initView binds.
            initView();
            // Only an "Agent" login, compared without case, fetches sub-agents. Its form stays
            // hidden until HandlerSubAgentListResponse shows it and calls setSpinnerData. Other
            // user types show the form and fill the spinners at once.
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {
                getSubAgentList();
            } else {
                scrollView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                setSpinnerData();
            }
            setTypeFace();
            // The default booking range is yesterday to today. "To" is formatted first, then the
            // same calendar moves back one day; Calendar.add carries across month starts, so the
            // 1st of a month gives the last day of the previous month. Both the texts and the
            // payload strings are set.
            Calendar calendar = Calendar.getInstance();
            bookingDateToTV.setText(simpleDateFormat.format(calendar.getTime()));
            bookingDateTo = simpleDateFormat.format(calendar.getTime());

            calendar.add(Calendar.DATE,-1);
            bookingDateFromTV.setText(simpleDateFormat.format(calendar.getTime()));
            bookingDateFrom = simpleDateFormat.format(calendar.getTime());
        }
        return view;
    }

    /**
     * Issues a GET for all countries. HandlerCountryListResponse handles the reply on the thread
     * that created it.
     */
    private void getCountryList() {
        WebServiceGET webServiceGET = new WebServiceGET(getActivity(), new HandlerCountryListResponse(), "https://api.example/api/Common/GetAllCountry");
        webServiceGET.execute();
    }

    /**
     * Takes msg.obj as a JSON array string, parses it into country setters and stores them in the
     * ModelCountryList singleton. A null response or a JSONException leaves the model as it was.
     */
    private class HandlerCountryListResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String responce = (String) msg.obj;
            Log.d("non_refundable_diloug", "country" + responce);

            if (responce != null) {
                try {
                    // Building a JSONArray first throws JSONException for anything that is not a
                    // JSON array; the parser then receives its re-serialized text.
                    JSONArray jsonArray = new JSONArray(responce);
                    ArrayList<SetterCountryList> arrayList = ParserCountryList.getCountryList(jsonArray.toString());
                    ModelCountryList.getInstance().setSetterCountryListArrayList(arrayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts a GetSubAgentList request to the common API endpoint. The logged-in agent id goes in a
     * Payload nested in a SetterPayload that also carries the stored token and the B2B flag. Gson
     * produces the JSON, and HandlerSubAgentListResponse receives the reply.
     */
    private void getSubAgentList() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("GetSubAgentList");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        Log.d("non_refundable_diloug","payload:"+ gson.toJson(payload));
        // Only the inner payload is written to the log. The whole SetterPayload, with the payload
        // nested inside it, is what gets posted.
        WebServicePOST webServicePOST = new WebServicePOST(getActivity(), new HandlerSubAgentListResponse(), "https://api.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload));
        webServicePOST.execute();
    }

    /**
     * Builds the adapters of every spinner except the city one from the current state. It reads
     * setterSubAgentListArrayList and setterSubUserListArrayList, so for agents it runs from the
     * sub-agent response handler. Each adapter gives the closed view and the drop-down rows the
     * Asap font; drop-down text is black except for the gray header rows.
     */
    private void setSpinnerData() {
        List <String> sourceTypeList = new ArrayList<>(Arrays.asList(sourceType));
        // An anonymous adapter, so each row gets the Asap font. The same pattern repeats for every
        // spinner below.
        ArrayAdapter<String> sourceTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, sourceTypeList) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView titleTV = (TextView) view;
                Fonts.getInstance().setTextViewFont(titleTV, Fonts.ASAP_REGULAR, false);
                titleTV.setTextColor(Color.BLACK);
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView itemView = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(itemView, Fonts.ASAP_REGULAR, false);
                return itemView;
            }
        };
        sourceSpinner.setAdapter(sourceTypeAdapter);
        sourceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        List <String> dateTypeList = new ArrayList<>(Arrays.asList(dateType));
        ArrayAdapter<String> dateTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, dateTypeList) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView titleTV = (TextView) view;
                Fonts.getInstance().setTextViewFont(titleTV, Fonts.ASAP_REGULAR, false);
                titleTV.setTextColor(Color.BLACK);
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView itemView = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(itemView, Fonts.ASAP_REGULAR, false);
                return itemView;
            }
        };
        dateTypeSpinner.setAdapter(dateTypeAdapter);
        dateTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // "Agent", "SubAgent" and "SubUser" are disabled header rows
        agentDetails = new ArrayList<>();
        agentDetails.add("All");
        agentDetails.add("Agent");
        // The logged-in agent's row sits at position 2 and is built as "code name". Choosing it,
        // like choosing "All", sends the agent's own id.
        agentDetails.add(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode() + " " + ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentName());
        agentDetails.add("SubAgent");
        List <String> mAgentDetails = new ArrayList<>();
        // A null list, as after a missing or unreadable response, adds no rows, and the SubUser
        // header then sits at position 4.
        if(setterSubAgentListArrayList!=null){
            for (int i=0; i<setterSubAgentListArrayList.size(); i++) {
                mAgentDetails.add(setterSubAgentListArrayList.get(i).getAgentCode()+" "+setterSubAgentListArrayList.get(i).getAgentName());
            }
        }
        agentDetails.addAll(mAgentDetails);
        // Recorded before the header is added, so it is the header's own index. With 2 sub-agents
        // the rows are 0 All, 1 Agent, 2 self, 3 SubAgent, 4 and 5 sub-agents, 6 SubUser, and the
        // sub-users start at 7.
        subUserStartingPosition = agentDetails.size();
        agentDetails.add("SubUser");
        List <String> mSubUserDetails = new ArrayList<>();
        if(setterSubUserListArrayList!=null){
            for (int i=0; i<setterSubUserListArrayList.size(); i++) {
                mSubUserDetails.add(setterSubUserListArrayList.get(i).getSubUserCode()+" "+setterSubUserListArrayList.get(i).getName());
            }
        }
        agentDetails.addAll(mSubUserDetails);

        ArrayAdapter<String> agentDetailsAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, agentDetails) {

            // The header rows at 1, 3 and subUserStartingPosition cannot be picked from the
            // drop-down. getDropDownView grays the same three positions.
            @Override
            public boolean isEnabled(int position) {
                if (position == 1 || position == 3 || position == subUserStartingPosition) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView titleTV = (TextView) view;
                Fonts.getInstance().setTextViewFont(titleTV, Fonts.ASAP_REGULAR, false);
                if (position == 1 || position == 3 || position == subUserStartingPosition)
                    titleTV.setTextColor(Color.GRAY);
                else
                    titleTV.setTextColor(Color.BLACK);
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView itemView = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(itemView, Fonts.ASAP_REGULAR, false);
                return itemView;
            }
        };
        agentDetailsSpinner.setAdapter(agentDetailsAdapter);
        agentDetailsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        List <String> bookingStatusList = new ArrayList<>(Arrays.asList(bookingStatus));
        ArrayAdapter<String> bookingStatusAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, bookingStatusList) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView titleTV = (TextView) view;
                Fonts.getInstance().setTextViewFont(titleTV, Fonts.ASAP_REGULAR, false);
                titleTV.setTextColor(Color.BLACK);
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView itemView = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(itemView, Fonts.ASAP_REGULAR, false);
                return itemView;
            }
        };
        bookingStatusSpinner.setAdapter(bookingStatusAdapter);
        bookingStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Indexes 0 to 4 follow the order of bookingStatus. Any other status leaves the first
        // item, "All", selected.
        switch (status) {
            case 0:
                bookingStatusSpinner.setSelection(0);
                break;
            case 1:
                bookingStatusSpinner.setSelection(1);
                break;
            case 2:
                bookingStatusSpinner.setSelection(2);
                break;
            case 3:
                bookingStatusSpinner.setSelection(3);
                break;
            case 4:
                bookingStatusSpinner.setSelection(4);
                break;
        }


        // Service names are appended to a fresh copy, so the serviceType array itself keeps one
        // entry.
        List <String> serviceTypeList = new ArrayList<>(Arrays.asList(serviceType));
        // SubUser logins need both the white-label switch of the first home entry and their own
        // right for each service, and get the order Holidays, Activities, Hotel. Other logins
        // depend on the switch alone and get Activities, Hotel, Holidays.
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")){
            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()&&
                    ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHolidaysRight()){
                serviceTypeList.add("Holidays");
            }
            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()&&
                    ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight()){
                // The label "Activities" is turned into "Tour" when the payload is built.
                serviceTypeList.add("Activities");
            }
            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()&&
                    ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight()){
                serviceTypeList.add("Hotel");
            }
        } else {
            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()){
                serviceTypeList.add("Activities");
            }
            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()){
                serviceTypeList.add("Hotel");
            }
            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()){
                serviceTypeList.add("Holidays");
            }
        }

        ArrayAdapter<String> serviceTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, serviceTypeList) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView titleTV = (TextView) view;
                Fonts.getInstance().setTextViewFont(titleTV, Fonts.ASAP_REGULAR, false);
                titleTV.setTextColor(Color.BLACK);
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView itemView = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(itemView, Fonts.ASAP_REGULAR, false);
                return itemView;
            }
        };
        serviceTypeSpinner.setAdapter(serviceTypeAdapter);
        serviceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        List <String> paymentTypeList = new ArrayList<>(Arrays.asList(paymentType));
        ArrayAdapter<String> paymentTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, paymentTypeList) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView titleTV = (TextView) view;
                Fonts.getInstance().setTextViewFont(titleTV, Fonts.ASAP_REGULAR, false);
                titleTV.setTextColor(Color.BLACK);
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView itemView = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(itemView, Fonts.ASAP_REGULAR, false);
                return itemView;
            }
        };
        paymentTypeSpinner.setAdapter(paymentTypeAdapter);
        paymentTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * The handler is created on the UI thread, so handleMessage runs there and can touch the views
     * directly. msg.obj is read as the response string. On success, on a JSONException and on a
     * null response alike, it shows the form and calls setSpinnerData.
     */
    private class HandlerSubAgentListResponse extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responce = (String) msg.obj;
            // On a null or unreadable response the form is shown with only the fixed spinner rows.
            if(responce!=null) {
                scrollView.setVisibility(View.VISIBLE);
                try {
                    // Hidden before parsing, so the progress bar is already gone if a
                    // JSONException follows.
                    progressBar.setVisibility(View.GONE);
                    ArrayList<SetterSubAgentListResponse> subAgentListResponses = ParserMyBooking.getSubAgentListResponses(new JSONArray(responce).toString());
                    // Each element with a non-null list replaces the field with a new copy, so
                    // when several elements carry lists the last one wins. Elements with null
                    // lists keep the earlier values.
                    for (int i=0; i<subAgentListResponses.size(); i++){
                        if(subAgentListResponses.get(i).getSubUserList()!=null){
                        setterSubUserListArrayList = new ArrayList<>();
                        setterSubUserListArrayList.addAll(subAgentListResponses.get(i).getSubUserList());
                        }
                        if(subAgentListResponses.get(i).getSubAgentList()!=null){
                        setterSubAgentListArrayList = new ArrayList<>();
                        setterSubAgentListArrayList.addAll(subAgentListResponses.get(i).getSubAgentList());
                        }
                    }
                    setSpinnerData();
                } catch (JSONException e) {
                    e.printStackTrace();
                    setSpinnerData();
                }
            } else {
                scrollView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                setSpinnerData();
            }
        }
    }


    /**
     * Requests the cities of one country by putting countryId in the query string.
     * HandlerCityListResponse stores the result and rebuilds the city spinner.
     */
    private void getCity(int countryId) {
        WebServiceGET webServiceGET = new WebServiceGET(getActivity(), new HandlerCityListResponse(), "https://api.example/api/common/GetCityCountryWise?countryid=" + countryId);
        webServiceGET.execute();
    }

    /**
     * Stores the parsed cities in ModelCityList before calling setCitySpinnerData, which reads
     * them back from that singleton. A null response or a JSONException leaves the spinner as it
     * was.
     */
    private class HandlerCityListResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "non_refundable_diloug" + response);

            if (response != null) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    ArrayList<SetterCityList> arrayList = ParserCityList.getCityList(jsonArray.toString());
                    ModelCityList.getInstance().setSetterCityLists(arrayList);
                    setCitySpinnerData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Applies Asap Medium to the title and Asap Regular to the other labels, inputs and buttons.
     * It needs the views bound in initView, so it runs after it.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(titleTV, Fonts.ASAP_MEDIUM, true);
        Fonts.getInstance().setTextViewFont(searchTripsTV, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setEditTextFont(referenceNoET, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(supplierReferenceET, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(bookingDateFromTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(bookingDateToTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(deadlineDateFromTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(deadlineDateToTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(serviceDateFromTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(serviceDateToTV, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(dateTypeTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(fromDateTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(toDateTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(bookingStatusTV, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(advanceSearchTV, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(serviceTypeTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(paymentTypeTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(agentDetailsTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(sourceTV, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(goTV, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(clear_tv, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(editProfileTV, Fonts.ASAP_REGULAR, false);
    }

    /**
     * Binds every view of the inflated layout and starts with the progress bar shown and the form
     * hidden; onCreateView or the sub-agent handler reverses this. It also hides the agent
     * selector for non-Agent logins and registers this fragment as click listener.
     */
    private void initView() {
        // date_layout holds the from/to fields that the date type spinner shows or hides.
        date_layout = (LinearLayout)view.findViewById(R.id.date_layout);
        scrollView = view.findViewById(R.id.scrollView);
        scrollView.setVisibility(View.GONE);

        titleTV = view.findViewById(R.id.title_tv);
        searchTripsTV = view.findViewById(R.id.search_trips_tv);
        referenceNoET = view.findViewById(R.id.reference_no_et);
        supplierReferenceET = view.findViewById(R.id.supplier_reference_no_et);
        progressBar = view.findViewById(R.id.progressBooking);
        progressBar.setVisibility(View.VISIBLE);
        bookingDateFromTV = view.findViewById(R.id.booking_date_from_tv);
        bookingDateFromTV.setSelected(true);

        bookingDateToTV = view.findViewById(R.id.booking_date_to_tv);
        deadlineDateFromTV = view.findViewById(R.id.deadline_date_from_tv);
        deadlineDateToTV = view.findViewById(R.id.deadline_date_to_tv);
        serviceDateFromTV = view.findViewById(R.id.service_date_from_tv);
        serviceDateToTV = view.findViewById(R.id.service_date_to_tv);
        clear_tv = view.findViewById(R.id.clear_tv);
        bookingDateToTV.setSelected(true);
        deadlineDateFromTV.setSelected(true);
        deadlineDateToTV.setSelected(true);
        serviceDateFromTV.setSelected(true);
        serviceDateToTV.setSelected(true);
        goTV = view.findViewById(R.id.go_tv);
        editProfileTV = view.findViewById(R.id.edit_profile_tv);
        serviceTypeSpinner = view.findViewById(R.id.service_type_spinner);
        bookingStatusSpinner = view.findViewById(R.id.booking_status_spinner);
        countrySpinner = view.findViewById(R.id.country_spinner);
        citySpinner = view.findViewById(R.id.city_spinner);
        paymentTypeSpinner = view.findViewById(R.id.payment_type_spinner);
        agentDetailsSpinner = view.findViewById(R.id.agent_details_spinner);
        dateTypeSpinner = view.findViewById(R.id.dateTypeSpinner);
        sourceSpinner = view.findViewById(R.id.sourceSpinner);

        dateTypeTV = view.findViewById(R.id.dateTypeTV);
        fromDateTV = view.findViewById(R.id.fromDateTV);
        toDateTV = view.findViewById(R.id.toDateTV);
        bookingStatusTV = view.findViewById(R.id.bookingStatusTV);
        advanceSearchTV = view.findViewById(R.id.advanceSearchTV);
        serviceTypeTV = view.findViewById(R.id.serviceTypeTV);
        paymentTypeTV = view.findViewById(R.id.paymentTypeTV);
        agentDetailsTV = view.findViewById(R.id.agentDetailsTV);
        sourceTV = view.findViewById(R.id.sourceTV);

        advanceSearchLayout = view.findViewById(R.id.advanceSearchLayout);


        // Only "Agent" logins choose among sub-agents and sub-users. For other logins the spinner
        // stays hidden, and setterMyBookingPayload does not read it for them.
        if(!ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")){
            agentDetailsSpinner.setVisibility(View.GONE);
            agentDetailsTV.setVisibility(View.GONE);
        }

        bookingDateFromTV.setOnClickListener(this);
        bookingDateToTV.setOnClickListener(this);
        deadlineDateFromTV.setOnClickListener(this);
        deadlineDateToTV.setOnClickListener(this);
        serviceDateFromTV.setOnClickListener(this);
        serviceDateToTV.setOnClickListener(this);
        goTV.setOnClickListener(this);
        clear_tv.setOnClickListener(this);
        advanceSearchTV.setOnClickListener(this);

        // The from/to row is shown only once a specific date type is picked; "All" at position 0
        // hides it.
        dateTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i>0){
                    date_layout.setVisibility(View.VISIBLE);
                } else {
                    date_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Dispatches on view id. "From" fields pass Calendar.getInstance() as the minimum, which
     * showDateDialog does not apply to them. "To" fields pass the limit calendar that the matching
     * "from" pick set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.booking_date_from_tv:
                showDateDialog(Calendar.getInstance(), calBookingDateFromSelection, bookingDateFromTV);
                break;
            case R.id.booking_date_to_tv:
                // Unlike the deadline and service fields, the booking "to" picker opens without a
                // "from" pick. Its lower bound is then the creation time held in
                // calBookingDateToMinLimit.
                showDateDialog(calBookingDateToMinLimit, calBookingDateToSelection, bookingDateToTV);
                break;
            case R.id.deadline_date_from_tv:
                showDateDialog(Calendar.getInstance(), calDeadlineDateFromSelection, deadlineDateFromTV);
                break;
            case R.id.deadline_date_to_tv:
                // The deadline "to" picker needs a deadline "from" pick first, because its lower
                // bound comes from that pick; otherwise only a toast is shown.
                if (dateSetDeadline)
                    showDateDialog(calDeadlineDateToMinLimit, calDeadlineDateToSelection, deadlineDateToTV);
                else
                    Toast.makeText(getActivity(), "Please Set Deadline Date From", Toast.LENGTH_SHORT).show();
                break;
            case R.id.service_date_from_tv:
                showDateDialog(Calendar.getInstance(), calServiceDateFromSelection, serviceDateFromTV);
                break;
            case R.id.service_date_to_tv:
                if (dateSetService)
                    showDateDialog(calServiceDateToMinLimit, calServiceDateToSelection, serviceDateToTV);
                else
                    Toast.makeText(getActivity(), "Please Set Service Date From", Toast.LENGTH_SHORT).show();
                break;
            case R.id.go_tv:
                // The payload is stored in ModelMyBookingPayload before the details activity
                // starts, so it is already in place when that activity is created.
                setterMyBookingPayload();
                Intent intent = new Intent(getActivity(), ActivityMyBookingDetails.class);
                startActivity(intent);
                break;
            case R.id.clear_tv:
                // The visible texts and the date strings are reset. The picker calendars and the
                // dateSet flags keep their values.
                bookingDateFrom = "";
                bookingDateTo = "";
                deadlineDateFrom = "";
                deadlineDateTo = "";
                serviceDateFrom = "";
                serviceDateTo = "";
                referenceNoET.setText("");
                supplierReferenceET.setText("");
                // Each date field returns to its label string. A search right after Clear
                // therefore sends empty strings for whichever date pair the date type selects.
                bookingDateFromTV.setText(getString(R.string.booking_date_from));
                bookingDateToTV.setText(getString(R.string.booking_date_to));
                deadlineDateFromTV.setText(getString(R.string.deadline_date_from));
                deadlineDateToTV.setText(getString(R.string.deadline_date_to));
                serviceDateFromTV.setText(getString(R.string.service_date_from));
                serviceDateToTV.setText(getString(R.string.service_date_to));
                break;
            // Toggles the advanced filters between visible and gone.
            case R.id.advanceSearchTV:
                if(advanceSearchLayout.getVisibility()==View.VISIBLE){
                    advanceSearchLayout.setVisibility(View.GONE);
                } else{
                    advanceSearchLayout.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Reads the current form and the login details, fills a new SetterMyBookingPayload and
     * publishes it through ModelMyBookingPayload, replacing any earlier search. Country and city
     * are always sent as "0".
     */
    private void setterMyBookingPayload() {
        SetterMyBookingPayload setterMyBookingPayload = new SetterMyBookingPayload();

        if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")){
            // Positions 0 (All) and 2 (the logged-in agent) search the agent's own bookings. The
            // header rows are disabled, so any other position picked from the list is a sub-agent
            // or a sub-user.
            if(agentDetailsSpinner.getSelectedItemPosition()!=2&&agentDetailsSpinner.getSelectedItemPosition()!=0){
                // Example with 2 sub-agents: subUserStartingPosition is 6, so position 8 picks
                // sub-user index 8 - 6 - 1 = 1. Position 5 falls to the sub-agent branch and picks
                // index 5 - 4 = 1.
                if(agentDetailsSpinner.getSelectedItemPosition()>subUserStartingPosition){
                    setterMyBookingPayload.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                    setterMyBookingPayload.setUserType("SubUser");
                    setterMyBookingPayload.setSubUserId(String.valueOf(setterSubUserListArrayList.get(agentDetailsSpinner.getSelectedItemPosition()-subUserStartingPosition-1).getSubUserID()));
                } else {
                    // sub agents follow the four fixed entries
                    setterMyBookingPayload.setAgentDetail(String.valueOf( setterSubAgentListArrayList.get(agentDetailsSpinner.getSelectedItemPosition()-4).getAgentID()));
                    setterMyBookingPayload.setUserType("SubAgent");
                    setterMyBookingPayload.setSubUserId("0");
                }
            } else {
                setterMyBookingPayload.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                setterMyBookingPayload.setUserType(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType());
                setterMyBookingPayload.setSubUserId("0");
            }
        } else if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")){
            setterMyBookingPayload.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            setterMyBookingPayload.setUserType(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType());
            setterMyBookingPayload.setSubUserId("0");
        } else {
            setterMyBookingPayload.setAgentDetail(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
            setterMyBookingPayload.setUserType(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType());
            setterMyBookingPayload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        }

        setterMyBookingPayload.setRefNo(referenceNoET.getText().toString());
        setterMyBookingPayload.setSupplierRefNo(supplierReferenceET.getText().toString());
        // The selected label is sent verbatim, for example "On Request".
        setterMyBookingPayload.setBookingStatus(bookingStatusSpinner.getSelectedItem().toString());

        // "Activities" maps to "Tour"; "All", "Hotel" and "Holidays" are sent as they stand.
        if(serviceTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Activities")){
            setterMyBookingPayload.setServiceType("Tour");
        } else {
            setterMyBookingPayload.setServiceType(serviceTypeSpinner.getSelectedItem().toString());
        }
        // Source is chosen by position: All sends "2", Website "0" and Mobile "1".
        if(sourceSpinner.getSelectedItemPosition()==0){
            setterMyBookingPayload.setSource("2");
        }else if(sourceSpinner.getSelectedItemPosition()==1){
            setterMyBookingPayload.setSource("0");
        }else if(sourceSpinner.getSelectedItemPosition()==2){
            setterMyBookingPayload.setSource("1");
        }
        setterMyBookingPayload.setCountry("0");
        setterMyBookingPayload.setCity("0");

        // Only one date pair is sent. bookingDateFrom and bookingDateTo go into the booking,
        // deadline or service pair chosen by dateTypeSpinner; for "All" only the service pair is
        // set, and to empty strings.
        if(dateTypeSpinner.getSelectedItemPosition()==1){
            setterMyBookingPayload.setBookingDateFrom(bookingDateFrom);
            setterMyBookingPayload.setBookingDateTo(bookingDateTo);
        } else if(dateTypeSpinner.getSelectedItemPosition()==2){
            setterMyBookingPayload.setDeadlineDateFrom(bookingDateFrom);
            setterMyBookingPayload.setDeadlineDateTo(bookingDateTo);
        }else if(dateTypeSpinner.getSelectedItemPosition()==3){
            setterMyBookingPayload.setServiceDateFrom(bookingDateFrom);
            setterMyBookingPayload.setServiceDateTo(bookingDateTo);
        } else {
            setterMyBookingPayload.setServiceDateFrom("");
            setterMyBookingPayload.setServiceDateTo("");
        }
        // "All" becomes an empty string rather than its label.
        if(paymentTypeSpinner.getSelectedItemPosition()==0){
            setterMyBookingPayload.setPaymentType("");
        }else {
            setterMyBookingPayload.setPaymentType(paymentTypeSpinner.getSelectedItem().toString());
        }

        ModelMyBookingPayload.getInstance().setSetterMyBookingPayload(setterMyBookingPayload);

    }

    /**
     * Opens a picker on selectedCalendar's day. On confirm, the picked day is written to tv and,
     * by tv's id, to the matching calendars and payload strings. Only the three "to" fields get
     * minCalendar as their minimum date; for "from" fields that argument is not used.
     */
    private void showDateDialog(final Calendar minCalendar, final Calendar selectedCalendar, final TextView tv) {

        DatePickerDialog dateDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // A fresh calendar keeps the current time of day and takes the picked date.
                // DatePicker months are 0-based like Calendar.MONTH, so the values pass straight
                // through.
                Calendar selectedCal = Calendar.getInstance();
                selectedCal.set(year, month, dayOfMonth);
                tv.setText(simpleDateFormat.format(selectedCal.getTime()));

                switch (tv.getId()) {
                    case R.id.booking_date_from_tv:
                        // A "from" pick moves the "to" picker's lower bound and pre-fills "to"
                        // with the date 30 days later; from day 10 of a 31-day month, "to" becomes
                        // day 9 of the next month. The "to" selection calendar is not moved.
                        calBookingDateToMinLimit.set(year, month, dayOfMonth);
                        calBookingDateFromSelection.set(year, month, dayOfMonth);
                        bookingDateFrom = simpleDateFormat.format(selectedCal.getTime());
                        selectedCal.add(Calendar.DATE, 30);
                        bookingDateToTV.setText(simpleDateFormat.format(selectedCal.getTime()));
                        bookingDateTo = simpleDateFormat.format(selectedCal.getTime());
                        dateSetBooking = true;
                        break;
                    case R.id.booking_date_to_tv:
                        // A "to" pick changes only its own calendar and string; the "from" value
                        // stays as it was.
                        calBookingDateToSelection.set(year, month, dayOfMonth);
                        bookingDateTo = simpleDateFormat.format(selectedCal.getTime());
                        break;
                    case R.id.deadline_date_from_tv:
                        calDeadlineDateToMinLimit.set(year, month, dayOfMonth);
                        calDeadlineDateFromSelection.set(year, month, dayOfMonth);
                        deadlineDateFrom = simpleDateFormat.format(selectedCal.getTime());
                        selectedCal.add(Calendar.DATE, 30);
                        deadlineDateToTV.setText(simpleDateFormat.format(selectedCal.getTime()));
                        deadlineDateTo = simpleDateFormat.format(selectedCal.getTime());
                        dateSetDeadline = true;
                        break;
                    case R.id.deadline_date_to_tv:
                        calDeadlineDateToSelection.set(year, month, dayOfMonth);
                        deadlineDateTo = simpleDateFormat.format(selectedCal.getTime());
                        break;
                    case R.id.service_date_from_tv:
                        calServiceDateToMinLimit.set(year, month, dayOfMonth);
                        calServiceDateFromSelection.set(year, month, dayOfMonth);
                        serviceDateFrom = simpleDateFormat.format(selectedCal.getTime());
                        selectedCal.add(Calendar.DATE, 30);
                        serviceDateToTV.setText(simpleDateFormat.format(selectedCal.getTime()));
                        serviceDateTo = simpleDateFormat.format(selectedCal.getTime());
                        dateSetService = true;
                        break;
                    case R.id.service_date_to_tv:
                        calServiceDateToSelection.set(year, month, dayOfMonth);
                        serviceDateTo = simpleDateFormat.format(selectedCal.getTime());
                        break;
                }
            }
        }, selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH));

        // setMinDate takes epoch milliseconds from minCalendar, so days before the "from" pick
        // cannot be chosen in a "to" picker.
        switch (tv.getId()) {
            case R.id.booking_date_to_tv:
            case R.id.deadline_date_to_tv:
            case R.id.service_date_to_tv:
                dateDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
                break;
        }

        dateDialog.show();
    }

    /**
     * Refills cityList from ModelCityList and builds a new city adapter. After the names are
     * added, "City" is inserted at 0 and "All" at 1, so the city at model index i appears at
     * position i + 2. Position 0 is a gray, disabled placeholder.
     */
    private void setCitySpinnerData() {
        cityList.clear();
        for (int i = 0; i < ModelCityList.getInstance().getSetterCityLists().size(); i++) {
            cityList.add(ModelCityList.getInstance().getSetterCityLists().get(i).getCityName());
        }
        cityList.add(0, "City");
        cityList.add(1, "All");
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, cityList) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView titleTV = (TextView) view;
                Fonts.getInstance().setTextViewFont(titleTV, Fonts.ASAP_REGULAR, false);
                if (position == 0)
                    titleTV.setTextColor(Color.GRAY);
                else
                    titleTV.setTextColor(Color.BLACK);

                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView itemView = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(itemView, Fonts.ASAP_REGULAR, false);
                return itemView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0)
                    return false;
                else
                    return true;
            }
        };
        citySpinner.setAdapter(cityAdapter);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
