/*
 * Binds an expandable list in which each group row is a hotel from the list passed in, and each
 * group's children are the room options from one shared room list, so every hotel expands to the
 * same rooms. Group and child rows derive prices in the same way. The stored selling price goes
 * through Markup.getTotalMarkupForHoliday, is divided by RaynaCurrencyManager's exchange value
 * unless the currency is AED, and is multiplied by the package room count from PackagePref unless
 * the supplier is gta or hotelbeds. Choosing a room writes its price to PackagePref and the room
 * to HolidayTourModel, then hands control to the owning fragment, which also receives
 * cancellation-policy and group-image taps. PackagePref must hold numeric strings for nights and
 * rooms, since binding parses them.
 */
package com.alderio.android.holiday.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.Fragment.HotelRoomXmlFragment;
import com.alderio.android.holiday.HolidayActivityXmlHotelRoomBreakup;
import com.alderio.android.holiday.HolidayManager;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.holiday.model.HotelDetail;
import com.alderio.android.holiday.model.LstPackageHotelCancelpolicy;
import com.alderio.android.holiday.model.PackageTourObject;
import com.alderio.android.holiday.model.PkgRoomDetailList;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotelRoomXmlExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<HotelDetail> mlstHotelDetails;
    private List<HotelDetail> header;
    private Context context;
    private String[] dayArray;
    private HolidayCancelListAdapter holidayCancelListAdapter;
    /**
     * Rounds to at most two decimals and always uses '.' as the separator whatever the device
     * locale, so Double.valueOf can parse its output back; for example 149.8637 becomes "149.86".
     */
    final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Shared Volley image loader from the RaynaController singleton, handed to each group row's
     * NetworkImageView.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private int packageId, cityId, countryId;
    private String packageName;
    private List<PkgRoomDetailList> child;
    String hotelPrice;
    Double[] surCharalue;
    private List<LstPackageHotelCancelpolicy> hotelCancelpolicies;
    private ArrayList<Integer> integerArrayList;
    private List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies;
    HotelRoomXmlFragment mfragment;
    private String date;
    private HotelRoomXmlFragment mCoFragment;
    public HotelRoomXmlExpandableListAdapter(Context context,
                                             List<HotelDetail> mlstHotelDetails, List<PkgRoomDetailList> child,
                                             String[] dayArray, int packageId, String packageName, int cityId, int countryId, String date,
                                             HotelRoomXmlFragment mCoListener) {
        this.mlstHotelDetails = mlstHotelDetails;
        // Holds the same list object as mlstHotelDetails: group count and getGroup read through
        // header, while getGroupView reads mlstHotelDetails, so both always see the same hotels.
        this.header = mlstHotelDetails;
        this.dayArray = dayArray;
        this.context = context;
        // The room list is kept by reference, so changes the caller makes to it show up after
        // insertItem refreshes the list.
        this.child = child;
        // Taken from the HolidayManager singleton once, when the adapter is built, not on each
        // bind.
        this.mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        this.cityId = cityId;
        this.countryId = countryId;
        this.packageName = packageName;
        this.packageId = packageId;
        this.mfragment = mCoListener;
        this.date = date;
        // One slot for each hotel, sized from the hotel count at construction.
        surCharalue = new Double[mlstHotelDetails.size()];
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        // groupPosition is ignored: every hotel returns rooms from the same child list.
        return this.child.get(childPosititon);
    }

    private PackageTourObject mHolidayHotelTourListObject;

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The position serves as the id, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;

        final TextView txttitleRoomCatagory, txttitleBoardBasis, txttitleRoomPrice;

        // A recycled row is reused as is, so every view and listener below is set again on each
        // bind to match the new position.
        if (view == null) {
            final LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.childs, parent, false);
        }

        txttitleRoomCatagory = (TextView) view.findViewById(R.id.txttitleRoomCatagory);
        txttitleBoardBasis = (TextView) view.findViewById(R.id.txttitleBoardBasis);
        txttitleRoomPrice = (TextView) view.findViewById(R.id.txttitleRoomPrice);

        final TextView txtRoomCatagory = (TextView) view.findViewById(R.id.txtRoomCatagory);
        final TextView txtBoardBasis = (TextView) view.findViewById(R.id.txtBoardBasis);
        final TextView txtRoomPrice = (TextView) view.findViewById(R.id.txtRoomPrice);
        final ImageView ivCancellationPolicy = (ImageView) view.findViewById(R.id.ivCancellationPolicy);
        final TextView txt_roomNo = (TextView) view.findViewById(R.id.txt_roomNo);
        final Button tvRoomSelect = (Button) view.findViewById(R.id.btnRoomSelect);

        final LinearLayout linearlayoutPrice = (LinearLayout) view.findViewById(R.id.linearlayoutPrice);
        txtBoardBasis.setSelected(true);
        // Opens the room breakup screen for the room at this position. childPosition is captured
        // when the row is bound, so the listener is replaced on each bind to follow recycled rows;
        // "BoardType" carries the meal id, and both position extras get the same value.
        txtRoomPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(HotelRoomXmlExpandableListAdapter.this.context, HolidayActivityXmlHotelRoomBreakup.class);
                intent.putExtra("RoomNo", child.get(childPosition).getRoomNo());
                intent.putExtra("RoomTypeId", child.get(childPosition).getRoomTypeId());
                intent.putExtra("RoomType", child.get(childPosition).getRoomTypeName());
                intent.putExtra("BoardTypeID", child.get(childPosition).getBoardTypeID());
                intent.putExtra("BoardType", child.get(childPosition).getMealId());
                intent.putExtra("total", child.get(childPosition).getFinalSellingPrice());


                intent.putExtra("pagerPosition", childPosition);
                intent.putExtra("getAdapterPosition", childPosition);
                context.startActivity(intent);
            }
        });

        // Room and traveller counts come from package preferences as strings and are only used in
        // the summary line below.
        String roomNo = PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS();
        String guest = (PackagePref.getInstance(context).getPackageTotalPassangers()) + "";

        // only the first child shows the column titles and the room summary
        if (childPosition != 0) {
            txttitleRoomCatagory.setVisibility(View.GONE);
            txttitleBoardBasis.setVisibility(View.GONE);
            txttitleRoomPrice.setVisibility(View.GONE);
            txt_roomNo.setVisibility(View.GONE);


        } else {
            // Restored explicitly because a recycled row may arrive with these views hidden from a
            // later child.
            txt_roomNo.setVisibility(View.VISIBLE);
            txttitleRoomCatagory.setVisibility(View.VISIBLE);
            txttitleBoardBasis.setVisibility(View.VISIBLE);
            txttitleRoomPrice.setVisibility(View.VISIBLE);
        }

        String roomNAme, MealType;

        // Texts, price and row click are only set when the room list is non-empty.
        if (child.size() > 0) {
            roomNAme = child.get(childPosition).getRoomTypeName();
            MealType = child.get(childPosition).getMealId();
            txtRoomCatagory.setText(child.get(childPosition).getSupplierName() + "-" + roomNAme);
            txtBoardBasis.setText(child.get(childPosition).getRoomTypeName() + "-" + child.get(childPosition).getMealName());
            Double rate = 0.0;
            rate = child.get(childPosition).getFinalSellingPrice();

            // Markup is applied to the raw selling price before any currency conversion.
            Double markUpAmount = Markup.getTotalMarkupForHoliday(rate);

            // Example: if the markup call returned 550 with exchange value 3.67, the converted
            // figure rounds to 149.86; for a non-gta/hotelbeds supplier with rooms "2" it becomes
            // 299.72 and is shown via Double's string form. In AED, 550 × 2 is shown as "1100.00".
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                markUpAmount = Double.valueOf(newFormat.format(markUpAmount / RaynaCurrencyManager.currentCurrencyExchangeValue));
                Double.valueOf(newFormat.format(rate / RaynaCurrencyManager.currentCurrencyExchangeValue));
                // The supplier check is case-insensitive and needs a non-null supplier name; gta
                // and hotelbeds prices are not multiplied by the room count.
                if (!(child.get(childPosition).getSupplierName().equalsIgnoreCase("gta") || child.get(childPosition).getSupplierName().equalsIgnoreCase("hotelbeds"))) {
                    markUpAmount = markUpAmount * Double.parseDouble(PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS());

                }

                txtRoomPrice.setText(markUpAmount + "");

            } else {
                if (!(child.get(childPosition).getSupplierName().equalsIgnoreCase("gta") || child.get(childPosition).getSupplierName().equalsIgnoreCase("hotelbeds"))) {
                    markUpAmount = markUpAmount * Double.parseDouble(PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS());

                }
                txtRoomPrice.setText(String.format("%.2f", markUpAmount));
            }
            // Produces, for example, "3 Traveller in 2 Room" from the preference strings; only the
            // first child shows this line.
            txt_roomNo.setText(guest + " Traveller in " + roomNo + " Room");


            // Copied into effectively final locals so the row click can use them; that click only
            // writes them to the log.
            String finalRoomName = roomNAme;
            String finalSellingPrice1 = MealType;
            Double finalSellingPrice12 = rate;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d("RoomType Data", "RoomType:" + finalRoomName + ", MealType:" + finalSellingPrice1 + ", Price:" + String.valueOf(finalSellingPrice12));
                }
            });

        }
        // Recomputes the displayed price for the chosen room and saves it as a string in
        // PackagePref. It then writes the selected room, its room number and a "RoomType-MealName"
        // label to HolidayTourModel. All of these are written before the fragment's
        // callActivitesTOur receives the view and both positions.
        tvRoomSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Double finalSellingPrice;
                finalSellingPrice = child.get(childPosition).getFinalSellingPrice();
                double price = Markup.getTotalMarkupForHoliday(finalSellingPrice);

                if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    double convertedPrice = Double.valueOf(newFormat.format(price / RaynaCurrencyManager.currentCurrencyExchangeValue));
                    Double.valueOf(newFormat.format(finalSellingPrice / RaynaCurrencyManager.currentCurrencyExchangeValue));
                    if (!(child.get(childPosition).getSupplierName().equalsIgnoreCase("gta") || child.get(childPosition).getSupplierName().equalsIgnoreCase("hotelbeds"))) {
                        // For suppliers other than gta and hotelbeds, the converted price times
                        // the room count replaces the marked-up price before it is saved.
                        price = convertedPrice * Double.parseDouble(PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS());

                    }
                    PackagePref.getInstance(context).setPACKAE_HOTEL_PRICE(price + "");
                } else {
                    PackagePref.getInstance(context).setPACKAE_HOTEL_PRICE(price + "");
                }


                // Label such as "Deluxe-Breakfast", the same text the child row shows under board
                // basis.
                String abc = child.get(childPosition).getRoomTypeName() + "-" + child.get(childPosition).getMealName();
                HolidayTourModel.getInstance().setSelectedRoom(child.get(childPosition));
                HolidayTourModel.getInstance().setSelectedRoom(child.get(childPosition));
                HolidayTourModel.getInstance().setPackageRoomNo(child.get(childPosition).getRoomNo());
                HolidayTourModel.getInstance().setPackageSelctedRoomType_MealId(abc);
                mfragment.callActivitesTOur(v, groupPosition, childPosition);
            }
        });

        // Records which room's cancellation policy is open in HolidayTourModel, then asks the
        // fragment to load it, passing the supplier name as the room type.
        ivCancellationPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String roomType = child.get(childPosition).getSupplierName();
                HolidayTourModel.getInstance().setCurrentRoomCancellationPostion(childPosition);
                // Header reads "HotelName | start - end | N night(s)", with both travel dates
                // reformatted from FORMAT1_Holiday to FORMAT12 through RaynaUtils.getDateString.
                String headerContent = PackagePref.getInstance(context).getSELCTED_Hotel_Name() + " | " + RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT12, PackagePref.getInstance(context).getTRAVEL_DATE()) +
                        " - " + RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT12, PackagePref.getInstance(context).getEND_DATE()) + " | " + PackagePref.getInstance(context).getNO_NIGHTS() + " night(s)";
                mfragment.callHotelRoomCancellationApi(roomType, headerContent, child.get(childPosition).getRoomTypeName() + "-" + child.get(childPosition).getMealName());

            }
        });

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Every group reports the same count, the size of the shared room list.
        return this.child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return this.header.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The number of hotel rows equals the size of the hotel list.
        return this.header.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View view = convertView;

        final Switch mySwitch;
        TextView txtHotelAdded, txtHotelAddedImg, txtOfferPercentage;
        final CheckBox cbBox;
        final LinearLayout linerLayoutOffer;
        final TextView imgOffer;

        final TextView hotelTitle, hotelAddress, hotelAddress1, hotelAddress2, hotelAddress3, txtPerNight, itemPrice, hotel_discounted_price;
        final NetworkImageView hotelImage;
        final ImageView img_wifi, img_Ac, img_Parking, img_Cafetaria, img_HotelPin;
        final RatingBar ratingBarHotel;

        // Reuses a recycled group row when one is offered; all views are looked up and filled
        // again below.
        if (view == null) {
            final LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.holiday_hotel_list_item,
                    parent, false);
        }

        hotelImage = (NetworkImageView) view.findViewById(R.id.imghotelIcon);
        mySwitch = (Switch) view.findViewById(R.id.mySwitch);
        txtHotelAdded = (TextView) view.findViewById(R.id.hotel_added);
        txtHotelAddedImg = (TextView) view.findViewById(R.id.hotel_added_image);
        linerLayoutOffer = (LinearLayout) view.findViewById(R.id.linerLayoutOffer);
        imgOffer = (TextView) view.findViewById(R.id.imgOffer);
        txtOfferPercentage = (TextView) view.findViewById(R.id.txtOfferPercentage);
        hotelTitle = (TextView) view.findViewById(R.id.txthotelTitle);
        hotelAddress = (TextView) view.findViewById(R.id.txthotelAddress);
        txtPerNight = (TextView) view.findViewById(R.id.txtPerNight);
        itemPrice = (TextView) view.findViewById(R.id.txtItemPrice);
        hotel_discounted_price = (TextView) view.findViewById(R.id.txtHotelDiscountedPrice);
        hotelAddress2 = (TextView) view.findViewById(R.id.txthotelAddress2);
        hotelAddress3 = (TextView) view.findViewById(R.id.txthotelAddress3);
        hotelAddress1 = (TextView) view.findViewById(R.id.txthotelAddress1);
        img_HotelPin = (ImageView) view.findViewById(R.id.listItemHotelPin);
        ratingBarHotel = (RatingBar) view.findViewById(R.id.ratingBarHotel);
        img_wifi = (ImageView) view.findViewById(R.id.imgfreeWifi);
        img_Ac = (ImageView) view.findViewById(R.id.imgAc);
        img_Parking = (ImageView) view.findViewById(R.id.imgparking);
        img_Cafetaria = (ImageView) view.findViewById(R.id.imgresto);
        cbBox = (CheckBox) view.findViewById(R.id.cbBox);

        final ImageView img_servicrmand = (ImageView) view.findViewById(R.id.imgserviceman);

        // Shrinks and slightly shifts the hotel image over 140 ms each time the row is bound.
        // Without fillAfter, the image returns to normal size when the animation ends.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAni = new ScaleAnimation(1, 0, 1, 0, 1.0f, 0.5f);
        TranslateAnimation translateAni = new TranslateAnimation(0.f, 1.f, 0.f, 0.5f);
        animationSet.addAnimation(scaleAni);
        animationSet.addAnimation(translateAni);
        animationSet.setDuration(140);
        hotelImage.startAnimation(animationSet);

        final HotelDetail hotelDetail = mlstHotelDetails.get(groupPosition);

        // Any exception while reading or loading the image is only printed, so the rest of the row
        // is still filled.
        try {

            hotelDetail.getOwnsystemHotelId();

            String imageUrl = hotelDetail.getHotelFrontImage();

            // Normalises the URL, for example "img\hotel 1.jpg" becomes "img/hotel%201.jpg"; the
            // placeholder is shown while loading and if loading fails.
            imageUrl = imageUrl.replace(" ", "%20");
            imageUrl = imageUrl.replace("\\", "/");

            hotelImage.setDefaultImageResId(R.drawable.rayna_place_holder);

            Log.d("imagepath", "imagepath:" + imageUrl);
            hotelImage.setImageUrl(imageUrl, imageLoader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Fonts.getInstance().setTextViewFont(hotelTitle, Fonts.ASAP_MEDIUM);
        hotelTitle.setText(hotelDetail.getHotelName());

        Fonts.getInstance().setTextViewFont(hotelAddress, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(hotelAddress1, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(hotelAddress2, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(hotelAddress3, Fonts.ASAP_MEDIUM);

        // Layer 2 of a RatingBar's progress drawable is the filled stars and layer 0 the
        // background, so this tints chosen and unchosen stars differently.
        LayerDrawable stars = (LayerDrawable) ratingBarHotel.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
        // The rating goes through its string form so that any numeric type returned can be turned
        // into a float.
        ratingBarHotel.setRating(Float.valueOf(hotelDetail.getRating() + ""));


        Fonts.getInstance().setTextViewFont(itemPrice, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(hotel_discounted_price, Fonts.ASAP_MEDIUM);
        String currentCurrency;
        // In each branch the label ends up equal to the manager's current currency code.
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                currentCurrency = "AED";
            } else {
                currentCurrency = "SAR";
            }
        } else {
            currentCurrency = RaynaCurrencyManager.currentCurrency;
        }
        // A local copy of the same US-locale two-decimal format, shadowing the field.
        final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

        Double price = 0.0;
        Double hotelLastMinPrice19 = 0.0;


        Double PriceFinal;
        Double LastMinFinal;

        price = price + 0.0;
        hotelLastMinPrice19 = hotelLastMinPrice19 + 0.0;
        // Both figures start at 0.0 and pass through the same markup and conversion steps before
        // the comparison below.
        PriceFinal = Markup.getTotalMarkupForHoliday(price);
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            PriceFinal = Double.valueOf(newFormat.format(PriceFinal / RaynaCurrencyManager.currentCurrencyExchangeValue));
        }

        LastMinFinal = Markup.getTotalMarkupForHoliday(hotelLastMinPrice19);
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            LastMinFinal = Double.valueOf(newFormat.format(LastMinFinal / RaynaCurrencyManager.currentCurrencyExchangeValue));
        }
        Double salesPrice = 0.0;

        PriceFinal = PriceFinal + salesPrice;
        LastMinFinal = LastMinFinal + salesPrice;


        // a differing last-minute price is shown struck through
        if (PriceFinal.doubleValue() != LastMinFinal.doubleValue()) {


            itemPrice.setVisibility(View.VISIBLE);
            itemPrice.setPaintFlags(itemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemPrice.setText(currentCurrency + " " + RaynaUtils.displayCurrency(LastMinFinal));

        } else {
            itemPrice.setVisibility(View.INVISIBLE);
        }

        // Total for the stay, e.g. 100 per night × "3" nights = 300. It is converted, multiplied
        // by the room count and stored in hotelPrice as text.
        price = hotelDetail.getFinalSellingPrice();
        price = price * Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS());
        hotelPrice = "" + RaynaUtils.displayCurrency(price / RaynaCurrencyManager.currentCurrencyExchangeValue);
        // Double.parseDouble needs the displayCurrency output to be a plain number string.
        hotelPrice = "" + Double.parseDouble(hotelPrice) * Double.parseDouble(PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS());
        hotel_discounted_price.setText(currentCurrency + " " + hotelPrice);
        txtPerNight.setText("for " + PackagePref.getInstance(context).getNO_NIGHTS() + " nights");
        // The price is recomputed from the per-night price with markup, and the text set here
        // replaces the one set just above.
        price = hotelDetail.getFinalSellingPrice();
        price = price * Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS());
        // The stay total is passed through displayCurrency and parsed back before the markup is
        // applied.
        price = Markup.getTotalMarkupForHoliday(Double.parseDouble("" + RaynaUtils.displayCurrency(price)));
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            price = Double.valueOf(newFormat.format(price / RaynaCurrencyManager.currentCurrencyExchangeValue));
            double roomRate = 0.0;
            roomRate = price;

            // Same room-count rule as the child rows: gta and hotelbeds totals are shown without
            // multiplying by rooms.
            if (!(hotelDetail.getSupplierName().equalsIgnoreCase("gta") || hotelDetail.getSupplierName().equalsIgnoreCase("hotelbeds"))) {
                roomRate = roomRate * Double.parseDouble(PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS());

            }
            hotel_discounted_price.setText(currentCurrency + " " + String.format("%.2f", roomRate));
        } else {
            double roomRate = 0.0;
            roomRate = price;

            if (!(hotelDetail.getSupplierName().equalsIgnoreCase("gta") || hotelDetail.getSupplierName().equalsIgnoreCase("hotelbeds"))) {
                roomRate = roomRate * Double.parseDouble(PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS());

            }
            hotel_discounted_price.setText(currentCurrency + " " + String.format("%.2f", roomRate));
        }

        // The supplier line is always filled but only shown when the app preference to show
        // suppliers is on.
        hotelAddress.setText("Supplier Name:"+ hotelDetail.getSupplierName());
        boolean showSupplier = Pref.getInstance(context).getShowSupplier();
        if (showSupplier) {
            hotelAddress.setVisibility(View.VISIBLE);
        } else {
            hotelAddress.setVisibility(View.GONE);
        }

        String roomsValue = PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS();
        hotelAddress2.setText("Room :" + roomsValue);
        // The shared hotel list layout carries widgets this screen does not use, so they are
        // hidden on every bind, including recycled rows.
        cbBox.setVisibility(View.GONE);

        img_wifi.setVisibility(View.GONE);
        img_Ac.setVisibility(View.GONE);
        img_Parking.setVisibility(View.GONE);
        img_Cafetaria.setVisibility(View.GONE);
        img_servicrmand.setVisibility(View.GONE);
        mySwitch.setVisibility(View.GONE);
        img_HotelPin.setVisibility(View.GONE);

        hotelAddress3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        txtHotelAddedImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tapped view and this hotel's group position to the fragment.
                mfragment.setdaat(v, groupPosition);
            }
        });

        // Board basis text is the same fixed value for every hotel.
        hotelAddress1.setText("Board Basis : BB");


        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Positions are used as ids, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets every room row receive clicks and selection in the expandable list.
        return true;
    }

    public void insertItem() {
        // Redraws the list after the caller has changed the hotel or room lists held by reference.
        notifyDataSetChanged();
    }


};
