/*
 * Lists the rate options of one tour in a multi-tour booking, keeping only the options that have
 * rates for the chosen transfer type, and lets the user pick one. A pick is stored as the current
 * rate option on the tour in the TourModel singleton. On the last tour, the screen builds a
 * cart-save request with one cart entry per tour and posts it. On any earlier tour, it advances
 * the model's tour index and opens the transfer screen for the next tour. Every network call goes
 * through ThreadGetResponsePost, and a Handler subclass reads the response string from msg.obj;
 * after a successful save the cart list is fetched and the cart screen opened. A separate request
 * loads cancellation policy and timing data from TourModel and shows them in a dialog.
 */
package com.alderio.android.tourmodule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.font.Fonts;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.shoppingcart.ShoppingCartManager;
import com.alderio.android.shoppingcart.parser.ShoppingCartParser;
import com.alderio.android.shoppingcart.setters.AllServiceType;
import com.alderio.android.shoppingcart.setters.LstShoppingCart;
import com.alderio.android.shoppingcart.setters.RoomType;
import com.alderio.android.shoppingcart.setters.SetterGetShoppingCartResponse;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.adapters.AdapterTourOptions;
import com.alderio.android.tourmodule.setters.SetterTourDetail;
import com.alderio.android.tourmodule.setters.Tour;
import com.alderio.android.tourmodule.setters.TourRateOption;
import com.alderio.android.tourmodule.setters.tour.TourCanlPoliy;
import com.alderio.android.tourmodule.setters.tour.TourDurationCancel;
import com.alderio.android.tourmodule.setters.tour.TourTimeDuration;
import com.alderio.android.visamodule.visasetter.SetterVisaPayload;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TimeSlotInterface so the time-slot flow can hand a chosen option position to
 * callBack; onCreate registers this instance for that.
 */
public class ActivityTourOptions extends AppCompatActivity implements TimeSlotInterface, AdapterView.OnItemClickListener {

    private ImageView actionBarBackButton;
    private TextView btn_cancle, child_cancel_id, duration_id, timing_id, cancel_id, option_name_id, tourname_id, cancel_book_id, ticket_policy_id;
    private LinearLayout descr_linear, timing_linear, duration_linear, lin_cncls_id, lin_main_cncls;
    private ImageView btn_cancle1, decr_id, timing_img_id, duration_img_id, book_cancls_id;
    private ListView listView;
    /**
     * Options of the current tour that have at least one rate for the current transfer type.
     * loadData rebuilds this list and passes it to the adapter.
     */
    private List<TourRateOption> rateOptions;
    /**
     * Starts as the screen's own bar, which addToShoppingCat uses as a busy flag. dialogCancel
     * reassigns it to the bar inside the dialog, so from then on addToShoppingCat and
     * HandlerSaveShoingCart act on that bar instead.
     */
    private ProgressBar progressBar;
    /**
     * Zero-based index into the tour list, read once when the activity is constructed. Each
     * instance of this screen stays bound to that one tour, and proceedToSelect1 advances the
     * model's index rather than this field.
     */
    private int currentTour = TourModel.getInstance().getCurrentTour();
    private ImageView home_tool_id;

    private TextView txtTourName;
    private TextView txtTourTypename;
    /**
     * Read once at construction and matched in loadData against SHAIRING, PRIVATE and
     * WITHOUTTRANSFER. Any other value leaves rateOptions null.
     */
    private int currentTransferType = TourModel.getInstance().getCurrentSelectedTransferType();

