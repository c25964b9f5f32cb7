/*
 * Binds a list of booking vouchers to list rows for a booking detail screen. Each row shows a
 * header, one card per booking in the voucher, and a grand total. getView inflates each card and
 * picks a visa, hotel or tour layout by service name. It then decides which action buttons,
 * notices and cancellation dates show, from the booking status, payment state, ticket type and the
 * voucher's cancellation policies. Taps either open this adapter's own dialogs (cancellation
 * policy, cancellation, send by mail) or call into the hosting ActivityBookingDetail, which the
 * context must be. Amounts are held as AED and divided by the voucher's local currency factor
 * whenever the local currency is not AED.
 */
package com.alderio.android.booking.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.Utils.UlTagHandler;
import com.alderio.android.booking.ActivityBookingDetail;
import com.alderio.android.booking.ActivityVoucherDetailNew;
import com.alderio.android.booking.model.ModelVoucherDetailsNew;
import com.alderio.android.booking.setters.SetterVoucher;
import com.alderio.android.booking.setters.TourBookingList;
import com.alderio.android.cancelationpolicy.setters.CancellationPolicy;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.visamodule.visauploaddocument.ActivityVisaUploadDocument;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Each row is a SetterVoucher. Its getTourBookingList supplies the cards. Its
 * getCancellationPolicy list is shared by every booking of the voucher, so each use filters it by
 * booking id.
 */
public class AdapterBookingDetailsNew extends BaseAdapter {
    private static final String TAG = AdapterBookingDetailsNew.class.getSimpleName();
    /**
     * Auto-release time of the booking being bound. getView clears it at the start of each
     * booking, a zero-charge policy match may set it, and the confirmed-status notice later in the
     * same pass reads it.
     */
    private String autoReleaseDate;
    /**
     * Assigned only in the tour branch while the payment is unverified. getView copies it into
     * finalIsRefundable for each card's share button. Visa, hotel and the other tour paths never
     * assign it, so a booking on those paths captures the value left by the last booking that did.
     */
    boolean isRefundable = false;
    /**
     * currency and currencyFactor are copied from a voucher at the start of showCancellationPolicy
     * and read by getConvertedAmount, so they must be set before any converted amount is taken.
     */
    private String currency;
    private Double currencyFactor;
    /**
     * Running AED total per row position, reset and rebuilt on each bind. The constructor sizes it
     * once from the list, so every position passed to getView must stay below that first size.
     */
    private double[] totalAmount;
    private boolean isFromPayment;
    private Context context;
    /**
     * Held by reference. getCount, getItem and getView all read it live, and the click listeners
     * read it again when tapped.
     */
    private ArrayList<SetterVoucher> list;
    private Dialog dialog;
    private String lastCancellationDate;
    private List<ResolveInfo> shareList;
    /**
     * Hotel booking picked by the latest cancel tap. It is set just before
     * openCanelBookingDialogHotel, which reads it on its first line.
     */
    private TourBookingList hotelBookingToCancel;

    /**
     * The adapter needs an ActivityBookingDetail as context, because many click listeners cast the
     * context to that type. Any other context makes those taps throw a ClassCastException.
     */
    public AdapterBookingDetailsNew(Context context, ArrayList<SetterVoucher> list, boolean isFromPayment) {
        this.context = context;
        this.list = list;
        this.isFromPayment = isFromPayment;
        // getCount already works here because list was assigned above. An empty list gives an
        // array of length zero.
        totalAmount = new double[getCount()];
    }

    @Override
    public int getCount() {
        // One row per voucher, not per booking; a voucher with several bookings yields one row
        // holding several cards.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids don't follow a voucher if the list is reordered.
        return position;
    }

