/*
 * Fills in a read-only voucher screen for one booking. It reads the booking from a voucher
 * singleton, and the branding logo and helpline contacts from a white-label singleton. onCreate
 * first binds every view, then builds the toolbar, then sets fonts, and only then writes data,
 * because every field is null until initView runs. The first booking's service name picks the
 * layout: visa, hotel, or tour as the fallback. After that, shared steps fill in the barcode,
 * payment, pickup or other details, remarks and the useful-information rows. The toolbar's back
 * arrow is the only click routed through this class's onClick.
 */
package com.alderio.android.booking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.Utils.UlTagHandler;
import com.alderio.android.booking.model.ModelVoucherDetailsNew;
import com.alderio.android.font.Fonts;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.google.common.base.Strings;

/**
 * The activity registers itself as the click listener for the toolbar back arrow, so onClick must
 * recognise that view's id to handle it.
 */
public class ActivityVoucherDetailNew extends AppCompatActivity implements View.OnClickListener {

    /**
     * Views that show booking values and contact numbers. Which ones get filled depends on the
     * visa, hotel or tour branch taken in onCreate.
     */
    private TextView pick_up_tv, reference_number_tv, tour_heading_tv, txtTour_duration_tv,
            payment_conf_no, booking_date_tv, transfer_type_name_tv, tour_timing_tv, adult_tv, child_tv, customer_email_tv,
            customer_mob_no_tv, nationality_text_value, adult_tv1, child_tv1, check_in_tv, check_out_tv,
            tour_date_tv, txtVisaVoucherNationalityType, txtVisaVoucherProcessingType, txtVisaVoucherProcessingTime,
            txtVisaVoucherTxtNoOfApp, supplierReferenceTv, pax_name_tv, hotelName, hotelAddress, hotelLatLong, hotelContactNumber,
            other_detail_tv,other_detail_header_tv,txtRemarks,txtEmergencyVoucherDetailNumberLabel,txtHelpLineNumber1,txtHelplineNumber2,usefulInfoHeadingTV;

    /**
     * Heading labels that sit beside the value views. setTypeFace gives them the medium font, and
     * onCreate retitles a few of them per booking type.
     */
    private TextView bookingReferenceNoTv, proformaInvoiceTv, bookingDateHeadingTv, paxNameHeadingTv,
            tourDateHeadingTv, customer_email_heading_tv, customer_mob_no_heading_tv, nationality_header_textview,
            adult_heading_tv, child_heading_tv, transfer_type_heading_tv, tour_timing_heading_tv,
            paymentConfNoHeadingTv, supplierReferenceHeadingTv, tour_duration_heading_tv, adult_heading_tv1, child_heading_tv1, check_in_heading_tv,
            check_out_date_heading_tv, txtVisaVoucherTxtNoOfAppHeading, txtVisaVoucherNationalityHeading, txtVisaVoucherProcessingTypeHeading,
            txtVisaVoucherProcessingTimeHeading;

    /**
     * Shows the white-label voucher logo, loaded through Volley with the shared image loader
     * below.
     */
    private NetworkImageView networkImageView;
    private Toolbar toolbar;
    /**
     * Section containers shown or hidden per booking type. The two helpline layouts become
     * tappable dial targets only when enough contacts exist.
     */
    private LinearLayout linLayPickUpPointTour, mLayoutRemarks, txtHelplineNumber1Layout,txtHelplineNumber2Layout,linLay_useful_info,linLay_other_details,linLay_other_details_tv;
    private RelativeLayout relLay_other_details;
    /**
     * Holds the barcode bitmap decoded from base64. It is made visible only for unverified
     * payments with ticket type "2".
     */
    private ImageView mXmlCodeImageview;
    private ImageView backArrowImage;
    /**
     * Assigned by a field initializer, so the controller singleton must already be available when
     * the activity is constructed, before onCreate runs.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    private RatingBar ratingBar;
    /**
     * Per-type detail blocks. Exactly one of the tour, visa or hotel blocks is left visible by the
     * branch in onCreate.
     */
    private LinearLayout additionalLayoutForTour, linLayAdditionalLayoutVisa, additionalLayoutForHotel,linLayHotelInfo,linLayTourVoucherDetailsUsefullInfo;

