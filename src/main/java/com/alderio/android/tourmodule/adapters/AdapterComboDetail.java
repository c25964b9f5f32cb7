/*
 * Builds one scrollable detail page per tour in a combo for a ViewPager. Each page shows schedule
 * text from the tour's first CityTourTime, an image gallery, rating stars, a currency label and a
 * price. The price comes from the tour's minimum price through Markup and the current exchange
 * rate, and a struck-through original is shown when the current combo has a discount.
 * instantiateItem also wires expandable inclusion, overview, schedule and review sections whose
 * listeners toggle visibility and arrow icons. Inclusion text is rendered by casting the context
 * to ActivityComboDetail, so the adapter must be built with that activity. Pages are keyed by
 * their own root view, which destroyItem removes.
 */
package com.alderio.android.tourmodule.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.markup.Markup;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.tourmodule.ActivityComboDetail;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.setters.CityTourTime;
import com.alderio.android.tourmodule.setters.Tour;
import com.alderio.android.tourmodule.setters.TourReview;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterComboDetail extends PagerAdapter {
    private Context context;
    private List<Tour> list;
    private LayoutInflater inflater;
    /**
     * Shared loader from the RaynaController singleton, used only for the review avatar
     * NetworkImageViews.
     */
    ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * The "#" pattern prints no fraction digits and rounds half-even, so 123.6 shows as "124" and
     * 148.5 as "148".
     */
    private DecimalFormat newFormat = new DecimalFormat("#");
    /**
     * These flags give the starting state that each page copies for its own inclusion and overview
     * toggles. isClicked starts true, so the first inclusion tap
     * takes the hiding branch.
     */
    private boolean isClickedOver, isClicked = true;
    /**
     * Held on the adapter rather than per page, so each page build or inclusion tap overwrites it;
     * it is always passed to showInclusion right after being assigned.
     */
    private String inclusionDescriptionString;
    /**
     * The list is stored as given and read on every page build and tap, so it must be non-null.
     */
    public AdapterComboDetail(Context context, List<Tour> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // One page per tour; positions passed to the other methods index straight into this list.
        return this.list.size();
    }

    private Tour getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        Tour tour = getItem(position);
        View v = inflater.inflate(R.layout.item_combo_detail, view, false);
        TextView txtScheduleDuration = (TextView) v.findViewById(R.id.txtTourDetailDurationLabel);
        TextView txtScheduleDeparturePoint = (TextView) v.findViewById(R.id.txtTourDetailDeparturePointLabel);
        TextView txtScheduleDepartureTime = (TextView) v.findViewById(R.id.txtTourDetailDepartureTimeLabel);
        TextView txtScheduleReportingTime = (TextView) v.findViewById(R.id.txtTourDetaiReportingTimeLabel);
        TextView txtScheduleTourLang = (TextView) v.findViewById(R.id.txtTourDetaiTourLangLabel);
        TextView txtScheduleMeal = (TextView) v.findViewById(R.id.txtScheduleMealLabel);
        Fonts.getInstance().setTextViewFont(txtScheduleDuration, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtScheduleDeparturePoint, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtScheduleDepartureTime, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtScheduleReportingTime, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtScheduleTourLang, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtScheduleMeal, Fonts.ASAP_MEDIUM);
        // The six variables are reused: the calls above styled the label views with ASAP_MEDIUM, and
        // from here they point at the value views, which get ASAP_REGULAR.
        txtScheduleDuration = (TextView) v.findViewById(R.id.txtScheduleDuration);
        txtScheduleDeparturePoint = (TextView) v.findViewById(R.id.txtScheduleDeparturePoint);
        txtScheduleDepartureTime = (TextView) v.findViewById(R.id.txtScheduleDepartureTime);
        txtScheduleReportingTime = (TextView) v.findViewById(R.id.txtScheduleReportingTime);
        txtScheduleTourLang = (TextView) v.findViewById(R.id.txtScheduleTourLang);
        txtScheduleMeal = (TextView) v.findViewById(R.id.txtScheduleMeal);
        TextView overview = (TextView) v.findViewById(R.id.holiday_destination_detail_text);
        final ImageView imgaArrowschedule = (ImageView) v.findViewById(R.id.imgCheckDownSchedule);
        final ImageView imgArrowReview = (ImageView) v.findViewById(R.id.imgArrowReview);
        TextView inclusion = (TextView) v.findViewById(R.id.hliday_inclusion_text);
        TextView itinerary = (TextView) v.findViewById(R.id.holiday_itenary_text);
        TextView reviewTextLabel = (TextView) v.findViewById(R.id.holiday_review_text_lab);
        Fonts.getInstance().setTextViewFont(reviewTextLabel, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(inclusion, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(itinerary, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(overview, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtScheduleDuration, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtScheduleDeparturePoint, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtScheduleDepartureTime, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtScheduleReportingTime, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtScheduleTourLang, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtScheduleMeal, Fonts.ASAP_REGULAR);

        LinearLayout schedule_layout = (LinearLayout) v.findViewById(R.id.linLayTourdetailSchedule);
        // Only the first schedule entry is shown, so getCityTourTime must hold at least one
        // element or get(0) throws; the null check covers only a null first element.
        CityTourTime cityTourTime = list.get(position).getCityTourTime().get(0);
        if (cityTourTime != null) {
            txtScheduleDuration.setText(cityTourTime.getDuration());
            txtScheduleDeparturePoint.setText(cityTourTime.getDeparturePoint());
            // An empty departure time is replaced by a fixed contact message; a null value would
            // throw here.
            if (cityTourTime.getDepartureTime().equalsIgnoreCase(""))
                txtScheduleDepartureTime.setText("Kindly contact to local supplier");
            else
            txtScheduleDepartureTime.setText(cityTourTime.getDepartureTime());
            txtScheduleReportingTime.setText(cityTourTime.getReportingTime());
            txtScheduleTourLang.setText(cityTourTime.getTourLanguage());
            // When meals is blank after trimming, both the value and its label are hidden; the
            // label is looked up again by id because the variable now points at the value view.
            if (cityTourTime.getMeals().trim().equalsIgnoreCase("")) {
                txtScheduleMeal.setVisibility(View.GONE);
                v.findViewById(R.id.txtScheduleMealLabel).setVisibility(View.GONE);
            } else
                txtScheduleMeal.setText(cityTourTime.getMeals());

        }
        final RelativeLayout relayContainer = (RelativeLayout) v.findViewById(R.id.relayContainer);
        final LinearLayout innerllcontainer = (LinearLayout) v.findViewById(R.id.holiday_inclusion_layout);
        final ScrollView scrollViewComboDetail = (ScrollView) v.findViewById(R.id.scrollViewComboDetail);
        Gallery gallery = (Gallery) v.findViewById(R.id.gallery1);
        DetailScreenImageAdapter detailScreenImageAdapter = new DetailScreenImageAdapter(context, list.get(position).getCityTourImages());
        gallery.setAdapter(detailScreenImageAdapter);
        TextView reviewText = (TextView) v.findViewById(R.id.holiday_review_text_from);
        Fonts.getInstance().setTextViewFont(reviewText, Fonts.ASAP_REGULAR);
        reviewText.setText(list.get(position).getReviewCount() + " Reviews");
        TextView cancellationNameText = (TextView) v.findViewById(R.id.cancellation_name_text);
        Fonts.getInstance().setTextViewFont(cancellationNameText, Fonts.ASAP_MEDIUM);
        cancellationNameText.setText(list.get(position).getCancellationName());
        TextView priceStrike = (TextView) v.findViewById(R.id.holiday_detail_price_text_strike);
        Fonts.getInstance().setTextViewFont(priceStrike, Fonts.ASAP_REGULAR);
        RatingBar ratingBar = (RatingBar) v.findViewById(R.id.holiday_rating_bar);
        // The rating goes through its string form, so any numeric value whose text parses as a
        // float works, for example 4.5 becomes 4.5f.
        ratingBar.setRating(Float.parseFloat(String.valueOf(list.get(position).getRating())));
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        // In RatingBar's standard progress drawable, layer 0 is the background and layer 2 the
        // filled progress, so filled stars get colorstar and empty ones colorstaruselceted.
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context,R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context,R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

        TextView priceText = (TextView) v.findViewById(R.id.holiday_detail_price_text);
        Fonts.getInstance().setTextViewFont(priceText, Fonts.ASAP_MEDIUM);
        TextView textFrom = (TextView) v.findViewById(R.id.holiday_detail_text_from);
        Fonts.getInstance().setTextViewFont(textFrom, Fonts.ASAP_REGULAR);

        final ImageView imgInclusionArrow = (ImageView) v.findViewById(R.id.imgComboArrowInclusion);
        final ImageView imgOverViewArrow = (ImageView) v.findViewById(R.id.imgComboArrowOverView);
        // All three branches produce "From " followed by the currency code, for example "From SAR"
        // or "From USD".
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                textFrom.setText("From AED");
            else {
                textFrom.setText("From SAR");
            }
        } else {
            textFrom.setText("From "+ RaynaCurrencyManager.currentCurrency );
        }

        // The marked-up minimum price is treated as AED and divided by the exchange value for any
        // other currency; if the markup call returned 110 and the value were 3.67, the price would
        // be about 29.97, shown as "30".
        double totalMarkup = Markup.getTotalMarkup(tour.getMinPrice().doubleValue());

            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                totalMarkup /=  RaynaCurrencyManager.currentCurrencyExchangeValue;
            }


        // The discount is a percentage of the converted price: with 200 and a discount of 10, the
        // struck text shows "200" and the red price shows 200 - 20 = "180".
        if (TourModel.getInstance().getCurrentComboNormalv2() != null) {
            if (TourModel.getInstance().getCurrentComboNormalv2().getDiscount() > 0) {
                priceStrike.setVisibility(View.VISIBLE);
                priceStrike.setPaintFlags(priceStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                priceStrike.setText(newFormat.format(totalMarkup));
                double amount = TourModel.getInstance().getCurrentComboNormalv2().getDiscount();
                priceStrike.setTextColor(ContextCompat.getColor(context,R.color.text_color_gray));
                priceStrike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                priceText.setText(newFormat.format(totalMarkup - (amount * totalMarkup / 100)));
                priceText.setTextColor(ContextCompat.getColor(context,R.color.redbutton));
            } else {
                priceStrike.setVisibility(View.GONE);
                priceText.setTextColor(ContextCompat.getColor(context,R.color.app_toolbar));
                priceText.setText(newFormat.format(totalMarkup));
            }
        } else {
            priceStrike.setVisibility(View.GONE);
            // Without a current combo the price is rounded to a long and formatted by
            // RaynaUtils.displayCurrency instead of the "#" pattern.
            priceText.setText(RaynaUtils.displayCurrency(Math.round(totalMarkup)));
            priceText.setTextColor(ContextCompat.getColor(context,R.color.app_toolbar));
        }
        final LinearLayout tour_demo = (LinearLayout) v.findViewById(R.id.linlayTourDemo);
        if (list.get(position) != null) {
            // The activity renders the inclusion text into tour_demo once at build time, before
            // any tap.
            inclusionDescriptionString = list.get(position).getTourInclusion();
            ((ActivityComboDetail) context).showInclusion(inclusionDescriptionString, tour_demo);
        }
        final LinearLayout layout_cancel = (LinearLayout) v.findViewById(R.id.holiday_destination_detail_layout);
        final TextView txtDescription = (TextView) v.findViewById(R.id.holiday_destination_details_value_text);

        Fonts.getInstance().setTextViewFont(txtDescription, Fonts.ASAP_REGULAR);
        // HTML in the description is parsed and flattened to plain text, so links and styling are
        // dropped; API N and later need the flags overload.
        txtDescription.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(list.get(position).getTourDescription(), Html.FROM_HTML_MODE_LEGACY).toString() : Html.fromHtml(list.get(position).getTourDescription()).toString());
        // The page must be attached here, because the returned key is only matched against views
        // already inside the container.
        view.addView(v, 0);
        // Anonymous listeners can only capture effectively final locals, so each toggle state sits
        // in a one-element array. Each page copies the field's starting value and then flips its
        // own copy, so taps on one page never change another page's state.
        final boolean[] pageClicked = {isClicked};
        final boolean[] pageClickedOver = {isClickedOver};
        v.findViewById(R.id.holiday_inclusion_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting from true, the first tap hides tour_demo and shows the down arrow. Both
                // branches re-render the inclusion through the activity before changing
                // visibility.
                if (!pageClicked[0]) {
                    pageClicked[0] = true;
                    inclusionDescriptionString = list.get(position).getTourInclusion();
                    ((ActivityComboDetail) context).showInclusion(inclusionDescriptionString, tour_demo);
                    imgInclusionArrow.setImageResource(R.drawable.chup);
                    tour_demo.setVisibility(View.VISIBLE);
                    Log.d("non_refundable_diloug", "visible");
                } else {
                    pageClicked[0] = false;
                    inclusionDescriptionString = list.get(position).getTourInclusion();
                    Log.d("non_refundable_diloug", "gone");
                    ((ActivityComboDetail)context).showInclusion(inclusionDescriptionString,tour_demo);
                    tour_demo.setVisibility(View.GONE);
                    imgInclusionArrow.setImageResource(R.drawable.chdown);
                }
            }
        });
        layout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!pageClickedOver[0]) {
                    // Expanding lifts the line cap to 5000 and shows the text; collapsing hides it
                    // and sets the cap to 0, so both the state flag and the arrow icon flip
                    // together.
                    txtDescription.setMaxLines(5000);
                    pageClickedOver[0] = true;
                    imgOverViewArrow.setImageResource(R.drawable.chup);
                    txtDescription.setVisibility(View.VISIBLE);
                    Log.d("non_refundable_diloug","bottom:"+scrollViewComboDetail.getBottom());
                } else {
                    pageClickedOver[0] = false;
                    txtDescription.setVisibility(View.GONE);
                    txtDescription.setMaxLines(0);
                    imgOverViewArrow.setImageResource(R.drawable.chdown);
                    // Posting queues the zero-distance scroll on the ScrollView's message queue,
                    // so it runs after the hidden description has been laid out.
                    scrollViewComboDetail.post(new Runnable() {
                        public void run() {
                            scrollViewComboDetail.smoothScrollBy(0,0);
                        }
                    });

                }
            }
        });
        v.findViewById(R.id.schedule_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This toggle reads the layout's current visibility instead of a flag, so the
                // initial visibility in the XML decides what the first tap does.
                if (schedule_layout.getVisibility() == View.VISIBLE) {
                    schedule_layout.setVisibility(View.GONE);
                    imgaArrowschedule.setImageResource(R.drawable.chdown);
                } else {
                    schedule_layout.setVisibility(View.VISIBLE);
                    imgaArrowschedule.setImageResource(R.drawable.chup);
                }
            }
        });
        ArrayList<TourReview> mlist = new ArrayList<TourReview>();
        // The reviews are copied into a local list; getTourReviews must not return null.
        mlist.addAll(list.get(position).getTourReviews());
        LinearLayout linLayReview = (LinearLayout) v.findViewById(R.id.linLayReview);
        // Expanding is posted so the arrow change and scroll happen after linLayReview is laid
        // out; the scroll moves down by half of the ScrollView's bottom coordinate, for example
        // 600 px when getBottom is 1200.
        v.findViewById(R.id.holiday_review_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (linLayReview.getVisibility() == View.VISIBLE) {
                    linLayReview.setVisibility(View.GONE);
                    imgArrowReview.setImageResource(R.drawable.chdown);
                } else {
                    linLayReview.setVisibility(View.VISIBLE);
                    scrollViewComboDetail.post(new Runnable() {
                        public void run() {
                            imgArrowReview.setImageResource(R.drawable.chup);
                            scrollViewComboDetail.smoothScrollBy(0,scrollViewComboDetail.getBottom()/2);
                        }
                    });
                }
            }
        });
        int count = mlist.size();
        // At most five review rows are built: eight reviews give five rows, and zero reviews hide
        // the whole review header.
        if (count > 5) {
            count = 5;
        }
        LinearLayout reviewLayout = (LinearLayout) v.findViewById(R.id.holiday_review_layout);
        if (count == 0) {
            reviewLayout.setVisibility(View.GONE);
        } else {
            reviewLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < count; i++) {
            // Each row is inflated without a parent and then appended, so rows stack in list order
            // inside linLayReview.
            View review_view = View.inflate(context, R.layout.tour_review_list_row, null);
            linLayReview.addView(review_view);
            TextView text_review_date = (TextView) review_view.findViewById(R.id.text_review_date);
            RatingBar tour_review = (RatingBar) review_view.findViewById(R.id.tour_review);
            TextView user_name = (TextView) review_view.findViewById(R.id.user_name);
            TextView text_review = (TextView) review_view.findViewById(R.id.text_review);
            TextView text_review_title = (TextView) review_view.findViewById(R.id.text_review_title);
            NetworkImageView user_image = (NetworkImageView) review_view.findViewById(R.id.user_image);
            Fonts.getInstance().setTextViewFont(user_name, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(text_review_title, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(text_review, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(text_review_date, Fonts.ASAP_MEDIUM);
            LayerDrawable staruselceted_tourReview = (LayerDrawable) tour_review.getProgressDrawable();
            staruselceted_tourReview.getDrawable(2).setColorFilter(ContextCompat.getColor(context,R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
            staruselceted_tourReview.getDrawable(0).setColorFilter(ContextCompat.getColor(context,R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
            // Guest name and content are trimmed, so a null value here throws; the other fields
            // are set as received.
            String guestName = mlist.get(i).getGuestName().trim();
            String reviewContent = mlist.get(i).getReviewContent().trim();
            user_name.setText(guestName);
            text_review.setText(reviewContent);
            text_review_date.setText(mlist.get(i).getVisitMonth());
            tour_review.setRating(Float.valueOf(mlist.get(i).getRating()));
            text_review_title.setText(mlist.get(i).getReviewTitle());
            // The avatar path is "Review/<id>/<trimmed image path>". Because it begins with
            // "Review/", the CDN path from the white-label details is always put in front of it.
            String url = "Review/" + mlist.get(i).getReviewId() + "/" + mlist.get(i).getImagePath().trim();
            if (!url.startsWith("http")) {
                url = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + url;
            }
            Log.d("non_refundable_diloug", "url:"+url);
            // Only spaces are escaped as %20 before loading; other characters reach the loader
            // unchanged.
            user_image.setImageUrl(url.replaceAll(" ", "%20"), imageLoader);
        }
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A page matches its key only when the view equals the object instantiateItem returned,
        // which is the inflated root itself.
        return view.equals(o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the root drops its review rows, listeners and per-page toggle state; the next
        // instantiateItem at this position builds them again from the list.
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the tour name at that position, read from the same list that getCount
        // sizes.
        return this.list.get(position).getTourName();
    }

}
