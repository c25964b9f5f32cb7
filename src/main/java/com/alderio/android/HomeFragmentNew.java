/*
 * Builds the home screen, fills a grid of offers and fills a banner pager. When the view is
 * created it hides the header for the "concierge" key URL and hides the holiday, tour, visa and
 * blog tiles according to the first home entry of the white-label details singleton. Clicks on
 * those tiles open the matching activity. Once the activity exists, it posts an offer request
 * whose Handler prefixes relative image paths with the returned CDN path and hands the list to
 * setOffers. It also registers for banners, which setBanner puts into the ViewPager and indicator.
 * The singleton is shared state: initViews and getOffers both read it, and getOffers needs its
 * home list to hold at least one entry.
 */
package com.alderio.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.Adapters.AdapterHomeOffers;
import com.alderio.android.banner.BannerImage;
import com.alderio.android.banner.BannerImageManager;
import com.alderio.android.banner.adapters.SlidingImage_Adapter;
import com.alderio.android.blogs.ActivityBlog;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.HolidayCategoryActivity;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.ObjParams;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.offer.adapter.ItemSpacingDecoration;
import com.alderio.android.raynab2b.offer.parser.ParserOffer;
import com.alderio.android.raynab2b.offer.setter.SetterOfferResponse;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.tourmodule.ActivitySelectTourCity;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.visamodule.ActivityVisaCategories;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentNew extends Fragment implements BannerImageResponceListener,View.OnClickListener{

	private RecyclerView recyclerView;

	private LinearLayout headerLayout;

	private ViewPager mPager;
	/**
	 * Both counters are static, so every instance of this fragment shares them; setBanner
	 * overwrites NUM_PAGES with the size of the latest banner list.
	 */
	private static int currentPage = 0;
	private static int NUM_PAGES = 0;
	private CirclePageIndicator indicator;
	/**
	 * Built fresh by HandlerOfferResponse, and appended to by HandlerComboOfferResponse, which
	 * needs this list to exist already.
	 */
	private ArrayList<SetterOfferResponse> listMainSetterOfferResponse;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.layout_home_new_raynatour, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {


		headerLayout = view.findViewById(R.id.header_layout);
		// The key URL is compared case-insensitively, so "Concierge" also hides the header;
		// getKeyUrl must not return null here.
		if (Pref.getInstance(getActivity()).getKeyUrl().equalsIgnoreCase("concierge")){
			headerLayout.setVisibility(View.GONE);
		}

		recyclerView = view.findViewById(R.id.recyclerViewHoemeNew);
		mPager = view.findViewById(R.id.pager);
		indicator = view.findViewById(R.id.indicator);

		// A single-column list until offers arrive, when setOffers swaps in a two-column grid
		// manager.
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());


		recyclerView.setLayoutManager(layoutManager);
		LinearLayout linLayHomeHolidays = view.findViewById(R.id.linLayHomeHolidays);
		LinearLayout linLayHomeTour = view.findViewById(R.id.linLayHomeTour);
		LinearLayout linLayHomeVisa = view.findViewById(R.id.linLayHomeVisa);

		TextView activity=view.findViewById(R.id.txtActivitiesHome);
		TextView holiday=view.findViewById(R.id.txtHolidaysHome);
		TextView visa=view.findViewById(R.id.txtVisaHome);

		Fonts.getInstance().setTextViewFont(activity,Fonts.ASAP_MEDIUM);

		Fonts.getInstance().setTextViewFont(visa,Fonts.ASAP_MEDIUM);

		Fonts.getInstance().setTextViewFont(holiday,Fonts.ASAP_MEDIUM);


		// Only the first entry of getHome() is read. A false flag makes its tile INVISIBLE, which
		// keeps its space in the row so the other tiles stay in place, unlike GONE.
		if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
			ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getMyBooking().booleanValue();
			boolean tour = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour();
			if (!tour) {
				linLayHomeTour.setVisibility(View.INVISIBLE);
			}
			boolean holidays = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays();
			if (!holidays) {
				linLayHomeHolidays.setVisibility(View.INVISIBLE);
			}
			boolean visaEnabled = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getVisa();
			if (!visaEnabled) {
				linLayHomeVisa.setVisibility(View.INVISIBLE);
			}

			boolean blog = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getBlog();
			if (!blog) {
				view.findViewById(R.id.home_image).setVisibility(View.INVISIBLE);
			}

			// The coupon flag is cleared on the shared singleton itself, so the change stays for
			// any later reader of these details.
			ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setCoupenCode(false);
		}

		// Listeners are set by view id and all go to onClick, which starts an activity per id.
		view.findViewById(R.id.linLayHomeHolidays).setOnClickListener(this);
		view.findViewById(R.id.linLayHomeTour).setOnClickListener(this);
		view.findViewById(R.id.linLayHomeVisa).setOnClickListener(this);
		view.findViewById(R.id.home_image).setOnClickListener(this);

		Log.d("non_refundable_diloug", "non_refundable_diloug q");



		// An analytics VIEW_ITEM_LIST event with ServiveType "Tour" is logged each time the views
		// are built.
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		Bundle params = new Bundle();
		params.putString("ServiveType","Tour");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST,params);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// getOffers reads the white-label details without a null check, so the request is skipped
		// when they are missing.
		if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
			getOffers();
		}
		// The listener is registered before the request is sent, so a banner response arriving at
		// any point after sending reaches this fragment.
		BannerImageManager.getInstance().registerBannerListener(this);
		BannerImageManager.getInstance().sendBannerRequest(getActivity());
	}



	@Override
	public void onClick(View v) {
		// Each tile id maps to one activity; any other id falls through and does nothing.
		switch (v.getId()) {
			case R.id.linLayHomeHolidays:
				Intent intentHoliday = new Intent(getActivity(), HolidayCategoryActivity.class);
				startActivity(intentHoliday);
				break;
			case R.id.linLayHomeVisa:
				Intent intentVisa = new Intent(getActivity(), ActivityVisaCategories.class);
				startActivity(intentVisa);
				break;
			case R.id.linLayHomeTour:
				Intent intent = new Intent(getActivity(), ActivitySelectTourCity.class);
				startActivity(intent);
				break;
			case R.id.home_image:
				Intent intent1 = new Intent(getActivity(), ActivityBlog.class);
				startActivity(intent1);
				break;
		}

	}


	/**
	 * Wraps an inner payload (page "tours", agent id and rate category id from the white-label
	 * details) in an outer payload carrying the stored token and the API name. Gson turns it into
	 * the POST body. The response comes back as a String in msg.obj to HandlerOfferResponse.
	 */
	private void getOffers(){

		SetterPayload payload = new SetterPayload();
		payload.setToken(Pref.getInstance(getActivity()).getToken());
		payload.setApiName("getalloffersbysite");
		Payload payloadInner = new Payload();
		payloadInner.setPage("tours");
		// Concatenating with "" turns whatever type getAgentId returns into its string form,
		// including "null" for a null object.
		payloadInner.setAgentId(""+ ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
		payloadInner.setUrl("staging.example");
		payloadInner.setRateCategoryId(String.valueOf(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId()));
		payload.setPayload(payloadInner);

		Gson gson=new Gson();
		Log.d("non_refundable_diloug","payload:"+gson.toJson(payloadInner));
		new WebServicePOST(getActivity(), new HandlerOfferResponse(), "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(payload)).execute();
	}



	/**
	 * Posts to the same endpoint as getOffers, but names a repository class and method in the
	 * payload and sends fixed ObjParams with service type "combo"; HandlerComboOfferResponse
	 * appends the results to the offers already shown.
	 */
	private void getOffersCombo(){
		SetterPayload payload = new SetterPayload();
		payload.setToken(Pref.getInstance(getActivity()).getToken());
		payload.setApiName("GetFunctionResult1");

		Payload payloadInner = new Payload();
		payloadInner.setClsName1("HotelOfferPromoRepository");
		payloadInner.setClsName2("clsHotelOfferPromotion");
		payloadInner.setMethod("GetHotelOfferPromotion");

		payload.setPayload(payloadInner);
		ObjParams objParams = new ObjParams();
		objParams.setId("26");
		objParams.setIsMobile("true");
		objParams.setAgentId("345");
		objParams.setBannerId("0");
		objParams.setServiceType("combo");

		payload.setObjParams(objParams);

		Gson gson=new Gson();
		Log.d("non_refundable_diloug","payload:"+gson.toJson(payloadInner));
		new WebServicePOST(getActivity(), new HandlerComboOfferResponse(), "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(payload)).execute();

	}



	/**
	 * Handler created on the thread that calls getOffersCombo, so handleMessage runs on that
	 * thread's Looper and can update views directly.
	 */
	private class HandlerComboOfferResponse extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String response = (String) msg.obj;
			Log.d("non_refundable_diloug","non_refundable_diloug"+response);
			if (response!=null){
				try {
					JSONObject jsonObject =new JSONObject(response);

					// A missing "HotelOfferPromoClasslst" array or "CdnPath" string throws
					// JSONException, which is caught below, so the grid is left as it was.
					ArrayList<SetterOfferResponse> offers = ParserOffer.getOffer(jsonObject.getJSONArray("HotelOfferPromoClasslst").toString());
					String cdnPath = jsonObject.getString("CdnPath");

					// Any path containing "http" anywhere is kept; other paths get the CDN prefix,
					// e.g. CdnPath "X/" with path "a.jpg" gives "X/a.jpg". getImagePath must not
					// be null here.
					for (int k = 0; k < offers.size(); k++) {
						if (!offers.get(k).getImagePath().contains("http")) {
							offers.get(k).setImagePath(cdnPath + offers.get(k).getImagePath());

						}
					}
					listMainSetterOfferResponse.addAll(offers);
					// The combined list is also published to the TourModel singleton before the
					// grid is rebuilt.
					TourModel.getInstance().setListMainSetterOfferResponse(listMainSetterOfferResponse);
					Log.d("non_refundable_diloug","size recycler"+offers.size());
					setOffers(listMainSetterOfferResponse);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}
	}

	/**
	 * Handles the response to getOffers; a null response or a JSONException leaves the grid
	 * unchanged.
	 */
	private class HandlerOfferResponse extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String response = (String) msg.obj;
			Log.d("non_refundable_diloug","non_refundable_diloug"+response);
			if (response!=null){
				try {
					JSONObject jsonObject =new JSONObject(response);
					String cdnPath = jsonObject.getString("CdnPath");

					ArrayList<SetterOfferResponse> offers = ParserOffer.getOffer(jsonObject.getJSONArray("HotelOfferPromoClasslst").toString());

					for (int k = 0; k < offers.size(); k++) {
						// For relative paths, the product image path wins when it is non-null, and
						// the result is stored in the image path field either way.
						if (!offers.get(k).getImagePath().contains("http")) {

							if (offers.get(k).getProductImagePath()!=null){
								offers.get(k).setImagePath(cdnPath + offers.get(k).getProductImagePath());
							}else {
								offers.get(k).setImagePath(cdnPath + offers.get(k).getImagePath());
							}

						}
					}
					// A new list replaces any earlier one, so a repeated response does not
					// duplicate offers.
					listMainSetterOfferResponse = new ArrayList<>();
					listMainSetterOfferResponse.addAll(offers);
					setOffers(listMainSetterOfferResponse);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}
	}



	/**
	 * Changes the list passed in, since padding is appended to it, and builds a new adapter and
	 * grid manager on every call.
	 */
	public void setOffers(ArrayList<SetterOfferResponse> offers){
		int size=offers.size();
		Log.d("non_refundable_diloug","content size:"+size);
		boolean extra=false;
		// Pad with an empty offer so the last two-column row of the grid is filled
		if ((size+1)%3==0){
			extra=true;
			// For 5 offers, (5+1)%3 is 0, so a blank offer makes 6: row one holds position 0 at
			// full width, rows two and three pair 1,2 and 4,5, and position 3 is full width. For 4
			// offers, (4+1)%3 is 2, so nothing is added. The extra flag is passed to the adapter.
			SetterOfferResponse SetterOfferResponse=new SetterOfferResponse();
			SetterOfferResponse.setOfferText("");
			SetterOfferResponse.setImagePath("");
			SetterOfferResponse.setAddress("");
			SetterOfferResponse.setDisAmount("0");
			SetterOfferResponse.setPer("0");
			offers.add(SetterOfferResponse);
			Log.d("non_refundable_diloug","extra added");
		}

		AdapterHomeOffers adapter = new AdapterHomeOffers(getActivity(), offers,extra);

		GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Positions 0, 3, 6 and so on fill both columns; every other position takes one
				// column, giving a pattern of one wide row then one paired row.
				if (position % 3 == 0) {
					return 2;
				} else {
					return 1;
				}
			}
		});

		recyclerView.setLayoutManager(manager);
		recyclerView.addItemDecoration(new ItemSpacingDecoration(5, 5));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
		recyclerView.setNestedScrollingEnabled(false);


	}



	/**
	 * Received banners fill the pager; an empty list or a failure leaves it empty.
	 */
	@Override
	public void onBannerEmptyResponseReceived() {

	}

	@Override
	public void onBannerResponseReceived(List<BannerImage> list) {
		// Banners are handed straight to setBanner; the empty and failed callbacks do nothing.
		setBanner(list);
	}

	@Override
	public void onBannerResponseFailed() {

	}

	void setBanner(List<BannerImage> list){
		// The adapter and getResources need an attached fragment, so a response that arrives after
		// detaching is dropped.
		if (getActivity()!=null){
			NUM_PAGES = list.size();
			mPager.setAdapter(new SlidingImage_Adapter(getActivity(), list));

			float density = getResources().getDisplayMetrics().density;

			indicator.setViewPager(mPager);
			// A radius of 5 dp in pixels: a density of 2.0 gives a radius of 10 px.
			indicator.setRadius(5 * density);

		}

	}
}