    /**
     * Reads both singletons directly, with no null or range checks. The selected position must
     * index a valid tour booking, and the white-label voucher list must not be empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, or every findViewById call there returns
        // null.
        setContentView(R.layout.activity_voucher_detail_new);

        // When the controller flag is set, this replaces the process-wide default handler for
        // uncaught exceptions on all threads, not just for this screen.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityVoucherDetailNew.this));
        // The order matters: views are bound first, so the toolbar setup, the font calls and all
        // the setText calls below act on real views.
        initView();
        initToolbar();
        setTypeFace();
        // Debug log only. It prints one of two fixed base URLs, chosen by a case-insensitive match
        // of the current host, and the screen does not use it.
        Log.d("non_refundable_diloug", "url:" + (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example") ?
                "http://www.agents-portal.example/" : "http://www.travel-shop.example/"));
        // Read once and reused as the index into the tour booking list for every per-booking field
        // below.
        final int positionOfSelectedVoucher = ModelVoucherDetailsNew.getInstance().getPositionOfSelcetdVoucher();

        // Always takes the logo from the first voucher entry of the white-label details. Volley
        // fetches it asynchronously and caches it.
        networkImageView.setImageUrl(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails(
        ).getVoucher().get(0).getLogoUrl(), imageLoader);
        Log.d("non_refundable_diloug", "white label url:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails(
        ).getVoucher().get(0).getLogoUrl());

        // With zero contacts both helpline rows keep their layout defaults. With one contact only
        // the first row is filled. A second contact fills the second row in the next block.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0) {
            txtHelpLineNumber1.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber());
            // The listener reads the contact list again when tapped, not when bound. ACTION_DIAL
            // only opens the dialer with the number prefilled, so no call permission is needed.
            txtHelplineNumber1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber()));
                    ActivityVoucherDetailNew.this.startActivity(callIntent);
                }
            });
        }
        // Same pattern as the first helpline, guarded so that index 1 exists before it is read.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {
            txtHelplineNumber2.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());
            txtHelplineNumber2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber()));
                    ActivityVoucherDetailNew.this.startActivity(callIntent);
                }
            });
        }

        // Written before the type branch because the reference number shows the same way for every
        // booking type.
        reference_number_tv.setText("Reference Number " +
                ModelVoucherDetailsNew.getInstance().getSetterVoucher().getReferenceNo());
        // This is the default heading. The visa and tour branches may replace it with the room
        // type, while the hotel branch keeps the product name.
        tour_heading_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                positionOfSelectedVoucher).getProductName());


        nationality_text_value.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getNationality());
        customer_email_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getEmail());
        customer_mob_no_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getMobile());
        // The layout type comes from the first booking's service name, compared
        // case-insensitively, even though the fields shown come from the selected position.
        if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Visa")) {
            // For visas the room type field, when present, is preferred as the heading over the
            // product name.
            if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getRoomType() != null) {
                tour_heading_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                        positionOfSelectedVoucher).getRoomType());
            } else {
                tour_heading_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                        positionOfSelectedVoucher).getProductName());
            }
            // Switches the detail area to the visa block and hides the tour block. The hotel block
            // is not touched here.
            linLayAdditionalLayoutVisa.setVisibility(View.VISIBLE);
            additionalLayoutForTour.setVisibility(View.GONE);
            // The date row is relabelled as the travel date for visas.
            tourDateHeadingTv.setText(getResources().getString(R.string.travellDate));
            txtVisaVoucherTxtNoOfApp.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getNoOfVisa());
            tour_date_tv.setVisibility(View.VISIBLE);
            // The travel date is converted from format FORMAT1 to FORMAT4 by the shared date
            // helper.
            tour_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1,
                    RaynaUtils.DATE_FORMAT.FORMAT4, ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                            positionOfSelectedVoucher).getTravelDate()));
            linLayPickUpPointTour.setVisibility(View.GONE);
            // Visas have no pickup point, and the useful-information heading names the booking
            // type.
            usefulInfoHeadingTV.setText("Useful Information : Visa");
            // From API 17 the relative variant places the icon at the start edge, which follows
            // right-to-left layouts. Older devices fall back to a fixed left placement.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tour_heading_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_vouchar_visa_20dp, 0, 0, 0);
            } else {
                tour_heading_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vouchar_visa_20dp, 0, 0, 0);
            }
            txtVisaVoucherProcessingType.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getProcessingType());
            // String concatenation, so a processing time of 3 becomes "3 Days".
            txtVisaVoucherProcessingTime.setText("" + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getProcessingTime() + " Days");
            txtVisaVoucherNationalityType.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getNationality());

            // Builds a comma-and-newline list of all passenger names. For example, the passengers
            // A and B give "A,\nB". An empty list leaves the text empty.
            String names = "";

            for (int i = 0; i < ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().size(); i++) {

                if (i == 0) {
                    names += ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().get(i).getName();
                } else {
                    names += ",\n" + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().get(i).getName();
                }
            }
            // Remarks appear only when a special request exists. The same check repeats after the
            // branches, so the result is the same for every type.
            if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSpecialRequest() != null) {
                mLayoutRemarks.setVisibility(View.VISIBLE);
                txtRemarks.setText("Remarks: " + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSpecialRequest());
            }
            pax_name_tv.setText(names);

            // Visa vouchers show a fixed "in process" status rather than the booking status used
            // by the hotel branch.
            bookingReferenceNoTv.setText("Application In Process");
            proformaInvoiceTv.setText("Voucher / Visa");
            linLayHotelInfo.setVisibility(View.GONE);
        } else if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Hotel")) {
            proformaInvoiceTv.setText("Voucher / Accommodation");
            bookingReferenceNoTv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getBookingStatus());
            additionalLayoutForTour.setVisibility(View.GONE);
            additionalLayoutForHotel.setVisibility(View.VISIBLE);
            linLayAdditionalLayoutVisa.setVisibility(View.GONE);
            tourDateHeadingTv.setVisibility(View.VISIBLE);
            linLayPickUpPointTour.setVisibility(View.GONE);
            tour_date_tv.setVisibility(View.VISIBLE);
            // The date heading is relabelled because this row carries the room type for hotels.
            tourDateHeadingTv.setText("Room Type");
            usefulInfoHeadingTV.setText("Useful Information : Hotel");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tour_heading_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_voucher_hotel_20dp, 0, 0, 0);
            } else {
                tour_heading_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_voucher_hotel_20dp, 0, 0, 0);
            }

            // Adult and child counts go into the hotel-only views, and check-in and check-out
            // dates use the same format conversion as the other dates.
            tour_date_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getRoomType());
            adult_tv1.setText(String.valueOf(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getAdult()));
            child_tv1.setText(String.valueOf(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getChildren()));
            check_in_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4,
                    ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getTravelDate()));
            check_out_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4,
                    ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getCheckOutDate()));
            String names = "";

            for (int i = 0; i < ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().size(); i++) {
                if (i == 0) {
                    names += ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().get(i).getName();
                } else {
                    names += ",\n" + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().get(i).getName();
                }
            }
            if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSpecialRequest() != null) {
                mLayoutRemarks.setVisibility(View.VISIBLE);
                txtRemarks.setText("Remarks: " + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSpecialRequest());
            }
            hotelName.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                    positionOfSelectedVoucher).getProductName());
            hotelAddress.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                    positionOfSelectedVoucher).getHotelAddress());
            // A null telephone number shows as " - " rather than the text "null".
            String telNo = (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                    positionOfSelectedVoucher).getTelePhoneNo() != null) ? ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                    positionOfSelectedVoucher).getTelePhoneNo() : " - ";
            hotelContactNumber.setText("Telephone : " + telNo);
            // Latitude and longitude fall back to " - " independently. For example, a null
            // latitude with longitude 55.3 shows "Lat :  -  Log : 55.3".
            String latitude = (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                    positionOfSelectedVoucher).getLatitude() != null) ? ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                    positionOfSelectedVoucher).getLatitude() : " - ";
            String longitude = (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                    positionOfSelectedVoucher).getLongitude() != null) ? ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                    positionOfSelectedVoucher).getLongitude() : " - ";
            hotelLatLong.setText("Lat : " + latitude + " Log : " + longitude);

            // Shows the star category as the rating value of the hotel rating bar.
            ratingBar.setRating(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                    positionOfSelectedVoucher).getStarCategory());
            linLayHotelInfo.setVisibility(View.VISIBLE);

            pax_name_tv.setText(names);
            // Any reference other than "-" is shown. A "-" reference is still shown unless the
            // supplier name is "OTH", in which case a fixed agency label replaces it. For example,
            // ref "-" with name "OTH" shows the label. Both getters are dereferenced here, so
            // neither may be null.
            if (!ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSupplierRefNo().equalsIgnoreCase("-")) {
                supplierReferenceTv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSupplierRefNo());
            } else if (!ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSupplierName().equalsIgnoreCase("OTH")) {
                supplierReferenceTv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSupplierRefNo());
            } else {
                supplierReferenceTv.setText("Sample Travel Agency");
            }
        } else {
            // Every service name other than visa or hotel is treated as a tour. This shows the
            // tour block and the pickup row and hides the visa block; the hotel block is left as
            // the layout defines it.
            additionalLayoutForTour.setVisibility(View.VISIBLE);
            linLayAdditionalLayoutVisa.setVisibility(View.GONE);
            linLayPickUpPointTour.setVisibility(View.VISIBLE);
            // Tours use the single passenger-name field rather than joining the passenger list.
            tourDateHeadingTv.setText(getResources().getString(R.string.tour_date));
            usefulInfoHeadingTV.setText("Useful Information : Tour");
            pax_name_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerName());
            tour_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4,
                    ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getTravelDate()));
            bookingReferenceNoTv.setText("Booking Confirmed Voucher - Tours");
            proformaInvoiceTv.setText("Voucher / Activities");

            // As with visas, a non-null room type replaces the default heading.
            if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getRoomType() != null) {
                tour_heading_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                        positionOfSelectedVoucher).getRoomType());
            } else {
                tour_heading_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                        positionOfSelectedVoucher).getProductName());
            }

            // The duration is written only when present, otherwise the view keeps its layout
            // default.
            if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getDuration() != null)
                txtTour_duration_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getDuration());
            linLayHotelInfo.setVisibility(View.GONE);
            // For XML suppliers the agent voucher number is shown only when the status is
            // "Vouchered" or " In Queue". The match ignores case but is otherwise exact, including
            // the leading space of the second value. Other statuses show "-".
            if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getIsXMLSupplier()) {

                if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getBookingStatus().equalsIgnoreCase("Vouchered")
                        || ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getBookingStatus().equalsIgnoreCase(" In Queue")) {
                    supplierReferenceTv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getAgentVoucherNo());
                } else {
                    supplierReferenceTv.setText("-");
                }
            } else {
                // Non-XML tour suppliers show the fixed agency label instead of a reference.
                supplierReferenceTv.setText("Sample Travel Agency");
            }
        }

        // Runs after the type branch, so its agent voucher number can overwrite the supplier
        // reference set above. It applies to every type, and only when payment-verified is 0 and
        // the ticket type is exactly "2".
        if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().
                get(positionOfSelectedVoucher).getIspaymentverified() == 0) {
            if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().
                    get(positionOfSelectedVoucher).getTicketType() != null) {
                if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().
                        get(positionOfSelectedVoucher).getTicketType().equals("2")) {
                    // Strips the PNG data-URI prefix so that only the base64 payload is decoded. A
                    // value without the prefix passes through unchanged.
                    String imageDataBytes = ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getBarcodeImageUrl().
                            replace("data:image/png;base64,", "");
                    // Base64.decode throws IllegalArgumentException on malformed input.
                    // BitmapFactory returns null when the bytes are not a decodable image, which
                    // leaves the image view empty.
                    byte[] decodedString = Base64.decode(imageDataBytes, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    mXmlCodeImageview.setImageBitmap(decodedByte);
                    mXmlCodeImageview.setVisibility(View.VISIBLE);
                    // Overwrites the supplier reference only when an agent voucher number exists,
                    // so a null keeps the branch's earlier value.
                    if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getAgentVoucherNo() != null) {
                        supplierReferenceTv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getAgentVoucherNo());
                    }

                }
            }
        }

        // Fields common to all booking types are written after the branch, whether or not their
        // rows are visible.
        payment_conf_no.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().
                getShoppingTransactionNumber());
        // The booking date uses the same FORMAT1 to FORMAT4 conversion as the travel dates.
        booking_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1,
                RaynaUtils.DATE_FORMAT.FORMAT4, ModelVoucherDetailsNew.getInstance().getSetterVoucher().getBookingDate()));
        transfer_type_name_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                positionOfSelectedVoucher).getTransferType());
        tour_timing_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                positionOfSelectedVoucher).getTourStartTime());
        adult_tv.setText(String.valueOf(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getAdult()));
        // Children and infants share one view. For example, 2 children and 1 infant give "2 Child
        // 1 Infant".
        child_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getChildren() +
                " Child " + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getInfant() + " Infant");

        // A non-empty pickup fills the pickup row. Otherwise non-empty operations details hide
        // that row and show the other-details section instead. If both are null or empty, nothing
        // changes here.
        if (!Strings.isNullOrEmpty(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                positionOfSelectedVoucher).getPickup()))
            pick_up_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                    positionOfSelectedVoucher).getPickup());
        else if (!Strings.isNullOrEmpty(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                positionOfSelectedVoucher).getOperationsDetails())) {
            // This hides the pickup row even in the tour branch, which had just made it visible.
            linLayPickUpPointTour.setVisibility(View.GONE);
            relLay_other_details.setVisibility(View.VISIBLE);
            getOtherDetails(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                    positionOfSelectedVoucher).getOperationsDetails());
        }

        // Repeats the remarks check for every booking type, so tours get remarks too. For visas
        // and hotels it writes the same text again.
        if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSpecialRequest() != null) {
            mLayoutRemarks.setVisibility(View.VISIBLE);
            txtRemarks.setText("Remarks: " + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSpecialRequest());
        }

        // Non-empty essential information takes priority. Otherwise important info is used
        // whenever it is non-null, even if empty. If both are missing, no useful-information rows
        // are added.
        String eI = null;
        if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                positionOfSelectedVoucher).getEssentialInformation() != null && !ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                positionOfSelectedVoucher).getEssentialInformation().isEmpty())
            eI = ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                    positionOfSelectedVoucher).getEssentialInformation();
        else if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                positionOfSelectedVoucher).getImportantInfo() != null)
            eI = ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(
                    positionOfSelectedVoucher).getImportantInfo();

        // An empty source still passes this check, but it produces only an empty line, which the
        // loop skips, so no rows appear.
        if (eI != null) {
            // The tag handler gets a callback for tags that the platform HTML parser does not
            // handle itself. It lets list markup add to the text before that text is split.
            Spanned spannedEI = Html.fromHtml(eI, null, new UlTagHandler(true));
            final String text = spannedEI.toString();
            // Splits on both Unix and Windows line endings. For example, "a\r\n\nb" gives "a", ""
            // and "b".
            final String[] lines = text.split("\\r?\\n");
            for (int i = 0; i < lines.length; i++) {
                // Blank lines are skipped, so the example above yields two rows, one for each
                // non-empty line.
                if (!lines[i].isEmpty()) {
                    View view = View.inflate(ActivityVoucherDetailNew.this, R.layout
                            .html_ul_tag_list, null);
                    TextView textView = (TextView) view.findViewById(R.id.usefulInfoTV);
                    textView.setText(lines[i]);
                    Fonts.getInstance().setTextViewFont(textView, Fonts.ASAP_REGULAR);
                    linLay_useful_info.addView(view);
                }
            }
        }
    }

    /**
     * Splits the operations text on "/" and adds one red row per piece to the other-details
     * container. For example, "Meet at lobby/Bring ID" gives two rows. Trailing empty pieces are
     * dropped by String.split, but an empty middle piece, as in "a//b", still gets a blank row.
     */
    private void getOtherDetails(String message) {
        String[] other_details = message.split("/");
        for (String other_detail : other_details) {
            // The view is inflated without a parent, so the layout parameters from its root are
            // not applied until addView attaches it.
            View view = View.inflate(ActivityVoucherDetailNew.this, R.layout.dynamic_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.dynamic_textView);
            textView.setVisibility(View.VISIBLE);
            textView.setText(other_detail);
            textView.setTextColor(Color.RED);
            Fonts.getInstance().setTextViewFont(textView, Fonts.ASAP_REGULAR);
            linLay_other_details_tv.addView(view);
        }
    }

