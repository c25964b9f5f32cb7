/*
 * Shows the rooms of a booking as an expandable list, one group per room, with animated expand and
 * collapse. When the SetterModel singleton has no rooms, a single initial room is created and
 * stored back, so the adapter and the model share one list object. Only one group stays open: the
 * expand listener collapses the others and records the open one in previousGroup, and the collapse
 * listener resets it to -1. An addRoom extra of true makes the adapter add a room once setup ends.
 */
package com.alderio.android.holiday;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;

import com.alderio.android.R;
import com.alderio.android.holiday.adapter.AdpaterExpandableView;
import com.alderio.android.holiday.model.SetterModel;
import com.alderio.android.holiday.payloadSetter.Room;
import com.alderio.android.holiday.payloadSetter.SetterRoom;
import com.alderio.android.holiday.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class HolidayActivityRoomPicker extends Activity {

    private ArrayList<SetterRoom> listSetterRooms = null;
    private AdpaterExpandableView expListAdapter;
    private AnimatedExpandableListView expListView;
    /**
     * Index of the open group, or -1 when none is open.
     */
    private int previousGroup = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_holiday_expandable);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        expListView = (AnimatedExpandableListView) findViewById(R.id.expandableListView);
        // Null and empty both count as no rooms yet.
        if ((SetterModel.getInstance().getListSettRooms() == null || SetterModel.getInstance().getListSettRooms().size() == 0)) {
            listSetterRooms = new ArrayList<>();
            SetterModel setterModel = SetterModel.getInstance();
            SetterRoom room = setterModel.getInitialRoom();
            listSetterRooms.add(room);
            setterModel.setListSettRooms(listSetterRooms);
        } else {
            listSetterRooms = SetterModel.getInstance().getListSettRooms();
        }


        // In order to show animations, we need to use a custom adapter.
        //  Animations will not work with the default ExpandableListAdapter.
        expListAdapter = new AdpaterExpandableView(this, listSetterRooms, expListView);
        expListView.setAdapter(expListAdapter);

        // Expand the first group by default when there is only one room
        if (SetterModel.getInstance().getListSettRooms().size() == 1) {
            showGroup(0);
        }
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // We call collapseGroupWithAnimation(int) and expandGroupWithAnimation(int) to animate group
                // expansion/collapse.
                if (expListView.isGroupExpanded(groupPosition)) {
                    expListView.collapseGroupWithAnimation(groupPosition);
                    Log.d("non_refundable_diloug", "group expanded");
                } else {
                    Log.d("non_refundable_diloug", "group closed");
                    expListView.expandGroupWithAnimation(groupPosition);
                }
                // Returning true consumes the click, so the list's own non-animated toggle does
                // not also run.
                return true;
            }

        });

        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // For example, expanding group 2 while group 0 is open: the loop collapses 0,
                // whose collapse listener sets previousGroup to -1, and the line after the loop
                // then sets it to 2.
                for (int i = 0; i < expListAdapter.getGroupCount(); i++) {
                    if (i != groupPosition && expListView.isGroupExpanded(i))
                        expListView.collapseGroup(i);
                }
                Log.d("non_refundable_diloug", "on expand");
                previousGroup = groupPosition;
            }
        });

        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

                Log.d("non_refundable_diloug", "on colappse" + groupPosition);
                // Any collapse clears the record, including one caused by the loop in the expand
                // listener.
                previousGroup = -1;
            }
        });
        boolean isAddRoom = false;
        // A missing extra leaves isAddRoom false.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("addRoom")) {
            isAddRoom = getIntent().getBooleanExtra("addRoom", false);
        }
        if (isAddRoom)
            expListAdapter.addRoom();

    }

    /**
     * Collapses the recorded open group, or group 0 when none is recorded, before expanding the
     * target; the expand listener then closes any other open group.
     */
    public void showGroup(int groupPosition) {
        if (previousGroup != -1) {
            expListView.collapseGroup(previousGroup);
        } else {
            expListView.collapseGroup(0);
        }

        expListView.expandGroup(groupPosition);
    }

    public void setanimationforChild(int currentgroupposition) {
        Log.d("non_refundable_diloug", "Previous Group:" + previousGroup + "current pos:" + currentgroupposition);
        // Runs only when the open group sits directly before the current one, for example
        // previousGroup 1 with position 2. getChildAt indexes the list's visible child views, so
        // the animated view is the one at that on-screen index.
        if (previousGroup == (currentgroupposition - 1)) {
            Animation slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out);
            slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The refresh waits until the slide-out has finished.
                    expListAdapter.notifyDataSetChanged();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // With no visible view at that index, nothing animates and the adapter is not
            // refreshed.
            if (expListView.getChildAt(currentgroupposition) != null)
                expListView.getChildAt(currentgroupposition).startAnimation(slideOutAnimation);
        }
    }

    @Override
    protected void onDestroy() {
        List<Room> listRooms = new ArrayList<>();
        // Maps each room to a Room of string fields. A room at index 0 with 2 adults and children
        // aged 5 and 9 gives RoomNo 1, NoofChild 2, NoofAdults 2, Child1Age 5 and Child2Age 9.
        // Only the first two ages are copied, and null child entries are skipped.
        for (int i = 0; i < listSetterRooms.size(); i++) {
            Room room = new Room();
            SetterRoom setterRoom = listSetterRooms.get(i);
            room.setRoomNo("" + (i + 1));
            room.setNoofChild("" + setterRoom.getListSetterChildren().size());
            room.setNoofAdults("" + setterRoom.getNoOfAdults());
            if (setterRoom.getListSetterChildren().size() > 0) {
                if (setterRoom.getListSetterChildren().get(0) != null)
                    room.setChild1Age("" + setterRoom.getListSetterChildren().get(0).getChildAge());
                if (setterRoom.getListSetterChildren().size() > 1) {
                    if (setterRoom.getListSetterChildren().get(1) != null)
                        room.setChild2Age("" + setterRoom.getListSetterChildren().get(1).getChildAge());
                }
            }
            listRooms.add(room);
        }

        super.onDestroy();
    }

}
