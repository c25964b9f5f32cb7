/*
 * Shows the tours of one city, grouped by tour type, as a category grid and a tour list that
 * replace each other on screen. onActivityCreated reads the CityId and TourTypeId arguments and
 * posts a getTourlist request through WebServicePOST, whose reply reaches the TourListResponse
 * handler. That handler sorts the tours by adult price, drops zero-priced ones, and groups the
 * rest into LstSubCategory entries keyed by tour type id. It then opens the category that matches
 * TourTypeId in AdapterComboList or AdapterTourList. Grid taps, back presses, the price-sort
 * filter dialog and the share dialog all work on shared state: listCategory, isGridVisible, title
 * and the static fields of TourManager.
 */
package com.alderio.android.tourmodule.fragments;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.Utility;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyChangeListener;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.sharelist.ShareListAdapter;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.tourmodule.TourCategoryActivity;
import com.alderio.android.tourmodule.TourManager;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.TourParser;
import com.alderio.android.tourmodule.adapters.AdapterComboList;
import com.alderio.android.tourmodule.adapters.AdapterTourList;
import com.alderio.android.tourmodule.adapters.ExpandableFilterListAdapter;
import com.alderio.android.tourmodule.setters.ExpPositon;
import com.alderio.android.tourmodule.setters.LstSubCategory;
import com.alderio.android.tourmodule.setters.SetterTourFilterPreference;
import com.alderio.android.tourmodule.setters.SetterTourLists;
import com.alderio.android.tourmodule.setters.tour.TourList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ToursFragment extends Fragment implements RaynaCurrencyChangeListener,
        View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Starts at -1 and is replaced by the tour type id of the tapped grid category. getTourList()
     * sends it as the tour type id, except that 11693 is sent as "0".
     */
    int tourCatID = -1;
    private GridView mGridViewTourType;
    private ListView mToursListView;
    private ProgressBar mProgressBar;
    private ImageButton tourReloadButton;
    private TextView titleTxt;
    /**
     * toogledView holds the last argument passed to toggleProgress. isTabletView is set only on
     * the tablet branch of onCreateView. isGridVisible holds the last argument passed to
     * toggleLayouts and is read by the title, filter-view and share code.
     */
    private boolean toogledView, isTabletView, isGridVisible;
    private TextView mEmptyText;
    private String title;
    private List<TourList> mToursList;
    public AdapterTourList adapterTourList;
    public AdapterComboList adapterCombolist;
    private RelativeLayout mToursLayout;
    Dialog dialog;
    private ExpandableListView expListView;
    private ExpandableFilterListAdapter expandableFilterListAdapter;
    private List<String> expandableListTitle;
    private ArrayList<ArrayList<String>> expandableListDetail;
    /**
     * The two price-sort labels become the child rows of the filter dialog's "Sort Type" group in
     * prepareListData.
     */
    public static String FilterSortHtoL = "Price:High to Low";
    public static String FilterSortLtoH = "Price:Low to High";
    public static String FilterTransferPrivate = "Private Transfers";
    public static String FilterTransferSharing = "Sharing Transfers";
    public static String FilterTransferWithoutTransfer = "Without transfers";
    /**
     * Replaced with a new empty map each time the filter dialog opens.
     */
    private HashMap<String, ExpPositon> selectedList;
    /**
     * Set to true once scrolling reaches the last row. It is cleared only when showTourlist or
     * showComboList replaces an adapter that already existed.
     */
    private boolean hasRequestedMore;
    /**
     * Set back to 1 on every grid category tap and on filter reset or apply.
     */
    private int mPageIndex = 1;
    private TextView subtitleTxt;
    private View mFooterView;
    private ShareListAdapter adapter;
    private ListView shareListView;
    /**
     * Holds the activities shown in the share dialog. onItemClick indexes this list by row
     * position, so it must be the same list that backs the dialog's ShareListAdapter.
     */
    private List<ResolveInfo> list;
    private View view;
    /**
     * The number of categories built by the last response. Grid taps at this index or beyond are
     * ignored.
     */
    private int actualCategorySize;
    private String TAG = ToursFragment.class.getSimpleName();
    /**
     * Built by TourListResponse and null until the first response arrives. The grid click listener
     * reads entries from it by position.
     */
    ArrayList<LstSubCategory> listCategory;
    /**
     * The TourTypeId argument. The response handler compares it as a string with each category id
     * to choose which category to open first.
     */
    String CityTourTypeID;

    /**
     * Both branches inflate the same layout and wire the same views. The tablet branch also sets
     * isTabletView and skips the spinner tint. It acts only on the landscape and portrait
     * orientation values; any other value takes the default case, which inflates nothing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When RaynaController.isHandleException is set, DefaultExceptionHandler becomes the
        // process-wide default for uncaught exceptions on any thread that has no handler of its
        // own.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }

        if (Utility.isTablet(getActivity())) {

            switch (getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                case Configuration.ORIENTATION_PORTRAIT:

                    isTabletView = true;
                    view = inflater.inflate(
                            R.layout.tour_fragment, container, false);

                    mToursListView = (ListView) view.findViewById(R.id.tours_listview);
                    mToursLayout = (RelativeLayout) view.findViewById(R.id.tour_fragment_outer_layout);
                    mGridViewTourType = (GridView) view.findViewById(R.id.gridViewTourType);
                    mToursList = new ArrayList<TourList>();
                    mGridViewTourType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            // Reacts only to positions inside the categories of the last response,
                            // and only when the event comes from the category grid itself.
                            if (position < actualCategorySize && adapterView.getId() == mGridViewTourType.getId()) {
                                // Writes shared static state in TourManager: the current and
                                // clear-all tour types become the tapped position, and tourTypeIds
                                // is replaced by a one-element list holding that position.
                                // isTourTypeIdChanged records that the selection changed.
                                TourManager.currentTourType = position;
                                TourManager.clearAllTourType = position;
                                TourManager.tourTypeIds = new ArrayList<>();
                                TourManager.tourTypeIds.add(TourManager.currentTourType);
                                TourManager.isTourTypeIdChanged = true;
                                mPageIndex = 1;
                                // tourCatID must be set before getTourList() runs, because that
                                // method reads it to fill the payload's tour type id.
                                tourCatID = listCategory.get(position).getTourTypeId();
                                getTourList();
                                // Hides the list and the empty text and shows the spinner. The
                                // title changes to the tapped category name, and
                                // toggleLayouts(false) swaps the grid out for the list layout.
                                mToursListView.setVisibility(View.GONE);
                                mEmptyText.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.VISIBLE);
                                title = listCategory.get(position).getTourTypeName();
                                ((TourCategoryActivity) getActivity()).setTitleText(listCategory.get(position).getTourTypeName());
                                toggleLayouts(false);
                            }
                        }
                    });

                    // When the temp-patch preference is set, the host activity is cast to
                    // ActivityHome; the cast throws ClassCastException if the host is not of that
                    // type.
                    if (Pref.getInstance(getActivity()).getIsTempPatch()) {
                        ((ActivityHome) getActivity()).visibilityGoneR();
                    }

                    ((TourCategoryActivity) getActivity()).setTitleText("Tour Categories");
                    mProgressBar = (ProgressBar) view.findViewById(R.id.tourlist_progressBar);

                    tourReloadButton = (ImageButton) view.findViewById(R.id.tour_reload_button);

                    mEmptyText = (TextView) view.findViewById(R.id.tour_emptyText);

                    // Reads the display width in pixels, which the next steps turn into the row
                    // width stored in TourManager.
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;

                    // Converts pixels to dp, then subtracts a 30 dp margin. For example, 1080 px
                    // at density 3.0 gives 360 - 30 = 330, and at 2.625 gives 411 - 30 = 381.
                    width = (int) (width / getResources().getDisplayMetrics().density);
                    width = width - 30;

                    // Stored as a string in the static TourManager.ROW_WIDTH and recomputed on
                    // every view creation, so a rotation overwrites it.
                    TourManager.ROW_WIDTH = String.valueOf(width);

                    // Clicks on the reload button are handled by this fragment's onClick.
                    tourReloadButton.setOnClickListener(this);
                    break;
                default:
                    break;
            }
        } else {

            view = inflater.inflate(
                    R.layout.tour_fragment, container, false);

            mToursListView = (ListView) view.findViewById(R.id.tours_listview);
            mToursLayout = (RelativeLayout) view.findViewById(R.id.tour_fragment_outer_layout);
            mGridViewTourType = (GridView) view.findViewById(R.id.gridViewTourType);
            mToursList = new ArrayList<TourList>();
            mGridViewTourType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                    if (position < actualCategorySize && adapterView.getId() == mGridViewTourType.getId()) {
                        TourManager.currentTourType = position;
                        TourManager.clearAllTourType = position;
                        TourManager.tourTypeIds = new ArrayList<>();
                        TourManager.tourTypeIds.add(TourManager.currentTourType);
                        TourManager.isTourTypeIdChanged = true;
                        mPageIndex = 1;
                        tourCatID = listCategory.get(position).getTourTypeId();
                        getTourList();
                        mToursListView.setVisibility(View.GONE);
                        mEmptyText.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.VISIBLE);
                        title = listCategory.get(position).getTourTypeName();
                        ((TourCategoryActivity) getActivity()).setTitleText(listCategory.get(position).getTourTypeName());
                        toggleLayouts(false);
                    }
                }
            });
            ((TourCategoryActivity) getActivity()).setTitleText("Tour Categories");
            mProgressBar = (ProgressBar) view.findViewById(R.id.tourlist_progressBar);
            // Only the phone branch tints the spinner with this fixed color here.
            // toggleProgress(true) later replaces the tint on both kinds of device.
            mProgressBar.getIndeterminateDrawable().setColorFilter(0xffcc0000, android.graphics.PorterDuff.Mode.SRC_ATOP);
            tourReloadButton = (ImageButton) view.findViewById(R.id.tour_reload_button);

            mEmptyText = (TextView) view.findViewById(R.id.tour_emptyText);

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;

            // Same dp conversion as the tablet branch.
            width = (int) (width / getResources().getDisplayMetrics().density);
            width = width - 30;

            TourManager.ROW_WIDTH = String.valueOf(width);

            tourReloadButton.setOnClickListener(this);
        }

        return view;
    }

    /**
     * Builds a CommonPayload with apiname "getTourlist", B2B flag "1", the stored token and the
     * city id, and serializes it with Gson. WebServicePOST posts it to the urlTourDetailMB
     * resource, and the reply is delivered to a new TourListResponse with the JSON text in
     * msg.obj.
     */
    private void getTourList(String cityId) {
        String urlCityTour = getResources().getString(
                R.string.urlTourDetailMB);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("getTourlist");
        commonPayload.setIsB2B("1");
        commonPayload.setToken(Pref.getInstance(getActivity()).getToken());

        Payload payload = new Payload();
        payload.setCityId(cityId);
        commonPayload.setPayload(payload);

        Gson gson = new Gson();
        String jsonRequest = gson.toJson(commonPayload);

        // A no-argument Handler binds to the looper of the thread that creates it. Called from
        // onActivityCreated on the main thread, the reply is therefore handled on the UI thread,
        // where the views can be touched.
        WebServicePOST mWebServicePOST = new WebServicePOST(getActivity(),
                new TourListResponse(), urlCityTour, jsonRequest);
        mWebServicePOST.execute();
    }

    /**
     * Builds a GetAllToursFromCache request for the preferred city in TourModel and the current
     * tourCatID, with showCombo "1", and serializes it to JSON with Gson.
     */
    private void getTourList() {

        getResources().getString(
                R.string.urlTourDetail);
        Log.d(TAG, "URL: http://xmlapi.tourprovider.example/api/tour/Gettourapidetails");

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetAllToursFromCache");
        commonPayload.setIsB2B("1");
        commonPayload.setToken(Pref.getInstance(getActivity()).getToken());

        Payload payload = new Payload();

        // Both branches send the same city and showCombo. They differ only in the type id:
        // tourCatID 42 is sent as "42", while 11693 is sent as "0".
        if (tourCatID != 11693) {
            payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
            payload.setTourTypeId("" + tourCatID);
            Log.d("non_refundable_diloug", "Tour Cat ID:" + tourCatID);
            payload.setShowCombo("1");
            commonPayload.setPayload(payload);
        } else {
            payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
            payload.setTourTypeId("0");
            Log.d("non_refundable_diloug", "Tour Cat ID:" + "0");
            payload.setShowCombo("1");
            commonPayload.setPayload(payload);
        }

        Gson gson = new Gson();
        String jsonRequest = gson.toJson(commonPayload);
    }

    /**
     * The view starts in list layout with the grid hidden. getArguments() must not be null,
     * because it is read without a check. CityId starts the request, and TourTypeId is kept so the
     * response handler can pick the first category.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        toggleLayouts(false);

        if (getArguments().containsKey("FromNotification")) {
            getArguments().getBoolean("FromNotification");
        }

        String cityId = getArguments().getString("CityId");
        CityTourTypeID = getArguments().getString("TourTypeId");
        getTourList(cityId);
    }

    /**
     * Keeps exactly one of the tour list layout and the category grid visible. The host
     * TourCategoryActivity is told which one shows so it can update its filter view.
     */
    private void toggleLayouts(boolean showGrid) {

        isGridVisible = showGrid;
        ((TourCategoryActivity) getActivity()).upDateFilterView(showGrid);
        mToursLayout.setVisibility(showGrid ? View.GONE : View.VISIBLE);
        mGridViewTourType.setVisibility(showGrid ? View.VISIBLE : View.GONE);
    }

    /**
     * Always hides the spinner first. When the grid is visible, it clears the filters, restores
     * the "Tour Categories" title and returns false. When the list layout is visible, it clears
     * the filters, switches to the grid and returns true. When neither is visible, it returns
     * false.
     */
    public boolean handleBackPressed() {
        boolean isHandled = false;
        toggleProgress(false);

        if (mGridViewTourType.getVisibility() == View.VISIBLE) {
            TourManager.getInstance().clearAllFilters();
            ((TourCategoryActivity) getActivity()).setTitleText("Tour Categories");
        } else if (mToursLayout.getVisibility() == View.VISIBLE) {
            TourManager.getInstance().clearAllFilters();
            isHandled = true;
            toggleLayouts(true);
        }
        return isHandled;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each show re-applies the light_grey MULTIPLY tint, replacing any earlier filter on the same
     * drawable. A hide only changes visibility.
     */
    private void toggleProgress(boolean show) {
        toogledView = show;
        if (show) {
            mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey),
                    android.graphics.PorterDuff.Mode.MULTIPLY);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }

    }

    /**
     * A reload tap hides the reload button and shows the spinner. Other view ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tour_reload_button:
                tourReloadButton.setVisibility(View.GONE);
                toggleProgress(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Apps that can receive a plain-text share
    private List<ResolveInfo> showAllShareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        intent.setType("text/plain");

        PackageManager pm = getActivity().getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);
        return activityList;
    }

    /**
     * Builds the share dialog, but shows it only when at least one app was found. It sizes the
     * dialog to two thirds of the screen: a 1080 by 1920 screen gives 720 by 1280. It also anchors
     * the dialog top-right and clears the dim-behind flag.
     */
    public void getShareList() {
        // custom dialog
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.share_dialog_layout);
        shareListView = (ListView) dialog.findViewById(R.id.shareListView);
        // Share row taps go to this fragment's onItemClick, which reads the same list field.
        shareListView.setOnItemClickListener(this);

        list = showAllShareApp();
        if (list != null && !list.isEmpty()) {
            adapter = new ShareListAdapter(getActivity(), list);
            shareListView.setAdapter(adapter);
            Window window = dialog.getWindow();
            android.view.WindowManager.LayoutParams lp = window.getAttributes();


            final WindowManager windowManager = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
            int sw = windowManager.getDefaultDisplay().getWidth();
            int sh = windowManager.getDefaultDisplay().getHeight();
            dialog.getWindow().setLayout(2 * sw / 3, 2 * sh / 3);

            lp.gravity = Gravity.TOP | Gravity.RIGHT;
            lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(lp);

            dialog.show();
        }
    }

    /**
     * Opens a translucent dialog with an expandable list built by prepareListData. Its Reset and
     * Apply buttons re-sort the adapter that matches the tour type currently selected in
     * TourModel.
     */
    public void showFilterDialog() {

        //For Expendible List
        selectedList = new HashMap<String, ExpPositon>();
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_layout);

        prepareListData();

        expListView = (ExpandableListView) dialog.findViewById(R.id.lvExp);
        expandableFilterListAdapter = new ExpandableFilterListAdapter(getActivity(), expandableListTitle, expandableListDetail);
        expListView.setAdapter(expandableFilterListAdapter);
        // Expanding a group collapses every other group, so at most one group is open at a time.
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < expandableListTitle.size(); i++) {
                    if (i != groupPosition)
                        expListView.collapseGroup(i);
                }
            }
        });

        Button btnReset = (Button) dialog.findViewById(R.id.filterResetBtn);
        Button btnApply = (Button) dialog.findViewById(R.id.filterApplayBtn);

        // Reset dismisses the dialog, clears the selections in the filter adapter and in
        // SetterTourFilterPreference, and shows the list again. It expects the adapter for the
        // current type to exist, which showComboList or showTourlist creates.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                expandableFilterListAdapter.clearAllFilters();
                mToursListView.setVisibility(View.VISIBLE);
                mEmptyText.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mPageIndex = 1;
                SetterTourFilterPreference.resetPreference();
                if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                    adapterCombolist.resetFilter();
                } else {
                    adapterTourList.resetFilter();
                }
            }
        });

        // Apply first resets the adapter's filter and then sorts by price. It sorts low-to-high
        // when that preference is set and high-to-low in every other case, including when nothing
        // was chosen.
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mToursListView.setVisibility(View.VISIBLE);
                mEmptyText.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mPageIndex = 1;

                if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                    adapterCombolist.resetFilter();
                } else {
                    adapterTourList.resetFilter();
                }

                Log.d(TAG, "Sort Type: " + expandableFilterListAdapter.mSortType);

                boolean isPrivate = SetterTourFilterPreference.isTransferPrivate();
                boolean isSharing = SetterTourFilterPreference.isTransferSharing();
                boolean isWithoutTransfer = SetterTourFilterPreference.isTransferWithout();

                // When no transfer option is selected, all three count as selected.
                if (!isPrivate && !isSharing && !isWithoutTransfer) {
                    isPrivate = true;
                    isSharing = true;
                    isWithoutTransfer = true;
                }

                Log.d(TAG, "isPrivate: " + isPrivate);
                Log.d(TAG, "isSharing: " + isSharing);
                Log.d(TAG, "isWithoutTransfer: " + isWithoutTransfer);

                if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                    if (expandableFilterListAdapter != null) {
                        if (SetterTourFilterPreference.isPriceLtoH()) {
                            adapterCombolist.filterLtoH();
                        } else {
                            adapterCombolist.filterHtoL();
                        }
                    }
                } else {
                    if (adapterTourList != null && expandableFilterListAdapter != null) {
                        if (SetterTourFilterPreference.isPriceLtoH()) {
                            adapterTourList.filterLtoH();
                        } else {
                            adapterTourList.filterHtoL();
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds the group titles and their child rows as parallel lists, where title index i owns
     * detail index i. Today there is one group with Low to High first and High to Low second.
     */
    private void prepareListData() {
        expandableListTitle = new ArrayList<String>();
        expandableListDetail = new ArrayList<ArrayList<String>>();

        expandableListTitle.add("Sort Type");

        ArrayList<String> sortType = new ArrayList<>();
        sortType.add(FilterSortLtoH);
        sortType.add(FilterSortHtoL);

        expandableListDetail.add(sortType);
    }

    /**
     * Sets hasRequestedMore once the last row is on screen. For example, first 15 plus visible 5
     * is 20, which reaches a total of 20 and sets the flag. An empty list gives 0 >= 0 and sets it
     * at once. The flag then stays set until an existing adapter is replaced.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        if (!hasRequestedMore) {
            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
            if(loadMore) {
                    hasRequestedMore = true;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    /**
     * On a currency change, hides the list, shows the spinner and switches to list layout.
     */
    @Override
    public void onCurrencyChangeListener() {
        mToursListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        toggleLayouts(false);
    }


    /**
     * Tells the host activity whether the grid is showing, without changing which layout is
     * visible.
     */
    private void updateView() {
        if (isGridVisible) {
            ((TourCategoryActivity) getActivity()).upDateFilterView(true);
        } else {
            ((TourCategoryActivity) getActivity()).upDateFilterView(false);
        }
    }

    /**
     * Receives the getTourlist reply. msg.obj must be a String or the cast throws, and a null body
     * is skipped silently.
     */
    private class TourListResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonData = (String) msg.obj;
            if (jsonData != null) {
                try {
                    JSONObject jobj = new JSONObject(jsonData);

                    // Re-serializes the parsed object and hands the text to TourParser, which
                    // produces the typed tour list.
                    SetterTourLists toursList = TourParser.getToursCache(jobj.toString());

                    // Fills the listCategory field, which the grid click listener reads.
                    listCategory = new ArrayList<>();

                    // Sorts the parsed list in place by ascending final adult amount, for example
                    // 120, 45, 80 becomes 45, 80, 120. Tours are appended to categories in this
                    // order, so every category list ends up in ascending price order.
                    Collections.sort(toursList.getTourList(),new Comparator<com.alderio.android.tourmodule.setters.TourList>(){
                        public int compare(com.alderio.android.tourmodule.setters.TourList tl1, com.alderio.android.tourmodule.setters.TourList tl2) {
                            return Double.compare(tl1.getFinalAdultAmount(), tl2.getFinalAdultAmount());
                        }
                    });

                    for (int i = 0; i < toursList.getTourList().size(); i++) {
                        TourList tourObj = new TourList();
                        com.alderio.android.tourmodule.setters.TourList tour = toursList.getTourList().get(i);
                        // Tours with a final adult amount of 0 are skipped and never reach a
                        // category.
                        if (tour.getFinalAdultAmount() != 0) {
                            // The type id, tour id, review count and discount fields are parsed as
                            // numbers. Text that is not numeric throws NumberFormatException,
                            // which the JSONException catch below does not handle.
                            tourObj.setCityTourTypeId(Integer.parseInt(tour.getCityTourTypeId()));
                            tourObj.setCityTourTypeName(tour.getCityTourTypeName());
                            tourObj.setCityTourID(Integer.parseInt(tour.getCityTourID()));
                            tourObj.setTourName(tour.getTourName());
                            tourObj.setDuration(tour.getDuration());
                            tourObj.setFinalAdultAmount(tour.getFinalAdultAmount());
                            tourObj.setFinalAdultAmountWithoutDiscount(tour.getFinalAdultAmountWithoutDiscount());
                            tourObj.setFavorite(tour.getFavorite());
                            tourObj.setSupplierName(tour.getSupplierName());

                            // Absolute http image paths are kept as they are, and relative ones
                            // get the white-label CDN path as a prefix. Spaces become %20 in both
                            // cases, so "img/city tour.jpg" becomes the CDN path plus
                            // "img/city%20tour.jpg".
                            if (tour.getMainImage().startsWith("http")) {
                                tourObj.setMainImage(tour.getMainImage().replaceAll(" ", "%20"));
                            } else {
                                tourObj.setMainImage((ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + tour.getMainImage()).replaceAll(" ", "%20"));
                            }

                            // An empty rating becomes 0; otherwise the text is parsed as a double.
                            tourObj.setRating(tour.getRating().isEmpty() ? 0 : Double.parseDouble(tour.getRating()));
                            tourObj.setReviewCount(Integer.parseInt(tour.getReviewCount()));
                            if (tour.getIsPercentage().equalsIgnoreCase("1")) {
                                tourObj.setIsPercentage(1.0);
                            } else {
                                tourObj.setIsPercentage(0.0);
                            }

                            if (!tour.getRating().isEmpty()) {
                                tourObj.setRating(Double.parseDouble(tour.getRating()));
                            }

                            tourObj.setType(tour.getType());
                            tourObj.setBookingCode(tour.getBookingCode());
                            tourObj.setDiscountName(tour.getDiscountName());
                            // The discount-related strings are parsed as doubles, so each must
                            // hold numeric text.
                            tourObj.setIsPercentage(Double.parseDouble(tour.getIsPercentage()));
                            tourObj.setIsDiscount(Double.parseDouble(tour.getIsDiscount()));
                            tourObj.setDiscountType(tour.getDiscountType());
                            tourObj.setDiscount(Double.parseDouble(tour.getDiscount()));
                            tourObj.setRpoint(Double.parseDouble(tour.getRpoint()));

                            // Searches the categories in order for the first one with the same
                            // tour type id, then appends the tour to its tours list or its combos
                            // list according to its type. A type other than "tour" or "combo" is
                            // never appended to an existing category.
                            if (listCategory.size() != 0) {
                                boolean isMatched = false;


                                for (int j = 0; j < listCategory.size(); j++) {

                                    if (tour.getType().equalsIgnoreCase("tour")) {
                                        // Both ids are turned into strings before comparing, so
                                        // the match works on their decimal text.
                                        if ((listCategory.get(j).getTourTypeId()+"").equalsIgnoreCase(tourObj.getCityTourTypeId() + "")) {
                                            listCategory.get(j).getListOfTours().add(tourObj);
                                            isMatched = true;
                                            break;
                                        } 
                                    } else if (tour.getType().equalsIgnoreCase("combo")) {
                                        if ((listCategory.get(j).getTourTypeId()+"").equalsIgnoreCase(tourObj.getCityTourTypeId() + "")) {
                                            listCategory.get(j).getListOfCombos().add(tourObj);
                                            isMatched = true;
                                            break;
                                        }
                                    }
                                }

                                // With no match, a new category is created with the tour type id.
                                // Tour categories take the tour's type name, and combo categories
                                // are named "Super Saver Deals". A tour and a combo that share an
                                // id land in one category named after whichever of them came
                                // first.
                                if (!isMatched) {
                                    LstSubCategory category = new LstSubCategory();
                                    category.setTourTypeId(tourObj.getCityTourTypeId());

                                    ArrayList<TourList> tours = new ArrayList<>();
                                    tours.add(tourObj);
                                    if (tour.getType().equalsIgnoreCase("tour")) {
                                        category.setTourTypeName(tourObj.getCityTourTypeName());
                                        category.setListOfTours(tours);
                                        category.setListOfCombos(new ArrayList<TourList>());
                                    } else if (tour.getType().equalsIgnoreCase("combo")) {
                                        category.setTourTypeName("Super Saver Deals");
                                        category.setListOfTours(new ArrayList<TourList>());
                                        category.setListOfCombos(tours);
                                    }
                                    listCategory.add(category);
                                }
                            } else {
                                // The first tour kept always starts the first category, built the
                                // same way as in the no-match path.
                                LstSubCategory category = new LstSubCategory();
                                category.setTourTypeId(tourObj.getCityTourTypeId());

                                ArrayList<TourList> tours = new ArrayList<>();
                                tours.add(tourObj);

                                if (tour.getType().equalsIgnoreCase("tour")) {
                                    category.setListOfTours(tours);
                                    category.setListOfCombos(new ArrayList<TourList>());
                                    category.setTourTypeName(tourObj.getCityTourTypeName());
                                } else if (tour.getType().equalsIgnoreCase("combo")) {
                                    category.setListOfCombos(tours);
                                    category.setListOfTours(new ArrayList<TourList>());
                                    category.setTourTypeName("Super Saver Deals");
                                }
                                listCategory.add(category);
                            }
                        }
                    }
                    // Recorded before any category is chosen, so the grid click guard uses the
                    // count from this response.
                    actualCategorySize = listCategory.size();
                    LstSubCategory category = null;

                    // Chooses the category whose id equals CityTourTypeID; the last match wins,
                    // and index 0 is used when none match. If no tour survived the filtering,
                    // the spinner is hidden and the empty text is shown.
                    if (listCategory.isEmpty()) {
                        toggleProgress(false);
                        showWmptyTextView();
                        return;
                    }
                    // Defaults to index 0 and takes the last category whose id text equals
                    // CityTourTypeID. For example, ids 3, 7, 9 with "7" choose index 1, while "5"
                    // leaves index 0. CityTourTypeID must not be null.
                    int ab = 0;
                    for (int k = 0; k < listCategory.size(); k++) {
                        if (CityTourTypeID.equals(listCategory.get(k).getTourTypeId().toString()))
                        {
                            ab= k;
                        }
                    }

                    category = listCategory.get(ab);
                    ((TourCategoryActivity) getActivity()).setTitleText(category.getTourTypeName());
                    title = category.getTourTypeName();
                    // A category with any combos shows only its combo list; otherwise its tours
                    // are shown.
                    if (category.getListOfCombos().size() > 0) {
                        showComboList(category.getListOfCombos());
                    } else {
                        showTourlist(category.getListOfTours());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends a text/plain ACTION_SEND straight to the chosen app's activity, taken from list by row
     * position. The text holds this application's package name. The dialog is dismissed after the
     * activity starts.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        ActivityInfo activity = list.get(position).activityInfo;
        ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
        shareIntent.setType("text/plain");

        if (isGridVisible) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Link shared from tourshop.example\n\n" + " https://play.google.com/store/apps/details?id="
                    + getActivity().getApplicationContext().getPackageName());
        } else {
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Link shared from tourshop.example\n\n" + " https://play.google.com/store/apps/details?id="
                    + getActivity().getApplicationContext().getPackageName());
        }
        shareIntent.setComponent(name);
        getActivity().startActivity(shareIntent);
        dialog.dismiss();
    }

    // Show data In list if Tour Is on child
    private void showTourlist(ArrayList<TourList> tourLists) {
        toggleProgress(false);

        mToursListView.setVisibility(View.VISIBLE);
        tourReloadButton.setVisibility(View.GONE);
        if (adapterTourList == null) {
            Log.d("TAG", "If List Is Null");
            adapterTourList = new AdapterTourList(this.getActivity(), tourLists, this);
            mToursListView.setAdapter(adapterTourList);
            mToursListView.setOnScrollListener(this);

            if (tourLists != null) {
                Integer size = tourLists.size();
                Log.d("TAG", "size===" + size);
                if (!isGridVisible) {
                    if (getActivity() != null) {
                        if (title != null)
                            ((TourCategoryActivity) getActivity()).setTitleAndSubTitleText(title, size + " Tours");
                    }
                }
            }
        } else {
            adapterTourList = new AdapterTourList(this.getActivity(), tourLists, this);
            mToursListView.setAdapter(adapterTourList);
            Log.d("TAG", "else List Is Null");
            Integer size = tourLists.size();
            Log.d("TAG", "size===" + size);
            if (!isGridVisible) {
                ((TourCategoryActivity) getActivity()).setTitleAndSubTitleText(title, size + " Tours");
            }
            adapterTourList.notifyDataSetChanged();
            hasRequestedMore = false;
        }
    }

    //Show combo if tour is combo
    private void showComboList(ArrayList<TourList> tourLists) {
        toggleProgress(false);

        mToursListView.setVisibility(View.VISIBLE);
        tourReloadButton.setVisibility(View.GONE);
        if (adapterCombolist == null) {
            Log.d("TAG", "If List Is Null");
            adapterCombolist = new AdapterComboList(this.getActivity(), tourLists);
            mToursListView.setAdapter(adapterCombolist);
            mToursListView.setOnScrollListener(this);
            if (tourLists != null) {
                Integer size = tourLists.size();
                Log.d("TAG", "size===" + size);
                if (!isGridVisible) {
                    ((TourCategoryActivity) getActivity()).setTitleAndSubTitleText(title, size + " Tours");
                }
            }
        } else {
            adapterCombolist = new AdapterComboList(this.getActivity(), tourLists);
            mToursListView.setAdapter(adapterCombolist);
            Log.d("TAG", "else List Is Null");
            Integer size = tourLists.size();
            Log.d("TAG", "size===" + size);
            if (!isGridVisible) {
                ((TourCategoryActivity) getActivity()).setTitleAndSubTitleText(title, size + " Tours");
            }
            adapterCombolist.notifyDataSetChanged();
            hasRequestedMore = false;
        }
    }

    /**
     * Only makes the empty text visible; hideWmptyTextView hides it again.
     */
    public void showWmptyTextView() {
        mEmptyText.setVisibility(View.VISIBLE);
    }

    public void hideWmptyTextView() {
        mEmptyText.setVisibility(View.GONE);
    }

}
