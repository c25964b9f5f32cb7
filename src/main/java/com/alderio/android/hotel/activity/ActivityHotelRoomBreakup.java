/*
 * Shows a per-night rate breakdown for one selected hotel room as two side-by-side tables: a fixed
 * left table of rate-type and week labels, and a horizontally scrolling right table of seven day
 * columns plus a total column. onCreate binds the views first. getRoomRateData then reads the
 * room's position from the launching intent, fetches that room's rate list from the shared hotel
 * data and indexes each rate by rate type and day. setData walks that index row by row and passes
 * every amount through getConvertedAmount. Each loop pass adds one row to each table, so the rows
 * of the two tables stay paired. A scroll listener and the arrow button share one midpoint test to
 * turn the arrow and to move the horizontal view.
 */
package com.alderio.android.hotel.activity;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.hotel.model.ModelHotelData;
import com.alderio.android.hotel.setters.LstHotelDetail;
import com.alderio.android.hotel.setters.LstRoomDetail;
import com.alderio.android.hotel.setters.RoomRateDetail;
import com.alderio.android.hotel.setters.SetterAllRoomDetails;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Handles clicks for the two status buttons, the scroll arrow and the toolbar back icon in one
 * onClick.
 */
public class ActivityHotelRoomBreakup extends AppCompatActivity implements View.OnClickListener {
    /**
     * Always prints two decimals, rounding half-even by DecimalFormat default; a value under one
     * prints without a leading digit, so 0.5 becomes .50.
     */
    private static final DecimalFormat currencyFormat = new DecimalFormat("#.00");
    /**
     * Built during field initialisation with the activity as context, before onCreate runs; only
     * the last selected night count is read from it.
     */
    Pref pref = Pref.getInstance(this);
    /**
     * Holds a raw per-type total inside setData's loop, and ends as the converted grand total
     * shown at the bottom.
     */
    private double grandTotal;
    private TextView txt_hotelName, txt_hotelAddress, txt_roomTypeName, txt_grandTotal, txt_grandTotal_value, txt_cancellation, titleTextView, txt_chechIn, txt_chechIn_value, txt_chechOut, txt_chechOut_value;
    private Button btn_available, btn_onRequest;
    private ImageView actionBarBackButton, img_scroll_next;
    private Toolbar toolbar;
    /**
     * Read from the hotel model singleton when the activity object is constructed, so the selected
     * hotel must already be stored there before this screen starts.
     */
    private LstHotelDetail hotelDetail = HotelModel.getInstance().getSelectedHotelDetails();
    private TableLayout tblLay_roomRateBreakup, tblLay_roomRateBreakup1;
    private HorizontalScrollView hscroll_roomRateBreakup;
    /**
     * Rates of the chosen room; getRoomRateData sets this only when the intent carries extras.
     */
    private ArrayList<RoomRateDetail> roomRateDetails;
    /**
     * totalNoOfWeeks is the stay length in weeks, rounded up. totalNoOfRows is the footer's index
     * in setData's loop: row 0 is the header, and rows 1 to totalNoOfRows - 1 each hold one week
     * of one rate type.
     */
    private int totalNoOfWeeks, totalNoOfRows;
    /**
     * Like roomRateDetailMap below, taken from the shared hotel data at construction time, so that
     * data must be loaded before this activity is created.
     */
    private ArrayList<SetterAllRoomDetails> allRoomDetailsArrayList = ModelHotelData.getInstance().getHotelData().getAllRoomDetailsArrayList();
    private HashMap<String, ArrayList<RoomRateDetail>> roomRateDetailMap = ModelHotelData.getInstance().getHotelData().getRoomRateDetailMap();
    /**
     * Keys are the rate type, an underscore, then the day formatted with dateFormat3; setData
     * rebuilds the same keys to find each day cell.
     */
    private HashMap<String, RoomRateDetail> arrangedRateMap = new HashMap<>();
    /**
     * Distinct rate types in the order first met; the type at index k owns rows k*weeks+1 through
     * (k+1)*weeks.
     */
    private ArrayList<String> roomRateTypeList = new ArrayList<>();
    /**
     * Incoming rate dates are parsed with dateFormat, then dateFormat1, then dateFormat4.
     * dateFormat2 gives the weekday abbreviation for the header, and dateFormat3 gives the day
     * part of arrangedRateMap keys.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH), dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH), dateFormat4 = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH), dateFormat2 = new SimpleDateFormat("EEE", Locale.ENGLISH), dateFormat3 = new SimpleDateFormat("ddMMMyyyy", Locale.ENGLISH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_breakup);

        // When the controller flag is set, uncaught exceptions on threads with no handler of their
        // own go to a DefaultExceptionHandler built with this activity.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        // Views must be bound before getRoomRateData and setTypeface touch them. getRoomRateData
        // must fill the rate list, the index and the counts before setData reads them.
        initToolbar();
        initView();

        setTypeface();

        getRoomRateData();
        // If the header date cannot be parsed, setData stops before adding any row, so both tables
        // stay empty and the grand total text is never set.
        try {
            setData();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Spacer eight dp wide and zero high, sized for use as a table row child.
     */
    private View emptySpacingView() {
        View view = new View(this);
        view.setLayoutParams(new TableRow.LayoutParams((int) getResources().getDimension(R.dimen.eight_dp), 0));

        return view;
    }