    /**
     * Only the header views are cached in a HolderVoucher. Every booking card is inflated again on
     * each bind and gets new listeners, so binding cost grows with the number of bookings in the
     * voucher.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final HolderVoucher holderVoucher;
        // A new row inflates the layout, caches the header views in a holder kept on the tag, and
        // sets their fonts once. A recycled row only reads that holder back.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_booking_detail_new, null);
            holderVoucher = new HolderVoucher();
            view.setTag(holderVoucher);

            holderVoucher.grand_total_value1_tv = (TextView) view.findViewById(R.id.grand_total_value1_tv);
            holderVoucher.tour_heading_tv = (TextView) view.findViewById(R.id.tour_heading_tv);
            holderVoucher.voucher_heading_tv = (TextView) view.findViewById(R.id.voucher_heading_tv);
            holderVoucher.grand_total_heading1_tv = (TextView) view.findViewById(R.id.grand_total_heading1_tv);
            holderVoucher.tour_details_layout = (LinearLayout) view.findViewById(R.id.tour_details_layout);
            holderVoucher.linLayPriceDetailVoucher = (LinearLayout) view.findViewById(R.id.linLayPriceDetailVoucher);

            Fonts.getInstance().setTextViewFont(holderVoucher.voucher_heading_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(holderVoucher.grand_total_heading1_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(holderVoucher.grand_total_value1_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(holderVoucher.tour_heading_tv, Fonts.ASAP_MEDIUM);
            // TextView marquee scrolling, where the layout enables it, runs only while the view is
            // selected; this keeps the heading selected.
            holderVoucher.tour_heading_tv.setSelected(true);
        } else {
            holderVoucher = (HolderVoucher) convertView.getTag();
            view = convertView;
        }
        // Reset before the loop. Otherwise a recycled row, or a second bind of the same position,
        // adds this pass's amounts onto the earlier total.
        totalAmount[position] = 0;
        // Cards from the previous bind of a recycled row are removed, so new cards don't stack
        // under old ones.
        holderVoucher.tour_details_layout.removeAllViews();


        // One card per booking. The index i is copied into finalI further down so each card's
        // listeners keep their own booking.
        for (int i = 0; i < list.get(position).getTourBookingList().size(); i++) {

            // Cleared per booking, so an auto-release time found for one booking never reaches the
            // confirmed notice of the next.
            autoReleaseDate = null;
            // Each card is a fresh inflation. Every visibility set below starts from the layout's
            // defaults, not from an earlier card.
            View child = View.inflate(context, R.layout.item_voucher_tourdetail_new, null);
            // Shared notice text for payment, queue, rejection and confirmed messages. Several
            // later steps overwrite it, and the last one to run decides what shows.
            final TextView txtAccountVerification = (TextView)child.findViewById(R.id.txtAccountVerification);
            LinearLayout linLayCommonBottomVoucherDetails = (LinearLayout) child.findViewById(R.id.linLayCommonBottomVoucherDetails);
            LinearLayout linLay_last_cancellation_date = (LinearLayout) child.findViewById(R.id.linLay_last_cancellation_date);
            TextView lastCancellationDate = (TextView) child.findViewById(R.id.last_cancellation_date);
            LinearLayout linLayTourVoucherDetails = (LinearLayout) child.findViewById(R.id.linLayTourVoucherDetails);
            final TableLayout item_layout = (TableLayout) child.findViewById(R.id.item_layout);
            LinearLayout linLayVisaVoucherDetails = (LinearLayout) child.findViewById(R.id.linLayVisaVoucherDetail);
            LinearLayout linLayHotelVoucherDetails = (LinearLayout) child.findViewById(R.id.linLayHotelVoucherDetails);
            final LinearLayout mainLayout = (LinearLayout) child.findViewById(R.id.mainLayout);
            final ImageView imageVoucherDown = (ImageView) child.findViewById(R.id.imageVoucherDown);

            LinearLayout linLayLastCancellationDate = (LinearLayout) child.findViewById(R.id.linLay_last_cancellation_date);
            LinearLayout linLayBottomBar = (LinearLayout) child.findViewById(R.id.linLayBottomBar);
            LinearLayout downloadPdfLayout = (LinearLayout) child.findViewById(R.id.downloadPdfLayout);
            LinearLayout viewVoucherLayout = (LinearLayout) child.findViewById(R.id.viewVoucherLayout);

            LinearLayout voucherBookingLayout = (LinearLayout) child.findViewById(R.id.voucherBookingLayout);
            TextView downloadTicketNotTV = (TextView) child.findViewById(R.id.downloadTicketNotTV);
            LinearLayout linLayCommonTopVoucherDetails = (LinearLayout) child.findViewById(R.id.linLayCommonTopVoucherDetails);


            // The booking index rides on the view's tag. The view-voucher listener reads it back
            // as an int.
            viewVoucherLayout.setTag(i);

            TextView downloadPdfTV = (TextView) child.findViewById(R.id.downloadPdfTV);
            TextView viewVoucherTV = (TextView) child.findViewById(R.id.viewVoucherTV);
            TextView voucherBookingTV = (TextView) child.findViewById(R.id.voucherBookingTV);

            TextView sendToMailTV = (TextView) child.findViewById(R.id.sendToMailTV);
            TextView priceHeadingTV = (TextView) child.findViewById(R.id.priceHeadingTV);
            TextView shareTV = (TextView) child.findViewById(R.id.shareTV);
            TextView priceTV = (TextView) child.findViewById(R.id.priceTV);
            TextView cancelBookingTV = (TextView) child.findViewById(R.id.cancelBookingTV);
            TextView txtUploadDoc = (TextView) child.findViewById(R.id.txtUploadDoc);
            TextView bookingStatusTV = (TextView) child.findViewById(R.id.bookingStatusTV);
            TextView downloadTicketTV = (TextView) child.findViewById(R.id.downloadTicketTV);
            ImageView downloadTicketIV = (ImageView) child.findViewById(R.id.downloadTicketIV);
            LinearLayout lytVisaUploadDoc = (LinearLayout) child.findViewById(R.id.lytVisaUploadDoc);
            TextView bookingStatusHeadingTV = (TextView) child.findViewById(R.id.bookingStatusHeadingTV);
            LinearLayout sendToMailLayout = (LinearLayout) child.findViewById(R.id.sendToMailLayout);
            LinearLayout downloadTicketLayout = (LinearLayout) child.findViewById(R.id.downloadTicketLayout);
            LinearLayout shareLayout = (LinearLayout) child.findViewById(R.id.shareLayout);
            LinearLayout downloadTicketNotLayout = (LinearLayout) child.findViewById(R.id.downloadTicketNotAvailableLayout);
            LinearLayout cancelBookingLayout = (LinearLayout) child.findViewById(R.id.cancelBookingLayout);
            LinearLayout cancellationPolicyLayout = (LinearLayout) child.findViewById(R.id.cancellation_policy_layout);
            ImageView imgInfo = (ImageView) child.findViewById(R.id.imgInfo);
            View dottedLine10 = child.findViewById(R.id.line010);

            // Rotation 180 marks the details as open. The header toggle switches between 180 and
            // 360 as it hides and shows mainLayout.
            imageVoucherDown.setRotation(180f);
            // Tapping the card header collapses or expands this card's detail section only; other
            // cards keep their state.
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mainLayout.getVisibility() == View.VISIBLE) {
                        mainLayout.setVisibility(View.GONE);
                        imageVoucherDown.setRotation(360f);
                    } else {
                        mainLayout.setVisibility(View.VISIBLE);
                        imageVoucherDown.setRotation(180f);
                    }

                }
            });

            // Named per service below. Visa uses the room type, hotel and tour use the product
            // name.
            final TextView tour_name_tv = (TextView) child.findViewById(R.id.tour_name_tv);

            // Adds this booking's AED amount to the row total, except when the status equals
            // cancelled (ignoring case) or contains Reject (case-sensitive). Example: bookings of
            // 100 Vouchered, 40 Cancelled and 25 Rejected add up to 100.
            totalAmount[position] += list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("cancelled") || list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Reject") ? 0 : list.get(position).getTourBookingList().get(i).getTotalAmount();
            Log.d("non_refundable_diloug", "totalAmount[" + i + "]" + totalAmount[position]);
            // Service name picks the card layout: Visa or Hotel, both ignoring case, or the tour
            // layout for any other name.
            if (list.get(position).getTourBookingList().get(i).getServiceName().equalsIgnoreCase("Visa")) {
                linLayVisaVoucherDetails.setVisibility(View.VISIBLE);
                linLayTourVoucherDetails.setVisibility(View.GONE);
                // INVISIBLE, not GONE, so the infant block still takes its space in visa and hotel
                // cards.
                child.findViewById(R.id.lay_infant).setVisibility(View.INVISIBLE);
                // A visa whose documents aren't uploaded gets the upload button. Ticket download
                // and share stay hidden either way.
                if (!list.get(position).isDocumentUploaded()) {
                    lytVisaUploadDoc.setVisibility(View.VISIBLE);
                    downloadTicketLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                } else {
                    downloadTicketLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    lytVisaUploadDoc.setVisibility(View.GONE);
                }

                // From API 17 the relative call puts the icon at the start side, which flips in
                // right-to-left layouts; older versions only have the left-side call. Only visa
                // and hotel bookings set this icon, so with several bookings the last such one in
                // the loop decides it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    holderVoucher.tour_heading_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_vouchar_visa_20dp, 0, 0, 0);
                } else {
                    holderVoucher.tour_heading_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vouchar_visa_20dp, 0, 0, 0);
                }

                TextView txtVoucherVisaProcessingTypeHeading = (TextView) child.findViewById(R.id.txtVoucherVisaProcessingTypeHeading);
                TextView txtVoucherVisaProcessingType = (TextView) child.findViewById(R.id.txtVoucherVisaProcessingType);
                TextView txtVoucherVisaNationalityHeading = (TextView) child.findViewById(R.id.txtVoucherVisaNationalityHeading);
                TextView txtVoucherVisaNationality = (TextView) child.findViewById(R.id.txtVoucherVisaNationality);

                TextView txtVoucherTravelDateVisaHeading = (TextView) child.findViewById(R.id.txtVoucherTravelDateVisaHeading);
                TextView txtVoucherPassangerDetailHeading = (TextView) child.findViewById(R.id.txtVoucherPassangerDetailHeadin);
                TextView txtVoucherPassangerDetail = (TextView) child.findViewById(R.id.txtVoucherPassangerDetail);
                TextView txtVoucherTravelDateVisa = (TextView) child.findViewById(R.id.txtVoucherTravelDateVisa);

                Fonts.getInstance().setTextViewFont(txtVoucherVisaProcessingTypeHeading, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(txtVoucherVisaProcessingType, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(txtVoucherVisaNationalityHeading, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(txtVoucherVisaNationality, Fonts.ASAP_REGULAR);

                Fonts.getInstance().setTextViewFont(txtVoucherPassangerDetailHeading, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(txtVoucherPassangerDetail, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(txtVoucherTravelDateVisaHeading, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(txtVoucherTravelDateVisa, Fonts.ASAP_REGULAR);

                Fonts.getInstance().setTextViewFont(txtAccountVerification, Fonts.ASAP_MEDIUM);

                String passangerDetails = "";
                // Joins passenger names with a comma and a line break, so two names show as the
                // first, a comma, then the second on the next line. The travel date always comes
                // from the voucher's first booking. With no passengers neither text is set, and
                // the layout's text stays.
                for (int k = 0; k < list.get(position).getPassengerDetails().size(); k++) {
                    if (k == 0) {
                        passangerDetails = passangerDetails + list.get(position).getPassengerDetails().get(k).getName();
                    } else {
                        passangerDetails = passangerDetails + ",\n" + list.get(position).getPassengerDetails().get(k).getName();
                    }
                    txtVoucherPassangerDetail.setText(passangerDetails);
                    txtVoucherTravelDateVisa.setText(list.get(position).getTourBookingList().get(0).getTravelDate());
                }
                // A null room type leaves the card name at the layout's text.
                if (list.get(position).getTourBookingList().get(i).getRoomType() != null) {
                    tour_name_tv.setText(list.get(position).getTourBookingList().get(i).getRoomType());
                }

                // Processing type and nationality come from the voucher, not the booking, so every
                // visa card in a voucher shows the same values.
                txtVoucherVisaProcessingType.setText(list.get(position).getProcessingType());
                txtVoucherVisaNationality.setText(list.get(position).getNationality());
                // Visa bookings never offer cancellation from this screen.
                cancelBookingLayout.setVisibility(View.GONE);

            } else if (list.get(position).getTourBookingList().get(i).getServiceName().equalsIgnoreCase("Hotel")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    holderVoucher.tour_heading_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_voucher_hotel_20dp, 0, 0, 0);
                } else {
                    holderVoucher.tour_heading_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_voucher_hotel_20dp, 0, 0, 0);
                }

                // Hotel cards hide ticket download and share, and show only the hotel detail
                // section.
                shareLayout.setVisibility(View.GONE);
                downloadTicketLayout.setVisibility(View.GONE);
                linLayVisaVoucherDetails.setVisibility(View.GONE);
                linLayTourVoucherDetails.setVisibility(View.GONE);
                linLayHotelVoucherDetails.setVisibility(View.VISIBLE);
                child.findViewById(R.id.lay_infant).setVisibility(View.INVISIBLE);

                TextView txtCheckInDate = (TextView) child.findViewById(R.id.txtCheckInDate);
                TextView txtCheckInDate_value = (TextView) child.findViewById(R.id.txtCheckInDate_value);
                TextView txtCheckOutDate = (TextView) child.findViewById(R.id.txtCheckOutDate);
                TextView txtCheckoutDate_value = (TextView) child.findViewById(R.id.txtCheckoutDate_value);
                TextView txtRoomType = (TextView) child.findViewById(R.id.txtRoomType);
                TextView txtRoomType_value = (TextView) child.findViewById(R.id.txtRoomType_value);
                TextView txtSupplierNo = (TextView) child.findViewById(R.id.txtSupplierNo);
                TextView txtSupplierNo_value = (TextView) child.findViewById(R.id.txtSupplierNo_value);
                TextView txtAdult = (TextView) child.findViewById(R.id.txtAdult);
                TextView txtAdult_value = (TextView) child.findViewById(R.id.txtAdult_value);
                TextView txtChild = (TextView) child.findViewById(R.id.txtChild);
                TextView txtChild_value = (TextView) child.findViewById(R.id.txtChild_value);
                TextView txtPassengers = (TextView) child.findViewById(R.id.txtPassengers);
                TextView txtPassengers_value = (TextView) child.findViewById(R.id.txtPassengers_value);


                Fonts.getInstance().setTextViewFont(txtCheckInDate, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(txtCheckOutDate, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(txtRoomType, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(txtSupplierNo, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(txtAdult, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(txtChild, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(txtPassengers, Fonts.ASAP_MEDIUM);


                Fonts.getInstance().setTextViewFont(txtCheckInDate_value, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(txtCheckoutDate_value, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(txtRoomType_value, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(txtSupplierNo_value, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(txtAdult_value, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(txtChild_value, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(txtPassengers_value, Fonts.ASAP_REGULAR);

                // Only statuses containing Voucher or Confirmed (case-sensitive) are checked for a
                // free-cancellation window. Every other status hides the voucher, PDF, mail and
                // cancel actions.
                if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Voucher") || list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Confirmed")) {

                    boolean flag = false;
                    // Looks for the first policy of this booking with a zero charge.
                    // Integer.parseInt throws on a non-numeric booking id, and in this branch that
                    // exception leaves getView.
                    for (int j = 0; j < list.get(position).getCancellationPolicy().size(); j++) {
                        if (Integer.parseInt(list.get(position).getTourBookingList().get(i).getBookingId()) == list.get(position).getCancellationPolicy().get(j).getBookingId() && list.get(position).getCancellationPolicy().get(j).getCancellationAmount() == 0) {
                            flag = true;

                            // The hotel toDate is read as FORMAT13 and written as FORMAT4 by two
                            // helpers. The display line uses DateStringManipulation with zero
                            // offsets. The auto-release value uses getDateString plus a fixed
                            // 18:00:00 time.
                            autoReleaseDate = list.get(position).getCancellationPolicy().get(j).getToDate();
                            lastCancellationDate.setText(context.getResources().getString(R.string.last_day_cancelation, RaynaUtils.DateStringManipulation(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, autoReleaseDate, 0, 0, 0, 0)));


                            autoReleaseDate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, autoReleaseDate);
                            autoReleaseDate = autoReleaseDate + " 18:00:00";

                            // The last-cancellation row shows only for statuses containing
                            // Voucher. It is hidden again whenever the booking has a ticket type.
                            if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Voucher")) {
                                linLay_last_cancellation_date.setVisibility(View.VISIBLE);
                            }

                            if (list.get(position).getTourBookingList().get(i).getTicketType() != null) {
                                if (list.get(position).getTourBookingList().get(i).getTicketType().equals("1") && list.get(position).getTourBookingList().get(i).getIsTicketDownloded() == 1) {
                                    linLay_last_cancellation_date.setVisibility(View.GONE);
                                } else {
                                    linLay_last_cancellation_date.setVisibility(View.GONE);
                                }
                            }
                            // Stops at the first zero-charge match, so later policies can't
                            // replace the date or auto-release time.
                            break;
                        }
                    }
                    // Cancel shows only when a zero-charge policy was found. Otherwise the button
                    // keeps the layout's default visibility.
                    if (flag) {
                        cancelBookingLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewVoucherLayout.setVisibility(View.GONE);
                    downloadPdfLayout.setVisibility(View.GONE);
                    sendToMailLayout.setVisibility(View.GONE);
                    cancelBookingLayout.setVisibility(View.GONE);
                }
                
                // Hotel payment notices: the exact statuses Payment Declined and In Process
                // (ignoring case) each show a message and the dotted line. Any other status hides
                // the message.
                if(list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                    txtAccountVerification.setText(Html.fromHtml("<font color=#C6493A>Payment Declined: </font> <font color=#000000>Your payment has been rejected by the bank and transaction declined, please try again with another card.</font> <br> <font color=#C6493A>Reason For Payment Declined: </font> <font color=#000000>You may need to that your card is enabled for international e-commerce.</font>"));
                    txtAccountVerification.setVisibility(View.VISIBLE);
                    dottedLine10.setVisibility(View.VISIBLE);
                } else if(list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("In Process")) {
                    txtAccountVerification.setText(Html.fromHtml("<font color=#C6493A>Payment Authentication in Process: </font><br/><font color=#000000>The Payment is in process of Authentication and we are waiting approval from your bank, we will issue the voucher once the payment is verified</font>"));
                    txtAccountVerification.setVisibility(View.VISIBLE);
                    dottedLine10.setVisibility(View.VISIBLE);
                }else {
                    txtAccountVerification.setVisibility(View.GONE);
                }


                tour_name_tv.setText(list.get(position).getTourBookingList().get(i).getProductName());
                // Check-in and check-out are read as FORMAT1 and shown as FORMAT4.
                txtCheckInDate_value.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, list.get(position).getTourBookingList().get(i).getTravelDate()));
                txtCheckoutDate_value.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, list.get(position).getTourBookingList().get(i).getCheckOutDate()));
                txtRoomType_value.setText(list.get(position).getTourBookingList().get(i).getRoomType());
                txtAdult_value.setText(String.valueOf(list.get(position).getAdult()));
                txtChild_value.setText(String.valueOf(list.get(position).getChildren()));
                // Supplier number: a real reference is shown unless it equals one of the two
                // listed supplier values, which show the voucher reference instead. A reference of
                // '-' shows the '-' itself unless the supplier name is OTH. For example reference
                // '-' with supplier OTH shows the voucher reference number.
                if (!list.get(position).getSupplierRefNo().equalsIgnoreCase("-")) {
                    if (list.get(position).getSupplierRefNo().equalsIgnoreCase("Rayna Tours") || list.get(position).getSupplierRefNo().equalsIgnoreCase("oth")) {
                        txtSupplierNo_value.setText(list.get(position).getReferenceNo());
                    } else {
                        txtSupplierNo_value.setText(list.get(position).getSupplierRefNo());
                    }
                } else {
                    if (!list.get(position).getSupplierName().equalsIgnoreCase("OTH")) {
                        txtSupplierNo_value.setText(list.get(position).getSupplierRefNo());
                    } else {
                        txtSupplierNo_value.setText(list.get(position).getReferenceNo());
                    }
                }

                String passangerDetails1 = "";
                // Same comma and line-break join as the visa card, here for the hotel passengers.
                for (int k = 0; k < list.get(position).getPassengerDetails().size(); k++) {
                    if (k == 0) {
                        passangerDetails1 = passangerDetails1 + list.get(position).getPassengerDetails().get(k).getName();
                    } else {
                        passangerDetails1 = passangerDetails1 + ",\n" + list.get(position).getPassengerDetails().get(k).getName();
                    }
                    txtPassengers_value.setText(passangerDetails1);
                }


            } else {
                // Tour layout for every service other than Visa and Hotel, including the infant
                // count and the shared bottom section.
                linLayVisaVoucherDetails.setVisibility(View.GONE);
                linLayTourVoucherDetails.setVisibility(View.VISIBLE);
                linLayCommonBottomVoucherDetails.setVisibility(View.VISIBLE);
                child.findViewById(R.id.lay_infant).setVisibility(View.VISIBLE);

                TextView passengers_tv = (TextView) child.findViewById(R.id.passengers_tv);
                TextView tour_date_tv = (TextView) child.findViewById(R.id.tour_date_tv);
                final TextView tour_option_tv = (TextView) child.findViewById(R.id.tour_option_tv);
                // Selected so the option text can marquee, as with the row heading.
                tour_option_tv.setSelected(true);
                TextView transfer_type_name_tv = (TextView) child.findViewById(R.id.transfer_type_name_tv);
                TextView adult_tv = (TextView) child.findViewById(R.id.adult_tv);
                TextView child_tv = (TextView) child.findViewById(R.id.child_tv);
                TextView infant_heading_tv = (TextView) child.findViewById(R.id.infant_heading_tv);
                TextView infant_tv = (TextView) child.findViewById(R.id.infant_tv);
                TextView supplier_reference_tv = (TextView) child.findViewById(R.id.supplier_reference_tv);
                TextView passenger_heading_tv = (TextView) child.findViewById(R.id.passenger_heading_tv);
                TextView tour_date_heading_tv = (TextView) child.findViewById(R.id.tour_date_heading_tv);
                TextView tour_option_heading_tv = (TextView) child.findViewById(R.id.tour_option_heading_tv);
                TextView transfer_type_heading_tv = (TextView) child.findViewById(R.id.transfer_type_heading_tv);
                TextView adult_heading_tv = (TextView) child.findViewById(R.id.adult_heading_tv);
                TextView child_heading_tv = (TextView) child.findViewById(R.id.child_heading_tv);
                TextView supplier_reference_heading_tv = (TextView) child.findViewById(R.id.supplier_reference_heading_tv);

                Fonts.getInstance().setTextViewFont(passenger_heading_tv, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(tour_date_heading_tv, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(tour_option_heading_tv, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(transfer_type_heading_tv, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(adult_heading_tv, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(child_heading_tv, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(supplier_reference_heading_tv, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(infant_heading_tv, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(downloadTicketNotTV, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(adult_heading_tv, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(child_heading_tv, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(tour_name_tv, Fonts.ASAP_MEDIUM);

                Fonts.getInstance().setTextViewFont(passengers_tv, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(tour_date_tv, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(tour_option_tv, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(transfer_type_name_tv, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(adult_tv, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(child_tv, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(supplier_reference_tv, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(infant_tv, Fonts.ASAP_REGULAR);

                Fonts.getInstance().setTextViewFont(transfer_type_heading_tv, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(supplier_reference_heading_tv, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(transfer_type_name_tv, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(supplier_reference_tv, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(lastCancellationDate, Fonts.ASAP_REGULAR);

                // Cancelled, Completed and On Request (ignoring case) hide every download, share,
                // voucher, upload, PDF and mail action. Only On Request can still show cancel.
                if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Cancelled") || list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Completed") || list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("On Request")) {
                    downloadTicketLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    viewVoucherLayout.setVisibility(View.GONE);
                    lytVisaUploadDoc.setVisibility(View.GONE);
                    downloadPdfLayout.setVisibility(View.GONE);
                    sendToMailLayout.setVisibility(View.GONE);

                    // On Request keeps cancel only if a policy of this booking has a zero charge.
                    // Cancelled and Completed always hide it.
                    if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("On Request")) {
                        boolean flag = false;
                        for (int j = 0; j < list.get(position).getCancellationPolicy().size(); j++) {
                            if ((Integer.parseInt(list.get(position).getTourBookingList().get(i).getBookingId()) == list.get(position).getCancellationPolicy().get(j).getBookingId()) && (list.get(position).getCancellationPolicy().get(j).getCancellationAmount() == 0 ||
                                    list.get(position).getCancellationPolicy().get(j).getCancellationAmount() == 0)) {
                                flag = true;
                                break;
                            }
                        }
                        if (flag) {
                            cancelBookingLayout.setVisibility(View.VISIBLE);
                        } else {
                            cancelBookingLayout.setVisibility(View.GONE);
                        }
                    } else {
                        cancelBookingLayout.setVisibility(View.GONE);
                    }


                }else {

                    // Any exception in this block, such as a non-numeric booking id, is printed
                    // and the block's remaining visibility steps are skipped. The rest of the card
                    // is still bound after the catch.
                    try {
                        // A value of 0 means the payment is not yet verified, so refundability and
                        // ticket buttons come from the policies and ticket type. Any other value
                        // goes to the barcode branch below.
                        if (list.get(position).getTourBookingList().get(i).getIspaymentverified() == 0) {

                            // A non-zero charge on a policy for this booking marks it
                            // non-refundable. The first zero-charge policy marks it refundable,
                            // sets the last-cancellation text and stops the loop. isRefundable is
                            // an adapter field, cleared here before this loop sets it.
                            isRefundable = false;
                            for (int j = 0; j < list.get(position).getCancellationPolicy().size(); j++) {
                                if (Integer.parseInt(list.get(position).getTourBookingList().get(i).getBookingId()) == list.get(position).getCancellationPolicy().get(j).getBookingId()) {
                                    if (list.get(position).getCancellationPolicy().get(j).getCancellationAmount() != 0) {
                                        isRefundable = false;
                                    } else {
                                        // The zero-charge policy's toDate is read as
                                        // FORMAT15_12Format. It is shown as FORMAT16 for the last
                                        // cancellation day. The auto-release value is the same
                                        // date run through DateStringManipulation with a final
                                        // argument of -4.
                                        autoReleaseDate = list.get(position).getCancellationPolicy().get(j).getToDate();

                                        lastCancellationDate.setText(context.getResources().getString(R.string.last_day_cancelation,RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15_12Format,RaynaUtils.DATE_FORMAT.FORMAT16, autoReleaseDate)));
                                        autoReleaseDate = RaynaUtils.DateStringManipulation(RaynaUtils.DATE_FORMAT.FORMAT15_12Format, RaynaUtils.DATE_FORMAT.FORMAT16, autoReleaseDate, 0, 0, 0, -4);
                                        isRefundable = true;
                                        if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Voucher")) {
                                            linLay_last_cancellation_date.setVisibility(View.VISIBLE);
                                        }

                                        // A type-1 ticket that is already downloaded hides the
                                        // last-cancellation row again.
                                        if (list.get(position).getTourBookingList().get(i).getTicketType() != null) {
                                            if (list.get(position).getTourBookingList().get(i).getTicketType().equals("1")) {
                                                if (list.get(position).getTourBookingList().get(i).getIsTicketDownloded() == 1) {
                                                    linLay_last_cancellation_date.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            }

                            // A null ticket type goes to the else branch. Type 0 hides every
                            // ticket button. Any other type shows the top details plus either
                            // download and share, or the not-available button when
                            // getTicketNotAvialabel is 1.
                            if (list.get(position).getTourBookingList().get(i).getTicketType() != null) {
                                if (!list.get(position).getTourBookingList().get(i).getTicketType().equals("0")) {
                                    linLayCommonTopVoucherDetails.setVisibility(View.VISIBLE);
                                    if (list.get(position).getTourBookingList().get(i).getTicketNotAvialabel() == 1) {
                                        downloadTicketNotLayout.setVisibility(View.VISIBLE);
                                        downloadTicketLayout.setVisibility(View.GONE);
                                        shareLayout.setVisibility(View.GONE);
                                    } else {
                                        downloadTicketLayout.setVisibility(View.VISIBLE);
                                        shareLayout.setVisibility(View.VISIBLE);
                                        downloadTicketNotLayout.setVisibility(View.GONE);
                                    }
                                }else {
                                    downloadTicketLayout.setVisibility(View.GONE);
                                    downloadTicketNotLayout.setVisibility(View.GONE);
                                    shareLayout.setVisibility(View.GONE);
                                }

                                // A refundable type-1 booking keeps cancel only while its ticket
                                // is not downloaded; once downloaded, both cancel and the policy
                                // link go. Refundable bookings of other types keep cancel.
                                // Non-refundable bookings leave cancel at its layout default.
                                if (isRefundable) {
                                    if (list.get(position).getTourBookingList().get(i).getTicketType().equals("1")) {
                                        if (list.get(position).getTourBookingList().get(i).getIsTicketDownloded() == 0) {
                                            cancelBookingLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            cancellationPolicyLayout.setVisibility(View.GONE);
                                            cancelBookingLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        cancelBookingLayout.setVisibility(View.VISIBLE);
                                    }

                                }
                            } else {
                                // Without a ticket type, cancel needs an exact Confirmed status
                                // (ignoring case) and a refundable policy. The ticket buttons
                                // always hide.
                                if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Confirmed") && isRefundable) {
                                    cancelBookingLayout.setVisibility(View.VISIBLE);
                                }
                                downloadTicketLayout.setVisibility(View.GONE);
                                shareLayout.setVisibility(View.GONE);
                                downloadTicketNotLayout.setVisibility(View.GONE);
                            }

                        } else {
                            // A verified payment with barcode type 1 or 2 shows a notice instead
                            // of the ticket buttons, worded by status. Statuses other than the two
                            // payment ones get empty text, while the notice view and dotted line
                            // still show.
                            if ((list.get(position).getTourBookingList().get(i).getBarcodeType() == 1) || (list.get(position).getTourBookingList().get(i).getBarcodeType() == 2)) {
                                txtAccountVerification.setVisibility(View.VISIBLE);
                                if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                                    txtAccountVerification.setText(Html.fromHtml("<font color=#C6493A>Payment Declined: </font> <font color=#000000>Your payment has been rejected by the bank and transaction declined, please try again with another card.</font> <br/> <font color=#C6493A>Reason For Payment Declined: </font> <font color=#000000>You may need to that your card is enabled for international e-commerce.</font>"));
                                } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("In Process")) {
                                    txtAccountVerification.setText(Html.fromHtml("<font color=#C6493A>Payment Authentication in Process: </font> <font color=#000000>The Payment is in process of Authentication and we are waiting approval from your bank, we will issue the voucher once the payment is verified</font>"));
                                }else {
                                    // Html.fromHtml on an empty string gives empty text, so the
                                    // notice area shows but stays blank.
                                    txtAccountVerification.setText(Html.fromHtml(""));
                                }
                                linLayCommonTopVoucherDetails.setVisibility(View.GONE);

                                dottedLine10.setVisibility(View.VISIBLE);
                                downloadTicketLayout.setVisibility(View.GONE);
                                shareLayout.setVisibility(View.GONE);
                                downloadTicketNotLayout.setVisibility(View.GONE);
                            } else {
                                // Other barcode types hide the notice, the line and every ticket
                                // button.
                                txtAccountVerification.setVisibility(View.GONE);
                                dottedLine10.setVisibility(View.GONE);
                                downloadTicketLayout.setVisibility(View.GONE);
                                shareLayout.setVisibility(View.GONE);
                                downloadTicketNotLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Log.i(TAG, "Booking Status :: "+list.get(position).getTourBookingList().get(i).getBookingStatus());
                // Matches only the exact status with a leading space and a capital Q,
                // case-sensitive. The queue notice replaces the top details, and cancel is shown
                // whatever the policies say.
                if (list.get(position).getTourBookingList().get(i).getBookingStatus().equals(" In Queue")) {
                    linLayCommonTopVoucherDetails.setVisibility(View.GONE);
                    txtAccountVerification.setVisibility(View.VISIBLE);
                    txtAccountVerification.setText(
                            Html.fromHtml("<font color=#C6493A>In Queue: </font> "
                                    + "<font color=#000000>The supplier allows booking 90 days prior to the tour date, you can download the voucher 90 days prior.</font>"));

                    cancelBookingLayout.setVisibility(View.VISIBLE);

                }
                
                tour_name_tv.setText(list.get(position).getTourBookingList().get(i).getProductName());
                passengers_tv.setText(list.get(position).getPassengerName());
                // Set after the displayDate value and replaces it, so the card shows the FORMAT1
                // to FORMAT4 conversion.
                tour_date_tv.setText(RaynaUtils.displayDate(list.get(position).getTourBookingList().get(i).getTravelDate()));
                tour_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, list.get(position).getTourBookingList().get(i).getTravelDate()));
                tour_option_tv.setText(list.get(position).getTourBookingList().get(i).getProductName());
                transfer_type_name_tv.setText(list.get(position).getTourBookingList().get(i).getTransferType());
                adult_tv.setText(String.valueOf(list.get(position).getAdult()));
                child_tv.setText(String.valueOf(list.get(position).getChildren()));
                infant_tv.setText(String.valueOf(list.get(position).getInfant()));
                // The agent voucher number shows only for XML-supplier bookings with status
                // Vouchered, ' In Queue' with its leading space, or Cancelled, all ignoring case.
                // Every other case shows '-'.
                if (list.get(position).getTourBookingList().get(i).getIsXMLSupplier()) {
                    if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Vouchered") ||
                            list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase(" In Queue") ||
                            list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Cancelled")) {
                        supplier_reference_tv.setText(list.get(position).getTourBookingList().get(i).getAgentVoucherNo());
                    } else {
                        supplier_reference_tv.setText("-");
                    }
                } else {
                    supplier_reference_tv.setText("-");
                }

                // Runs after the ticket logic, so a declined payment always ends with the notice
                // shown and the ticket buttons and top details hidden, whatever earlier steps set.
                if(list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                    txtAccountVerification.setText(Html.fromHtml("<font color=#C6493A>Payment Declined: </font> <font color=#000000>Your payment has been rejected by the bank and transaction declined, please try again with another card.</font> <br/> <font color=#C6493A>Reason For Payment Declined: </font> <font color=#000000>You may need to that your card is enabled for international e-commerce.</font>"));
                    txtAccountVerification.setVisibility(View.VISIBLE);
                    linLayCommonTopVoucherDetails.setVisibility(View.GONE);
                    dottedLine10.setVisibility(View.VISIBLE);
                    downloadTicketLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    downloadTicketNotLayout.setVisibility(View.GONE);
                }

            }

            // Applies to every service type. Any status containing Reject, case-sensitive,
            // replaces the notice with the rejection reasons in orange. UlTagHandler is passed to
            // Html.fromHtml as the tag handler for the bulleted text.
            if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Reject")) {
                linLayCommonTopVoucherDetails.setVisibility(View.GONE);
                txtAccountVerification.setVisibility(View.VISIBLE);
                txtAccountVerification.setText(Html.fromHtml("&#8226; BOOKING REJECTED: The booking can be REJECTED due to " +
                        "Following Reasons.<br/>&#8226; Price Change, Allocation not available, Stop sales at last minute, Inventory sold out, Session timed out.", null, new UlTagHandler()));
                // The text colour is set on the view itself, not inside the HTML. Within a card it
                // only changes for rejected bookings.
                txtAccountVerification.setTextColor(Color.parseColor("#ff7800"));
                dottedLine10.setVisibility(View.VISIBLE);
            }


            //for confirmed status
            if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Confirmed")) {
                // The voucher button shows when no login details are loaded, when the user type
                // isn't SubAgent, or for a sub agent whose isCanVoucher is true. The null test
                // comes first, so the later calls never run on missing details.
                if (ModelLoginDetails.getInstance().getSetterLoginDetails() == null || !ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent") || ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()) {
                    voucherBookingLayout.setVisibility(View.VISIBLE);
                }

                // Any status containing Confirmed, for every service, loses the view, PDF, mail,
                // download and share actions. The notice explains the pending vouchering instead.
                txtAccountVerification.setVisibility(View.VISIBLE);
                viewVoucherLayout.setVisibility(View.GONE);
                downloadPdfLayout.setVisibility(View.GONE);
                sendToMailLayout.setVisibility(View.GONE);

                downloadTicketLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);

                // autoReleaseDate is cleared for each booking and set by the zero-charge policy
                // loops above, in the hotel or the tour format. The auto-release line is shown
                // only when one of them set it.
                txtAccountVerification.setText(
                        Html.fromHtml((autoReleaseDate != null ? "<font color=#ff0000>&#8226; Auto Release: Your booking will be auto released, if you do not voucher before: " + autoReleaseDate
                                + "</font><br><br>" : "") + "<font color=#ff7800>&#8226; Rate & Availability is Blocked but exchange rate is not blocked for confirmed booking</font><br><br><font color=#ff7800>&#8226; We recommend to Voucher instantly. Real time exchange rate will be applicable against AED at the time of vouchering</font>",
                                null, new UlTagHandler()));
                // The dotted line separates the notice from the rest of the card.
                dottedLine10.setVisibility(View.VISIBLE);

            }


            Fonts.getInstance().setTextViewFont(downloadPdfTV, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(viewVoucherTV, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(voucherBookingTV, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(sendToMailTV, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(downloadTicketTV, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(shareTV, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(bookingStatusHeadingTV, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(priceHeadingTV, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(cancelBookingTV, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(bookingStatusTV, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(priceTV, Fonts.ASAP_REGULAR);

            Fonts.getInstance().setTextViewFont(bookingStatusHeadingTV, Fonts.ASAP_MEDIUM);

            // The status text shows as received, except for visa In Process below. Its colour
            // comes from the first matching case; any status that matches none uses the completed
            // colour.
            bookingStatusTV.setText(list.get(position).getTourBookingList().get(i).getBookingStatus());
            if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Confirmed")) {
                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusConfirmed));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Cancelled")) {
                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusCancelled));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Vouchered")) {
                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusVouchered));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("In Process")||
                    list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("In Progress")) {
                // For In Process or In Progress, the service names City Tour and Visa are matched
                // case-sensitively. A visa also has its status text replaced by the
                // application-in-process string.
                if(list.get(position).getTourBookingList().get(i).getServiceName().equals("City Tour"))
                    bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusCompleted));
                else if(list.get(position).getTourBookingList().get(i).getServiceName().equals("Visa")) {
                    bookingStatusTV.setText(context.getResources().getString(R.string.application_in_process));
                    bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusApplicationInProcess));
                }else
                    bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusApplicationInProcess));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Completed")) {
                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusCompleted));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusPaymentDecline));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase(" In queue")) {
                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusInQueue));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Reject")) {
                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusReject));
            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("On Request")) {
                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusOnRequest));
            } else {
                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusCompleted));
            }

            // No policy link for cancelled, rejected or declined bookings.
            if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("cancelled") || list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Reject")
                    || list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                cancellationPolicyLayout.setVisibility(View.GONE);
            }
            // Per-booking price: zero for cancelled or rejected bookings. Otherwise the AED amount
            // is divided by the local currency factor when the local currency isn't AED. For
            // example 300 AED at factor 4 shows as 75 in the local currency.
            double price = list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("cancelled") || list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Reject") ? 0 : (!list.get(position).getLocalCurrency().equalsIgnoreCase("AED") ? list.get(position).getTourBookingList().get(i).getTotalAmount() / list.get(position).getLocalCurrencyFactor() : list.get(position).getTourBookingList().get(i).getTotalAmount());
            // The price text is the local currency code, a space, and the amount as
            // RaynaUtils.displayCurrency formats it.
            priceTV.setText(list.get(position).getLocalCurrency() + " " + RaynaUtils.displayCurrency(price));
            // The card is attached before its listeners are set. The listeners capture only
            // position and finalI, so that order has no effect on them.
            holderVoucher.tour_details_layout.addView(child);

            viewVoucherLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The voucher and booking index go to the next screen through the
                    // ModelVoucherDetailsNew singleton, not the Intent. They must be set before
                    // startActivity.
                    ModelVoucherDetailsNew.getInstance().setSetterVoucher(list.get(position));
                    ModelVoucherDetailsNew.getInstance().setPositionOfSelcetdVoucher((int) view.getTag());

                    Intent intent = new Intent(context, ActivityVoucherDetailNew.class);
                    context.startActivity(intent);
                }
            });

            // Copies of the loop values, so each card's listeners keep their own booking index and
            // the refundability seen when this card was bound.
            final int finalI = i;
            final boolean finalIsRefundable = isRefundable;
            voucherBookingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A voucher counts as a combo when its combo name is non-null and not empty.
                    // The booking's AED total is passed as text, so 150.0 goes as "150.0".
                    boolean isCombo = (list.get(position).getComboName() != null && !list.get(position).getComboName().equalsIgnoreCase(""));
                    ((ActivityBookingDetail) context).voucherBookingDialog(list.get(position).getTourBookingList().get(finalI).getBookingId(), list.get(position).getTourBookingList().get(finalI).getServiceName(),
                            "" + list.get(position).getTourBookingList().get(finalI).getTotalAmount(), list.get(position).getReferenceNo(), isCombo, false);

                }
            });

            // The not-available button only shows the activity's explanation dialog.
            downloadTicketNotLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ActivityBookingDetail) context).showTicketNotAvailableDialog();
                }
            });

            // Ticket download goes through the activity's storage permission check. The booking id
            // is parsed when tapped, and a non-numeric id throws then.
            downloadTicketLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ActivityBookingDetail) context).checkStoragePermission(list.get(position).getReferenceNo(), Integer.parseInt(list.get(position).getTourBookingList().get(finalI).getBookingId()),
                            list.get(position).getTourBookingList().get(finalI).getIsTicketDownloded(), list.get(position).getTourBookingList().get(finalI).getComboId(),
                            list.get(position).getTourBookingList().get(finalI).getTicketType(), list.get(position).getTourBookingList().get(finalI).getTicketCountList(),
                            list.get(position).getTourBookingList().get(finalI).getIsgenraltypeticket());
                }
            });

            // The refundable state is captured per booking when the row is bound.
            shareLayout.setOnClickListener(new View.OnClickListener() {
                // Share passes the same ticket details as download, plus the refundability
                // captured when the card was bound.
                @Override
                public void onClick(View view) {

                    ((ActivityBookingDetail) context).checkSharePdfDownloaded(list.get(position).getReferenceNo(), Integer.parseInt(list.get(position).getTourBookingList().get(finalI).getBookingId()),
                            list.get(position).getTourBookingList().get(finalI).getIsTicketDownloded(), list.get(position).getTourBookingList().get(finalI).getComboId(),
                            list.get(position).getTourBookingList().get(finalI).getTicketType(), list.get(position).getTourBookingList().get(finalI).getTicketCountList(),
                            list.get(position).getTourBookingList().get(finalI).getIsgenraltypeticket(),finalIsRefundable);

                }
            });


            // The upload screen gets the voucher from the ModelVoucherDetailsNew singleton, so it
            // is stored first.
            lytVisaUploadDoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("non_refundable_diloug", "upload document");
                    ModelVoucherDetailsNew.getInstance().setSetterVoucher(list.get(position));
                    Intent intent = new Intent(context, ActivityVisaUploadDocument.class);
                    context.startActivity(intent);
                }
            });


            cancelBookingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hotel cancellations pass the booking through the hotelBookingToCancel field,
                    // set here before the dialog opens because the dialog reads it on entry. Other
                    // services get the booking as an argument.
                    if (list.get(position).getTourBookingList().get(finalI).getServiceName().equalsIgnoreCase("Hotel")) {
                        hotelBookingToCancel = list.get(position).getTourBookingList().get(finalI);
                        openCanelBookingDialogHotel(list.get(position), list.get(position).getTourBookingList().get(finalI).getTotalAmount());
                    } else {
                        openCanelBookingDialog(list.get(position), list.get(position).getTourBookingList().get(finalI));

                    }
                }
            });

            // PDF download also goes through a storage permission check in the activity, with an
            // empty final argument.
            downloadPdfLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ActivityBookingDetail) context).checkStoragePermissionPdf(list.get(position).getReferenceNo(), list.get(position).getTourBookingList().get(finalI).getBookingId(),
                            list.get(position).getTourBookingList().get(finalI).getTicketType(), "");
                }
            });

            // Opens the mail dialog with the voucher's email as sender and the product name for
            // the subject.
            sendToMailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendByMailDialog(list.get(position).getReferenceNo(), list.get(position).getTourBookingList().get(finalI).getBookingId(),
                            list.get(position).getTourBookingList().get(finalI).getTicketType(), list.get(position).getEmail(),
                            list.get(position).getTourBookingList().get(finalI).getProductName());
                }
            });

            // Builds this booking's own policy list by matching ids when tapped. The dialog title
            // is the combo name when there is one, otherwise the booking's product name.
            cancellationPolicyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<CancellationPolicy> cancellationPolicy = new ArrayList<>();
                    for (int j = 0; j < list.get(position).getCancellationPolicy().size(); j++) {
                        if (Integer.parseInt(list.get(position).getTourBookingList().get(finalI).getBookingId()) == list.get(position).getCancellationPolicy().get(j).getBookingId()) {
                            cancellationPolicy.add(list.get(position).getCancellationPolicy().get(j));
                        }
                    }
                    showCancellationPolicy(cancellationPolicy, list.get(position), list.get(position).getTourBookingList().get(finalI), (list.get(position).getComboName() == null || list.get(position).getComboName().isEmpty()) ? list.get(position).getTourBookingList().get(finalI).getProductName() : list.get(position).getComboName());
                }
            });
        }

        // Grand total: the row's AED sum, divided by the local currency factor when the currency
        // isn't AED. For example 100 AED at factor 4 shows the currency code and 25.
        double grantTotal = !list.get(position).getLocalCurrency().equalsIgnoreCase("AED") ? totalAmount[position] / list.get(position).getLocalCurrencyFactor() : totalAmount[position];
        holderVoucher.grand_total_value1_tv.setText(list.get(position).getLocalCurrency() + " " + RaynaUtils.displayCurrency(grantTotal));

        // The heading is the combo name if set, otherwise the first booking's product name. A
        // voucher with no bookings leaves the heading untouched, so a recycled row keeps its
        // earlier text.
        if (list.get(position).getComboName() != null && !list.get(position).getComboName().equalsIgnoreCase("")) {
            holderVoucher.tour_heading_tv.setText(list.get(position).getComboName());
        } else {
            if (list.get(position).getTourBookingList().size() > 0) {
                holderVoucher.tour_heading_tv.setText(list.get(position).getTourBookingList().get(0).getProductName());
            }
        }

        return view;
    }

    /**
     * View holder stored on the row's tag, so recycled rows skip the header lookups.
     */
    private class HolderVoucher {
        private TextView grand_total_value1_tv;
        private TextView tour_heading_tv;
        private TextView voucher_heading_tv;
        private TextView grand_total_heading1_tv;
        private LinearLayout tour_details_layout;
        private LinearLayout linLayPriceDetailVoucher;
    }

