/*
 * Runs the form through which a logged-in agent registers a sub-agent: it loads the lookup lists,
 * checks the input and posts one signup request. Loading is a chain of handlers, each starting the
 * next request: public IP, then currencies, then countries. The country handler closes the
 * progress dialog that onCreate opened. Picking a country fetches that country's cities, and rate
 * plans load on their own from onCreate. Every spinner puts a disabled placeholder row at position
 * 0, so the selection listeners shift positions by one before reading the model lists, except for
 * currency, whose placeholder is stored inside the model list itself. On success a dialog finishes
 * the activity and sets a static flag on FragmentMyProfile.
 */
package com.alderio.android.raynab2b.myprofile;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.adapter.AdapterCurrencyList;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.myprofile.model.ModelGetAgentProfileResponse;
import com.alderio.android.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;
import com.alderio.android.raynab2b.myprofile.setter.SetterResponseRatePlane;
import com.alderio.android.raynab2b.network.WebServiceGET;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.termsandconditions.activity.ActivityTermsAndConditions;
import com.alderio.android.raynab2b.utils.ShowProgressDialog;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.raynab2b.utils.citylist.ModelCityList;
import com.alderio.android.raynab2b.utils.citylist.ParserCityList;
import com.alderio.android.raynab2b.utils.citylist.SetterCityList;
import com.alderio.android.raynab2b.utils.countrylist.ModelCountryList;
import com.alderio.android.raynab2b.utils.countrylist.ParserCountryList;
import com.alderio.android.raynab2b.utils.countrylist.SetterCountryList;
import com.alderio.android.raynab2b.utils.currencylist.ModelCurrencyList;
import com.alderio.android.raynab2b.utils.currencylist.ParserCurrencyList;
import com.alderio.android.raynab2b.utils.currencylist.SetterCurrencyList;
import com.alderio.android.raynab2b.utils.ipaddress.ParserIpAddress;
import com.alderio.android.raynab2b.utils.ipaddress.SetterIpAddress;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySubAgentRegister extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Each spinner is paired with a TextView label of the same role. Clicking the label opens the
	 * spinner through performClick, and the selection listeners copy the chosen row back into the
	 * label.
	 */
	private Spinner spinner_currency, spinner_designation, spinner_country, spinner_city, spinner_RatePlan;
	private ImageView arrowBack;
	private EditText edTxt_companyName, edTxt_firstName, edTxt_address, edTxt_website, edTxt_zipCode, edTxt_mobile_number, edTxt_telephone_number, edTxt_email, edTxt_userName;
	private EditText edTxt_password, edTxt_confirmPassword, edTxt_skypeId, edTxt_whatsappNo, edTxt_markup, edTxt_creditlimit;
	private TextView btn_submit, txt_mobile_countryCode, txt_telephone_countryCode, txt_currency, txt_designation, txt_RatePlan, txt_terms1, txt_city, txt_country;
	/**
	 * These lists back the spinner adapters by reference, so clearing and refilling one changes
	 * what its adapter shows. Index 0 always holds a placeholder ("Country", "City", the first
	 * designation resource entry, "Rate Plan").
	 */
	private List<String> countriesList = new ArrayList<>(), designationList = new ArrayList<>(), citiesList = new ArrayList<>(), markupname = new ArrayList<>();
	private CheckBox cb_can_voucher, cb_can_book, cb_can_book_cDeadline, cb_show_supplier, cb_terms;
	private Toolbar toolbar;
	private TextView txt_toolbarTitle;
	private ShowProgressDialog showProgressDialog;
	private TextView txt_privileges;
	/**
	 * Holds a lower-cased copy of countriesList in the same order, so an index found here is also
	 * a spinner position when matching the device locale's country.
	 */
	private List<String> countriesListLowerCase = new ArrayList<>();
	/**
	 * Filled by the spinner selection listeners and read by callServer. They stay null until a
	 * real (non-placeholder) row is picked.
	 */
	private String countryName, cityName, currencyId, currencyShortName, currencySymbol, currencyFullName, countryISDCode, markUpname;
	/**
	 * These ids are ints that start at 0. The city handler resets cityId to -1 after each new city
	 * list loads, and isValid fills it again from the city label.
	 */
	private int countryId, cityId, ratePlanId;
	/**
	 * Holds only the "Currency" placeholder until the currency response arrives. After that the
	 * spinner is rebound to the list in ModelCurrencyList and this list is emptied.
	 */
	private ArrayList<SetterCurrencyList> currenciesList = new ArrayList<>();
	/**
	 * Starts empty and is overwritten only when the IP lookup returns a body. It is sent as the
	 * host IP in the signup payload.
	 */
	private String ipAddress = "";
	/**
	 * Read from the agent-profile singleton in onCreate. isValid takes the first entry's first
	 * credit-limit record as the ceiling for the credit limit entered here.
	 */
	ArrayList<SetterGetAgentProfileResponse> setterProfileList;

	/**
	 * The order matters here. designationList must be filled before initSpinnerData binds an
	 * adapter to it, and initView must run before setTypeFace and initSpinnerData touch the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		initToolbar();

		Collections.addAll(designationList, getResources().getStringArray(R.array.designation));

		initView();
		setTypeFace();
		initSpinnerData();

		// When offline the load chain never starts, so the currency and country spinners keep only
		// their placeholders and no progress dialog is created.
		if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {

			Utils.connectionFailed(this);
		} else {

			// The dialog opened here stays up through the IP and currency steps and is dismissed
			// by the country or city handler.
			showProgressDialog = new ShowProgressDialog(this);
			showProgressDialog.show();
			getPublicIPAddress();
		}
		// This must be set before the first submit, because isValid dereferences the first element
		// without a null or size check.
		setterProfileList = ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList();

		// Rate plans are requested whether or not the device is connected, and their handler is
		// independent of the IP, currency and country chain.
		getRatePlane();
	}

	/**
	 * Starts the load chain. Its handler moves on to the currency request whether the lookup
	 * succeeds or not.
	 */
	private void getPublicIPAddress() {
		new WebServiceGET(this, new HandlerGetPublicIPAddress(), "https://ifconfig.co/json", false).execute();
	}

	/**
	 * If the layout has no toolbar, arrowBack and txt_toolbarTitle stay null and the back arrow
	 * gets no listener.
	 */
	private void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);

		if (toolbar != null) {
			arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
			arrowBack.setVisibility(View.VISIBLE);
			txt_toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
			txt_toolbarTitle.setText("SUBAGENT REGISTRATION");

			setSupportActionBar(toolbar);
			arrowBack.setOnClickListener(ActivitySubAgentRegister.this);
		}
	}

	/**
	 * Binds every form view, hides the fields this screen does not use, and shows only the
	 * privilege checkboxes that the logged-in agent holds. It also wires clicks so that labels
	 * open their spinners and the username field explains itself.
	 */
	private void initView() {
		edTxt_companyName = (EditText) findViewById(R.id.edTxt_companyName);
		edTxt_firstName = (EditText) findViewById(R.id.edTxt_firstName);
		edTxt_address = (EditText) findViewById(R.id.edTxt_address);
		edTxt_website = (EditText) findViewById(R.id.edTxt_website);
		edTxt_zipCode = (EditText) findViewById(R.id.edTxt_zipCode);
		edTxt_mobile_number = (EditText) findViewById(R.id.edTxt_mobile_number);
		edTxt_telephone_number = (EditText) findViewById(R.id.edTxt_telephone_number);
		edTxt_skypeId = (EditText) findViewById(R.id.edTxt_skypeId);
		edTxt_whatsappNo = (EditText) findViewById(R.id.edTxt_whatsappNo);
		edTxt_email = (EditText) findViewById(R.id.edTxt_email);
		edTxt_userName = (EditText) findViewById(R.id.edTxt_userName);
		edTxt_password = (EditText) findViewById(R.id.edTxt_password);
		edTxt_confirmPassword = (EditText) findViewById(R.id.edTxt_confirmPassword);
		edTxt_markup = (EditText) findViewById(R.id.edTxt_markup);
		edTxt_creditlimit = (EditText) findViewById(R.id.edTxt_creditlimit);

		// The markup field stays hidden, and callServer always sends a markup of "0".
		edTxt_markup.setVisibility(View.GONE);

		spinner_designation = (Spinner) findViewById(R.id.spinner_designation);
		spinner_country = (Spinner) findViewById(R.id.spinner_country);
		spinner_city = (Spinner) findViewById(R.id.spinner_city);
		spinner_currency = (Spinner) findViewById(R.id.spinner_currency);
		spinner_RatePlan = (Spinner) findViewById(R.id.spinner_RatePlan);

		txt_mobile_countryCode = (TextView) findViewById(R.id.txt_mobile_countryCode);
		txt_telephone_countryCode = (TextView) findViewById(R.id.txt_telephone_countryCode);
		txt_city = (TextView) findViewById(R.id.txt_city);
		txt_country = (TextView) findViewById(R.id.txt_country);
		txt_currency = (TextView) findViewById(R.id.txt_currency);
		txt_designation = (TextView) findViewById(R.id.txt_designation);
		txt_terms1 = (TextView) findViewById(R.id.txt_terms1);

		txt_country.setText(getString(R.string.country));
		txt_currency.setText(getString(R.string.currency));
		txt_designation.setText(getString(R.string.designation));

		txt_currency = (TextView) findViewById(R.id.txt_currency);
		txt_RatePlan = (TextView) findViewById(R.id.txt_RatePlan);
		txt_RatePlan.setVisibility(View.VISIBLE);
		spinner_RatePlan.setVisibility(View.VISIBLE);
		btn_submit = (TextView) findViewById(R.id.btn_submit);
		txt_RatePlan.setText(getString(R.string.rateplane));

		edTxt_markup = (EditText) findViewById(R.id.edTxt_markup);
		edTxt_markup.setVisibility(View.GONE);

		LinearLayout linLay_services = (LinearLayout) findViewById(R.id.linLay_services);
		// The services block is hidden, and callServer sends hotel, holidays and tariff as
		// "false".
		linLay_services.setVisibility(View.GONE);
		edTxt_creditlimit.setVisibility(View.VISIBLE);

		txt_privileges = (TextView) findViewById(R.id.txt_privileges);
		cb_can_book = (CheckBox) findViewById(R.id.cb_can_book);
		cb_can_voucher = (CheckBox) findViewById(R.id.cb_can_voucher);
		cb_can_book_cDeadline = (CheckBox) findViewById(R.id.cb_can_book_cDeadline);
		cb_show_supplier = (CheckBox) findViewById(R.id.cb_show_supplier);
		cb_terms = (CheckBox) findViewById(R.id.cb_terms);

		// A sub-agent can only be granted privileges its parent agent holds. A checkbox hidden
		// here can never be checked, so its flag is always sent as "false". The show-supplier box
		// has no such condition.
		if(ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBook()){
			cb_can_book.setVisibility(View.VISIBLE);
		}else{
			cb_can_book.setVisibility(View.GONE);
		}
		if(ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()) {
			cb_can_voucher.setVisibility(View.VISIBLE);
		}else{
			cb_can_voucher.setVisibility(View.GONE);
		}
		if(ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBookWithinCancellationDeadlIne()){
			cb_can_book_cDeadline.setVisibility(View.VISIBLE);
		}else{
			cb_can_book_cDeadline.setVisibility(View.GONE);
		}

		// These listeners only clear the privilege error when a box is ticked. See
		// onCheckedChanged.
		cb_can_book.setOnCheckedChangeListener(this);
		cb_can_voucher.setOnCheckedChangeListener(this);
		cb_can_book_cDeadline.setOnCheckedChangeListener(this);
		cb_show_supplier.setOnCheckedChangeListener(this);

		// The username always follows the email: it is copied each time the email field loses
		// focus, and again on submit.
		edTxt_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					edTxt_userName.setText(edTxt_email.getText().toString());
				}
			}
		});

		txt_designation.setOnClickListener(this);
		txt_currency.setOnClickListener(this);
		txt_country.setOnClickListener(this);
		txt_RatePlan.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		txt_city.setOnClickListener(this);
		txt_terms1.setOnClickListener(ActivitySubAgentRegister.this);

		// With a null key listener the field cannot be typed into, so its value comes only from
		// the email copy. A tap shows the explanatory toast from onClick.
		edTxt_userName.setKeyListener(null);
		edTxt_userName.setOnClickListener(this);

	}

	/**
	 * Applies the app fonts to the form. It depends on initToolbar and initView having already
	 * assigned every view it touches.
	 */
	private void setTypeFace() {
		//TypeFace start
		Fonts.getInstance().setTextViewFont(txt_terms1, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setEditTextFont(edTxt_companyName, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setEditTextFont(edTxt_firstName, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setEditTextFont(edTxt_address, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setEditTextFont(edTxt_website, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setEditTextFont(edTxt_zipCode, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setEditTextFont(edTxt_mobile_number, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setEditTextFont(edTxt_telephone_number, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setEditTextFont(edTxt_skypeId, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setEditTextFont(edTxt_whatsappNo, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setEditTextFont(edTxt_email, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setEditTextFont(edTxt_userName, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setEditTextFont(edTxt_password, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setEditTextFont(edTxt_confirmPassword, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setEditTextFont(edTxt_markup, Fonts.ASAP_REGULAR, false);

		Fonts.getInstance().setTextViewFont(txt_mobile_countryCode, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setTextViewFont(txt_telephone_countryCode, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setTextViewFont(txt_city, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setTextViewFont(btn_submit, Fonts.ASAP_REGULAR, true);
		Fonts.getInstance().setTextViewFont(txt_toolbarTitle, Fonts.ASAP_MEDIUM, false);
		Fonts.getInstance().setTextViewFont(txt_country, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setTextViewFont(txt_currency, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setTextViewFont(txt_designation, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setTextViewFont(txt_privileges, Fonts.ASAP_REGULAR, false);

		Fonts.getInstance().setCheckBoxFont(cb_terms, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setCheckBoxFont(cb_can_book, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setCheckBoxFont(cb_can_voucher, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setCheckBoxFont(cb_can_book_cDeadline, Fonts.ASAP_REGULAR, false);
		Fonts.getInstance().setCheckBoxFont(cb_show_supplier, Fonts.ASAP_REGULAR, false);
	}

	/**
	 * Gives the country, city and designation spinners placeholder-first adapters, and the
	 * currency spinner a placeholder-only adapter, so the form can render before any server data
	 * arrives. Country, city and currency adapters are replaced once their lists load.
	 */
	private void initSpinnerData() {
		countriesList.add(0, "Country");
		txt_country.setText(countriesList.get(0));
		ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, countriesList) {
			// Returning false for position 0 makes the placeholder row unselectable in the
			// drop-down, so the user can only land on it as the initial selection.
			@Override
			public boolean isEnabled(int position) {
				if (position == 0) {
					return false;
				} else {
					return true;
				}
			}

			// The placeholder row is drawn grey and real rows black, giving a hint-like look in
			// the drop-down.
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = super.getDropDownView(position, convertView, parent);
				TextView tv = (TextView) view;
				if (position == 0) {
					tv.setTextColor(Color.GRAY);
				} else {
					tv.setTextColor(Color.BLACK);
				}
				return view;
			}
		};
		spinner_country.setAdapter(countryAdapter);
		countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		citiesList.add(0, "City");
		txt_city.setText(citiesList.get(0));
		final ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, citiesList) {
			@Override
			public boolean isEnabled(int position) {
				if (position == 0) {
					return false;
				} else {
					return true;
				}
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = super.getDropDownView(position, convertView, parent);
				TextView tv = (TextView) view;
				if (position == 0) {
					tv.setTextColor(Color.GRAY);
				} else {
					tv.setTextColor(Color.BLACK);
				}
				return view;
			}
		};
		spinner_city.setAdapter(cityAdapter);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		final ArrayAdapter<String> designationAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, designationList) {
			@Override
			public boolean isEnabled(int position) {
				if (position == 0) {
					return false;
				} else {
					return true;
				}
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = super.getDropDownView(position, convertView, parent);
				TextView tv = (TextView) view;
				if (position == 0) {
					tv.setTextColor(Color.GRAY);
				} else {
					tv.setTextColor(Color.BLACK);
				}
				return view;
			}
		};
		spinner_designation.setAdapter(designationAdapter);
		// This is the only listener for designation. It also fires for the initial placeholder
		// selection, which copies the placeholder text into the label. isValid relies on that by
		// comparing against designationList.get(0).
		spinner_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				txt_designation.setText(spinner_designation.getSelectedItem().toString());
				if (txt_designation.getError() != null) {
					txt_designation.setError(null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		designationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


		// The "-1" code marks this row as a placeholder. isValid rejects position 0 rather than
		// checking this value.
		currenciesList.add(0, new SetterCurrencyList("-1", "Currency", "", ""));
		final AdapterCurrencyList list = new AdapterCurrencyList(this, currenciesList);
		spinner_currency.setAdapter(list);

	}

	/**
	 * Posts a JSON-serialised SetterPayload carrying the stored token and the currency API name.
	 * HandlerGetCurrencyResponse parses the result and then requests countries.
	 */
	private void getCurrencyList() {

		SetterPayload setterPayload = new SetterPayload();
		setterPayload.setToken(Pref.getInstance(ActivitySubAgentRegister.this).getToken());
		setterPayload.setApiName("getcurrencylist_mt");
		setterPayload.setIsB2B("1");
		Gson gson = new Gson();
		String payload = gson.toJson(setterPayload);
		new WebServicePOST(this, new HandlerGetCurrencyResponse(), "https://api.example/api/Common/GetCommonAPIDetails", payload, false).execute();
	}

	/**
	 * Fetches every country with no parameters. HandlerGetCountryResponse fills the spinner and
	 * ends the startup chain.
	 */
	private void getCountryList() {

		new WebServiceGET(this, new HandlerGetCountryResponse(), "https://api.example/api/Common/GetAllCountry", false).execute();
	}

	/**
	 * The country id is appended as the countryid query parameter. For example, id 12 gives
	 * "...GetCityCountryWise?countryid=12".
	 */
	private void getCity(int countryId) {

		new WebServiceGET(this, new HandlerGetCityResponse(), "https://api.example/api/common/GetCityCountryWise?countryid=" + countryId, false).execute();
	}

	/**
	 * Sends the rate-plan request through ThreadGetResponsePost to the URL in the urlCommonAPIWeb
	 * string resource. The payload type is CommonPayload rather than SetterPayload.
	 */
	private void getRatePlane() {
		CommonPayload payload = new CommonPayload();
		payload.setApiname("gettourrateplan_mt_subagent");
		payload.setIsB2B("1");
		payload.setToken(Pref.getInstance(ActivitySubAgentRegister.this).getToken());
		String url = getResources().getString(R.string.urlCommonAPIWeb);
		String payload1 = new Gson().toJson(payload);
		new ThreadGetResponsePost(this, new HandlerResponseRatePlane(), url, payload1).execute();
	}

	/**
	 * Rebinds the currency spinner directly to the model list, which already has the placeholder
	 * at index 0. The spinner position therefore indexes the model list with no -1 shift. For
	 * example, position 3 reads element 3.
	 */
	private void setCurrencySpinnerData() {
		currenciesList.clear();

		final AdapterCurrencyList list = new AdapterCurrencyList(this, ModelCurrencyList.getInstance().getSetterCurrencyListArrayList());
		spinner_currency.setAdapter(list);
		spinner_currency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Position 0 is skipped, so the currency fields and label keep their previous
				// values when the placeholder is shown.
				if (position != 0) {
					// The label text is read from the row view the adapter rendered, not from the
					// model. A row showing full name "Euro", symbol "€" and short name "EUR" gives
					// the label "Euro\t€\tEUR".
					RelativeLayout relLay_currency = (RelativeLayout) spinner_currency.getSelectedView();
					TextView txt_currency, txt_currencySymbol, txt_currencyShortName;
					txt_currency = (TextView) relLay_currency.findViewById(R.id.txt_currencyFullName);
					txt_currencySymbol = (TextView) relLay_currency.findViewById(R.id.txt_currencySymbol);
					txt_currencyShortName = (TextView) relLay_currency.findViewById(R.id.txt_currencyShortName);
					String sCurrencyShortName = txt_currency.getText().toString() + "\t" + txt_currencySymbol.getText().toString() + "\t" + txt_currencyShortName.getText().toString();
					ActivitySubAgentRegister.this.txt_currency.setText(sCurrencyShortName);

					if (ActivitySubAgentRegister.this.txt_currency.getError() != null) {
						ActivitySubAgentRegister.this.txt_currency.setError(null);
					}

					// currencyId holds the entry's currency code, and callServer sends it as the
					// preferred currency id.
					currencyId = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyCode();
					currencyShortName = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyShortname();
					currencyFullName = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyFullName();
					currencySymbol = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencySymbol();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Rebuilds countriesList from ModelCountryList, with the placeholder inserted at 0, and binds
	 * a fresh adapter and selection listener. It then tries to preselect the country that matches
	 * the device locale.
	 */
	private void setCountrySpinnerData() {
		countriesList.clear();

		// A null model list still leaves a spinner holding just the placeholder.
		if (ModelCountryList.getInstance().getSetterCountryListArrayList() != null) {

			for (int index = 0; index < ModelCountryList.getInstance().getSetterCountryListArrayList().size(); index++) {
				countriesList.add(ModelCountryList.getInstance().getSetterCountryListArrayList().get(index).getGroupValue());
			}
		}

		countriesList.add(0, "Country");

		final ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, countriesList) {
			@Override
			public boolean isEnabled(int position) {
				if (position == 0) {
					return false;
				} else {
					return true;
				}
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = super.getDropDownView(position, convertView, parent);
				TextView tv = (TextView) view;
				if (position == 0) {
					tv.setTextColor(Color.GRAY);
				} else {
					tv.setTextColor(Color.BLACK);
				}
				return view;
			}
		};
		spinner_country.setAdapter(countryAdapter);
		countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


		// Spinner position p maps to model index p - 1 because of the placeholder. For example,
		// position 3 reads the third country, index 2. Choosing a country copies its ISD code into
		// both phone-prefix labels and fetches its cities.
		spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != 0) {
					countryId = ModelCountryList.getInstance().getSetterCountryListArrayList().get(position - 1).getId();
					countryName = ModelCountryList.getInstance().getSetterCountryListArrayList().get(position - 1).getGroupValue();
					countryISDCode = ModelCountryList.getInstance().getSetterCountryListArrayList().get(position - 1).getISDCode();
					txt_country.setText(countryName);
					if (txt_country.getError() != null) {
						txt_country.setError(null);
					}
					txt_mobile_countryCode.setText(countryISDCode);
					txt_telephone_countryCode.setText(countryISDCode);

					if (Utils.getConnectivityStatus(ActivitySubAgentRegister.this) == Utils.TYPE_NOT_CONNECTED) {

						Utils.connectionFailed(ActivitySubAgentRegister.this);
					} else {
						getCity(countryId);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// getDisplayCountry gives the country name in the device's language. It only matches when
		// that text equals a server country name, ignoring case.
		String locale;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			locale = getResources().getConfiguration().getLocales().get(0).getDisplayCountry();
		} else {
			locale = getResources().getConfiguration().locale.getDisplayCountry();
		}
		Log.d("non_refundable_diloug", "locale: " + locale);

		// The lower-cased list is built from countriesList including the placeholder, so the index
		// found here is the spinner position. setSelection with that index fires the listener
		// above, which fetches the cities for the preselected country.
		countriesListLowerCase.addAll(countriesList);
		ListIterator<String> listIterator = countriesListLowerCase.listIterator();
		while (listIterator.hasNext()) {
			listIterator.set(listIterator.next().toLowerCase());
		}
		if (countriesListLowerCase.contains(locale.toLowerCase())) {
			int index = countriesListLowerCase.indexOf(locale.toLowerCase());
			spinner_country.setSelection(index);
		}
	}

	/**
	 * Rebuilds citiesList from ModelCityList with the "City" placeholder at 0, and binds a new
	 * adapter and listener. Selecting position p reads city index p - 1.
	 */
	private void setCitySpinnerData() {
		citiesList.clear();

		for (int index = 0; index < ModelCityList.getInstance().getSetterCityLists().size(); index++) {
			citiesList.add(ModelCityList.getInstance().getSetterCityLists().get(index).getCityName());
		}

		citiesList.add(0, "City");

		final ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, citiesList) {
			@Override
			public boolean isEnabled(int position) {
				if (position == 0) {
					return false;
				} else {
					return true;
				}
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = super.getDropDownView(position, convertView, parent);
				TextView tv = (TextView) view;
				if (position == 0) {
					tv.setTextColor(Color.GRAY);
				} else {
					tv.setTextColor(Color.BLACK);
				}
				return view;
			}
		};
		spinner_city.setAdapter(cityAdapter);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


		spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position > 0) {
					cityId = ModelCityList.getInstance().getSetterCityLists().get(position - 1).getCityid();
					cityName = ModelCityList.getInstance().getSetterCityLists().get(position - 1).getCityName();
					txt_city.setText(cityName);
					if (txt_city.getError() != null) {
						txt_city.setError(null);
					}
				} else {
					txt_city.setText(citiesList.get(0));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Dispatches every click registered in initToolbar and initView by view id. Labels forward to
	 * their spinners' performClick, and the back arrow behaves like the system back button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.arrow_back:
				onBackPressed();
				break;

			case R.id.btn_submit:
				// The connectivity check comes first, so no validation errors are shown while
				// offline.
				if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {

					Utils.connectionFailed(this);
					return;
				}
				// The email is copied into the username again here, because the focus listener
				// only runs when the email field loses focus. Without this, a value typed just
				// before tapping submit would be missed.
				edTxt_userName.setText(edTxt_email.getText().toString());
				// The terms checkbox is checked only after validation passes. Field errors
				// therefore appear even when the terms are unticked, and the terms toast shows
				// only for an otherwise valid form.
				if (isValid()) {
					if (cb_terms.isChecked()) {
						callServer();
					} else {
						Toast.makeText(ActivitySubAgentRegister.this, "You must agree Terms and Conditions to utilize our Services", Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(this, "Please provide required informations (Correctly).", Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.edTxt_userName:
				Toast.makeText(this, "Email Id is your Username.", Toast.LENGTH_SHORT).show();
				break;

			case R.id.txt_RatePlan:
				spinner_RatePlan.performClick();
				break;

			case R.id.txt_city:
				spinner_city.performClick();
				break;

			case R.id.txt_country:
				spinner_country.performClick();
				break;

			case R.id.txt_currency:
				spinner_currency.performClick();
				break;

			case R.id.txt_designation:
				spinner_designation.performClick();
				break;


			case R.id.txt_terms1:
				Intent intent = new Intent(ActivitySubAgentRegister.this, ActivityTermsAndConditions.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * Builds the AgentUserSignUp_MT payload from the form fields, the selected ids and the
	 * logged-in agent's identity, and posts it. It is only reached after isValid and the terms
	 * check have passed.
	 */
	private void callServer() {
		SetterPayload setterPayload = new SetterPayload();
		setterPayload.setToken(Pref.getInstance(ActivitySubAgentRegister.this).getToken());
		setterPayload.setApiName("AgentUserSignUp_MT");
		setterPayload.setIsB2B("1");
		Payload payload = new Payload();
		payload.setCompanyName(edTxt_companyName.getText().toString());
		payload.setAddress(edTxt_address.getText().toString());
		payload.setWebSite(edTxt_website.getText().toString());
		payload.setCountryID(String.valueOf(countryId));
		payload.setCityID(String.valueOf(cityId));
		payload.setPinCode(edTxt_zipCode.getText().toString());
		payload.setAgentName(edTxt_firstName.getText().toString());
		payload.setISD_MobileCode(txt_mobile_countryCode.getText().toString());
		payload.setMobileNo(edTxt_mobile_number.getText().toString());
		payload.setSTD_TelephoneNumber(txt_telephone_countryCode.getText().toString());
		payload.setTelephoneNo(edTxt_telephone_number.getText().toString());
		payload.setEmailID(edTxt_email.getText().toString()); //Email Id is your User Name
		payload.setPreferedCurrencyID(currencyId);
		payload.setSkypeId(edTxt_skypeId.getText().toString());
		payload.setDesignation(txt_designation.getText().toString());
		payload.setWhatsAPPNo(edTxt_whatsappNo.getText().toString());
		payload.setUserName(edTxt_userName.getText().toString());
		// The confirm-password field is sent. isValid has already required it to be non-empty and
		// equal to the password field.
		payload.setPassword(edTxt_confirmPassword.getText().toString());
		payload.setHostIp(ipAddress);
		payload.setIsSubUser("false");
		payload.setIsSubAgent("true");
		// The new account is tied to the logged-in agent: its agent id, its agent code as the
		// updater, and its parent id.
		payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
		payload.setUpdateBy(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
		payload.setParentId(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
		// Privilege flags are sent as the strings "true" or "false", while show-supplier is sent
		// as the int 1 or 0.
		payload.setCanVoucher(String.valueOf(cb_can_voucher.isChecked()));
		payload.setCanBook(String.valueOf(cb_can_book.isChecked()));
		payload.setCanBookWithinCancellationDeadlIne(String.valueOf(cb_can_book_cDeadline.isChecked()));
		if(cb_show_supplier.isChecked()){
			payload.setIsShowSupplier(1);
		}else{
			payload.setIsShowSupplier(0);
		}
		payload.setHotel("false");
		payload.setHolidays("false");
		payload.setTariff("false");
		// ratePlanId holds the tour markup id of the chosen rate plan. It stays 0 until a plan is
		// picked.
		payload.setRatePlanID(String.valueOf(ratePlanId));
		// The credit limit is parsed here as a Double. isValid has already made sure the field is
		// non-empty and not above the available limit.
		payload.setCreditLimit(Double.valueOf(edTxt_creditlimit.getText().toString()));
		payload.setMarkUp("0");
		setterPayload.setPayload(payload);

		Gson gson = new Gson();
		String payloadJSON = gson.toJson(setterPayload);
		new WebServicePOST(this, new HandlerAgentRegisterResponse(), "https://api.example/api/Common/GetCommonAPIDetails", payloadJSON).execute();
	}

	/**
	 * Runs every check without stopping early, so each invalid field shows its error at once. It
	 * then derives the result only from the widgets' error state. A check that sets no error
	 * cannot fail the form.
	 */
	private boolean isValid() {
		boolean valid = false;

		if (edTxt_companyName.getText().length() == 0) {
			edTxt_companyName.setError(getString(R.string.error_companyName));
		} else {
			edTxt_companyName.setError(null);
		}

		if (edTxt_firstName.getText().length() == 0) {
			edTxt_firstName.setError(getString(R.string.error_firstName));
		} else {
			edTxt_firstName.setError(null);
		}

		if (edTxt_address.getText().length() == 0) {
			edTxt_address.setError(getString(R.string.error_address));
		} else {
			edTxt_address.setError(null);
		}

		if (edTxt_zipCode.getText().length() == 0) {
			edTxt_zipCode.setError(getString(R.string.error_zipCode));
		} else {
			edTxt_zipCode.setError(null);
		}
		if (edTxt_creditlimit.getText().length() == 0) {
			edTxt_creditlimit.setError(getString(R.string.error_Creditlimit));
		} else {
			edTxt_creditlimit.setError(null);
		}

		// The ceiling is the available limit of the parent agent's first credit-limit record.
		Double availableLimit = Double.valueOf(setterProfileList.get(0).getCreditLimit().get(0).getAvailableLimit());
		// an empty credit limit is already flagged above
		if (edTxt_creditlimit.getText().length() != 0) {
			// The comparison is strict. With an available limit of 500, an entry of 500 passes,
			// while 500.01 sets the error and a toast showing the limit.
			if (Double.valueOf(edTxt_creditlimit.getText().toString()) > availableLimit) {
				edTxt_creditlimit.setError("Please enter Credit-limit");
				Toast.makeText(this, "Please enter Credit-limit Lower then " + availableLimit.toString(), Toast.LENGTH_SHORT).show();
			} else {
				edTxt_creditlimit.setError(null);
			}
		}

		// Position 0 is the "Currency" placeholder row, so selecting it means no currency was chosen.
		if (spinner_currency.getSelectedItemPosition() == 0) {
			txt_currency.setError(getString(R.string.error_currency));

		} else {
			txt_currency.setError(null);
		}

		// Designation is invalid while the spinner still shows designationList's first entry, its
		// placeholder.
		if (spinner_designation.getSelectedItem().equals(designationList.get(0))) {
			txt_designation.setError(getString(R.string.error_designation));
		} else {
			txt_designation.setError(null);
		}

		if (spinner_country.getSelectedItem().equals(countriesList.get(0))) {
			txt_country.setError(getString(R.string.error_countryName));
		} else {
			txt_country.setError(null);
		}

		// The city label must differ from the placeholder and must exactly match a name in the
		// currently loaded city list. A label kept from an earlier country whose name is not in
		// the new list fails with "Please Update City".
		if (txt_city.getText().equals(citiesList.get(0))) {
			txt_city.setError(getString(R.string.error_cityName));
		} else {
			List<String> cityList = new ArrayList<>();
			for (int index = 0; index < ModelCityList.getInstance().getSetterCityLists().size(); index++) {
				cityList.add(ModelCityList.getInstance().getSetterCityLists().get(index).getCityName());
			}
			if (cityList.contains(txt_city.getText().toString())) {
				// cityId is re-derived from the label using the first city with that name,
				// overriding the -1 set when the list loaded.
				for (int index = 0; index < ModelCityList.getInstance().getSetterCityLists().size(); index++) {
					if (txt_city.getText().equals(ModelCityList.getInstance().getSetterCityLists().get(index).getCityName())) {
						cityId = ModelCityList.getInstance().getSetterCityLists().get(index).getCityid();
						break;
					}
				}
				txt_city.setError(null);
			} else {
				txt_city.setError("Please Update City");
				Toast.makeText(this, "Please Update City", Toast.LENGTH_LONG).show();
			}
		}


		if (edTxt_mobile_number.getText().length() == 0) {
			edTxt_mobile_number.setError(getString(R.string.error_mobileNumber));
		} else {
			edTxt_mobile_number.setError(null);
		}

		if (edTxt_telephone_number.getText().length() == 0) {
			edTxt_telephone_number.setError(getString(R.string.error_telephoneNumber));
		} else {
			edTxt_telephone_number.setError(null);
		}

		// The whole text must match the Android email pattern, so an empty field fails here as
		// well.
		if (!Patterns.EMAIL_ADDRESS.matcher(edTxt_email.getText()).matches()) {
			edTxt_email.setError(getString(R.string.error_email));
		} else {
			edTxt_email.setError(null);
		}

		if (edTxt_userName.getText().length() == 0) {
			edTxt_userName.setError(getString(R.string.error_userName));
		} else {
			edTxt_userName.setError(null);
		}

		if (edTxt_password.getText().length() == 0) {
			edTxt_password.setError(getString(R.string.error_password));
		} else {
			edTxt_password.setError(null);
		}

		// Confirmation passes only when it is non-empty and equal to the password. An empty pair
		// fails here and also at the password check above.
		if (edTxt_confirmPassword.getText().toString().equals(edTxt_password.getText().toString()) && edTxt_confirmPassword.getText().length() != 0) {
			edTxt_confirmPassword.setError(null);
		} else {
			edTxt_confirmPassword.setError(getString(R.string.error_confirmPassword));
		}

		// At least one of the four privilege boxes must be ticked. Hidden boxes cannot be ticked,
		// so only the visible ones can satisfy this.
		if (!cb_can_book.isChecked() &&
				!cb_can_voucher.isChecked() &&
				!cb_can_book_cDeadline.isChecked() &&
				!cb_show_supplier.isChecked()) {
			txt_privileges.setError(getString(R.string.error_privileges));
		} else {
			txt_privileges.setError(null);
		}

		// The markup field is included although it is hidden. No check above sets an error on it,
		// so it never fails the form.
		return edTxt_companyName.getError() == null && edTxt_firstName.getError() == null && edTxt_address.getError() == null
				&& edTxt_zipCode.getError() == null && edTxt_mobile_number.getError() == null && edTxt_telephone_number.getError() == null
				&& edTxt_email.getError() == null && edTxt_userName.getError() == null && edTxt_password.getError() == null && edTxt_confirmPassword.getError() == null
				&& txt_currency.getError() == null && txt_designation.getError() == null
				&& txt_city.getError() == null && txt_country.getError() == null && edTxt_markup.getError() == null
				&& txt_privileges.getError() == null && edTxt_creditlimit.getError() == null ? true : valid;
	}

	/**
	 * First link of the load chain, running on the main thread. A null body leaves ipAddress
	 * empty, and the currency request is started either way.
	 */
	private class HandlerGetPublicIPAddress extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String response = (String) msg.obj;

			Log.d("non_refundable_diloug", "IP Address: " + response);

			if (response != null) {
				SetterIpAddress setterIpAddress = ParserIpAddress.getPublicIpAddress(response);
				ipAddress = setterIpAddress.getIp();
			}
			getCurrencyList();
		}
	}

	/**
	 * Second link of the load chain. It parses currencies, decodes HTML entities in their symbols,
	 * puts the placeholder first, stores the list in ModelCurrencyList and rebinds the spinner.
	 * The country request is started even when the body is null or fails to parse.
	 */
	private class HandlerGetCurrencyResponse extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String response = (String) msg.obj;
			if (response != null) {
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray(response);
					ArrayList<SetterCurrencyList> setterCurrencyLists = ParserCurrencyList.getCurrencyList(jsonArray.toString());

					for (int index = 0; index < setterCurrencyLists.size(); index++) {
						// The Html.fromHtml overload that takes flags exists only from API 24 (N),
						// which is what "greater than M" selects. Older devices use the
						// single-argument form.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
							setterCurrencyLists.get(index).setCurrencySymbol(String.valueOf(Html.fromHtml(setterCurrencyLists.get(index).getCurrencySymbol(), Html.FROM_HTML_MODE_LEGACY)));
						} else {
							setterCurrencyLists.get(index).setCurrencySymbol(String.valueOf(Html.fromHtml(setterCurrencyLists.get(index).getCurrencySymbol())));
						}
					}
					// The placeholder goes into the model list itself, which is why the currency
					// listener indexes it without a -1 shift.
					setterCurrencyLists.add(0, new SetterCurrencyList("-1", "Currency", "", ""));
					ModelCurrencyList.getInstance().setSetterCurrencyListArrayList(setterCurrencyLists);
					setCurrencySpinnerData();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			getCountryList();
		}
	}

	/**
	 * Last link of the load chain. It stores the countries and rebuilds the spinner, which may
	 * preselect the locale country and so start a city request. On a null or unparseable body it
	 * shows a retry toast instead. The progress dialog is dismissed on every path.
	 */
	private class HandlerGetCountryResponse extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String response = (String) msg.obj;

			if (response != null) {
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray(response);
					ArrayList<SetterCountryList> setterCountryLists = ParserCountryList.getCountryList(jsonArray.toString());

					ModelCountryList.getInstance().setSetterCountryListArrayList(setterCountryLists);
					setCountrySpinnerData();
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(ActivitySubAgentRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ActivitySubAgentRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
			}
			showProgressDialog.dismiss();
		}
	}

	/**
	 * Stores the cities for the chosen country and rebuilds the city spinner. It dismisses the
	 * progress dialog even when the body is null, and a parse failure leaves the previous city
	 * list in place.
	 */
	private class HandlerGetCityResponse extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String response = (String) msg.obj;
			// This dismisses the progress dialog opened in onCreate. The country handler also
			// dismisses it, since a city request follows only from a country selection.
			showProgressDialog.dismiss();
			if (response != null) {
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray(response);
					ArrayList<SetterCityList> setterCityLists = ParserCityList.getCityList(jsonArray.toString());

					ModelCityList.getInstance().setSetterCityLists(setterCityLists);

					setCitySpinnerData();
					// Resetting cityId means no id from a previous country survives. isValid sets
					// it again from the label before submit.
					cityId = -1;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reads the signup result. "Status" 0 is treated as success and opens the confirmation dialog.
	 * optInt also returns 0 when the key is missing. The server's "Message" is toasted for every
	 * parsed response.
	 */
	private class HandlerAgentRegisterResponse extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String response = (String) msg.obj;

			if (response != null) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(response);

					int status = jsonObject.optInt("Status");
					if (status == 0) {
						openDialog();
					}
					String message = jsonObject.optString("Message");
					Toast.makeText(ActivitySubAgentRegister.this, message, Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(ActivitySubAgentRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ActivitySubAgentRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The OK button waits 2000 ms, then finishes the activity and sets
	 * FragmentMyProfile.initiateCallServer. Because the dialog is cancelable, dismissing it with
	 * back or an outside tap skips both steps and leaves the form open.
	 */
	private void openDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.layout_register_successfully, null, false);
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setView(view)
				.setCancelable(true)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								ActivitySubAgentRegister.this.finish();
								FragmentMyProfile.initiateCallServer = true;
							}
						}, 2000);
					}
				})
				.show();
	}

	/**
	 * Ticking any privilege box clears the shared privilege error. Unticking never sets it again,
	 * since only isValid does that on the next submit.
	 */
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		switch (compoundButton.getId()) {
			case R.id.cb_can_voucher:
				if (isChecked) {
					clearPrivilegesError();
				}
				break;
			case R.id.cb_can_book:
				if (isChecked) {
					clearPrivilegesError();
				}
				break;
			case R.id.cb_can_book_cDeadline:
				if (isChecked) {
					clearPrivilegesError();
				}
				break;
			case R.id.cb_show_supplier:
				if (isChecked) {
					clearPrivilegesError();
				}
				break;
		}
	}

	private void clearPrivilegesError() {
		if (txt_privileges.getError() != null) {
			txt_privileges.setError(null);
		}
	}

	/**
	 * Builds the rate-plan spinner from the parsed plans, with "Rate Plan" at position 0. Position
	 * p reads plan p - 1. For example, position 2 takes list.get(1)'s tour markup id as ratePlanId
	 * and its markup name as the label.
	 */
	private void setRatePlanData(final List<SetterResponseRatePlane> list) {
        markupname.clear();

        markupname.add(0, "Rate Plan");
        for (int index = 0; index < list.size(); index++) {
            markupname.add(list.get(index).getMarkupname());
        }

        final ArrayAdapter<String> ratePlanAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, markupname) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        spinner_RatePlan.setAdapter(ratePlanAdapter);
        ratePlanAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_RatePlan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    ratePlanId = list.get(position - 1).getTourMarkupId();
					markUpname = list.get(position - 1).getMarkupname();
					txt_RatePlan.setText(markUpname);
                    if (txt_RatePlan.getError() != null) {
                        txt_RatePlan.setError(null);
                    }
                } else {
                    txt_RatePlan.setText(markupname.get(0));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

	/**
	 * Parses the rate-plan array with Gson and passes it to setRatePlanData. If the body is null
	 * or not a JSON array, the spinner gets no adapter and stays empty.
	 */
	private class HandlerResponseRatePlane extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String response = (String) msg.obj;
			if (response != null) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(response);
					Gson gson = new Gson();
					SetterResponseRatePlane[] setterResponseRatePlanes = gson.fromJson(jsonArray.toString(), SetterResponseRatePlane[].class);
					List<SetterResponseRatePlane> list = Arrays.asList(setterResponseRatePlanes);
					setRatePlanData(list);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}
}
