/*
 * Shows and saves an agent's tour or hotel search preferences, with the mode taken from the string
 * argument: "1" is tour and "2" is hotel. initView binds the views and fills the spinners. When
 * the markup or currency text is empty, it also posts a details request; HandlerServiceDetails
 * parses the reply into tourDetails or hotelDetails, and updateViewData copies it onto the screen.
 * The spinners and popup dialogs then write each choice into that model, into local preferences
 * and, for currency and markup, into shared singletons. The save button posts the model's values
 * with the ticked destinations and star ratings, and a "0" reply asks for a reload through
 * imVisible.
 */
package com.alderio.android.raynab2b.markup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.Adapters.InquireNowAdapter;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.hotel.payload.Payload;
import com.alderio.android.hotel.payload.SetterSearchCriteria;
import com.alderio.android.hotel.setters.SetterDestination;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.currency.adapter.AdapterCurrencyList;
import com.alderio.android.raynab2b.currency.model.ModelCurrencyList;
import com.alderio.android.raynab2b.currency.setter.SetterCurrencyListResponse;
import com.alderio.android.raynab2b.markup.adapter.SpinnerAdapter;
import com.alderio.android.raynab2b.markup.model.DestinationDetails;
import com.alderio.android.raynab2b.markup.model.ModelHotelDetails;
import com.alderio.android.raynab2b.markup.model.ModelTourDetails;
import com.alderio.android.raynab2b.markup.model.StarRatingList;
import com.alderio.android.raynab2b.sharedpreference.RaynaB2BPreferences;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.TourModel;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class MPreferencesFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle key for the mode string that newInstance stores and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Backing list for the destination popup and the list its search box scans. Each time the
     * popup opens it is cleared and refilled from the loaded model, and it keeps its old contents
     * when the model has no list.
     */
    final ArrayList<DestinationDetails> destinationList = new ArrayList<>();
    /**
     * Static, so every instance shares it. It is set true only when a tour details reply arrives,
     * and imVisible reloads details only after that.
     */
    public static boolean isSeTData = false;
    /**
     * Mode string: "1" takes the tour paths and "2" the hotel paths. Most branches send any value
     * but "1" down the hotel path, while updateViewData does nothing for "3". Every branch calls
     * equalsIgnoreCase on it, so the fragment needs the arguments that newInstance sets.
     */
    private String mParam1;
    private View view;
    private TextView txt_destination, txt_markup, txt_currency, txt_nationality, txt_supplier;
    private SpinnerAdapter myAdapter;
    /**
     * Latest result of the destination search filter, rebuilt on every keystroke.
     */
    private ArrayList<DestinationDetails> list;
    private Spinner markupSpinner, destinationSpinner, spinnerCurrency, spinnerNationality, spinnerSupplier;
    /**
     * Starts as an empty model so tour code can read it before any reply arrives;
     * HandlerServiceDetails replaces it with the parsed reply.
     */
    private ModelTourDetails tourDetails = new ModelTourDetails();
    /**
     * Spinner rows: index 0 is a hint and index n+1 holds markup n.
     */
    private List<String> markupList = new ArrayList<>();
    private List<String> supplierList = new ArrayList<>();
    /**
     * Null until a hotel details reply parses. Most readers check it, but addCityToHotel needs it
     * set, and showDestinationDialog depends on the check in onClick.
     */
    private ModelHotelDetails hotelDetails;
    private InquireNowAdapter mInquireNowAdapter;
    private TextView btn_save;
    private RaynaB2BPreferences raynaB2BPreferences;
    private LinearLayout lin_hotel_1, lin_hotel_2, lin_hotel_3;
    /**
     * Hidden when the details reply arrives, whatever the reply holds.
     */
    private ProgressBar progress;
    /**
     * Starts at 0. callForDetails treats every value but 1 as hotel, so imVisible must pass the
     * tour mode as 1.
     */
    private Integer i = 0;
    private CheckBox cknOne, cknTwo, cknThree, cknFour, cknFive;
    /**
     * Last server city search results, as parsed by loadCities.
     */
    private List<SetterDestination> destinations;

    public MPreferencesFragment() {
    }

    /**
     * Sets the mode argument that onCreate copies into mParam1; the no-argument constructor alone
     * leaves mParam1 null.
     */
    public static MPreferencesFragment newInstance(String param1) {
        MPreferencesFragment fragment = new MPreferencesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Stores the mode, then reloads details only if the static isSeTData flag is set; otherwise
     * only the field changes. For example, imVisible(2) before any tour reply just sets i to 2.
     */
    public void imVisible(int i) {
        this.i = i;
        if (isSeTData) {
                callForDetails(this.i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Posts a request carrying only the token to the common API. The i argument picks the API
     * name: 1 sends the tour request and any other value the hotel one. The reply goes to
     * HandlerServiceDetails.
     */
    private void callForDetails(int i) {
        String url = getString(R.string.urlCommonAPIWeb);

        CommonPayload payload = new CommonPayload();
        payload.setToken(Pref.getInstance(getActivity()).getToken());
        if (i == 1)
            payload.setApiname("gettoursearchapp");
        else
            payload.setApiname("gethotelsearchapp");

        // The handler is created here with no looper argument, so handleMessage runs on the looper
        // of the calling thread.
        new ThreadGetResponsePost(getActivity(), new HandlerServiceDetails(), url, new Gson().toJson(payload), true)
                .execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_mpreferences, container, false);

        // The bar keeps its layout visibility until HandlerServiceDetails hides it.
        progress = (ProgressBar) view.findViewById(R.id.progress);
        // initView looks every widget up in view, so view must be inflated first.
        initView();

        Utils.overrideFonts(getActivity(), view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only hotel mode asks for a reload on resume, and imVisible sends it only once isSeTData
        // is set.
        if (mParam1.equalsIgnoreCase("2")) {
            imVisible(2);
        }
    }

    private void initView() {
        // Local store for markup and supplier; the spinner adapters read it each time they draw a
        // dropdown row.
        raynaB2BPreferences = new RaynaB2BPreferences(getActivity());
        lin_hotel_1 = (LinearLayout) view.findViewById(R.id.lin_hotel_1);
        lin_hotel_2 = (LinearLayout) view.findViewById(R.id.lin_hotel_2);
        lin_hotel_3 = (LinearLayout) view.findViewById(R.id.lin_hotel_3);

        markupSpinner = (Spinner) view.findViewById(R.id.markup_spinner);
        destinationSpinner = (Spinner) view.findViewById(R.id.spinner_destination);
        spinnerCurrency = (Spinner) view.findViewById(R.id.spinner_currency);
        spinnerNationality = (Spinner) view.findViewById(R.id.spinner_nationality);
        spinnerSupplier = (Spinner) view.findViewById(R.id.spinner_supplier);

        txt_destination = (TextView) view.findViewById(R.id.txt_destination);
        txt_currency = (TextView) view.findViewById(R.id.txt_currency);
        txt_markup = (TextView) view.findViewById(R.id.txt_markup);
        txt_nationality = (TextView) view.findViewById(R.id.txt_nationality);
        txt_supplier = (TextView) view.findViewById(R.id.txt_supplier);

        cknOne = (CheckBox) view.findViewById(R.id.cknOne);
        cknTwo = (CheckBox) view.findViewById(R.id.cknTwo);
        cknThree = (CheckBox) view.findViewById(R.id.cknThree);
        cknFour = (CheckBox) view.findViewById(R.id.cknFour);
        cknFive = (CheckBox) view.findViewById(R.id.cknFive);

        btn_save = (TextView) view.findViewById(R.id.btn_save);

        // The text views are the visible fields; every tap on them is routed through onClick.
        txt_destination.setOnClickListener(this);
        txt_markup.setOnClickListener(this);
        txt_nationality.setOnClickListener(this);
        txt_supplier.setOnClickListener(this);
        txt_currency.setOnClickListener(this);
        btn_save.setOnClickListener(this);


        // The adapters read the models and preferences when a dropdown row is drawn, so they need
        // no refresh after a details reply.
        setMarkupSpinnerData();
        setSupplierSpinnerData();
        setCurrencySpinnerData();



        if (txt_markup.getText().toString().isEmpty()||txt_currency.getText().toString().isEmpty())
        {
            // The mode from mParam1, as HandlerServiceDetails decodes by it; the field i is still 0
            // unless imVisible ran earlier.
            callForDetails(mParam1.equalsIgnoreCase("1") ? 1 : 2);
        }


    }

    /**
     * Opens a full-screen popup listing the current mode's destinations. Rows come from the loaded
     * model's list, and OK rebuilds the destination text from each entry's selected flag.
     */
    private void showDestinationDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView txtTitleCustomePoupSpiner = (TextView) dialog.findViewById(R.id.txtTitleCustomePoupSpiner);
        String title = getResources().getString(R.string.select_destination);
        txtTitleCustomePoupSpiner.setText(title);
        LinearLayout btnLayout = (LinearLayout) dialog.findViewById(R.id.btn_layout);
        btnLayout.setVisibility(View.VISIBLE);
        TextView btnOkPopup = (TextView) dialog.findViewById(R.id.btn_ok);
        btnOkPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK redraws only when the model has a list; the popup closes either way.
                if (mParam1.equalsIgnoreCase("1")) {
                    if (tourDetails.getDestList() != null) {
                        updateTourUI();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    if (hotelDetails.getCityList() != null) {
                        updateHotelUI();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }


            }
        });


        TextView btnCancelPopup = (TextView) dialog.findViewById(R.id.btn_cancel);
        btnCancelPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ImageView imgClosePopup = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);
        imgClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });


        ListView listView = (ListView) dialog.findViewById(R.id.listViewSpinner);

        /**
         * if fragment is equal to pass this 1 , 1 means tour module
         * so here is condition for to check that pass 1 or not
         * if fragment is pass 2 it means that is hotel module
         */

        if (mParam1.equalsIgnoreCase("1")) {
            // Copying into the field gives the adapter and the search filter one shared list. With
            // no list, the toast shows and the popup still opens over the previous contents.
            if (tourDetails.getDestList() != null) {
                destinationList.clear();
                destinationList.addAll(tourDetails.getDestList());
            } else {

                Toast.makeText(getContext(), "there is no data", Toast.LENGTH_SHORT).show();
            }
        } else {

            if (hotelDetails.getCityList() != null) {
                destinationList.clear();
                destinationList.addAll(hotelDetails.getCityList());
            } else {

                Toast.makeText(getContext(), "there is no data", Toast.LENGTH_SHORT).show();
            }
        }

        // Built fresh for each popup over destinationList; local filter results and server search
        // results later replace its rows through notifyData.
        myAdapter = new SpinnerAdapter(getActivity(), destinationList, 1, this);
        final EditText txtSearchSpinner = (EditText) dialog.findViewById(R.id.edtPopupSearch);
        txtSearchSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Case-insensitive substring match over destinationList. An empty box matches
                // every entry, and "dub" keeps "Dubai".
                list = new ArrayList<>();
                for (int i3 = 0; i3 < destinationList.size(); i3++) {

                    if (destinationList.get(i3).getCityName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        list.add(destinationList.get(i3));
                    }
                }
                // Any local match replaces the rows, with flag 0. In tour mode, or with fewer than
                // three characters, a miss sends nothing and leaves the previous rows.
                if (list.size() >= 1) {
                    myAdapter.notifyData(list, 0);
                } else if (!mParam1.equalsIgnoreCase("1")) {
                    // no local match in hotel mode: search cities on the server
                    if (charSequence.length() >= 3) {
                        // Each keystroke past the third character that has no local match sends
                        // its own request.
                        callThread(charSequence.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        listView.setAdapter(myAdapter);
        dialog.show();
    }

    /**
     * Server city search by prefix: builds a hotel search body with the token, the B2B flag and
     * the typed text, and posts it to the hotel API. The reply goes to HandlerDestination, which
     * passes it to loadCities.
     */
    private void callThread(String str) {
        Log.d("non_refundable_diloug", "str:" + str);
        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(getActivity()).getToken());
        setterSearchCriteria.setAPIName("getcitieswithhotel");
        setterSearchCriteria.setIsB2B("1");

        Payload payload = new Payload();
        payload.setPrefix(str);

        setterSearchCriteria.setPayload(payload);

        new ThreadGetResponsePost(getActivity(), new HandlerDestination(), getString(R.string.urlHotelWebAPI), new Gson().toJson(setterSearchCriteria), true).execute();

    }


    /**
     * Nationality picker built from a string-array resource. The chosen value goes to both
     * txt_nationality and, once loaded, hotelDetails.
     */
    private void showNationalityDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView imgClosePopup = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);
        imgClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        ListView listView = (ListView) dialog.findViewById(R.id.listViewSpinner);
        String[] nationality = getResources().getStringArray(R.array.nationality);
        final ArrayList<String> listNationality = new ArrayList<>();
        // Copied into an ArrayList because the adapter takes that type; the resource array itself
        // stays unchanged.
        listNationality.addAll(Arrays.asList(nationality));
        mInquireNowAdapter = new InquireNowAdapter(getActivity(), listNationality);
        final EditText txtSearchSpinner = (EditText) dialog.findViewById(R.id.edtPopupSearch);
        txtSearchSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // A fresh list on each keystroke; an empty box matches every nationality.
                ArrayList<String> list = new ArrayList<>();
                for (int i3 = 0; i3 < listNationality.size(); i3++) {

                    if (listNationality.get(i3).toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        list.add(listNationality.get(i3));
                    }
                }
                mInquireNowAdapter.notifyData(list);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listView.setAdapter(mInquireNowAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row's text goes on screen and clears any earlier error shown on the
                // field.
                txt_nationality.setText(adapterView.getItemAtPosition(i).toString());
                txt_nationality.setError(null);
                // onClick opens this popup even before hotelDetails loads, so the model write is
                // guarded.
                if (hotelDetails != null)
                    hotelDetails.setNationality(adapterView.getItemAtPosition(i).toString());
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Currency choices: the hint "Select Currency" at index 0, then a copy of the shared currency
     * list.
     */
    private void setCurrencySpinnerData() {
        final ArrayList<SetterCurrencyListResponse> currencyList = ModelCurrencyList.getInstance().getSetterCurrencyListResponses();
        SetterCurrencyListResponse setterCurrencyListResponse = new SetterCurrencyListResponse();
        setterCurrencyListResponse.setCurrencyShortname("Select Currency");
        final ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses = new ArrayList<>();
        // The shared list is null until something sets it; then only the hint is offered.
        if (currencyList != null)
            setterCurrencyListResponses.addAll(currencyList);
        // The hint goes in after the copy, so spinner index n maps to index n-1 of the shared
        // list.
        setterCurrencyListResponses.add(0, setterCurrencyListResponse);

        AdapterCurrencyList BlockCurrencyAdapter = new AdapterCurrencyList(getActivity(), setterCurrencyListResponses);
        spinnerCurrency.setAdapter(BlockCurrencyAdapter);
        spinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Index 0 is the hint, and it is also the selection a spinner reports when first
                // laid out, so it changes nothing.
                if (i != 0) {
                    currencySetting(setterCurrencyListResponses.get(i).getCurrencyShortname(),
                            setterCurrencyListResponses.get(i).getCurrencySymbol());
                    txt_currency.setText(setterCurrencyListResponses.get(i).getCurrencyShortname());
                    if (mParam1.equalsIgnoreCase("1")) {
                        // The currency code must parse as an int; Integer.parseInt throws
                        // NumberFormatException otherwise, and nothing here catches it.
                        // tourDetails is written unguarded because it starts non-null.
                        tourDetails.setCurrencyId(Integer.parseInt(setterCurrencyListResponses.get(i).getCurrencyCode()));
                    } else if (hotelDetails != null) {
                        hotelDetails.setCurrencyID(Integer.parseInt(setterCurrencyListResponses.get(i).getCurrencyCode()));
                    }
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                // When the spinner reports no selection, the text is restored from the hotel
                // model; tour mode leaves it as it is.
                if (hotelDetails != null)
                    txt_currency.setText(hotelDetails.getCurrencyShortName());

            }
        });
    }

    /**
     * Applies a currency choice app-wide in a fixed order: it sends the currency request, then
     * stores the code and symbol, then fires the change callback. Any code reacting to the
     * callback therefore reads the new static values.
     */
    private void currencySetting(String currentcurrency, String currentCurrencySymbol) {
        RaynaCurrencyManager.getInstance().sendCurrencyRequest(getActivity(), currentcurrency);
        saveCurrencyToPreferences(currentcurrency, currentCurrencySymbol);
        RaynaCurrencyManager.getInstance().sendCurrencyChangeCallBack();
    }

    private void saveCurrencyToPreferences(String currency, String symbol) {

        // Keeps a persistent copy in AppPreference plus static copies in RaynaCurrencyManager;
        // updateTourUI shows the static short name.
        AppPreference appPreference = new AppPreference(getContext());

        appPreference.setCurrentCurrency(currency);

        appPreference.setCurrentCurrencySymbol(symbol);
        /**
         * save the variable into static field variable for current currency short name
         */
        RaynaCurrencyManager.currentCurrency = currency;

        /**
         * save the variable into static field variable for Symbol
         */
        RaynaCurrencyManager.currentCurrencySymbol = symbol;
    }

    /**
     * Copies the freshly loaded model onto the screen; HandlerServiceDetails calls it after each
     * reply that parses.
     */
    private void updateViewData() {
        if (mParam1.equalsIgnoreCase("1")) {
            if (tourDetails != null)
                if (tourDetails.getDestList() != null)
                    updateTourUI();
        } else if (mParam1.equalsIgnoreCase("2")) {
            // Shows the hotel-only rows; lin_hotel_2 also needs the show-supplier flag from Pref.
            lin_hotel_1.setVisibility(View.VISIBLE);
            if (Pref.getInstance(getContext()).getShowSupplier())
                lin_hotel_2.setVisibility(View.VISIBLE);
            lin_hotel_3.setVisibility(View.VISIBLE);
            if (hotelDetails != null) {
                updateHotelUI();
            }
        } else if (mParam1.equalsIgnoreCase("3")) {

        }
    }


    /**
     * Needs a non-null city list and star rating list, because iterating a null list throws.
     */
    private void updateHotelUI() {
        if (hotelDetails != null) {
            // Joins the selected city names, each followed by ", ". Dubai and Sharjah give "Dubai,
            // Sharjah, ", and no selection gives an empty text.
            StringBuilder destination = new StringBuilder();
            for (DestinationDetails city : hotelDetails.getCityList()) {
                if (city.getSelected()) {
                    destination.append(city.getCityName()).append(", ");
                }
            }
            txt_destination.setText(destination.toString());

            // A local markup above 0 wins over the server's: local 5 shows "5 Markup %", while
            // local 0 with server 12 shows "12 Markup %".
            if (raynaB2BPreferences.getHotelMarkup() > 0)
                txt_markup.setText(raynaB2BPreferences.getHotelMarkup() + " Markup %");
            else
                txt_markup.setText(hotelDetails.getMarkup() + " Markup %");
            txt_currency.setText(hotelDetails.getCurrencyShortName());
            txt_nationality.setText(hotelDetails.getNationality());
            txt_supplier.setText(hotelDetails.getSupplier());

            // Boxes are only ticked here, never cleared, so a box ticked earlier stays ticked.
            // Ratings outside 1 to 5 are ignored.
            for (StarRatingList star : hotelDetails.getStarRatingList()) {
                switch (star.getStarRatings()) {
                    case 1:
                        cknOne.setChecked(true);
                        break;
                    case 2:
                        cknTwo.setChecked(true);
                        break;
                    case 3:
                        cknThree.setChecked(true);
                        break;
                    case 4:
                        cknFour.setChecked(true);
                        break;
                    case 5:
                        cknFive.setChecked(true);
                        break;
                }
            }
        }
    }

    /**
     * Needs a non-null destination list; every caller checks it first.
     */
    private void updateTourUI() {
        if (tourDetails != null) {
            StringBuilder destination = new StringBuilder();
            for (DestinationDetails city : tourDetails.getDestList()) {
                if (city.getSelected()) {
                    destination.append(city.getCityName()).append(", ");
                }
            }
            txt_destination.setText(destination.toString());

            if (raynaB2BPreferences.getTourMarkup() > 0)
                txt_markup.setText(raynaB2BPreferences.getTourMarkup() + " Markup %");
            else
                txt_markup.setText(tourDetails.getMarkup() + " Markup %");
            // Currency comes from the static RaynaCurrencyManager value, not from tourDetails.
            txt_currency.setText(RaynaCurrencyManager.currentCurrency);

        }
    }

    /**
     * Supplier choices: a disabled hint at 0, then "All Supplier" and "Rayna". The chosen text
     * goes to hotelDetails, once loaded, and to preferences.
     */
    private void setSupplierSpinnerData() {
        // Cleared first so that repeated calls do not stack rows.
        supplierList.clear();
        supplierList.add(0, "Select Supplier");
        supplierList.add("All Supplier");
        supplierList.add("Rayna");
        ArrayAdapter<String> BlockSupplierAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item1, supplierList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);

                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.twelve_sp));
                // This later check decides the final colour: blue for the row equal to the saved
                // supplier, black for the rest. It overrides the grey set above.
                if (raynaB2BPreferences.getSupplier().equals(getItem(position))) {
                    mTextView.setTextColor(Color.BLUE);
                } else {
                    mTextView.setTextColor(Color.BLACK);

                }
                Utils.overrideFonts(getContext(), mView);
                return mView;
            }

            @Override
            public boolean isEnabled(int position) {
                // Disabling row 0 keeps the hint from being picked in the dropdown.
                return position != 0 ? true : false;
            }
        };

        spinnerSupplier.setAdapter(BlockSupplierAdapter);
        BlockSupplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSupplier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Index 0 is the hint and the spinner's first-layout selection, so it changes
                // nothing.
                if (i != 0) {

                    txt_supplier.setText(supplierList.get(i));
                    // Written to both the model, once loaded, for the next save, and local preferences.
                    if (hotelDetails != null)
                        hotelDetails.setSupplier(txt_supplier.getText().toString());
                    raynaB2BPreferences.setSupplier(txt_supplier.getText().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Markup choices from 0 to 30 percent, behind a hint row.
     */
    private void setMarkupSpinnerData() {
        markupList.clear();
        // 31 rows, 0 through 30 inclusive.
        for (int i = 0; i < 31; i++)
            markupList.add(String.valueOf(i) + " Markup %");


        // Inserting the hint at 0 shifts every markup down one row. Position p means markup p-1,
        // so position 6 is "5 Markup %".
        markupList.add(0, "Select Markup %");
        ArrayAdapter<String> BlockMarkupAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item1, markupList) {
            @Override
            public boolean isEnabled(int position) {
                return position != 0 ? true : false;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.twelve_sp));

                // highlight the currently chosen markup (position 0 is the hint row)
                if (mParam1.equalsIgnoreCase("1")) {
                    // A saved local markup above 0 is highlighted; with 0 saved, the model's
                    // markup is highlighted instead. For example, saved 0 and model 8 highlight
                    // position 9. The hint maps to -1 and never matches, and mode "3" keeps the
                    // row layout's colour.
                    if (tourDetails != null)
                        if (raynaB2BPreferences.getTourMarkup() > 0
                                && (position - 1) == raynaB2BPreferences.getTourMarkup()) {
                            mTextView.setTextColor(Color.BLUE);
                        } else if (raynaB2BPreferences.getTourMarkup() == 0
                                && (position - 1) == tourDetails.getMarkup()) {
                            mTextView.setTextColor(Color.BLUE);
                        } else {
                            mTextView.setTextColor(Color.BLACK);
                        }
                } else if (mParam1.equalsIgnoreCase("2")) {
                    if (raynaB2BPreferences.getHotelMarkup() > 0
                            && (position - 1) == raynaB2BPreferences.getHotelMarkup()) {
                        mTextView.setTextColor(Color.BLUE);
                    } else if (raynaB2BPreferences.getHotelMarkup() == 0 && hotelDetails != null
                            && (position - 1) == hotelDetails.getMarkup()) {
                        mTextView.setTextColor(Color.BLUE);
                    } else {
                        mTextView.setTextColor(Color.BLACK);
                    }
                }
                Utils.overrideFonts(getContext(), mView);
                return mView;
            }
        };

        markupSpinner.setAdapter(BlockMarkupAdapter);
        BlockMarkupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        markupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Index 0 is the hint and the spinner's first-layout selection.
                if (i != 0) {

                    if (mParam1.equalsIgnoreCase("1")) {
                        TourModel tourModel = TourModel.getInstance();
                        // Position 11 stores 10.0 in TourModel and 10 in preferences and
                        // tourDetails. Picking "0 Markup %" stores 0, which the display code
                        // treats as unset, but the model's markup here is set to 0 as well.
                        tourModel.setAgentMarkup(i - 1.0);
                        raynaB2BPreferences.setTourMarkup(i - 1);
                        txt_markup.setText(raynaB2BPreferences.getTourMarkup() + " Markup %");
                        tourDetails.setMarkup(raynaB2BPreferences.getTourMarkup());
                    } else if (mParam1.equalsIgnoreCase("2")) {
                        // Hotel mirrors tour, using HotelModel's b2b markup. hotelDetails is
                        // written only once loaded, so a pick made before that lasts only in
                        // preferences and HotelModel.
                        HotelModel.getInstance().setB2bMarkup(i - 1.0);
                        raynaB2BPreferences.setHotelMarkup(i - 1);
                        txt_markup.setText(raynaB2BPreferences.getHotelMarkup() + " Markup %");
                        if (hotelDetails != null)
                            hotelDetails.setMarkup(raynaB2BPreferences.getHotelMarkup());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The text fields act as fronts: markup, currency and supplier open their spinner dropdowns
     * through performClick, destination and nationality open popups, and btn_save posts the save
     * request.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_destination:
                // tourDetails starts as an empty model, so this is null only when a response
                // parsed to null; hotelDetails stays null until the hotel reply arrives.
                if (mParam1.equalsIgnoreCase("1") ? tourDetails == null : hotelDetails == null) {
                    Toast.makeText(getActivity(), "List not available", Toast.LENGTH_SHORT).show();
                } else
                    showDestinationDialog();
                break;

            case R.id.txt_markup:
                markupSpinner.performClick();
                break;

            case R.id.txt_currency:
                spinnerCurrency.performClick();
                break;

            case R.id.txt_nationality:
                showNationalityDialog();
                break;

            case R.id.txt_supplier:
                spinnerSupplier.performClick();
                break;

            case R.id.btn_save:
                savePreferences();
                break;
            default:
                break;
        }
    }

    /**
     * Builds and posts the save request for the current mode from the model, which the pickers
     * keep current.
     */
    private void savePreferences() {

        String url = getString(R.string.urlCommonAPIWeb);
        CommonPayload payload = new CommonPayload();
        payload.setToken(Pref.getInstance(getActivity()).getToken());

        com.alderio.android.commonpayload.Payload model = new com.alderio.android.commonpayload.Payload();
        List<DestinationDetails> destinationDetails = new ArrayList<>();
        if (mParam1.equalsIgnoreCase("1")) {
            if (tourDetails != null) {
                // The tour save needs the loaded destination list. Selected entries are copied
                // into new DestinationDetails objects, with the city id and name moved into the
                // destination fields.
                if (tourDetails.getDestList() != null) {
                    payload.setApiname("saveupdatetoursearchapp");
                    model.setMarkup(tourDetails.getMarkup());
                    model.setCurrencyID(tourDetails.getCurrencyId());
                    for (DestinationDetails details : tourDetails.getDestList()) {
                        if (details.getSelected()) {
                            DestinationDetails d = new DestinationDetails();
                            d.setDestinationId(details.getCityId());
                            d.setDestinationName(details.getCityName());
                            destinationDetails.add(d);
                        }
                    }
                    model.setDestinationList(destinationDetails);
                    model.setOperationType("Save");
                }
            }
        } else if (hotelDetails != null && hotelDetails.getCityList() != null) {
            // Any mode but "1" takes this hotel path. Selected cities are sent as they are, and
            // star ratings come from the checkboxes, not the model, so the boxes' state is what
            // gets saved.
            payload.setApiname("saveupdatehotelsearchapp");
            for (DestinationDetails d : hotelDetails.getCityList()) {
                if (d.getSelected())
                    destinationDetails.add(d);
            }
            model.setCityIdList(destinationDetails);
            model.setMarkup(hotelDetails.getMarkup());
            model.setNationality(hotelDetails.getNationality());
            model.setSupplier(hotelDetails.getSupplier());
            model.setCurrencyID(hotelDetails.getCurrencyID());
            model.setOprationType("SavePreferences");
            model.setCountryIDs("0");
            List<StarRatingList> stars = new ArrayList<>();
            if (cknOne.isChecked()) {
                StarRatingList newStarRating = new StarRatingList();
                newStarRating.setStarRatings(1);
                stars.add(newStarRating);
            }
            if (cknTwo.isChecked()) {
                StarRatingList newStarRating = new StarRatingList();
                newStarRating.setStarRatings(2);
                stars.add(newStarRating);
            }
            if (cknThree.isChecked()) {
                StarRatingList newStarRating = new StarRatingList();
                newStarRating.setStarRatings(3);
                stars.add(newStarRating);
            }
            if (cknFour.isChecked()) {
                StarRatingList newStarRating = new StarRatingList();
                newStarRating.setStarRatings(4);
                stars.add(newStarRating);
            }
            if (cknFive.isChecked()) {
                StarRatingList newStarRating = new StarRatingList();
                newStarRating.setStarRatings(5);
                stars.add(newStarRating);
            }
            model.setStarRatingIdList(stars);
        }


        // Runs in every case. When neither branch filled the model, the request goes out carrying
        // only the token and the agent ID, and setApiname is never called.
        model.setAgentID(Pref.getInstance(getActivity()).getAgentId());
        payload.setPayload(model);
        new ThreadGetResponsePost(getActivity(), new HandlerSavePreferences(), url, new Gson().toJson(payload), true)
                .execute();

    }


    /**
     * Chooses the model type for the reply from mParam1, not from the API name that was sent.
     */
    private class HandlerServiceDetails extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String resp = (String) msg.obj;
            // Hidden even when the body is null.
            progress.setVisibility(View.GONE);
            if (resp != null) {
                try {
                    if (mParam1.equalsIgnoreCase("1")) {
                        // Set before parsing, so it stays true even when parsing throws.
                        isSeTData = true;
                        tourDetails = new Gson().fromJson(resp, ModelTourDetails.class);
                    } else {
                        hotelDetails = new Gson().fromJson(resp, ModelHotelDetails.class);
                    }
                    updateViewData();
                } catch (Exception e) {
                    // Parse failures are printed and swallowed. The assignment never happens, so
                    // the earlier model stays in place.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Save reply: the body "0", with or without a trailing newline, counts as success. Any other
     * non-null body shows the error toast, and a null body does nothing.
     */
    private class HandlerSavePreferences extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String s = (String) msg.obj;
            if (s != null) {
                if (s.equalsIgnoreCase("0") || s.equalsIgnoreCase("0\n")) {
                    // Clears the markup and currency text, then imVisible asks for fresh details;
                    // that reload runs only when isSeTData is set.
                    txt_markup.setText(null);
                    txt_currency.setText(null);
                    if (mParam1.equalsIgnoreCase("1")) {
                        Toasty.success(getActivity(), "Tour preferences set successfully", Toast.LENGTH_LONG).show();
                        imVisible(1);
                    } else {
                        Toasty.success(getActivity(), "Hotel preferences set successfully", Toast.LENGTH_LONG).show();
                        imVisible(2);
                    }
                } else
                    Toasty.error(getActivity(), "Preferences not saved, please try again", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Passes server city search replies to loadCities; a null reply is ignored.
     */
    private class HandlerDestination extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String strJsonResponse = (String) msg.obj;


            if (strJsonResponse != null) {
                loadCities(strJsonResponse);
            }
        }
    }

    /**
     * Expects a JSON array whose first element is itself an array of destination objects.
     * Otherwise optJSONArray(0) returns null, and the resulting exception, like any parse error,
     * is printed and swallowed with the rows unchanged.
     */
    private void loadCities(String strJsonResponse) {
        try {
            ArrayList<DestinationDetails> arrayList;
            JSONArray jsonArray = new JSONArray(strJsonResponse);
            Gson gson = new Gson();
            SetterDestination[] sugArry = gson.fromJson(jsonArray.optJSONArray(0).toString(), SetterDestination[].class);
            destinations = Arrays.asList(sugArry);
            arrayList = new ArrayList<>();
            for (SetterDestination destination : destinations) {
                // Strips ", <country>" from the name, so "Paris, France" with country "France"
                // becomes "Paris". The contains check passes when the country appears anywhere in
                // the name, but replace removes only the form prefixed by ", ".
                if (destination.getName().contains(destination.getCountry()))
                    destination.setName(destination.getName().replace(", " + destination.getCountry(), ""));

                DestinationDetails model = new DestinationDetails(destination.getId(), destination.getName(), destination.getCountryId(), destination.getCountry());
                arrayList.add(model);
            }
            // Flag 1 marks server results, where local filter results pass 0.
            myAdapter.notifyData(arrayList, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry point that appends to the hotel model's city list with no duplicate check. It
     * needs hotelDetails loaded with a non-null city list.
     */
    public void addCityToHotel(DestinationDetails details) {
        hotelDetails.getCityList().add(details);
    }

}
