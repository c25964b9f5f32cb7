/*
 * Shows one section of a visa's details and hands the selected visa on to the traveller-details
 * step. The section is chosen by the "clickedview" intent extra. onCreate wires the toolbar, the
 * apply button and the four section containers, hides every section, then calls parseData.
 * parseData reads the chosen visa from VisaManager and calls createView, which makes one section
 * visible and passes a string resource, cut on "@@@@@", to showViews. showViews turns those pieces
 * into bullet rows and label rows. onClick later reads the visa fields that parseData filled, so
 * the apply button depends on parseData having run in onCreate.
 */
package com.alderio.android.visamodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.shoppingcart.ClearPreviousActivities;
import com.alderio.android.visamodule.visaadapters.AdapterVisaCountryList;
import com.alderio.android.visamodule.visaadapters.AdapterVisaHolidayList;
import com.alderio.android.visamodule.visaobject.GuarantorDocument;
import com.alderio.android.visamodule.visaobject.LstVisa;
import com.alderio.android.visamodule.visaobject.SpecialNote;
import com.alderio.android.visamodule.visaobject.TermCondition;
import com.alderio.android.visamodule.visaobject.VisaApply;
import com.alderio.android.visamodule.visaobject.VisaDescription;
import com.alderio.android.visamodule.visaobject.VisaHolidayListObject;
import com.alderio.android.visamodule.visaobject.VisaRate;
import com.alderio.android.visamodule.visaobject.VisitorDocument;
import com.alderio.android.visamodule.visasetter.HolidayList;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Also registers itself with the shopping cart manager, so a cart-wide clear closes this screen
 * through onClearListener.
 */
public class ActivityVisaDetailsIndividual extends AppCompatActivity implements View.OnClickListener, ClearPreviousActivities {

    private static final String TAG = "ActivityVisaDetailsIndividual";
    /*
Tool Bar
 */
    private Toolbar toolbar;
    private TextView visaCategoryTitleTextView;
    private Button nextButton;
    private ImageView actionBarBackButton, shareImageView;

    //Headers
    public final String VisaIndivDocuments = "Documents";
    /**
     * These titles double as the case labels in createView. They are final and set from literals,
     * so they are compile-time constants, which a String switch needs. The "clickedview" extra
     * must equal one of them exactly, or no section is shown.
     */
    public final String VisaIndivDescriptions = "Description";
    public final String VisaIndivInclusions = "Inclusions";
    public final String VisaIndivHolidays = "Holiday List";
    /**
     * The four section layouts without the Txt suffix are shown or hidden as a whole; each
     * matching Txt layout is the parent that showViews clears and refills with rows.
     */
    private LinearLayout linLayDocuments, linLayDescriptionTxt, linLayInclusions, linLayDescription, linLayInclusionsTxt, linLayHolidayListTxt, linLayDocumentsTxt, linLayHolidayList;

    //Holiday List
    private ListView listViewholidayList;
    /**
     * Filled with the country adapter only when the Description section is built.
     */
    private GridView countriesList;

