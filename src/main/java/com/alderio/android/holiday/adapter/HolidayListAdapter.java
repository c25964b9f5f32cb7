/*
 * Adapter that turns a list of holiday packages into list rows, reusing each row's views through a
 * ViewHolder stored as the row's tag. Each bind shows the package image, name and nights, then a
 * price whose form depends on the static flag HolidayListActivity.isPriceLoading and on the
 * currency and exchange value held in RaynaCurrencyManager. Tapping a row's more button writes the
 * package, city, country and travel date into the PackagePref and PackagePrefPassingDeatail
 * preference singletons and starts HolidayDetailActivity with ids and price as extras.
 * sortPackageList swaps in a new list and redraws.
 */
package com.alderio.android.holiday.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.HolidayDetailActivity;
import com.alderio.android.holiday.HolidayListActivity;
import com.alderio.android.holiday.HolidayManager;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.PackagePref.PackagePrefPassingDeatail;
import com.alderio.android.holiday.model.HolidayListObject;
import com.alderio.android.markup.Markup;

import java.util.List;

public class HolidayListAdapter extends BaseAdapter {
    private List<HolidayListObject> mHolidayList;
    private LayoutInflater layoutInflater;
    /**
     * Taken from the RaynaController singleton, so every row loads its image through the same
     * ImageLoader.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    /**
     * The country and city fields are only read by the more-button handler, which passes them on
     * as intent extras and preferences.
     */
    private int countryID;
    private int cityID;
    private String cityNAME;
    private String CountryNAME;
    private static final String TAG = HolidayListAdapter.class.getSimpleName();
    private Context context;

