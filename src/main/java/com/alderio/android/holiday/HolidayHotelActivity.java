/*
 * Shows the hotel and activity choices for a holiday package and lets the user move on to the
 * itinerary once one entry is selected. onCreate calls initviews, which reads the package, city,
 * country and start date from the intent extras, derives the stay range from the nights count in
 * PackagePref, registers this activity with HolidayManager and sends the hotel-tour request. The
 * response callback reads the result back from HolidayManager; when hotels exist, Hotelpricesort
 * orders them by price off the UI thread and then builds the Hotel and Activities tabs. Selection
 * lives in the static listStatus array, bounded by listStatuSize. The three HolidayManager
 * listeners are deregistered both on back and on destroy.
 */
package com.alderio.android.holiday;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.Utility;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.Fragment.ActivitesFragment;
import com.alderio.android.holiday.Fragment.HotelRoomXmlFragment;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.listener.InterfaceHotelHolidayListener;
import com.alderio.android.holiday.model.HotelDetail;
import com.alderio.android.holiday.model.PackageHotelXmlTourObject;
import com.alderio.android.holiday.model.PackageTourObject;
import com.alderio.android.sharelist.ShareListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HolidayHotelActivity extends AppCompatActivity implements InterfaceHotelHolidayListener, View.OnClickListener, AdapterView.OnItemClickListener
{


    ImageView backImage;
    private Button btnEnquire;
    private Dialog dialog;
    private List<ResolveInfo> shareList;
    PackageHotelXmlTourObject mpackageHotelXmlTourObject;

    private PackageTourObject mHolidayHotelTourListObject;
    /**
     * Static selection flags, one per list entry. Every loop in this class reads only the first
     * listStatuSize slots, so the array must hold at least that many before the static helpers or
     * getListStatus run.
     */
    public static Boolean[] listStatus;
    /**
     * Bound shared by changeListStatus, initListStatus and getListStatus. With zero they do
     * nothing and getListStatus returns 0, so Next shows its error message.
     */
    public static int listStatuSize = 0;
    private int packageId;
    private String packageName;
    private int cityId, countryId;
    private String cityName, countryCode;

    private ImageView shareImageView;
    private Toolbar toolbar;
    private TextView titleTxt, subtitleTxt, headtitle;
    private TextView txtAdultCount, txtCalenderdate, txt_emptyhotel;
    private String date;

    private String[] dayArray = new String[]{"Day 1", "Day 2", "Day 3", "Day 4", "Day 5", "Day 6", "Day 7",
            "Day 8", "Day 9", "Day 10", "Day 11", "Day 12", "Day 13", "Day 14", "Day 15", "Day 16"};

    public RecyclerView tours_review_reclistview;
    private ProgressBar mProgressBar;
    int count = 0;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Indexed directly by Calendar.MONTH, which runs from 0 for January to 11 for December, so
     * index 2 yields "Mar".
     */
    public static final String[] MONTHS = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
            "Oct", "Nov", "Dec"
    };
    private boolean isChecked = false;

    /**
     * Makes pos the single selected entry: that slot is set true and every other slot below
     * listStatuSize false, so size 3 and pos 1 give false, true, false. A pos that is negative or
     * not below listStatuSize matches no slot, so all flags end up false.
     */
    public static void changeListStatus(int pos) {
        for (int listNote = 0; listNote < listStatuSize; listNote++) {
            if (listNote == pos) {
                listStatus[pos] = true;
            } else {
                listStatus[listNote] = false;
            }
        }
    }

    /**
     * Clears every flag below listStatuSize; slots past that bound are left as they are.
     */
    public static void initListStatus() {
        for (int i = 0; i < listStatuSize; i++) {
            listStatus[i] = false;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_included_activity);
        initviews();

        // The header text follows the visible page: page 0 is the Hotel tab added first in
        // setupViewPager, and any other page counts as the tour page. Updating the text in all
        // three callbacks keeps it right while a drag is in progress, not only after a page
        // settles. The adapter itself is attached later, once the hotel sort finishes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (viewPager.getCurrentItem() == 0) {
                    headtitle.setText("Select Hotel option For Your Package");
                } else {
                    headtitle.setText("Select Tour option For Your Package");
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (viewPager.getCurrentItem() == 0) {
                    headtitle.setText("Select Hotel option For Your Package");
                } else {
                    headtitle.setText("Select Tour option For Your Package");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (viewPager.getCurrentItem() == 0) {
                    headtitle.setText("Select Hotel option For Your Package");
                } else {
                    headtitle.setText("Select Tour option For Your Package");
                }
            }
        });
    }


    /**
     * Runs only from Hotelpricesort.onPostExecute, so the tabs exist only after the hotel list has
     * been sorted. The adapter must be set before setupWithViewPager, because the tabs are created
     * from the adapter's page titles. The font change must come after that, since it walks the
     * newly created tab views.
     */
    private void initviewsviewPager() {
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        changeTabsFont();
    }

    /**
     * Walks the TabLayout's internal views, taking its first child as the strip that holds one
     * ViewGroup per tab. Each TextView inside a tab gets the asset font at 3sp, and the typeface
     * is loaded again for every TextView found.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fonts/MUSEOSANSCYRL_2.OTF");
                    ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_SP, 3.0f);
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Binds the toolbar and header views, reads the intent extras, and fills in the date and guest
     * summary. It then registers the listener and, only after that, shows the progress bar and
     * sends the request.
     */
    private void initviews() {

        btnEnquire = findViewById(R.id.review_book_now);
        Fonts.getInstance().setButtonFont(btnEnquire, Fonts.ASAP_MEDIUM);
        btnEnquire.setText("Next");
        // The Next button starts hidden; its click handler still checks the selection before
        // moving on.
        btnEnquire.setVisibility(View.GONE);
        btnEnquire.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar);
        ImageView backImage = toolbar.findViewById(R.id.sliding_drawer);

        shareImageView = toolbar.findViewById(R.id.search_image);

        titleTxt = toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(titleTxt, Fonts.ASAP_MEDIUM);

        titleTxt.setText("Select Hotels Included");
        subtitleTxt = (TextView) findViewById(R.id.toolbar_subtext);
        subtitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        Fonts.getInstance().setTextViewFont(subtitleTxt, Fonts.ASAP_MEDIUM);


        // The subtitle shows the package name stored in PackagePref, not the one passed in the
        // extras.
        subtitleTxt.setText(PackagePref.getInstance(HolidayHotelActivity.this).getPACKAGE_NAME());
        subtitleTxt.setVisibility(View.VISIBLE);

        headtitle = findViewById(R.id.head_include);
        Fonts.getInstance().setTextViewFont(headtitle, Fonts.ASAP_MEDIUM);

        backImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);
        tours_review_reclistview = findViewById(R.id.tours_review_reclistview);
        mProgressBar = findViewById(R.id.holiday_details_progressBar);

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);

        //Get Details
        Bundle b = this.getIntent().getExtras();
        // Without extras, the ids stay 0 and the strings stay null.
        if (b != null) {
            packageId = b.getInt("PACKAGEID");
            packageName = b.getString("com.raynab2b.android");
            cityId = b.getInt("CITYID");
            countryId = b.getInt("COUNTRYID");
            cityName = b.getString("CITYNAME");
            countryCode = b.getString("COUNTRYCODE");
            date = b.getString("Date");

        }

        shareImageView.setVisibility(View.VISIBLE);
        shareImageView.setImageResource(R.drawable.ic_rayna_share);
        shareImageView.setOnClickListener(this);

        txtAdultCount = (TextView) findViewById(R.id.txtAdultCount);
        txt_emptyhotel = (TextView) findViewById(R.id.txt_emptyhotel);
        txtCalenderdate = (TextView) findViewById(R.id.txtCalenderdate);

        Fonts.getInstance().setTextViewFont(txtAdultCount,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtCalenderdate,Fonts.ASAP_MEDIUM);
        SimpleDateFormat dateFormat, dateFormat2;
        String day = "";
        String month = "";
        String day1 = "";
        String month1 = "";
        // Derives the displayed range from the start date and the nights count. A start on day 30
        // of a 31-day month with 3 nights gives day 30 and an end on day 2 of the next month, so
        // the label reads like "30 Mar - 2 Apr". The end date is saved in PackagePref in the same
        // yyyy/MM/dd form.
        try {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            dateFormat2 = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);
            Calendar c = Calendar.getInstance();
            c.setTime(dateFormat.parse(date));
            day = c.get(Calendar.DAY_OF_MONTH) + "";
            month = MONTHS[c.get(Calendar.MONTH)];
            // Calendar.add with DATE rolls over month and year ends, so the end date stays correct
            // across those boundaries.
            c.add(Calendar.DATE, Integer.parseInt(PackagePref.getInstance(HolidayHotelActivity.this).getNO_NIGHTS()));
            String EndDate = dateFormat.format(new Date(c.getTimeInMillis()));
            Log.d("EndDate", "EndDate:" + EndDate);
            PackagePref.getInstance(HolidayHotelActivity.this).setEND_DATE(EndDate);
            final Calendar c1 = Calendar.getInstance();
            c1.setTime(dateFormat.parse(EndDate));
            day1 = c1.get(Calendar.DAY_OF_MONTH) + "";
            month1 = MONTHS[c.get(Calendar.MONTH)];
        } catch (ParseException e) {
            e.printStackTrace();
            PackagePref.getInstance(HolidayHotelActivity.this).setEND_DATE(date);
        }
        txtCalenderdate.setText(day + " " + month + " " + "-" + " " + day1 + " " + month1);

        // The plural noun is used only from two children up, so 0 or 1 reads "Child". With 2
        // adults and 3 children the text is "2 Adults, 3 Children".
        if (Integer.parseInt(PackagePref.getInstance(HolidayHotelActivity.this).getPACKAE_TOTAL_CHILD()) >= 2) {
            txtAdultCount.setText(PackagePref.getInstance(HolidayHotelActivity.this).getPACKAE_TOTAL_ADULT() + " " + "Adults" + "," + " " + PackagePref.getInstance(HolidayHotelActivity.this).getPACKAE_TOTAL_CHILD() + " " + "Children");
        } else {
            txtAdultCount.setText(PackagePref.getInstance(HolidayHotelActivity.this).getPACKAE_TOTAL_ADULT() + " " + "Adults" + "," + " " + PackagePref.getInstance(HolidayHotelActivity.this).getPACKAE_TOTAL_CHILD() + " " + "Child");
        }
        HolidayManager.getInstance().registerHotelHolidayListener(this);
        toggleProgress(true);
        HolidayManager.getInstance().sendPackageHotelTourRequest(this, String.valueOf(packageId), String.valueOf(countryId), String.valueOf(cityId), date, cityName, countryCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_holiday_details, menu);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: the toolbar back arrow closes the screen, the
        // toolbar share icon opens the share dialog, and Next moves on.
        switch (v.getId()) {
            case R.id.sliding_drawer:
                finish();
                break;
            case R.id.search_image:
                shareData();
                break;
            case R.id.review_book_now:
                // Goes on only when exactly one flag is set. The ids, name and start date are
                // forwarded under the same keys they were read from in initviews.
                if (getListStatus() == 1) {
                    Intent it = new Intent(this, HolidayDetailItineraryActivity.class);
                    it.putExtra("PACKAGEID", packageId);
                    it.putExtra("com.raynab2b.android", packageName);
                    it.putExtra("CITYID", cityId);
                    it.putExtra("COUNTRYID", countryId);
                    it.putExtra("Date", date);
                    startActivity(it);

                } else {
                    Utility.showMessage(HolidayHotelActivity.this, "Please select atleast one hotel");
                }
                break;
        }
    }

    /**
     * Builds a new dialog on each call and lists every activity that accepts plain-text
     * ACTION_SEND. The list is kept in shareList so onItemClick can map a row position back to its
     * app. The dialog is shown only when at least one such app exists.
     */
    public void shareData() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.share_dialog_layout);

        ListView mShareListView = dialog.findViewById(R.id.shareListView);
        mShareListView.setOnItemClickListener(this);

        //Share Listview data
        shareList = showAllShareApp();
        if (shareList != null && !shareList.isEmpty()) {
            mShareListView.setAdapter(new ShareListAdapter(this, shareList));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // Sizes the dialog to two thirds of the screen in each direction, so 1080 by 1920
            // pixels gives 720 by 1280. It is anchored at the top right with the dimming behind it
            // cleared.
            dialog.getWindow().setLayout(2 * width / 3, 2 * height / 3);
            wlp.gravity = Gravity.TOP | Gravity.RIGHT;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);
            dialog.show();
        }
    }

    private List<ResolveInfo> showAllShareApp() {
        List<ResolveInfo> appList = new ArrayList<ResolveInfo>();

        Intent sendIntent = new Intent(Intent.ACTION_SEND, null);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        sendIntent.setType("text/plain");
        // The intent is used only to match activities; the activities returned are the rows the
        // dialog lists.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(sendIntent, 0);
        return resInfo;
    }

    /**
     * Deregisters the three HolidayManager listeners after the default back handling. onDestroy
     * repeats the same calls, so a screen closed by finish also deregisters.
     */
    public void onBackPressed() {
        super.onBackPressed();
        HolidayManager.getInstance().DeregisterHotelHolidayListener();
        HolidayManager.getInstance().DeregisterXmlHotelRoomHolidayListener();
        HolidayManager.getInstance().DeregisterXmlHotelRoomCancellationListener();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sends straight to the chosen app by setting its component from shareList, so no system
        // chooser appears. The text is a store link built from this app's package name, prefixed
        // with the stored user name when one is saved.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);

        ActivityInfo activity = shareList.get(position).activityInfo;
        ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
        intent.setType("text/plain");
        String shareLink;
        String shareBody = "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName();
        if (shareBody != null && !shareBody.isEmpty()) {
            AppPreference pref = new AppPreference(HolidayHotelActivity.this);
            String uname = pref.getUserName();
            if (!Utility.isEmpty(uname)) {
                shareLink = uname + " wants you to see this link at holidays.example \n\n" + shareBody;
            } else {
                shareLink = "Link shared from holidays.example\n\n" + shareBody;
            }
            intent.putExtra(Intent.EXTRA_TEXT, shareLink);
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, "Empty");
        }
        intent.setComponent(name);
        startActivity(intent);
        // The dialog from the latest shareData call is dismissed after the target app has been
        // started.
        dialog.dismiss();
    }

    /**
     * Uses GONE rather than INVISIBLE so the hidden bar takes no layout space.
     */
    private void toggleProgress(boolean toDisplay) {
        if (toDisplay) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Counts the set flags below listStatuSize, stores the total in count and returns it; flags
     * false, true, false give 1.
     */
    public int getListStatus() {
        count = 0;
        for (int listNote = 0; listNote < listStatuSize; listNote++) {
            if (listStatus[listNote] == true) {
                count = count + 1;
            }
        }
        return count;
    }


    /**
     * Hotel is page 0 and Activities is page 1, and the header text set in onCreate relies on this
     * order. The hotel fragment is handed the pager itself.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HotelRoomXmlFragment(viewPager), "Hotel");
        adapter.addFragment(new ActivitesFragment(), "Activities");

        viewPager.setAdapter(adapter);
    }


    /**
     * Runs once the request finishes: the progress bar is hidden first, then the result is read
     * from HolidayManager. A null result closes the screen. No hotels and no tours, or no hotels
     * only, show the matching empty message and leave the pager without tabs. Otherwise the sort
     * task starts and builds the tabs when it is done.
     */
    @Override
    public void onHotelHolidayResponseReceived() {

        toggleProgress(false);
        try {


            mHolidayHotelTourListObject = HolidayManager
                    .getInstance().getPackageTourObject();

            mpackageHotelXmlTourObject = HolidayManager.getInstance().getPackageHotelXmlTourObject();
            if (mHolidayHotelTourListObject == null) {
                Utility.showMessage(this, "No Data Available");
                finish();
            } else if (mHolidayHotelTourListObject.getHotelDetails().isEmpty() && mHolidayHotelTourListObject.getTourDetails().isEmpty()) {
                txt_emptyhotel.setVisibility(View.VISIBLE);
                txt_emptyhotel.setText("No Record Found.");

            } else if (mHolidayHotelTourListObject.getHotelDetails().isEmpty()) {
                txt_emptyhotel.setVisibility(View.VISIBLE);
                txt_emptyhotel.setText("Hotel Detail Not Available");
            } else {
                txt_emptyhotel.setVisibility(View.GONE);
                new Hotelpricesort().execute("");
            }


        } catch (Exception e) {
            // Any exception in the branches above, such as a null hotel or tour list, is printed
            // here. The screen then stays as it is, with the progress bar already hidden.
            e.printStackTrace();
        }
    }

    @Override
    public void onHotelHolidayResponseFailed() {
        Utility.showMessage(this, "Please try again.");
        // finish only schedules the close, so the failure screen still starts and this activity
        // leaves the back stack.
        finish();
        startActivity(new Intent(this, ActivityConnectionFailed.class));
    }

    @Override
    public void onHotelHolidayEmptyResponseReceived() {
        Utility.showMessage(this, "No Data Found");
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Deregisters before super.onDestroy, so HolidayManager no longer holds this activity as a
        // listener once it is destroyed.
        HolidayManager.getInstance().DeregisterHotelHolidayListener();
        HolidayManager.getInstance().DeregisterXmlHotelRoomHolidayListener();
        HolidayManager.getInstance().DeregisterXmlHotelRoomCancellationListener();
        super.onDestroy();
    }

    // Sorts the hotels by final selling price, then builds the tabs.
    private class Hotelpricesort extends AsyncTask<String, String, String> {
        /**
         * Starts empty and is replaced in doInBackground by the package's hotel list, which is
         * sorted in place; onPostExecute hands that same list back.
         */
        List<HotelDetail> hotelDetailseList = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            hotelDetailseList = mHolidayHotelTourListObject.getHotelDetails();
            // Orders hotels by ascending final selling price, using the natural order of the price
            // type. Collections.sort is stable, so hotels with equal prices keep their response
            // order.
            Collections.sort(hotelDetailseList, new Comparator<HotelDetail>() {
                @Override
                public int compare(HotelDetail o1, HotelDetail o2) {
                    return o1.getFinalSellingPrice().compareTo(o2.getFinalSellingPrice());
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mHolidayHotelTourListObject.setHotelDetails(hotelDetailseList);
            HolidayManager.getInstance().setPackageTourObject(mHolidayHotelTourListObject);
            initviewsviewPager();

        }
    }


    /**
     * Keeps two parallel lists, so a page index finds its fragment and its tab title at the same
     * position. addFragment appends to both lists, and all pages must be added before the adapter
     * is set on the pager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            viewPager.getCurrentItem();
        }

        @Override
        public void onPageSelected(int position) {
            viewPager.getCurrentItem();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            viewPager.getCurrentItem();
        }
    };

}