    //POJO
    private LstVisa visaListObject;
    /**
     * Each of these holds the first entry of the matching list in the selected visa and is set
     * once by parseData; onClick reads visaListObject and mVisaRates.
     */
    private SpecialNote mSpecialNote;
    private VisaApply visaApply;
    private GuarantorDocument mGuarantorDocuments;
    private TermCondition mTermConditions;
    private VisaDescription mVisaDescription;
    private VisitorDocument mVisitorDocuments;
    private VisaRate mVisaRates;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_details_individual);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        visaCategoryTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        nextButton = (Button) findViewById(R.id.apply_now_btn_next);
        nextButton.setOnClickListener(this);
        /*Obtain the reference from layout File*/
        linLayDocuments = (LinearLayout) findViewById(R.id.visa_detail_individual_documents);
        linLayDescription = (LinearLayout) findViewById(R.id.visa_detail_individual_description);
        linLayInclusions = (LinearLayout) findViewById(R.id.visa_detail_individual_inclusions);
        linLayHolidayList = (LinearLayout) findViewById(R.id.visa_detail_individual_holidays);
        // All four sections start hidden so that only the one chosen in createView becomes
        // visible; an unmatched title leaves every section hidden.
        linLayDocuments.setVisibility(View.GONE);
        linLayDescription.setVisibility(View.GONE);
        linLayInclusions.setVisibility(View.GONE);
        linLayHolidayList.setVisibility(View.GONE);
        linLayDocumentsTxt = (LinearLayout) findViewById(R.id.required_documents_text);
        linLayDescriptionTxt = (LinearLayout) findViewById(R.id.visa_detail_description_text);
        linLayHolidayListTxt = (LinearLayout) findViewById(R.id.visa_detail_holidays_text);
        linLayInclusionsTxt = (LinearLayout) findViewById(R.id.visa_detail_inclusions_text);
        countriesList = (GridView) findViewById(R.id.grid_countrylist);
        listViewholidayList = (ListView) findViewById(R.id.visa_detail_holidays_list);
        //Get toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A second lookup of the same toolbar id into a local that shadows the field; this local
        // becomes the support action bar.
        setSupportActionBar(toolbar);
        // Pairs with onClearListener, which finishes this activity when the manager signals a
        // clear.
        ShoppingCartManager.getInstance().registerClearActivitiesListener(this);
        // Must come after every findViewById above, because parseData and createView write into
        // those views.
        parseData();
    }

    /**
     * Sets up the toolbar back arrow and title, caches the selected visa's sub-objects, then
     * builds the section named by the same "clickedview" extra.
     */
    private void parseData() {
        toolbar.setVisibility(View.VISIBLE);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setOnClickListener(this);
        visaCategoryTitleTextView.setVisibility(View.VISIBLE);
        visaCategoryTitleTextView.setText(getIntent().getStringExtra("clickedview"));

        // The position extra defaults to 0 when absent; a position beyond the size of the
        // manager's visa list throws IndexOutOfBoundsException.
        visaListObject = VisaManager.getInstance().getmVisaListObject().getLstVisa().get(getIntent().getIntExtra("VISA_IMAGE_POSITION", 0));
        // Each list read here must be non-empty, since only element 0 is taken and get(0) on an
        // empty list throws.
        mVisaDescription = visaListObject.getVisaAllDescription().getVisaDescription().get(0);
        mVisaRates = visaListObject.getVisaRates().get(0);
        visaApply = visaListObject.getVisaAllDescription().getVisaApply().get(0);
        mSpecialNote = visaListObject.getVisaAllDescription().getSpecialNote().get(0);
        mVisitorDocuments = visaListObject.getVisaAllDescription().getVisitorDocuments().get(0);
        mGuarantorDocuments = visaListObject.getVisaAllDescription().getGuarantorDocuments().get(0);
        mTermConditions = visaListObject.getVisaAllDescription().getTermConditions().get(0);

        createView(getIntent().getStringExtra("clickedview"));
    }

    /**
     * Handles onclick events
     *
     * @param v Clicked view
     */
    @Override
    public void onClick(View v) {
        // Both handled ids get this activity as listener: the apply button in onCreate and the
        // back arrow in parseData.
        switch (v.getId()) {
            case R.id.apply_now_btn_next:

                // Type, express rate and id are written to the VisaManager singleton as well as
                // sent as extras, so later screens can read them without this intent.
                VisaManager.getInstance().VISANAME=visaListObject.getVisaType();
                VisaManager.getInstance().VISAEXPRESSAMOUNT=mVisaRates.getFinalExpressVisaRate();
                VisaManager.getInstance().VISAID=visaListObject.getVisaId();
                Intent intent = new Intent(this, VisaTravellerDetailActivity.class);
                intent.putExtra("VISA_TYPE", visaListObject.getVisaType());
                intent.putExtra("VISA_AMOUNT", mVisaRates.getFinalVisaRate());
                intent.putExtra("VISA_EXPRESS_AMOUNT", mVisaRates.getFinalExpressVisaRate());
                intent.putExtra("VISA_ID", visaListObject.getVisaId());
                intent.putExtra("VISA_IMAGE",visaListObject.getImagePath());
                startActivity(intent);
                break;

            // The sliding_drawer view is reused as a back arrow in parseData; tapping it just
            // closes this screen.
            case R.id.sliding_drawer:
                finish();
                break;
        }

    }



    /**
     * Rebuilds text from its period-separated pieces. Piece 0 gets a period; odd pieces are
     * appended with a period; even pieces from 2 on start a new paragraph with no period. Example:
     * "A. B. C. D" gives pieces A, B, C, D and the result "A.B.\n\nCD.".
     */
    private void setFormatedData(TextView textView, String data) {
        // The dot is escaped because split takes a regex; trailing empty pieces are dropped, so
        // "A.B." yields two pieces, not three.
        String[] datas = data.split("\\.");

        Log.d("non_refundable_diloug", "split description length:" + datas.length);
        String mydescription = "";
        for (int i = 0; i < datas.length; i++) {
            if (i == 0) {
                mydescription = datas[i].trim() + ".";
            } else if (i % 2 == 0) {
                mydescription = mydescription + "\n" + "\n" + datas[i].trim();
                Log.d("non_refundable_diloug", "divisible by 2");
            } else {
                mydescription = mydescription + datas[i].trim() + ".";
                Log.d("non_refundable_diloug", "not by 2");
            }
        }
        textView.setText(mydescription);
    }


    /**
     * Fills linlay with one row set per chunk of dataarray, reading only the first length chunks.
     * Inside a chunk, "@@@" separates segments and ":" separates a label from its data. The layout
     * chosen depends on how many chunks and segments there are.
     */
    public void showViews(String[] dataarray, int length, LinearLayout linlay, boolean isLinLayDoc) {
        // Clearing first keeps a repeated call from stacking a second copy of the rows.
        linlay.removeAllViews();
        String data = "";
        for (int i = 0; i < length; i++) {
            // This bullet row is used only by the two-segment branch and the plain-chunk branch;
            // the other branches inflate their own rows.
            View viewinc = View.inflate(this, R.layout.item_inclusion, null);
            TextView txtBullet = (TextView) viewinc.findViewById(R.id.txtItemInclusionBullet);
            TextView txtData = (TextView) viewinc.findViewById(R.id.txtItemInclusionData);
            String[] seqdataarray = dataarray[i].split("@@@");


            if (seqdataarray.length > 1) {
                /** there is seq data*/
                if (dataarray.length == 1) {
                    int lentouse = 0;

                    // With isLinLayDoc true only the first two segments are rendered. For example,
                    // five segments render two. Every caller here passes true.
                    if (isLinLayDoc) {
                        if (seqdataarray.length > 2) {
                            lentouse = 2;
                        } else {
                            lentouse = seqdataarray.length;
                        }
                    } else {
                        lentouse = seqdataarray.length;
                    }
                    for (int index = 0; index < lentouse; index++) {
                        // Example: "Fee:Paid on arrival" splits into a label "Fee" and data "Paid
                        // on arrival"; any text after a second colon is not shown.
                        String[] datapartarray = seqdataarray[index].split(":");
                        if (datapartarray.length > 1) {
                        /*
                        label view : datapartarray[0]
                         */
                            if (!datapartarray[0].trim().equals("")) {
                                View viewtxtlable = View.inflate(this, R.layout.item_inclusionlable, null);
                                TextView txt = (TextView) viewtxtlable.findViewById(R.id.txtInclusionLable);
                                // The colon removed by split is added back after the label's HTML
                                // is parsed.
                                txt.setText(TextUtils.concat(Html.fromHtml(datapartarray[0].trim()), ":"));
                                linlay.addView(viewtxtlable);
                            }
                            if (!datapartarray[1].trim().equals("")) {
                        /*
                        data for that  label
                        */
                                View viewinclusion = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtBul = (TextView) viewinclusion.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtDat = (TextView) viewinclusion.findViewById(R.id.txtItemInclusionData);
                                txtDat.setText(Html.fromHtml(datapartarray[1]));
                                linlay.addView(viewinclusion);
                            }
                        } else {
                            // A segment with no colon is shown as a plain bullet row.
                            Log.d("non_refundable_diloug", "this only ");
                            Log.d("non_refundable_diloug", "label:" + datapartarray[0]);
                            View viewinclusion = View.inflate(this, R.layout.item_inclusion, null);
                            TextView txtBul = (TextView) viewinclusion.findViewById(R.id.txtItemInclusionBullet);
                            TextView txtDat = (TextView) viewinclusion.findViewById(R.id.txtItemInclusionData);
                            txtDat.setText(Html.fromHtml(datapartarray[0]));
                            linlay.addView(viewinclusion);

                        }
                    }
                } else {
                    // Several chunks and three or more segments: labelled segments are rendered as
                    // above, but a segment without a colon is only logged and adds nothing to the
                    // layout.
                    if (seqdataarray.length > 2) {

                        for (int index = 0; index < seqdataarray.length; index++) {
                            String[] datapartarray = seqdataarray[index].split(":");
                            if (datapartarray.length > 1) {
                        /*
                        label view : datapartarray[0]
                         */
                                Log.d("non_refundable_diloug", "label with data");
                                Log.d("non_refundable_diloug", "label:" + datapartarray[0]);
                                Log.d("non_refundable_diloug", "data:" + datapartarray[1]);

                                if (!datapartarray[0].trim().equals("")) {
                                    View viewtxtlable = View.inflate(this, R.layout.item_inclusionlable, null);
                                    TextView txt = (TextView) viewtxtlable.findViewById(R.id.txtInclusionLable);
                                    Log.d("non_refundable_diloug", "after splitting:" + datapartarray[0].trim());
                                    txt.setText(TextUtils.concat(Html.fromHtml(datapartarray[0].trim()), ":"));
                                    linlay.addView(viewtxtlable);
                                }
                                if (!datapartarray[1].trim().equals("")) {
                        /*
                        data for that  label
                        */
                                    View viewinclusion = View.inflate(this, R.layout.item_inclusion, null);
                                    TextView txtBul = (TextView) viewinclusion.findViewById(R.id.txtItemInclusionBullet);
                                    TextView txtDat = (TextView) viewinclusion.findViewById(R.id.txtItemInclusionData);
                                    txtDat.setText(Html.fromHtml(datapartarray[1]));
                                    linlay.addView(viewinclusion);
                                }
                            } else {
                                Log.d("non_refundable_diloug", "this only ");
                                Log.d("non_refundable_diloug", "label:" + datapartarray[0]);

                            }

                        }
                    } else {
                        // Exactly two segments: the first becomes a bullet row, skipped if blank,
                        // and the second always becomes a label row. "Passport copy@@@Note" gives
                        // the bullet "Passport copy" and then the label "Note".
                        Log.d("non_refundable_diloug", "solit 0:" + seqdataarray[0]);
                        Log.d("non_refundable_diloug", "split 1:" + seqdataarray[1]);


                        txtData.setText(Html.fromHtml(seqdataarray[0]));
                        if (!seqdataarray[0].trim().equals(""))
                            linlay.addView(viewinc);

                        View viewtxtlable = View.inflate(this, R.layout.item_inclusionlable, null);
                        TextView txt = (TextView) viewtxtlable.findViewById(R.id.txtInclusionLable);
                        Log.d("non_refundable_diloug", "after splitting:" + seqdataarray[1].trim());
                        txt.setText(Html.fromHtml(seqdataarray[1].trim()));
                        linlay.addView(viewtxtlable);

                    }

                }
            } else {
                if (data.equals("")) {
                    if (!dataarray[i].equals(""))
                        data = "\u2022" + dataarray[i];
                } else
                    data = data + "<br>" + "<br>" + "\u2022" + dataarray[i];

                // A chunk without "@@@" becomes one bullet row with its HTML parsed, unless it is
                // blank after trimming.
                if (!dataarray[i].trim().equals("")) {
                    txtData.setText(Html.fromHtml(dataarray[i]));
                    linlay.addView(viewinc);
                }

            }

        }
    }

    /**
     * Title must not be null: a switch on a null String throws NullPointerException, so a missing
     * "clickedview" extra fails here. A non-null title that matches no case shows nothing.
     */
    private void createView(String Title) {
        switch (Title) {
            case VisaIndivDocuments:
                linLayDocuments.setVisibility(View.VISIBLE);
                linLayDescription.setVisibility(View.GONE);
                linLayInclusions.setVisibility(View.GONE);
                linLayHolidayList.setVisibility(View.GONE);
                // The five-@ marker splits the resource into chunks; showViews then splits each
                // chunk again on the three-@ marker.
                String[] datas = getString(R.string.visadetailsactivity_documents).split("@@@@@");
                showViews(datas, datas.length, linLayDocumentsTxt, true);
                break;
            case VisaIndivDescriptions:
                linLayDocuments.setVisibility(View.GONE);
                linLayDescription.setVisibility(View.VISIBLE);
                linLayInclusions.setVisibility(View.GONE);
                linLayHolidayList.setVisibility(View.GONE);
                String[] dataDescription = getString(R.string.visadetailsactivity_description).split("@@@@@");
                showViews(dataDescription, dataDescription.length, linLayDescriptionTxt, true);
                //Country List
                ArrayList<String> countries = new ArrayList<String>();
                // Country names come only from a resource array, not from the selected visa.
                Collections.addAll(countries, getResources().getStringArray(R.array.visadetailsactivity_countries_list));
                Log.d("Array", String.valueOf(countries.size()));
                AdapterVisaCountryList countryListAdapter = new AdapterVisaCountryList(this, countries);
                countriesList.setAdapter(countryListAdapter);
                break;
            case VisaIndivInclusions:
                linLayDocuments.setVisibility(View.GONE);
                linLayDescription.setVisibility(View.GONE);
                linLayInclusions.setVisibility(View.VISIBLE);
                linLayHolidayList.setVisibility(View.GONE);
                String[] datasInclusion = getString(R.string.visadetailsactivity_inclusions).split("@@@@@");
                showViews(datasInclusion, datasInclusion.length, linLayInclusionsTxt, true);
                break;
            case VisaIndivHolidays:
                linLayDocuments.setVisibility(View.GONE);
                linLayDescription.setVisibility(View.GONE);
                linLayInclusions.setVisibility(View.GONE);
                linLayHolidayList.setVisibility(View.VISIBLE);
                String[] datasHolidayInclusion = getString(R.string.holiday_list_text).split("@@@@@");
                showViews(datasHolidayInclusion, datasHolidayInclusion.length, linLayHolidayListTxt, true);
                //Holiday List
                ArrayList<HolidayList> holidayList = new ArrayList<>();
                String[] holidayListDate = getResources().getStringArray(R.array.holiday_list_date);
                String[] holidayListDay = getResources().getStringArray(R.array.holiday_list_day);
                String[] holidayListName = getResources().getStringArray(R.array.holiday_list_holidayname);
                // The day and name arrays are read at the same index as the date array, so each
                // must be at least as long as the date array or an ArrayIndexOutOfBoundsException
                // is thrown.
                for (int i = 0; i < holidayListDate.length; i++) {
                    HolidayList holeday = new HolidayList();
                    //Set Data
                    holeday.setWeekDay(holidayListDay[i]);
                    holeday.setHolidayName((holidayListName[i]));
                    holeday.setHolidayDate(holidayListDate[i]);
                    Log.d("VisaHoliday", VisaHolidayListObject.getInstance().toString());
                    holidayList.add(i, holeday);
                }
                // A new adapter is created on each call, so list rows follow the three resource
                // arrays in order.
                listViewholidayList.setAdapter(new AdapterVisaHolidayList(this, holidayList));

                break;
            default:
                break;
        }
    }

    /**
     * Called by the shopping cart manager this screen registered with in onCreate.
     */
    @Override
    public void onClearListener() {
        finish();
    }
}
