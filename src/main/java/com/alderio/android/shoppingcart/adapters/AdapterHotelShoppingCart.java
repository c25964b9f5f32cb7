/*
 * Shows the hotel items of a shopping cart as list rows, and lets the user delete an item or view
 * its cancellation policy. getView builds one row per hotel and adds one sub-row per booked room
 * type. An options dialog on each row leads to a delete confirmation or to a cancellation-policy
 * request. Each request is posted as JSON to a common web endpoint, and an inner Handler receives
 * the answer. Between request and answer, the adapter carries its state in fields: currentPosition
 * for a delete, mDetails and mRoomTypeName for a cancellation policy. A delete only removes the
 * row after the server answers, through the owning fragment.
 */
package com.alderio.android.shoppingcart.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.Utils.ShowDialogInterface;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.payload.Payload;
import com.alderio.android.hotel.payload.SetterSearchCriteria;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.shoppingcart.ActivitySCCancellationPolicy;
import com.alderio.android.shoppingcart.ModelShoppingCart;
import com.alderio.android.shoppingcart.fragments.FragmentHotelShoppingCart;
import com.alderio.android.shoppingcart.parser.ShoppingCartParser;
import com.alderio.android.shoppingcart.setters.ExtraHotelParams;
import com.alderio.android.shoppingcart.setters.HotelRoomsType;
import com.alderio.android.shoppingcart.setters.HotelSearchlst;
import com.alderio.android.shoppingcart.setters.Room;
import com.alderio.android.shoppingcart.setters.RoomType;
import com.alderio.android.shoppingcart.setters.RoomTypeList;
import com.alderio.android.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.alderio.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.Home;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over the caller's list of ShoppingCartHotelObject, one list row per hotel item in the
 * cart.
 */
public class AdapterHotelShoppingCart extends BaseAdapter
{
    /**
     * Used to inflate views, show dialogs and toasts, read preferences, send requests and start
     * the cancellation-policy activity.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor keeps the caller's list reference as given, so a change the fragment makes
     * to that list shows after notifyDataSetChanged.
     */
    private ArrayList<ShoppingCartHotelObject> listHotelShoppingCart;
    /**
     * Holds the options dialog most recently opened from any row; the delete and cancellation
     * listeners dismiss whatever dialog this field holds when they run.
     */
    private AlertDialog alertDialog;
    /**
     * Used only by HandlerDeleteResponse to drop the deleted item once the server answers.
     */
    private FragmentHotelShoppingCart fragmentHotelShoppingCart;
    /**
     * Position of the item being deleted, written when the delete is confirmed and read later by
     * TrackingMoEngageEvent and HandlerDeleteResponse.
     */
    private int currentPosition;
    /**
     * Hotel summary line for the cancellation screen, set in showCancellationPolicy and read by
     * HandlerShowCancellationPolicy when the answer arrives.
     */
    private String mDetails = "";
    private final long DAY_IN_MILLIS = 1000 * 60 * 60 * 24;
    /**
     * Room type name passed to the cancellation screen; showCancellationPolicy resets it to null,
     * and only its single-room hotelbeds/trvaco branch sets it.
     */
    private String mRoomTypeName;

    private SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    /**
     * Two fixed decimals with no forced integer digit, so 25 prints as "25.00" and 0.5 prints as
     * ".50"; rounding follows DecimalFormat's default HALF_EVEN mode.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");

    /**
     * Stores the three references as given; nothing is copied or validated here.
     */
    public AdapterHotelShoppingCart(Context context, ArrayList<ShoppingCartHotelObject> listHotelShoppingCart, FragmentHotelShoppingCart fragmentHotelShoppingCart)
    {
        this.context = context;
        this.listHotelShoppingCart = listHotelShoppingCart;
        this.fragmentHotelShoppingCart = fragmentHotelShoppingCart;
    }

    public int getCount()
    {
        return listHotelShoppingCart.size();
    }

    public Object getItem(int position)
    {
        return listHotelShoppingCart.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable across deletions.
     */
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;

        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_hotel_shoppingcart_list_row, parent, false);
            convertView.setTag(viewHolder);

