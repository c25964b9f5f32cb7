/*
 * Presents a holiday package's supplementary text in a tabbed screen: a toolbar whose back arrow
 * finishes the activity, and a ViewPager with an FAQ page and a useful-information page bound to a
 * TabLayout, opening on the page index passed in the launch extras. Each page fragment copies its
 * text from the first package detail of the HolidayManager singleton when it is constructed, then
 * builds rows in onCreateView. The text uses "@@@@@" between items, "@@@" between parts of an
 * item, and a colon between a label and its body. showViewsNew and showViewsNewFAq turn that
 * format into label and bullet rows in a LinearLayout, and setFormatedData splits plain prose into
 * paragraphs.
 */
package com.alderio.android.holiday;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.model.PackageDtlV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that hosts the additional-info tabs; it is also the click listener for the toolbar's
 * back arrow.
 */
public class HolidayDetailAdditionalInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView titleTxt;
    private Button btnEnquire;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Icons for a selected tab, indexed by tab position. Entry i pairs with entry i of
     * additional_info_unselected, so both arrays must keep the same order.
     */
    private int[] additional_info_selected={R.drawable.faq_hover,R.drawable.info_hover,
            R.drawable.cancel_policy_hover,R.drawable.child_policy_hover};
    private int[] additional_info_unselected={R.drawable.faq,R.drawable.info,
            R.drawable.cancel_policy,R.drawable.child_policy};
    /**
     * Index of the pager page shown first. initviews reads it from the extras, and it stays 0 (the
     * first page) when no extras are present.
     */
    int currentItem;
    private List<PackageDtlV2> mDetailsList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holiday_detail_additional_info);
        initviews();
    }


    /**
     * Wires the toolbar and the tabs. The start index is read first because setupViewPager uses
     * currentItem when it selects the opening page.
     */
    private void initviews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra is a string that holds a page index, so "1" opens the second tab. If
            // extras exist but this key is absent or not numeric, parseInt throws
            // NumberFormatException and the activity does not start.
            currentItem = Integer.parseInt(bundle.getString("TRAVELERES"));
        }
        toolbar= (Toolbar) findViewById(R.id.toolbar);

        // The toolbar's sliding_drawer image acts as a back button. Its icon is replaced with a
        // back arrow, and its clicks go to onClick, which finishes the activity.
        ImageView sliding_button=(ImageView)toolbar.findViewById(R.id.sliding_drawer);
        titleTxt=(TextView)toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(titleTxt,Fonts.ASAP_MEDIUM);
        titleTxt.setText("Additional Info");
        sliding_button.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        sliding_button.setVisibility(View.VISIBLE);
        sliding_button.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager must have its adapter before the TabLayout is bound. setupWithViewPager
        // creates one tab per adapter page and takes each tab's text from getPageTitle.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Gives each tab either its highlighted or its plain icon, depending on whether that tab is
     * currently selected. Tab i uses entry i of the icon arrays, so the arrays need at least as
     * many entries as there are tabs; each holds four.
     */
    private void setIcons() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if( tabLayout.getTabAt(i).isSelected()){
                tabLayout.getTabAt(i).setIcon(additional_info_selected[i]);
            }
            else {
                tabLayout.getTabAt(i).setIcon(additional_info_unselected[i]);
            }
        }
    }

    /**
     * Applies a typeface loaded from the bundled font asset to every tab label. It walks the
     * TabLayout's view tree: the first child holds one view group per tab, and any TextView
     * directly inside a tab view gets the font. This depends on that internal layout and on the
     * tabs already existing.
     */
    public void setCustomFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Fonts.setToolbarTypface(HolidayDetailAdditionalInfoActivity.this,"fonts/MUSEOSANSCYRL_2.OTF"));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both handled ids close the screen with finish(). Clicks from any other view fall through
        // the switch and do nothing.
        int id = v.getId();
        switch (id) {
            case R.id.sliding_drawer:
                finish();
                break;
            case R.id.review_book_now:
                finish();
                break;
        }
    }

    /**
     * Builds the pages in tab order, FAQ first and useful info second, so a start index of 0 or 1
     * selects them respectively. The titles passed here become the tab labels.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FaqCategory(), "faq Category");
        adapter.addFragment(new UsefulInfoFragment(), "useful Info");
        viewPager.setAdapter(adapter);
        // ViewPager clamps an out-of-range index to the nearest valid page, so a larger value from
        // the extras opens the last tab.
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Adapter backed by two parallel lists: position n maps to the nth fragment and the nth title.
     * The lists stay aligned because addFragment appends to both together. FragmentPagerAdapter
     * asks getItem for a fragment the first time a page needs one.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
        private final List<String> mFragmentTitleList = new ArrayList<String>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // The position must be within 0..getCount()-1; List.get throws for anything else.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * The order of the calls sets the page order. Each call adds one page and its tab title.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    /**
     * Shows the child policy of the first package detail as inclusion rows. The text is captured
     * in the constructor, so it reflects HolidayManager's data when the fragment object is
     * created, not when its view is built.
     */
    public static class ChildPolicyFragment extends Fragment {
        public String childPolicy;
        HolidayDetailAdditionalInfoActivity holidayDetailAdditionalInfoActivity=new HolidayDetailAdditionalInfoActivity();
        public ChildPolicyFragment() {

            // With no package details the field stays null and onCreateView adds no rows. With one
            // or more details, only index 0 is read.
            if (HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().size() > 0) {
                if (!HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().get(0).getChildPolicy().isEmpty()) {
                    childPolicy = HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().get(0).getChildPolicy();
                } else {
                    // An empty policy string is replaced by a fixed message, so the page shows one
                    // bullet row instead of nothing.
                    childPolicy = "No Policy Available";
                }
            }

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.fragment_fag_category, container, false);
            LinearLayout linlayHotelDetailInclusion = (LinearLayout) view.findViewById(R.id.linlayHotelDetailInclusion);
            // An item with no "@@@@@" marker becomes a one-element array. That element is rendered
            // by the one-entry rules of showViewsNew. The final false means every "@@@" part is
            // shown, not just the first two.
            if (childPolicy != null) {
                String deatailInclusion[] = childPolicy.split("@@@@@");
                holidayDetailAdditionalInfoActivity.showViewsNew(getActivity().getApplicationContext(), deatailInclusion, deatailInclusion.length, linlayHotelDetailInclusion, false);
            }
            return view;
        }
    }

    /**
     * Follows the same flow as ChildPolicyFragment, using the first package detail's cancellation
     * policy.
     */
    public static class CancellationPolicyFragment extends Fragment {
        public String cancelPolicy;
        HolidayDetailAdditionalInfoActivity holidayDetailAdditionalInfoActivity=new HolidayDetailAdditionalInfoActivity();


        public CancellationPolicyFragment() {

            if (HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().size() > 0) {
                if (!HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().get(0).getCancellationPolicy().isEmpty()) {
                    cancelPolicy = HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().get(0).getCancellationPolicy();
                } else {
                    cancelPolicy = "No Policy Available";
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.fragment_fag_category, container, false);
            LinearLayout linlayHotelDetailInclusion = (LinearLayout) view.findViewById(R.id.linlayHotelDetailInclusion);
            // Uses the same delimiter rules as the child policy. For example, "Full refund@@@@@No
            // refund after travel" gives two entries without "@@@", so each becomes one bullet
            // row.
            if (cancelPolicy != null) {
                String deatailInclusion[] = cancelPolicy.split("@@@@@");
                holidayDetailAdditionalInfoActivity.showViewsNew(getActivity().getApplicationContext(), deatailInclusion, deatailInclusion.length, linlayHotelDetailInclusion, false);
            }
            return view;
        }
    }

    /**
     * Shows the useful-information text as one formatted block of paragraphs, not through
     * showViewsNew.
     */
    public static class UsefulInfoFragment extends Fragment {
        public String userInfo;
        HolidayDetailAdditionalInfoActivity holidayDetailAdditionalInfoActivity=new HolidayDetailAdditionalInfoActivity();

        public UsefulInfoFragment() {

            if (HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().size() > 0) {
                // Unlike the policy fragments, this one sets no replacement text for an empty
                // string. A null value (no package details) leaves the page empty.
                userInfo = HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().get(0).getUseFulInformation();

            }

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.fragment_fag_category, container, false);
            LinearLayout linlayHotelDetailInclusion = (LinearLayout) view.findViewById(R.id.linlayHotelDetailInclusion);

            if (userInfo != null) {
                // The TextView is built in code: full width, wrap-content height, 5 px of padding
                // on the left and bottom, and gray 14sp text.
                TextView txtItemInclusionData = new TextView(getActivity());
                txtItemInclusionData.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                txtItemInclusionData.setPadding(5, 0, 0, 5);
                txtItemInclusionData.setText(userInfo);
                // Context.getColor exists from API 23 (M). Older devices go through ContextCompat,
                // which resolves the same color resource.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    txtItemInclusionData.setTextColor(getActivity().getColor(R.color.text_color_gray));
                } else {
                    txtItemInclusionData.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_gray));
                }
                txtItemInclusionData.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                Fonts.getInstance().setTextViewFont(txtItemInclusionData,Fonts.ASAP_REGULAR);
                // The view is added while it still shows the raw text. setFormatedData below
                // replaces that text with the cleaned, paragraph-split version before onCreateView
                // returns.
                linlayHotelDetailInclusion.addView(txtItemInclusionData);

                // Cleanup runs in this order: item markers are stripped first, then part markers
                // are handled.
                if (userInfo.contains("@@@@@")) {
                    userInfo = userInfo.replace("@@@@@", "");
                }
                // If "@@@" remains and the text has any colon, everything up to and including the
                // first colon is dropped, earlier parts and labels included. For example,
                // "Visa@@@Note: Carry passport." becomes " Carry passport.". Without a colon, the
                // "@@@" markers are simply removed.
                if (userInfo.contains("@@@")) {
                    if (userInfo.contains(":")) {
                        userInfo = userInfo.substring(userInfo.indexOf(":") + 1);
                    } else {
                        userInfo = userInfo.replace("@@@", "");
                    }
                }

                // Splits the cleaned text into sentences and inserts blank lines between them,
                // replacing the raw text set above.
                holidayDetailAdditionalInfoActivity.setFormatedData(txtItemInclusionData, userInfo);
            }
            return view;
        }
    }
    /**
     * FAQ page. It takes the first package detail's FAQ text at construction and renders it with
     * showViewsNewFAq, which labels each line as a question or an answer.
     */
    public static class FaqCategory extends Fragment {
        HolidayDetailAdditionalInfoActivity holidayDetailAdditionalInfoActivity=new HolidayDetailAdditionalInfoActivity();
        public String faqDeatils;
        public FaqCategory() {

            if (HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().size() > 0) {
                faqDeatils = HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().get(0).getFAQDetail();
            }

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.fragment_fag_category, container, false);
            LinearLayout linlayHotelDetailInclusion = (LinearLayout) view.findViewById(R.id.linlayHotelDetailInclusion);
            if (faqDeatils != null) {
                // Each "@@@@@"-separated entry is one question or one answer. For example, "Is
                // breakfast included?@@@@@Yes, daily." gives a "Q." row and an "A." row.
                String deatailInclusion[] = faqDeatils.split("@@@@@");
                holidayDetailAdditionalInfoActivity.showViewsNewFAq(getActivity().getApplicationContext(), deatailInclusion, deatailInclusion.length, linlayHotelDetailInclusion, false);
            }
            return view;
        }
    }


    /**
     * Rebuilds parent_lin_lay from delimited text. Only the first length entries of
     * itemDescription are read, so length must not exceed the array size. Each entry is split on
     * "@@@": entries with parts go through label/body handling, and entries without parts become
     * one bullet row. dec limits the shown parts to two, but only when itemDescription has exactly
     * one entry. Text in every row is parsed as HTML with Html.fromHtml.
     */
    public void showViewsNew(Context context, String[] itemDescription, int length, LinearLayout parent_lin_lay, boolean dec) {
        // Clearing first means a repeated call replaces the earlier rows instead of appending to
        // them.
        parent_lin_lay.removeAllViews();
        String n = "";
        for (int i = 0; i < length; i++) {
            // This row is added only in the two-part path or in the no-part path. The other paths
            // inflate their own rows.
            final View reviewrow = View.inflate(context, R.layout.item_inclusion, null);
            TextView txtItemInclusionBullet = (TextView) reviewrow.findViewById(R.id.txtItemInclusionBullet);
            TextView txtItemInclusionData = (TextView) reviewrow.findViewById(R.id.txtItemInclusionData);
            String split_item[] = itemDescription[i].split("@@@");
            // The cases, checked in order: an entry with parts in a one-entry list; an entry with
            // three or more parts; an entry with exactly two parts; an entry without "@@@".
            if (split_item.length > 1) {
                if (itemDescription.length == 1) {
                    int lengthShow = 0;
                    // When dec is true and there are more than two parts, only the first two are
                    // processed; for example, five parts yield rows for two. Otherwise every part
                    // is processed.
                    if (dec) {
                        if (split_item.length > 2)
                            lengthShow = 2;
                        else
                            lengthShow = split_item.length;
                    } else {
                        lengthShow = split_item.length;
                    }
                    for (int j = 0;j<lengthShow;j++){
                        // String.split drops trailing empty strings. So a part like "Meals:"
                        // splits to one element and falls into the else branch below.
                        String splitcontain[]=split_item[j].split(":");
                        if (splitcontain.length > 1) {
                            // Replaces the second piece with everything after the first colon, so
                            // colons inside the body survive. "Check-in: 12:00" gives the label
                            // "Check-in" and the body " 12:00" rather than " 12".
                            splitcontain[1] = split_item[j].substring(split_item[j].indexOf(':') + 1);
                            // A non-blank label gets its own label row, with a colon appended
                            // after the HTML-rendered text. A blank label, as in ": extra bed",
                            // adds no label row.
                            if (!splitcontain[0].trim().equals("")) {

                                Log.d("non_refundable_diloug","this only new 1");

                                final View reviewrowRoomLable = View.inflate(context, R.layout.item_inclusionlable, null);
                                TextView txtInclusionLable = (TextView) reviewrowRoomLable.findViewById(R.id.txtInclusionLable);
                                Fonts.getInstance().setTextViewFont(txtInclusionLable,Fonts.ASAP_REGULAR);
                                txtInclusionLable.setText(TextUtils.concat(Html.fromHtml(splitcontain[0].trim()), ":"));
                                parent_lin_lay.addView(reviewrowRoomLable);
                            }
                            // The body becomes a separate bullet row only when it has non-blank
                            // text.
                            if (!splitcontain[1].trim().equals("")) {
                                Log.d("non_refundable_diloug","this only new 2");
                                final View reviewrowRoom = View.inflate(context, R.layout.item_inclusion, null);
                                TextView txtItemInclusionBullet2 = (TextView) reviewrowRoom.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtItemInclusionData2 = (TextView) reviewrowRoom.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txtItemInclusionData2,Fonts.ASAP_REGULAR);
                                txtItemInclusionData2.setText(Html.fromHtml(splitcontain[1]) );
                                parent_lin_lay.addView(reviewrowRoom);
                            }
                        } else {
                            // In a one-entry list, a part without a colon is logged but not shown.
                            Log.d("non_refundable_diloug","this only ");
                            Log.d("non_refundable_diloug","label:"+splitcontain[0]);

                        }

                    }
                } else {
                // This branch handles several entries. Here a part without a colon does get a
                // bullet row, unlike in the one-entry branch above.
                if (split_item.length > 2) {
                    for (int j = 0; j < split_item.length; j++) {

                        String splitcontain[]=split_item[j].split(":");
                        if (splitcontain.length > 1) {
                            splitcontain[1] = split_item[j].substring(split_item[j].indexOf(':') + 1);
                            Log.d("non_refundable_diloug", "label with data");
                            Log.d("non_refundable_diloug", "label:" + splitcontain[0]);
                            Log.d("non_refundable_diloug", "data:" + splitcontain[1]);
                            if (!splitcontain[0].trim().equals("")) {
                                Log.d("non_refundable_diloug", "this only new 3");

                                final View reviewrowRoomLable = View.inflate(context, R.layout.item_inclusionlable, null);
                                TextView txtInclusionLable = (TextView) reviewrowRoomLable.findViewById(R.id.txtInclusionLable);
                                Log.d("non_refundable_diloug", "after splitting:" + splitcontain[0].trim());
                                Fonts.getInstance().setTextViewFont(txtInclusionLable,Fonts.ASAP_REGULAR);
                                txtInclusionLable.setText(TextUtils.concat(Html.fromHtml(splitcontain[0].trim()), ":"));
                                parent_lin_lay.addView(reviewrowRoomLable);
                            }
                            if (!splitcontain[1].trim().equals("")) {
                                Log.d("non_refundable_diloug","this only new 4");
                                final View reviewrowRoom = View.inflate(context, R.layout.item_inclusion, null);
                                TextView txtItemInclusionBullet2 = (TextView) reviewrowRoom.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtItemInclusionData2 = (TextView) reviewrowRoom.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txtItemInclusionData2,Fonts.ASAP_REGULAR);
                                txtItemInclusionData2.setText(Html.fromHtml(splitcontain[1]) );
                                parent_lin_lay.addView(reviewrowRoom);
                            }
                        }
                        else {
                            Log.d("non_refundable_diloug", "this only ");
                            Log.d("non_refundable_diloug", "label:" + splitcontain[0]);
                            final View reviewrowRoom = View.inflate(context, R.layout.item_inclusion, null);
                            TextView txtItemInclusionBullet2 = (TextView) reviewrowRoom.findViewById(R.id.txtItemInclusionBullet);
                            TextView txtItemInclusionData2 = (TextView) reviewrowRoom.findViewById(R.id.txtItemInclusionData);
                            Fonts.getInstance().setTextViewFont(txtItemInclusionData2,Fonts.ASAP_REGULAR);
                            txtItemInclusionData2.setText(Html.fromHtml(splitcontain[0]));
                            parent_lin_lay.addView(reviewrowRoom);
                        }

                    }

                } else {
                    // With exactly two parts, only the first part is shown, in the row inflated at
                    // the top of the loop, and only when it is not blank. The second part is only
                    // logged.
                    Log.d("non_refundable_diloug", "solit 0:" + split_item[0]);
                    Log.d("non_refundable_diloug", "split 1:" + split_item[1]);
                    txtItemInclusionData.setText(Html.fromHtml(split_item[0]));

                    if (!split_item[0].trim().equals("")) {
                        parent_lin_lay.addView(reviewrow);
                    }
                }
            }

            } else {
                if (n.equals("")) {
                    if (!itemDescription[i].equals("")) {
                        n = "•" + itemDescription[i];
                    }

                } else {
                    n = n + "<br><br>•" + itemDescription[i];
                }
                // Blank or whitespace-only entries produce no row. An example is the empty piece
                // between two adjacent "@@@@@" markers.
                if (!itemDescription[i].trim().equals("")) {

                    // Any entry containing "A." hides its bullet glyph but keeps its space
                    // (INVISIBLE, not GONE), so the text stays aligned with bulleted rows.
                    if (itemDescription[i].contains("A.")) {
                        txtItemInclusionBullet.setVisibility(View.INVISIBLE);
                    } else
                        txtItemInclusionBullet.setVisibility(View.VISIBLE);

                    Fonts.getInstance().setTextViewFont(txtItemInclusionData, Fonts.ASAP_REGULAR);
                    txtItemInclusionData.setText(Html.fromHtml(itemDescription[i]));
                    parent_lin_lay.addView(reviewrow);
                }
            }

        }
    }
    /**
     * Parses and builds rows the same way as showViewsNew. It differs only for entries without
     * "@@@": there the bullet view shows the text "Q." or "A." instead of being hidden or shown.
     */
    public void showViewsNewFAq(Context context, String[] itemDescription, int length, LinearLayout parent_lin_lay, boolean dec) {
        parent_lin_lay.removeAllViews();
        String n = "";
        for (int i = 0; i < length; i++) {
            final View reviewrow = View.inflate(context, R.layout.item_inclusion, null);
            TextView txtItemInclusionBullet = (TextView) reviewrow.findViewById(R.id.txtItemInclusionBullet);
            TextView txtItemInclusionData = (TextView) reviewrow.findViewById(R.id.txtItemInclusionData);
            String split_item[] = itemDescription[i].split("@@@");
            if (split_item.length > 1) {
                if (itemDescription.length == 1) {
                    int lengthShow = 0;
                    if (dec) {
                        if (split_item.length > 2)
                            lengthShow = 2;
                        else
                            lengthShow = split_item.length;
                    } else {
                        lengthShow = split_item.length;
                    }
                    for (int j = 0;j<lengthShow;j++){
                        String splitcontain[]=split_item[j].split(":");
                        if (splitcontain.length > 1) {
                            splitcontain[1] = split_item[j].substring(split_item[j].indexOf(':') + 1);
                            if (!splitcontain[0].trim().equals("")) {

                                Log.d("non_refundable_diloug","this only new 1");

                                final View reviewrowRoomLable = View.inflate(context, R.layout.item_inclusionlable, null);
                                TextView txtInclusionLable = (TextView) reviewrowRoomLable.findViewById(R.id.txtInclusionLable);
                                Fonts.getInstance().setTextViewFont(txtInclusionLable,Fonts.ASAP_REGULAR);
                                txtInclusionLable.setText(TextUtils.concat(Html.fromHtml(splitcontain[0].trim()), ":"));
                                parent_lin_lay.addView(reviewrowRoomLable);
                            }
                            if (!splitcontain[1].trim().equals("")) {
                                Log.d("non_refundable_diloug","this only new 2");
                                final View reviewrowRoom = View.inflate(context, R.layout.item_inclusion, null);
                                TextView txtItemInclusionBullet2 = (TextView) reviewrowRoom.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtItemInclusionData2 = (TextView) reviewrowRoom.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txtItemInclusionData2,Fonts.ASAP_REGULAR);
                                txtItemInclusionData2.setText(Html.fromHtml(splitcontain[1]) );
                                parent_lin_lay.addView(reviewrowRoom);
                            }
                        } else {
                            Log.d("non_refundable_diloug","this only ");
                            Log.d("non_refundable_diloug","label:"+splitcontain[0]);

                        }

                    }
                } else {
                if (split_item.length > 2) {
                    for (int j = 0; j < split_item.length; j++) {

                        String splitcontain[]=split_item[j].split(":");
                        if (splitcontain.length > 1) {
                            splitcontain[1] = split_item[j].substring(split_item[j].indexOf(':') + 1);
                            Log.d("non_refundable_diloug", "label with data");
                            Log.d("non_refundable_diloug", "label:" + splitcontain[0]);
                            Log.d("non_refundable_diloug", "data:" + splitcontain[1]);
                            if (!splitcontain[0].trim().equals("")) {
                                Log.d("non_refundable_diloug", "this only new 3");

                                final View reviewrowRoomLable = View.inflate(context, R.layout.item_inclusionlable, null);
                                TextView txtInclusionLable = (TextView) reviewrowRoomLable.findViewById(R.id.txtInclusionLable);
                                Log.d("non_refundable_diloug", "after splitting:" + splitcontain[0].trim());
                                Fonts.getInstance().setTextViewFont(txtInclusionLable,Fonts.ASAP_REGULAR);
                                txtInclusionLable.setText(TextUtils.concat(Html.fromHtml(splitcontain[0].trim()), ":"));
                                parent_lin_lay.addView(reviewrowRoomLable);
                            }
                            if (!splitcontain[1].trim().equals("")) {
                                Log.d("non_refundable_diloug","this only new 4");
                                final View reviewrowRoom = View.inflate(context, R.layout.item_inclusion, null);
                                TextView txtItemInclusionBullet2 = (TextView) reviewrowRoom.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtItemInclusionData2 = (TextView) reviewrowRoom.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txtItemInclusionData2,Fonts.ASAP_REGULAR);
                                txtItemInclusionData2.setText(Html.fromHtml(splitcontain[1]) );
                                parent_lin_lay.addView(reviewrowRoom);
                            }
                        }
                        else {
                            Log.d("non_refundable_diloug", "this only ");
                            Log.d("non_refundable_diloug", "label:" + splitcontain[0]);
                            final View reviewrowRoom = View.inflate(context, R.layout.item_inclusion, null);
                            TextView txtItemInclusionBullet2 = (TextView) reviewrowRoom.findViewById(R.id.txtItemInclusionBullet);
                            TextView txtItemInclusionData2 = (TextView) reviewrowRoom.findViewById(R.id.txtItemInclusionData);
                            Fonts.getInstance().setTextViewFont(txtItemInclusionData2,Fonts.ASAP_REGULAR);
                            txtItemInclusionData2.setText(Html.fromHtml(splitcontain[0]));
                            parent_lin_lay.addView(reviewrowRoom);
                        }

                    }

                } else {
                    Log.d("non_refundable_diloug", "solit 0:" + split_item[0]);
                    Log.d("non_refundable_diloug", "split 1:" + split_item[1]);
                    txtItemInclusionData.setText(Html.fromHtml(split_item[0]));

                    if (!split_item[0].trim().equals("")) {
                        parent_lin_lay.addView(reviewrow);
                    }
                }
            }

            } else {
                if (n.equals("")) {
                    if (!itemDescription[i].equals("")) {
                        n = "•" + itemDescription[i];
                    }

                } else {
                    n = n + "<br><br>•" + itemDescription[i];
                }
                if (!itemDescription[i].trim().equals("")) {

                    // A "?" anywhere in the entry marks it as a question. Every other non-blank
                    // entry is labelled as an answer.
                    if (itemDescription[i].contains("?")){
                        txtItemInclusionBullet.setText("Q.");

                    }else {
                        txtItemInclusionBullet.setText("A.");
                    }
                    // The bullet now holds text, so it gets the same font as the data.
                    Fonts.getInstance().setTextViewFont(txtItemInclusionBullet,Fonts.ASAP_REGULAR);
                    Fonts.getInstance().setTextViewFont(txtItemInclusionData,Fonts.ASAP_REGULAR);
                    txtItemInclusionData.setText(Html.fromHtml(itemDescription[i]));
                    parent_lin_lay.addView(reviewrow);
                }
            }

        }
    }

    // Splits the text into sentences and starts a new paragraph before each even-indexed sentence longer than three characters.
    private void setFormatedData(TextView txtItemInclusionData2, String userInfo) {
        // The regex "\\." splits on every literal period. Trailing empty pieces are dropped, so a
        // final period adds no empty sentence. For example, "Carry ID. Book early. Pack light."
        // gives ["Carry ID", " Book early", " Pack light"].
        String addNextLine[]=userInfo.split("\\.");
        Log.d("non_refundable_diloug", "split description length:" + addNextLine.length);
        String descrip="";
        for (int j=0;j<addNextLine.length;j++){
            // Each piece is trimmed and ends with a period, and pieces are joined with no space.
            // Tracing the example: j=0 gives "Carry ID.", j=1 appends "Book early.", and j=2 is
            // even with " Pack light" longer than three characters, so "\n\n" comes first. The
            // result is "Carry ID.Book early.\n\nPack light.".
            if (j==0){
                descrip=addNextLine[j].trim()+".";
            }
            else {
                if (j%2==0) {
                    // The length is measured before trimming, so a leading space counts. A short
                    // even-indexed piece such as " ID" (three characters with its space) is
                    // appended with no break.
                    if (addNextLine[j].length()<=3){
                        descrip = descrip + addNextLine[j].trim() + ".";
                    }
                    else {
                        descrip = descrip + "\n\n" + addNextLine[j].trim() + ".";
                    }
                }
                else {
                    descrip = descrip + addNextLine[j].trim() + ".";
                }

            }
        }
        // Replaces whatever text the view had, including the raw text the caller set.
        txtItemInclusionData2.setText(descrip);
    }
}
