/*
 * Lets the user choose adult, child and infant counts and a transfer type (sharing, private or
 * without transfer) for a tour or combo, then moves on to option or transfer selection. On
 * creation it builds a gettourdetails request and posts it through ThreadGetResponsePost. The
 * request comes either from the shopping-cart entry being edited or from the tour or combo held in
 * TourModel, and one of two Handler subclasses receives the response string. The response is
 * parsed and filtered, then regrouped by setupSetter into a SetterTourDetail of tours, rate
 * options and per-transfer rates, which is stored in the TourModel singleton. setTransferOrder and
 * updateView then use it to order and show the transfer rows, default travel dates and age labels.
 * Clicks adjust the counters, check infant capacity and minimum pax, copy the counts into
 * TourModel and start the next screen, and onDestroy returns TourModel's shared mode to NORMAL.
 */
package com.alderio.android.tourmodule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.shoppingcart.ShoppingCartManager;
import com.alderio.android.shoppingcart.ShoppingCartObject;
import com.alderio.android.shoppingcart.manager.ShoppingCartManger;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.adapters.AdapterTravelDate;
import com.alderio.android.tourmodule.setters.CityTourTime;
import com.alderio.android.tourmodule.setters.SetterRate;
import com.alderio.android.tourmodule.setters.SetterTourDetail;
import com.alderio.android.tourmodule.setters.SetterTourDetailv2;
import com.alderio.android.tourmodule.setters.Tour;
import com.alderio.android.tourmodule.setters.TourRateOption;
import com.alderio.android.tourmodule.setters.tour.ComboList;
import com.alderio.android.tourmodule.setters.tour.TimeSlot;
import com.alderio.android.tourmodule.setters.tour.TourList;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click dispatcher serves every counter icon, transfer row and the next button; onClick
 * switches on the view id, so a newly registered view needs its own case there.
 */