            viewHolder.txt_hotelName = (TextView) convertView.findViewById(R.id.txt_hotelName);
            viewHolder.img_hotelOptions = (ImageView) convertView.findViewById(R.id.img_hotelOptions);
            viewHolder.linLay_rooms = (LinearLayout) convertView.findViewById(R.id.linLay_rooms);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The options listener below captures this position as a final value, so the dialog always
        // acts on the item that was bound when the row was drawn.
        final ShoppingCartHotelObject shoppingCartHotelObject = listHotelShoppingCart.get(position);

        Fonts.getInstance().setTextViewFont(viewHolder.txt_hotelName, Fonts.ASAP_MEDIUM);
        viewHolder.txt_hotelName.setText(shoppingCartHotelObject.getHotelName());

        viewHolder.img_hotelOptions.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                LayoutInflater layoutInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View parent = layoutInflater.inflate(R.layout.sort_dialog_activity, null);
                final TextView editText = (TextView) parent.findViewById(R.id.edit_details_text);
                final TextView deleteTextView = (TextView) parent.findViewById(R.id.delete_item_text);
                final TextView cancellationTextView = (TextView) parent.findViewById(R.id.cancellation_text);

                // The edit option is always hidden for hotel items; only delete and cancellation
                // policy remain.
                editText.setVisibility(View.GONE);

