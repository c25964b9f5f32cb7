/*
 * Shows the room options of a holiday package's hotels in an expandable list, where each group is
 * a hotel and the rooms come from an XML room search. Choosing a hotel through setdaat either
 * reuses the room result cached on that HotelDetail or sends a room search through the
 * HolidayManager singleton; the reply reaches onXmlHotelRoomHolidayResponseReceived, which caches
 * it, sorts the rooms by price on a background task and removes duplicates with FilterList.
 * Cancellation policies are either filtered from data already held or fetched per room and cached
 * on the PkgRoomDetailList, then handed to HolidayActivitySCCancellationpolicy through
 * HolidayTourModel. Selection state (hotel index, room, cancellation index) lives in the
 * HolidayTourModel singleton and is shared with the adapter and the next ViewPager page.
 */
package com.alderio.android.holiday.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.HolidayActivitySCCancellationpolicy;
import com.alderio.android.holiday.HolidayManager;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.adapter.HotelRoomXmlExpandableListAdapter;
import com.alderio.android.holiday.adapter.XmlHolidayCancelListAdapter;
import com.alderio.android.holiday.listener.FirstPageFragmentListener;
import com.alderio.android.holiday.listener.InterfaceXmlHotelRoomCancellationListener;
import com.alderio.android.holiday.listener.InterfaceXmlHotelRoomSearchHolidayListener;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.holiday.model.HotelDetail;
import com.alderio.android.holiday.model.PackageHotelRoomCancellst;
import com.alderio.android.holiday.model.PackageTourObject;
import com.alderio.android.holiday.model.PackageXmlHotelRoomCancellationPolicy;
import com.alderio.android.holiday.model.PackageXmlHotelRoomSerarchbject;
import com.alderio.android.holiday.model.PkgHotelAllocationList;
import com.alderio.android.holiday.model.PkgRoomDetailList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The lint check is silenced because the only constructor takes a ViewPager instead of being a
 * no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class HotelRoomXmlFragment extends Fragment implements InterfaceXmlHotelRoomSearchHolidayListener, InterfaceXmlHotelRoomCancellationListener {

    /**
     * Static and public, so code outside this instance can reach the list; it is set in
     * onCreateView and cleared in onDestroy.
     */
    public static ExpandableListView tours_review_reclistview;
    private ProgressBar mProgressBar;
    Context conn;
    private PackageTourObject mHolidayHotelTourListObject;
    /**
     * Rooms shown for the selected hotel, kept sorted by final selling price and de-duplicated;
     * the adapter, cancellation lookups and allocation filtering all index into this list.
     */
    private List<PkgRoomDetailList> roomDetaillist;
    HotelRoomXmlExpandableListAdapter adapter2;
    private PackageXmlHotelRoomSerarchbject mPackageXmlHotelRoomSerarchbject;
    PackageXmlHotelRoomCancellationPolicy mPackageXmlHotelRoomCancellationPolicy;
    /**
     * Sixteen day labels passed unchanged to the adapter.
     */
    private String[] dayArray = {"Day 1", "Day 2", "Day 3", "Day 4", "Day 5", "Day 6", "Day 7", "Day 8", "Day 9", "Day 10"
            , "Day 11", "Day 12", "Day 13", "Day 14", "Day 15", "Day 16"};
    static FirstPageFragmentListener firstPageListener;
    TextView txt_emptyhotel;
    RelativeLayout relativemaillayout;
    private String mRoomTypeName;
    private String mDetails = "";

    /**
     * The package, country and city ids are read from the intent extras and sent as strings with
     * every room and cancellation request; they stay 0 when the activity was started without
     * extras.
     */
    private int packageId;

    private int countryId;

    private int cityId;

    /**
     * Keeps the pager so callActivitesTOur can move to page 1 after a room is picked.
     */
    public HotelRoomXmlFragment(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    ViewPager viewPager;

    /**
     * Registering both listeners here, before any request can be sent, is what routes the search
     * and cancellation replies back to this fragment; onDetach removes them again.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        HolidayManager.getInstance().registerXmlHotelRoomHolidayListener(this);
        HolidayManager.getInstance().registerXmlHotelRoomCancellationListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the list and its empty-state text, seeds it with any room result HolidayManager
        // already holds, and attaches the adapter.
        View view = inflater.inflate(R.layout.fragment_hotelroomxml, container, false);
        tours_review_reclistview = (ExpandableListView) view.findViewById(R.id.tours_review_reclistview);
        mProgressBar = (ProgressBar) view.findViewById(R.id.holiday_hotelroomxml_progressBar);
        txt_emptyhotel = (TextView) view.findViewById(R.id.txt_emptyhotel);
        relativemaillayout = (RelativeLayout) view.findViewById(R.id.relativemaillayout);
        try {
            // The package and its hotel list come from the manager; if this throws, the field
            // stays null and the hotel count check below cannot run.
            mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Search parameters come from the hosting activity's intent, each under its own key, and
        // are reused for every later request.
        final Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {

            packageId = extras.getInt("PACKAGEID");
            packageName = extras.getString("com.raynab2b.android");
            cityId = extras.getInt("CITYID");
            countryId = extras.getInt("COUNTRYID");
            cityName = extras.getString("CITYNAME");
            countryCode = extras.getString("COUNTRYCODE");
            date = extras.getString("Date");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        roomDetaillist = new ArrayList<>();
        try {
            // Any room result the manager already holds is copied in and sorted from cheapest up,
            // so the first view shows prices in order; a missing result is caught and leaves the
            // list empty.
            mPackageXmlHotelRoomSerarchbject = HolidayManager.getInstance().getPackageXmlHotelRoomSerarchbject();
            roomDetaillist.addAll(mPackageXmlHotelRoomSerarchbject.getRoomDetails());
            Collections.sort(roomDetaillist, new Comparator<PkgRoomDetailList>() {
                @Override
                public int compare(PkgRoomDetailList o1, PkgRoomDetailList o2) {
                    return o1.getFinalSellingPrice().compareTo(o2.getFinalSellingPrice());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Without hotels no adapter is built, adapter2 stays null, and only the empty-state text
        // is shown.
        if (mHolidayHotelTourListObject.getHotelDetails().size() > 0) {
            txt_emptyhotel.setVisibility(View.GONE);
            adapter2 = new HotelRoomXmlExpandableListAdapter(getActivity(), mHolidayHotelTourListObject.getHotelDetails(), roomDetaillist, dayArray, packageId, packageName, cityId, countryId, date, HotelRoomXmlFragment.this);
        } else {
            txt_emptyhotel.setVisibility(View.VISIBLE);
        }
        // Returning true consumes group clicks, so the list never expands or collapses a hotel on
        // its own; expansion is driven only by setdaat, callRoomApi and the sort task.
        tours_review_reclistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });

        tours_review_reclistview.setAdapter(adapter2);

        tours_review_reclistview.setVisibility(View.VISIBLE);



        return view;
    }

    private void toggleProgress(boolean showProgress) {
        if (showProgress) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private String cityName;
    private String countryCode;
    private String date;

    /**
     * Wraps the hotel at HolidayTourModel's current selected position in a one-element list, which
     * is the hotel list sent with a room search.
     */
    public ArrayList<HotelDetail> selectedHotelList() {
        ArrayList<HotelDetail> list = new ArrayList<>();
        list.clear();
        int selectedItemPosition = HolidayTourModel.getInstance().getCurrentSelectedHotelPostion();
        list.add(mHolidayHotelTourListObject.getHotelDetails().get(selectedItemPosition));

        return list;
    }

    /**
     * Collapses groups 0 through roomDetaillist.size() - 1, using the room count as the group
     * count.
     */
    private void collapseAll() {
        int count = roomDetaillist.size();
        for (int i = 0; i < count; i++) {
            tours_review_reclistview.collapseGroup(i);
        }
    }

    @Override
    public void onXmlHotelRoomHolidayResponseReceived() {
        toggleProgress(false);
        mPackageXmlHotelRoomSerarchbject = HolidayManager.getInstance().getPackageXmlHotelRoomSerarchbject();
        if (mPackageXmlHotelRoomSerarchbject != null) {
            mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).setHotelRoomDetailObj(mPackageXmlHotelRoomSerarchbject);
            roomDetaillist.clear();
            // When the reply has no room details the list stays cleared and no message is shown;
            // with an empty list only a toast appears and no sort runs.
            if (mPackageXmlHotelRoomSerarchbject.getRoomDetails() != null) {
                roomDetaillist.addAll(mPackageXmlHotelRoomSerarchbject.getRoomDetails());
                HolidayTourModel.getInstance().setRoomRateDetails(mPackageXmlHotelRoomSerarchbject.getRoomRateDetails());

                if (roomDetaillist.size() > 0) {
                    // The sort task also filters, rebuilds the adapter and toggles the selected
                    // group, so the rooms appear only once it finishes.
                    new HotelRoompricesort().execute("");
                } else {
                    Toast.makeText(getActivity(), "Room Details Not Avalible", Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            Toast.makeText(getActivity(), "Room not avaliabele", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onXmlHotelRoomHolidayResponseFailed() {
        toggleProgress(false);
        Toast.makeText(getActivity(), "Room  Detail Not Avalible", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onXmlHotelRoomHolidayEmptyResponseReceived() {
        toggleProgress(false);
        Toast.makeText(getActivity(), "Room Details Not Avalible", Toast.LENGTH_SHORT).show();
    }

    public void updateReceiptsList(List<PkgRoomDetailList> room) {
        // Replaces the field with a new list holding a copy of the given rooms, so later edits
        // here do not touch the caller's list, and anything holding the previous list object keeps
        // the old contents.
        roomDetaillist = new ArrayList<>();
        roomDetaillist.clear();
        roomDetaillist.addAll(room);
    }

    boolean isViewDetail = false;
    int previousGroup = -1;
    int groupPositionGlobal;


    /**
     * Selects hotel pos and shows its rooms; v is not read. The previously chosen room is cleared
     * first so a room of another hotel is never kept as the selection.
     */
    public void setdaat(View v, int pos) {

        HolidayTourModel.getInstance().setSelectedRoom(null);
        tours_review_reclistview.collapseGroup(0);
        groupPositionGlobal = pos;
        HolidayTourModel.getInstance().setCurrentSelectedHotelPostion(pos);
        mHolidayHotelTourListObject.getHotelDetails().get(pos).setSelected(true);
        // Stores the hotel's selling price, formatted by RaynaUtils.displayCurrency, in the
        // package preferences.
        PackagePref.getInstance(getActivity()).setPACKAE_HOTEL_PRICE(RaynaUtils.displayCurrency(mHolidayHotelTourListObject.getHotelDetails().get(pos).getFinalSellingPrice()));
        HotelDetail mHotelDetail = mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion());
        // No cached room result means the search has never returned for this hotel: show progress
        // and request it, and the reply handler continues the flow.
        if (mHotelDetail.getHotelRoomDetailObj() == null) {
            toggleProgress(true);

            callRoomApi();


        } else {
            int selectedItemPosition = 0;
            // Walks every hotel group; only the index equal to the selected position is refilled
            // and expanded, every other group is collapsed, so at most one hotel is open.
            for (int i = 0; i < mHolidayHotelTourListObject.getHotelDetails().size(); i++) {
                selectedItemPosition = HolidayTourModel.getInstance().getCurrentSelectedHotelPostion();
                if (i == selectedItemPosition) {
                    roomDetaillist.clear();
                    roomDetaillist.addAll(mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getHotelRoomDetailObj().getRoomDetails());
                    HolidayTourModel.getInstance().setRoomRateDetails(mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getHotelRoomDetailObj().getRoomRateDetails());
                    if (roomDetaillist.size() > 0) {
                        // Same order as the other sorts, cheapest first, and FilterList must
                        // follow it so the kept copy of each duplicate is the cheapest.
                        Collections.sort(roomDetaillist, new Comparator<PkgRoomDetailList>() {
                            @Override
                            public int compare(PkgRoomDetailList o1, PkgRoomDetailList o2) {
                                return o1.getFinalSellingPrice().compareTo(o2.getFinalSellingPrice());
                            }
                        });
                        FilterList();
                        adapter2.insertItem();
                        tours_review_reclistview.expandGroup(selectedItemPosition);
                    } else {
                        Toast.makeText(getActivity(), "Room Details Not Avalible", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    tours_review_reclistview.collapseGroup(i);
                }
            }
        }
    }


    /**
     * Sets the enabled state on the view and, depth first, on every descendant when it is a
     * ViewGroup.
     */
    public void disableAllViews(View view, boolean bool) {
        view.setEnabled(bool);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                disableAllViews(((ViewGroup) view).getChildAt(i), bool);

            }
        }
    }

    /**
     * Without an attached activity nothing is requested and the method returns.
     */
    void callRoomApi() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes every open hotel group before the request, so the old rooms are not shown
                // under the newly selected hotel while the search runs.
                for (int i = 0; i < mHolidayHotelTourListObject.getHotelDetails().size(); i++) {
                    if (tours_review_reclistview.isGroupExpanded(i)) {
                        tours_review_reclistview.collapseGroup(i);
                    }
                }
                // Numeric ids are sent as decimal strings, for example packageId 0 becomes "0";
                // the reply arrives in one of the three onXmlHotelRoomHoliday callbacks.
                HolidayManager.getInstance().sendPackageXmlHotelRoomSearch(getActivity(), packageId + "", countryId + "", cityId + "", date, cityName, countryCode, selectedHotelList());
            }
        });
    }


    /**
     * The details and room type name are kept in fields because the asynchronous reply handler
     * onXmlHotelRoomCancellationResponseReceived needs them to fill its intent.
     */
    public void callHotelRoomCancellationApi(String serviceName, String mDetails, String mRoomTypeName) {
        this.mDetails = mDetails;
        this.mRoomTypeName = mRoomTypeName;
        HolidayTourModel.getInstance().getCurrentRoomCancellationPostion();
        // pst is the current room cancellation index, set outside this method before the call.
        int pst = HolidayTourModel.getInstance().getCurrentRoomCancellationPostion();
        mPackageXmlHotelRoomSerarchbject = mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getHotelRoomDetailObj();
        // Supplier names are compared without case; only these two suppliers fetch a policy per
        // room, and every other supplier uses the cancellation details already inside the room
        // search result.
        if (serviceName.equalsIgnoreCase("hotelbeds") || serviceName.equalsIgnoreCase("trvaco")) {
            // pst indexes the sorted and filtered roomDetaillist, as HotelCancelpolicies does. A
            // stored reply without hotel services is asked for again.
            PackageXmlHotelRoomCancellationPolicy stored = roomDetaillist.get(pst).getmPackageXmlHotelRoomCancellationPolicyObj();
            if (stored != null && stored.getHotelService() != null && !stored.getHotelService().isEmpty()) {
                List<PackageHotelRoomCancellst> list = stored.getHotelService().get(0).getHotelCancellst();
                // The policy list goes to the next screen through HolidayTourModel; the intent
                // carries only the labels.
                if (HotelCancelpolicies(list).size() > 0) {
                    HolidayTourModel.getInstance().setmHotelCancelpolicies(HotelCancelpolicies(list));
                    Intent i = new Intent(getActivity(), HolidayActivitySCCancellationpolicy.class);
                    i.putExtra("serviceName", "Hotel");
                    i.putExtra("hotelDetails", this.mDetails);
                    Log.d("non_refundable_diloug", "vvv " + this.mRoomTypeName);
                    i.putExtra("roomType", this.mRoomTypeName);
                    startActivity(i);

                } else {
                    Toast.makeText(getActivity(), "Room Cancellation Detail Not Avalible", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (getActivity() == null) {
                    return;
                }
                // No cached reply: show progress and ask for this one room's policy; the reply is
                // stored on the same room by onXmlHotelRoomCancellationResponseReceived.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toggleProgress(true);
                        HolidayManager.getInstance().sendPackageXmlHotelRoomCancellationPolicy(getActivity(), packageId + "", countryId + "", cityId + "", date, cityName, countryCode, roomDetaillist.get(pst));
                    }
                });
            }
        } else {
            // This branch opens the policy screen with whatever the filter returns, even an empty
            // list, since no count check is made here.
            HotelCancelpolicies(mPackageXmlHotelRoomSerarchbject.getCancellationDetails());
            HolidayTourModel.getInstance().setmHotelCancelpolicies(HotelCancelpolicies(mPackageXmlHotelRoomSerarchbject.getCancellationDetails()));

            Intent i = new Intent(getActivity(), HolidayActivitySCCancellationpolicy.class);
            i.putExtra("serviceName", "Hotel");
            i.putExtra("hotelDetails", this.mDetails);
            Log.d("non_refundable_diloug", "vvv " + this.mRoomTypeName);
            i.putExtra("roomType", this.mRoomTypeName);
            startActivity(i);

        }

        // Points the field at the selected hotel's search result, as HotelCancelpolicies does.
        mPackageXmlHotelRoomSerarchbject = mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getHotelRoomDetailObj();

    }

    /**
     * Commits the room picked under hotel poision and moves to the next pager page. The room
     * position passes through the package preferences as a string and is parsed back; the
     * previously selected hotel index is captured before it is overwritten and sent to
     * ComunicatorSingleton.
     */
    public void callActivitesTOur(View view, int poision, int position) {
        PackagePref.getInstance(getActivity()).setPOSITION_SELETEDROOM("" + position);
        int selectedItemPosition = Integer.parseInt(PackagePref.getInstance(getActivity()).getPOSITION_SELETEDROOM());
        int selectedItemPosition1 = HolidayTourModel.getInstance().getCurrentSelectedHotelPostion();
        HolidayTourModel.getInstance().setCurrentSelectedHotelPostion(poision);
        HolidayTourModel.getInstance().setSelectedHotelList(selectedHotelListq(poision));
        HotelDetail mPackageHotelTourList = mHolidayHotelTourListObject.getHotelDetails().get(poision);
        HolidayTourModel.getInstance().setSelectedhotelDetail(mPackageHotelTourList);
        // Must run after the hotel position is updated; the allocation filter reads the selected
        // room from HolidayTourModel and the result held in mPackageXmlHotelRoomSerarchbject.
        HolidayTourModel.getInstance().setSelectedHotelallocatioList(selectedHotelallocatioList());
        ComunicatorSingleton.getInstance().sendCallback("" + selectedItemPosition1);

        viewPager.setCurrentItem(1);

    }

    /**
     * Same one-element wrapping as selectedHotelList, but for an explicit index.
     */
    List<HotelDetail> selectedHotelListq(int selectedPositionHotel) {
        List<HotelDetail> list = new ArrayList<>();
        list.clear();
        list.add(mHolidayHotelTourListObject.getHotelDetails().get(selectedPositionHotel));
        return list;
    }

    /**
     * Keeps the allocations whose room type id and own-system hotel id both equal those of the
     * selected room, ignoring case. A null selected room fails before the loop; a failure on one
     * allocation is logged and that allocation skipped.
     */
    List<PkgHotelAllocationList> selectedHotelallocatioList() {
        List<PkgHotelAllocationList> list = new ArrayList<>();
        list.clear();
        String roomTypeIdSelected = HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeId();
        String roomownsystemHotel = HolidayTourModel.getInstance().getSelectedRoom().getOwnsystemHotelId();
        if (mPackageXmlHotelRoomSerarchbject.getHotelAllocations() != null) {
            for (int i = 0; i < mPackageXmlHotelRoomSerarchbject.getHotelAllocations().size(); i++) {
                try {
                    if (roomTypeIdSelected.equalsIgnoreCase(mPackageXmlHotelRoomSerarchbject.getHotelAllocations().get(i).getRoomTypeId())) {
                        if (roomownsystemHotel.equalsIgnoreCase(mPackageXmlHotelRoomSerarchbject.getHotelAllocations().get(i).getOwnsystemHotelId())) {
                            list.add(mPackageXmlHotelRoomSerarchbject.getHotelAllocations().get(i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tours_review_reclistview = null;
    }

    @Override
    public void onDetach() {
        // Clears both listeners registered in onAttach, so later replies are not delivered to a
        // detached fragment.
        super.onDetach();
        HolidayManager.getInstance().DeregisterXmlHotelRoomHolidayListener();
        HolidayManager.getInstance().DeregisterXmlHotelRoomCancellationListener();
    }

    @Override
    public void onXmlHotelRoomCancellationResponseReceived() {
        toggleProgress(false);
        // Stores the reply on the room at the current cancellation index, so the next
        // callHotelRoomCancellationApi for that room finds it cached.
        mPackageXmlHotelRoomCancellationPolicy = HolidayManager.getInstance().getPackageXmlHotelRoomCancellationPolicy();
        if (mPackageXmlHotelRoomCancellationPolicy != null) {
            int selectedItemPosition = HolidayTourModel.getInstance().getCurrentRoomCancellationPostion();
            roomDetaillist.get(selectedItemPosition).setmPackageXmlHotelRoomCancellationPolicyObj(mPackageXmlHotelRoomCancellationPolicy);
            try {
                // Both the raw policy list of the first hotel service and the list filtered for
                // this room must be non-empty; a null or empty service list throws, is caught and
                // ends in the same toast.
                if (roomDetaillist.get(selectedItemPosition).
                        getmPackageXmlHotelRoomCancellationPolicyObj().getHotelService().get(0).getHotelCancellst().size() > 0) {
                    if (HotelCancelpolicies(roomDetaillist.get(selectedItemPosition).
                            getmPackageXmlHotelRoomCancellationPolicyObj().getHotelService().get(0).getHotelCancellst()).size() > 0) {
                        HolidayTourModel.getInstance().setmHotelCancelpolicies(HotelCancelpolicies(roomDetaillist.get(selectedItemPosition).
                                getmPackageXmlHotelRoomCancellationPolicyObj().getHotelService().get(0).getHotelCancellst()));

                        List<PackageHotelRoomCancellst> param = HolidayTourModel.getInstance().getmHotelCancelpolicies();

                        Intent i = new Intent(getActivity(), HolidayActivitySCCancellationpolicy.class);
                        i.putExtra("serviceName", "Hotel");
                        i.putExtra("hotelDetails", mDetails);
                        Log.d("non_refundable_diloug", "vvv " + mRoomTypeName);
                        i.putExtra("roomType", mRoomTypeName);
                        startActivity(i);
                    } else {
                        Toast.makeText(getActivity(), "Room Calncellation Detail Not Avalible", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(getActivity(), "Room Calncellation Detail Not Avalible", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Room Calncellation Detail Not Avalible", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getActivity(), "Room Calncellation Detail Not Avalible", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onXmlHotelRoomCancellationResponseFailed() {
        toggleProgress(false);
        Toast.makeText(getActivity(), "Room Details Not Avalibles", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onXmlHotelRoomCancellationEmptyResponseReceived() {
        toggleProgress(false);
        Toast.makeText(getActivity(), "Room Details Not Avalibles", Toast.LENGTH_SHORT).show();
    }

    private void showSpinnerDialog(List<PackageHotelRoomCancellst> cancellationList) {
        // Builds a title-less dialog with a transparent background and full width, listing the
        // policies through XmlHolidayCancelListAdapter; the close icon dismisses it, and an empty
        // list only shows a toast.
        if (cancellationList.size() > 0) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.poup_cancellation_holiday);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);


            TextView txtTitleCityCode = (TextView) dialog.findViewById(R.id.txtTitleCancellationPolicy);
            Fonts.getInstance().setTextViewFont(txtTitleCityCode, Fonts.ASAP_REGULAR);

            ListView lv = (ListView) dialog.findViewById(R.id.listViewSpinner);
            XmlHolidayCancelListAdapter cancelListAdapter = new XmlHolidayCancelListAdapter(getActivity(), cancellationList);
            lv.setAdapter(cancelListAdapter);

            ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            dialog.show();
        } else {
            Toast.makeText(getActivity(), "cancellation `detail not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the policies whose room type id, room number and meal id all equal, ignoring case,
     * those of the room at the current cancellation index. For example, policies for (type 12,
     * room 1, meal A), (12, 2, A) and (12, 1, B) against room (12, 1, A) keep only the first.
     */
    private List<PackageHotelRoomCancellst> HotelCancelpolicies(List<PackageHotelRoomCancellst> mHotelCancelpolicies) {
        List<PackageHotelRoomCancellst> list = new ArrayList<>();
        int selectedItemPosition = HolidayTourModel.getInstance().getCurrentRoomCancellationPostion();
        PkgRoomDetailList cancellationRoom = roomDetaillist.get(selectedItemPosition);
        // Side effect: the search result field is pointed at the selected hotel's cached result on
        // every call.
        mPackageXmlHotelRoomSerarchbject = mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getHotelRoomDetailObj();
        for (int i = 0; i < mHotelCancelpolicies.size(); i++) {
            PackageHotelRoomCancellst cancelPolicy = mHotelCancelpolicies.get(i);
            if (cancelPolicy.getRoomTypeId().equalsIgnoreCase(cancellationRoom.getRoomTypeId())
                    && cancelPolicy.getRoomNo().equalsIgnoreCase(cancellationRoom.getRoomNo())
                    && cancelPolicy.getMealId().equalsIgnoreCase(cancellationRoom.getMealId())) {
                list.add(cancelPolicy);
            }

        }
        return list;
    }

    /**
     * Appends every hotel's cached rooms to roomDetaillist without clearing it first, so calling
     * it twice duplicates rooms. Afterwards the search result field holds the last hotel's result,
     * or null if that hotel had none.
     */
    void addRoomDetail() {
        try {
            for (int pos = 0; pos < mHolidayHotelTourListObject.getHotelDetails().size(); pos++) {
                mPackageXmlHotelRoomSerarchbject = mHolidayHotelTourListObject.getHotelDetails().get(pos).getHotelRoomDetailObj();
                if (mPackageXmlHotelRoomSerarchbject != null) {
                    roomDetaillist.addAll(mPackageXmlHotelRoomSerarchbject.getRoomDetails());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The sort runs on a background thread over a copy. onPostExecute then copies it back, filters,
     * builds a new adapter over the same list, and toggles the expansion of the selected hotel's group.
     */
    private class HotelRoompricesort extends AsyncTask<String, String, String> {

        private List<PkgRoomDetailList> sortedList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The copy is taken on the UI thread before the background step, so doInBackground
            // sorts only its own list and never touches roomDetaillist.
            sortedList = new ArrayList<>(roomDetaillist);
        }

        @Override
        protected String doInBackground(String... params) {
            Collections.sort(sortedList, new Comparator<PkgRoomDetailList>() {
                @Override
                public int compare(PkgRoomDetailList o1, PkgRoomDetailList o2) {
                    return o1.getFinalSellingPrice().compareTo(o2.getFinalSellingPrice());
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            roomDetaillist.clear();
            roomDetaillist.addAll(sortedList);
            FilterList();
            adapter2 = new HotelRoomXmlExpandableListAdapter(getActivity(), mHolidayHotelTourListObject.getHotelDetails(), roomDetaillist, dayArray, packageId, packageName, cityId, countryId, date, HotelRoomXmlFragment.this);
            adapter2.insertItem();
            // The fragment may have been detached while sorting ran; then the group state is left
            // alone.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int selectedItemPosition = HolidayTourModel.getInstance().getCurrentSelectedHotelPostion();
                    // Toggles rather than forces open: a hotel group that is already expanded is
                    // collapsed by the reply.
                    if (tours_review_reclistview.isGroupExpanded(selectedItemPosition)) {
                        tours_review_reclistview.collapseGroup(selectedItemPosition);
                    } else {
                        tours_review_reclistview.expandGroup(selectedItemPosition);
                    }
                }
            });

        }
    }

    private String packageName;

    // Removes later rooms that duplicate an earlier one, matched per supplier
    void FilterList() {
        // Compares each room with every later one; after a removal nextPos is stepped back so the
        // room shifted into that slot is checked too. The rule is chosen by the supplier of the
        // earlier room at pos.
        for (int pos = 0; pos < roomDetaillist.size(); pos++) {
            for (int nextPos = pos + 1; nextPos < roomDetaillist.size(); nextPos++) {
                // For a "dotw" room, any later room with the same meal id is removed whatever its
                // hotel or room type; for example rooms priced 100 (dotw, meal A), 120 (meal A)
                // and 130 (dotw, meal B) leave only the 100 and 130 rooms.
                if (roomDetaillist.get(pos).getSupplierName().equalsIgnoreCase("dotw")) {
                    if (roomDetaillist.get(pos).getMealId().equalsIgnoreCase(roomDetaillist.get(nextPos).getMealId())) {
                        roomDetaillist.remove(nextPos);
                        nextPos--;
                    }
                } else if (roomDetaillist.get(pos).getSupplierName().equalsIgnoreCase("aox")) {
                    // For "aox" and for all other suppliers a later room is removed only when
                    // own-system hotel id, room type id and meal id all match.
                    if (roomDetaillist.get(pos).getOwnsystemHotelId().equalsIgnoreCase(roomDetaillist.get(nextPos).getOwnsystemHotelId())) {

                        if (roomDetaillist.get(pos).getRoomTypeId().equalsIgnoreCase(roomDetaillist.get(nextPos).getRoomTypeId())) {
                            if (roomDetaillist.get(pos).getMealId().equalsIgnoreCase(roomDetaillist.get(nextPos).getMealId())) {
                                roomDetaillist.remove(nextPos);
                                nextPos--;
                            }
                        }
                    }
                } else {
                    if (roomDetaillist.get(pos).getOwnsystemHotelId().equalsIgnoreCase(roomDetaillist.get(nextPos).getOwnsystemHotelId())) {
                        if (roomDetaillist.get(pos).getRoomTypeId().equalsIgnoreCase(roomDetaillist.get(nextPos).getRoomTypeId())) {
                            if (roomDetaillist.get(pos).getMealId().equalsIgnoreCase(roomDetaillist.get(nextPos).getMealId())) {
                                roomDetaillist.remove(nextPos);
                                nextPos--;
                            }
                        }
                    }
                }
            }
        }
    }
}
