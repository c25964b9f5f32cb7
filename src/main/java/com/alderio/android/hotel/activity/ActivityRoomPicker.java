/*
 * Shows the rooms kept in the HotelModel singleton as an animated expandable list in which at most
 * one group is kept open, and turns them into RoomDetails entries when the screen pauses. The
 * group click listener replaces the list's default toggle with animated expand and collapse. The
 * expand and collapse listeners keep previousGroup in step with the open group, and showGroup and
 * setanimationforChild read that field. At creation, an "addRoom" extra decides whether the
 * adapter adds a room or checks child ages.
 */
package com.alderio.android.hotel.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;

import com.alderio.android.R;
import com.alderio.android.hotel.adapters.AdpaterExpandableView;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.hotel.payload.RoomDetails;
import com.alderio.android.hotel.setters.SetterChildren;
import com.alderio.android.hotel.setters.SetterRoom;
import com.alderio.android.holiday.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityRoomPicker extends Activity {
	
	private AnimatedExpandableListView expListView;
	private AdpaterExpandableView expListAdapter;
	/**
	 * Index of the open group, or -1 when none is recorded; only the listeners and onCreate change
	 * it.
	 */
	private int previousGroup = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_expandable);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		expListView = (AnimatedExpandableListView) findViewById(R.id.expandableListView);
		expListAdapter = new AdpaterExpandableView(this,HotelModel.getInstance().getSetterRoomArrayList());
		expListView.setAdapter(expListAdapter);
		
		// The listeners are registered below, so expanding group 0 here does not fire
		// onGroupExpand, and previousGroup has to be set by hand. With one room, showGroup first
		// collapses group 0, because previousGroup is still -1, and then expands it.
		if(HotelModel.getInstance().getSetterRoomArrayList().size() == 1) {
			showGroup(0);
			previousGroup = 0;
		}
		
		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
										int groupPosition, long id) {
				if (expListView.isGroupExpanded(groupPosition)) {
					expListView.collapseGroupWithAnimation(groupPosition);
					Log.d("non_refundable_diloug","group expanded");
				} else {
					Log.d("non_refundable_diloug","group closed");
					expListView.expandGroupWithAnimation(groupPosition);
				}
				// Returning true consumes the click, so the list's own unanimated toggle does not
				// also run.
				return true;
			}
		});

		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Collapsing another open group fires the collapse listener, which resets
				// previousGroup to -1 before the next line records the new group.
				for (int i = 0; i < expListAdapter.getGroupCount(); i++) {
					if (i != groupPosition && expListView.isGroupExpanded(i)) {
						expListView.collapseGroup(i);
					}
				}
				Log.d("non_refundable_diloug","on expand");
				// Recorded after the loop, because each collapse in the loop resets previousGroup
				// to -1.
				previousGroup = groupPosition;
			}
		});

		expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				Log.d("non_refundable_diloug","on colappse"+groupPosition);
				previousGroup = -1;
			}
		});

		// True only when extras exist, contain "addRoom" and hold true; no extras or a missing key
		// gives false.
		boolean show = getIntent().getExtras() != null && getIntent().getExtras().containsKey("addRoom") ? getIntent().getBooleanExtra("addRoom", false) : false;
		if (show) {
			expListAdapter.addRoom();
		} else {
			expListAdapter.isValidChildAge();
		}
	}

	/**
	 * Collapses the recorded group, or group 0 when none is recorded, before expanding the
	 * requested one.
	 */
	public void showGroup(int groupPosition) {
		if(previousGroup != -1) {
			expListView.collapseGroup(previousGroup);
		} else {
			expListView.collapseGroup(0);
		}
		expListView.expandGroup(groupPosition);
	}

	public void setanimationforChild(int position) {
		Log.d("non_refundable_diloug","Previous Group:"+previousGroup+"current pos:"+position);
		// Animates only when the open group sits directly before position, e.g. previousGroup 2
		// and position 3; any other pair does nothing.
		if(previousGroup == position-1) {
			Animation slideDown = AnimationUtils.loadAnimation(this,R.anim.slide_out);
			slideDown.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// The adapter is refreshed only after the slide-out ends, so the rows are
					// rebuilt once the animation has played.
					expListAdapter.notifyDataSetChanged();
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
			});
			// getChildAt indexes the list's current child views rather than adapter positions, and
			// gives null past the last one.
			if(expListView.getChildAt(position) != null ){
				expListView.getChildAt(position).startAnimation(slideDown);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("roompick","onPause called");

		List<RoomDetails> roomDetailsArrayList = new ArrayList<>();
		for(int i = 0;i < HotelModel.getInstance().getSetterRoomArrayList().size();i++) {
			final SetterRoom setterRoom = HotelModel.getInstance().getSetterRoomArrayList().get(i);
			// One room with children and child ages that the adapter reports as invalid stops the
			// whole loop, so no later rooms are processed.
			if(setterRoom.getListSetterChildren().size() > 0 && !expListAdapter.isValidChildAge()) {
				Log.d("text","child age "+expListAdapter.isValidChildAge());
				return;
			}
			RoomDetails roomDetails = new RoomDetails();
			// Room numbers are 1-based strings, e.g. index 0 becomes "1"; the counts below are
			// also stored as strings.
			int roomNumber = i + 1;
			roomDetails.setRoomNo(""+roomNumber);
			roomDetails.setNoOfChild(""+setterRoom.getListSetterChildren().size());
			roomDetails.setNoofAdults(""+setterRoom.getNoOfAdults());

			if(setterRoom.getListSetterChildren().size() > 0 ) {
				Log.d("text","child age "+expListAdapter.isValidChildAge());
				// At most the first two children's ages are copied; a third child's age is not
				// recorded.
				if(setterRoom.getListSetterChildren().get(0) != null) {
					roomDetails.setChild1Age(""+setterRoom.getListSetterChildren().get(0).getChildAge());
				}
				if( setterRoom.getListSetterChildren().size() > 1 && setterRoom.getListSetterChildren().get(1) != null) {
					roomDetails.setChild2Age(""+setterRoom.getListSetterChildren().get(1).getChildAge());
				}
			}

			roomDetailsArrayList.add(roomDetails);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
