/*
 * Lists the bookable room options for the hotel chosen earlier, grouped by requested room, and
 * turns the rooms picked on those pages into an add-to-cart request. Almost all state lives in
 * shared singletons: the last search comes from Pref, the room, policy and rate lists from their
 * model singletons, and the hotel and selected rooms from HotelModel. getRoomsList rebuilds the
 * grouped data and a fresh pager adapter from those lists. The Show More button posts a second
 * room search, and its reply is appended to the lists before getRoomsList runs again.
 * prepareShoppingCartData reads the selected rooms and posts them; a zero Status opens the cart
 * and clears the hotel search state. onCreate must set up the views and the stored room list
 * before the first getRoomsList, which reads them.
 */
package com.alderio.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.ActivityLiveChat;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.adapters.AdapterPagerSelectRoom;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.hotel.model.ModelComplementaryDetail;
import com.alderio.android.hotel.model.ModelHotelAllocation;
import com.alderio.android.hotel.model.ModelHotelCommonInfo;
import com.alderio.android.hotel.model.ModelHotelData;
import com.alderio.android.hotel.model.ModelHotelRoomsCancellationPolicy;
import com.alderio.android.hotel.model.ModelHotelRoomsList;
import com.alderio.android.hotel.model.ModelRoomRateDetail;
import com.alderio.android.hotel.model.ModelSearchCriteria;
import com.alderio.android.hotel.payload.LstShoppingCartDatum;
import com.alderio.android.hotel.payload.Payload;
import com.alderio.android.hotel.payload.ResponsePayload;
import com.alderio.android.hotel.payload.RoomDetails;
import com.alderio.android.hotel.payload.SetterSearchCriteria;
import com.alderio.android.hotel.payload.ShoppingCartDetail;
import com.alderio.android.hotel.setters.ComplementaryDetail;
import com.alderio.android.hotel.setters.HotelAllocation;
import com.alderio.android.hotel.setters.HotelCommonInfo;
import com.alderio.android.hotel.setters.LstHotelDetail;
import com.alderio.android.hotel.setters.LstRoomDetail;
import com.alderio.android.hotel.setters.RoomRateDetail;
import com.alderio.android.hotel.setters.SetterAllRoomDetails;
import com.alderio.android.hotel.setters.SetterCancellationPolicy;
import com.alderio.android.hotel.setters.SetterChildren;
import com.alderio.android.hotel.setters.SetterCommonRoomDetails;
import com.alderio.android.hotel.setters.SetterHotelData;
import com.alderio.android.hotel.setters.SetterHotelDetail;
import com.alderio.android.hotel.setters.SetterRoom;
import com.alderio.android.views.slidingtab.SlidingTabLayout;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.shoppingcart.setters.HotelSearchlst;
import com.alderio.android.shoppingcart.setters.Room;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.views.WrapContentHeightViewPager;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySelectRoomType extends AppCompatActivity implements View.OnClickListener {
    private WrapContentHeightViewPager wrapContentHeightViewPager;
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private SlidingTabLayout tabs;

    private AdapterPagerSelectRoom adapterPagerSelectRoom;
    private SpinKitView progressBar;
    private Button showMoreButton;
    private TextView txt_checkInCheckOutDate;
    /**
     * Stays -1 until a Show More fetch starts. getMoreRoomDetails then stores the room count seen
     * just before the request, and getRoomsList compares the count after the merge with it to
     * decide whether to show the new-rooms toast.
     */
    private int preCount = -1;
    private ImageView home_tool_id;
    /**
     * The month-first pattern is used for the check-in and check-out dates in the cart request and
     * in the tracking event. format1 is the day-first pattern shown in the on-screen date header.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
    private SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    private int selectedRoomsArraySize;
    private Pref pref = Pref.getInstance(this);
    /**
     * While false, a Show More tap starts a fetch and getRoomsList runs its room-number and
     * supplier pass. When true, both are skipped and getRoomsList hides the Show More button.
     */
    private boolean isHit = false;
    private static final DecimalFormat newFormat = new DecimalFormat("#.##");


    /**
     * The call order matters. initViews finds the pager, tabs and Show More button and loads the
     * stored room list into HotelModel, and getRoomsList uses all of them at the end of onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_room);
        // When the controller flag is set, the handler becomes the default for every thread in the
        // process, not only for this screen.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivitySelectRoomType.this));
        }
        initToolbar();
        initViews();
        setTypeFace();
        getRoomsList();


    }

    /**
     * Builds one cart header with one detail line per selected room, then posts the request
     * through addToCart. Entry i of the selected-room list is paired with entry i of the stored
     * SetterRoom list, so the second list must be at least as long as the first. Header fields
     * start from the selected hotel and the last search in Pref, and the loop then overrides
     * several of them from the rooms.
     */
    public void prepareShoppingCartData() {


        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(this).getToken());
        setterSearchCriteria.setAPIName("SaveHotelShoppingInCartXMLV1");
        // This IsB2B is the request-level flag and is always "1". The header's own IsB2B further
        // down is a "true" or "false" string chosen from the current URL.
        setterSearchCriteria.setIsB2B("1");
        Payload payload = new Payload();
        ArrayList<LstShoppingCartDatum> lstShoppingCartData = new ArrayList<>();

        LstShoppingCartDatum lstShoppingCartDatum = new LstShoppingCartDatum();
        // The agent id comes from the first Home entry of the white-label details, so that list
        // needs at least one entry.
        lstShoppingCartDatum.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId().toString());
        LstHotelDetail hotelDetails = HotelModel.getInstance().getSelectedHotelDetails();
        lstShoppingCartDatum.setGuestUserId(new AppPreference(ActivitySelectRoomType.this).getUserId());
        lstShoppingCartDatum.setServiceType("Hotel");
        lstShoppingCartDatum.setServiceName(hotelDetails.getHotelName());
        lstShoppingCartDatum.setImagePath(hotelDetails.getHotelFrontImage());
        lstShoppingCartDatum.setCheckInDate(format.format(pref.getLastSelectedCheckin()));
        lstShoppingCartDatum.setCheckOutDate(format.format(pref.getLastSelectedCheckout()));
        lstShoppingCartDatum.setNoOfAdults(String.valueOf(pref.getLastSelectedAdults()));
        lstShoppingCartDatum.setNoOfChild(String.valueOf(pref.getLastSelectedChild()));
        lstShoppingCartDatum.setAdultRate("0");
        lstShoppingCartDatum.setChildRate("0");
        lstShoppingCartDatum.setVisaReqFor(hotelDetails.getCountryId());
        lstShoppingCartDatum.setNationality(pref.getLastSelectedNationality());
        lstShoppingCartDatum.setGiataId(hotelDetails.getMappingId());
        lstShoppingCartDatum.setXMLHotelId(hotelDetails.getxMLHotelCode());
        lstShoppingCartDatum.setCityId(hotelDetails.getCityId());
        lstShoppingCartDatum.setCountryId(hotelDetails.getCountryId());
        lstShoppingCartDatum.setHotelType(hotelDetails.getBookingStatus());
        lstShoppingCartDatum.setIsGuestUser("0");
        // Only the single host compared here marks the header as B2B; every other current URL
        // sends "false".
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
            lstShoppingCartDatum.setIsB2B("true");
        } else {
            lstShoppingCartDatum.setIsB2B("false");
        }

        lstShoppingCartDatum.setXMLCountryId(HotelModel.getInstance().getSelectedHotelDetails().getxMLCountry());
        // When the selected hotel has no XML country, its plain country id is sent in that field
        // instead.
        if (lstShoppingCartDatum.getXMLCountryId() == null) {
            lstShoppingCartDatum.setXMLCountryId(hotelDetails.getCountryId());
        }
        lstShoppingCartDatum.setOfficeId(hotelDetails.getOfficeID());
        lstShoppingCartDatum.setContractId(HotelModel.getInstance().getSelectedHotelDetails().getContractID() + "");
        lstShoppingCartDatum.setContractName(hotelDetails.getContractName());
        // A missing contract name falls back to the contract id as text. The room loop below can
        // replace both values again.
        if (lstShoppingCartDatum.getContractName() == null) {
            lstShoppingCartDatum.setContractName(hotelDetails.getContractID() + "");
        }

        ArrayList<ShoppingCartDetail> listShoppingCartDetail = new ArrayList<>();

        // The hotel data is not modified in this method. When none exists yet, an empty one is
        // created and stored on the singleton at the end.
        SetterHotelData setterHotelData = ModelHotelData.getInstance().getHotelData();
        if (setterHotelData == null) {
            setterHotelData = new SetterHotelData();
        }
        double serviceTotal = 0;
        double totalSurcharge = 0;

        // The loop index ties together the selected room, the SetterRoom with its guest counts
        // and, for the two suppliers handled specially at the end of the loop, the room number i +
        // 1.
        for (int i = 0; i < HotelModel.getInstance().getSelectedRoomDetailsArrayList().size(); i++) {
            LstRoomDetail selectedRoomDetail = HotelModel.getInstance().getSelectedRoomDetailsArrayList().get(i);
            SetterRoom setterRoom = HotelModel.getInstance().getSetterRoomArrayList().get(i);
            ShoppingCartDetail shoppingCartDetail = new ShoppingCartDetail();
            // Only the first room sets the service id and the header contract name. Contract id,
            // office id and avail token are written again for every room just below, so the header
            // ends up with the last room's values.
            if (i == 0) {
                lstShoppingCartDatum.setServiceId(selectedRoomDetail.getOwnsystemHotelId());
                lstShoppingCartDatum.setContractId(selectedRoomDetail.getContractID());
                lstShoppingCartDatum.setOfficeId(selectedRoomDetail.getOfficeID());
                lstShoppingCartDatum.setAvailToken(selectedRoomDetail.getAvailToken());
                lstShoppingCartDatum.setContractName(selectedRoomDetail.getContractName());
            }

            lstShoppingCartDatum.setContractId(selectedRoomDetail.getContractID());
            lstShoppingCartDatum.setOfficeId(selectedRoomDetail.getOfficeID());
            lstShoppingCartDatum.setAvailToken(selectedRoomDetail.getAvailToken());

            shoppingCartDetail.setRoomName(selectedRoomDetail.getRoomTypeName() + "-" + selectedRoomDetail.getMealName());
            shoppingCartDetail.setRoomType(selectedRoomDetail.getRoomTypeName() + "-" + selectedRoomDetail.getMealName());
            shoppingCartDetail.setNoofAdults(String.valueOf(setterRoom.getNoOfAdults()));
            // A room whose child list is null is counted as having zero children.
            shoppingCartDetail.setNoofChild(String.valueOf(setterRoom.getListSetterChildren() == null ? 0 : setterRoom.getListSetterChildren().size()));
            shoppingCartDetail.setTotalSurcharge(String.valueOf(selectedRoomDetail.getCalculatedSurcharge()));
            shoppingCartDetail.setCityId(selectedRoomDetail.getCityId());
            shoppingCartDetail.setCountryId(selectedRoomDetail.getCountryId());
            // This allocation id is replaced later in the loop by the room rate slab id, which is
            // the value actually sent.
            shoppingCartDetail.setAllocationId(selectedRoomDetail.getAllocationDetails());
            // The echo token and SPUI set here are overwritten further down, with the hotel-level
            // echo token and an empty SPUI.
            shoppingCartDetail.setEachoToken(selectedRoomDetail.getEchoToken());
            shoppingCartDetail.setSPUI(selectedRoomDetail.getsHRUI());
            shoppingCartDetail.setContractName(selectedRoomDetail.getContractName());
            shoppingCartDetail.setContractId(selectedRoomDetail.getContractID());
            // When the room has no contract name, both the line and the header take the room's
            // contract id. A later room can therefore change the header name too.
            if (shoppingCartDetail.getContractName() == null) {
                shoppingCartDetail.setContractName(selectedRoomDetail.getContractID());
                lstShoppingCartDatum.setContractName(selectedRoomDetail.getContractID());
            }
            shoppingCartDetail.setGiataId(hotelDetails.getMappingId());
            shoppingCartDetail.setOwnsystemHotelId(selectedRoomDetail.getOwnsystemHotelId());
            // The empty purchase token is replaced by the hotel session id before the line is
            // finished.
            shoppingCartDetail.setPurchaseToken("");
            // Every room's surcharge counts toward the header total. This includes the later rooms
            // of the two special suppliers, whose own line surcharge is zeroed near the end of the
            // loop.
            totalSurcharge += selectedRoomDetail.getCalculatedSurcharge();
            // Only the first two children's ages are sent, and a missing child or a null child
            // list gives "0". For example, children aged 4, 7 and 9 produce Child1Age "4" and
            // Child2Age "7".
            if (setterRoom.getListSetterChildren() != null) {
                if (setterRoom.getListSetterChildren().size() > 0) {
                    shoppingCartDetail.setChild1Age(String.valueOf(setterRoom.getListSetterChildren().get(0).getChildAge()));
                } else {
                    shoppingCartDetail.setChild1Age(String.valueOf(0));
                }

                if (setterRoom.getListSetterChildren().size() > 1) {
                    shoppingCartDetail.setChild2Age(String.valueOf(setterRoom.getListSetterChildren().get(1).getChildAge()));
                } else {
                    shoppingCartDetail.setChild2Age(String.valueOf(0));
                }

            } else {
                shoppingCartDetail.setChild1Age(String.valueOf(0));
                shoppingCartDetail.setChild2Age(String.valueOf(0));
            }

            // An adult occupancy of 1 maps to Single and any other number to Double. The text must
            // be an integer, because Integer.parseInt throws on anything else.
            switch (Integer.parseInt(selectedRoomDetail.getAdultsOccupancy())) {
                case 1:
                    shoppingCartDetail.setOccupancy("Single");
                    break;
                case 2:
                    shoppingCartDetail.setOccupancy("Double");
                    break;
                default:
                    shoppingCartDetail.setOccupancy("Double");

            }
            shoppingCartDetail.setSupplierName(selectedRoomDetail.getSupplierName());
            shoppingCartDetail.setRoomTypeId(String.valueOf(selectedRoomDetail.getRoomTypeId()));
            shoppingCartDetail.setAllocationId(selectedRoomDetail.getRoomRateSlabId());
            // Each raw price below follows the same rule: a null or empty value is sent as "0.0",
            // and any other value is passed on unchanged as text.
            if (selectedRoomDetail.getCompanyBuyingPrice() != null) {
                if (!selectedRoomDetail.getCompanyBuyingPrice().isEmpty()) {
                    shoppingCartDetail.setCompanyBuyingPrice(selectedRoomDetail.getCompanyBuyingPrice());
                } else {
                    shoppingCartDetail.setCompanyBuyingPrice(String.valueOf(0.0));
                }
            } else {
                shoppingCartDetail.setCompanyBuyingPrice(String.valueOf(0.0));
            }
            if (selectedRoomDetail.getCompanySellingPrice() != null) {
                if (!selectedRoomDetail.getCompanySellingPrice().isEmpty()) {
                    shoppingCartDetail.setCompanySellingPrice(selectedRoomDetail.getCompanySellingPrice());
                } else {
                    shoppingCartDetail.setCompanySellingPrice(String.valueOf(0.0));
                }
            } else {
                shoppingCartDetail.setCompanySellingPrice(String.valueOf(0.0));
            }
            if (selectedRoomDetail.getAgentBuyingPrice() != null) {
                if (!selectedRoomDetail.getAgentBuyingPrice().isEmpty()) {
                    shoppingCartDetail.setAgentBuyingPrice(selectedRoomDetail.getAgentBuyingPrice());
                } else {
                    shoppingCartDetail.setAgentBuyingPrice(String.valueOf(0.0));
                }
            } else {
                shoppingCartDetail.setAgentBuyingPrice(String.valueOf(0.0));
            }

            // The agent and sub-agent selling prices go through the hotel markup before being
            // sent. A null or empty value is sent as 0.0 without markup.
            double totaReval;
            if (selectedRoomDetail.getAgentSellingPrice() != null && !selectedRoomDetail.getAgentSellingPrice().isEmpty()) {
                totaReval = Markup.getTotalMarkupForHotel(Double.parseDouble(selectedRoomDetail.getAgentSellingPrice()));
            } else {
                totaReval = 0.0;
            }
            shoppingCartDetail.setAgentSellingPrice(String.valueOf(totaReval));
            if (selectedRoomDetail.getSubAgentBuyingPice() != null) {
                if (!selectedRoomDetail.getSubAgentBuyingPice().isEmpty()) {
                    shoppingCartDetail.setSubAgentBuyingPice(selectedRoomDetail.getSubAgentBuyingPice());
                } else {
                    shoppingCartDetail.setSubAgentBuyingPice(String.valueOf(0.0));
                }
            } else {
                shoppingCartDetail.setSubAgentBuyingPice(String.valueOf(0.0));
            }
            double subAgentTotalReval;

            if (selectedRoomDetail.getSubAgentSellingPrice() != null && !selectedRoomDetail.getSubAgentSellingPrice().isEmpty()) {
                subAgentTotalReval = Markup.getTotalMarkupForHotel(Double.parseDouble(selectedRoomDetail.getSubAgentSellingPrice()));
            } else {
                subAgentTotalReval = 0.0;
            }
            shoppingCartDetail.setSubAgentSellingPrice(String.valueOf(subAgentTotalReval));
            // The final selling price is parsed without an empty check, so it must hold a number;
            // it is also sent with the markup applied.
            shoppingCartDetail.setFinalSellingPrice(String.valueOf(Markup.getTotalMarkupForHotel(Double.parseDouble(selectedRoomDetail.getFinalSellingPrice()))));
            shoppingCartDetail.setEssentialInformation(selectedRoomDetail.getEssentialInfo());
            shoppingCartDetail.setOfferCode(selectedRoomDetail.getOfferCode());
            if (selectedRoomDetail.getIncudedOfferDiscount() != null) {
                if (!selectedRoomDetail.getIncudedOfferDiscount().isEmpty()) {
                    shoppingCartDetail.setIncudedOfferDiscount(selectedRoomDetail.getIncudedOfferDiscount());
                } else {
                    shoppingCartDetail.setIncudedOfferDiscount(String.valueOf(0.0));
                }
            } else {
                shoppingCartDetail.setIncudedOfferDiscount(String.valueOf(0.0));
            }
            if (selectedRoomDetail.getGrossWitohutDiscount() != null) {
                if (!selectedRoomDetail.getGrossWitohutDiscount().isEmpty()) {
                    shoppingCartDetail.setGrossWitohutDiscount(selectedRoomDetail.getGrossWitohutDiscount());
                } else {
                    shoppingCartDetail.setGrossWitohutDiscount(String.valueOf(0.0));
                }
            } else {
                shoppingCartDetail.setGrossWitohutDiscount(String.valueOf(0.0));
            }
            // The discount is the share of the gross price not charged. A final price of 80
            // against a gross of 100 gives 100 - 8000 / 100 = 20.0. With no gross price the
            // discount stays 0.
            double discountPer = 0;
            if (selectedRoomDetail.getGrossWitohutDiscount() != null && !selectedRoomDetail.getGrossWitohutDiscount().isEmpty()) {
                discountPer = (100 - ((Double.parseDouble(selectedRoomDetail.getFinalSellingPrice()) * 100) / Double.parseDouble(selectedRoomDetail.getGrossWitohutDiscount())));
            }
            shoppingCartDetail.setDiscountPer(String.valueOf(discountPer));
            // The percentage is written as a raw double with no rounding, so 20.0 gives "Save
            // 20.0% in discounts*".
            shoppingCartDetail.setDiscountPerText("Save " + String.valueOf(discountPer) + "% in discounts*");
            // These three calls overwrite values set earlier on the same line: the purchase token
            // becomes the hotel session id, the echo token comes from the hotel rather than the
            // room, and SPUI is cleared.
            shoppingCartDetail.setPurchaseToken(hotelDetails.getSessionId());
            shoppingCartDetail.setEachoToken(hotelDetails.getEchoToken());
            shoppingCartDetail.setSPUI("");
            shoppingCartDetail.setMealPlanCode(selectedRoomDetail.getMealId());
            shoppingCartDetail.setOfferDescription(selectedRoomDetail.getOfferDescription());
            // The line is added to the list now but edited again below. Because the list holds the
            // same object, the room number and zeroed prices set later still reach the request.
            listShoppingCartDetail.add(shoppingCartDetail);

            // The header service total counts the first room at the buyer's own price: sub-agent
            // buying price for sub-agent logins, otherwise agent buying price. Later rooms add the
            // agent buying price only for suppliers other than the two named below, which matches
            // the zeroed lines for those suppliers. These parses read the raw room fields, and an
            // empty or null price counts as 0.0, as on the cart line.
            double sellingPrice;
            if (i == 0) {
                if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
                    sellingPrice = parsePriceOrZero(selectedRoomDetail.getSubAgentBuyingPice());
                } else {
                    sellingPrice = parsePriceOrZero(selectedRoomDetail.getAgentBuyingPrice());
                }
                // Take a sub-agent booking three rooms from another supplier: sub-agent buying
                // price 100 on room 1, agent buying prices 90 and 95 on rooms 2 and 3. The service
                // total is 100 + 90 + 95 = 285.
                serviceTotal += sellingPrice;
            } else {
                if (!selectedRoomDetail.getSupplierName().equalsIgnoreCase("gta") && !selectedRoomDetail.getSupplierName().equalsIgnoreCase("hotelbeds")) {
                    sellingPrice = parsePriceOrZero(selectedRoomDetail.getAgentBuyingPrice());
                    serviceTotal += sellingPrice;
                }
            }

            // The XML hotel id is taken from the room only when the hotel had none. Both setter
            // spellings are filled. After the first room sets it, later rooms no longer change it.
            if (lstShoppingCartDatum.getXMLHotelId() == null) {
                lstShoppingCartDatum.setXMLHotelId("" + selectedRoomDetail.getxMLHotelCode());
                lstShoppingCartDatum.setxMLHotelId("" + selectedRoomDetail.getxMLHotelCode());
            }
            if (lstShoppingCartDatum.getXmlHotelCity() == null) {
                lstShoppingCartDatum.setXMLCityId("" + selectedRoomDetail.getXmlHotelCity());
            }
            // Header booking fields are copied from the first room when its supplier is the second
            // of the two names tested at the next if. They are also copied from every room of the
            // supplier whose rates getRoomsList keys by contract, so the last such room wins.
            // Either way, the search list built from the shared search payload is attached.
            if ((i == 0 && selectedRoomDetail.getSupplierName().equalsIgnoreCase("hotelbeds")) || (selectedRoomDetail.getSupplierName().equalsIgnoreCase("trvaco"))) {
                lstShoppingCartDatum.setAvailableToken(selectedRoomDetail.getAvailToken());
                lstShoppingCartDatum.setBoard(selectedRoomDetail.getBoard());
                lstShoppingCartDatum.setBoardType(selectedRoomDetail.getBoardType());
                lstShoppingCartDatum.setCharacteristic(selectedRoomDetail.getCharacteristic());
                lstShoppingCartDatum.setCityCode(selectedRoomDetail.getXmlHotelCity());
                lstShoppingCartDatum.setRoomprice(selectedRoomDetail.getAgentSellingPrice());
                lstShoppingCartDatum.setCompanyBuy(selectedRoomDetail.getCompanyBuyingPrice());
                lstShoppingCartDatum.setRoomTypeCode(selectedRoomDetail.getRoomTypeCode());
                lstShoppingCartDatum.setSessionId(selectedRoomDetail.getSessionId());
                lstShoppingCartDatum.setShortName(selectedRoomDetail.getMealId());
                lstShoppingCartDatum.setsHRUI(selectedRoomDetail.getsHRUI());
                lstShoppingCartDatum.setSupplierName(selectedRoomDetail.getSupplierName());
                lstShoppingCartDatum.setType(selectedRoomDetail.getType());
                lstShoppingCartDatum.setIspackage("0");
                payload.setHotelSearch(getHotelSearchData());
            }
            if (selectedRoomDetail.getSupplierName().equalsIgnoreCase("gta") || selectedRoomDetail.getSupplierName().equalsIgnoreCase("hotelbeds")) {
                shoppingCartDetail.setRoomNo(i + 1 + "");
                if (i > 0) {
                    shoppingCartDetail.setFinalSellingPrice("0");
                    shoppingCartDetail.setTotalSurcharge("0");
                    shoppingCartDetail.setSubAgentSellingPrice("0");
                    shoppingCartDetail.setAgentBuyingPrice("0");
                    shoppingCartDetail.setOfferCode("0");
                }
            } else {
                shoppingCartDetail.setRoomNo(selectedRoomDetail.getRoomNo().toString());

            }

        }

        // The header surcharge is the unrounded sum over all rooms. The service total below uses a
        // rounded copy of it.
        lstShoppingCartDatum.setTotalSurcharge(String.valueOf(totalSurcharge));
        ModelHotelData.getInstance().setHotelData(setterHotelData);
        lstShoppingCartDatum.setShoppingCartDetails(listShoppingCartDetail);
        Log.d("non_refundable_diloug", "Add to cart  serviceTotal : " + mRound(serviceTotal) + " totalSurcharge : " + mRound(totalSurcharge));

        // Both totals are rounded to two places before subtracting, and the difference is not
        // rounded again. A service total of 285.456 and a surcharge of 10.004 give 285.46 - 10.0.
        // AdultRate receives the same figure in place of the "0" set earlier.
        lstShoppingCartDatum.setServiceTotal(String.valueOf(mRound(serviceTotal) - mRound(totalSurcharge)));
        lstShoppingCartDatum.setPercentage("" + HotelModel.getInstance().getB2bMarkup());
        lstShoppingCartDatum.setAdultRate(String.valueOf(mRound(serviceTotal) - mRound(totalSurcharge)));

        lstShoppingCartData.add(lstShoppingCartDatum);
        payload.setLstShoppingCartData(lstShoppingCartData);
        setterSearchCriteria.setPayload(payload);

        // The tracking call runs only when the stored flag is 0. It receives the service total
        // before the surcharge is subtracted.
        if (Pref.getInstance(this).getIsMoengage() == 0) {
            TrackingMoEngageEvent(serviceTotal);
        }

        // The reply to this request is processed by HandlerAddToCart.
        addToCart(setterSearchCriteria);
    }

    /**
     * Scales by 100, rounds to the nearest whole number with Math.round (halves round up) and
     * scales back. For example, 10.004 becomes 1000.4, then 1000, then 10.0.
     */
    private double mRound(double unrounded) {
        double rounded = Math.round(unrounded * 100);
        return rounded / 100;
    }

    /**
     * Null and empty text count as 0.0. Any other text must parse as a double, or
     * Double.parseDouble throws NumberFormatException.
     */
    private double parsePriceOrZero(String price) {
        return (price == null || price.isEmpty()) ? 0.0 : Double.parseDouble(price);
    }

    /**
     * Copies the current search payload from ModelSearchCriteria into a one-element list. Fixed
     * values are a star range of 1 to 5, "1" for the mobile and availability flags, and empty
     * hotel name, location and user name. getMoreRoomDetails writes the hotel id and mapping id
     * into this same payload, so after a Show More fetch those fields hold the selected hotel's
     * values.
     */
    private List<HotelSearchlst> getHotelSearchData() {

        Payload payload = ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload();
        com.alderio.android.shoppingcart.setters.HotelSearchlst hotelSearchlst = new HotelSearchlst();
        hotelSearchlst.setAgentID("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        hotelSearchlst.setCheckInDate(payload.getCheckInDate());
        hotelSearchlst.setCheckOutDate(payload.getCheckOutDate());
        hotelSearchlst.setCityID(payload.getCityID());
        hotelSearchlst.setCityName(payload.getCityName());
        hotelSearchlst.setCountryCode(payload.getCountryCode());
        hotelSearchlst.setCountryID(payload.getCountryID());
        hotelSearchlst.setCurrentDate(payload.getCurrentDate());
        hotelSearchlst.setResidency(payload.getResidency());
        hotelSearchlst.setHotelID(payload.getHotelID());
        hotelSearchlst.setHotelName("");
        hotelSearchlst.setIsAvailable("1");
        hotelSearchlst.setIsB2BOrB2C("0");
        hotelSearchlst.setIsMobile("1");
        hotelSearchlst.setLocation("");
        hotelSearchlst.setNationality(payload.getNationality());
        hotelSearchlst.setNoofNights("" + payload.getNoofNights());
        hotelSearchlst.setStarEnd("5");
        hotelSearchlst.setStarStart("1");
        hotelSearchlst.setUserName("");
        hotelSearchlst.setMappingId(payload.getMappingId());
        hotelSearchlst.setSuppilerName(payload.getSupplierName());
        List<Room> listRoom = new ArrayList<>();
        // Each searched room becomes one cart Room. Numeric fields are turned into text by string
        // concatenation, so a null value is sent as the text null.
        for (int i = 0; i < payload.getRooms().size(); i++) {
            RoomDetails roomDetails = payload.getRooms().get(i);
            Room room = new Room();
            room.setChild1Age("" + roomDetails.getChild1Age());
            room.setChild2Age("" + roomDetails.getChild2Age());
            room.setNoOfChild("" + roomDetails.getNoOfChild());
            room.setNoofAdults(roomDetails.getNoofAdults());
            room.setRoomNo(roomDetails.getRoomNo());
            room.setRoomName(roomDetails.getRoomName());
            room.setRoomType(roomDetails.getRoomType());
            listRoom.add(room);
        }
        hotelSearchlst.setRooms(listRoom);
        List<HotelSearchlst> listHotelSearchLst = new ArrayList<>();
        listHotelSearchLst.add(hotelSearchlst);
        return listHotelSearchLst;
    }

    /**
     * Builds the add-to-cart event from the selected hotel and the last search. The currency is
     * fixed to AED, and the email is added only for a logged-in user. The object goes through Gson
     * and then JSONObject only to be logged here. The price parameter receives the cart's service
     * total.
     */
    private void TrackingMoEngageEvent(Double finalSellingPrice) {
        AppPreference appPreference = new AppPreference(this);
        SetterMoEnginTrack moEnginTrack = new SetterMoEnginTrack();
        moEnginTrack.setService("Hotel");
        moEnginTrack.setHotelName(HotelModel.getInstance().getSelectedHotelDetails().getHotelName());
        moEnginTrack.setHotelId(HotelModel.getInstance().getSelectedHotelDetails().getOwnsystemHotelId());
        moEnginTrack.setPrice(finalSellingPrice);
        moEnginTrack.setCurrancy("AED");
        moEnginTrack.setChild(pref.getLastSelectedChild());
        moEnginTrack.setAdult(pref.getLastSelectedAdults());
        moEnginTrack.setCheckindate(format.format(pref.getLastSelectedCheckin()));
        moEnginTrack.setCheckoutdate(format.format(pref.getLastSelectedCheckout()));
        if (appPreference.getLoginFlag()) {
            moEnginTrack.setEmail(appPreference.getEmail());
        }

        String jsonObj = new Gson().toJson(moEnginTrack);
        try {
            JSONObject jsonObject = new JSONObject(jsonObj);
            Log.d("non_refundable_diloug", "Track Event: Hotel Add Cart: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Serializes the whole request with Gson and posts it to the hotel web API address read from
     * resources. A new HandlerAddToCart receives the reply.
     */
    private void addToCart(SetterSearchCriteria setterSearchCriteria) {
        String url = getResources().getString(R.string.urlHotelWebAPI);
        String jsonObj = new Gson().toJson(setterSearchCriteria);
        WebServicePOST webServiceAddToCart = new WebServicePOST(this, new HandlerAddToCart(), url, jsonObj);
        webServiceAddToCart.execute();
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_checkInCheckOutDate, Fonts.ASAP_REGULAR);
    }


    /**
     * The back arrow goes through onClick to onBackPressed. The home icon starts ActivityHome with
     * no intent flags, so this screen stays on the back stack beneath it.
     */
    private void initToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        home_tool_id = (ImageView) toolbar.findViewById(R.id.home_tool_id);
        home_tool_id.setVisibility(View.VISIBLE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Select Rooms");
        setSupportActionBar(toolbar);
        home_tool_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentHome = new Intent(ActivitySelectRoomType.this, ActivityHome.class);
                startActivity(intentHome);
            }
        });
    }

    private void initViews() {
        wrapContentHeightViewPager = (WrapContentHeightViewPager) findViewById(R.id.wrapContentViewPager);
        tabs = (SlidingTabLayout) findViewById(R.id.activitySelectRoomslidingTab);
        tabs.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.tango));
        txt_checkInCheckOutDate = (TextView) findViewById(R.id.txt_checkInCheckOutDate);
        progressBar = (SpinKitView) findViewById(R.id.progressBar);

        showMoreButton = (Button) findViewById(R.id.showMoreButton);
        // The button hides itself before fetching, so a second tap cannot start another request
        // while the spinner shows. Neither the response handler nor getRoomsList makes the button
        // visible again.
        showMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isHit) {
                    showMoreButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    getMoreRoomDetails();
                }
            }
        });

        // The header shows both dates day-first, with a tab between the check-in and checkout
        // parts.
        String checkInCheckOutDate="Check in: "+format1.format(pref.getLastSelectedCheckin());
        checkInCheckOutDate=checkInCheckOutDate+ " \t Checkout: " + format1.format(pref.getLastSelectedCheckout());
        txt_checkInCheckOutDate.setText(checkInCheckOutDate);
        // The room list saved as JSON in Pref is parsed back into HotelModel. These SetterRoom
        // entries are passed to the pager adapter and supply the guest counts when the cart is
        // built.
        ArrayList<SetterRoom> setterRooms = new Gson().fromJson(pref.getLastSelectedRoomList(), new TypeToken<ArrayList<SetterRoom>>() {
        }.getType());
        HotelModel.getInstance().setSetterRoomArrayList(setterRooms);
        Log.d("non_refundable_diloug", "" + HotelModel.getInstance().getSetterRoomArrayList().size());


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intenat = new Intent(ActivitySelectRoomType.this, ActivityLiveChat.class);
                startActivity(intenat);
            }
        });
    }

    /**
     * Handles the Show More reply. It always hides the spinner. Only a parsed reply with at least
     * one room detail appends all six lists to their singletons and rebuilds through getRoomsList.
     * Any exception while parsing, merging or rebuilding closes the screen. A null reply, or one
     * without rooms, leaves the screen with neither spinner nor button.
     */
    public class HandlerHotelDetail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);

            if (response != null) {
                try {
                    ResponsePayload responsePayload = new Gson().fromJson(response, ResponsePayload.class);
                    if (responsePayload != null) {
                        ArrayList<LstRoomDetail> lstRoomDetails = responsePayload.getRoomDetails();
                        ArrayList<SetterCancellationPolicy> setterCancellationPolicies = responsePayload.getCancellationDetails();
                        ArrayList<ComplementaryDetail> listComplementaryDetails = responsePayload.getComplementaryDetails();
                        ArrayList<RoomRateDetail> listRoomRateDetails = responsePayload.getRoomRateDetails();
                        ArrayList<HotelCommonInfo> listHotelCommonInfo = responsePayload.getHotelCommonInfo();
                        ArrayList<HotelAllocation> listHotelAllocation = responsePayload.getHotelAllocations();

                        if (lstRoomDetails != null && lstRoomDetails.size() > 0) {
                            ModelHotelRoomsList.getInstance().addMoreRoomDetailsArrayList(lstRoomDetails);
                            ModelHotelRoomsCancellationPolicy.getInstance().addMoreSetterCancellationPolicyArrayList(setterCancellationPolicies);
                            ModelHotelAllocation.getInstance().addMoreHotelAllocations(listHotelAllocation);
                            ModelComplementaryDetail.getInstance().addMoreComplementaryDetails(listComplementaryDetails);
                            ModelRoomRateDetail.getInstance().addMoreRoomRateDetails(listRoomRateDetails);
                            ModelHotelCommonInfo.getInstance().addMoreHotelCommonInfos(listHotelCommonInfo);
                            getRoomsList();
                            // getRoomsList has already built and set a new adapter, so this notify
                            // acts on that fresh adapter.
                            adapterPagerSelectRoom.notifyDataSetChanged();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }

            }
        }
    }



    /**
     * Records the current room count, then updates the shared search criteria in place. The
     * selected hotel is copied into a SetterHotelDetail, and the hotel id, mapping id, HitOther
     * true, B2B "1" and the room-details API name are set. The criteria are then posted, and
     * HandlerHotelDetail receives the reply. Because the criteria object is shared, these changes
     * remain for later readers such as getHotelSearchData.
     */
    private void getMoreRoomDetails() {


        preCount = ModelHotelRoomsList.getInstance().getLstRoomDetailArrayList().size();
        LstHotelDetail lstHotelDetail = HotelModel.getInstance().getSelectedHotelDetails();
        String hotelOwnId = lstHotelDetail.getOwnsystemHotelId();
        String hotelMappingId = lstHotelDetail.getMappingId();


        SetterHotelDetail selectedHotelDetail = new SetterHotelDetail();
        selectedHotelDetail.setAddress(lstHotelDetail.getAddress());
        selectedHotelDetail.setEchoToken(lstHotelDetail.getEchoToken());
        selectedHotelDetail.setFinalSellingPrice(lstHotelDetail.getFinalSellingPrice());
        selectedHotelDetail.setHotelFrontImage(lstHotelDetail.getHotelFrontImage());
        selectedHotelDetail.setHotelName(lstHotelDetail.getHotelName());
        selectedHotelDetail.setLatitude(lstHotelDetail.getLatitude());
        selectedHotelDetail.setLocation(lstHotelDetail.getLocation());
        selectedHotelDetail.setLongitute(lstHotelDetail.getLongitute());
        selectedHotelDetail.setOwnsystemHotelId(lstHotelDetail.getOwnsystemHotelId());
        selectedHotelDetail.setRating(lstHotelDetail.getRating());
        selectedHotelDetail.setRaynaId(lstHotelDetail.getRaynaId());
        selectedHotelDetail.setSessionId(lstHotelDetail.getSessionId());
        selectedHotelDetail.setSupplierName(lstHotelDetail.getSupplierName());
        selectedHotelDetail.setOfficeId(lstHotelDetail.getOfficeID());
        // A null avail token is sent as an empty string; every other field is copied as is.
        selectedHotelDetail.setAvailToken(lstHotelDetail.getAvailToken() == null ? "" : lstHotelDetail.getAvailToken());
        selectedHotelDetail.setContractID(lstHotelDetail.getContractID());
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setHotelRoomSearch(selectedHotelDetail);

        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHotelID(hotelOwnId);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setMappingId(hotelMappingId);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHitOther(true);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setIsB2B("1");

        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setAPIName("GetHotelRoomDetailsDataNew");
        try {
            String jsonObj = new Gson().toJson(ModelSearchCriteria.getInstance().getSetterSearchCriteria());

            String url = getResources().getString(R.string.urlHotelWebAPI);
            ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(this, new HandlerHotelDetail(), url, jsonObj);
            threadGetResponsePost.execute();
        } catch (Exception ex) {
            // An exception here is only logged, so the views stay as the Show More click left
            // them.
            Log.e("TEST", " VVI " + ex.toString());
        }

    }

    /**
     * Rebuilds everything the pager shows from the shared lists and stores it on the hotel data
     * singleton. Rooms are grouped by requested room, and cancellation policies and rate details
     * are grouped under string keys. The selected-room list is also replaced with blank entries,
     * so any selection made before a rebuild is dropped.
     */
    private void getRoomsList() {

        SetterHotelData setterHotelData = ModelHotelData.getInstance().getHotelData();
        if (setterHotelData == null) {
            setterHotelData = new SetterHotelData();
        }

        // This is the shared list itself. The normalization pass below edits its entries, and the
        // sort further down reorders it in place for every other reader.
        ArrayList<LstRoomDetail> lstRoomDetailArrayList = ModelHotelRoomsList.getInstance().getLstRoomDetailArrayList();
        boolean isGtaOrHotelbeds = true;
        // Rooms from the two named suppliers with no room number are assigned room 1. Any room
        // from another supplier clears the flag. For example, one room of each named supplier
        // keeps the flag true, and adding a room from any third supplier makes it false. The flag
        // stays true for an empty list.
        if (lstRoomDetailArrayList.size() > 0 && !isHit) {
            for (int i = 0; i < lstRoomDetailArrayList.size(); i++) {
                if ((lstRoomDetailArrayList.get(i).getRoomNo() == null) &&
                        (lstRoomDetailArrayList.get(i).getSupplierName().equalsIgnoreCase("gta") || (lstRoomDetailArrayList.get(i).getSupplierName().equalsIgnoreCase("hotelbeds")))) {
                    lstRoomDetailArrayList.get(i).setRoomNo(1);
                } else if (!lstRoomDetailArrayList.get(i).getSupplierName().equalsIgnoreCase("gta") && !lstRoomDetailArrayList.get(i).getSupplierName().equalsIgnoreCase("hotelbeds")) {
                    isGtaOrHotelbeds = false;
                }

            }
        } else {
            // The button is hidden when there are no rooms or when isHit is set.
            showMoreButton.setVisibility(View.GONE);
        }


        ArrayList<SetterAllRoomDetails> setterAllRoomDetailsArrayList = new ArrayList<>();
        // For each of the roomCount requested rooms, one empty group list, one blank selected
        // detail and one empty key list are created, all at the same index.
        int roomCount = pref.getLastSelectedTotalRooms();
        ArrayList<LstRoomDetail> selectedRoomDetailArrayList = new ArrayList<>();
        ArrayList<ArrayList<String>> arrayListarrayList = new ArrayList<>();
        for (int j = 0; j < roomCount; j++) {
            SetterAllRoomDetails setterAllRoomDetails = new SetterAllRoomDetails();
            setterAllRoomDetails.setCommonRoomDetailsArrayList(new ArrayList<>());
            setterAllRoomDetailsArrayList.add(setterAllRoomDetails);
            selectedRoomDetailArrayList.add(new LstRoomDetail());
            arrayListarrayList.add(new ArrayList<String>());
        }

        HotelModel.getInstance().setSelectedRoomDetailsArrayList(selectedRoomDetailArrayList);
        Collections.sort(lstRoomDetailArrayList);//sorts by the natural ordering of LstRoomDetail
        // group the rooms per room number, by room type name and supplier
        for (int i = 0; i < lstRoomDetailArrayList.size(); i++) {
            for (int j = 0; j < roomCount; j++) {
                // A room goes into group j only when its room number is j + 1. Numbers outside 1
                // to roomCount fall into no group and are not shown.
                if (lstRoomDetailArrayList.get(i).getRoomNo() == (j + 1)) {
                    // The key joins the room type name with the upper-cased supplier, so supplier
                    // case does not split groups but room type case does. The key list for room j
                    // is filled in the same order as its group list, so indexOf on the key gives
                    // the group's position. The first matching room in sorted order becomes the
                    // group's current detail.
                    String newKey = lstRoomDetailArrayList.get(i).getRoomTypeName() + " - " + lstRoomDetailArrayList.get(i).getSupplierName().toUpperCase();
                    Log.d("Test", "Room No :" + lstRoomDetailArrayList.get(i).getRoomNo() + " Supplier : " + lstRoomDetailArrayList.get(i).getSupplierName() + " room type id : " + lstRoomDetailArrayList.get(i).getRoomTypeId() + " room type Name : " + lstRoomDetailArrayList.get(i).getRoomTypeName() + " MealName " + lstRoomDetailArrayList.get(i).getMealName());
                    if (arrayListarrayList.get(j).contains(newKey)) {

                        setterAllRoomDetailsArrayList.get(j).getCommonRoomDetailsArrayList().get(arrayListarrayList.get(j).indexOf(newKey)).getListRoomDetail().add(lstRoomDetailArrayList.get(i));
                    } else {

                        arrayListarrayList.get(j).add(newKey);
                        SetterCommonRoomDetails setterCommonRoomDetails = new SetterCommonRoomDetails();
                        setterCommonRoomDetails.setCurrenRoomDetail(lstRoomDetailArrayList.get(i));
                        ArrayList<LstRoomDetail> listRoomsDetail = new ArrayList<>();
                        listRoomsDetail.add(lstRoomDetailArrayList.get(i));
                        setterCommonRoomDetails.setListRoomDetail(listRoomsDetail);
                        setterAllRoomDetailsArrayList.get(j).getCommonRoomDetailsArrayList().add(setterCommonRoomDetails);
                    }
                }
            }
        }
        setterHotelData.setAllRoomDetailsArrayList(setterAllRoomDetailsArrayList);
        ArrayList<SetterCancellationPolicy> setterCancellationPolicyArrayList = ModelHotelRoomsCancellationPolicy.getInstance().getSetterCancellationPolicyArrayList();
        HashMap<String, ArrayList<SetterCancellationPolicy>> hashMapSetterCancellationPolicy = new HashMap<>();
        if (setterCancellationPolicyArrayList != null && setterCancellationPolicyArrayList.size() != 0) {


            for (int i = 0; i < setterCancellationPolicyArrayList.size(); i++) {
                SetterCancellationPolicy setterCancellationPolicy = setterCancellationPolicyArrayList.get(i);

                // Policies are keyed by plain concatenation of hotel id, room number, room type id
                // and meal id, with no separator. For example, "123", "1", "45" and "6" give
                // "1231456". Policies with the same key share one list, kept in arrival order.
                String key = setterCancellationPolicy.getOwnsystemHotelId() + setterCancellationPolicy.getRoomNo() + setterCancellationPolicy.getRoomTypeId() + setterCancellationPolicy.getMealId();
                if (hashMapSetterCancellationPolicy.containsKey(key)) {
                    ArrayList<SetterCancellationPolicy> setterCancellationPolicyArrayList1 = hashMapSetterCancellationPolicy.get(key);
                    setterCancellationPolicyArrayList1.add(setterCancellationPolicy);
                    hashMapSetterCancellationPolicy.put(key, setterCancellationPolicyArrayList1);

                } else {
                    ArrayList<SetterCancellationPolicy> setterCancellationPolicyArrayList1 = new ArrayList<>();
                    setterCancellationPolicyArrayList1.add(setterCancellationPolicy);
                    hashMapSetterCancellationPolicy.put(key, setterCancellationPolicyArrayList1);
                }
            }
        }

        setterHotelData.setAllPolicyDetailsHashMap(hashMapSetterCancellationPolicy);
        ArrayList<RoomRateDetail> roomRateDetailArrayList = ModelRoomRateDetail.getInstance().getRoomRateDetails();
        HashMap<String, ArrayList<RoomRateDetail>> hashMapRoomRateDetail = new HashMap<>();

        if (roomRateDetailArrayList.size() != 0) {

            for (int i = 0; i < roomRateDetailArrayList.size(); i++) {
                String keyRoomRate = "";
                RoomRateDetail roomRateDetail = roomRateDetailArrayList.get(i);

                // Rate keys use the same four parts, with a null room number taken as 1. For the
                // supplier tested on the next line (a case-sensitive contains check), the contract
                // id is appended, so "1231456" with contract "88" becomes "123145688".
                keyRoomRate = "" + roomRateDetail.getOwnsystemHotelId() + (roomRateDetail.getRoomNo() == null ? 1 : roomRateDetail.getRoomNo()) + roomRateDetail.getRoomTypeId() + roomRateDetail.getMealId();
                if (roomRateDetail.getSupplierName().contains("Trvaco")) {
                    // Trvaco rates are also keyed by contract
                    keyRoomRate = "" + roomRateDetail.getOwnsystemHotelId() + (roomRateDetail.getRoomNo() == null ? 1 : roomRateDetail.getRoomNo()) + roomRateDetail.getRoomTypeId() + roomRateDetail.getMealId() + roomRateDetail.getContractID();
                    Log.d("non_refundable_diloug", "Trvaco supplier key X : " + keyRoomRate);
                }
                Log.d("non_refundable_diloug", "key X : " + keyRoomRate);
                if (hashMapRoomRateDetail.containsKey(keyRoomRate)) {
                    ArrayList<RoomRateDetail> roomRateDetails = hashMapRoomRateDetail.get(keyRoomRate);
                    roomRateDetails.add(roomRateDetail);
                    hashMapRoomRateDetail.put(keyRoomRate, roomRateDetails);
                } else {
                    ArrayList<RoomRateDetail> roomRateDetails = new ArrayList<>();
                    roomRateDetails.add(roomRateDetail);
                    hashMapRoomRateDetail.put(keyRoomRate, roomRateDetails);
                }
            }
        }
        setterHotelData.setRoomRateDetailMap(hashMapRoomRateDetail);
        // The grouped rooms, the policy map and the rate map are all stored on the shared hotel
        // data, replacing what the previous build left there.
        ModelHotelData.getInstance().setHotelData(setterHotelData);

        // The toast appears only after a Show More fetch has set preCount, and only when the
        // merged list grew.
        if (preCount != -1) {
            int newCount = ModelHotelRoomsList.getInstance().getLstRoomDetailArrayList().size();

            if (preCount < newCount) {

                Toast.makeText(this, "New rooms added", Toast.LENGTH_LONG).show();
            }
        }

        // Each rebuild creates a new adapter from the stored SetterRoom list and the supplier
        // flag, then reattaches the tabs to the pager with the tabs spread evenly.
        adapterPagerSelectRoom = new AdapterPagerSelectRoom(this, HotelModel.getInstance().getSetterRoomArrayList(), wrapContentHeightViewPager, isGtaOrHotelbeds);
        wrapContentHeightViewPager.setAdapter(adapterPagerSelectRoom);
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(wrapContentHeightViewPager);

    }

    /**
     * Only the toolbar back arrow is routed here; any other view using this listener does nothing.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.sliding_drawer:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selected-room list on HotelModel is cleared whenever this screen is destroyed,
        // whether or not the cart was saved, and the static flag on ActivityHotelDetail is set.
        HotelModel.getInstance().setSelectedRoomDetailsArrayList(null);
        ActivityHotelDetail.swapLinear = true;
    }


    /**
     * The reply is JSON with Message and Status fields. Message is always shown as a toast. Status
     * 0 opens the cart, and any other status is only logged. A missing key throws JSONException,
     * which is printed, so the screen stays open.
     */
    private class HandlerAddToCart extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("non_refundable_diloug", "response: " + response);
                    Toast.makeText(ActivitySelectRoomType.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();

                    if ((jsonObject.getInt("Status")) == 0) {


                        // finish() does not end this method. The cart screen is still started, and
                        // the hotel search state is reset in the same call.
                        finish();
                        Intent intent = new Intent(ActivitySelectRoomType.this, ActivityShoppingCart.class);
                        intent.putExtra("IS_FROM_HOTEL", true);
                        // CLEAR_TOP brings an existing cart screen forward by removing the
                        // activities above it in its task; NEW_TASK lets the start run from the
                        // finishing activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        // reset the hotel search state once the cart is saved
                        HotelModel.getInstance().setTotalNoOfTravellers(0);
                        HotelModel.getInstance().setTotalNoOfAdults(0);
                        HotelModel.getInstance().setTotalNoOfChildren(0);
                        HotelModel.getInstance().setCheckInDate(0l);
                        HotelModel.getInstance().setCheckOutDate(0l);
                        HotelModel.getInstance().setNumberOfNights(0);
                        HotelModel.getInstance().setNationality(null);
                        HotelModel.getInstance().setSelectedHotelDetails(null);
                        HotelModel.getInstance().setSetterRoomArrayList(null);
                        HotelModel.getInstance().setSelectedRoomDetailsArrayList(null);


                    } else {
                        Log.d("non_refundable_diloug", "addtocart: " + jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