    /**
     * Shows a dialog listing the given policies. It first stores this voucher's currency and
     * factor in the fields getConvertedAmount reads, so every amount below uses this voucher's
     * values. Combo vouchers and city tours use the from-to tour row; every other service uses a
     * single date-range line.
     */
    private void showCancellationPolicy(final ArrayList<CancellationPolicy> listCancellationPolicy, SetterVoucher list, final TourBookingList tour, final String title) {
        currency = list.getLocalCurrency();
        currencyFactor = list.getLocalCurrencyFactor();
        View view = View.inflate(context, R.layout.custom_dialog_new, null);
        TextView dialog_header = (TextView) view.findViewById(R.id.dialog_header);
        LinearLayout linearLayoutForView = (LinearLayout) view.findViewById(R.id.container_for_view);
        TextView btnDialogCancle = (TextView) view.findViewById(R.id.btnDialogCancle);
        TextView btnDialogOk = (TextView) view.findViewById(R.id.btnDialogOk);
        btnDialogOk.setVisibility(View.VISIBLE);
        btnDialogCancle.setVisibility(View.GONE);
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close_cancelPolicy);
        dialog_header.setText("Cancellation Policy");

        // All policy rows go into one card headed by the title. The card joins the dialog's
        // container only after the loop.
        View child = View.inflate(context, R.layout.layout_list_item_cancellation_charges, null);
        TextView tour_heading_tv = (TextView) child.findViewById(R.id.tour_heading_tv);
        Fonts.getInstance().setTextViewFont(tour_heading_tv, Fonts.ASAP_MEDIUM);
        LinearLayout cancellationLayout = (LinearLayout) child.findViewById(R.id.cancellationLayout);
        tour_heading_tv.setText(title);