public class ActivitySelectNoOfTraveller extends AppCompatActivity implements
        View.OnClickListener,AdapterView.OnItemClickListener
{
	private Button btnSharingSelect;
	private Button btnPrivateSelect;
	private Button btnWithoutTransferSelect;
	private ProgressBar mProgressBar;
	private ListView listView;
	/**
	 * Rebuilt by updateView over the tours list each time a response is processed.
	 */
	private AdapterTravelDate adapterTravelDate;
	private Button btnNext;
	private Toolbar toolbar;
	private TextView titleTextView;
	CoordinatorLayout coordinatorLayout;
	private ImageView actionBarBackButton;
	private ImageView home_tool_id;
	private TextView txtSelectTravelDate,txt_select_pax,txtTransferOptionTitle,
	txtAdultAgeLabel,txtChildAgeLabel,txtSharingTransferContent,txtPrivateTransferContent
	,txtWithoutTransferContent
	, txtSharingTransferLabel,txtPrivateTransferLabel
	,txtWithoutTransferLabel,txtAInfunt,txtChild,txtAInfuntage,txtadult;
	
	private TextView txtInfuntContainer;
	private TextView txtScheduleDepartureTime,txtScheduleDepartureTime1,txtScheduleDepartureTime2;
	private TextView txtScheduleDuration,txtScheduleDuration1,txtScheduleDuration2;
	private TextView childTextCount;
	private RelativeLayout relayPrivate,relaySharig,relayWithoutTransfer;
	private TextView adultTextCount;
	private LinearLayout linear_priv,linear_share,linear_weitho,linear_arrow,linear_wt_arrow, linear_pr_arrow;
	private ImageView arrow_sharing_id,arrow_private_id,arrow_without_id;
	/**
	 * Set by both load methods before the request is posted; setupSetter later checks it for
	 * "staging", so setupSetter must only run after one of them.
	 */
	private String url;
	/**
	 * Set only by loadTourDetail from the cart entry; HandlerTourDetail parses it back to an int
	 * when the selected type is TOUR.
	 */
	private String tourID;
	/**
	 * Set only by loadTourDetail for combo cart entries; HandlerTourDetail parses it back to an
	 * int when the selected type is COMBO.
	 */
	private String comboID;
	/**
	 * Recomputed in updateView and true when any tour's supplier name equals BurjKhalifa ignoring
	 * case; getInfuntCapacity then limits infants by the first rate option's infant count.
	 */
	private boolean isBurjKhalifaSupplier;
	/**
	 * True when the response groups into more than one tour; getInfuntCapacity combines it with
	 * the supplier flag to decide whether to use the raw infant count.
	 */
	private boolean isComboTour;
	private LinearLayout relayPrivate1,relaySharig1,relayWithoutTransfer1;
	private int minimumADult;
	/**
	 * Container whose children setTransferOrder clears and re-adds in an order chosen by the first
	 * response row; the three main layouts below are the rows it reorders.
	 */
	private LinearLayout transferOptionsLayout;
	private LinearLayout mainSharingLayout;
	private LinearLayout mainPrivateLayout;
	private LinearLayout mainWithoutLayout;
	private View viewWithout,viewPrivate,viewSharing;



	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_no_of_travelers__transfer_option);

		// Thread's default handler is process-wide, so when the controller flag is on, uncaught
		// exceptions on any thread go to a DefaultExceptionHandler bound to this activity.
		if(RaynaController.isHandleException)
		{
			Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
		}


		// Views must be bound before fonts are applied and before either load method writes to
		// titleTextView or the counters.
		initToolbar();
		initView();
		setTypeFace();

		// Found before the load methods run, because both make the progress bar visible as their
		// first step.
		mProgressBar=(ProgressBar)findViewById(R.id.progressBar);

		// EDIT mode means an existing cart entry is being changed, so the request and the
		// prefilled counters come from the cart object; otherwise the tour or combo currently in
		// TourModel is loaded.
		if(TourModel.getInstance().getCurrentMode() == TourModel.EDIT)
		{
			loadTourDetail();
		}
		else
		{
			if (getIntent().getExtras()!=null)
			{
				// The normal flow takes its title from the tourName extra; without extras the
				// title keeps its layout value.
				titleTextView.setText(getIntent().getExtras().getString("tourName"));
			}
			loadNormalTourDetail();
		}
	}
	/**
	 * Medium weight goes to counters, headings, labels and buttons, and regular weight to the
	 * transfer descriptions and age texts; every view here must already be bound by initView.
	 */
	private void setTypeFace()
	{
		Fonts.getInstance().setTextViewFont(adultTextCount,Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(childTextCount, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(txtInfuntContainer, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setButtonFont(btnNext, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(txtSelectTravelDate,Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(txt_select_pax, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(txtTransferOptionTitle,Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(txtAdultAgeLabel, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(txtChildAgeLabel, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(txtSharingTransferContent, Fonts.ASAP_REGULAR);
		Fonts.getInstance().setTextViewFont(txtPrivateTransferContent, Fonts.ASAP_REGULAR);
		Fonts.getInstance().setTextViewFont(txtWithoutTransferContent, Fonts.ASAP_REGULAR);
		Fonts.getInstance().setTextViewFont(txtAInfunt, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(txtChild, Fonts.ASAP_REGULAR);
		Fonts.getInstance().setTextViewFont(txtAInfuntage, Fonts.ASAP_REGULAR);
		Fonts.getInstance().setTextViewFont(txtadult, Fonts.ASAP_REGULAR);
		Fonts.getInstance().setButtonFont(btnPrivateSelect, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setButtonFont(btnSharingSelect, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setButtonFont(btnWithoutTransferSelect, Fonts.ASAP_MEDIUM);
	}
	/**
	 * Binds the toolbar's title, home and back icons, reusing the drawer icon slot as a back
	 * arrow, then makes the toolbar the support action bar.
	 */
	private void initToolbar()
	{
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		titleTextView=(TextView)toolbar.findViewById(R.id.toolbar_text);
		home_tool_id=(ImageView)toolbar.findViewById(R.id.home_tool_id);
		home_tool_id.setVisibility(View.VISIBLE);
		actionBarBackButton=(ImageView)toolbar.findViewById(R.id.sliding_drawer);
		actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
		actionBarBackButton.setVisibility(View.VISIBLE);

		// When the FROM_SHOPPINGCART extra is true, the back arrow opens ActivityShoppingCart
		// instead of only finishing; with no extras at all the click does nothing.
		actionBarBackButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (getIntent().getExtras() != null)
				{
					if(getIntent().getExtras().getBoolean("FROM_SHOPPINGCART"))
					{
						Intent intent = new Intent(ActivitySelectNoOfTraveller.this, ActivityShoppingCart.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						ActivitySelectNoOfTraveller.this.startActivity(intent);
					}
					else
					{
						finish();
					}
				}
			}
		});
		// Opens ActivityHome on top without finishing this screen.
		home_tool_id.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(ActivitySelectNoOfTraveller.this, ActivityHome.class);
				ActivitySelectNoOfTraveller.this.startActivity(intent);
			}
		});
		Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
		RaynaController.getInstance().marqueeTextView(titleTextView);
		setSupportActionBar(toolbar);
	}

	/**
	 * Builds the gettourdetails request for the cart entry being edited and posts it, with the
	 * reply going to HandlerTourDetail. The counters are filled from the cart object before the
	 * request, so the stored counts show while loading.
	 */
	private void loadTourDetail()
	{
		mProgressBar.setVisibility(View.VISIBLE);

		url=getResources().getString(R.string.urlTourDetailMB);

		// The outer envelope carries the API name, the stored token and the B2B flag "1"; the
		// tour-specific fields go in the nested Payload.
		CommonPayload payload=new CommonPayload();
		payload.setApiname("gettourdetails");
		payload.setToken(Pref.getInstance(this).getToken());
		payload.setIsB2B("1");

		Payload payload2 = new Payload();

		// noPrice defaults to "0" and is switched to "1" only for combos below.
		payload2.setNoPrice("0");

		ShoppingCartObject shoppinCartObject = ShoppingCartManager.getInstance().getCurrentShoppinCartObject();

		// With no current cart object, the counters keep their layout values, and only the city id
		// is added to the nested payload.
		if (shoppinCartObject != null)
		{
			adultTextCount.setText(shoppinCartObject.getSelectedAdult());
			childTextCount.setText(shoppinCartObject.getSelectedChild());
			txtInfuntContainer.setText(shoppinCartObject.getInfant());
			// Combo entries send the combo id with noPrice "1" and isForNotification "1" and set
			// the selected type to COMBO. Plain tours send the item id and set TOUR. The id kept
			// in comboID or tourID is what HandlerTourDetail parses later.
			if (shoppinCartObject.isCombo()) {
				payload2.setNoPrice("1");
				payload2.setIsForNotification("1");
				payload2.setTourID(""+shoppinCartObject.getComboId());
				TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
				comboID = shoppinCartObject.getComboId();
				payload2.setIsCombo(true);
			} else {
				payload2.setNoPrice("0");
				payload2.setTourID(""+shoppinCartObject.getItemId());
				TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
				tourID = ""+shoppinCartObject.getItemId();
				payload2.setIsCombo(false);
			}
		}
		// Reads the preferred city from TourModel without a check, so it must be set before this
		// screen opens in EDIT mode.
		payload2.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId()+"");
		payload.setPayload(payload2);

		// Gson serialises the envelope into the JSON body posted to the tour-detail URL. The
		// handler is created on the calling thread, so its messages arrive on that thread's
		// looper.
		Gson gson=new Gson();
		String myJson=gson.toJson(payload);

		// The thread is given this activity, the reply handler, the URL and the JSON body; the
		// reply arrives later through HandlerTourDetail.handleMessage.
		ThreadGetResponsePost thread=new ThreadGetResponsePost(this, new HandlerTourDetail(), url, myJson);
		thread.execute();
	}

	/**
	 * Binds every view used by the screen and registers this activity as click listener for the
	 * transfer rows, select buttons and the six plus/minus icons; btnNext gets its listener only
	 * in updateView's multi-tour branch.
	 */
	private void initView()
	{
		adultTextCount = (TextView) findViewById(R.id.txt_adult_count);
		childTextCount=(TextView)findViewById(R.id.childTextCount);
		txtInfuntContainer = (TextView)findViewById(R.id.txt_infunt_countinfant);
		
		btnSharingSelect = (Button) findViewById(R.id.btnSharingTransfer);
		btnPrivateSelect = (Button) findViewById(R.id.btnPrivateTransfer);
		btnWithoutTransferSelect = (Button) findViewById(R.id.btnWithoutTransfer);
		listView = (ListView) findViewById(R.id.listViewTravellDate);
		btnNext = (Button) findViewById(R.id.btnNext);
		txtSelectTravelDate=(TextView)findViewById(R.id.txtActTravellerSelectTravelDate);
		txt_select_pax=(TextView)findViewById(R.id.txt_select_pax);
		txtTransferOptionTitle=(TextView)findViewById(R.id.txt_select_trasfer_option);
		txtAdultAgeLabel=(TextView)findViewById(R.id.txtAdulSeletionLabel);
		txtChildAgeLabel=(TextView)findViewById(R.id.txtChildSelectionLabel);
		txtSharingTransferContent=(TextView)findViewById(R.id.txt_sharing_transfer__below_content);
		txtPrivateTransferContent=(TextView)findViewById(R.id.txtPraivatTranserContent);
		txtWithoutTransferContent=(TextView)findViewById(R.id.withoutTransferContent);
		txtSharingTransferLabel=(TextView)findViewById(R.id.txt_sharing_transfer);
		txtPrivateTransferLabel=(TextView)findViewById(R.id.private_transfer);
		txtWithoutTransferLabel=(TextView)findViewById(R.id.txtWithoutTransferLabel);
		txtAInfunt=(TextView)findViewById(R.id.txtAInfunt);
		txtChild=(TextView)findViewById(R.id.txtChild);
		txtAInfuntage=(TextView)findViewById(R.id.txtAInfuntage);
		txtadult=(TextView)findViewById(R.id.txtadult);
		relayPrivate=(RelativeLayout)findViewById(R.id.relayTransferPrivate);
		relaySharig=(RelativeLayout)findViewById(R.id.relayTransferSharing);
		relayWithoutTransfer=(RelativeLayout)findViewById(R.id.relayTransferWithout);
		viewPrivate=findViewById(R.id.viewTransferOptionPrivate);
		viewSharing=findViewById(R.id.viewTransferOptionSharing);
		viewWithout=findViewById(R.id.viewTransferOptionWithoutTransfer);

		//Transfer Options Linerlayout
		transferOptionsLayout = (LinearLayout)findViewById(R.id.transferOptionsLayout);
		mainSharingLayout = (LinearLayout)findViewById(R.id.mainSharingLayout);
		mainPrivateLayout = (LinearLayout)findViewById(R.id.mainPrivateLayout);
		mainWithoutLayout = (LinearLayout)findViewById(R.id.mainWithoutLayout);

		//do listeners
		relayPrivate.setOnClickListener(this);
		relaySharig.setOnClickListener(this);
		relayWithoutTransfer.setOnClickListener(this);
		findViewById(R.id.btnWithoutTransfer).setOnClickListener(this);
		findViewById(R.id.btnPrivateTransfer).setOnClickListener(this);
		findViewById(R.id.btnSharingTransfer).setOnClickListener(this);
		// Adult, child and infant plus/minus icons; onClick reads and rewrites the matching
		// counter text.
		findViewById(R.id.img_minus_view).setOnClickListener(this);
		findViewById(R.id.plusimageView).setOnClickListener(this);
		findViewById(R.id.minusChildImageView).setOnClickListener(this);
		findViewById(R.id.plusChildImageView).setOnClickListener(this);

		findViewById(R.id.img_minus_viewinfant).setOnClickListener(this);
		findViewById(R.id.plusimageViewinfant).setOnClickListener(this);
	}
	/**
	 * Fills the screen from the SetterTourDetail stored by setupSetter, so it must run after
	 * setupSetter. It computes each tour's default travel date, builds the date list, then decides
	 * which transfer rows and labels to show. In EDIT mode it expects the
	 * shoppingcartObjectPosition extra to index the cart's tour list.
	 */
	public void updateView()
	{
		// Stays -1 unless the caller passes the cart position extra.
		int shoppingCartObjectPostion = -1;
		if (getIntent().hasExtra("shoppingcartObjectPosition"))
		{
			shoppingCartObjectPostion = getIntent().getIntExtra("shoppingcartObjectPosition", -1);
		}
		SetterTourDetail tourDetail = TourModel.getInstance().getSetterTourDetail();
		if (tourDetail != null)
		{
			if (tourDetail.getTours() != null)
			{
				// Both flags are recomputed on every call, and getInfuntCapacity reads them
				// afterwards.
				isBurjKhalifaSupplier = false;
				if (tourDetail.getTours().size() > 1)
					isComboTour = true;
				else
					isComboTour = false;
				// Each tour's default date starts at the current time; the inner loop walks the
				// rate options in order and stops at the first that either allows booking today or
				// carries a dateFlagCount.
				for (int i = 0; i < tourDetail.getTours().size(); i++) {
					Calendar calendar = Calendar.getInstance();
					for (int j = 0; j < tourDetail.getTours().get(i).getTourRateOptions().size(); j++) {
						// An option allows today when the first rate of any of its three transfer
						// lists has allowTodaysBooking "1", and the date then stays today.
						// Otherwise a non-empty dateFlagCount shifts the date, for example "2"
						// moves it two days ahead. Options matching neither are skipped, and if
						// none matches, the date stays today.
						if ((tourDetail.getTours().get(i).getTourRateOptions().get(j).getSharingRate().size() > 0 && tourDetail.getTours().get(i).getTourRateOptions().get(j).getSharingRate().get(0).getAllowTodaysBooking().equalsIgnoreCase("1")) || (tourDetail.getTours().get(i).getTourRateOptions().get(j).getPrivateRate().size() > 0 && tourDetail.getTours().get(i).getTourRateOptions().get(j).getPrivateRate().get(0).getAllowTodaysBooking().equalsIgnoreCase("1")) || (tourDetail.getTours().get(i).getTourRateOptions().get(j).getWithoutTransfer().size() > 0 && tourDetail.getTours().get(i).getTourRateOptions().get(j).getWithoutTransfer().get(0).getAllowTodaysBooking().equalsIgnoreCase("1"))) {
							break;
						} else if (!Strings.isNullOrEmpty(tourDetail.getTours().get(i).getTourRateOptions().get(j).getDateFlagCount())) {
							calendar.add(Calendar.DATE, Integer.parseInt(tourDetail.getTours().get(i).getTourRateOptions().get(j).getDateFlagCount()));
							break;
						}
					}
					// Locale.ENGLISH keeps weekday and month abbreviations in English whatever the
					// device locale, so the date text is built the same way for every user.
					SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);

					// When editing, each cart tour is matched to this tour by numeric cityTourID.
					// The stored travel date is kept only if it is later than the earliest allowed
					// date computed above; otherwise the earliest date replaces it. For example, a
					// stored date one day ahead with a dateFlagCount of "2" moves to two days
					// ahead.
					if (TourModel.getInstance().getCurrentMode() == TourModel.EDIT) {
						List<Tour> tours = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(shoppingCartObjectPostion).getListTours();
						for (Tour tour : tours) {
							int id1 = Integer.parseInt(tour.getCityTourID());
							int id2 = Integer.parseInt(tourDetail.getTours().get(i).getCityTourID());
							if (id1 == id2) {
								if (tour.getDateForTravellDate().getTime() > calendar.getTimeInMillis()) {
									tourDetail.getTours().get(i).setDateForTravellDate(tour.getDateForTravellDate());
									tourDetail.getTours().get(i).setTravellDate(sdf.format(tour.getDateForTravellDate()));
								} else {
									tourDetail.getTours().get(i).setDateForTravellDate(calendar.getTime());
									tourDetail.getTours().get(i).setTravellDate(sdf.format(calendar.getTime()));
								}
							}
						}
					} else {
						// In normal mode the earliest allowed date becomes the travel date, stored
						// both as display text and as a Date.
						String todayDate = sdf.format(calendar.getTime());
						tourDetail.getTours().get(i).setTravellDate(todayDate);
						tourDetail.getTours().get(i).setDateForTravellDate(calendar.getTime());
					}
					if (tourDetail.getTours().get(i).getSupplierName().equalsIgnoreCase("BurjKhalifa")) {
						isBurjKhalifaSupplier = true;
					}
				}
				// The adapter shows one row per tour with its travel date, and the ListView is
				// then sized to hold every row.
				adapterTravelDate = new AdapterTravelDate(this,
						tourDetail.getTours());
				listView.setAdapter(adapterTravelDate);
			}
			setListViewHeightBasedOnItems();
		}

		// Transfer availability is judged from the first tour only: a type counts as available
		// when any of its rate options holds at least one rate of that type.
		if(tourDetail!=null)
		{
			boolean isSharingAvailable=false;
			boolean isPrivateAvailable=false;
			boolean isWithoutAvailable=false;
			int size=tourDetail.getTours().get(0).getTourRateOptions().size();

			for (int i=0;i<size;i++)
			{
				if (tourDetail.getTours().get(0).getTourRateOptions().get(i).getSharingRate().size()>0 &&
						tourDetail.getTours().get(0).getTourRateOptions().get(i).getSharingRate()!=null)
				{
					isSharingAvailable=true;
					break;
				}
			}

			for (int i=0;i<size;i++)
			{
				if (tourDetail.getTours().get(0).getTourRateOptions().get(i).getPrivateRate().size()>0 &&
						tourDetail.getTours().get(0).getTourRateOptions().get(i).getPrivateRate()!=null)
				{
					isPrivateAvailable=true;
					break;
				}
			}

			for (int i=0;i<size;i++)
			{
				if (tourDetail.getTours().get(0).getTourRateOptions().get(i).getWithoutTransfer().size()>0 &&
						tourDetail.getTours().get(0).getTourRateOptions().get(i).getWithoutTransfer()!=null)
				{
					isWithoutAvailable=true;
					break;
				}
			}

			// A single tour shows its child and infant age texts and the available transfer rows;
			// tapping a row leads to option selection through startSeletTravelDate.
			if (tourDetail.getTours().size()==1)
			{
				txtChild.setText(tourDetail.getTours().get(0).getChildAge());
				txtAInfuntage.setText(tourDetail.getTours().get(0).getInfantAge());

				// txtTransferOptionTitle is shown when any of the sharing, private or
				// without-transfer rows is available.
				if (isSharingAvailable)
				{
					relaySharig.setVisibility(View.VISIBLE);
					txtTransferOptionTitle.setVisibility(View.VISIBLE);
					viewSharing.setVisibility(View.VISIBLE);
				}
				else
				{
					relaySharig.setVisibility(View.GONE);
					txtTransferOptionTitle.setVisibility(View.GONE);
					viewSharing.setVisibility(View.GONE);
				}

				if (isPrivateAvailable)
				{
					relayPrivate.setVisibility(View.VISIBLE);
					txtTransferOptionTitle.setVisibility(View.VISIBLE);
					viewPrivate.setVisibility(View.VISIBLE);
					// The private row's label takes the transfer name of the first private rate
					// found, scanning options in order.
					for (int i=0;i<size;i++)
					{
						if (tourDetail.getTours().get(0).getTourRateOptions().get(i).getPrivateRate().size()>0)
						{
							txtPrivateTransferLabel.setText(tourDetail.getTours().get(0).getTourRateOptions().get(i).getPrivateRate().get(0).getTransferName());
							break;
						}
					}
				}
				else
				{
					relayPrivate.setVisibility(View.GONE);
					txtTransferOptionTitle.setVisibility(View.GONE);
					viewPrivate.setVisibility(View.GONE);
				}

				if (isWithoutAvailable)
				{
					relayWithoutTransfer.setVisibility(View.VISIBLE);
					viewWithout.setVisibility(View.VISIBLE);
				}
				else
				{
					relayWithoutTransfer.setVisibility(View.GONE);
					viewWithout.setVisibility(View.GONE);
				}
				// This is needed because the else branches above hide the title for a missing
				// sharing or private type even when another type exists, for example a
				// private-only tour.
				txtTransferOptionTitle.setVisibility(isSharingAvailable || isPrivateAvailable || isWithoutAvailable ? View.VISIBLE : View.GONE);
			}
			else
			{
				// Several tours, as in a combo, hide the age texts and every transfer row and show
				// btnNext instead, whose click opens ActivityTourTransfers with the current
				// counts.
				txtadult.setVisibility(View.GONE);
				txtAInfuntage.setVisibility(View.GONE);
				txtChild.setVisibility(View.GONE);
				btnNext.setVisibility(View.VISIBLE);
				relaySharig.setVisibility(View.GONE);
				relayPrivate.setVisibility(View.GONE);
				relayWithoutTransfer.setVisibility(View.GONE);
				txtTransferOptionTitle.setVisibility(View.GONE);
				viewWithout.setVisibility(View.GONE);
				viewPrivate.setVisibility(View.GONE);
				viewSharing.setVisibility(View.GONE);
				// btnNext's listener is attached only here, so in the single-tour branch this
				// class never handles its clicks.
				btnNext.setOnClickListener(this);

			}
		}
	}

	/**
	 * Builds the gettourdetails request for the tour or combo chosen in TourModel, records it in
	 * Pref as the last visited item, and posts it; the reply goes to HandlerNormalTourDetail.
	 */
	private void loadNormalTourDetail()
	{
		mProgressBar.setVisibility(View.VISIBLE);

		url=getResources().getString(R.string.urlTourDetailMB);

		CommonPayload payload=new CommonPayload();
		payload.setApiname("gettourdetails");
		payload.setToken(Pref.getInstance(this).getToken());
		payload.setIsB2B("1");

		Payload payload2 = new Payload();
		payload2.setNoPrice("0");
		// Any exception while reading TourModel, such as a missing current tour, combo or city, is
		// printed and swallowed. The request is still sent with whichever fields were set before
		// it.
		try
		{

		// Tours send the city tour id. The city id and the last-visited tour id, type, city,
		// country and name are stored only when a preferred city is set.
		if(TourModel.getInstance().getSelectedTourType() == TourModel.TOUR)
		{

			payload2.setTourID(TourModel.getInstance().getCurrentTourNormal().getCityTourID()+"");
			if(TourModel.getInstance().getCurrentPrefferCity()!=null) {
				payload2.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId()+"");
				Pref.getInstance(ActivitySelectNoOfTraveller.this).setLastVisitedTourId(TourModel.getInstance().getCurrentTourNormal().getCityTourID() + "");
				// Tours record the last-visited type as TourModel.TOUR; combos use TourModel.COMBO.
				Pref.getInstance(ActivitySelectNoOfTraveller.this).setLastVisitedTourType(TourModel.TOUR);
				Pref.getInstance(ActivitySelectNoOfTraveller.this).setLastVisitedCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId() + "");
				Pref.getInstance(ActivitySelectNoOfTraveller.this).setLastVisitedCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
				Pref.getInstance(ActivitySelectNoOfTraveller.this).setLastVisitedTourName(TourModel.getInstance().getCurrentTourNormal().getTourName());
			}

		}
		else
		{
			// Combos send the combo's city tour id with isForNotification "1" and isCombo true,
			// then store the last-visited combo id, type, name, city and country. The city is read
			// here for Pref without a null check, so a missing city ends the block in the catch.
			payload2.setTourID(TourModel.getInstance().getCurrentComboNormalv2().getCityTourID()+"");
			if(TourModel.getInstance().getCurrentPrefferCity()!=null)
				payload2.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId()+"");
			payload2.setIsForNotification("1");
			payload2.setIsCombo(true);
			Pref.getInstance(ActivitySelectNoOfTraveller.this).setLastVisitedComboId(TourModel.getInstance().getCurrentComboNormalv2().getCityTourID()+"");
			Pref.getInstance(ActivitySelectNoOfTraveller.this).setLastVisitedTourType(TourModel.COMBO);
			Pref.getInstance(ActivitySelectNoOfTraveller.this).setLastVisitedComboName(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
			Pref.getInstance(ActivitySelectNoOfTraveller.this).setLastVisitedCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId()+"");
			Pref.getInstance(ActivitySelectNoOfTraveller.this).setLastVisitedCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
		}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		payload.setPayload(payload2);

		Gson gson=new Gson();
		String myJson=gson.toJson(payload);

		// The reply for this request is handled by HandlerNormalTourDetail, not the edit-flow
		// handler.
		ThreadGetResponsePost thread=new ThreadGetResponsePost(this, new HandlerNormalTourDetail(), url, myJson);
		thread.execute();
	}

	/**
	 * Receives the edit-flow response on the thread that created it. msg.obj holds the response
	 * text, and a null obj is ignored, leaving the progress bar hidden and the screen unchanged.
	 */
	private class HandlerTourDetail extends Handler
	{
		@Override
		public void handleMessage(final Message msg)
		{
			super.handleMessage(msg);

			String response=(String)msg.obj;
			// Hiding the bar before parsing also activates the transfer-row clicks, which act only
			// while it is GONE.
			mProgressBar.setVisibility(View.GONE);
			Log.d("non_refundable_diloug", "response Tour detail:" + response);

			if(response!=null)
			{
				// The raw response is parsed and then filtered. A null result or an empty detail
				// list is treated as an inactive tour, so a toast is shown and the screen closes.
				SetterTourDetailv2 tourDetailv2 = TourParser.getPlainTourDetailsv2(response);
				if (tourDetailv2 != null)
				{
					tourDetailv2 = TourDetailFilter.filterDetail(tourDetailv2);
				}
				if (tourDetailv2 == null || tourDetailv2.getDetail().isEmpty())
				{
					Toast.makeText(ActivitySelectNoOfTraveller.this,"This tour not active",Toast.LENGTH_SHORT).show();
					ActivitySelectNoOfTraveller.this.finish();
					return;
				}

				// The first detail row supplies the transfer id and the tour-guide flag stored in
				// TourModel.
				TourModel.getInstance().setSetterTourDetailv2(tourDetailv2);
				TourModel.getInstance().setTransferId(tourDetailv2.getDetail().get(0).getTransferId());
				if (tourDetailv2.getDetail().get(0).isTourGuide())
				{
					TourModel.getInstance().setTourGuide(true);
				}
				else
				{
					TourModel.getInstance().setTourGuide(false);
				}

				// Order matters: setupSetter stores the SetterTourDetail that updateView reads,
				// and setTransferOrder arranges the rows that updateView then shows or hides.
				setupSetter(tourDetailv2);
				setTransferOrder(tourDetailv2);
				updateView();


				// The title comes from the cart tour name held in TourModel rather than from the
				// tourName extra used in the normal flow.
				titleTextView.setText(TourModel.getInstance().getCurrentCartTourName());

				// Recreates the current combo or tour object in TourModel from the cart name and
				// the id kept by loadTourDetail. The combo also gets the discount setupSetter
				// stored and an empty image path.
				if(TourModel.getInstance().getSelectedTourType() == TourModel.COMBO)
				{
					ComboList comboList = new ComboList();
					comboList.setComboName(TourModel.getInstance().getCurrentCartTourName());
					comboList.setComboId(Integer.parseInt(comboID));
					comboList.setImagePath("");
					comboList.setDiscount(TourModel.getInstance().getCurrentComboDiscount());
					TourModel.getInstance().setCurrentComboNormal(comboList);
				}
				else
				{
					TourList tourList = new TourList();
					tourList.setCityTourTypeName(TourModel.getInstance().getCurrentCartTourName());
					tourList.setCityTourID(Integer.parseInt(tourID));
					TourModel.getInstance().setCurrentTourNormal(tourList);
				}
			}
		}
	}

	/**
	 * Receives the normal-flow response. Unlike the edit handler, it hides the progress bar only
	 * after processing, so an exception inside the try leaves the bar visible and the transfer
	 * rows inactive.
	 */
	private class HandlerNormalTourDetail extends Handler
	{
		@Override
		public void handleMessage(final Message msg)
		{
			super.handleMessage(msg);

			String response=(String)msg.obj;

			if(response!=null)
			{
				try
				{
					SetterTourDetailv2 tourDetailv2 = TourParser.getPlainTourDetailsv2(response);
					if(tourDetailv2!=null)
					{
						// Transfer id and guide flag come from the first filtered row; an empty
						// filtered list throws here and ends in the catch.
						tourDetailv2 = TourDetailFilter.filterDetail(tourDetailv2);
						TourModel.getInstance().setTransferId(tourDetailv2.getDetail().get(0).getTransferId());
						if (tourDetailv2.getDetail().get(0).isTourGuide())
						{
							TourModel.getInstance().setTourGuide(true);
						}
						else
						{
							TourModel.getInstance().setTourGuide(false);
						}
						// Same order as the edit handler: setupSetter, then setTransferOrder, then
						// updateView after the progress bar is hidden.
						setupSetter(tourDetailv2);

						setTransferOrder(tourDetailv2);

						mProgressBar.setVisibility(View.GONE);
						updateView();
						// The product_detail event is tracked when Pref's moengage value is 0,
						// unless the isFromTourDetail extra is present and true.
						if (ActivitySelectNoOfTraveller.this.getIntent().hasExtra("isFromTourDetail"))
						{
							if (!ActivitySelectNoOfTraveller.this.getIntent().getBooleanExtra("isFromTourDetail",false))
							{
								if (Pref.getInstance(ActivitySelectNoOfTraveller.this).getIsMoengage() == 0)
								{
									TrackingMoEngageEvent();
								}
							}
						}
						else
						{
							if (Pref.getInstance(ActivitySelectNoOfTraveller.this).getIsMoengage() == 0)
							{
								TrackingMoEngageEvent();
							}
						}




					}
					else
					{
						// A null parse result shows a snackbar with a red RETRY action and yellow
						// text plus a toast, then finishes the activity.
						Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),"This tour not active!", Snackbar.LENGTH_LONG)
								.setAction("RETRY", new View.OnClickListener()
								{
									@Override
									public void onClick(View v) {

									}
								});

						snackbar.setActionTextColor(Color.RED);
						View sbView = snackbar.getView();
						TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
						textView.setTextColor(Color.YELLOW);
						snackbar.show();

						Toast.makeText(ActivitySelectNoOfTraveller.this,"This tour not active",Toast.LENGTH_SHORT).show();
						ActivitySelectNoOfTraveller.this.finish();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Counter values are read back from the TextViews, with blank text treated as 0, so the
	 * displayed text is the only store of the counts until they are copied into TourModel.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnNext:
				// Counts are copied into TourModel as text, with tour 0 as current, before
				// ActivityTourTransfers opens.
				TourModel.getInstance().setCurrentTour(0);
				TourModel.getInstance().setNoOfAdult(adultTextCount.getText().toString());
				TourModel.getInstance().setNoOfChild(childTextCount.getText().toString());
				TourModel.getInstance().setNoOfInfant(txtInfuntContainer.getText().toString());
				startActivity(new Intent(ActivitySelectNoOfTraveller.this, ActivityTourTransfers.class));
				break;
			case R.id.img_minus_view:
			{
				// Adults never go below 1. Each decrement also resets infants to 0, because the
				// infant limit in getInfuntCapacity depends on the adult count.
				String _strAdult = adultTextCount.getText().toString().trim();
				int adult = Integer.parseInt(_strAdult.equals("") ? "0" : _strAdult);
				if (adult > 1) {
					adultTextCount.setText(adult - 1 + "");
					txtInfuntContainer.setText("0");
				}
				break;
			}
			case R.id.img_minus_viewinfant:
			{
				// Infants never go below 0.
				String _strinfant = txtInfuntContainer.getText().toString().trim();
				int infant = Integer.parseInt(_strinfant.equals("") ? "0" : _strinfant);
				if (infant > 0) {
					txtInfuntContainer.setText(infant - 1 + "");
				}
				break;
			}
			case R.id.minusChildImageView:
			{
				// Children never go below 0; the local name refers to the child counter here.
				String _strAdult = childTextCount.getText().toString().trim();
				int adult = Integer.parseInt(_strAdult.equals("") ? "0" : _strAdult);
				if (adult > 0) {
					childTextCount.setText(adult - 1 + "");
				}
				break;
			}
			case R.id.plusChildImageView:
			{
				// Children stop at 500, the same ceiling as adults.
				String _strAdult = childTextCount.getText().toString().trim();
				int adult = Integer.parseInt(_strAdult.equals("") ? "0" : _strAdult);
				if (adult < 500) {
					childTextCount.setText("" + ((adult + 1)));
				}
				break;
			}
			case R.id.plusimageView:
			{
				String _strAdult = adultTextCount.getText().toString().trim();
				int adult = Integer.parseInt(_strAdult.equals("") ? "0" : _strAdult);
				// Adults stop at 500; raising adults never changes infants, but it can raise the
				// infant limit.
				if (adult < 500) {
					adultTextCount.setText("" + ((adult + 1)));
				}
				break;
			}

			case R.id.plusimageViewinfant:
			{
				// Infants can be added only after tour detail has loaded, and only while
				// getInfuntCapacity exceeds the current count. For example, 4 adults with capacity
				// "2" give 2.0, so infants go 0, 1, 2 and stop.
				if (TourModel.getInstance().getSetterTourDetail() != null) {
					String _strInfant = txtInfuntContainer.getText().toString().trim();
					int infunt = Integer.parseInt(_strInfant.equals("") ? "0" : _strInfant);
					double tmpInfuntCapacity = getInfuntCapacity();
					if (tmpInfuntCapacity > infunt) {
						txtInfuntContainer.setText("" + ((infunt + 1)));
					}
				}
				break;
			}

			case R.id.relayTransferPrivate:
				// Transfer rows respond only after a response has hidden the progress bar; the
				// chosen type is stored in TourModel before startSeletTravelDate reads it.
				if(mProgressBar.getVisibility()==View.GONE) {
					TourModel.getInstance().setCurrentSelectedTransferType(TourModel.PRIVATE);
					startSeletTravelDate();
				}
				break;
			case R.id.relayTransferSharing:
				if(mProgressBar.getVisibility()==View.GONE) {
					TourModel.getInstance().setCurrentSelectedTransferType(TourModel.SHAIRING);
					startSeletTravelDate();
				}
				break;

			case R.id.relayTransferWithout:
				if(mProgressBar.getVisibility()==View.GONE) {
					TourModel.getInstance().setCurrentSelectedTransferType(TourModel.WITHOUTTRANSFER);
					startSeletTravelDate();
				}
				break;
		}
	}


	/**
	 * Returns the highest infant count allowed for the current adult count, or 0 before tour
	 * detail has loaded. The result is compared with the current infant count, not rounded.
	 */
	public double getInfuntCapacity()
	{

		SetterTourDetail tourDetail = TourModel.getInstance().getSetterTourDetail();
		if (tourDetail != null)
		{
			String _strAdults = adultTextCount.getText().toString().trim();
			if (_strAdults.equals("")) {
				_strAdults = "0";
			}
			// A single-tour BurjKhalifa booking uses the first rate option's infantCount directly,
			// ignoring the adult count.
			if( isBurjKhalifaSupplier && !isComboTour)
			{
				return tourDetail.getTours().get(0).getTourRateOptions().get(0).getInfantCount();
			}
			// Otherwise it divides adults by the tour's infantCapacity in floating point: 3 adults
			// with "2" give 1.5, so one infant can be added (1.5 > 1) but not a second. A capacity
			// of "0" gives Infinity for any positive adult count.
			double infuntCapacity = Math.ceil(Double.parseDouble(_strAdults)) / Double.parseDouble(tourDetail.getInfantCapacity());
			// A zero ratio (0 adults) still allows one infant. For a BurjKhalifa supplier within a
			// combo, the ratio is capped at the first rate option's infantCount.
			if (infuntCapacity == 0)
				return 1;
			else if (isBurjKhalifaSupplier && infuntCapacity > tourDetail.getTours().get(0).getTourRateOptions().get(0).getInfantCount())
			{
				return tourDetail.getTours().get(0).getTourRateOptions().get(0).getInfantCount();
			}
			return infuntCapacity;
		}

		return 0;
	}

	/**
	 * Checks the adult count against the chosen transfer type's minimum pax, then either warns or
	 * stores the counts in TourModel and opens ActivityTourOptions. It reads only the first tour's
	 * rate options.
	 */
	private void startSeletTravelDate()
	{
		SetterTourDetail detail = TourModel.getInstance().getSetterTourDetail();
		List<TourRateOption> tourRateOptions = detail.getTours().get(0).getTourRateOptions();
		int MinPaxCount = 0;

		// when no option name matches, the first option is used
		if(TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.SHAIRING)
		{
			// The option is matched by name against the first tour's tourOptionName. setupSetter
			// overwrites that name with every row it merges, so it holds the name from the last
			// row for that tour.
			int optionIndex = 0;
			for (int i = 0;i<tourRateOptions.size();i++)
			{
				if (tourRateOptions.get(i).getTourOptionName().equalsIgnoreCase(detail.getTours().get(0).getTourOptionName()))
				{
					optionIndex = i;
					break;
				}
			}
			try
			{
				// Minimum pax is the transferMinPax of the option's first sharing rate. A missing
				// rate or a null or non-numeric value falls back to 0, which never blocks.
				MinPaxCount = Integer.parseInt(detail.getTours().get(0).getTourRateOptions().get(optionIndex).getSharingRate().get(0).getTransferMinPax());
			}
			catch (Exception e)
			{
				MinPaxCount = 0;
			}
		}
		else if(TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.PRIVATE)
		{
			int optionIndex = 0;
			for (int i = 0;i<tourRateOptions.size();i++)
			{
				if (tourRateOptions.get(i).getTourOptionName().equalsIgnoreCase(detail.getTours().get(0).getTourOptionName()))
				{
					optionIndex = i;
					break;
				}
			}
			try
			{
				// Same lookup using the option's first private rate.
				MinPaxCount = Integer.parseInt(detail.getTours().get(0).getTourRateOptions().get(optionIndex).getPrivateRate().get(0).getTransferMinPax());
			}
			catch (Exception e)
			{
				MinPaxCount = 0;
			}
		}
		else if(TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.WITHOUTTRANSFER)
		{
			int optionIndex = 0;
			for (int i = 0;i<tourRateOptions.size();i++)
			{
				if (tourRateOptions.get(i).getTourOptionName().equalsIgnoreCase(detail.getTours().get(0).getTourOptionName()))
				{
					optionIndex = i;
					break;
				}
			}
			try
			{
				// Same lookup using the option's first without-transfer rate.
				MinPaxCount = Integer.parseInt(detail.getTours().get(0).getTourRateOptions().get(optionIndex).getWithoutTransfer().get(0).getTransferMinPax());
			}
			catch (Exception e)
			{
				MinPaxCount = 0;
			}
		}

		// Example: a minimum of 2 with 1 adult shows "Select minimum 2 adults for this tour." and
		// stays on this screen; with 2 adults the flow moves on.
		if(MinPaxCount > Integer.parseInt("" + adultTextCount.getText()))
		{
			Toast.makeText(ActivitySelectNoOfTraveller.this, "Select minimum "+MinPaxCount+" adults for this tour.", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Counts are stored as the displayed text, with tour 0 as current, matching what
			// btnNext stores.
			TourModel.getInstance().setCurrentTour(0);
			TourModel.getInstance().setNoOfAdult(adultTextCount.getText().toString());
			TourModel.getInstance().setNoOfChild(childTextCount.getText().toString());
			TourModel.getInstance().setNoOfInfant(txtInfuntContainer.getText().toString());
			Intent intent=new Intent(ActivitySelectNoOfTraveller.this, ActivityTourOptions.class);
			startActivity(intent);
		}
	}



	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// TourModel outlives this activity, so the mode goes back to NORMAL; a caller wanting the
		// edit flow must set EDIT again before the next start.
		TourModel.getInstance().setCurrentMode(TourModel.NORMAL);
	}

	/**
	 * Sets the ListView's height to the summed height of its rows plus dividers so that every row
	 * is laid out at once. Returns true only when an adapter is set.
	 */
	public boolean setListViewHeightBasedOnItems() {

		boolean done = false;

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null)
		{
			int listItemcount = listAdapter.getCount();
			int totalItemsHeight = 0;

			for (int itemPos = 0; itemPos < listItemcount; itemPos++)
			{
				// Each row is built fresh from the adapter with no recycled view; measure(0,0)
				// passes unspecified specs, so each row reports its natural size.
				View item = listAdapter.getView(itemPos, null, listView);
				Log.d("non_refundable_diloug", "item:" + item.getMeasuredHeight());

				if (item != null)
				{
					item.measure(0,0);
					Log.d("non_refundable_diloug", "height:" + item.getMeasuredHeight());

					// A row measuring 0 is counted as 138 pixels.
					if(item.getMeasuredHeight() == 0)
					{
						totalItemsHeight = totalItemsHeight + 138;
					}
					else
					{
						totalItemsHeight = totalItemsHeight + item.getMeasuredHeight();
					}
				}
			}

			// Dividers sit between rows, hence the count minus one; with no rows this term is
			// negative. Example: rows of 120 and 0 with a 2-pixel divider give 120 + 138 + 2 + 10
			// = 270.
			int totalDividersHeight = (listView.getDividerHeight()) * (listItemcount - 1);

			ViewGroup.LayoutParams par = listView.getLayoutParams();
			// Ten extra pixels are added on top of the rows and dividers before the new height is
			// applied.
			par.height = totalItemsHeight + totalDividersHeight+10;
			listView.setLayoutParams(par);
			listView.requestLayout();

			Log.d("non_refundable_diloug", "height:"+par.height);
			done = true;
		}
		return done;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
	}

	/**
	 * Turns the flat v2 rows into the nested SetterTourDetail used by the rest of the screen and
	 * stores it in TourModel. Rows are grouped into one Tour per cityTourID, and each tour holds
	 * one TourRateOption per distinct tourTimeOptionId. Each row then adds one SetterRate to that
	 * option's sharing, private or without-transfer list.
	 */
	private void setupSetter(SetterTourDetailv2 tourDetailv2) {
		SetterTourDetail setterTourDetail = new SetterTourDetail();
		HashMap<String, Tour> listTours = new HashMap<String, Tour>();
		// Detail rows come first. Tour-level fields are overwritten by every row, so a tour keeps
		// the values of its last row.
		for (int j = 0; j < tourDetailv2.getDetail().size(); j++)
		{
			String id1 = tourDetailv2.getDetail().get(j).getCityTourID();
			String id2;
			Tour tour;
			if (!listTours.containsKey(id1))
			{
				tour = new Tour();
			}
			else
			{
				tour = listTours.get(id1);
			}

			tour.setCityTourID(tourDetailv2.getDetail().get(j).getCityTourID());
			tour.setCountryID(tourDetailv2.getDetail().get(j).getCountryID());
			tour.setCityID(tourDetailv2.getDetail().get(j).getCityID());
			tour.setTourName(tourDetailv2.getDetail().get(j).getTourName());
			tour.setTourOptionName(tourDetailv2.getDetail().get(j).getTourOptionName());
			tour.setSupplierName(tourDetailv2.getDetail().get(j).getSupplierName());
			tour.setXMLSupplier(Boolean.parseBoolean(tourDetailv2.getDetail().get(j).getIsXMLSupplier()));
			tour.setMultipletimeslot(Boolean.parseBoolean(tourDetailv2.getDetail().get(j).getMultipletimeslot()));
			tour.setCutOff(tourDetailv2.getDetail().get(j).getCutOff());
			tour.setStartTime(tourDetailv2.getDetail().get(j).getStartTime());
			tour.setChildAge(tourDetailv2.getDetail().get(j).getChildAge());
			tour.setInfantAge(tourDetailv2.getDetail().get(j).getInfantAge());
			tour.setTransferPax(tourDetailv2.getDetail().get(j).getTransferPax());
			tour.setRpoint(tourDetailv2.getDetail().get(j).getRpoint());
			tour.setComboName(tourDetailv2.getDetail().get(j).getComboName());
			// Every row appends a CityTourTime with its duration, departure point and times, so a
			// tour holds one entry per row, repeats included.
			if (tour.getCityTourTime() == null)
			{
				tour.setCityTourTime(new ArrayList<CityTourTime>());
			}
			CityTourTime tourTime = new CityTourTime();
			tourTime.setCityTourID(tourDetailv2.getDetail().get(j).getCityTourID());
			tourTime.setDuration(tourDetailv2.getDetail().get(j).getDuration());
			tourTime.setDeparturePoint(tourDetailv2.getDetail().get(j).getDeparturePoint());
			tourTime.setDepartureTime(tourDetailv2.getDetail().get(j).getTourOptionDepartureTime());
			tourTime.setReportingTime(tourDetailv2.getDetail().get(j).getReportingTime());
			tourTime.setTourLanguage(tourDetailv2.getDetail().get(j).getTourLanguage());
			tourTime.setMeals(tourDetailv2.getDetail().get(j).getMeals());
			tour.getCityTourTime().add(tourTime);
			if (tour.getTourRateOptions() == null) {
				tour.setTourRateOptions(new ArrayList<TourRateOption>());
			}
			// An option is created only when no existing option has this row's tourTimeOptionId;
			// timeFlag ends true only if every comparison failed. Rows with time ids 5 and 5 share
			// one option, while 5 and 7 create two.
			if (tour.getTourRateOptions().size() != 0)
			{
				boolean timeFlag = false;
				for (TourRateOption option : tour.getTourRateOptions()) {
					if (option.getTourTimeOptionId().toString().equalsIgnoreCase(tourDetailv2.getDetail().get(j).getTourTimeOptionId())) {
						timeFlag = false;
						break;
					} else {
						timeFlag = true;
					}
				}
				if (timeFlag)
				{
					// Integer.parseInt on the time option id, city tour id, infant count and
					// supplier option id throws NumberFormatException for non-numeric text, which
					// aborts the whole conversion.
					TourRateOption rateOption = new TourRateOption();
					rateOption.setDateFlagCount(tourDetailv2.getDetail().get(j).getDateFlagCount());
					rateOption.setDisableChild(tourDetailv2.getDetail().get(j).getDisableChild());
					rateOption.setDisableInfant(tourDetailv2.getDetail().get(j).getDisableInfant());
					rateOption.setAllowTodaysBooking(tourDetailv2.getDetail().get(j).getAllowTodaysBooking());
					rateOption.setTourTimeOptionId(Integer.parseInt(tourDetailv2.getDetail().get(j).getTourTimeOptionId()));
					rateOption.setTourOptionName(tourDetailv2.getDetail().get(j).getTourOptionName());
					rateOption.setCutOff(tourDetailv2.getDetail().get(j).getCutOff());
					rateOption.setTourTimeZone(tourDetailv2.getDetail().get(j).getTimeZone());
					rateOption.setStartTime(tourDetailv2.getDetail().get(j).getStartTime());
					rateOption.setCityTourID(Integer.parseInt(tourDetailv2.getDetail().get(j).getCityTourID()));
					rateOption.setDateFlag(tourDetailv2.getDetail().get(j).getDateFlag());
					rateOption.setSharingRate(new ArrayList<SetterRate>());
					rateOption.setPrivateRate(new ArrayList<SetterRate>());
					rateOption.setWithoutTransfer(new ArrayList<SetterRate>());
					rateOption.setInfantCount(Integer.parseInt(tourDetailv2.getDetail().get(j).getInfantCount()));
					rateOption.setRpoint(tourDetailv2.getDetail().get(j).getRpoint());
					rateOption.setCancellationName(tourDetailv2.getDetail().get(j).getCancellationName());
					rateOption.setIsChangePolicy(tourDetailv2.getDetail().get(j).getIsChangePolicy());




					// The time slot keeps the supplier option, resource and transfer ids together
					// with the supplier flags for this option.
					TimeSlot timeSlot = new TimeSlot();
					timeSlot.setSupplierTourOptionId(Integer.parseInt(tourDetailv2.getDetail().get(j).getSupplierTourOptionId()));
					timeSlot.setResourceId(tourDetailv2.getDetail().get(j).getResourceId());
					timeSlot.setTransferId(tourDetailv2.getDetail().get(j).getTransferId());
					timeSlot.setSupplierName(tourDetailv2.getDetail().get(j).getSupplierName());
					timeSlot.setMultipletimeslot(Boolean.parseBoolean(tourDetailv2.getDetail().get(j).getMultipletimeslot()));
					timeSlot.setXMLSupplier(Boolean.parseBoolean(tourDetailv2.getDetail().get(j).getIsXMLSupplier()));
					rateOption.setTimeSlot(timeSlot);
					tour.getTourRateOptions().add(rateOption);
				}
			}
			else
			{
				// A tour's first row always creates its first option.
				TourRateOption rateOption = new TourRateOption();
				rateOption.setDateFlagCount(tourDetailv2.getDetail().get(j).getDateFlagCount());
				rateOption.setDisableChild(tourDetailv2.getDetail().get(j).getDisableChild());
				rateOption.setDisableInfant(tourDetailv2.getDetail().get(j).getDisableInfant());
				rateOption.setAllowTodaysBooking(tourDetailv2.getDetail().get(j).getAllowTodaysBooking());
				rateOption.setTourTimeOptionId(Integer.parseInt(tourDetailv2.getDetail().get(j).getTourTimeOptionId()));
				rateOption.setTourOptionName(tourDetailv2.getDetail().get(j).getTourOptionName());
				rateOption.setCutOff(tourDetailv2.getDetail().get(j).getCutOff());
				rateOption.setTourTimeZone(tourDetailv2.getDetail().get(j).getTimeZone());
				rateOption.setStartTime(tourDetailv2.getDetail().get(j).getStartTime());
				rateOption.setCityTourID(Integer.parseInt(tourDetailv2.getDetail().get(j).getCityTourID()));
				rateOption.setDateFlag(tourDetailv2.getDetail().get(j).getDateFlag());
				rateOption.setSharingRate(new ArrayList<SetterRate>());
				rateOption.setPrivateRate(new ArrayList<SetterRate>());
				rateOption.setWithoutTransfer(new ArrayList<SetterRate>());
				rateOption.setInfantCount(Integer.parseInt(tourDetailv2.getDetail().get(j).getInfantCount()));
				rateOption.setRpoint(tourDetailv2.getDetail().get(j).getRpoint());
				rateOption.setIsChangePolicy(tourDetailv2.getDetail().get(j).getIsChangePolicy());
				rateOption.setCancellationName(tourDetailv2.getDetail().get(j).getCancellationName());

				TimeSlot timeSlot = new TimeSlot();
				timeSlot.setSupplierTourOptionId(Integer.parseInt(tourDetailv2.getDetail().get(j).getSupplierTourOptionId()));
				timeSlot.setResourceId(tourDetailv2.getDetail().get(j).getResourceId());
				timeSlot.setTransferId(tourDetailv2.getDetail().get(j).getTransferId());
				timeSlot.setSupplierName(tourDetailv2.getDetail().get(j).getSupplierName());
				timeSlot.setMultipletimeslot(Boolean.parseBoolean(tourDetailv2.getDetail().get(j).getMultipletimeslot()));
				timeSlot.setXMLSupplier(Boolean.parseBoolean(tourDetailv2.getDetail().get(j).getIsXMLSupplier()));
				rateOption.setTimeSlot(timeSlot);
				tour.getTourRateOptions().add(rateOption);
			}
			// The row's rate goes into the option with the same tourTimeOptionId: transferPax "1"
			// adds to sharing, "2" to private and "0" to without transfer. Any other value adds no
			// rate.
			for (TourRateOption option : tour.getTourRateOptions())
			{
				if (option.getTourTimeOptionId().toString().equalsIgnoreCase(tourDetailv2.getDetail().get(j).getTourTimeOptionId()))
				{
					if (tourDetailv2.getDetail().get(j).getTransferPax().equalsIgnoreCase("1"))
					{
						SetterRate setterRate = new SetterRate();
						setterRate.setAllowTodaysBooking(tourDetailv2.getDetail().get(j).getAllowTodaysBooking());
						setterRate.setSupplierName(tourDetailv2.getDetail().get(j).getSupplierName());
						setterRate.setXMLSupplier(Boolean.parseBoolean(tourDetailv2.getDetail().get(j).getIsXMLSupplier()));
						setterRate.setCityTourID(tourDetailv2.getDetail().get(j).getCityTourID());
						setterRate.setTourName(tourDetailv2.getDetail().get(j).getTourName());
						setterRate.setTransferId(tourDetailv2.getDetail().get(j).getTransferId());
						setterRate.setTransferPax(tourDetailv2.getDetail().get(j).getTransferPax());
						// When the URL contains "staging", rows from the bigbusxmltour supplier
						// use supplierEventId as the supplier option id; every other case uses
						// supplierTourOptionId.
						if (url.contains("staging"))
							if (tourDetailv2.getDetail().get(j).getSupplierName().equalsIgnoreCase("bigbusxmltour")) {
								id2 = tourDetailv2.getDetail().get(j).getSupplierEventId();
								setterRate.setSupplierTourOptionId(id2);
							} else {
								id2 = tourDetailv2.getDetail().get(j).getSupplierTourOptionId();
								setterRate.setSupplierTourOptionId(id2);
							}
						else
						{
							id2 = tourDetailv2.getDetail().get(j).getSupplierTourOptionId();
							setterRate.setSupplierTourOptionId(id2);
						}
						setterRate.setTourTimeOptionId(tourDetailv2.getDetail().get(j).getTourTimeOptionId());
						setterRate.setTransferName(tourDetailv2.getDetail().get(j).getTransferName());
						setterRate.setAdultSellingPrice(tourDetailv2.getDetail().get(j).getAdultSellingPrice());
						setterRate.setMaxPrice(tourDetailv2.getDetail().get(j).getMaxPrice());
						setterRate.setChildSellingPrice(tourDetailv2.getDetail().get(j).getChildSellingPrice());
						setterRate.setFromPax(tourDetailv2.getDetail().get(j).getFromPax());
						setterRate.setToPax(tourDetailv2.getDetail().get(j).getToPax());
						setterRate.setMinimumPrice(tourDetailv2.getDetail().get(j).getMinimumPrice());
						setterRate.setMinimumPriceDiscount(tourDetailv2.getDetail().get(j).getMinimumPriceDiscount());
						setterRate.setTransferMinPax(tourDetailv2.getDetail().get(j).getTransferMinPax());
						setterRate.setAdultServicePrice(tourDetailv2.getDetail().get(j).getAdultServicePrice());
						setterRate.setChildServicePrice(tourDetailv2.getDetail().get(j).getChildServicePrice());
						// The description is copied only when present; otherwise the SetterRate
						// keeps its own default.
						if (tourDetailv2.getDetail().get(j).getTourOptionDescription() != null)
						{
							setterRate.setTourOptionDescription(tourDetailv2.getDetail().get(j).getTourOptionDescription());
						}
						setterRate.setTourOptionDepartureTime(tourDetailv2.getDetail().get(j).getTourOptionDepartureTime());
						setterRate.setOptionDiscount(tourDetailv2.getDetail().get(j).getOptionDiscount());
						setterRate.setTransferDiscount(tourDetailv2.getDetail().get(j).getTransferDiscount());
						setterRate.setTransferChildDiscount(tourDetailv2.getDetail().get(j).getTransferChildDiscount());
						setterRate.setIsPercentage(tourDetailv2.getDetail().get(j).getIsPercentage());
						setterRate.setIsDiscount(tourDetailv2.getDetail().get(j).getIsDiscount());
						setterRate.setOptionChildDiscount(tourDetailv2.getDetail().get(j).getOptionChildDiscount());

						option.getSharingRate().add(setterRate);
					}
					else if (tourDetailv2.getDetail().get(j).getTransferPax().equalsIgnoreCase("2"))
					{
						SetterRate setterRate = new SetterRate();
						setterRate.setAllowTodaysBooking(tourDetailv2.getDetail().get(j).getAllowTodaysBooking());
						setterRate.setSupplierName(tourDetailv2.getDetail().get(j).getSupplierName());
						setterRate.setXMLSupplier(Boolean.parseBoolean(tourDetailv2.getDetail().get(j).getIsXMLSupplier()));
						setterRate.setCityTourID(tourDetailv2.getDetail().get(j).getCityTourID());
						setterRate.setTourName(tourDetailv2.getDetail().get(j).getTourName());
						setterRate.setTransferId(tourDetailv2.getDetail().get(j).getTransferId());
						setterRate.setTransferPax(tourDetailv2.getDetail().get(j).getTransferPax());
						if (url.contains("staging"))
							if (tourDetailv2.getDetail().get(j).getSupplierName().equalsIgnoreCase("bigbusxmltour")) {
								id2 = tourDetailv2.getDetail().get(j).getSupplierEventId();
								setterRate.setSupplierTourOptionId(id2);
							} else {
								id2 = tourDetailv2.getDetail().get(j).getSupplierTourOptionId();
								setterRate.setSupplierTourOptionId(id2);
							}
						else
						{
							id2 = tourDetailv2.getDetail().get(j).getSupplierTourOptionId();
							setterRate.setSupplierTourOptionId(id2);
						}
						setterRate.setTourTimeOptionId(tourDetailv2.getDetail().get(j).getTourTimeOptionId());
						setterRate.setTransferName(tourDetailv2.getDetail().get(j).getTransferName());
						setterRate.setAdultSellingPrice(tourDetailv2.getDetail().get(j).getAdultSellingPrice());
						setterRate.setMaxPrice(tourDetailv2.getDetail().get(j).getMaxPrice());
						setterRate.setChildSellingPrice(tourDetailv2.getDetail().get(j).getChildSellingPrice());
						setterRate.setFromPax(tourDetailv2.getDetail().get(j).getFromPax());
						setterRate.setToPax(tourDetailv2.getDetail().get(j).getToPax());
						setterRate.setMinimumPrice(tourDetailv2.getDetail().get(j).getMinimumPrice());
						setterRate.setMinimumPriceDiscount(tourDetailv2.getDetail().get(j).getMinimumPriceDiscount());
						setterRate.setTransferMinPax(tourDetailv2.getDetail().get(j).getTransferMinPax());
						setterRate.setAdultServicePrice(tourDetailv2.getDetail().get(j).getAdultServicePrice());
						setterRate.setChildServicePrice(tourDetailv2.getDetail().get(j).getChildServicePrice());
						if (tourDetailv2.getDetail().get(j).getTourOptionDescription() != null)
						{
							setterRate.setTourOptionDescription(tourDetailv2.getDetail().get(j).getTourOptionDescription());
						}
						setterRate.setTourOptionDepartureTime(tourDetailv2.getDetail().get(j).getTourOptionDepartureTime());
						setterRate.setOptionDiscount(tourDetailv2.getDetail().get(j).getOptionDiscount());
						setterRate.setTransferDiscount(tourDetailv2.getDetail().get(j).getTransferDiscount());
						setterRate.setTransferChildDiscount(tourDetailv2.getDetail().get(j).getTransferChildDiscount());
						setterRate.setIsPercentage(tourDetailv2.getDetail().get(j).getIsPercentage());
						setterRate.setIsDiscount(tourDetailv2.getDetail().get(j).getIsDiscount());
						setterRate.setOptionChildDiscount(tourDetailv2.getDetail().get(j).getOptionChildDiscount());
						option.getPrivateRate().add(setterRate);
					}
					else if (tourDetailv2.getDetail().get(j).getTransferPax().equalsIgnoreCase("0"))
					{
						SetterRate setterRate = new SetterRate();
						setterRate.setAllowTodaysBooking(tourDetailv2.getDetail().get(j).getAllowTodaysBooking());
						setterRate.setSupplierName(tourDetailv2.getDetail().get(j).getSupplierName());
						setterRate.setXMLSupplier(Boolean.parseBoolean(tourDetailv2.getDetail().get(j).getIsXMLSupplier()));
						setterRate.setCityTourID(tourDetailv2.getDetail().get(j).getCityTourID());
						setterRate.setTourName(tourDetailv2.getDetail().get(j).getTourName());
						setterRate.setTransferId(tourDetailv2.getDetail().get(j).getTransferId());
						setterRate.setTransferPax(tourDetailv2.getDetail().get(j).getTransferPax());
						if (url.contains("staging"))
							if (tourDetailv2.getDetail().get(j).getSupplierName().equalsIgnoreCase("bigbusxmltour")) {
								id2 = tourDetailv2.getDetail().get(j).getSupplierEventId();
								setterRate.setSupplierTourOptionId(id2);
							} else {
								id2 = tourDetailv2.getDetail().get(j).getSupplierTourOptionId();
								setterRate.setSupplierTourOptionId(id2);
							}
						else
						{
							id2 = tourDetailv2.getDetail().get(j).getSupplierTourOptionId();
							setterRate.setSupplierTourOptionId(id2);
						}
						setterRate.setTourTimeOptionId(tourDetailv2.getDetail().get(j).getTourTimeOptionId());
						setterRate.setTransferName(tourDetailv2.getDetail().get(j).getTransferName());
						setterRate.setAdultSellingPrice(tourDetailv2.getDetail().get(j).getAdultSellingPrice());
						setterRate.setMaxPrice(tourDetailv2.getDetail().get(j).getMaxPrice());
						setterRate.setChildSellingPrice(tourDetailv2.getDetail().get(j).getChildSellingPrice());
						setterRate.setFromPax(tourDetailv2.getDetail().get(j).getFromPax());
						setterRate.setToPax(tourDetailv2.getDetail().get(j).getToPax());
						setterRate.setMinimumPrice(tourDetailv2.getDetail().get(j).getMinimumPrice());
						setterRate.setMinimumPriceDiscount(tourDetailv2.getDetail().get(j).getMinimumPriceDiscount());
						setterRate.setTransferMinPax(tourDetailv2.getDetail().get(j).getTransferMinPax());
						setterRate.setAdultServicePrice(tourDetailv2.getDetail().get(j).getAdultServicePrice());
						setterRate.setChildServicePrice(tourDetailv2.getDetail().get(j).getChildServicePrice());
						if (tourDetailv2.getDetail().get(j).getTourOptionDescription() != null)
						{
							setterRate.setTourOptionDescription(tourDetailv2.getDetail().get(j).getTourOptionDescription());
						}
						setterRate.setTourOptionDepartureTime(tourDetailv2.getDetail().get(j).getTourOptionDepartureTime());
						setterRate.setOptionDiscount(tourDetailv2.getDetail().get(j).getOptionDiscount());
						setterRate.setTransferDiscount(tourDetailv2.getDetail().get(j).getTransferDiscount());
						setterRate.setTransferChildDiscount(tourDetailv2.getDetail().get(j).getTransferChildDiscount());
						setterRate.setIsPercentage(tourDetailv2.getDetail().get(j).getIsPercentage());
						setterRate.setIsDiscount(tourDetailv2.getDetail().get(j).getIsDiscount());
						setterRate.setOptionChildDiscount(tourDetailv2.getDetail().get(j).getOptionChildDiscount());
						option.getWithoutTransfer().add(setterRate);
					}

				}
			}
			listTours.put(id1, tour);
		}
		// Transfer-detail rows are merged only into tours already created from detail rows; a row
		// whose cityTourID has no tour is skipped. They update fewer tour fields and add a
		// CityTourTime holding only the city tour id.
		for (int j = 0; j < tourDetailv2.getTourTransferDetails().size(); j++)
		{
			String id1 = tourDetailv2.getTourTransferDetails().get(j).getCityTourID();
			for (Map.Entry<String, Tour> tour1 : listTours.entrySet())
			{
				if (tour1.getKey().equalsIgnoreCase(id1))
				{
					String id2;
					Tour tour;
					if (!listTours.containsKey(id1))
					{
						tour = new Tour();
					}
					else
					{
						tour = listTours.get(id1);
					}

					tour.setCityTourID(tourDetailv2.getTourTransferDetails().get(j).getCityTourID());
					tour.setTourName(tourDetailv2.getTourTransferDetails().get(j).getTourName());
					tour.setTourOptionName(tourDetailv2.getTourTransferDetails().get(j).getTourOptionName());
					tour.setSupplierName(tourDetailv2.getTourTransferDetails().get(j).getSupplierName());
					tour.setXMLSupplier(Boolean.parseBoolean(tourDetailv2.getTourTransferDetails().get(j).getIsXMLSupplier()));
					tour.setMultipletimeslot(Boolean.parseBoolean(tourDetailv2.getTourTransferDetails().get(j).getMultipletimeslot()));
					tour.setCutOff(tourDetailv2.getTourTransferDetails().get(j).getCutOff());
					tour.setStartTime(tourDetailv2.getTourTransferDetails().get(j).getStartTime());
					tour.setRpoint(tourDetailv2.getTourTransferDetails().get(j).getRpoint());

					if (tour.getCityTourTime() == null)
					{
						tour.setCityTourTime(new ArrayList<CityTourTime>());
					}
					CityTourTime tourTime = new CityTourTime();
					tourTime.setCityTourID(tourDetailv2.getTourTransferDetails().get(j).getCityTourID());
					tour.getCityTourTime().add(tourTime);

					if (tour.getTourRateOptions() == null) {
						tour.setTourRateOptions(new ArrayList<TourRateOption>());
					}
					if (tour.getTourRateOptions().size() != 0)
					{
						boolean timeFlag = false;
						for (TourRateOption option : tour.getTourRateOptions()) {
							if (option.getTourTimeOptionId().toString().equalsIgnoreCase(tourDetailv2.getTourTransferDetails().get(j).getTourTimeOptionId())) {
								timeFlag = false;
								break;
							} else {
								timeFlag = true;
							}
						}
						if (timeFlag) {
							// Options created from transfer rows carry no cancellation name or
							// change-policy value.
							TourRateOption rateOption = new TourRateOption();
							rateOption.setDateFlagCount(tourDetailv2.getTourTransferDetails().get(j).getDateFlagCount());
							rateOption.setDisableChild(tourDetailv2.getTourTransferDetails().get(j).getDisableChild());
							rateOption.setDisableInfant(tourDetailv2.getTourTransferDetails().get(j).getDisableInfant());
							rateOption.setAllowTodaysBooking(tourDetailv2.getTourTransferDetails().get(j).getAllowTodaysBooking());
							rateOption.setTourTimeOptionId(Integer.parseInt(tourDetailv2.getTourTransferDetails().get(j).getTourTimeOptionId()));
							rateOption.setTourOptionName(tourDetailv2.getTourTransferDetails().get(j).getTourOptionName());
							rateOption.setCutOff(tourDetailv2.getTourTransferDetails().get(j).getCutOff());
							rateOption.setTourTimeZone(tourDetailv2.getTourTransferDetails().get(j).getTimeZone());
							rateOption.setStartTime(tourDetailv2.getTourTransferDetails().get(j).getStartTime());
							rateOption.setCityTourID(Integer.parseInt(tourDetailv2.getTourTransferDetails().get(j).getCityTourID()));
							rateOption.setDateFlag(tourDetailv2.getTourTransferDetails().get(j).getDateFlag());
							rateOption.setSharingRate(new ArrayList<SetterRate>());
							rateOption.setPrivateRate(new ArrayList<SetterRate>());
							rateOption.setWithoutTransfer(new ArrayList<SetterRate>());
							rateOption.setInfantCount(Integer.parseInt(tourDetailv2.getTourTransferDetails().get(j).getInfantCount()));
							rateOption.setRpoint(tourDetailv2.getTourTransferDetails().get(j).getRpoint());

							TimeSlot timeSlot = new TimeSlot();
							timeSlot.setSupplierTourOptionId(Integer.parseInt(tourDetailv2.getTourTransferDetails().get(j).getSupplierTourOptionId()));
							timeSlot.setResourceId(tourDetailv2.getTourTransferDetails().get(j).getResourceId());
							timeSlot.setTransferId(tourDetailv2.getTourTransferDetails().get(j).getTransferId());
							timeSlot.setSupplierName(tourDetailv2.getTourTransferDetails().get(j).getSupplierName());
							timeSlot.setMultipletimeslot(Boolean.parseBoolean(tourDetailv2.getTourTransferDetails().get(j).getMultipletimeslot()));
							timeSlot.setXMLSupplier(Boolean.parseBoolean(tourDetailv2.getTourTransferDetails().get(j).getIsXMLSupplier()));
							rateOption.setTimeSlot(timeSlot);
							tour.getTourRateOptions().add(rateOption);
						}
					}
					else
					{
						TourRateOption rateOption = new TourRateOption();
						rateOption.setDateFlagCount(tourDetailv2.getTourTransferDetails().get(j).getDateFlagCount());
						rateOption.setDisableChild(tourDetailv2.getTourTransferDetails().get(j).getDisableChild());
						rateOption.setDisableInfant(tourDetailv2.getTourTransferDetails().get(j).getDisableInfant());
						rateOption.setAllowTodaysBooking(tourDetailv2.getTourTransferDetails().get(j).getAllowTodaysBooking());
						rateOption.setTourTimeOptionId(Integer.parseInt(tourDetailv2.getTourTransferDetails().get(j).getTourTimeOptionId()));
						rateOption.setTourOptionName(tourDetailv2.getTourTransferDetails().get(j).getTourOptionName());
						rateOption.setCutOff(tourDetailv2.getTourTransferDetails().get(j).getCutOff());
						rateOption.setTourTimeZone(tourDetailv2.getTourTransferDetails().get(j).getTimeZone());
						rateOption.setStartTime(tourDetailv2.getTourTransferDetails().get(j).getStartTime());
						rateOption.setCityTourID(Integer.parseInt(tourDetailv2.getTourTransferDetails().get(j).getCityTourID()));
						rateOption.setDateFlag(tourDetailv2.getTourTransferDetails().get(j).getDateFlag());
						rateOption.setSharingRate(new ArrayList<SetterRate>());
						rateOption.setPrivateRate(new ArrayList<SetterRate>());
						rateOption.setWithoutTransfer(new ArrayList<SetterRate>());
						rateOption.setInfantCount(Integer.parseInt(tourDetailv2.getTourTransferDetails().get(j).getInfantCount()));
						rateOption.setRpoint(tourDetailv2.getTourTransferDetails().get(j).getRpoint());

						TimeSlot timeSlot = new TimeSlot();
						timeSlot.setSupplierTourOptionId(Integer.parseInt(tourDetailv2.getTourTransferDetails().get(j).getSupplierTourOptionId()));
						timeSlot.setResourceId(tourDetailv2.getTourTransferDetails().get(j).getResourceId());
						timeSlot.setTransferId(tourDetailv2.getTourTransferDetails().get(j).getTransferId());
						timeSlot.setSupplierName(tourDetailv2.getTourTransferDetails().get(j).getSupplierName());
						timeSlot.setMultipletimeslot(Boolean.parseBoolean(tourDetailv2.getTourTransferDetails().get(j).getMultipletimeslot()));
						timeSlot.setXMLSupplier(Boolean.parseBoolean(tourDetailv2.getTourTransferDetails().get(j).getIsXMLSupplier()));
						rateOption.setTimeSlot(timeSlot);
						tour.getTourRateOptions().add(rateOption);
					}
					for (TourRateOption option : tour.getTourRateOptions()) {
						if (option.getTourTimeOptionId().toString().equalsIgnoreCase(tourDetailv2.getTourTransferDetails().get(j).getTourTimeOptionId())) {
							if (tourDetailv2.getTourTransferDetails().get(j).getTransferPax().equalsIgnoreCase("1")) {
								SetterRate setterRate = new SetterRate();
								setterRate.setAllowTodaysBooking(tourDetailv2.getTourTransferDetails().get(j).getAllowTodaysBooking());
								setterRate.setSupplierName(tourDetailv2.getTourTransferDetails().get(j).getSupplierName());
								setterRate.setXMLSupplier(Boolean.parseBoolean(tourDetailv2.getTourTransferDetails().get(j).getIsXMLSupplier()));
								setterRate.setCityTourID(tourDetailv2.getTourTransferDetails().get(j).getCityTourID());
								setterRate.setTourName(tourDetailv2.getTourTransferDetails().get(j).getTourName());
								setterRate.setTransferId(tourDetailv2.getTourTransferDetails().get(j).getTransferId());
								setterRate.setTransferPax(tourDetailv2.getTourTransferDetails().get(j).getTransferPax());
								if (url.contains("staging"))
									if (tourDetailv2.getTourTransferDetails().get(j).getSupplierName().equalsIgnoreCase("bigbusxmltour")) {
										id2 = tourDetailv2.getTourTransferDetails().get(j).getSupplierEventId();
										setterRate.setSupplierTourOptionId(id2);
									} else {
										id2 = tourDetailv2.getTourTransferDetails().get(j).getSupplierTourOptionId();
										setterRate.setSupplierTourOptionId(id2);
									}
								else
								{
									id2 = tourDetailv2.getTourTransferDetails().get(j).getSupplierTourOptionId();
									setterRate.setSupplierTourOptionId(id2);
								}
								setterRate.setTourTimeOptionId(tourDetailv2.getTourTransferDetails().get(j).getTourTimeOptionId());
								setterRate.setTransferName(tourDetailv2.getTourTransferDetails().get(j).getTransferName());
								setterRate.setAdultSellingPrice(tourDetailv2.getTourTransferDetails().get(j).getAdultSellingPrice());
								setterRate.setMaxPrice(tourDetailv2.getTourTransferDetails().get(j).getMaxPrice());
								setterRate.setChildSellingPrice(tourDetailv2.getTourTransferDetails().get(j).getChildSellingPrice());
								setterRate.setFromPax(tourDetailv2.getTourTransferDetails().get(j).getFromPax());
								setterRate.setToPax(tourDetailv2.getTourTransferDetails().get(j).getToPax());
								setterRate.setMinimumPrice(tourDetailv2.getTourTransferDetails().get(j).getMinimumPrice());
								setterRate.setMinimumPriceDiscount(tourDetailv2.getTourTransferDetails().get(j).getMinimumPriceDiscount());
								setterRate.setTransferMinPax(tourDetailv2.getTourTransferDetails().get(j).getTransferMinPax());
								// Transfer rows take their service prices from the final adult and
								// child amounts, and IsPercentage and IsDiscount are fixed at "0".
								// The description is copied even when null.
								setterRate.setAdultServicePrice(tourDetailv2.getTourTransferDetails().get(j).getFinalAdultAmount());
								setterRate.setChildServicePrice(tourDetailv2.getTourTransferDetails().get(j).getFinalChildAmount());
								setterRate.setTourOptionDescription(tourDetailv2.getTourTransferDetails().get(j).getTourOptionDescription());
								setterRate.setTourOptionDepartureTime(tourDetailv2.getTourTransferDetails().get(j).getTourOptionDepartureTime());
								setterRate.setOptionDiscount(tourDetailv2.getTourTransferDetails().get(j).getOptionDiscount());
								setterRate.setTransferDiscount(tourDetailv2.getTourTransferDetails().get(j).getTransferDiscount());
								setterRate.setTransferChildDiscount(tourDetailv2.getTourTransferDetails().get(j).getTransferChildDiscount());
								setterRate.setIsPercentage("0");
								setterRate.setIsDiscount("0");
								setterRate.setOptionChildDiscount(tourDetailv2.getTourTransferDetails().get(j).getOptionChildDiscount());
								option.getSharingRate().add(setterRate);
							} else if (tourDetailv2.getTourTransferDetails().get(j).getTransferPax().equalsIgnoreCase("2")) {
								SetterRate setterRate = new SetterRate();
								setterRate.setAllowTodaysBooking(tourDetailv2.getTourTransferDetails().get(j).getAllowTodaysBooking());
								setterRate.setSupplierName(tourDetailv2.getTourTransferDetails().get(j).getSupplierName());
								setterRate.setXMLSupplier(Boolean.parseBoolean(tourDetailv2.getTourTransferDetails().get(j).getIsXMLSupplier()));
								setterRate.setCityTourID(tourDetailv2.getTourTransferDetails().get(j).getCityTourID());
								setterRate.setTourName(tourDetailv2.getTourTransferDetails().get(j).getTourName());
								setterRate.setTransferId(tourDetailv2.getTourTransferDetails().get(j).getTransferId());
								setterRate.setTransferPax(tourDetailv2.getTourTransferDetails().get(j).getTransferPax());
								if (url.contains("staging"))
									if (tourDetailv2.getTourTransferDetails().get(j).getSupplierName().equalsIgnoreCase("bigbusxmltour")) {
										id2 = tourDetailv2.getTourTransferDetails().get(j).getSupplierEventId();
										setterRate.setSupplierTourOptionId(id2);
									} else {
										id2 = tourDetailv2.getTourTransferDetails().get(j).getSupplierTourOptionId();
										setterRate.setSupplierTourOptionId(id2);
									}
								else
								{
									id2 = tourDetailv2.getTourTransferDetails().get(j).getSupplierTourOptionId();
									setterRate.setSupplierTourOptionId(id2);
								}
								setterRate.setTourTimeOptionId(tourDetailv2.getTourTransferDetails().get(j).getTourTimeOptionId());
								setterRate.setTransferName(tourDetailv2.getTourTransferDetails().get(j).getTransferName());
								setterRate.setAdultSellingPrice(tourDetailv2.getTourTransferDetails().get(j).getAdultSellingPrice());
								setterRate.setMaxPrice(tourDetailv2.getTourTransferDetails().get(j).getMaxPrice());
								setterRate.setChildSellingPrice(tourDetailv2.getTourTransferDetails().get(j).getChildSellingPrice());
								setterRate.setFromPax(tourDetailv2.getTourTransferDetails().get(j).getFromPax());
								setterRate.setToPax(tourDetailv2.getTourTransferDetails().get(j).getToPax());
								setterRate.setMinimumPrice(tourDetailv2.getTourTransferDetails().get(j).getMinimumPrice());
								setterRate.setMinimumPriceDiscount(tourDetailv2.getTourTransferDetails().get(j).getMinimumPriceDiscount());
								setterRate.setTransferMinPax(tourDetailv2.getTourTransferDetails().get(j).getTransferMinPax());
								setterRate.setAdultServicePrice(tourDetailv2.getTourTransferDetails().get(j).getFinalAdultAmount());
								setterRate.setChildServicePrice(tourDetailv2.getTourTransferDetails().get(j).getFinalChildAmount());
								setterRate.setTourOptionDescription(tourDetailv2.getTourTransferDetails().get(j).getTourOptionDescription());
								setterRate.setTourOptionDepartureTime(tourDetailv2.getTourTransferDetails().get(j).getTourOptionDepartureTime());
								setterRate.setOptionDiscount(tourDetailv2.getTourTransferDetails().get(j).getOptionDiscount());
								setterRate.setTransferDiscount(tourDetailv2.getTourTransferDetails().get(j).getTransferDiscount());
								setterRate.setTransferChildDiscount(tourDetailv2.getTourTransferDetails().get(j).getTransferChildDiscount());
								setterRate.setIsPercentage("0");
								setterRate.setIsDiscount("0");
								setterRate.setOptionChildDiscount(tourDetailv2.getTourTransferDetails().get(j).getOptionChildDiscount());
								option.getPrivateRate().add(setterRate);
							} else if (tourDetailv2.getTourTransferDetails().get(j).getTransferPax().equalsIgnoreCase("0")) {
								SetterRate setterRate = new SetterRate();
								setterRate.setAllowTodaysBooking(tourDetailv2.getTourTransferDetails().get(j).getAllowTodaysBooking());
								setterRate.setSupplierName(tourDetailv2.getTourTransferDetails().get(j).getSupplierName());
								setterRate.setXMLSupplier(Boolean.parseBoolean(tourDetailv2.getTourTransferDetails().get(j).getIsXMLSupplier()));
								setterRate.setCityTourID(tourDetailv2.getTourTransferDetails().get(j).getCityTourID());
								setterRate.setTourName(tourDetailv2.getTourTransferDetails().get(j).getTourName());
								setterRate.setTransferId(tourDetailv2.getTourTransferDetails().get(j).getTransferId());
								setterRate.setTransferPax(tourDetailv2.getTourTransferDetails().get(j).getTransferPax());
								if (url.contains("staging"))
									if (tourDetailv2.getTourTransferDetails().get(j).getSupplierName().equalsIgnoreCase("bigbusxmltour")) {
										id2 = tourDetailv2.getTourTransferDetails().get(j).getSupplierEventId();
										setterRate.setSupplierTourOptionId(id2);
									} else {
										id2 = tourDetailv2.getTourTransferDetails().get(j).getSupplierTourOptionId();
										setterRate.setSupplierTourOptionId(id2);
									}
								else
								{
									id2 = tourDetailv2.getTourTransferDetails().get(j).getSupplierTourOptionId();
									setterRate.setSupplierTourOptionId(id2);
								}
								setterRate.setTourTimeOptionId(tourDetailv2.getTourTransferDetails().get(j).getTourTimeOptionId());
								setterRate.setTransferName(tourDetailv2.getTourTransferDetails().get(j).getTransferName());
								setterRate.setAdultSellingPrice(tourDetailv2.getTourTransferDetails().get(j).getAdultSellingPrice());
								setterRate.setMaxPrice(tourDetailv2.getTourTransferDetails().get(j).getMaxPrice());
								setterRate.setChildSellingPrice(tourDetailv2.getTourTransferDetails().get(j).getChildSellingPrice());
								setterRate.setFromPax(tourDetailv2.getTourTransferDetails().get(j).getFromPax());
								setterRate.setToPax(tourDetailv2.getTourTransferDetails().get(j).getToPax());
								setterRate.setMinimumPrice(tourDetailv2.getTourTransferDetails().get(j).getMinimumPrice());
								setterRate.setMinimumPriceDiscount(tourDetailv2.getTourTransferDetails().get(j).getMinimumPriceDiscount());
								setterRate.setTransferMinPax(tourDetailv2.getTourTransferDetails().get(j).getTransferMinPax());
								setterRate.setAdultServicePrice(tourDetailv2.getTourTransferDetails().get(j).getFinalAdultAmount());
								setterRate.setChildServicePrice(tourDetailv2.getTourTransferDetails().get(j).getFinalChildAmount());
								setterRate.setTourOptionDescription(tourDetailv2.getTourTransferDetails().get(j).getTourOptionDescription());
								setterRate.setTourOptionDepartureTime(tourDetailv2.getTourTransferDetails().get(j).getTourOptionDepartureTime());
								setterRate.setOptionDiscount(tourDetailv2.getTourTransferDetails().get(j).getOptionDiscount());
								setterRate.setTransferDiscount(tourDetailv2.getTourTransferDetails().get(j).getTransferDiscount());
								setterRate.setTransferChildDiscount(tourDetailv2.getTourTransferDetails().get(j).getTransferChildDiscount());
								setterRate.setIsPercentage("0");
								setterRate.setIsDiscount("0");
								setterRate.setOptionChildDiscount(tourDetailv2.getTourTransferDetails().get(j).getOptionChildDiscount());
								option.getWithoutTransfer().add(setterRate);
							}

						}
					}
					// put on an existing key only replaces the value, which is not a structural
					// change, so the surrounding entrySet iteration is not disturbed.
					listTours.put(id1, tour);
				}
			}
		}
		// The list follows HashMap iteration order, not the order of rows in the response, so the
		// tour at index 0 used elsewhere is whichever the map yields first.
		List<Tour> tours = new ArrayList<Tour>();
		for (Map.Entry<String, Tour> tour : listTours.entrySet())
		{
			tours.add(tour.getValue());
		}
		setterTourDetail.setTours(tours);
		// The infant capacity string is kept as received; getInfuntCapacity parses it as a double
		// on each use.
		setterTourDetail.setInfantCapacity(tourDetailv2.getInfantCapacity());
		// The combo discount from the first detail row is parsed as a double when present;
		// HandlerTourDetail later puts it on the rebuilt combo.
		if (tourDetailv2.getDetail().get(0).getComboDiscount() != null) {
			TourModel.getInstance().setCurrentComboDiscount(Double.parseDouble(tourDetailv2.getDetail().get(0).getComboDiscount()));
		}
		TourModel.getInstance().setSetterTourDetail(setterTourDetail);
	}

	/**
	 * Sends a product_detail analytics event for the current tour or combo through MoEHelper. The
	 * event is built as a SetterMoEnginTrack and converted to a JSONObject via Gson.
	 */
	private void TrackingMoEngageEvent()
	{
		SetterMoEnginTrack moEnginTrack = new SetterMoEnginTrack();
		// Tours use service "Tours" with the current tour's fields; anything else uses "Combo
		// Tours" with the combo's fields. Category and image are set only when non-null, and
		// spaces in the image path become %20.
		if (TourModel.getInstance().getSelectedTourType() == TourModel.TOUR)
		{
			moEnginTrack.setService("Tours");
			if (TourModel.getInstance().getCurrentTourNormal() != null)
			{
				if (TourModel.getInstance().getCurrentTourNormal().getCityTourTypeName() != null)
					moEnginTrack.setCategory(TourModel.getInstance().getCurrentTourNormal().getCityTourTypeName());
				moEnginTrack.setId(TourModel.getInstance().getCurrentTourNormal().getCityTourID() + "");
				moEnginTrack.setName(TourModel.getInstance().getCurrentTourNormal().getTourName());
				if (TourModel.getInstance().getCurrentTourNormal().getMainImage() != null)
					moEnginTrack.setImagepath(TourModel.getInstance().getCurrentTourNormal().getMainImage().replace(" ", "%20"));
			}
		}
		else
		{
			moEnginTrack.setService("Combo Tours");
			if (TourModel.getInstance().getCurrentComboNormalv2() != null)
			{
				if (TourModel.getInstance().getCurrentComboNormalv2().getCityTourTypeName() != null)
					moEnginTrack.setCategory(TourModel.getInstance().getCurrentComboNormalv2().getCityTourTypeName());
				moEnginTrack.setId(TourModel.getInstance().getCurrentComboNormalv2().getCityTourID() + "");
				moEnginTrack.setName(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
				if (TourModel.getInstance().getCurrentComboNormalv2().getMainImage() != null)
					moEnginTrack.setImagepath(TourModel.getInstance().getCurrentComboNormalv2().getMainImage().replace(" ", "%20"));
			}
		}

		// Email is added only for a logged-in user.
		AppPreference appPreference = new AppPreference(this);
		if (appPreference.getLoginFlag())
		{
			moEnginTrack.setEmail(appPreference.getEmail());
		}

		Gson gson=new Gson();
		String myJson=gson.toJson(moEnginTrack);
		try
		{
			// The Gson output is parsed again because trackEvent takes a JSONObject; a
			// JSONException is printed and the event is dropped. The Pref check repeats the
			// condition the callers already tested.
			JSONObject moEngageJsonObject = new JSONObject(myJson);
			if (Pref.getInstance(ActivitySelectNoOfTraveller.this).getIsMoengage()==0)
			{
				MoEHelper.getInstance(this).trackEvent("product_detail", moEngageJsonObject);
				Log.d("non_refundable_diloug", "Track Event: Tour Product Detail: " + moEngageJsonObject.toString());
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * super.onBackPressed runs first. Then, when opened from the shopping cart,
	 * ActivityShoppingCart is started; otherwise finish is called, and with no extras only the
	 * default back behaviour applies.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (getIntent().getExtras() != null)
		{
			if(getIntent().getExtras().getBoolean("FROM_SHOPPINGCART"))
			{
				Intent intent = new Intent(ActivitySelectNoOfTraveller.this, ActivityShoppingCart.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ActivitySelectNoOfTraveller.this.startActivity(intent);
			}
			else
			{
				finish();
			}
		}
	}


	/**
	 * Puts the first detail row's transfer type first among the three rows: "0" gives without,
	 * sharing, private; "1" gives sharing, private, without; "2" gives private, without, sharing.
	 * Any other value leaves the container empty after removeAllViews.
	 */
	private void setTransferOrder(SetterTourDetailv2 tourDetailv2)
	{
		// If the three layouts start inside this container, clearing it detaches them first, since
		// addView throws IllegalStateException for a view that still has a parent.
		transferOptionsLayout.removeAllViews();
		if (tourDetailv2.getDetail().get(0).getTransferPax().equalsIgnoreCase("0"))
		{
			transferOptionsLayout.addView(mainWithoutLayout);
			transferOptionsLayout.addView(mainSharingLayout);
			transferOptionsLayout.addView(mainPrivateLayout);
		}
		else if (tourDetailv2.getDetail().get(0).getTransferPax().equalsIgnoreCase("1"))
		{
			transferOptionsLayout.addView(mainSharingLayout);
			transferOptionsLayout.addView(mainPrivateLayout);
			transferOptionsLayout.addView(mainWithoutLayout);
		}
		else if (tourDetailv2.getDetail().get(0).getTransferPax().equalsIgnoreCase("2"))
		{
			transferOptionsLayout.addView(mainPrivateLayout);
			transferOptionsLayout.addView(mainWithoutLayout);
			transferOptionsLayout.addView(mainSharingLayout);
		}
	}
}
