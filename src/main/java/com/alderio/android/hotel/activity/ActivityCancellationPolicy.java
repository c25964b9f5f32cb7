/*
 * Shows the cancellation policy for one room of the selected hotel, either as a "free cancellation
 * before" date or as a non-refundable label, followed by the full policy list. onCreate reads
 * pager and adapter positions from the intent, picks that room from the cached room lists in
 * ModelHotelData, and looks its policies up in the cached policy map. For rooms flagged in the
 * intent it also posts a request to the common API, and CancelationPolityHandler replaces the
 * policies and redraws when the reply arrives. initView therefore runs once from onCreate and
 * again from the handler, so it has to cope with the policies field being null or replaced.
 */
package com.alderio.android.hotel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.adapters.AdapterCancellationPolicy;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.hotel.model.ModelHotelData;
import com.alderio.android.hotel.model.ModelSearchCriteria;
import com.alderio.android.hotel.payload.Payload;
import com.alderio.android.hotel.payload.RoomDetails;
import com.alderio.android.hotel.payload.SetterSearchCriteria;
import com.alderio.android.hotel.setters.LstRoomDetail;
import com.alderio.android.hotel.setters.SetterAllRoomDetails;
import com.alderio.android.hotel.setters.SetterCancellationPolicy;
import com.alderio.android.hotel.setters.SetterCommonRoomDetails;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.shoppingcart.parser.ShoppingCartParser;
import com.alderio.android.shoppingcart.setters.HotelCancellst;
import com.alderio.android.shoppingcart.setters.HotelSearchlst;
import com.alderio.android.shoppingcart.setters.Room;
import com.alderio.android.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ActivityCancellationPolicy extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView titleTextView, subTitle, txt_roomType, txtLastDateToCancel;
    private ImageView actionBarBackButton;
    private String roomName, mealId;
    private ListView list_cpolicy;
    /**
     * Maps the composite key built in getCancellationPolicy to policy rows. It is read once from
     * the ModelHotelData singleton when the activity object is constructed.
     */
    private HashMap<String, ArrayList<SetterCancellationPolicy>> allPolicyDetailsHashMap = ModelHotelData.getInstance().getHotelData().getAllPolicyDetailsHashMap();
    /**
     * Taken from the intent. When true, onCreate also asks the server for policies after the
     * cached ones are shown.
     */
    private Boolean isHotelBedsOrTrvco = false;
    /**
     * format renders toolbar dates as day plus short English month; format1 parses a policy's
     * to-date in month/day/year 12-hour form; format2 re-renders that date as day/month/year.
     */
    private SimpleDateFormat format = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
    private SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    private SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    /**
     * pagerPosition indexes allRoomDetailsArrayList and adapterPosition indexes that entry's
     * common room list; both stay 0 when the intent has no extras.
     */
    private int pagerPosition = 0;
    private int adapterPosition = 0;
    private ArrayList<SetterAllRoomDetails> allRoomDetailsArrayList = ModelHotelData.getInstance().getHotelData().getAllRoomDetailsArrayList();
    /**
     * Policies for the shown room. This is null when no cached key matches, and the handler
     * replaces it after a reply that contains hotel services.
     */
    ArrayList<SetterCancellationPolicy> policies;
    Pref pref = Pref.getInstance(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_cancellation_policy);
        // The app-wide crash handler is installed only when the controller flag is on.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityCancellationPolicy.this));
        }

        // Without extras, policies stays null and the server flag stays false, so the screen shows
        // only a blank deadline label.
        if (getIntent().getExtras() != null) {
            pagerPosition = getIntent().getIntExtra("pagerPosition", 0);
            adapterPosition = getIntent().getIntExtra("getAdapterPosition", 0);
            roomName = getIntent().getStringExtra("roomname");
            mealId = getIntent().getStringExtra("mealId");
            isHotelBedsOrTrvco = getIntent().getBooleanExtra("isHotelBedsOrTrvco", false);
            // Both positions must be in range of the cached room lists, otherwise get throws.
            policies = getCancellationPolicy(allRoomDetailsArrayList.get(pagerPosition).getCommonRoomDetailsArrayList().get(adapterPosition));
        }
        // The request is asynchronous, so the initView call below first renders the cached
        // policies and the handler re-renders later.
        if (isHotelBedsOrTrvco) {
            getCancellationPolicyForHotelbeds();
        }
        // setTypeFace comes after initView because it styles views that initView finds.
        initToolbar();
        initView();
        setTypeFace();
    }

    /**
     * Builds a SetterSearchCriteria carrying the token, the B2B flag and the API name, with a
     * Payload copied field by field from the current room's LstRoomDetail plus the original search
     * data. It serialises this with Gson and posts it through WebServicePOST, whose reply is
     * delivered to CancelationPolityHandler.
     */
    private void getCancellationPolicyForHotelbeds() {
        String url = getString(R.string.urlCommonAPIWeb);
        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(this).getToken());
        setterSearchCriteria.setIsB2B("1");
        new AppPreference(this).getUserId();
        Payload payload = new Payload();
        Gson g = new Gson();
        LstRoomDetail setter = allRoomDetailsArrayList.get(pagerPosition).getCommonRoomDetailsArrayList().get(adapterPosition).getCurrenRoomDetail();
        setterSearchCriteria.setApiname("GetCancellationPolicyForHotelBedsAndTrvaco");
        payload.setContractName(setter.getContractName());
        // When the room has no contract name, the contract ID is sent in that field instead.
        if (payload.getContractName() == null) {
            payload.setContractName(setter.getContractID());
        }
        payload.setEchoToken(setter.getEchoToken());
        // Numeric room details are turned into strings by concatenating them with an empty string.
        payload.setRoomNo("" + setter.getRoomNo());
        payload.setRoomTypeID(setter.getRoomTypeId());
        payload.setAvailableToken(setter.getAvailToken());
        payload.setBoard(setter.getBoard());
        payload.setBoardType(setter.getBoardType());
        payload.setCharacteristic(setter.getCharacteristic());
        payload.setCityCode(setter.getXmlHotelCity());
        payload.setRoomprice(setter.getAgentSellingPrice());
        payload.setCompanyBuy(setter.getCompanyBuyingPrice());
        payload.setRoomTypeCode(setter.getRoomTypeCode());
        payload.setSessionId(setter.getSessionId());
        payload.setShortName(setter.getMealId());
        payload.setsHRUI(setter.getsHRUI());
        payload.setSupplierName(setter.getSupplierName());
        payload.setType(setter.getType());
        payload.setIspackage("0");
        payload.setOfficeId(setter.getOfficeID());
        payload.setServiceId(setter.getOwnsystemHotelId());
        payload.setxMLHotelId("" + setter.getxMLHotelCode());
        // The server also receives the original search, rebuilt by getHotelSearchData.
        payload.setHotelSearch(getHotelSearchData());
        setterSearchCriteria.setPayload(payload);
        // By default Gson leaves null fields out of the JSON body.
        String data = g.toJson(setterSearchCriteria);
        ActivityCancellationPolicy.CancelationPolityHandler mHandler = new ActivityCancellationPolicy.CancelationPolityHandler();
        WebServicePOST webServicePOST = new WebServicePOST(this, mHandler, url, data);
        webServicePOST.execute();
    }

    /**
     * Rebuilds the stored search from ModelSearchCriteria's payload into a one-element list. Fixed
     * flags are applied: available, mobile, star range 1 to 5, and empty hotel name, location and
     * user name. Each RoomDetails entry becomes one Room with its child ages and child count as
     * strings.
     */
    private List<HotelSearchlst> getHotelSearchData() {
        Payload payload = ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload();
        HotelSearchlst hotelSearch = new HotelSearchlst();
        // The agent id comes from the first entry of the white-label home list, so an empty list
        // throws.
        hotelSearch.setAgentID("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        hotelSearch.setCheckInDate(payload.getCheckInDate());
        hotelSearch.setCheckOutDate(payload.getCheckOutDate());
        hotelSearch.setCityID(payload.getCityID());
        hotelSearch.setCityName(payload.getCityName());
        hotelSearch.setCountryCode(payload.getCountryCode());
        hotelSearch.setCountryID(payload.getCountryID());
        hotelSearch.setCurrentDate(payload.getCurrentDate());
        hotelSearch.setResidency(payload.getResidency());
        hotelSearch.setHotelID(payload.getHotelID());
        hotelSearch.setHotelName("");
        hotelSearch.setIsAvailable("1");
        hotelSearch.setIsB2BOrB2C("0");
        hotelSearch.setIsMobile("1");
        hotelSearch.setLocation("");
        hotelSearch.setNationality(payload.getNationality());
        hotelSearch.setNoofNights("" + payload.getNoofNights());
        hotelSearch.setStarEnd("5");
        hotelSearch.setStarStart("1");
        hotelSearch.setUserName("");
        hotelSearch.setMappingId(payload.getMappingId());
        hotelSearch.setSuppilerName(payload.getSupplierName());
        ArrayList<Room> rooms = new ArrayList<>();
        // One Room is added per searched room, keeping their order, so a search for 2 rooms sends
        // 2 Room entries.
        for (int i = 0; i < payload.getRooms().size(); i++) {
            RoomDetails obj = payload.getRooms().get(i);
            Room room = new Room();
            room.setChild1Age("" + obj.getChild1Age());
            room.setChild2Age("" + obj.getChild2Age());
            room.setNoOfChild("" + obj.getNoOfChild());
            room.setNoofAdults(obj.getNoofAdults());
            room.setRoomNo(obj.getRoomNo());
            room.setRoomName(obj.getRoomName());
            room.setRoomType(obj.getRoomType());
            rooms.add(room);
        }
        hotelSearch.setRooms(rooms);
        List<HotelSearchlst> hotelSearches = new ArrayList<>();
        hotelSearches.add(hotelSearch);
        return hotelSearches;
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Cancellation Policy");
        subTitle = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 11);
        // The subtitle joins the hotel name, the check-in and check-out dates and the night count
        // with bars.
        String hotelNameByVisitors = HotelModel.getInstance().getSelectedHotelDetails().getHotelName() + " | " + format.format(pref.getLastSelectedCheckin()) + " - "
                + format.format(pref.getLastSelectedCheckout()) + " | " + pref.getLastSelectedNoOffNights() + " night(s)";
        subTitle.setText(hotelNameByVisitors);

        setSupportActionBar(toolbar);
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txt_roomType, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtLastDateToCancel, Fonts.ASAP_REGULAR);
    }

    /**
     * Finds the views, then picks the deadline text from the first policy whose agent cancellation
     * price parses to zero, and binds a fresh adapter over policies. For example, rows priced "0"
     * and "150.00" give the first row's to-date as the deadline. Prices such as "0.00" also count
     * as zero, while a non-numeric price throws NumberFormatException.
     */
    private void initView() {
        txt_roomType = (TextView) findViewById(R.id.txt_roomType);
        txtLastDateToCancel = (TextView) findViewById(R.id.txtLastDateToCancel);
        list_cpolicy = (ListView) findViewById(R.id.list_cpolicy);
        txt_roomType.setText(roomName + " - " + mealId);
        // With no policies the label is blanked and no adapter is set, so the list keeps whatever
        // it showed before.
        if (policies != null) {
            boolean isFreeCancel = false;
            String lastDate = null;
            // Only the first zero-priced row counts; later ones are ignored because of the break.
            for (SetterCancellationPolicy pol : policies) {
                if (Double.parseDouble(pol.getAgentCancellationPrice()) == 0) {
                    isFreeCancel = true;
                    lastDate = pol.getToDate();
                    break;
                }

            }
            if (isFreeCancel) {
                String dateText = lastDate;
                // If the to-date does not match format1, the raw string is shown unchanged.
                try {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(format1.parse(lastDate));
                    dateText = format2.format(cal.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                txtLastDateToCancel.setText("Free Cancellation Before " + dateText);
                txtLastDateToCancel.setTextColor(ContextCompat.getColor(this, R.color.greenselectroom));
            } else {
                txtLastDateToCancel.setText("[Non Refundable]");
                txtLastDateToCancel.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
            }
            // A new adapter is built on every call, so a redraw from the handler shows the
            // replaced list.
            AdapterCancellationPolicy adapter = new AdapterCancellationPolicy(this, policies);
            list_cpolicy.setAdapter(adapter);
        } else {
            txtLastDateToCancel.setText("");
            txtLastDateToCancel.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
        }
    }

    // Policies are keyed by hotel id + room number + room type id + meal id
    private ArrayList<SetterCancellationPolicy> getCancellationPolicy(SetterCommonRoomDetails commonRoomDetails) {
        ArrayList<SetterCancellationPolicy> cancellationPolicy;
        // The parts are joined with no separator; for example hotel id 12, room 3, room type 45
        // and meal "BB" give the key "12345BB".
        String policyKey = commonRoomDetails.getCurrenRoomDetail().getOwnsystemHotelId() + commonRoomDetails.getCurrenRoomDetail().getRoomNo() + commonRoomDetails.getCurrenRoomDetail().getRoomTypeId() + commonRoomDetails.getCurrenRoomDetail().getMealId();
        if (allPolicyDetailsHashMap.containsKey(policyKey))
            cancellationPolicy = allPolicyDetailsHashMap.get(policyKey);
        else
            cancellationPolicy = null;
        return cancellationPolicy;
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back arrow registers this listener, and it acts like the system back
        // button.
        switch (v.getId()) {
            case R.id.sliding_drawer:
                onBackPressed();
                break;
        }
    }

    /**
     * This handler is created with the no-argument constructor inside onCreate, so it is bound to
     * the main looper and may touch views directly.
     */
    private class CancelationPolityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is expected to be the response body string; any other type throws
            // ClassCastException.
            String result = (String) msg.obj;
            // A null or empty reply, or one without hotel services, keeps the current policies but
            // still redraws the view.
            SetterCancellationPolicyResponse reply = result == null ? null : ShoppingCartParser.getCancellationPolicy(result);
            if (reply != null && reply.getHotelService() != null && !reply.getHotelService().isEmpty()) {
                // A usable reply replaces the cached policies instead of merging with them.
                policies = new ArrayList<>();
                // Only the first hotel service's cancellation list is read. Its rows are copied
                // into SetterCancellationPolicy so that initView and the adapter get the same type
                // as in the cached path.
                List<HotelCancellst> cancellst = reply.getHotelService().get(0).getHotelCancellst();
                for (HotelCancellst pol : cancellst) {
                    SetterCancellationPolicy policy = new SetterCancellationPolicy();
                    policy.setAgentCancellationPrice(pol.getAgentCancellationPrice());
                    policy.setBoardTypeID(pol.getBoardTypeID());
                    policy.setCompanyCancellationPrice(pol.getCompanyCancellationPrice());
                    policy.setFromDate(pol.getFromDate());
                    policy.setMealId(pol.getMealId());
                    policy.setOwnsystemHotelId(pol.getOwnsystemHotelId());
                    policy.setRoomNo(pol.getRoomNo());
                    policy.setRoomTypeId(pol.getRoomTypeId());
                    policy.setRoomTypeName(pol.getRoomTypeName());
                    policy.setSupplierName(pol.getSupplierName());
                    policy.setToDate(pol.getToDate());
                    policies.add(policy);
                }
            }
            // initView finds the views again and rebuilds the label and the list from the current
            // policies.
            initView();
            setTypeFace();
        }
    }
}