        // An empty policy list still opens the dialog, with just the title card and no rows.
        for (int i = 0; i < listCancellationPolicy.size(); i++) {
            View child1 = View.inflate(context, R.layout.layout_item_cancellation_charges, null);
            LinearLayout lay_policy = (LinearLayout) child1.findViewById(R.id.lay_policy);
            LinearLayout lay_policy_forTour = (LinearLayout) child1.findViewById(R.id.lay_policy_forTour);
            View dotted_seperater = child1.findViewById(R.id.dotted_seperater);
            lay_policy.setVisibility(View.VISIBLE);
            lay_policy_forTour.setVisibility(View.GONE);
            TextView cancellation_date_tv = (TextView) child1.findViewById(R.id.cancellation_date_tv);
            TextView cancellation_amount_tv = (TextView) child1.findViewById(R.id.cancellation_amount_tv);

            TextView cancellation_date_tv_fromTour = (TextView) child1.findViewById(R.id.cancellation_date_tv_fromTour);
            TextView cancellation_date_tv_toTour = (TextView) child1.findViewById(R.id.cancellation_date_tv_toTour);
            TextView cancellation_date_tv_Tour = (TextView) child1.findViewById(R.id.cancellation_date_tv_Tour);
            TextView cancellation_amount_tv_forTour = (TextView) child1.findViewById(R.id.cancellation_amount_tv_forTour);
            TextView tourNameTV = (TextView) child1.findViewById(R.id.tourNameTV);

            Fonts.getInstance().setTextViewFont(cancellation_date_tv, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(cancellation_amount_tv, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(cancellation_date_tv_fromTour, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(cancellation_date_tv_toTour, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(cancellation_date_tv_Tour, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(cancellation_amount_tv_forTour, Fonts.ASAP_REGULAR);

            // Every row except the last gets a dotted separator. With three policies, rows 0 and 1
            // show it.
            if (i < listCancellationPolicy.size() - 1) {
                dotted_seperater.setVisibility(View.VISIBLE);
            } else {
                dotted_seperater.setVisibility(View.GONE);
            }

            // The combo test comes before the city-tour test, so a city tour inside a combo uses
            // the combo row. That row shows the tour name, and its dates are read as FORMAT15 and
            // shown as FORMAT16.
            if (list.getComboName() != null && !list.getComboName().isEmpty()) {
                tourNameTV.setText(tour.getProductName());

                lay_policy.setVisibility(View.GONE);
                lay_policy_forTour.setVisibility(View.VISIBLE);
                cancellation_date_tv_fromTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, listCancellationPolicy.get(i).getFromDate().trim()));
                cancellation_date_tv_toTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, listCancellationPolicy.get(i).getToDate().trim()));
                cancellation_amount_tv_forTour.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(listCancellationPolicy.get(i).getCancellationAmount())));
                cancellationLayout.addView(child1);
            } else if (tour.getServiceName().equalsIgnoreCase("city tour")) {
                // City tours read dates as FORMAT19, show them as FORMAT15, and hide the tour
                // name.
                lay_policy.setVisibility(View.GONE);
                lay_policy_forTour.setVisibility(View.VISIBLE);
                tourNameTV.setVisibility(View.GONE);
                cancellation_date_tv_fromTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT19, RaynaUtils.DATE_FORMAT.FORMAT15, listCancellationPolicy.get(i).getFromDate().trim()));
                cancellation_date_tv_toTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT19, RaynaUtils.DATE_FORMAT.FORMAT15, listCancellationPolicy.get(i).getToDate().trim()));
                cancellation_amount_tv_forTour.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(listCancellationPolicy.get(i).getCancellationAmount())));
                cancellationLayout.addView(child1);
            } else {
                // Other services show the from date, the word TO and the to date, each read as
                // FORMAT13 and shown as FORMAT4; unlike the other two cases, these dates aren't
                // trimmed.
                lay_policy.setVisibility(View.VISIBLE);
                lay_policy_forTour.setVisibility(View.GONE);
                tourNameTV.setVisibility(View.GONE);
                cancellation_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, listCancellationPolicy.get(i).getFromDate()) + " TO " +
                        RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, listCancellationPolicy.get(i).getToDate()));
                cancellation_amount_tv.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(listCancellationPolicy.get(i).getCancellationAmount())));
                cancellationLayout.addView(child1);
            }
        }
        linearLayoutForView.addView(child);

        // Built with create() so the custom view, the no-title window and the transparent
        // background are in place before show(). The close icon and OK both only dismiss.
        final AlertDialog alert = new AlertDialog.Builder(context).create();
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setView(view);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        btnDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Divides by currencyFactor unless the currency is exactly AED (case-sensitive); 100 at factor
     * 4 gives 25. It relies on the fields set at the top of showCancellationPolicy.
     */
    private double getConvertedAmount(double amount) {
        return !currency.equals("AED") ? amount / currencyFactor : amount;
    }

    /**
     * Confirmation dialog for cancelling a non-hotel booking. It shows the voucher reference,
     * passenger, booking date and the booking's total in local currency. It finds the policy
     * window of this booking that is still open and shows the refund and charge from it. OK with a
     * long enough reason hands voucher, booking and reason to the activity's cancelBooking.
     */
    private void openCanelBookingDialog(final SetterVoucher voucherList, final TourBookingList tourBooking) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cancellation_detail, null);
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close_cancelPolicy);
        TextView reference_no_value = (TextView) view.findViewById(R.id.reference_no_value);
        TextView passenger_name_value = (TextView) view.findViewById(R.id.passenger_name_value);
        TextView booking_date_value = (TextView) view.findViewById(R.id.booking_date_value);
        TextView total_amount_value = (TextView) view.findViewById(R.id.total_amount_value);
        TextView refundable_amount_value = (TextView) view.findViewById(R.id.refundable_amount_value);
        TextView txtCancelReason = (TextView) view.findViewById(R.id.txtCancelReason);
        final EditText edtxtCancelReason = (EditText) view.findViewById(R.id.edtxtCancelReason);
        TextView cancellation_amount_value = (TextView) view.findViewById(R.id.cancellation_amount_value);

        reference_no_value.setText(voucherList.getReferenceNo());
        passenger_name_value.setText(voucherList.getPassengerName());
        booking_date_value.setText(RaynaUtils.displayDate(voucherList.getBookingDate()));

        txtCancelReason.setVisibility(View.VISIBLE);
        edtxtCancelReason.setVisibility(View.VISIBLE);

        // The total is the booking's AED amount, converted the same way as the card price.
        double calculate = !voucherList.getLocalCurrency().equals("AED") ? tourBooking.getTotalAmount() / voucherList.getLocalCurrencyFactor() : tourBooking.getTotalAmount();
        total_amount_value.setText(voucherList.getLocalCurrency() + " " + RaynaUtils.displayCurrency(calculate));
        double refundable = 0, cancellationCharge = 0;
        CancellationPolicy deadLinePolicy = null;
        // Picks the first policy of this booking, in list order, whose toDate is still ahead of
        // the current time. The earliest-listed open window therefore decides the charge.
        for (int j = 0; j < voucherList.getCancellationPolicy().size(); j++) {
            CancellationPolicy cancellationPolicy = voucherList.getCancellationPolicy().get(j);
            if (cancellationPolicy.getBookingId() == Integer.parseInt(tourBooking.getBookingId())) {
                //current time in the booking's time zone
                SimpleDateFormat sdfInput = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                try {
                    // A new format per policy matters here. convertLocalTimeToDubai switches its
                    // zone to GMT plus the booking's offset and returns the current wall-clock
                    // time there. The toDate and that string are then both parsed in that zone.
                    // With the device on GMT at 10:00:00 AM and offset +4, the string reads
                    // 02:00:00 PM, which parses back to the current instant to the second.
                    String dateInDubai = convertLocalTimeToDubai(sdfInput, sdfInput.format(Calendar.getInstance().getTime()), tourBooking.getTimeZone());
                    // Policy end dates must use the same MM/dd/yyyy hh:mm:ss a pattern with an AM
                    // or PM marker; other text throws ParseException.
                    Date date = sdfInput.parse(cancellationPolicy.getToDate());
                    Long end = date.getTime();
                    Long start = sdfInput.parse(dateInDubai).getTime();
                    if (start.compareTo(end) < 0) {
                        deadLinePolicy = voucherList.getCancellationPolicy().get(j);
                        break;
                    }
                } catch (ParseException e) {
                    // A toDate that doesn't match is logged and that policy is skipped; the loop
                    // moves on to the next one.
                    e.printStackTrace();
                    Log.d("non_refundable_diloug", "exception:" + e);
                }

            }
        }

        for (int i = 0; i < voucherList.getCancellationPolicy().size(); i++) {
            if (cancellationCharge < voucherList.getCancellationPolicy().get(i).getCancellationAmount()) {
                cancellationCharge = voucherList.getCancellationPolicy().get(i).getCancellationAmount();
            }
        }


        // With an open window, the charge is the rounded policy amount and the refund is the
        // booking's refundable amount less that charge; both are then converted. Example:
        // refundable 200 and a charge of 49.6 give a charge of 50 and a refund of 150, shown as
        // 12.5 and 37.5 at factor 4. With no open window, both fields keep the layout's text.
        if (deadLinePolicy != null) {
            cancellationCharge = Math.round(deadLinePolicy.getCancellationAmount());
            // The refundable amount arrives as text. Double.valueOf throws on non-numeric text,
            // and that isn't caught here.
            refundable = Double.valueOf(tourBooking.getRefundableAmount()) - cancellationCharge;
            refundable = !voucherList.getLocalCurrency().equals("AED") ? refundable / voucherList.getLocalCurrencyFactor() : refundable;
            refundable_amount_value.setText(voucherList.getLocalCurrency() + " " + RaynaUtils.displayCurrency(refundable));
            cancellationCharge = !voucherList.getLocalCurrency().equals("AED") ? cancellationCharge / voucherList.getLocalCurrencyFactor() : cancellationCharge;
            Log.d("non_refundable_diloug", "Cancellation charge : " + RaynaUtils.displayCurrency(cancellationCharge));
            cancellation_amount_value.setText(voucherList.getLocalCurrency() + " " + RaynaUtils.displayCurrency(cancellationCharge));
        }

        // The dialog fills the width and wraps its height. Cancel and the close icon only dismiss
        // it.
        final AlertDialog deleteDialog = new AlertDialog.Builder(context).create();
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        deleteDialog.setView(view);

        view.findViewById(R.id.btnDialogCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        view.findViewById(R.id.btnDialogOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reasons that are empty, or 8 characters or fewer with spaces counted, get a
                // toast and the dialog stays open. For example "too late" has 8 characters and is
                // refused. 9 or more go through.
                if (edtxtCancelReason.getText().length() == 0) {
                    Toast.makeText(context, "Please Enter Cancellation Reason", Toast.LENGTH_SHORT).show();
                } else if (edtxtCancelReason.getText().length() <= 8) {
                    Toast.makeText(context, "Cancellation reason must be more than 8 characters!", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog closes before the activity is asked to cancel, so it isn't
                    // reopened if that request fails.
                    deleteDialog.dismiss();
                    ((ActivityBookingDetail) context).cancelBooking(voucherList, tourBooking , edtxtCancelReason.getText().toString());
                }
            }
        });

        deleteDialog.show();
    }


    /**
     * Hotel version of the cancellation dialog. The booking comes from hotelBookingToCancel, and
     * both the shown total and the refund base are the aedAmount passed in. A hotel with no open
     * window shows a refund of zero. Confirming calls cancelBookingHotel instead of cancelBooking.
     */
    private void openCanelBookingDialogHotel(final SetterVoucher voucherList, double aedAmount) {
        // Copied into a final local, so the confirm listener keeps this booking even if another
        // cancel tap changes the field before OK.
        final TourBookingList hotelBooking = hotelBookingToCancel;

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cancellation_detail, null);
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close_cancelPolicy);
        TextView reference_no_value = (TextView) view.findViewById(R.id.reference_no_value);
        TextView passenger_name_value = (TextView) view.findViewById(R.id.passenger_name_value);
        TextView booking_date_value = (TextView) view.findViewById(R.id.booking_date_value);
        TextView total_amount_value = (TextView) view.findViewById(R.id.total_amount_value);
        TextView refundable_amount_value = (TextView) view.findViewById(R.id.refundable_amount_value);
        TextView txtCancelReason = (TextView) view.findViewById(R.id.txtCancelReason);
        final EditText edtxtCancelReason = (EditText) view.findViewById(R.id.edtxtCancelReason);
        TextView cancellation_amount_value = (TextView) view.findViewById(R.id.cancellation_amount_value);

        reference_no_value.setText(voucherList.getReferenceNo());
        passenger_name_value.setText(voucherList.getPassengerName());
        booking_date_value.setText(RaynaUtils.displayDate(voucherList.getBookingDate()));

        txtCancelReason.setVisibility(View.VISIBLE);
        edtxtCancelReason.setVisibility(View.VISIBLE);

        // aedAmount is the booking's total amount as passed by the cancel listener, converted for
        // display like the tour dialog's total.
        double calculate = !voucherList.getLocalCurrency().equals("AED") ? aedAmount / voucherList.getLocalCurrencyFactor() : aedAmount;
        total_amount_value.setText(voucherList.getLocalCurrency() + " " + RaynaUtils.displayCurrency(calculate));
        double refundable = 0, cancellationCharge = 0;
        CancellationPolicy deadLinePolicy = null;
        for (int j = 0; j < voucherList.getCancellationPolicy().size(); j++) {
            CancellationPolicy cancellationPolicy = voucherList.getCancellationPolicy().get(j);
            // Hotel policies are date-only, so toDate parses to midnight at the start of that day
            // in the device's default zone, and it is compared with the device clock. A policy
            // whose toDate is today no longer counts once today has begun. Like the tour dialog,
            // this loop only considers policies for the tapped booking.
            SimpleDateFormat sdfInput = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            if (cancellationPolicy.getBookingId() != Integer.parseInt(hotelBooking.getBookingId())) {
                continue;
            }
            try {

                // Hotel toDate must be plain MM/dd/yyyy; a date carrying a time still parses,
                // because parse stops after the matched part.
                Date date = sdfInput.parse(cancellationPolicy.getToDate());
                Long end = date.getTime();
                Long start = Calendar.getInstance().getTimeInMillis();
                if (start < end) {
                    deadLinePolicy = voucherList.getCancellationPolicy().get(j);
                    break;
                }


            } catch (ParseException e) {
                e.printStackTrace();
                Log.d("non_refundable_diloug", "exception:" + e);
            }


        }

        // Same arithmetic as the tour dialog, but based on aedAmount. For example 300 with a
        // rounded charge of 100 refunds 200, shown as 50 at factor 4.
        if (deadLinePolicy != null) {
            cancellationCharge = Math.round(deadLinePolicy.getCancellationAmount());
            refundable = aedAmount - cancellationCharge;
            refundable = !voucherList.getLocalCurrency().equals("AED") ? refundable / voucherList.getLocalCurrencyFactor() : refundable;
            refundable_amount_value.setText(voucherList.getLocalCurrency() + " " + RaynaUtils.displayCurrency(refundable));
            cancellationCharge = !voucherList.getLocalCurrency().equals("AED") ? cancellationCharge / voucherList.getLocalCurrencyFactor() : cancellationCharge;
            Log.d("non_refundable_diloug", "Cancellation charge : " + RaynaUtils.displayCurrency(cancellationCharge));
            cancellation_amount_value.setText(voucherList.getLocalCurrency() + " " + RaynaUtils.displayCurrency(cancellationCharge));
        } else {
            // No open window means a zero refund is shown, and the charge field keeps the layout's
            // text.
            refundable_amount_value.setText(voucherList.getLocalCurrency() + " " + RaynaUtils.displayCurrency(0.0));
            Log.d("non_refundable_diloug", "non refundable");
        }


        final AlertDialog deleteDialog = new AlertDialog.Builder(context).create();
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        deleteDialog.setView(view);

        view.findViewById(R.id.btnDialogCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        view.findViewById(R.id.btnDialogOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reason-length rules as the tour dialog: empty or up to 8 characters are
                // refused, 9 or more accepted.
                if (edtxtCancelReason.getText().length() == 0) {
                    Toast.makeText(context, "Please Enter Cancellation Reason", Toast.LENGTH_SHORT).show();
                } else if (edtxtCancelReason.getText().length() <= 8) {
                    Toast.makeText(context, "Cancellation reason must be more than 8 characters!", Toast.LENGTH_SHORT).show();
                } else {
                    // The hotel cancellation sends the id of the tour booking whose child row
                    // was tapped.
                    deleteDialog.dismiss();
                    ((ActivityBookingDetail) context).cancelBookingHotel(voucherList, hotelBooking.getId(), edtxtCancelReason.getText().toString());
                }
            }
        });

        deleteDialog.show();
    }


    /**
     * this method used to convert the local time to dubai time zone
     *
     * @param sdf        patten of date
     * @param s          time that you want convert
     * @param timeZoneId local time zone
     * @return a local time to particular time zone.
     */
    private String convertLocalTimeToDubai(SimpleDateFormat sdf, String s, String timeZoneId) {
        // Parses s in the format's current zone, then switches that same format to the zone GMT
        // plus timeZoneId and formats again. The caller's SimpleDateFormat stays in the new zone
        // afterwards, and openCanelBookingDialog relies on that for its later parses. A timeZoneId
        // of +4 gives GMT+4; an id that makes no valid custom zone falls back to GMT, as
        // TimeZone.getTimeZone does.
        Date date = null;
        try {
            date = sdf.parse(s);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT" + timeZoneId));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, date is still null here, and formatting it throws.
        Log.d("non_refundable_diloug", "current time zone of dubai----" + sdf.format(date));
        return sdf.format(date);
    }


    /**
     * Asks for a recipient address and sends the voucher by mail through the activity's
     * downloadVoucherPdfOrMail. Sender and subject are prefilled and read-only; the subject is the
     * voucher_email_subject string filled with the reference number and product name.
     */
    private void sendByMailDialog(final String referenceNo, final String bookingId, final String ticketType, final String senderEmail, String productName) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.layout_dialog_send_by_mail);
        // Not cancelable, so back presses and outside taps are ignored. Only the cancel button, OK
        // and the close icon close it.
        dialog.setCancelable(false);

        final EditText edtEmailForgot = (EditText) dialog.findViewById(R.id.recipient_email_et);

        TextView txtEmailForgot = (TextView) dialog.findViewById(R.id.recipient_email_tv);
        TextView senderEmailTV = (TextView) dialog.findViewById(R.id.sender_email_tv);
        EditText senderEmailET = (EditText) dialog.findViewById(R.id.sender_email_et);

        TextView subject_tv = (TextView) dialog.findViewById(R.id.subject_tv);
        EditText subject_et = (EditText) dialog.findViewById(R.id.subject_et);

        ImageView imgClose = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);

        senderEmailTV.setVisibility(View.VISIBLE);
        senderEmailET.setVisibility(View.VISIBLE);
        subject_tv.setVisibility(View.VISIBLE);
        subject_et.setVisibility(View.VISIBLE);

        // Clearing both focus flags keeps the prefilled sender text from being edited; the subject
        // gets the same treatment below.
        senderEmailET.setText(senderEmail);
        senderEmailET.setFocusable(false);
        senderEmailET.setFocusableInTouchMode(false);

        subject_et.setText(context.getResources().getString(R.string.voucher_email_subject,referenceNo,productName));
        subject_et.setFocusable(false);
        subject_et.setFocusableInTouchMode(false);
        // The subject can wrap to at most three lines.
        subject_et.setMaxLines(3);
        
        Fonts.getInstance().setEditTextFont(edtEmailForgot, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setEditTextFont(senderEmailET, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setEditTextFont(subject_et, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtEmailForgot, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(senderEmailTV, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(subject_tv, Fonts.ASAP_MEDIUM);

        dialog.findViewById(R.id.btnDialogForgotCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // OK checks the address with RaynaUtils.isValidEmail before anything is sent.
        dialog.findViewById(R.id.btnDialogForgotOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An address that fails the check shows a toast. The dialog is dismissed in both
                // cases, so retrying means opening it again.
                String email = edtEmailForgot.getText().toString();
                if (RaynaUtils.isValidEmail(email)) {
                    ((ActivityBookingDetail) context).downloadVoucherPdfOrMail(referenceNo, bookingId, "0", email, ticketType);
                } else {
                    Toast.makeText(context, "please (valid) enter email id", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        // The close icon dismisses without sending, like the cancel button.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
