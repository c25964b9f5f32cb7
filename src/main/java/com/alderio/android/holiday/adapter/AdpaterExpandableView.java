/*
 * Backs an animated expandable list in which each group is one room from listRooms and each group
 * has exactly one child row. That row is an editing panel with adult and child counters, one age
 * picker per child, and add-room and done buttons. Every change goes through notifyDataSetChanged,
 * which is overridden to recount all guests across rooms into the SetterModel singleton. The plus
 * buttons and addRoom read that total back to cap bookings at 9 people. The done button finishes
 * the activity only once every child has an age, and removing the only room finishes it as well.
 */
package com.alderio.android.holiday.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.HolidayActivityRoomPicker;
import com.alderio.android.holiday.model.SetterModel;
import com.alderio.android.holiday.payloadSetter.SetterChildren;
import com.alderio.android.holiday.payloadSetter.SetterRoom;
import com.alderio.android.holiday.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdpaterExpandableView extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Held as an Activity because the handlers call finish, getLayoutInflater, and the room
     * picker's showGroup and setanimationforChild.
     */
    private Activity context;
    private RecyclerView recyclerView;
    private Context mContext;

    /**
     * The list passed to the constructor, kept by reference, so every add, remove and count change
     * here edits the caller's room data directly.
     */
    private ArrayList<SetterRoom> listRooms;
    private List<String> laptops;
    private Map<String, List<String>> laptopCollections;
    RecyclerView.Adapter adapter;

    /**
     * skip
     */
    public int selectedAge = 1;
    private ExpandableListView expandableListView;

    public AdpaterExpandableView(Activity context, ArrayList<SetterRoom> listRooms, ExpandableListView expandableListView) {
        this.context = context;
        this.listRooms = listRooms;
        this.expandableListView = expandableListView;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Each room has a single panel row, so the child position alone identifies it.
        return childPosition;

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {

        final LayoutInflater layoutInflater = context.getLayoutInflater();
        View item = convertView;
        if (item == null) {
            // A recycled convertView keeps its previous contents, so everything below is rebound
            // on every call.
            item = layoutInflater.inflate(R.layout.layout_holiday_child_item, null);
        }

        final TextView txtViewAdultCoutText = (TextView) item.findViewById(R.id.adultCountTxt);
        final TextView txtViewChildCountText = (TextView) item.findViewById(R.id.childCountTxt);
        LinearLayout itemLinLaychildAge = (LinearLayout) item.findViewById(R.id.itemLinLayChildAge);
        TextView text1 = (TextView) item.findViewById(R.id.text1);
        TextView text2 = (TextView) item.findViewById(R.id.text2);
        TextView btnAddRoom = (TextView) item.findViewById(R.id.btnAddRoom);
        TextView btnDone = (TextView) item.findViewById(R.id.btnDone);


        Fonts.getInstance().setTextViewFont(txtViewAdultCoutText, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtViewChildCountText, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(text1, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(text2, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(btnAddRoom, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(btnDone, Fonts.ASAP_REGULAR);

        // Validation comes first: when isValidChildAge finds a child without an age it shows its
        // own message and the activity stays open.
        item.findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidChildAge()) {

                    try {
                        context.finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });


        // Clears age rows added for whatever room this recycled view last showed; without it, rows
        // would pile up on each rebind.
        itemLinLaychildAge.removeAllViews();
        if (listRooms.get(groupPosition).getListSetterChildren() != null) {
            for (int i = 0; i < listRooms.get(groupPosition).getListSetterChildren().size(); i++) {
                // One age picker per child, titled by its 1-based number, for example "Age of
                // Child 2" for index 1.
                View mView = layoutInflater.inflate(R.layout.layout_holiday_age_selector, parent, false);
                TextView textViewChildAge = (TextView) mView.findViewById(R.id.txtAgeOfChildSelector);
                textViewChildAge.setText("Age of Child " + (i + 1));
                itemLinLaychildAge.addView(mView);
                // The field is overwritten on each pass, so after the loop it refers only to the
                // last child's picker.
                recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(horizontalLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(12);

                final String[] values = context.getResources().getStringArray(R.array.values);

                // Each picker gets its own age adapter bound to that child's SetterChildren, plus
                // this adapter so a tap can trigger the full panel refresh.
                adapter = new AdapterChildAgeHoliday(values, listRooms.get(groupPosition).getListSetterChildren().get(i), AdpaterExpandableView.this);
                recyclerView.setAdapter(adapter);


                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });

            }
        }
        // Counts are rewritten from the room data on every bind, not from the text the click
        // handlers set.
        txtViewAdultCoutText.setText(listRooms.get(groupPosition).getNoOfAdults() + "");
        if (listRooms.get(groupPosition).getListSetterChildren() != null) {
            txtViewChildCountText.setText(listRooms.get(groupPosition).getListSetterChildren().size() + "");
        } else {
            txtViewChildCountText.setText("0");

        }


        item.findViewById(R.id.minusimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int noOfAdult = listRooms.get(groupPosition).getNoOfAdults();
                // Keeps at least one adult per room. notifyDataSetChanged still runs when the
                // count stays at 1, which refreshes the header and the total.
                if (noOfAdult > 1) {
                    noOfAdult--;
                    txtViewAdultCoutText.setText(noOfAdult + "");
                    listRooms.get(groupPosition).setNoOfAdults(noOfAdult);
                }
                notifyDataSetChanged();

            }
        });

        item.findViewById(R.id.plusimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three limits apply in turn: fewer than 9 guests across all rooms, fewer than 9
                // people in this room, and fewer than 9 adults. For example, with a total of 8 one
                // more adult is allowed, and the recount brings the total to 9 so the next tap is
                // refused.
                if (SetterModel.getInstance().getTotalNoOfCount() < 9) {
                    if (listRooms.get(groupPosition).getNoOfAdults() + listRooms.get(groupPosition).getListSetterChildren().size() < 9) {
                        if (listRooms.get(groupPosition).getNoOfAdults() < 9) {
                            int noOfAdult = listRooms.get(groupPosition).getNoOfAdults();
                            noOfAdult++;
                            txtViewAdultCoutText.setText(noOfAdult + "");
                            listRooms.get(groupPosition).setNoOfAdults(noOfAdult);

                        } else {
                            Toast.makeText(context, "You can select maximum 9 Adults in one room", Toast.LENGTH_SHORT).show();

                        }
                        // Refreshes the group header summary and recomputes the SetterModel total
                        // that the next tap checks.
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "You can select maximum 9 Adults in one room", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    Toast.makeText(context, "You can select maximum 9 peoples", Toast.LENGTH_SHORT).show();

                }

            }
        });

        item.findViewById(R.id.minusChildimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listRooms.get(groupPosition).getListSetterChildren() != null) {
                    int noOfChild = listRooms.get(groupPosition).getListSetterChildren().size();
                    if (noOfChild > 0) {
                        // Removes the most recently added child, and that child's age choice goes
                        // with it.
                        listRooms.get(groupPosition).getListSetterChildren().remove(noOfChild - 1);
                        notifyDataSetChanged();

                    }
                }
            }
        });

        item.findViewById(R.id.plusChildimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same overall and per-room limits as the adult button. On top of those,
                // a room holds at most 2 children.
                if (SetterModel.getInstance().getTotalNoOfCount() < 9) {
                    if (listRooms.get(groupPosition).getNoOfAdults() + listRooms.get(groupPosition).getListSetterChildren().size() < 9) {
                        int noOfChild = listRooms.get(groupPosition).getListSetterChildren().size();
                        if (noOfChild < 2) {
                            noOfChild++;
                            txtViewChildCountText.setText(noOfChild + "");
                            // A new child starts with no age, so the done button stays blocked
                            // until an age is picked for it.
                            SetterChildren setterChildren = new SetterChildren();
                            if (listRooms.get(groupPosition).getListSetterChildren() == null) {
                                ArrayList<SetterChildren> setterchild = new ArrayList<>();
                                listRooms.get(groupPosition).setListSetterChildren(setterchild);
                            }
                            listRooms.get(groupPosition).getListSetterChildren().add(setterChildren);
                            notifyDataSetChanged();

                        } else {
                            Toast.makeText(context, "You can select 2 Child in one room", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        Toast.makeText(context, "You can select maximum 9 members in one room", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(context, "You can select maximum 9 peoples", Toast.LENGTH_SHORT).show();
                }
            }
        });

        item.findViewById(R.id.btnAddRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRoom();
            }
        });
        return item;
    }

    /**
     * Adds a room only while the overall guest total and the SetterModel room count are both below
     * 9. After the refresh, the activity is asked to show the new last group.
     */
    public void addRoom() {

        if (SetterModel.getInstance().getTotalNoOfCount() < 9) {
            if (SetterModel.getInstance().getListSettRooms().size() < 9) {


                SetterRoom setterRoom = SetterModel.getInstance().getInitialRoom();
                // With 8 guests already counted, the new room is set to 1 adult so the total
                // reaches exactly 9. For example, 8 plus 1 gives 9, after which this method
                // refuses further rooms.
                if (SetterModel.getInstance().getTotalNoOfCount() == 8) {
                    setterRoom.setNoOfAdults(1);
                }
                listRooms.add(setterRoom);
                // Runs before showGroup, so the list already contains the new group when the
                // activity targets position size minus one.
                notifyDataSetChanged();
                ((HolidayActivityRoomPicker) context).showGroup(listRooms.size() - 1);
            } else {
                Toast.makeText(context, "You can select maximum 9 peoples", Toast.LENGTH_SHORT).show();

            }

        } else {
            Toast.makeText(context, "You can select maximum 9 peoples", Toast.LENGTH_SHORT).show();

        }


    }

    @Override
    public Object getGroup(int groupPosition) {
        return listRooms.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listRooms.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Derived from the room object instead of its position, so the value moves with the room
        // when the list shifts.
        return System.identityHashCode(listRooms.get(groupPosition));
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.layout_holiday_group_item, null);
        }
        TextView txtViewRoomName = (TextView) convertView.findViewById(R.id.textRommName);
        // Rooms are numbered by position, so after a removal the later rooms are renumbered.
        txtViewRoomName.setText("Guest In Room " + (groupPosition + 1));

        TextView txtViewAdultCount = (TextView) convertView.findViewById(R.id.txtadultAndChildCountHeader);
        Fonts.getInstance().setTextViewFont(txtViewRoomName, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtViewAdultCount, Fonts.ASAP_REGULAR);
        String adultCount = listRooms.get(groupPosition).getNoOfAdults() + " Adults";
        // Builds a header summary such as "2 Adults  1 Child".
        String childCount = listRooms.get(groupPosition).getListSetterChildren().size() + " Child";
        txtViewAdultCount.setText(""+adultCount+"  "+childCount);
        Log.d("non_refundable_diloug", "no of Adults:" + adultCount + childCount);
        final View finalView = convertView;
        ((ImageView) convertView.findViewById(R.id.imgRemove)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the only room closes the picker instead of leaving an empty list.
                if (listRooms.size() == 1) {
                    context.finish();
                } else {
                    final Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out);
                    // Captured now because the removal happens later, in onAnimationEnd.
                    final SetterRoom roomToRemove = listRooms.get(groupPosition);


                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            // The room leaves the list only when the slide-out ends, so the row
                            // stays bound to valid data while it animates. The room is removed by
                            // reference, since its index may have shifted meanwhile.
                            listRooms.remove(roomToRemove);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // Plays the slide-out on this group's header view, and the activity is told
                    // about the position just after the removed room.
                    finalView.startAnimation(animation);

                    ((HolidayActivityRoomPicker) context).setanimationforChild(groupPosition + 1);
                }
            }
        });

        return convertView;


    }

    /**
     * Sums adults and children over all rooms and stores the result in SetterModel. For example,
     * rooms of 2 adults with 1 child and 1 adult with none give 4.
     */
    public void updateTotalNumberOfCout() {
        int totalNumberOfCount = 0;
        for (int i = 0; i < listRooms.size(); i++) {
            SetterRoom setterRoom = listRooms.get(i);
            totalNumberOfCount = totalNumberOfCount + setterRoom.getNoOfAdults() + setterRoom.getListSetterChildren().size();
        }
        SetterModel.getInstance().setTotalNoOfCount(totalNumberOfCount);
    }

    /**
     * Checks rooms in order and stops at the first child whose age is null, showing one message
     * and returning false. Rooms with no children add nothing to the check.
     */
    public Boolean isValidChildAge() {
        for (int i = 0; i < listRooms.size(); i++) {
            SetterRoom setterRoom = listRooms.get(i);
            for (int j = 0; j < setterRoom.getListSetterChildren().size(); j++) {
                SetterChildren setterChildren = setterRoom.getListSetterChildren().get(j);
                if (setterChildren.getChildAge() == null) {
                    Toast.makeText(context, "please Select All Child Age", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Ids follow the room object, so a room keeps its id when an earlier room is removed.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        // The base refresh runs first and the recount second, so by the time this returns the
        // SetterModel total reflects the current rooms for the next limit check.
        super.notifyDataSetChanged();
        updateTotalNumberOfCout();
    }

    //children implementation
    @Override
    public View getRealChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each room expands to exactly one child, the editing panel built in getChildView.
        return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