                deleteTextView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The confirmation is shown first, then the options dialog is closed.
                        showConfirmDialoag(position);
                        alertDialog.dismiss();
                    }
                });

                cancellationTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        alertDialog.dismiss();
                        // Clears the summary before the new request, so a late answer never shows
                        // the previous hotel's details.
                        mDetails = "";
                        showCancellationPolicy(listHotelShoppingCart.get(position));
                    }
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                alertDialog = builder.create();
                alertDialog.setCancelable(true);
                alertDialog.setView(parent);
                alertDialog.show();
            }
        });

        // A recycled row still holds the room sub-rows of whatever item it showed before, so they
        // must be cleared before adding this item's rooms.
        viewHolder.linLay_rooms.removeAllViews();



        ArrayList<RoomType> roomTypeArrayList = shoppingCartHotelObject.getRoomTypeArrayList();


        // One sub-row per RoomType, inflated fresh on each bind; these views are not held in the
        // ViewHolder.
        for (int i = 0; i < roomTypeArrayList.size(); i++)
        {
            View view = View.inflate(context, R.layout.layout_hotel_shoppingcart_roomlist_row, null);

            TextView txtRoomNo = (TextView) view.findViewById(R.id.txt_roomNo);
            TextView text1 = (TextView) view.findViewById(R.id.text1);
            TextView txtRoomType = (TextView) view.findViewById(R.id.txt_roomType);
            TextView text2 = (TextView) view.findViewById(R.id.text2);
            TextView txtMealType = (TextView) view.findViewById(R.id.txt_mealType);
            TextView text3 = (TextView) view.findViewById(R.id.text3);
            TextView txtCheckIn = (TextView) view.findViewById(R.id.txt_checkIn);
            TextView text4 = (TextView) view.findViewById(R.id.text4);
            TextView txtCheckOut = (TextView) view.findViewById(R.id.txt_checkOut);
            TextView text5 = (TextView) view.findViewById(R.id.text5);
            TextView txtAdultCount = (TextView) view.findViewById(R.id.txt_adultCount);
            TextView text6 = (TextView) view.findViewById(R.id.text6);
            TextView txtChildCount = (TextView) view.findViewById(R.id.txt_childCount);
            TextView text7 = (TextView) view.findViewById(R.id.tex7);
            TextView txtTotal = (TextView) view.findViewById(R.id.txt_total);

            Fonts.getInstance().setTextViewFont(txtRoomNo, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(text1, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(txtRoomType, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(text2, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(txtMealType, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(text3, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(txtCheckIn, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(text4, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(txtCheckOut, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(text5, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(txtAdultCount, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(text6, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(txtChildCount, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(text7, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(txtTotal, Fonts.ASAP_MEDIUM);

            txtRoomNo.setText("Room " + roomTypeArrayList.get(i).getRoomNumber());
            // Shows only the text before the first colon, e.g. "Deluxe:12" shows "Deluxe"; a value
            // with no colon is shown whole.
            txtRoomType.setText(roomTypeArrayList.get(i).getRoomType().split(":")[0]);
            txtMealType.setText(roomTypeArrayList.get(i).getMealId().split(":")[0]);
            // Keeps the part before "T" of the stored timestamp, parses it as FORMAT1 into millis,
            // formats it back as FORMAT1, then converts it from FORMAT1 to FORMAT4 for display.
            // Check-in and check-out come from the hotel item, so every room sub-row shows the
            // same dates.
            String checkInd=listHotelShoppingCart.get(position).getCheckInDate().split("T")[0];
            txtCheckIn.setText(
                    RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1,
                                    RaynaUtils.DATE_FORMAT.FORMAT4,
                                    RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1,
                                                    RaynaUtils.getDateInLong(RaynaUtils.DATE_FORMAT.FORMAT1,checkInd) )
                            )

            );
            String checkOutd=listHotelShoppingCart.get(position).getCheckOutDate().split("T")[0];
            txtCheckOut.setText(
                    RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1,
                            RaynaUtils.DATE_FORMAT.FORMAT4,
                            RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1,
                                    RaynaUtils.getDateInLong(RaynaUtils.DATE_FORMAT.FORMAT1,checkOutd) )
                            )
            );
            txtAdultCount.setText(roomTypeArrayList.get(i).getRNoOfAdults() + "");
            txtChildCount.setText(roomTypeArrayList.get(i).getRNoOfChild() + "");
            // The label carries the current currency code, and the amount beside it is converted
            // to that currency by getConvertedAmount.
            text7.setText("Total "+RaynaCurrencyManager.currentCurrency);
            // Per-room price, e.g. a selling price of 100 with an exchange value of 4 and a
            // non-AED currency gives 25, shown as "25.00".
            txtTotal.setText(newFormat.format(getConvertedAmount(roomTypeArrayList.get(i).getFinalSellingPrice().doubleValue())));
            // The room number label only makes sense when the item has more than one room, so a
            // single-room item hides it.
            if (roomTypeArrayList.size() > 1)
                txtRoomNo.setVisibility(View.VISIBLE);
            else
                txtRoomNo.setVisibility(View.GONE);

            // For GTA and hotelbeds items, only the first sub-row is added and its room number is
            // hidden. Its adult and child counts are replaced with the hotel-level totals, so the
            // item shows as one combined row; other providers get one visible sub-row per room.
            if(shoppingCartHotelObject.getProvider().equalsIgnoreCase("GTA")||
                    shoppingCartHotelObject.getProvider().equalsIgnoreCase("hotelbeds")){
                txtRoomNo.setVisibility(View.GONE);
                if (i == 0) {
                    txtAdultCount.setText(shoppingCartHotelObject.getNoOfAdults()+"");
                    txtChildCount.setText(shoppingCartHotelObject.getNoOfChild()+"");
                    viewHolder.linLay_rooms.addView(view);
                }
            }

           else viewHolder.linLay_rooms.addView(view);
        }
        return convertView;
    }

    /**
     * @param position
     * Asks for confirmation before deleting the shopping cart item
     *
     */
    private void showConfirmDialoag(final int position)
    {
        RaynaUtils.showDialog(context, "Delete Item", "Do you really want to delete item from shopping cart?", "DELETE", "CANCEL", false, true,
                true, true, true, true, R.style.AppCompatAlertDialogStyle, new ShowDialogInterface()
                {
                    @Override
                    public void OnClickListner(String buttonPressed, Dialog dialog)
                    {
                        if (buttonPressed.equalsIgnoreCase("positive"))
                        {
                            dialog.dismiss();
                            removeProductFromCart(listHotelShoppingCart.get(position).getUserCartId());
                            // Must be set before TrackingMoEngageEvent runs, since that method
                            // reads the item at currentPosition.
                            currentPosition = position;
                            // The tracking event is built only when the preference value is 0.
                            if(Pref.getInstance(context).getIsMoengage() == 0){
                                TrackingMoEngageEvent();
                            }
                            // Refreshes the list right away; the deleted item stays visible until
                            // the fragment's deleteData runs on the server answer.
                            notifyDataSetChanged();
                        }
                        else
                        {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Builds the MoEngage event for deleting a shopping cart item and logs it
     */

    private void TrackingMoEngageEvent() {

        SetterMoEnginTrack moEnginTrack = new SetterMoEnginTrack();

        moEnginTrack.setHotelId(listHotelShoppingCart.get(currentPosition).getHotelId());
        moEnginTrack.setHotelName(listHotelShoppingCart.get(currentPosition).getHotelName());
        moEnginTrack.setService("Hotel");
        moEnginTrack.setPrice(listHotelShoppingCart.get(currentPosition).getServiceTotal());
        moEnginTrack.setAdult(listHotelShoppingCart.get(currentPosition).getNoOfAdults());
        moEnginTrack.setChild(listHotelShoppingCart.get(currentPosition).getNoOfChild());

        AppPreference appPreference = new AppPreference(context);
        if(appPreference.getLoginFlag()){
            moEnginTrack.setEmail(appPreference.getEmail());
        }


        Gson gson = new Gson();
        String payload = gson.toJson(moEnginTrack);

        try {
            JSONObject jsonObject = new JSONObject(payload);
            Log.d("non_refundable_diloug","Track Event: Delete Hotel:"+jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Method for open CancellationPolicy response
     */

    private void showCancellationPolicy(ShoppingCartHotelObject shoppingCartHotelObject)
    {
        String url = context.getString(R.string.urlCommonAPIWeb);

        SetterSearchCriteria searchCriteria = new SetterSearchCriteria();

        searchCriteria.setToken(Pref.getInstance(context).getToken());

        String guserId = new AppPreference(context).getUserId();

        // Summary shaped as "hotel name | check-in - check-out | N night(s)", with both dates
        // converted from FORMAT6 to FORMAT12.
        mDetails = shoppingCartHotelObject.getHotelName() + " | "
                + RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT12, shoppingCartHotelObject.getCheckInDate())
                + " - " + RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT12, shoppingCartHotelObject.getCheckOutDate())
                + " | " + shoppingCartHotelObject.getNoofNights() + " night(s)";
        // Reset on every call, so only the single-room hotelbeds/trvaco branch below passes a room
        // type name on to the cancellation screen.
        mRoomTypeName = null;
        Payload payload2 = new Payload();

        if (shoppingCartHotelObject.getProvider() != null && (shoppingCartHotelObject.getProvider().equalsIgnoreCase("hotelbeds")||
                shoppingCartHotelObject.getProvider().equalsIgnoreCase("trvaco")) ) {

            // The item's extra params are a JSON string that Gson parses into ExtraHotelParams;
            // both hotelbeds/trvaco sub-branches read their shared supplier fields from it.
            ExtraHotelParams extraHotelParams = new Gson().fromJson(shoppingCartHotelObject.getExtraParams(), ExtraHotelParams.class);

            // Only trvaco items with two or more room types take the per-room path; hotelbeds
            // items, and trvaco items with a single room, use the flat payload below.
            if(shoppingCartHotelObject.getRoomTypeArrayList().size()>1&&
                    shoppingCartHotelObject.getProvider().equalsIgnoreCase("trvaco")){
                Log.d("non_refundable_diloug","Cancellation policy for trvaco Rooms :"+shoppingCartHotelObject.getRoomTypeArrayList().size());
                searchCriteria.setApiname("GetCancellationPolicyForHotelBedsAndTrvacoNew");
                List<RoomTypeList> roomTypeLists =new ArrayList<>();
                // Room-specific prices, ids, tokens and meal codes come from each RoomType. City,
                // service, session, supplier and hotel ids repeat the same extra-param values on
                // every entry.
                for (RoomType roomType:shoppingCartHotelObject.getRoomTypeArrayList()){
                    RoomTypeList roomTypeList=new RoomTypeList();
                    roomTypeList.setCompanyBuy(roomType.getCompanyBuyingPrice());
                    roomTypeList.setContractName(roomType.getContractID());
                    roomTypeList.setRoomNo(roomType.getRoomNumber()+"");
                    roomTypeList.setRoomprice(roomType.getRoomTypeRate()+"");
                    roomTypeList.setRoomTypeID(roomType.getRoomTypeId());
                    roomTypeList.setRoomTypeName(roomType.getRoomType());
                    roomTypeList.setEchoToken(roomType.getEachoToken());
                    roomTypeList.setShortName(roomType.getMealPlanCode());
                    //Default Object
                    roomTypeList.setCityCode(extraHotelParams.getCityCode());
                    roomTypeList.setServiceId(extraHotelParams.getServiceId());
                    roomTypeList.setSessionId(extraHotelParams.getSessionId());
                    roomTypeList.setSupplierName(extraHotelParams.getSupplierName());
                    roomTypeList.setxMLHotelId(extraHotelParams.getxMLHotelId());
                    roomTypeLists.add(roomTypeList);
                }
                payload2.setRoomTypeList(roomTypeLists);
            }else {

                // Only this branch assigns mRoomTypeName, which the response handler sends as the
                // "roomType" extra; the other branches leave it null. get(0)
                // requires at least one room type, and only the first room's type name is used.
                mRoomTypeName = shoppingCartHotelObject.getRoomTypeArrayList().get(0).getRoomType();
                // The company buying price of the first room is sent only for hotelbeds items.
                if (shoppingCartHotelObject.getProvider().equalsIgnoreCase("hotelbeds"))
                    payload2.setCompanyBuy(shoppingCartHotelObject.getRoomTypeArrayList().get(0).getCompanyBuyingPrice() + "");

                searchCriteria.setApiname("GetCancellationPolicyForHotelBedsAndTrvaco");
                //Default Object
                payload2.setAvailableToken(extraHotelParams.getAvailableToken());
                payload2.setBoard(extraHotelParams.getBoard());
                payload2.setBoardType(extraHotelParams.getBoardType());
                payload2.setCharacteristic(extraHotelParams.getCharacteristic());
                payload2.setCityCode(extraHotelParams.getCityCode());
                payload2.setContractName(extraHotelParams.getContractName());
                payload2.setEchoToken(extraHotelParams.getEchoToken());
                payload2.setIspackage(extraHotelParams.getIspackage() + "");
                payload2.setOfficeId(extraHotelParams.getOfficeId());
                payload2.setRoomNo(extraHotelParams.getRoomNo() + "");
                payload2.setRoomprice(extraHotelParams.getRoomprice() + "");
                payload2.setRoomTypeCode(extraHotelParams.getRoomTypeCode());
                payload2.setRoomTypeID(extraHotelParams.getRoomTypeID());
                payload2.setServiceId(extraHotelParams.getServiceId());
                payload2.setSessionId(extraHotelParams.getSessionId());
                payload2.setShortName(extraHotelParams.getShortName());
                payload2.setsHRUI(extraHotelParams.getsHRUI());
                payload2.setSupplierName(extraHotelParams.getSupplierName());
                payload2.setType(extraHotelParams.getType());
                payload2.setxMLHotelId(extraHotelParams.getxMLHotelId());
            }
            // Both hotelbeds/trvaco shapes also carry the search list, under setHotelSearch; the
            // xml branch sends the same list under setHotelSearchlst.
            payload2.setHotelSearch(getHotelSearchDate(shoppingCartHotelObject));


        } else {

            // Non-hotelbeds/trvaco providers are identified to the server by guest user id and
            // cart id instead of the supplier fields from extra params.
            searchCriteria.setAPIName("getcancellationpolicyxml");
            payload2.setGuestUserId(guserId);
            payload2.setUserCartId(shoppingCartHotelObject.getUserCartId() + "");
            payload2.setCombo(false);
            // The current device time is formatted as FORMAT11.
            payload2.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
            payload2.setHotelSearchlst(getHotelSearchDate(shoppingCartHotelObject));
        }

        // The B2B flag, the payload and the token set above are sent together in one JSON body.
        searchCriteria.setIsB2B("1");
        searchCriteria.setPayload(payload2);

        Gson gson = new Gson();

        // Only the payload is logged so the token stays out of the log
        Log.d("non_refundable_diloug", "Payload:" + gson.toJson(payload2));

        new WebServicePOST(context, new HandlerShowCancellationPolicy(), url, gson.toJson(searchCriteria)).execute();
    }

    /**
     * Method for pass the hotel search data
     * @param shoppingCartHotelObject
     * @return List<HotelSearchlst>
     */
    private List<HotelSearchlst> getHotelSearchDate(ShoppingCartHotelObject shoppingCartHotelObject) {
        HotelSearchlst hotelSearchlst = new HotelSearchlst();

        // The agent id comes from the first Home entry of the white-label details, so that list
        // must hold at least one entry.
        List<Home> searchBoxSetterList = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome();

        hotelSearchlst.setAgentID(""+searchBoxSetterList.get(0).getAgentId());
        hotelSearchlst.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6,
                RaynaUtils.DATE_FORMAT.FORMAT3, shoppingCartHotelObject.getCheckInDate()));
        hotelSearchlst.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6,
                RaynaUtils.DATE_FORMAT.FORMAT3, shoppingCartHotelObject.getCheckOutDate()));


        hotelSearchlst.setCityID(shoppingCartHotelObject.getCityId());
        hotelSearchlst.setHotelName("");

        hotelSearchlst.setIsAvailable("1");
        hotelSearchlst.setIsB2BOrB2C("0");
        hotelSearchlst.setIsMobile("1");

        hotelSearchlst.setLocation("");
        hotelSearchlst.setNationality(shoppingCartHotelObject.getNationality());
        hotelSearchlst.setNoofNights(shoppingCartHotelObject.getNoofNights()+"");
        hotelSearchlst.setStarEnd("5");
        hotelSearchlst.setStarStart("1");
        hotelSearchlst.setUserName("");
        hotelSearchlst.setHotelID(shoppingCartHotelObject.getHotelId());

        hotelSearchlst.setMappingId(shoppingCartHotelObject.getMappingId());


        // Each room sends its adult and child counts and two child ages. Its occupancy text fills
        // both the room name and the room type.
        List<Room> rooms = new ArrayList<>();
        for (int i=0; i<shoppingCartHotelObject.getRoomTypeArrayList().size();i++){
            Room room = new Room();
            room.setChild1Age(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getChildAge1()+"");
            room.setChild2Age(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getChildAge2()+"");
            room.setNoOfChild(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getRNoOfChild()+"");
            room.setNoofAdults(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getRNoOfAdults()+"");
            room.setRoomName(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getOccupancy());
            room.setRoomNo(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getRoomNumber()+"");
            room.setRoomType(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getOccupancy());

            rooms.add(room);
        }
        hotelSearchlst.setRooms(rooms);

        // hotelbeds and trvaco searches carry the hotel city as country code, the XML country id,
        // the current date, the "available" type, and residency set to nationality. Other
        // providers instead carry the cart id, the provider as supplier name, and a room-type
        // list.
        if (shoppingCartHotelObject.getProvider().equalsIgnoreCase("hotelbeds") ||
                shoppingCartHotelObject.getProvider().equalsIgnoreCase("trvaco"))
        {
            hotelSearchlst.setCityName("");
            hotelSearchlst.setCountryCode(shoppingCartHotelObject.getHotelCity());
            hotelSearchlst.setCountryID(shoppingCartHotelObject.getXMLCountryId());
            hotelSearchlst.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
            hotelSearchlst.setHotelType("available");
            hotelSearchlst.setResidency(shoppingCartHotelObject.getNationality());
        }
        else
        {
            hotelSearchlst.setUserCartId(shoppingCartHotelObject.getUserCartId() + "");
            hotelSearchlst.setMappingId(shoppingCartHotelObject.getMappingId());
            hotelSearchlst.setSuppilerName(shoppingCartHotelObject.getProvider());


            List<HotelRoomsType> hotelRoomsTypeList = new ArrayList<>();

            // One HotelRoomsType per room, pairing the room number with its room type id and meal
            // plan code.
            for (int i=0; i<shoppingCartHotelObject.getRoomTypeArrayList().size();i++){
                HotelRoomsType hotelRoomsType = new HotelRoomsType();
                hotelRoomsType.setRoomNo(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getRoomNumber()+"");
                hotelRoomsType.setRoomTypeId(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getRoomTypeId());
                hotelRoomsType.setMealId(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getMealPlanCode());

                hotelRoomsTypeList.add(hotelRoomsType);
            }
            hotelSearchlst.setRoomsType(hotelRoomsTypeList);
        }

        List<HotelSearchlst> hotelSearchlstList = new ArrayList<>();
        hotelSearchlstList.add(hotelSearchlst);

        return hotelSearchlstList;
    }

    /**
     * @param userCartId Method for delete the shopping cart list data from API
     *
     */
    private void removeProductFromCart(int userCartId)
    {
        SetterSearchCriteria searchCriteria = new SetterSearchCriteria();

        searchCriteria.setToken(Pref.getInstance(context).getToken());
        searchCriteria.setAPIName("DeleteShoppingCartItem");
        searchCriteria.setIsB2B("1");

        String guserId = new AppPreference(context).getUserId();
        Payload payload = new Payload();
        payload.setGuestUserId(guserId);
        payload.setUserCartId(userCartId + "");
        payload.setAgentID(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());

        searchCriteria.setPayload(payload);

        Gson gson = new Gson();
        String url = context.getString(R.string.urlCommonAPIWeb);

        new ThreadGetResponsePost(context, new HandlerDeleteResponse(), url, gson.toJson(searchCriteria)).execute();
    }

    /**
     * A price not in AED is divided by the current exchange value, e.g. 100 with an exchange value
     * of 4 gives 25. When the current currency is AED, the price is returned unchanged.
     */
    private double getConvertedAmount(double price)   {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED"))
            price = price / (RaynaCurrencyManager.currentCurrencyExchangeValue);
        return price;
    }

    /**
     * Handler for remove the shopping cart item
     */
    private class HandlerDeleteResponse extends Handler
    {
        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            String response = (String) message.obj;

            Log.d("non_refundable_diloug", "Response:" + response);

            // A null response does nothing, so the item stays in the list.
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // If the JSON has no "Message" key, getString throws before deleteData, and
                    // the catch below leaves the item in place.
                    Toast.makeText(context, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                    fragmentHotelShoppingCart.deleteData(currentPosition);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handler for CancellationPolicy response
     */
    private class HandlerShowCancellationPolicy extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;

            Log.d("non_refundable_diloug","Response:"+response);

            // A null response opens nothing.
            if(response != null){
                SetterCancellationPolicyResponse setterCancellationPolicyResponse= ShoppingCartParser.getCancellationPolicy(response);
                ModelShoppingCart.getInstance().setSetterCancellationPolicyResponse(setterCancellationPolicyResponse);

                Intent intent = new Intent(context, ActivitySCCancellationPolicy.class);

                intent.putExtra("serviceName", "Hotel");
                // mDetails and mRoomTypeName are read when the answer arrives, so a second request
                // started before this one answers replaces the values shown here.
                intent.putExtra("hotelDetails", mDetails);

                Log.d("non_refundable_diloug","vvv "+mRoomTypeName);
                intent.putExtra("roomType", mRoomTypeName);

                context.startActivity(intent);

            }
        }
    }

    /**
     * Caches only the three fixed views of a hotel row; room sub-rows are rebuilt on every bind.
     */
    private class ViewHolder
    {
        private TextView txt_hotelName;
        private ImageView img_hotelOptions;
        private LinearLayout linLay_rooms;
    }
}
