/*
 * Collects traveler details for the tour entry held as the current main detail in the shared
 * ModelPassengerDetail, either for a single tour or for every tour of a combo. On create, the
 * views are bound and a RecyclerView adapter is built over that main detail. On apply,
 * getValuesFromViews reads each question's views into CBhasmap, and getUserDetails joins CBhasmap
 * into one payload per shopping cart id in payloadString. setUserDetails then publishes those
 * payloads to the main detail, and isValidate checks the first traveler's names. These steps share
 * the fields hashMap, CBhasmap and payloadString, so each read must run before the join that uses
 * it.
 */
package com.alderio.android.passengerdetail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.font.Fonts;
import com.alderio.android.passengerdetail.adapters.AdapterTourPassengerDetail;
import com.alderio.android.passengerdetail.model.ModelPassengerDetail;
import com.alderio.android.passengerdetail.setters.LstOperationsDetails;
import com.alderio.android.passengerdetail.setters.SetterItem;
import com.alderio.android.passengerdetail.setters.SetterMainDetail;
import com.alderio.android.tourmodule.setters.Tour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityTourPassengerDetail extends AppCompatActivity implements View.OnClickListener {

    private EditText checkoutPickupPointMoreEdittext;
    private EditText checkoutPickupPointEdittext;
    private RecyclerView passengerDetailRV;
    AdapterTourPassengerDetail adapterTourPassengerDetail;
    private EditText checkoutEmailEdittext;
    private EditText checkoutMobileEdittext;
    private EditText checkoutRemarksMoreEdittext;
    private EditText checkoutRemarksEdittext;

    private EditText checkout_pickup_point_edittext;
    private EditText checkout_pickup_point_more_edittext;
    private EditText checkoutFirstNameEdittext;
    private EditText checkoutLastNameEdittext;
    private TextView checkoutFirstNameText;
    private TextView checkoutLastNameText;
    private TextView checkoutEmailText;
    private TextView checkoutMobileText;
    private TextView checkoutRemarksText;
    private LinearLayout linLayFirstItem;
    private TextView checkoutPickupPoint;
    private TextView applyButton;
    private TextView userInfoTextView;
    private Toolbar toolbar;
    private ImageView backArrowImage;
    private Spinner spinnerPrefix;
    private TextView txtPrefix;
    /**
     * Last title picked in the spinner; stays null until onItemSelected runs.
     */
    private String currentPrefix;
    List<LstOperationsDetails> lstOperationsDetails = new ArrayList<>();
    LstOperationsDetails lstOperations;
    /**
     * Answers for the tour being read, keyed like its view map; onClick replaces it with a new map
     * before each read.
     */
    HashMap<String, List<String>> CBhasmap;
    private TextView txtTourName;
    private SetterMainDetail setterMainDetail;
    /**
     * Result of the last apply: true only if every tour that was read had all its keys answered.
     */
    boolean hasFilled = false;
    private LinearLayout pickupPointLayout;
    SparseArray<HashMap<String, List<String>>> hashMapValues = new SparseArray<>();
    List<HashMap<String, List<String>>> CBhasmapList = new ArrayList<>();
    StringBuilder builder;
    /**
     * View map of the tour being read; getUserDetails checks this field rather than a parameter,
     * so it must be assigned before that call.
     */
    HashMap<String, List<View>> hashMap = new HashMap<>();
    /**
     * Payload string per shopping cart id, filled by getUserDetails and read by setUserDetails. A
     * later apply replaces the entry for the same id, and entries for other ids stay.
     */
    SparseArray<String> payloadString = new SparseArray<>();
    private HashMap<String, List<String>> stringListHashMap = new HashMap<>();
    private CheckBox checkout_first_checkbox;

	/**
	 * Measure spec of mode UNSPECIFIED and size 0, which lets a measured view take whatever size
	 * it wants.
	 */
	private static final int UNBOUNDED = View.MeasureSpec.makeMeasureSpec(0,
			View.MeasureSpec.UNSPECIFIED);
    private TextView tourNameTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passengerdetail_tour);

		// Thread.setDefaultUncaughtExceptionHandler is static, so this replaces the handler for
		// every thread in the process, not just for this screen.
		if (RaynaController.isHandleException)
			Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

		initViews();
    }


    /**
     * Title options for the spinner; the selected position i indexes straight into this array.
     */
    private String[] prefix = {"Mr.",
            "Mrs.",
            "Ms."
    };
    private void initViews() {

		toolbar = (Toolbar)findViewById(R.id.toolbar);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        spinnerPrefix = (Spinner)findViewById(R.id.spinnerPreffix);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, prefix);
        spinnerPrefix.setAdapter(adapter);

        txtPrefix = (TextView)findViewById(R.id.txtSpinnerPrefix);
        // Keeps the visible label and currentPrefix in step with the spinner choice.
        spinnerPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                txtPrefix.setText(prefix[i]);
                currentPrefix = prefix[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        txtTourName =(TextView)findViewById(R.id.textView2)   ;
        Fonts.getInstance().setTextViewFont(txtTourName, Fonts.ASAP_SEMIBOLD);
        
        checkoutFirstNameText = (TextView) findViewById(R.id.checkout_first_name_text);
        Fonts.getInstance().setTextViewFont(checkoutFirstNameText, Fonts.ASAP_MEDIUM);
        checkoutFirstNameEdittext = (EditText) findViewById(R.id.checkout_first_name_edittext);
        Fonts.getInstance().setEditTextFont(checkoutFirstNameEdittext, Fonts.ASAP_MEDIUM);
        checkoutLastNameText = (TextView) findViewById(R.id.checkout_last_name_text);
        Fonts.getInstance().setTextViewFont(checkoutLastNameText, Fonts.ASAP_MEDIUM);
        checkoutLastNameEdittext = (EditText) findViewById(R.id.checkout_last_name_edittext);
        checkoutEmailText = (TextView) findViewById(R.id.checkout_email_text);
        Fonts.getInstance().setTextViewFont(checkoutEmailText, Fonts.ASAP_MEDIUM);

        checkoutEmailEdittext = (EditText) findViewById(R.id.checkout_email_edittext);
        Fonts.getInstance().setEditTextFont(checkoutEmailEdittext, Fonts.ASAP_MEDIUM);

        checkoutMobileText = (TextView) findViewById(R.id.checkout_mobile_text);
        Fonts.getInstance().setTextViewFont(checkoutMobileText, Fonts.ASAP_MEDIUM);
        checkoutMobileEdittext   = (EditText)findViewById(R.id.checkout_mobile_edittext)   ;
        Fonts.getInstance().setEditTextFont(checkoutMobileEdittext, Fonts.ASAP_MEDIUM);


        checkoutRemarksText = (TextView) findViewById(R.id.checkout_remarks_text);
        Fonts.getInstance().setTextViewFont(checkoutRemarksText, Fonts.ASAP_MEDIUM);

        checkoutRemarksEdittext = (EditText) findViewById(R.id.checkout_remarks_edittext);
        Fonts.getInstance().setEditTextFont(checkoutRemarksEdittext, Fonts.ASAP_MEDIUM);

        checkoutRemarksMoreEdittext = (EditText) findViewById(R.id.checkout_remarks_more_edittext);
        Fonts.getInstance().setEditTextFont(checkoutRemarksMoreEdittext, Fonts.ASAP_MEDIUM);
        // Apply and the title live inside the toolbar, so they are looked up through it, not
        // through the content view.
        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);
        userInfoTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        checkout_first_checkbox = (CheckBox) findViewById(R.id.checkout_first_checkbox);

        linLayFirstItem = (LinearLayout) findViewById(R.id.linLayFirstItem);
        applyButton.setVisibility(View.VISIBLE);
        userInfoTextView.setText("Traveler Details");
        Fonts.getInstance().setTextViewFont(userInfoTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(applyButton, Fonts.ASAP_MEDIUM);
        pickupPointLayout = (LinearLayout)findViewById(R.id.pickupPointLayout);
        passengerDetailRV = (RecyclerView)findViewById(R.id.passengerDetailRV);
        // The whole first row is clickable and toggles the checkbox in onClick.
        linLayFirstItem.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        // Runs last because it needs passengerDetailRV to be bound already.
        setupdatedData();
    }

    private void setupdatedData() {
        // The main detail comes from the model singleton, so changes made here, such as the tour
        // list below, are seen by any code that reads the same object.
        setterMainDetail = ModelPassengerDetail.getInstance().getCurrentMainDetail();
        // A non-combo item gets a one-element tour list with a placeholder named single, so it has
        // the same list-of-tours shape as a combo; this replaces any list it already had.
        if(!setterMainDetail.isCombo()){
            Tour tour = new Tour();
            tour.setTourName("single");
            List<Tour> tours = new ArrayList<>();
            tours.add(tour);
            setterMainDetail.setListComboTours(tours);
        }

        // The adapter receives the main detail itself, the same object that onClick reads on
        // apply.
        adapterTourPassengerDetail = new AdapterTourPassengerDetail(this,setterMainDetail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityTourPassengerDetail.this);
        passengerDetailRV.setLayoutManager(linearLayoutManager);
        passengerDetailRV.setItemAnimator(new DefaultItemAnimator());
        passengerDetailRV.setAdapter(adapterTourPassengerDetail);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sliding_drawer:
                onBackPressed();
                break;
            case R.id.checkout_userinfo_apply:
                List<Boolean> listIsFilled = new ArrayList<>();
                // A tour with cart items and a view map adds true. A tour without cart items adds
                // false. A tour with items but no view map adds nothing. After this loop,
                // hasFilled, and with it the first item's flag, is true only if every tour that
                // was read is filled.
                if(setterMainDetail.isCombo()){
                    // Starts true and is only ANDed, so a combo with no tours, or with every tour
                    // skipped, keeps it true.
                    hasFilled = true;
                    for(int i=0;i<setterMainDetail.getListComboTours().size();i++){
                        if(setterMainDetail.getListComboTours().get(i).getCartIndexItemList().size()>0){
                            if(setterMainDetail.getListComboTours().get(i).getStringViewListHashMap()!=null){
                                // A new map per tour keeps one tour's answers out of the next.
                                CBhasmap = new HashMap<>();
                                hashMap = setterMainDetail.getListComboTours().get(i).getStringViewListHashMap();
                                if(hashMap!=null) {
                                    getValuesFromViews(hashMap);
                                }
                                setterMainDetail.getListComboTours().get(i).setStringListHashMap(CBhasmap);
                                // getUserDetails sits before the && so that every tour's payload
                                // is still built and stored after an earlier tour failed; with the
                                // operands swapped, short-circuiting would skip the call.
                                hasFilled = getUserDetails(setterMainDetail.getListComboTours().get(i).getShoppingCartId()) && hasFilled;
                                listIsFilled.add(true);
                            }
                        }else{
                            listIsFilled.add(false);
                        }
                    }
                    // getUserDetails set this flag from the last tour only; this line writes the
                    // combined result for all tours.
                    setterMainDetail.getListSetterItems().get(0).setIsvalidate(hasFilled);
                    for(int j=0;j<listIsFilled.size();j++){
                        if(listIsFilled.get(j)){
                            // Any entry publishes the payloads only if hasFilled is true, and
                            // then stops.
                            if(hasFilled) {
                                setUserDetails();
                                break;
                            }
                        }else if(hasFilled){
                            setUserDetails();
                            break;
                        }
                    }
                }else{
                    // Single-tour path: reads the main detail's own view map and cart id instead
                    // of a tour's.
                    CBhasmap = new HashMap<>();
                    hashMap = setterMainDetail.getStringViewListHashMap();
                    if(hashMap!=null) {
                        getValuesFromViews(hashMap);
                    }
                    setterMainDetail.setStringListHashMap(CBhasmap);
                    hasFilled = getUserDetails(setterMainDetail.getUserShoppingCartId());
                    if(hasFilled)
                        setUserDetails();
                }
                // Closes the screen only when the dynamic answers are complete and the first
                // traveler's names pass isValidate; otherwise it stays open, and a toast has
                // already been shown.
                if(hasFilled) {
                    if(isValidate()) {
                        setterMainDetail.getListSetterItems().get(0).setIsvalidate(true);
                        onBackPressed();
                    }
                }

            break;
            // Tapping anywhere on the first row flips the checkbox, so the row acts as its label.
            case R.id.linLayFirstItem:
                if (checkout_first_checkbox.isChecked())
                    checkout_first_checkbox.setChecked(false);
                else
                    checkout_first_checkbox.setChecked(true);
                break;
        }
    }

    /**
     * For every key, walks its views in order and puts the collected answer list into CBhasmap
     * under the same key, even when the list is empty, so that getUserDetails can spot unanswered
     * keys. Views whose type name matches none of the four cases add nothing.
     */
    private void getValuesFromViews(HashMap<String, List<View>> hashMap) {
        for(Map.Entry<String,List<View>> entry : hashMap.entrySet()){
            String item;
            List<String> stringList = new ArrayList<>();
            String key = entry.getKey();
            List<View> value = entry.getValue();
            for(int j=0;j<value.size();j++){
                String c = "";
                // AppCompat subclasses such as AppCompatEditText would not match the switch by
                // their own name, so the superclass name is used instead, which gives edittext
                // here.
                if (value.get(j).getClass().toString().toLowerCase().contains("appcompat"))
                    c = RaynaUtils.getClassName(value.get(j).getClass().getSuperclass()).toLowerCase();
                else
                    c = RaynaUtils.getClassName(value.get(j).getClass()).toLowerCase();
                switch (c) {
                    case "checkbox":
                        CheckBox checkBox = (CheckBox) value.get(j);
                        if (checkBox.isChecked())
                            stringList.add(checkBox.getText().toString());
                        else {
                            if (stringList.contains(checkBox.getText().toString()))
                                stringList.remove(checkBox.getText().toString());
                        }
                        break;
                    case "radiogroup":
                        RadioGroup radioGroup = (RadioGroup) value.get(j);
                        // getCheckedRadioButtonId gives -1 when nothing is checked. The lookup
                        // then finds no view, indexOfChild returns -1, and getChildAt(-1) returns
                        // null, which the check below handles.
                        int id = radioGroup.indexOfChild(radioGroup.findViewById(
                                radioGroup.getCheckedRadioButtonId()));
                        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(id);
                        // nothing checked yet
                        if (radioButton != null) {
                            item = radioButton.getText().toString();
                            if (!item.isEmpty()) {
                                stringList.add(item);
                            }
                        }
                        break;
                    case "edittext":
                        EditText editText = (EditText) value.get(j);
                        item = editText.getText().toString();
                        // Blank text is left out, so an empty field leaves its key's list empty.
                        if (!item.isEmpty())
                            stringList.add(item);
                        break;
                    case "spinner":
                        Spinner spinner = (Spinner) value.get(j);
                        item = spinner.getSelectedItem().toString();
                        if (!item.isEmpty())
                            stringList.add(item);
                        break;
                }
            }
            this.CBhasmap.put(key,stringList);
        }
    }

    /**
     * Joins CBhasmap into one payload for the given cart and stores it in payloadString only when
     * every key has at least one answer. It returns true with no payload when the hashMap field is
     * null or empty, since then nothing is asked. Every path also writes its result to the first
     * item's validate flag.
     */
    private boolean getUserDetails(String userShoppingCartId) {
        if(hashMap!=null) {
            if (!hashMap.isEmpty()) {
                boolean hasFilled = false;
                // An empty answer map builds nothing and returns false.
                if (this.CBhasmap.size() > 0) {
                    builder = new StringBuilder();
                    int counter = 0;
                    int map_size = CBhasmap.size();
                    // Example: {Diet=[Veg, Halal], Seat=[A]} builds Diet:Veg,Halal/Seat:A. HashMap
                    // iteration order is not fixed, so the key order in the payload may differ.
                    for (Map.Entry<String, List<String>> entry : CBhasmap.entrySet()) {
                        counter++;
                        String key = entry.getKey();
                        List<String> values = entry.getValue();
                        // Stops at the first unanswered key. The partial string built so far is
                        // not stored.
                        if (values.isEmpty()) {
                            Toast.makeText(this, "Fill All Details", Toast.LENGTH_SHORT).show();
                            break;
                        } else {

                            int listSize = values.size();

                            builder.append(key).append(":");
                            for (int j = 0; j < listSize; j++) {

                                // appending all the items in the string with comma separator
                                if (listSize<1) {
                                    builder.append(values.get(j));
                                } else {
                                    if (j != listSize - 1)
                                        builder.append(values.get(j)).append(",");
                                    else
                                        builder.append(values.get(j));
                                }

                            }
                            // Only the last key skips the slash and sets success, so reaching it
                            // means no earlier key broke out.
                            if (counter != map_size){
                                builder.append("/");
                            }else {
                                builder.append("");
                                hasFilled = true;
                            }
                        }
                    }
                    Log.d("non_refundable_diloug", "Builder String: " + builder);
                    if (hasFilled)
                        payloadString.put(Integer.parseInt(userShoppingCartId),builder.toString());
                }
                // In combo mode, onClick later overwrites this per-tour value with the combined
                // result.
                setterMainDetail.getListSetterItems().get(0).setIsvalidate(hasFilled);

                return hasFilled;
            }else {
                // A view map with no keys needs no answers, so it counts as filled and no payload
                // is stored.
                setterMainDetail.getListSetterItems().get(0).setIsvalidate(true);
                return true;
            }
        }else {
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(true);
            return true;
        }
    }

    /**
     * Turns every stored payload into an LstOperationsDetails and appends it to a fresh
     * lstOperationsDetails. The whole list is then handed to the model.
     */
    private void setUserDetails() {
        lstOperationsDetails = new ArrayList<>();
        // SparseArray iterates keys in ascending order, so payloads {42: Seat:A, 17: Diet:Veg}
        // yield entries for cart ids 17 then 42.
        for(int i=0;i<payloadString.size();i++){
            int userCartId = payloadString.keyAt(i);
            String value = payloadString.valueAt(i);
            lstOperations = new LstOperationsDetails();
            lstOperations.setDetails(value);
            lstOperations.setUserCartId(String.valueOf(userCartId));
            lstOperationsDetails.add(lstOperations);
        }
        // Replaces the main detail's list; payloads stored by earlier applies for other cart ids
        // are included too.
        setterMainDetail.setLstOperationsDetails(lstOperationsDetails);
    }

    /**
     * Checks the names stored on the first SetterItem, not the EditTexts on this screen. Each name
     * must be non-empty, and both must be longer than 2 characters: Ann and Lee pass, while Al and
     * Smith fail with the length toast. Every path also writes its result to that item's validate
     * flag.
     */
    private boolean isValidate(){
        if(setterMainDetail.getListSetterItems().get(0).getFirstName().length()==0){
            Toast.makeText(this, "Fill All Details", Toast.LENGTH_SHORT).show();
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(false);
            return false;
        }
        else if(setterMainDetail.getListSetterItems().get(0).getLastname().length()==0){
            Toast.makeText(this, "Fill All Details", Toast.LENGTH_SHORT).show();
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(false);
            return false;
        }
        else if(setterMainDetail.getListSetterItems().get(0).getFirstName().length()>2&&setterMainDetail.getListSetterItems().get(0).getLastname().length()>2){
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(true);
            return true;
        }
        else {
            Toast.makeText(this, "Name should be more than 2 characters", Toast.LENGTH_SHORT).show();
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(false);
            return false;
        }

    }
    /**
     * Copies the form's EditText values and the chosen prefix into the first SetterItem. When the
     * first checkbox is checked, the same values are copied into the first SetterItem of every
     * tour-type main detail in the model.
     */
    private void saveData() {
        SetterItem setterItem;
        setterItem = setterMainDetail.getListSetterItems().get(0);
        setterItem.setFirstName(checkoutFirstNameEdittext.getText().toString());
        setterItem.setLastname(checkoutLastNameEdittext.getText().toString());
        setterItem.setEmail(checkoutEmailEdittext.getText().toString());
        setterItem.setMobileNumber(checkoutMobileEdittext.getText().toString());
        setterItem.setPickUpPoint(checkoutPickupPointEdittext.getText().toString());
        setterItem.setPickuppointMore(checkoutPickupPointMoreEdittext.getText().toString());
        setterItem.setRemark(checkoutRemarksEdittext.getText().toString());
        setterItem.setRemarkMore(checkoutRemarksMoreEdittext.getText().toString());
        setterItem.setPrefix(currentPrefix);
        Log.d("non_refundable_diloug", "set data:" + setterItem.getFirstName());

        // The loop includes the current main detail if it is itself a tour, which then just
        // receives its own values again.
        if (checkout_first_checkbox.isChecked()) {
            for (int y = 0; y < ModelPassengerDetail.getInstance().getListSetterMainDetails().size(); y++) {
                if (ModelPassengerDetail.getInstance().getListSetterMainDetails().get(y).getItemType() == ModelPassengerDetail.ItemTypeTour) {
                    SetterItem setterItemsfirst = ModelPassengerDetail.getInstance().getListSetterMainDetails().get(y).getListSetterItems().get(0);
                    setterItemsfirst.setFirstName(setterItem.getFirstName());
                    setterItemsfirst.setLastname(setterItem.getLastname());
                    setterItemsfirst.setEmail(setterItem.getEmail());
                    setterItemsfirst.setMobileNumber(setterItem.getMobileNumber());
                    setterItemsfirst.setPickUpPoint(setterItem.getPickUpPoint());
                    setterItemsfirst.setPickuppointMore(setterItem.getPickuppointMore());
                    setterItemsfirst.setRemark(setterItem.getRemark());
                    setterItemsfirst.setRemarkMore(setterItem.getRemarkMore());
                    setterItemsfirst.setPrefix(setterItem.getPrefix());
                }
            }
        }
    }

    /**
     * Only defers to the default. The apply path reaches here after validation, and the back arrow
     * reaches it with no checks.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
