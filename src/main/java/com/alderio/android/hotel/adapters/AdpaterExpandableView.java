/*
 * Each group is a room in listRooms, the caller's own list, edited in place. Every change goes
 * through the overridden notifyDataSetChanged, which recounts adults and children over all rooms
 * into HotelModel's totals before redrawing. canAddGuest and addRoom read those totals to enforce
 * the limits. Child age pickers are rebuilt on each bind from the ages array, one per child. Done
 * closes the Activity only once every child has an age, and removing the last room closes it too.
 */
package com.alderio.android.hotel.adapters;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.views.AnimatedExpandableListView;
import com.alderio.android.hotel.activity.ActivityRoomPicker;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.hotel.setters.SetterChildren;
import com.alderio.android.hotel.setters.SetterRoom;

import java.util.ArrayList;

/**
 * The hotel room picker's list: one group per guest room of HotelModel, whose single child row holds
 * the adult and child counters, one age picker per child and the Add Room and Done buttons. The
 * limits are HotelModel's: rooms, guests per room and guests in all.
 */
public class AdpaterExpandableView extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Per-room child cap. The add-child handler checks it before the shared guest limits.
     */
    private static final int MAXIMUM_NO_OF_CHILDREN_IN_ROOM = 2;
    /**
     * Must be an Activity because the adapter uses its inflater, calls finish, and casts it to
     * ActivityRoomPicker in addRoom.
     */
    private final Activity context;
    /**
     * The list object the caller passed in. Rooms are added and removed in it directly, so the
     * caller sees each change.
     */
    private final ArrayList<SetterRoom> listRooms;

    public AdpaterExpandableView(Activity context, ArrayList<SetterRoom> listRooms) {
        this.context = context;
        this.listRooms = listRooms;
    }

    @Override
    public View getRealChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = context.getLayoutInflater();
        // Reuses convertView when given. Listeners and age rows are all set again on each bind, so
        // a recycled row never keeps another room's handlers.
        View item = convertView != null ? convertView : layoutInflater.inflate(R.layout.layout_holiday_child_item, parent, false);
        // Captured as final so the click handlers below act on the room bound here.
        final SetterRoom room = listRooms.get(groupPosition);
        TextView txtAdultCount = (TextView) item.findViewById(R.id.adultCountTxt);
        TextView txtChildCount = (TextView) item.findViewById(R.id.childCountTxt);
        LinearLayout linLayChildAge = (LinearLayout) item.findViewById(R.id.itemLinLayChildAge);
        Fonts.getInstance().setTextViewFont(txtAdultCount, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtChildCount, Fonts.ASAP_REGULAR);
        txtAdultCount.setText(String.valueOf(room.getNoOfAdults()));
        // Throws if the room's children list is null, so every room must carry a list, even an
        // empty one.
        txtChildCount.setText(String.valueOf(room.getListSetterChildren().size()));

        // Clears pickers from an earlier bind so a recycled row does not stack old children's
        // pickers.
        linLayChildAge.removeAllViews();
        // Loaded once per bind and shared by every child's picker.
        String[] ages = context.getResources().getStringArray(R.array.values);
        for (int i = 0; i < room.getListSetterChildren().size(); i++) {
            View ageView = layoutInflater.inflate(R.layout.layout_holiday_age_selector, linLayChildAge, false);
            ((TextView) ageView.findViewById(R.id.txtAgeOfChildSelector)).setText("Age of Child " + (i + 1));
            RecyclerView recyclerView = (RecyclerView) ageView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Each picker is given its own child object and this adapter. Pickers are created anew
            // on every bind.
            recyclerView.setAdapter(new AdapterChildAge(ages, room.getListSetterChildren().get(i), this));
            linLayChildAge.addView(ageView);
        }

        item.findViewById(R.id.minusimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adults never drop below one. At one, the tap does nothing and shows no message.
                if (room.getNoOfAdults() > 1) {
                    room.setNoOfAdults(room.getNoOfAdults() - 1);
                    notifyDataSetChanged();
                }
            }
        });
        item.findViewById(R.id.plusimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding an adult must pass both the overall traveller cap and the per-room cap.
                if (canAddGuest(room)) {
                    room.setNoOfAdults(room.getNoOfAdults() + 1);
                    notifyDataSetChanged();
                }
            }
        });
        item.findViewById(R.id.minusChildimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int noOfChild = room.getListSetterChildren().size();
                if (noOfChild > 0) {
                    // Removes the most recently added child, so earlier children keep their
                    // positions and chosen ages.
                    room.getListSetterChildren().remove(noOfChild - 1);
                    notifyDataSetChanged();
                }
            }
        });
        item.findViewById(R.id.plusChildimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child cap is checked first. For example, a full room with 2 adults and 2
                // children shows this toast rather than the per-room guest toast.
                if (room.getListSetterChildren().size() >= MAXIMUM_NO_OF_CHILDREN_IN_ROOM) {
                    Toast.makeText(context, "You can select " + MAXIMUM_NO_OF_CHILDREN_IN_ROOM + " Child in one room", Toast.LENGTH_SHORT).show();
                } else if (canAddGuest(room)) {
                    room.getListSetterChildren().add(new SetterChildren());
                    notifyDataSetChanged();
                }
            }
        });
        item.findViewById(R.id.btnAddRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRoom();
            }
        });
        item.findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidChildAge()) {
                    // A child without an age keeps the screen open. Only when every age is set
                    // does Done finish the Activity.
                    context.finish();
                }
            }
        });
        return item;
    }

    private boolean canAddGuest(SetterRoom room) {
        // First check: the booking-wide traveller total from HotelModel, which
        // notifyDataSetChanged keeps current.
        if (HotelModel.getInstance().getTotalNoOfTravellers() >= HotelModel.MAXIMUM_NO_OF_COUNT) {
            Toast.makeText(context, "You can select maximum " + HotelModel.MAXIMUM_NO_OF_COUNT + " peoples", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Second check counts this room's adults plus children. For example, if the per-room cap
        // were 4, a room with 3 adults and 1 child would refuse another guest.
        if (room.getNoOfAdults() + room.getListSetterChildren().size() >= HotelModel.MAXIMUM_NO_OF_PAX_IN_ROOM) {
            Toast.makeText(context, "You can select maximum " + HotelModel.MAXIMUM_NO_OF_PAX_IN_ROOM + " members in one room", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Adds a guest room of two adults (one when only one place is left) and opens it.
     */
    public void addRoom() {
        // Free places left across all rooms. With exactly 1 left, the new room is cut to one adult
        // below.
        int places = HotelModel.MAXIMUM_NO_OF_COUNT - HotelModel.getInstance().getTotalNoOfTravellers();
        // The rooms toast also shows when rooms are under their cap but no place is left.
        if (listRooms.size() >= HotelModel.MAXIMUM_NO_OF_ROOMS || places < 1) {
            Toast.makeText(context, "You can select maximum " + HotelModel.MAXIMUM_NO_OF_ROOMS + " rooms", Toast.LENGTH_SHORT).show();
            return;
        }
        SetterRoom setterRoom = HotelModel.getInstance().getInitialRoom();
        // The id is the room's index when added. Removing a room later does not renumber the ids
        // of the others.
        setterRoom.setId(listRooms.size());
        if (places == 1) {
            setterRoom.setNoOfAdults(1);
        }
        listRooms.add(setterRoom);
        // Runs before showGroup so the new group exists, and the totals include its adults, when
        // it is opened.
        notifyDataSetChanged();
        ((ActivityRoomPicker) context).showGroup(listRooms.size() - 1);
    }

    /**
     * False, with a toast, while a child of any room has no age.
     */
    public Boolean isValidChildAge() {
        // Walks the rooms in order and stops at the first child without an age, showing a single
        // toast.
        for (SetterRoom setterRoom : listRooms) {
            for (SetterChildren setterChildren : setterRoom.getListSetterChildren()) {
                // Null and 0 both count as no age, so an age of 0 is never accepted.
                if (setterChildren.getChildAge() == null || setterChildren.getChildAge() == 0) {
                    Toast.makeText(context, "please Select All Child Age", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Keeps HotelModel's guest totals in step with the rooms on every change.
     */
    @Override
    public void notifyDataSetChanged() {
        // Recounts from scratch on each call rather than adjusting by deltas, so the totals match
        // the rooms however they changed. For example, rooms of 2 adults plus 1 child and 1 adult
        // plus none give 3 adults, 1 child and 4 travellers.
        int adults = 0;
        int children = 0;
        for (SetterRoom setterRoom : listRooms) {
            adults += setterRoom.getNoOfAdults();
            children += setterRoom.getListSetterChildren().size();
        }
        HotelModel.getInstance().setTotalNoOfAdults(adults);
        HotelModel.getInstance().setTotalNoOfChildren(children);
        HotelModel.getInstance().setTotalNoOfTravellers(adults + children);
        super.notifyDataSetChanged();
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // One child row per room, holding all of that room's controls.
        return 1;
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
        // The id comes from the room object's identity, not its position, so it stays with a room
        // when earlier rooms are removed. This backs hasStableIds returning true.
        return System.identityHashCode(listRooms.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The single child of each group is the room itself.
        return listRooms.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0, since each group has exactly one child.
        return childPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : context.getLayoutInflater().inflate(R.layout.layout_holiday_group_item, parent, false);
        SetterRoom setterRoom = listRooms.get(groupPosition);
        TextView txtRoomName = (TextView) view.findViewById(R.id.textRommName);
        TextView txtCount = (TextView) view.findViewById(R.id.txtadultAndChildCountHeader);
        // Numbered by position, so headings renumber after a removal, unlike the id set in
        // addRoom.
        txtRoomName.setText("Guest In Room " + (groupPosition + 1));
        txtCount.setText(setterRoom.getNoOfAdults() + " Adults  " + setterRoom.getListSetterChildren().size() + " Child");
        ((ImageView) view.findViewById(R.id.imgRemove)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the only room closes the Activity instead of leaving an empty list.
                if (listRooms.size() == 1) {
                    context.finish();
                } else {
                    // Uses the position captured at this bind. The redraw that follows rebinds
                    // every header with its new position.
                    listRooms.remove(groupPosition);
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