    /**
     * Divider one dp tall in the scorpion colour. API 23 and up use Context.getColor; older
     * devices use the Resources form.
     */
    private View horizontalLine() {
        View view = new View(this);
        view.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.one_dp)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setBackgroundColor(getColor(R.color.colorScorpion));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.colorScorpion));
        }

        return view;
    }

    /**
     * Builds one single-line cell at 12sp, capped at one hundred dp wide so longer text is cut
     * off. Padding is set both as left/right and as start/end, giving six dp on each side in
     * either layout direction.
     */
    private TextView tableCell(String cellValue) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setMaxLines(1);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setSingleLine();
        textView.setPadding((int) getResources().getDimension(R.dimen.six_dp), 0, (int) getResources().getDimension(R.dimen.six_dp), 0);
        textView.setPaddingRelative((int) getResources().getDimension(R.dimen.six_dp), 0, (int) getResources().getDimension(R.dimen.six_dp), 0);
        Fonts.getInstance().setTextViewFont(textView, Fonts.ASAP_REGULAR);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(getColor(R.color.colorScorpion));
        } else {
            textView.setTextColor(getResources().getColor(R.color.colorScorpion));
        }

        textView.setMaxWidth((int) getResources().getDimension(R.dimen.hundred_dp));

        textView.setText(cellValue);

        return textView;
    }

    /**
     * Builds both tables in one pass over i = 0 to totalNoOfRows. The left row gets the label and
     * week cells; the right row gets seven day cells and a total cell, so every right row has
     * eight cells. Example with 9 nights and two rate types: totalNoOfWeeks is 2 and totalNoOfRows
     * is 5, giving header row 0, data rows 1 to 4 and footer row 5.
     */
    private void setData() throws ParseException {
        // Sums raw, unconverted per-type totals; conversion is applied once to the whole sum.
        double tempGrandTotal = 0.0;

        // With no rates no rows are built, and the summary later shows the converted zero.
        if (roomRateDetails.size() > 0) {

            String rateType = "";

            for (int i = 0; i <= totalNoOfRows; i++) {
                TableRow tableRow = new TableRow(this);
                tableRow.setFocusable(true);
                tableRow.setFocusableInTouchMode(true);
                tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));

                // Left-table rows are padded on the start side and right-table rows on the end
                // side. Both use the same top and bottom padding so paired rows line up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    tableRow.setPaddingRelative((int) getResources().getDimension(R.dimen.ten_dp), (int) getResources().getDimension(R.dimen.eight_dp), 0, (int) getResources().getDimension(R.dimen.five_dp));
                } else {
                    tableRow.setPadding((int) getResources().getDimension(R.dimen.ten_dp), (int) getResources().getDimension(R.dimen.eight_dp), 0, (int) getResources().getDimension(R.dimen.five_dp));
                }

                TableRow tableRow1 = new TableRow(this);
                tableRow1.setFocusable(true);
                tableRow1.setFocusableInTouchMode(true);
                tableRow1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    tableRow1.setPaddingRelative(0, (int) getResources().getDimension(R.dimen.eight_dp), (int) getResources().getDimension(R.dimen.ten_dp), (int) getResources().getDimension(R.dimen.five_dp));
                } else {
                    tableRow1.setPadding(0, (int) getResources().getDimension(R.dimen.eight_dp), (int) getResources().getDimension(R.dimen.ten_dp), (int) getResources().getDimension(R.dimen.five_dp));
                }

                if (i == 0) {
                    tableRow.addView(tableCell(getString(R.string.room_type)));
                    tableRow.addView(tableCell(getString(R.string.week)));

                    // Header weekdays start at the first rate's date and run for seven consecutive
                    // days; Calendar.add rolls over month and year ends.
                    Calendar calendar = Calendar.getInstance();
                    // If none of the three formats parses, the ParseException from the last
                    // attempt leaves setData.
                    try {
                        calendar.setTime(dateFormat.parse(roomRateDetails.get(0).getDate()));
                    } catch (Exception e) {
                        try {
                            calendar.setTime(dateFormat1.parse(roomRateDetails.get(0).getDate()));
                        } catch (Exception e1) {
                            calendar.setTime(dateFormat4.parse(roomRateDetails.get(0).getDate()));
                            e1.printStackTrace();
                        }
                        e.printStackTrace();
                    }

                    tableRow1.addView(tableCell(dateFormat2.format(calendar.getTimeInMillis())));
                    calendar.add(Calendar.DATE, 1);
                    tableRow1.addView(tableCell(dateFormat2.format(calendar.getTimeInMillis())));
                    calendar.add(Calendar.DATE, 1);
                    tableRow1.addView(tableCell(dateFormat2.format(calendar.getTimeInMillis())));
                    calendar.add(Calendar.DATE, 1);
                    tableRow1.addView(tableCell(dateFormat2.format(calendar.getTimeInMillis())));
                    calendar.add(Calendar.DATE, 1);
                    tableRow1.addView(tableCell(dateFormat2.format(calendar.getTimeInMillis())));
                    calendar.add(Calendar.DATE, 1);
                    tableRow1.addView(tableCell(dateFormat2.format(calendar.getTimeInMillis())));
                    calendar.add(Calendar.DATE, 1);
                    tableRow1.addView(tableCell(dateFormat2.format(calendar.getTimeInMillis())));

                    tableRow1.addView(tableCell(getString(R.string.total)));
                } else {
                    if (i > 0 && i < totalNoOfRows) {
                        // Each data row restarts from the first rate's date. Here a failed parse
                        // in all three formats is only printed, and the calendar keeps the current
                        // time.
                        Calendar calendar = Calendar.getInstance();
                        try {
                            calendar.setTime(dateFormat.parse(roomRateDetails.get(0).getDate()));
                        } catch (Exception e) {
                            try {
                                calendar.setTime(dateFormat1.parse(roomRateDetails.get(0).getDate()));
                            } catch (Exception e1) {
                                try {
                                    calendar.setTime(dateFormat4.parse(roomRateDetails.get(0).getDate()));
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }

                        // Week index within the current rate type, counted from 0: with 2 weeks,
                        // rows 1, 2, 3 and 4 give 0, 1, 0 and 1.
                        int weekNo = (i - 1) % totalNoOfWeeks;

                        if (i == 1) {
                            rateType = roomRateTypeList.get(0);
                        }

                        // The rate type index is ceil(i / weeks) - 1: with 2 weeks, rows 1 and 2
                        // map to index 0 and rows 3 and 4 to index 1.
                        if (i != 1 && !rateType.equalsIgnoreCase(roomRateTypeList.get((int) Math.ceil((double) i / (double) totalNoOfWeeks) - 1))) {
                            rateType = roomRateTypeList.get((int) Math.ceil((double) i / (double) totalNoOfWeeks) - 1);
                        }

                        TextView textView;

                        // The first rate type is labelled with the room type name stored on its
                        // rate for the first date. Every other type is labelled with the rate type
                        // text itself.
                        if (rateType.equalsIgnoreCase(roomRateTypeList.get(0))) {
                            final String text = arrangedRateMap.get(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRoomTypeName();

                            textView = tableCell(text);

                            // Cells are width-capped, so tapping the underlined label shows the
                            // full text in a toast.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Toast.makeText(ActivityHotelRoomBreakup.this, text, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            final String text = rateType;

                            textView = tableCell(rateType);

                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Toast.makeText(ActivityHotelRoomBreakup.this, text, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                        // On later weeks the label stays in the row but is hidden, so only the
                        // first week row shows it while the column keeps its width.
                        if (weekNo != 0) {
                            textView.setVisibility(View.INVISIBLE);
                        }

                        tableRow.addView(textView);

                        tableRow.addView(tableCell("Week " + (weekNo + 1)));

                        // Moves to the first day of this week: weekNo 1 lands 7 days after the
                        // start date.
                        calendar.add(Calendar.DATE, weekNo * 7);

                        // Each of the seven day cells looks up the rate type plus the formatted
                        // day. A day with no rate gets an invisible empty cell so the columns stay
                        // aligned.
                        if (arrangedRateMap.containsKey(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis()))) {
                            tableRow1.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRate())))));
                        } else {
                            TextView emptyTextView = tableCell("");
                            emptyTextView.setVisibility(View.INVISIBLE);
                            tableRow1.addView(emptyTextView);
                        }

                        // Advances one day before each following lookup.
                        calendar.add(Calendar.DATE, 1);

                        if (arrangedRateMap.containsKey(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis()))) {
                            tableRow1.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRate())))));
                        } else {
                            TextView emptyTextView = tableCell("");
                            emptyTextView.setVisibility(View.INVISIBLE);
                            tableRow1.addView(emptyTextView);
                        }

                        calendar.add(Calendar.DATE, 1);

                        if (arrangedRateMap.containsKey(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis()))) {
                            tableRow1.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRate())))));
                        } else {
                            TextView emptyTextView = tableCell("");
                            emptyTextView.setVisibility(View.INVISIBLE);
                            tableRow1.addView(emptyTextView);
                        }

                        calendar.add(Calendar.DATE, 1);

                        if (arrangedRateMap.containsKey(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis()))) {
                            tableRow1.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRate())))));
                        } else {
                            TextView emptyTextView = tableCell("");
                            emptyTextView.setVisibility(View.INVISIBLE);
                            tableRow1.addView(emptyTextView);
                        }

                        calendar.add(Calendar.DATE, 1);

                        if (arrangedRateMap.containsKey(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis()))) {
                            tableRow1.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRate())))));
                        } else {
                            TextView emptyTextView = tableCell("");
                            emptyTextView.setVisibility(View.INVISIBLE);
                            tableRow1.addView(emptyTextView);
                        }

                        calendar.add(Calendar.DATE, 1);

                        if (arrangedRateMap.containsKey(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis()))) {
                            tableRow1.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRate())))));
                        } else {
                            TextView emptyTextView = tableCell("");
                            emptyTextView.setVisibility(View.INVISIBLE);
                            tableRow1.addView(emptyTextView);
                        }

                        calendar.add(Calendar.DATE, 1);

                        if (arrangedRateMap.containsKey(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis()))) {
                            tableRow1.addView(tableCell(currencyFormat.format(getConvertedAmount(Double.parseDouble(arrangedRateMap.get(rateType + "_" + dateFormat3.format(calendar.getTimeInMillis())).getRate())))));
                        } else {
                            TextView emptyTextView = tableCell("");
                            emptyTextView.setVisibility(View.INVISIBLE);
                            tableRow1.addView(emptyTextView);
                        }

                        // Only the last week row of a rate type fills the total column. Its sum
                        // covers every rate of that type in the list, not just this week's days,
                        // and is converted once.
                        if (weekNo == totalNoOfWeeks - 1) {
                            double totalPerRoomType = 0.0;

                            for (RoomRateDetail breakupDetail : roomRateDetails) {
                                if (rateType.equalsIgnoreCase(breakupDetail.getRateType())) {
                                    totalPerRoomType += Double.parseDouble(breakupDetail.getRate());
                                }
                            }

                            // grandTotal briefly holds the raw type total; it is replaced after
                            // the loop.
                            grandTotal = totalPerRoomType;
                            tempGrandTotal += grandTotal;

                            tableRow1.addView(tableCell(currencyFormat.format(getConvertedAmount(totalPerRoomType))));
                        } else {
                            TextView emptyTextView = tableCell("");
                            emptyTextView.setVisibility(View.INVISIBLE);
                            tableRow1.addView(emptyTextView);
                        }
                    } else {
                        // Footer row: two empty label cells on the left. On the right come six
                        // empty day cells, the total caption under the seventh day, then the
                        // converted grand total in the total column.
                        tableRow.addView(tableCell(""));
                        tableRow.addView(tableCell(""));

                        tableRow1.addView(tableCell(""));
                        tableRow1.addView(tableCell(""));
                        tableRow1.addView(tableCell(""));
                        tableRow1.addView(tableCell(""));
                        tableRow1.addView(tableCell(""));
                        tableRow1.addView(tableCell(""));
                        tableRow1.addView(tableCell(getString(R.string.total)));
                        tableRow1.addView(tableCell(currencyFormat.format(getConvertedAmount(tempGrandTotal))));
                    }
                }

                tblLay_roomRateBreakup.addView(tableRow);
                tblLay_roomRateBreakup1.addView(tableRow1);
            }
        }

        // Also runs when the rate list is empty, so the summary then shows the currency code with
        // a converted zero.
        grandTotal = getConvertedAmount(tempGrandTotal);
        txt_grandTotal_value.setText(RaynaCurrencyManager.currentCurrency + " " + currencyFormat.format(grandTotal));
    }

    /**
     * Fills the hotel and room header texts, then finds the chosen room's rates and indexes them
     * for setData. Everything after the hotel name and address, including the row counts, is done
     * only when the intent has extras.
     */
    private void getRoomRateData() {
        txt_hotelName.setText(hotelDetail.getHotelName());
        txt_hotelAddress.setText(hotelDetail.getAddress());

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            int groupPosition = getIntent().getIntExtra("pagerPosition", 0);
            int childPosition = getIntent().getIntExtra("getAdapterPosition", 0);

            txt_roomTypeName.setText(bundle.getString("RoomType") + " - " + bundle.getString("BoardType"));

            // Only the exact policy text [Non Refundable], ignoring case, turns red; any other
            // text, including null, shows green.
            if ("[Non Refundable]".equalsIgnoreCase(bundle.getString("cancelPolicy"))) {
                txt_cancellation.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
            } else {
                txt_cancellation.setTextColor(ContextCompat.getColor(this, R.color.greenselectroom));
            }

            txt_cancellation.setText(bundle.getString("cancelPolicy"));

            // pagerPosition selects the room group and getAdapterPosition the room inside it, both
            // defaulting to 0; that room's current detail builds the lookup key.
            roomRateDetails = getRoomRateDetailsList(allRoomDetailsArrayList.get(groupPosition).getCommonRoomDetailsArrayList().get(childPosition).getCurrenRoomDetail());

            // One calendar is reused for every rate. A date that no format can parse is therefore
            // keyed under the previous rate's day, or under today for the first rate.
            Calendar calendar = Calendar.getInstance();

            for (RoomRateDetail roomRateDetail : roomRateDetails) {
                // The first-seen order kept here fixes the order of the rate-type blocks in the
                // table.
                if (!roomRateTypeList.contains(roomRateDetail.getRateType())) {
                    roomRateTypeList.add(roomRateDetail.getRateType());
                }

                try {
                    calendar.setTime(dateFormat.parse(roomRateDetail.getDate()));
                } catch (Exception e) {
                    Log.d("non_refundable_diloug", "Exception " + e.toString());
                    try {
                        calendar.setTime(dateFormat1.parse(roomRateDetail.getDate()));
                    } catch (Exception e1) {
                        Log.d("non_refundable_diloug", "Exception1 " + e1.toString());
                        try {
                            calendar.setTime(dateFormat4.parse(roomRateDetail.getDate()));
                        } catch (ParseException e2) {
                            Log.d("non_refundable_diloug", "Exception2 " + e2.toString());

                            e2.printStackTrace();
                        }
                    }
                }

                // Rates are keyed by rate type and day
                String key = roomRateDetail.getRateType() + "_" + dateFormat3.format(calendar.getTimeInMillis());
                // A later rate with the same type and day replaces the earlier one.
                arrangedRateMap.put(key, roomRateDetail);
            }

            // Weeks round up: 9 nights give ceil(9/7.0) = 2, and 7 nights give 1. Rows are weeks
            // times rate types, plus one for the footer index.
            totalNoOfWeeks = (int) Math.ceil(pref.getLastSelectedNoOffNights() / (7.0));
            totalNoOfRows = totalNoOfWeeks * roomRateTypeList.size();
            totalNoOfRows = totalNoOfRows + 1;
            Log.d("non_refundable_diloug", "roomRateDetailArray size: " + roomRateDetails.size());
        }

    }

    /**
     * Builds a key from hotel id, room number, room type id and meal id, adding the contract id
     * for one supplier name, and returns the shared map's list for it. A key not in the map yields
     * a new empty list.
     */
    private ArrayList<RoomRateDetail> getRoomRateDetailsList(LstRoomDetail roomDetails) {
        String key =
                roomDetails.getOwnsystemHotelId() +
                        roomDetails.getRoomNo() +
                        roomDetails.getRoomTypeId() +
                        roomDetails.getMealId();
        String altKey =
                roomDetails.getOwnsystemHotelId() +
                        (roomDetails.getRoomNo() != null ? roomDetails.getRoomNo() : 1) +
                        roomDetails.getRoomTypeId() +
                        roomDetails.getMealId();

        // The supplier name is compared ignoring case. Appending the contract id gives rooms that
        // differ only by contract separate keys.
        if (roomDetails.getSupplierName().equalsIgnoreCase("Trvaco")) {
            key +=
                    roomDetails.getContractID();
            altKey =
                    roomDetails.getOwnsystemHotelId() +
                            (roomDetails.getRoomNo() != null ? roomDetails.getRoomNo() : 1) +
                            roomDetails.getRoomTypeId() +
                            roomDetails.getMealId() +
                            roomDetails.getContractID();

            Log.d("non_refundable_diloug", "key for Trvaco with Contract id");
        }

        Log.d("Test", "key 1 : " + key + "\nkey 2 : " + altKey);

        if (roomRateDetailMap.containsKey(key)) {
            return roomRateDetailMap.get(key);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Applies the hotel markup first, then divides by the exchange value unless the current
     * currency is AED, where the marked-up amount is returned as is. Example: if the markup gives
     * 110 and the exchange value is 2, the result is 55.
     */
    private double getConvertedAmount(double amount) {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return Markup.getTotalMarkupForHotel(amount) / RaynaCurrencyManager.currentCurrencyExchangeValue;
        } else {
            return Markup.getTotalMarkupForHotel(amount);
        }
    }

    /**
     * Sets fonts on views bound in initView and initToolbar, so it must run after both.
     */
    private void setTypeface() {
        Fonts.getInstance().setTextViewFont(txt_hotelName, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_hotelAddress, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txt_roomTypeName, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txt_grandTotal, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txt_grandTotal_value, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_cancellation, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setButtonFont(btn_available, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setButtonFont(btn_onRequest, Fonts.ASAP_REGULAR);

        Fonts.getInstance().setTextViewFont(txt_chechIn, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_chechOut, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_chechIn_value, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txt_chechOut_value, Fonts.ASAP_REGULAR);
    }

    /**
     * Binds the header and table views, fills the check-in and check-out dates from the hotel
     * model, and wires the click and scroll handlers.
     */
    private void initView() {
        txt_hotelName = (TextView) findViewById(R.id.txt_hotelName);
        txt_hotelAddress = (TextView) findViewById(R.id.txt_hotelAddress);
        txt_roomTypeName = (TextView) findViewById(R.id.txt_roomTypeName);

        txt_grandTotal = (TextView) findViewById(R.id.txt_grandTotal);
        txt_grandTotal_value = (TextView) findViewById(R.id.txt_grandTotal_value);
        txt_grandTotal_value.setSelected(true);

        txt_cancellation = (TextView) findViewById(R.id.txt_cancellation);

        btn_available = (Button) findViewById(R.id.btn_available);
        btn_onRequest = (Button) findViewById(R.id.btn_onRequest);

        tblLay_roomRateBreakup = (TableLayout) findViewById(R.id.tblLay_roomRateBreakup);
        tblLay_roomRateBreakup1 = (TableLayout) findViewById(R.id.tblLay_roomRateBreakup1);

        img_scroll_next = (ImageView) findViewById(R.id.img_scroll_next);
        hscroll_roomRateBreakup = (HorizontalScrollView) findViewById(R.id.hscroll_roomRateBreakup);

        txt_chechIn = (TextView) findViewById(R.id.txt_chechIn);
        txt_chechIn_value = (TextView) findViewById(R.id.txt_chechIn_value);
        txt_chechOut = (TextView) findViewById(R.id.txt_chechOut);
        txt_chechOut_value = (TextView) findViewById(R.id.txt_chechOut_value);

        txt_chechIn_value.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, HotelModel.getInstance().getCheckInDate()));
        txt_chechOut_value.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, HotelModel.getInstance().getCheckOutDate()));

        btn_available.setOnClickListener(this);
        btn_onRequest.setOnClickListener(this);
        img_scroll_next.setOnClickListener(this);

        txt_hotelName.setSelected(true);
        txt_cancellation.setSelected(true);
        txt_roomTypeName.setSelected(true);

        // Turns the arrow by comparing the middle of the visible area with the middle of the right
        // table. With a 400 px viewport and a 1000 px table, scrollX 0 gives 200 <= 500 and
        // rotation 0; scrollX 400 gives 600 and rotation 180.
        hscroll_roomRateBreakup.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (hscroll_roomRateBreakup.getScrollX() + hscroll_roomRateBreakup.getWidth() / 2 <= tblLay_roomRateBreakup1.getWidth() / 2) {
                    img_scroll_next.setRotation(0);
                } else {
                    img_scroll_next.setRotation(180);
                }
            }
        });
    }

    /**
     * Binds the toolbar, shows the back arrow in the drawer icon slot and sets the title, then
     * installs the toolbar as the action bar.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);

        titleTextView.setText("Rate BreakUp");
        setSupportActionBar(toolbar);
    }

    /**
     * The two status buttons only show a toast. The arrow uses the scroll listener's midpoint
     * test: left of the middle it scrolls to the right table's right edge, otherwise back to its
     * left edge. The drawer icon acts as back.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_available:
                Toast.makeText(ActivityHotelRoomBreakup.this, "Available", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_onRequest:
                Toast.makeText(ActivityHotelRoomBreakup.this, "OnRequest", Toast.LENGTH_SHORT).show();
                break;
            case R.id.img_scroll_next:
                if (hscroll_roomRateBreakup.getScrollX() + hscroll_roomRateBreakup.getWidth() / 2 <= tblLay_roomRateBreakup1.getWidth() / 2) {
                    hscroll_roomRateBreakup.smoothScrollTo(tblLay_roomRateBreakup1.getRight(), tblLay_roomRateBreakup1.getTop());
                } else {
                    hscroll_roomRateBreakup.smoothScrollTo(tblLay_roomRateBreakup1.getLeft(), tblLay_roomRateBreakup1.getTop());
                }
                break;

            case R.id.sliding_drawer:
                onBackPressed();
                break;
        }
    }
}