    private Toolbar toolbar;
    private TextView titleTextView;
    private TextView toolbar_subtext;
    private Dialog dialogFilter;
    /**
     * Stays null until HandlerTourDescription parses a cancellation response. dialogCancel reads
     * it inside a try block, so a null value only skips filling the policy fields.
     */
    private TourDurationCancel tourDurationCancel;
    /**
     * loadData sets transferName from the first rate of the last option it keeps, and the toolbar
     * subtitle shows it.
     */
    private String transferName, transferId;
    private Integer tourTimeOptionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_tour_options);

        // When the controller's flag is on, this replaces the process-wide default handler for
        // uncaught exceptions on every thread.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        // The toolbar and views must be bound before loadData runs, because loadData writes to
        // titleTextView, toolbar_subtext, txtTourName and listView.
        initToolbar();
        initViews();
        setTypeFace();
        loadData();

        // Registering with the callback singleton lets a selection made on the time-slot screen
        // reach callBack on this instance.
        ClassCallbackFromTimeSlotActivity.getInstance().registerCallback(this);
    }

    /**
     * Marks tours[currentTour] as the detail's current tour, filters its rate options by transfer
     * type, fills the title and subtitle, and attaches the adapter.
     */
    private void loadData() {
        SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
        // Later code reads this tour through getCurrentTour, including dialogCancel, the cart
        // service name and proceedToSelect.
        if (setterTourDetail.getTours() != null)
            setterTourDetail.setCurrentTour(setterTourDetail.getTours().get(currentTour));
        Log.d("non_refundable_diloug", "LoadData");
        if (setterTourDetail.getCurrentTour() != null) {
            // The displayed number is one-based: currentTour 0 with tour name X gives "Tour 1 -
            // X".
            titleTextView.setText("Tour " + (currentTour + 1) + " - " + setterTourDetail.getCurrentTour().getTourName());


            // Each case keeps only the options whose rate list for that transfer type is
            // non-empty. Example: option A has sharing rates [r1] and option B has an empty
            // sharing list; under SHAIRING only A is kept and transferName comes from r1. When
            // several options qualify, the last one kept sets the name.
            switch (currentTransferType) {
                case TourModel.SHAIRING: // sharing transfer
                    rateOptions = new ArrayList<>();

                    for (int k = 0; k < setterTourDetail.getCurrentTour().getTourRateOptions().size(); k++) {
                        TourRateOption tor = setterTourDetail.getCurrentTour().getTourRateOptions().get(k);
                        // Only the sharing branch checks the rate list for null before checking
                        // its size.
                        if (tor.getSharingRate() != null) {
                            if (tor.getSharingRate().size() > 0) {
                                rateOptions.add(setterTourDetail.getCurrentTour().getTourRateOptions().get(k));
                                transferName = tor.getSharingRate().get(0).getTransferName();
                            }
                        }
                    }
                    break;
                case TourModel.PRIVATE: // private transfer
                    rateOptions = new ArrayList<>();

                    for (int l = 0; l < setterTourDetail.getCurrentTour().getTourRateOptions().size(); l++) {
                        TourRateOption tor = setterTourDetail.getCurrentTour().getTourRateOptions().get(l);
                        if (tor.getPrivateRate().size() > 0) {
                            if (tor.getPrivateRate() != null) {
                                rateOptions.add(setterTourDetail.getCurrentTour().getTourRateOptions().get(l));
                                transferName = tor.getPrivateRate().get(0).getTransferName();
                            }
                        }
                    }
                    break;
                case TourModel.WITHOUTTRANSFER: // without transfer
                    rateOptions = new ArrayList<>();

                    for (int s = 0; s < setterTourDetail.getCurrentTour().getTourRateOptions().size(); s++) {
                        TourRateOption tor = setterTourDetail.getCurrentTour().getTourRateOptions().get(s);
                        if (tor.getWithoutTransfer().size() > 0) {
                            if (tor.getWithoutTransfer() != null) {
                                rateOptions.add(setterTourDetail.getCurrentTour().getTourRateOptions().get(s));
                                transferName = tor.getWithoutTransfer().get(0).getTransferName();
                            }
                        }
                    }
                    break;
            }

            txtTourName.setText("Select Tour Option");
            // The subtitle shows the tour's travel date in FORMAT9, a separator bar, and then the
            // transfer name chosen above.
            toolbar_subtext.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT9, setterTourDetail.getTours().get(currentTour).getDateForTravellDate().getTime()) + " | " + transferName);

            toolbar_subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        if (setterTourDetail.getTours() != null) {
            // The adapter receives the filtered options together with the tour and its travel
            // date. It is attached only when a tour list exists.
            AdapterTourOptions adapterTourOptions = new AdapterTourOptions(this, rateOptions, setterTourDetail.getTours().get(currentTour).getDateForTravellDate(), setterTourDetail.getTours().get(currentTour));
            listView.setAdapter(adapterTourOptions);
        }
    }

    /**
     * Applies the medium face to the three header texts. Must run after initViews and initToolbar
     * have bound them.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtTourName, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtTourTypename, Fonts.ASAP_MEDIUM);
    }

    /**
     * Binds the toolbar views. The back arrow finishes this screen; the home icon starts
     * ActivityHome on top of the stack without any clearing flags. setSupportActionBar runs last,
     * after the toolbar children are configured.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);

        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        home_tool_id = (ImageView) findViewById(R.id.home_tool_id);
        home_tool_id.setVisibility(View.VISIBLE);
        home_tool_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityTourOptions.this, ActivityHome.class);
                startActivity(intent);
            }
        });
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar_subtext = toolbar.findViewById(R.id.toolbar_subtext);
        toolbar_subtext.setVisibility(View.VISIBLE);
        Fonts.getInstance().setTextViewFont(toolbar_subtext, Fonts.ASAP_REGULAR);

        RaynaController.getInstance().marqueeTextView(titleTextView);
        setSupportActionBar(toolbar);
    }

    private void initViews() {
        listView = findViewById(R.id.listViewSelectOption);

        txtTourName = findViewById(R.id.txtTourOptionTourName);
        txtTourTypename = findViewById(R.id.txtTourTypeName);
        progressBar = findViewById(R.id.touroption_progressBar);
    }

    /**
     * Builds one cart entry per tour in the detail's tour list, sums their marked-up totals,
     * optionally sends an add-to-cart analytics event, and submits the request. Every tour must
     * already have a current rate option with a selected rate, which proceedToSelect sets on each
     * tour's screen.
     */
    public void addToShoppingCart1() {

        SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
        List<Tour> tour = setterTourDetail.getTours();
        LstShoppingCart lstShoppingCart = null;
        CommonPayload commonPayload = new CommonPayload();
        Payload payload;

        // Normal mode saves new cart items; any other mode updates existing ones through a
        // different API name.
        if (TourModel.getInstance().getCurrentMode() == TourModel.NORMAL) {
            commonPayload.setApiname("saveshoppingcartconc");
        } else {
            commonPayload.setApiname("UpdateUserShoppingCartItemv1");
        }

        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");

        payload = new Payload();
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().
                getCurrentUrl());
        payload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId() + "");

        // A logged-in sub-agent sends its own agent id. In every other case, including no login
        // details, the agent id of the first white-label home entry is used.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails() != null && ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId() + "");
        } else {
            payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        }


        ArrayList<LstShoppingCart> listShoppingCart = new ArrayList<>();

        // When the current white-label host matches, the payload is marked B2B and carries a
        // markup percentage. The agent markup is set first, and the concierge markup replaces it
        // when the host matches. On any other host the payload is B2C with a zero percentage.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
            payload.setB2B(true);
            payload.setIsB2C(false);

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isSubagentTrue()) {
                payload.setSubAgent(true);
                payload.setPercentage(TourModel.getInstance().getAgentMarkup());
                payload.setParentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId() + "");
                if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
                    payload.setPercentage(TourModel.getInstance().getConciergeMarkup());
                }
            } else {
                payload.setPercentage(TourModel.getInstance().getAgentMarkup());
                if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
                    payload.setPercentage(TourModel.getInstance().getConciergeMarkup());
                }
            }

        } else {
            payload.setSubAgent(false);
            payload.setIsB2C(true);
            payload.setPercentage(0.0);
            payload.setB2B(false);

        }
        // Sum of the marked-up service totals of all entries. It is used only as the price in the
        // analytics event.
        double totalPrice = 0.0;
        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();

        for (int i = 0; i < tour.size(); i++) {

            lstShoppingCart = new LstShoppingCart();
            lstShoppingCart.setPercentage(TourModel.getInstance().getAgentMarkup());
            // The supplier name is lowercased and one alias is mapped to its XML name before
            // matching. A name in the fixed list sets the provider to the unmodified supplier
            // name; any other name sets the provider to "oth". An empty or null supplier leaves
            // the provider unset.
            if (!Strings.isNullOrEmpty(tour.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierName())) {
                String strSuppliername = tour.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierName().toLowerCase();
                if (strSuppliername.equalsIgnoreCase("bigbustours"))
                    strSuppliername = "bigbusxmltour";

                // known XML suppliers keep their own name as provider
                switch (strSuppliername) {
                    case "burjkhalifa":
                    case "bigbustours":
                    case "museum of illusions":
                    case "dprxml":
                    case "bigbusxmltour":
                        lstShoppingCart.setProvider(tour.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierName());
                        break;
                    default:
                        lstShoppingCart.setProvider("oth");
                        break;
                }
            }
            // Tours with multiple time slots take the event id and the slot id from the selected
            // slot; Integer.parseInt throws if that slot id is not numeric. Otherwise XML
            // suppliers send their supplier option id and other suppliers send "0", and the slot
            // id ends up 0.
            if (tour.get(i).getMultipletimeslot()) {
                lstShoppingCart.setXMLHotelId(tour.get(i).getCurrentTourRateOption().getSelectedTimeSlot().getEventID());
                lstShoppingCart.setOwnTourTimeSlotId(Integer.parseInt(tour.get(i).getCurrentTourRateOption().getSelectedTimeSlot().getOwnTourTimeSlotId()));
            } else {
                if (tour.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getXMLSupplier()) {
                    lstShoppingCart.setXMLHotelId(tour.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierTourOptionId());
                    lstShoppingCart.setOwnTourTimeSlotId(0);
                } else {
                    lstShoppingCart.setXMLHotelId("0");
                }
                lstShoppingCart.setOwnTourTimeSlotId(0);
            }


            // The guest user id always comes from stored preferences, whatever the login state.
            lstShoppingCart.setGuestUserId(new AppPreference(this).getUserId());

            if (ModelLoginDetails.getInstance().getSetterLoginDetails() != null && ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
                lstShoppingCart.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId() + "");
            } else {
                lstShoppingCart.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
            }

            lstShoppingCart.setCityId(tour.get(i).getCityID() + "");
            lstShoppingCart.setCountryId(tour.get(i).getCountryID() + "");
            lstShoppingCart.setTourGuides(TourModel.getInstance().getNoOfPax());
            // A non-combo booking sends combo id "0", no discount, the normal tour's id and the
            // current tour's name, so the id and name are the same for every entry. A combo sends
            // the combo id and discount with each tour's own id and name, and flags the whole
            // payload as combo.
            if (TourModel.getInstance().getSelectedTourType() != TourModel.COMBO) {
                lstShoppingCart.setComboId("0");
                lstShoppingCart.setDiscount(0.0);
                lstShoppingCart.setServiceId(TourModel.getInstance().getCurrentTourNormal().getCityTourID() + "");

                String tourName = TourModel.getInstance().getSetterTourDetail().getCurrentTour().getTourName();
                lstShoppingCart.setCashBackPoints(tour.get(i).getCurrentTourRateOption().getRpoint());
                lstShoppingCart.setServiceName(tourName);

                setterMoEnginTrack.setId(TourModel.getInstance().getCurrentTourNormal().getCityTourID() + "");
                setterMoEnginTrack.setService("Tours");
                setterMoEnginTrack.setName(tourName);

            } else {
                lstShoppingCart.setComboId(TourModel.getInstance().getCurrentComboNormal().getComboId() + "");
                lstShoppingCart.setDiscount(TourModel.getInstance().getCurrentComboDiscount());
                lstShoppingCart.setServiceId(tour.get(i).getCityTourID());

                String comboname = TourModel.getInstance().getCurrentComboNormal().getComboName();
                lstShoppingCart.setServiceName(tour.get(i).getTourName());
                payload.setIsCombo(true);

                setterMoEnginTrack.setId(TourModel.getInstance().getCurrentComboNormal().getComboId() + "");
                setterMoEnginTrack.setService("Combo Tours");
                setterMoEnginTrack.setName(comboname);
                // When the combo has an image path, it replaces the combo name as the tracked
                // name.
                if (TourModel.getInstance().getCurrentComboNormal().getImagePath() != null) {
                    setterMoEnginTrack.setName(TourModel.getInstance().getCurrentComboNormal().getImagePath());
                }

            }
            // New items send cart id "0". In edit mode the i-th entry takes the cart id of the
            // i-th tour in the current cart object, so the two lists must line up by index.
            // Without a cart object the id is left unset.
            if (TourModel.getInstance().getCurrentMode() == TourModel.NORMAL) {
                lstShoppingCart.setUserCartId("0");
            } else {
                Log.d("non_refundable_diloug", "edit:");
                lstShoppingCart.setUpdateFinal("0");

                if (ShoppingCartManager.getInstance().getCurrentShoppinCartObject() != null) {
                    lstShoppingCart.setUserCartId(ShoppingCartManager.getInstance().getCurrentShoppinCartObject().getListTours().get(i).getShoppingCartId());
                }
            }

            lstShoppingCart.setNoOfAdults(TourModel.getInstance().getNoOfAdult());
            lstShoppingCart.setNoOfChilds(TourModel.getInstance().getNoOfChild());
            lstShoppingCart.setInfant(TourModel.getInstance().getNoOfInfant());
            // The service total is the rate option's total passed through Markup.getTotalMarkup.
            // It is sent as a string and added to totalPrice. Example: marked-up totals 120.5 and
            // 80.0 give totalPrice 200.5.
            double serviceTotal = tour.get(i).getCurrentTourRateOption().getTotalPrice();
            double totalMarkup = Markup.getTotalMarkup(serviceTotal);
            lstShoppingCart.setServiceTotal(totalMarkup + "");
            totalPrice = totalPrice + totalMarkup;
            lstShoppingCart.setBookingStatusLive(tour.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTransferPax());
            lstShoppingCart.setSupplierTourOptionId(tour.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierTourOptionId());
            lstShoppingCart.setServiceType("City Tour");
            // The travel date string has no time, so the reformatted value carries zero hours and
            // minutes. The checkout date is the current time. A ParseException skips every
            // remaining setter in this block, but the entry is still added to the list below.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
            try {
                Date date = sdf.parse(setterTourDetail.getTours().get(i).getTravellDate());
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);
                lstShoppingCart.setTravelDate(sdf2.format(date));
                lstShoppingCart.setStrCheckOutDate(new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH).format(new Date()));
                // Integer.parseInt throws NumberFormatException on a non-numeric option id, and
                // the ParseException handler here does not catch it.
                lstShoppingCart.setTourOptionId(Integer.parseInt(tour.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTourTimeOptionId()));
                lstShoppingCart.setTransferType(tour.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTransferId());
                // Pick-up and duration come from the first city tour time, and only when that list
                // is non-empty.
                if (tour.get(i).getCityTourTime().size() > 0) {
                    lstShoppingCart.setPickUp(tour.get(i).getCityTourTime().get(0).getReportingTime());
                    lstShoppingCart.setTourDuration(tour.get(i).getCityTourTime().get(0).getDuration());
                }
                lstShoppingCart.setTourStartTime(tour.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTourOptionDepartureTime());
                setterMoEnginTrack.setTravelDate(sdf2.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            listShoppingCart.add(lstShoppingCart);
            // The same list reference is set on every pass, so after the loop the payload holds
            // every entry.
            payload.setLstShoppingCart(listShoppingCart);
        }
        // The adult and child counts are stored as strings and parsed here for the analytics
        // event; a non-numeric count throws.
        setterMoEnginTrack.setAdult(Integer.parseInt(TourModel.getInstance().getNoOfAdult()));
        setterMoEnginTrack.setChild(Integer.parseInt(TourModel.getInstance().getNoOfChild()));
        setterMoEnginTrack.setPrice(totalPrice);
        setterMoEnginTrack.setCurrancy("AED");
        // The add-to-cart event is built only in normal mode. Email is included only for logged-in
        // users, and the event is sent only when the stored flag is 0.
        if (TourModel.getInstance().getCurrentMode() == TourModel.NORMAL) {
            Gson gson = new Gson();
            AppPreference appPreference = new AppPreference(this);
            if (appPreference.getLoginFlag()) {
                setterMoEnginTrack.setEmail(appPreference.getEmail());
            }
            String json = gson.toJson(setterMoEnginTrack);
            try {
                JSONObject serviceBundle = new JSONObject(json);
                if (Pref.getInstance(this).getIsMoengage() == 0) {
                    MoEHelper.getInstance(this).trackEvent("add_to_cart", serviceBundle);
                    Log.d("non_refundable_diloug", "track event:" + serviceBundle.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        commonPayload.setPayload(payload);
        addToShoppingCat(commonPayload);
    }


    /**
     * Runs only while the progress bar is not visible, which blocks a second submission while one
     * is in flight. Window touches are disabled until HandlerSaveShoingCart clears the flag.
     */
    public void addToShoppingCat(CommonPayload commonPayload) {
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            String url = getResources().getString(R.string.urlCommonAPIWeb);
            Gson gson = new Gson();
            String json = gson.toJson(commonPayload);
            // The request body is the Gson form of the payload. The handler casts msg.obj to the
            // response string.
            new ThreadGetResponsePost(this, new HandlerSaveShoingCart(), url, json).execute();
        }
    }

    /**
     * Sets the list's height to the sum of its item heights plus dividers plus 200 px. An item
     * whose measured height is 0 counts as 200. Example: 3 items all measuring 0 with a 2 px
     * divider give 600 + 4 + 200 = 804. Returns false and changes nothing when no adapter is set.
     */
    public boolean setListViewHeightBasedOnItems() {

        // Get list adapter of the listview
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter != null) {
            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // A fresh view is inflated for each position, because no convert view is passed.
                View item = listAdapter.getView(itemPos, null, listView);

                if (item != null) {
                    item.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                    if (item.getMeasuredHeight() == 0) {
                        totalItemsHeight = totalItemsHeight + 200;
                    } else {
                        totalItemsHeight = totalItemsHeight + item.getMeasuredHeight();
                    }
                }
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);

            // Set list height.
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = totalItemsHeight + totalDividersHeight + 200;
            listView.setLayoutParams(layoutParams);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }

    }

    @Override
    public void callBack(Integer position) {
        proceedToSelect(position);
    }

    /**
     * position indexes the tour's full rate option list, not the filtered rateOptions. A
     * multi-slot option needs a selected slot, and any other option must report itself available.
     * Otherwise a toast is shown and nothing is stored.
     */
    public void proceedToSelect(int position) {
        List<TourRateOption> tourRateOptions = TourModel.getInstance().getSetterTourDetail().getTours().get(currentTour).getTourRateOptions();
        if (tourRateOptions.get(position).getTimeSlot().getMultipletimeslot()) {
            if (tourRateOptions.get(position).getSelectedTimeSlot() != null) {
                TourModel.getInstance().getSetterTourDetail().getCurrentTour().setCurrentTourRateOption(tourRateOptions.get(position));
                proceedToSelect1();
            } else {
                Toast.makeText(this, "please select tour time", Toast.LENGTH_SHORT).show();
            }
        } else {

            if (tourRateOptions.get(position).isAvailable()) {
                TourModel.getInstance().getSetterTourDetail().getCurrentTour().setCurrentTourRateOption(tourRateOptions.get(position));
                proceedToSelect1();
            } else {
                Toast.makeText(this, "This tour is not available. Please select another date", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The local variable holds the index of the last tour and shadows the field. Example: with 3
     * tours, the screen for index 2 submits the cart, while the screen for index 0 sets the model
     * to 1 and opens ActivityTourTransfers.
     */
    public void proceedToSelect1() {

        int currentTour = TourModel.getInstance().getSetterTourDetail().getTours().size() - 1;
        if (this.currentTour == currentTour) {
            addToShoppingCart1();
        } else {
            TourModel.getInstance().setCurrentTour(this.currentTour + 1);
            startActivity(new Intent(this, ActivityTourTransfers.class));
        }
    }


    /**
     * Builds and shows the policy dialog, binds its views, and fills them from the first entries
     * of TourModel's timing and policy lists. Any exception while filling leaves those fields at
     * their layout defaults.
     */
    public void dialogCancel() {
        dialogFilter = new Dialog(this, R.style.Theme_AppCompat_Dialog_Alert);
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFilter.setContentView(R.layout.transfer_dialog_layout);
        dialogFilter.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogFilter.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogFilter.show();

        // After this line the progressBar field refers to the dialog's bar, not the screen's.
        progressBar = dialogFilter.findViewById(R.id.progressBarVoucherAct);
        decr_id = dialogFilter.findViewById(R.id.decr_id);
        cancel_id = dialogFilter.findViewById(R.id.cancel_id);
        timing_img_id = dialogFilter.findViewById(R.id.timing_img_id);
        timing_id = dialogFilter.findViewById(R.id.timing_id);
        duration_id = dialogFilter.findViewById(R.id.duration_id);
        duration_img_id = dialogFilter.findViewById(R.id.duration_img_id);
        btn_cancle1 = dialogFilter.findViewById(R.id.btn_cancle1);
        descr_linear = dialogFilter.findViewById(R.id.descr_linear);
        timing_linear = dialogFilter.findViewById(R.id.timing_linear);
        duration_linear = dialogFilter.findViewById(R.id.duration_linear);
        lin_cncls_id = dialogFilter.findViewById(R.id.lin_cncls_id);
        lin_main_cncls = dialogFilter.findViewById(R.id.lin_main_cncls);
        book_cancls_id = dialogFilter.findViewById(R.id.book_cancls_id);
        cancel_book_id = dialogFilter.findViewById(R.id.cancel_book_id);
        child_cancel_id = dialogFilter.findViewById(R.id.child_cancel_id);
        tourname_id = dialogFilter.findViewById(R.id.tourname_id);
        option_name_id = dialogFilter.findViewById(R.id.option_name_id);
        ticket_policy_id = dialogFilter.findViewById(R.id.ticket_policy_id);

        // getCurrentTour must be set here, which loadData does when a tour list exists.
        tourname_id.setText(TourModel.getInstance().getSetterTourDetail().getCurrentTour().getTourName());

        try {
            if (!tourDurationCancel.getTourTimeDuration().isEmpty() && tourDurationCancel.getTourTimeDuration() != null) {
                cancel_id.setText(TourModel.getInstance().getTourTimeDurations().get(0).getTourOptionDescription());
                timing_id.setText(TourModel.getInstance().getTourTimeDurations().get(0).getTourOptionDepartureTime());
                duration_id.setText(TourModel.getInstance().getTourTimeDurations().get(0).getDuration());
            }

            if (!tourDurationCancel.getTourCanlPoliy().isEmpty() && tourDurationCancel.getTourCanlPoliy() != null) {
                // Html.fromHtml renders the markup in the child and cancellation descriptions,
                // while the policy name is set as plain text.
                child_cancel_id.setText(Html.fromHtml(TourModel.getInstance().getTourCanlPoliys().get(0).getChildPolicyDescription()));
                cancel_book_id.setText(Html.fromHtml(TourModel.getInstance().getTourCanlPoliys().get(0).getCancellationNameDescription()));
                ticket_policy_id.setText(TourModel.getInstance().getTourCanlPoliys().get(0).getCancellationName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        option_name_id.setText(TourModel.getInstance().getOption_name_id());
        // Each header row toggles its section between visible and gone and swaps its icon between
        // add and minus. The starting state is whatever the layout defines.
        descr_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancel_id.getVisibility() == View.VISIBLE) {
                    cancel_id.setVisibility(View.GONE);
                    decr_id.setImageResource(R.drawable.ic_add_drop_btn);
                } else {
                    cancel_id.setVisibility(View.VISIBLE);
                    decr_id.setImageResource(R.drawable.ic_minus_circle_btn);
                }
            }
        });

        timing_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timing_id.getVisibility() == View.VISIBLE) {
                    timing_id.setVisibility(View.GONE);
                    timing_img_id.setImageResource(R.drawable.ic_add_drop_btn);
                } else {
                    timing_id.setVisibility(View.VISIBLE);
                    timing_img_id.setImageResource(R.drawable.ic_minus_circle_btn);
                }
            }
        });

        duration_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (duration_id.getVisibility() == View.VISIBLE) {
                    duration_id.setVisibility(View.GONE);
                    duration_img_id.setImageResource(R.drawable.ic_add_drop_btn);
                } else {
                    duration_id.setVisibility(View.VISIBLE);
                    duration_img_id.setImageResource(R.drawable.ic_minus_circle_btn);
                }
            }
        });

        lin_cncls_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lin_main_cncls.getVisibility() == View.VISIBLE) {
                    lin_main_cncls.setVisibility(View.GONE);
                    book_cancls_id.setImageResource(R.drawable.ic_add_drop_btn);
                } else {
                    lin_main_cncls.setVisibility(View.VISIBLE);
                    book_cancls_id.setImageResource(R.drawable.ic_minus_circle_btn);
                }
            }
        });

        // Closing the dialog only dismisses it. The loaded data stays in TourModel and
        // tourDurationCancel.
        btn_cancle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFilter.dismiss();
            }
        });

    }


    /**
     * Disables touches, then posts a policy and timing request for the city, tour, time option and
     * transfer held in TourModel. HandlerTourDescription restores touches and opens the dialog.
     */
    public void loadCancellation() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        try {
            String url = getResources().getString(R.string.urlTourDetailMB);
            CommonPayload commonPayload = new CommonPayload();
            commonPayload.setApiname("gettourcanlpoliytimeduration");
            commonPayload.setToken(Pref.getInstance(getApplication()).getToken());
            commonPayload.setIsB2B("1");

            Payload payload = new Payload();
            payload.setNoPrice("0");

            payload.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId() + "");
            // Combo bookings take the tour id from TourModel's stored city tour id instead of the
            // current normal tour.
            if (TourModel.getInstance().getSelectedTourType() != TourModel.COMBO) {
                payload.setTourID(TourModel.getInstance().getCurrentTourNormal().getCityTourID() + "");
            } else {
                payload.setTourID(TourModel.getInstance().getCityTourId() + "");
            }
            payload.setTourTimeOptionId(TourModel.getInstance().getTourTimeOptionId());
            payload.setTransferId(TourModel.getInstance().getTransferId());
            commonPayload.setPayload(payload);
            Gson gson = new Gson();
            String json = gson.toJson(commonPayload);


            new ThreadGetResponsePost(this, new HandlerTourDescription(), url, json).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the response into TourDurationCancel and copies its timing and policy lists into
     * TourModel, where dialogCancel reads them. dialogCancel runs even after a null response or a
     * JSON error, and then shows whatever was stored before.
     */
    private class HandlerTourDescription extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            String respContent = (String) msg.obj;
            if (respContent != null) {
                try {
                    JSONObject jsonObject = new JSONObject(respContent);
                    Gson gson = new Gson();
                    tourDurationCancel = gson.fromJson(jsonObject.toString(), TourDurationCancel.class);
                    List<TourTimeDuration> tourTimeDurations = tourDurationCancel.getTourTimeDuration();
                    List<TourCanlPoliy> tourCanlPoliys = tourDurationCancel.getTourCanlPoliy();
                    TourModel.getInstance().setTourCanlPoliys(tourCanlPoliys);
                    TourModel.getInstance().setTourDurationCancel(tourDurationCancel);
                    TourModel.getInstance().setTourTimeDurations(tourTimeDurations);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            dialogCancel();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the user's cart list using the visa module's payload types. The agent id always
     * comes from the first white-label home entry, with no sub-agent branch. HandelrShoppingCart
     * handles the response.
     */
    public void getShoppingCart() {

        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname("GetShoppingCartList");
        setterVisaPayload.setToken(Pref.getInstance(this).getToken());
        setterVisaPayload.setIsB2B("1");
        com.alderio.android.visamodule.visaobject.Payload payload = new com.alderio.android.visamodule.visaobject.Payload();
        AppPreference appPreference = new AppPreference(this);
        appPreference.getUserName();
        payload.setGuestUserId(appPreference.getUserId());
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        payload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId() + "");
        payload.setIsHotel("true");

        setterVisaPayload.setPayload(payload);
        Gson gson = new Gson();
        String json = gson.toJson(setterVisaPayload);


        String url = getResources().getString(R.string.commonApiDetail);
        new ThreadGetResponsePost(this, new HandelrShoppingCart(), url, json).execute();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Always hides the bar and restores touches first. It shows the server's Message as a toast,
     * and a Status of 0 triggers the cart fetch. optInt returns 0 when Status is absent, so a
     * missing status also counts as success. getString throws on a missing Message, which skips
     * both the toast and the fetch.
     */
    public class HandlerSaveShoingCart extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            String strResp = (String) msg.obj;
            if (strResp != null) {
                try {
                    JSONObject jsonObject = new JSONObject(strResp);
                    int status = jsonObject.optInt("Status");
                    String message = jsonObject.getString("Message");
                    Toast.makeText(ActivityTourOptions.this, message, Toast.LENGTH_LONG).show();
                    if (status == 0) {
                        getShoppingCart();
                        ActivityTourTimeSlot activityTourTimeSlot = new ActivityTourTimeSlot();
                        activityTourTimeSlot.finish();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Parses the cart list and stores the first service's cancellation name. It sorts the services
     * by logical flag and the room types by cart id, both ascending and in place. When any service
     * exists, it opens the cart screen and clears the time-slot selection map; an empty cart
     * leaves the user on this screen.
     */
    private class HandelrShoppingCart extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String strContent = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + strContent);
            if (strContent != null) {
                SetterGetShoppingCartResponse setterGetShoppingCartResponse = ShoppingCartParser.getUserShoppingCartList(strContent);
                List<AllServiceType> allServiceTypes = setterGetShoppingCartResponse.getAllServiceType();

                if (allServiceTypes.size() != 0) {
                    TourModel.getInstance().setCancellationName(allServiceTypes.get(0).getCancellationName());
                }
                List<RoomType> roomTypes = setterGetShoppingCartResponse.getRoomType();

                Collections.sort(allServiceTypes, new Comparator<AllServiceType>() {
                    @Override
                    public int compare(AllServiceType allServiceType, AllServiceType t1) {

                        return allServiceType.getLogicalFlag().compareTo(t1.getLogicalFlag());
                    }
                });
                Collections.sort(roomTypes, new Comparator<RoomType>() {
                    @Override
                    public int compare(RoomType roomType, RoomType t1) {

                        return roomType.getUserCartId().compareTo(t1.getUserCartId());
                    }
                });

                if (allServiceTypes.size() != 0) {

                    // Edit mode ends once the cart is shown, so the next booking starts in normal
                    // mode.
                    if (TourModel.getInstance().getCurrentMode() == TourModel.EDIT) {
                        TourModel.getInstance().setCurrentMode(TourModel.NORMAL);
                    }
                    Intent intent = new Intent(ActivityTourOptions.this, ActivityShoppingCart.class);
                    intent.putExtra("IS_FROM_TOUR", true);
                    // CLEAR_TOP removes the activities above an existing cart screen in the stack,
                    // and NEW_TASK adds the new-task launch flag to the intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                    TourModel.getInstance().setTimeSlotSelectionHashMap(null);

                }
            }
        }
    }

}