    public HolidayListAdapter(Context context, List<HolidayListObject> mHolidayList, int countryID, int cityID, String cityNAME, String countryName) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.mHolidayList = mHolidayList;
        this.countryID = countryID;
        this.cityID = cityID;
        this.cityNAME = cityNAME;
        this.CountryNAME = countryName;
    }

    @Override
    public int getCount() {
        return mHolidayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHolidayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it points at a different package once sortPackageList
        // replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final HolidayListObject object = mHolidayList.get(position);

        final ViewHolder viewHolder;

        // A new row is inflated and its views are looked up once; a recycled row gets them back
        // from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.holiday_list_row, parent, false);

            viewHolder.holidayImageView = (NetworkImageView) convertView.findViewById(R.id.holiday_list_image);
            viewHolder.linearLeftLayout = (LinearLayout) convertView.findViewById(R.id.image_linear_left_layout);
            viewHolder.linearRightLayout = (LinearLayout) convertView.findViewById(R.id.image_linear_right_layout);

            viewHolder.holidayLeftTextView = (TextView) convertView.findViewById(R.id.holiday_name_left_text);
            viewHolder.holidayRightTextView = (TextView) convertView.findViewById(R.id.holiday_name_right_text);
            viewHolder.holidayPackageLeftText = (TextView) convertView.findViewById(R.id.holiday_package_left_text);
            viewHolder.holidayPackageRightText = (TextView) convertView.findViewById(R.id.holiday_package_right_text);
            viewHolder.fromLeftText = (TextView) convertView.findViewById(R.id.holiday_from_left_text);
            viewHolder.fromRightText = (TextView) convertView.findViewById(R.id.holiday_from_right_text);
            viewHolder.packageValueLeftText = (TextView) convertView.findViewById(R.id.package_value_left_text);
            viewHolder.packageValueRightText = (TextView) convertView.findViewById(R.id.package_value_right_text);
            viewHolder.more_btn = (TextView) convertView.findViewById(R.id.more_btn);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set on every bind because a recycled row keeps whatever state its previous
        // package left; the right-hand block is always hidden and only the left-hand views are
        // filled.
        viewHolder.linearRightLayout.setVisibility(View.GONE);
        viewHolder.linearLeftLayout.setVisibility(View.VISIBLE);
        viewHolder.holidayImageView.setDefaultImageResId(R.drawable.rayna_place_holder);
        String url = object.getImagePath();
        Log.d(TAG, "getView: " + url);
        // With no URL, the URL is cleared so the placeholder set just above is shown.
        if (url != null) {
            // Spaces become %20, backslashes become slashes, and every "null" substring is
            // removed, in that order; for example "nullimg\\a b.jpg" becomes "img/a%20b.jpg".
            String url2 = url
                    .replace(" ", "%20");
            String url3 = url2.replace("\\", "/");
            String url4 = url3.replace("null", "");
            viewHolder.holidayImageView.setImageUrl(url4, imageLoader);
        } else {
            viewHolder.holidayImageView.setImageUrl(null, imageLoader);
        }

        Fonts.getInstance().setTextViewFont(viewHolder.holidayLeftTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.holidayPackageLeftText, Fonts.ASAP_REGULAR);

        viewHolder.holidayLeftTextView.setText(object.getPackageName());
        viewHolder.holidayPackageLeftText.setText(object.getNoOfNights() + " Nights");

        Fonts.getInstance().setTextViewFont(viewHolder.fromLeftText, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.packageValueLeftText, Fonts.ASAP_MEDIUM);
        // When the flag is true the price is shown; when it is false the row shows "Price" and
        // "Loading ..." instead.
        if (HolidayListActivity.isPriceLoading) {
            // A total of zero hides the label and value with INVISIBLE, which keeps their space in
            // the row; the else branch makes both visible again, which a recycled row needs.
            if (mHolidayList.get(position).getTotalPrice() == 0) {
                viewHolder.fromLeftText.setVisibility(View.INVISIBLE);
                viewHolder.packageValueLeftText.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.fromLeftText.setVisibility(View.VISIBLE);
                viewHolder.packageValueLeftText.setVisibility(View.VISIBLE);
            }

            // Each branch ends with the label "From " followed by the current currency code.
            if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                    viewHolder.fromLeftText.setText("From AED");
                else
                    viewHolder.fromLeftText.setText("From SAR");
            } else {
                viewHolder.fromLeftText.setText("From " + RaynaCurrencyManager.currentCurrency);
            }
            // The total price is first passed through the holiday markup; for any currency other
            // than AED it is then divided by the exchange value, so a marked-up 1000 with an
            // exchange value of 4 displays 250 through RaynaUtils.displayCurrency.
            double markup = Markup.getTotalMarkupForHoliday(mHolidayList.get(position).getTotalPrice());
            // Prices are in AED; convert to the selected currency
            if (!RaynaCurrencyManager.currentCurrency.equals("AED"))
                markup = Double.valueOf(markup / RaynaCurrencyManager.currentCurrencyExchangeValue);
            viewHolder.packageValueLeftText.setText("" + RaynaUtils.displayCurrency(markup));
        } else {
            viewHolder.fromLeftText.setText("Price");
            viewHolder.packageValueLeftText.setText("Loading ...");
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        viewHolder.more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read when the button is tapped, not when the row was bound, so after
                // sortPackageList the click uses whatever package is now at this position.
                PackagePref.getInstance(parent.getContext()).setNO_NIGHTS(mHolidayList.get(position).getNoOfNights() + "");
                // The day count is the nights value with 1 added before the empty string is
                // appended, so for a numeric count of 4 nights it stores "5".
                PackagePref.getInstance(parent.getContext()).setNO_DAYS(mHolidayList.get(position).getNoOfNights() + 1 + "");
                PackagePref.getInstance(parent.getContext()).setPACKAGE_NAME(mHolidayList.get(position).getPackageName() + "");
                // Clears the object HolidayManager holds under this setter before the detail
                // screen opens.
                HolidayManager.getInstance().setmPackageXmlHotelRoomSerarchbject(null);
                Intent intent = new Intent(parent.getContext(), HolidayDetailActivity.class);
                intent.putExtra("PACKAGEID", mHolidayList.get(position).getPackageId() + "");
                // The price extra carries the total only while the flag is true; otherwise it is
                // "0".
                if(HolidayListActivity.isPriceLoading) {
                    intent.putExtra("PACKAGE_PRICE", mHolidayList.get(position).getTotalPrice() + "");
                }else{
                    intent.putExtra("PACKAGE_PRICE", "0");
                }
                intent.putExtra("CITYID", cityID);
                intent.putExtra("COUNTRYID", countryID);
                parent.getContext().startActivity(intent);
                // These preference writes run in the same click, after startActivity has been
                // called; travelers is fixed at "1" and the travel date is copied from
                // PackagePref.
                PackagePrefPassingDeatail.getInstance(parent.getContext()).setPACKAGE_ID(mHolidayList.get(position).getPackageId() + "");
                PackagePrefPassingDeatail.getInstance(parent.getContext()).setPACKAGE_NAME(mHolidayList.get(position).getPackageName() + "");
                PackagePrefPassingDeatail.getInstance(parent.getContext()).setCITY_ID(cityID + "");
                PackagePrefPassingDeatail.getInstance(parent.getContext()).setCITY_Name(cityNAME + "");
                PackagePrefPassingDeatail.getInstance(parent.getContext()).setCOUNTRY_ID(countryID + "");
                PackagePrefPassingDeatail.getInstance(parent.getContext()).setCOUNTRY_Name(CountryNAME + "");
                PackagePrefPassingDeatail.getInstance(parent.getContext()).setPACKAGETRAVELERS("1");
                PackagePrefPassingDeatail.getInstance(parent.getContext()).setKEY_TRAVEL_DATE_a(PackagePref.getInstance(parent.getContext()).getTRAVEL_DATE() + "");


            }
        });

        return convertView;

    }

    /**
     * Both left and right view sets are looked up when a row is inflated, though getView only
     * fills the left ones.
     */
    private class ViewHolder {
        private TextView more_btn;
        private NetworkImageView holidayImageView;
        private LinearLayout linearLeftLayout;
        private LinearLayout linearRightLayout;

        private TextView holidayLeftTextView;
        private TextView holidayRightTextView;
        private TextView holidayPackageLeftText;
        private TextView holidayPackageRightText;
        private TextView fromLeftText;
        private TextView fromRightText;
        private TextView packageValueLeftText;
        private TextView packageValueRightText;

    }

    /**
     * Replaces the adapter's list reference with the given list rather than sorting in place, then
     * notifies the view so every visible row is rebound.
     */
    public void sortPackageList(List<HolidayListObject> mHolidayList) {
        this.mHolidayList = mHolidayList;
        notifyDataSetChanged();
    }

}