    /**
     * Only the toolbar back arrow is wired to this listener. Any other id falls through the switch
     * and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sliding_drawer:
                // Calls the superclass back handling directly, which finishes the activity as a
                // system back press would.
                super.onBackPressed();
                break;
        }
    }

    /**
     * Must run after setContentView, because it looks up the toolbar and its children in the
     * inflated layout.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        // The back arrow is the sliding_drawer view reused: it is made visible, given the back
        // icon, and routed to this activity's onClick.
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        textView.setText("Voucher");
        // The size passed is in scaled pixels, the default unit for setTextSize.
        textView.setTextSize(18);
    }

    /**
     * Headings and labels get the medium face, values the regular face, and the main heading the
     * semibold face. It must run after initView, because each call needs a bound view.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtHelpLineNumber1,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtHelplineNumber2,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(reference_number_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(tour_heading_tv,Fonts.ASAP_SEMIBOLD);
        Fonts.getInstance().setTextViewFont(hotelName,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherNationalityHeading,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherNationalityType,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherTxtNoOfAppHeading,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherTxtNoOfApp,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherProcessingTypeHeading,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherProcessingType,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherProcessingTimeHeading,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherProcessingTime,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(supplierReferenceHeadingTv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(supplierReferenceTv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(paymentConfNoHeadingTv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(payment_conf_no,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(tour_duration_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtTour_duration_tv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(transfer_type_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(transfer_type_name_tv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(tour_timing_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(tour_timing_tv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(adult_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(adult_tv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(child_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(child_tv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(bookingDateHeadingTv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(booking_date_tv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(paxNameHeadingTv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(pax_name_tv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(customer_email_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(customer_email_tv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(customer_mob_no_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(customer_mob_no_tv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(nationality_header_textview,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(nationality_text_value,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(tourDateHeadingTv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(hotelAddress,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(hotelLatLong,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(hotelContactNumber,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(bookingReferenceNoTv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(proformaInvoiceTv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(adult_heading_tv1,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(child_heading_tv1,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(adult_tv1,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(child_tv1,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(check_in_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(check_out_date_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(check_in_tv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(check_out_tv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(tour_date_tv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(usefulInfoHeadingTV,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(other_detail_header_tv,Fonts.ASAP_MEDIUM);
    }

    /**
     * Binds every view field once. All later code assumes these lookups succeeded, so an id
     * missing from the layout surfaces as a null dereference later.
     */
    private void initView() {
        relLay_other_details = (RelativeLayout) findViewById(R.id.relLay_other_details);
        other_detail_header_tv = (TextView) findViewById(R.id.other_detail_header_tv);
        networkImageView = (NetworkImageView) findViewById(R.id.image_network_voucherdetail);
        txtEmergencyVoucherDetailNumberLabel = (TextView) findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
        txtHelpLineNumber1 = (TextView) findViewById(R.id.txtHelplineNumber1);
        txtHelplineNumber2 = (TextView) findViewById(R.id.txtHelplineNumber2);
        reference_number_tv = (TextView) findViewById(R.id.reference_number_tv);
        tour_heading_tv = (TextView) findViewById(R.id.tour_heading_tv);
        // Sets up marquee scrolling for the heading, so long product or room names can scroll
        // rather than being cut off.
        RaynaController.getInstance().marqueeTextView(tour_heading_tv);
        hotelName = (TextView) findViewById(R.id.text_hotel_name);
        hotelAddress = (TextView) findViewById(R.id.text_hotel_address);
        hotelLatLong = (TextView) findViewById(R.id.text_hotel_latlong);
        hotelContactNumber = (TextView) findViewById(R.id.text_hotel_contact);
        ratingBar = (RatingBar) findViewById(R.id.ratingBarHotel);
        payment_conf_no = (TextView) findViewById(R.id.payment_conf_no);
        booking_date_tv = (TextView) findViewById(R.id.booking_date_tv);
        transfer_type_name_tv = (TextView) findViewById(R.id.transfer_type_name_tv);
        transfer_type_heading_tv = (TextView) findViewById(R.id.transfer_type_heading_tv);
        mXmlCodeImageview = (ImageView) findViewById(R.id.imgXmlCode);
        tour_timing_tv = (TextView) findViewById(R.id.tour_timing_tv);
        tour_timing_heading_tv = (TextView) findViewById(R.id.tour_timing_heading_tv);
        adult_heading_tv = (TextView) findViewById(R.id.adult_heading_tv);
        adult_tv = (TextView) findViewById(R.id.adult_tv);
        child_heading_tv = (TextView) findViewById(R.id.child_heading_tv);
        child_tv = (TextView) findViewById(R.id.child_tv);
        pax_name_tv = (TextView) findViewById(R.id.pax_name_tv);
        customer_email_tv = (TextView) findViewById(R.id.customer_email_tv);
        // The customer email gets the same marquee treatment, since addresses can exceed the row
        // width.
        RaynaController.getInstance().marqueeTextView(customer_email_tv);
        customer_mob_no_heading_tv = (TextView) findViewById(R.id.customer_mob_no_heading_tv);
        customer_mob_no_tv = (TextView) findViewById(R.id.customer_mob_no_tv);
        nationality_header_textview = (TextView) findViewById(R.id.nationality_header_textview);
        nationality_text_value = (TextView) findViewById(R.id.nationality_text_value);
        pick_up_tv = (TextView) findViewById(R.id.pick_up_tv);
        customer_email_heading_tv = (TextView) findViewById(R.id.customer_email_heading_tv);
        tour_date_tv = (TextView) findViewById(R.id.tour_date_tv);

        // These views belong to the hotel block. They are filled only in the hotel branch.
        adult_heading_tv1 = (TextView) findViewById(R.id.adult_heading_tv1);
        adult_tv1 = (TextView) findViewById(R.id.adult_tv1);
        child_heading_tv1 = (TextView) findViewById(R.id.child_heading_tv1);
        child_tv1 = (TextView) findViewById(R.id.child_tv1);
        check_in_heading_tv = (TextView) findViewById(R.id.check_in_heading_tv);
        check_in_tv = (TextView) findViewById(R.id.check_in_tv);
        check_out_date_heading_tv = (TextView) findViewById(R.id.check_out_date_heading_tv);
        check_out_tv = (TextView) findViewById(R.id.check_out_tv);
        txtTour_duration_tv = (TextView) findViewById(R.id.tour_duration_tv);
        tour_duration_heading_tv = (TextView) findViewById(R.id.tour_duration_heading_tv);
        // These three blocks are the per-type containers that onCreate toggles between.
        additionalLayoutForTour = (LinearLayout) findViewById(R.id.additionalLayoutForTour);
        linLayAdditionalLayoutVisa = (LinearLayout) findViewById(R.id.linLayAdditionalLayoutVisa);
        additionalLayoutForHotel = (LinearLayout) findViewById(R.id.additionalLayoutForHotel);
        txtVisaVoucherTxtNoOfAppHeading = (TextView) findViewById(R.id.txtVisaVoucherTxtNoOfAppHeading);
        txtVisaVoucherTxtNoOfApp = (TextView) findViewById(R.id.txtVisaVoucherTxtNoOfApp);
        txtVisaVoucherNationalityHeading = (TextView) findViewById(R.id.txtVisaVoucherNationalityHeading);
        txtVisaVoucherNationalityType = (TextView) findViewById(R.id.txtVisaVoucherNationalityType);
        txtVisaVoucherProcessingTypeHeading = (TextView) findViewById(R.id.txtVisaVoucherProcessingTypeHeading);
        txtVisaVoucherProcessingType = (TextView) findViewById(R.id.txtVisaVoucherProcessingType);
        txtVisaVoucherProcessingTimeHeading = (TextView) findViewById(R.id.txtVisaVoucherProcessingTimeHeading);
        txtVisaVoucherProcessingTime = (TextView) findViewById(R.id.txtVisaVoucherProcessingTime);
        supplierReferenceHeadingTv = (TextView) findViewById(R.id.supplier_reference_heading_tv);
        supplierReferenceTv = (TextView) findViewById(R.id.supplier_reference_tv);
        paymentConfNoHeadingTv = (TextView) findViewById(R.id.payment_conf_no_heading_tv);
        linLayPickUpPointTour = (LinearLayout) findViewById(R.id.linLayPickUpPointTour);
        bookingDateHeadingTv = (TextView) findViewById(R.id.booking_date_heading_tv);
        paxNameHeadingTv = (TextView) findViewById(R.id.pax_name_heading_tv);
        tourDateHeadingTv = (TextView) findViewById(R.id.tour_date_heading_tv);
        bookingReferenceNoTv = (TextView) findViewById(R.id.booking_reference_no_tv);
        proformaInvoiceTv = (TextView) findViewById(R.id.proforma_invoice_tv);
        // The remarks container starts with whatever visibility the layout gives it, and onCreate
        // shows it only when a special request exists.
        mLayoutRemarks = (LinearLayout) findViewById(R.id.lytRemarks);
        linLayHotelInfo = (LinearLayout) findViewById(R.id.linLayHotelInfo);
        txtRemarks = (TextView) findViewById(R.id.txtRemarks);
        linLay_other_details = (LinearLayout) findViewById(R.id.linLay_other_details);
        linLay_other_details_tv = (LinearLayout) findViewById(R.id.linLay_other_details_tv);
        // These are the tap targets for the helpline numbers. Their listeners are set only when
        // the matching contact exists.
        txtHelplineNumber1Layout = (LinearLayout) findViewById(R.id.txtHelplineNumber1Layout);
        txtHelplineNumber2Layout = (LinearLayout) findViewById(R.id.txtHelplineNumber2Layout);
        linLay_useful_info = (LinearLayout) findViewById(R.id.linLay_useful_info);
        usefulInfoHeadingTV = (TextView) findViewById(R.id.usefulInfoHeadingTV);
    }
}
