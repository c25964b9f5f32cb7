/*
 * Binds the passenger-detail form of a tour booking into a RecyclerView. Position 0 is a header
 * row with the lead passenger's prefix, first name, last name and agent reference, and each later
 * position maps to one combo-tour entry, offset by one. Every field copies its text back into the
 * shared SetterMainDetail through a TextWatcher, so that object holds the form state the adapter
 * reads on the next bind. A pickup row does one of three things: it hands its layouts to
 * TourIndexing when index items exist, shows a locked "No Pick Up Provided" text for tours without
 * transfers, or takes a typed pickup point stored in the pickup list. The header's prefix Spinner
 * writes its choice into the item at selectedPos, which header binding sets.
 */
package com.alderio.android.passengerdetail.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.passengerdetail.TourIndexing;
import com.alderio.android.passengerdetail.setters.LstPickup;
import com.alderio.android.passengerdetail.setters.SetterItem;
import com.alderio.android.passengerdetail.setters.SetterMainDetail;
import com.alderio.android.tourmodule.setters.Tour;

/**
 * Row layout is derived only from the combo-tour list size, and all reads and writes go through
 * setterMainDetail.
 */
public class AdapterTourPassengerDetail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three view-type codes are returned by getItemViewType and switched on in both
     * onCreateViewHolder and onBindViewHolder, so the three must stay distinct.
     */
    private static final int HEADER_DETAILS = 0;
    private static final int PICKUP_DETAILS = 1;
    private static final int REMARK_DETAILS = 2;
    int check = 0;
    private Context mContext;
    private TourIndexing tourIndexing;
    private SetterMainDetail setterMainDetail;
    /**
     * Stays -1 until a header row is bound, then holds that row's position (0). The spinner
     * listener indexes getListSetterItems with it, so a prefix selection before any header bind
     * would use -1 and throw.
     */
    int selectedPos = -1;
    private String currentPrefix;
    /**
     * Order matters: index 0 ("Mr.") is the default written into any item whose prefix is null,
     * and spinner index i maps straight to prefix[i].
     */
    private String[] prefix = {"Mr.",
            "Mrs.",
            "Ms."};
    /**
     * Set true by a touch on the spinner and cleared after one handled selection, so selection
     * callbacks not preceded by a touch leave the model alone.
     */
    private Boolean spinnerTouched = false;

    /**
     * Leaves mContext and setterMainDetail null, and getItemCount reads setterMainDetail, so only
     * the two-argument constructor gives an adapter that can be attached.
     */
    public AdapterTourPassengerDetail() {

    }

    /**
     * Both are kept by reference, so every edit made through the rows lands in the caller's
     * SetterMainDetail.
     */
    public AdapterTourPassengerDetail(Context mContext, SetterMainDetail setterMainDetail) {
        this.mContext = mContext;
        this.setterMainDetail = setterMainDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the three codes, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        switch (viewType) {
            case HEADER_DETAILS:
                v = inflater.inflate(R.layout.layout_header_passenger_detail, parent, false);
                viewHolder = new AdapterTourPassengerDetail.ViewHolder0(v);
                break;
            case PICKUP_DETAILS:
                v = inflater.inflate(R.layout.layout_list_item_pickup_point, parent, false);
                viewHolder = new AdapterTourPassengerDetail.ViewHolder1(v);
                break;
            case REMARK_DETAILS:
                v = inflater.inflate(R.layout.layout_bottom_passenger_detail, parent, false);
                viewHolder = new AdapterTourPassengerDetail.ViewHolder2(v);
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case HEADER_DETAILS:
                final AdapterTourPassengerDetail.ViewHolder0 viewHolder = (AdapterTourPassengerDetail.ViewHolder0) holder;
                viewHolder.textView2.setText(setterMainDetail.getItemTitle());

                // The first-name field is made non-focusable and non-clickable, so its text comes
                // only from the model through setText below.
                viewHolder.checkout_first_name_edittext.setFocusable(false);
                viewHolder.checkout_first_name_edittext.setFocusableInTouchMode(false);
                viewHolder.checkout_first_name_edittext.setClickable(false);

                // The header is only created for position 0, so this records 0 for the spinner
                // listener in ViewHolder0.
                selectedPos = position;

                // A null prefix is shown as "Mr." and also written back, so after the first bind
                // the model always carries a prefix for this item.
                if (setterMainDetail.getListSetterItems().get(position).getPrefix() != null) {
                    Log.d("non_refundable_diloug", "pre Selected : " + selectedPos + " : " + setterMainDetail.getListSetterItems().get(position).getPrefix());
                    viewHolder.txtPrefix.setText(setterMainDetail.getListSetterItems().get(position).getPrefix());
                } else {
                    Log.d("non_refundable_diloug", "not Selected : " + selectedPos + " : " + prefix[0]);
                    viewHolder.txtPrefix.setText(prefix[0]);
                    setterMainDetail.getListSetterItems().get(position).setPrefix(prefix[0]);
                }

                // A non-empty stored name is shown. Otherwise the field ends up empty in every
                // branch, because at position 0 the fallback rereads the same item 0.
                if (setterMainDetail.getListSetterItems().get(position).getFirstName() != null && !setterMainDetail.getListSetterItems().get(position).getFirstName().toString().equalsIgnoreCase("")) {
                    viewHolder.checkout_first_name_edittext.setText(setterMainDetail.getListSetterItems().get(position).getFirstName());
                } else if (position == 0) {
                    if (setterMainDetail.getListSetterItems().get(0).getFirstName() != null) {
                        viewHolder.checkout_first_name_edittext.setText(setterMainDetail.getListSetterItems().get(0).getFirstName());
                    } else {
                        viewHolder.checkout_first_name_edittext.setText("");
                    }

                } else {
                    viewHolder.checkout_first_name_edittext.setText("");
                }
                // The watcher captures the bound position and copies the final text into that
                // item's first name. setText fires it too, so the displayed text is mirrored into
                // the model.
                viewHolder.checkout_first_name_edittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        setterMainDetail.getListSetterItems().get(position).setFirstName(s.toString());
                    }
                });
                // Locked the same way as the first name, so the last name is display-only here.
                viewHolder.checkout_last_name_edittext.setFocusable(false);
                viewHolder.checkout_last_name_edittext.setFocusableInTouchMode(false);
                viewHolder.checkout_last_name_edittext.setClickable(false);

                // Same rule as the first name: non-empty stored text is shown, anything else gives
                // an empty field.
                if (setterMainDetail.getListSetterItems().get(position).getLastname() != null && !setterMainDetail.getListSetterItems().get(position).getLastname().toString().equalsIgnoreCase("")) {
                    viewHolder.checkout_last_name_edittext.setText(setterMainDetail.getListSetterItems().get(position).getLastname());
                } else if (position == 0) {
                    if (setterMainDetail.getListSetterItems().get(0).getLastname() != null) {
                        viewHolder.checkout_last_name_edittext.setText(setterMainDetail.getListSetterItems().get(0).getLastname());
                    } else {
                        viewHolder.checkout_last_name_edittext.setText("");
                    }

                } else {
                    viewHolder.checkout_last_name_edittext.setText("");
                }
                // Copies every change into the last name of the item at the captured position.
                viewHolder.checkout_last_name_edittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        setterMainDetail.getListSetterItems().get(position).setLastname(s.toString());
                    }
                });
                // The reference field stays editable. A null stored value shows as empty, and the
                // watcher below then stores "" for it.
                if (setterMainDetail.getListSetterItems().get(position).getAgentReferenceNo() != null) {
                    viewHolder.checkout_reference_no_edittext.setText(setterMainDetail.getListSetterItems().get(position).getAgentReferenceNo());
                } else {
                    viewHolder.checkout_reference_no_edittext.setText("");
                }
                // Writes the agent reference typed by the user into the item at the bound
                // position.
                viewHolder.checkout_reference_no_edittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        setterMainDetail.getListSetterItems().get(position).setAgentReferenceNo(s.toString());
                    }
                });
                break;

            case PICKUP_DETAILS:
                final AdapterTourPassengerDetail.ViewHolder1 viewHolder1 = (AdapterTourPassengerDetail.ViewHolder1) holder;
                // The view id holds the pickup index read back by the text watcher
                viewHolder1.checkout_pickup_point_edittext.setId(position - 1);
                // Adapter position p maps to combo tour p - 1 because the header takes position 0;
                // for example position 1 reads tour 0.
                viewHolder1.tourNameTV.setText(setterMainDetail.getListComboTours().get(position - 1).getTourName());

                // In combo mode each row uses its own tour's data; otherwise the cart-level fields
                // of setterMainDetail decide the row.
                if (setterMainDetail.isCombo()) {
                    // A tour with index items hides the pickup field and shows its name.
                    // TourIndexing gets the five layouts, the tour index, true for combo and the
                    // tour's shopping cart id.
                    if (setterMainDetail.getListComboTours().get(position - 1).getCartIndexItemList() != null && setterMainDetail.getListComboTours().get(position - 1).getCartIndexItemList().size() > 0) {
                        viewHolder1.tourNameTV.setVisibility(View.VISIBLE);
                        viewHolder1.linLay_pickup_view.setVisibility(View.GONE);
                        // The field is overwritten on each such bind, so it refers only to the
                        // most recently bound row's TourIndexing.
                        tourIndexing = new TourIndexing(mContext, setterMainDetail, position - 1, viewHolder1.spinnerLayout, viewHolder1.calendarLayout, viewHolder1.checkboxLayout, viewHolder1.editTextLayout, viewHolder1.radioLayout, true, setterMainDetail.getListComboTours().get(position - 1).getShoppingCartId());
                        tourIndexing.AddViews();
                    } else if (setterMainDetail.getListComboTours().get(position - 1).getTransferName().equalsIgnoreCase("Without transfers")) {
                        viewHolder1.linLay_pickup_view.setVisibility(View.VISIBLE);
                        // Shows a fixed text, locks the field and stores the same text in the
                        // pickup list, so the model records the no-pickup case for this tour.
                        viewHolder1.checkout_pickup_point_edittext.setText("No Pick Up Provided");
                        viewHolder1.checkout_pickup_point_edittext.setFocusable(false);
                        viewHolder1.checkout_pickup_point_edittext.setFocusableInTouchMode(false);
                        viewHolder1.checkout_pickup_point_edittext.setClickable(false);
                        setterMainDetail.getLstPickupList().get(position - 1).setPickup("No Pick Up Provided");
                    } else {
                        viewHolder1.linLay_pickup_view.setVisibility(View.VISIBLE);
                        // Focus and clicks are turned back on because a holder recycled from a
                        // no-transfer row would otherwise stay locked.
                        viewHolder1.checkout_pickup_point_edittext.setFocusable(true);
                        viewHolder1.checkout_pickup_point_edittext.setFocusableInTouchMode(true);
                        viewHolder1.checkout_pickup_point_edittext.setClickable(true);

                        // A null stored pickup shows as an empty field.
                        if (setterMainDetail.getLstPickupList().get(position - 1).getPickup() != null) {
                            viewHolder1.checkout_pickup_point_edittext.setText(setterMainDetail.getLstPickupList().get(position - 1).getPickup());
                        } else {
                            viewHolder1.checkout_pickup_point_edittext.setText("");
                        }

                        viewHolder1.checkout_pickup_point_edittext.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The index comes from the view id set above rather than the
                                // captured position; for example a row bound at position 3 has id
                                // 2 and writes lstPickupList[2].
                                setterMainDetail.getLstPickupList().get(viewHolder1.checkout_pickup_point_edittext.getId()).setPickup(s.toString());
                            }
                        });
                    }
                } else {
                    // Outside combo mode the tour name is not shown.
                    viewHolder1.tourNameTV.setVisibility(View.GONE);
                    if (setterMainDetail.getCartIndexItemList() != null && setterMainDetail.getCartIndexItemList().size() > 0) {
                        // The pickup block is removed from its parent before TourIndexing adds its
                        // views, using the cart-level index items, false for combo and the user's
                        // shopping cart id.
                        viewHolder1.layPickupHead.removeView(viewHolder1.layPickup);
                        tourIndexing = new TourIndexing(mContext, setterMainDetail, position - 1, viewHolder1.spinnerLayout, viewHolder1.calendarLayout, viewHolder1.checkboxLayout, viewHolder1.editTextLayout, viewHolder1.radioLayout, false, setterMainDetail.getUserShoppingCartId());
                        tourIndexing.AddViews();
                    } else if (setterMainDetail.getTransferType().equalsIgnoreCase("Without transfers")) {
                        viewHolder1.linLay_pickup_view.setVisibility(View.VISIBLE);
                        viewHolder1.checkout_pickup_point_edittext.setText("No Pick Up Provided");
                        viewHolder1.checkout_pickup_point_edittext.setFocusable(false);
                        viewHolder1.checkout_pickup_point_edittext.setFocusableInTouchMode(false);
                        viewHolder1.checkout_pickup_point_edittext.setClickable(false);
                        setterMainDetail.getLstPickupList().get(position - 1).setPickup("No Pick Up Provided");
                    } else {
                        viewHolder1.linLay_pickup_view.setVisibility(View.VISIBLE);

                        // Shows any stored pickup point, or an empty field when none is stored
                        // yet.
                        if (setterMainDetail.getLstPickupList().get(position - 1).getPickup() != null) {
                            viewHolder1.checkout_pickup_point_edittext.setText(setterMainDetail.getLstPickupList().get(position - 1).getPickup());
                        } else {
                            viewHolder1.checkout_pickup_point_edittext.setText("");
                        }

                        viewHolder1.checkout_pickup_point_edittext.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Same id-based lookup as the combo watcher, so the typed pickup
                                // goes to the entry matching this row.
                                setterMainDetail.getLstPickupList().get(viewHolder1.checkout_pickup_point_edittext.getId()).setPickup(s.toString());
                            }
                        });
                    }
                }
                break;

            case REMARK_DETAILS:
                final AdapterTourPassengerDetail.ViewHolder2 viewHolder2 = (AdapterTourPassengerDetail.ViewHolder2) holder;
                // The remark is kept on item 0 only, giving one remark for the whole form.
                if (setterMainDetail.getListSetterItems().get(0).getRemark() != null) {
                    viewHolder2.checkout_remarks_edittext.setText(setterMainDetail.getListSetterItems().get(0).getRemark());
                } else {
                    viewHolder2.checkout_remarks_edittext.setText("");
                }
                // Copies each edit of the remarks field into item 0's remark.
                viewHolder2.checkout_remarks_edittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        setterMainDetail.getListSetterItems().get(0).setRemark(s.toString());
                    }
                });

                break;

        }
    }

    @Override
    public int getItemCount() {
        /*+1 for the header row*/
        return setterMainDetail.getListComboTours().size() + 1;
    }

    /**
     * Position 0 is the header and positions 1 through the tour count are pickup rows. For
     * example, with 2 tours, positions 1 and 2 are pickups and 3 would be the remark row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_DETAILS;
        } else if (position < setterMainDetail.getListComboTours().size() + 1) {
            return PICKUP_DETAILS;
        }
        return REMARK_DETAILS;
    }

    //Header view.
    public class ViewHolder0 extends RecyclerView.ViewHolder {
        /**
         * txtPrefix shows the chosen prefix while spinnerPrefix supplies the choices; the name
         * fields are typed as TextView but are locked in binding anyway.
         */
        private TextView checkout_first_name_text,checkout_last_name_text,checkout_first_name_edittext,checkout_last_name_edittext,textView2,txtPrefix,checkout_reference_no,tv_Prefix;
        private EditText checkout_reference_no_edittext;
        private LinearLayout referenceLayout;
        private final Spinner spinnerPrefix;


        /**
         * Looks up the header views, applies the medium font to labels and the regular font to
         * values, then wires the prefix spinner.
         */
        public ViewHolder0(View itemView) {
            super(itemView);

            tv_Prefix=(TextView)itemView.findViewById(R.id.Prefix_TV);
            textView2=(TextView)itemView.findViewById(R.id.textView2);
            spinnerPrefix = (Spinner) itemView.findViewById(R.id.spinnerPreffix);
            txtPrefix = (TextView) itemView.findViewById(R.id.txtSpinnerPrefix);
            checkout_first_name_text=(TextView)itemView.findViewById(R.id.checkout_first_name_text);
            checkout_last_name_text=(TextView)itemView.findViewById(R.id.checkout_last_name_text);
            checkout_first_name_edittext=(TextView)itemView.findViewById(R.id.checkout_first_name_edittext);
            checkout_last_name_edittext=(TextView)itemView.findViewById(R.id.checkout_last_name_edittext);
            referenceLayout = (LinearLayout) itemView.findViewById(R.id.referenceLayout);
            checkout_reference_no_edittext = (EditText) itemView.findViewById(R.id.checkout_reference_no_edittext);

            Fonts.getInstance().setTextViewFont(tv_Prefix, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(checkout_last_name_text, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(checkout_first_name_text, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(checkout_first_name_edittext, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(checkout_last_name_edittext, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txtPrefix, Fonts.ASAP_REGULAR);

             // Shows item 0's prefix at creation, which can still be null here. Binding later
             // replaces it with the bound item's prefix or "Mr.".
             txtPrefix.setText(setterMainDetail.getListSetterItems().get(0).getPrefix());



            // The spinner's entries are the prefix array itself, so the selected index can be used
            // directly on prefix.
            spinnerPrefix.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_list_item_1, prefix));
            // Returning false lets the spinner still handle the touch and open its list; the
            // listener only raises the flag.
            spinnerPrefix.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.d("non_refundable_diloug", "Real touch felt.");
                    spinnerTouched = true;
                    return false;
                }
            });
            spinnerPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Only react to selections made by the user, not the initial programmatic one
                    if (spinnerTouched) {
                        // On a touched selection the label and the item at selectedPos both get
                        // prefix[i], and the flag is cleared so the next untouched callback is
                        // ignored.
                        Log.d("non_refundable_diloug", "onItemSelected : " + selectedPos + " : " + prefix[i]);
                        txtPrefix.setText(prefix[i]);
                        setterMainDetail.getListSetterItems().get(selectedPos).setPrefix(prefix[i]);
                        spinnerTouched = false;
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Holds a pickup row: the tour name, the pickup field with its container, and the five layouts
     * TourIndexing fills; layPickup is detached from layPickupHead when cart index items exist
     * outside combo mode.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        private TextView tourNameTV;
        private LinearLayout editTextLayout, spinnerLayout, checkboxLayout, radioLayout, calendarLayout, linLay_pickup_view, layPickup, layPickupHead;
        private EditText checkout_pickup_point_edittext, checkout_pickup_point_more_edittext;

        /**
         * Only looks up views; what each row shows is decided entirely in onBindViewHolder.
         */
        public ViewHolder1(View itemView) {
            super(itemView);
            tourNameTV = (TextView) itemView.findViewById(R.id.tourNameTV);
            linLay_pickup_view = (LinearLayout) itemView.findViewById(R.id.linLay_pickup_view);
            checkout_pickup_point_edittext = (EditText) itemView.findViewById(R.id.checkout_pickup_point_edittext);
            checkout_pickup_point_more_edittext = (EditText) itemView.findViewById(R.id.checkout_pickup_point_more_edittext);
            layPickup = (LinearLayout) itemView.findViewById(R.id.layMainPassngerDetailTour);
            layPickupHead = (LinearLayout) itemView.findViewById(R.id.layHeadPickup);

            editTextLayout = (LinearLayout) itemView.findViewById(R.id.editTextLayout);
            calendarLayout = (LinearLayout) itemView.findViewById(R.id.calendarLayout);
            spinnerLayout = (LinearLayout) itemView.findViewById(R.id.spinnerLayout);
            checkboxLayout = (LinearLayout) itemView.findViewById(R.id.checkboxLayout);
            radioLayout = (LinearLayout) itemView.findViewById(R.id.radioLayout);
        }
    }

    /**
     * Holds the single remarks field whose text is stored on item 0.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {

        private EditText checkout_remarks_edittext;

        public ViewHolder2(View itemView) {
            super(itemView);
            checkout_remarks_edittext = (EditText) itemView.findViewById(R.id.checkout_remarks_edittext);
        }
    }
}
