/*
 * Runs the app's home screen: a toolbar with a drawer toggle and a sign-in link, a navigation
 * drawer whose rows open the tour, visa, holiday, cart, currency, booking, help and sign-out
 * actions, and a frame that holds the home fragment. onCreate builds the layout and a first drawer
 * list. onResume then rebuilds that list from the stored login flag, using the configurable
 * builder when white-label API details are loaded and the fixed-order builder otherwise. The
 * configurable builder fills dataList and numberList side by side, so a clicked row is turned into
 * an action id before the shared switch acts on it. The fixed builder relies on each row index
 * being equal to its action id. The adapter is built over dataList, so every rebuild edits that
 * list in place and then calls notifyDataSetChanged.
 */
package com.alderio.android;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.print.PrintHelper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.Utility;
import com.alderio.android.aboutus.activity.ActivityAboutUs;
import com.alderio.android.booking.MyBookingActivity;
import com.alderio.android.booking.MyBookingListActivity;
import com.alderio.android.contactus.ActivityContactUs;
import com.alderio.android.currency.RaynaCurrencyActivity;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.faq.activity.ActivityFaqTitle;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.HolidayCategoryActivity;
import com.alderio.android.login.RaynaLoginManager;
import com.alderio.android.login.RaynaTourLoginAcivity;
import com.alderio.android.outlet.RaynaOutletsList;
import com.alderio.android.pref.Pref;
import com.alderio.android.privacypolicy.activity.ActivityPrivacyPolicy;
import com.alderio.android.raynab2b.drawer.setter.DrawerItem;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.tourmodule.ActivitySelectTourCity;
import com.alderio.android.tourmodule.fragments.TabStandFragment;
import com.alderio.android.visamodule.ActivityVisaCategories;
import com.facebook.Session;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for the toolbar views and the drawer header views; onClick
 * chooses what to do from the clicked view's id.
 */
public class RaynaToursActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private Intent intent;
    private FrameLayout mRootLayout;
    boolean doubleBackToExitPressedOnce = false;

    private RelativeLayout layout;
    private TabHost mTabHost;
    private ViewPager mViewPager;

    //Drawer
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private CircleImageView profileImage;
    private RaynaCustomDrawerAdapter adapter;
    private LinearLayout profileLayout;
    private TextView offlineFirstTextView, offlineSecondTextView, offlineThirdTextView, LoginTextView, userNameText, signinText;
    private ImageView userImage;
    private int shoppingCartCount;
    private TextView shoppingCartCountTextView;
    /**
     * Copy of RaynaCurrencyManager.currentCurrency, taken whenever the drawer is built or
     * updateCurrentCurrency runs; it supplies the label of the currency row.
     */
    private String currentCurrency;
    private RelativeLayout navigationLayout;
    private static final String TAG = RaynaToursActivity.class.getSimpleName();
    private String userName;
    /**
     * Field initializers run before the constructor body, so both this and userName are snapshots
     * of the login manager singleton taken when the instance is created. They do not follow later
     * logins.
     */
    private String loginUserName = RaynaLoginManager.getInstance().loginUserName;
    private String currentTourType;
    private String tourTypeImage;
    /**
     * Drawer rows in display order. Header rows such as ACCOUNT and MORE are built with a label
     * only and no icon.
     */
    private List<DrawerItem> dataList = new ArrayList<>();
    // maps each drawer position to the action id handled in displayView
    private List numberList = new ArrayList();

    /**
     * Runs before onCreate, so the user name comes from whatever the login manager holds when the
     * system creates this activity.
     */
    public RaynaToursActivity() {
        userName = RaynaLoginManager.getInstance().userName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always takes the phone setup path. The drawer list built there is provisional, because
        // onResume follows onCreate in the lifecycle and clears and rebuilds dataList.
        mobileMode();
        // Logs the network class reported by Utility, for diagnostics only.
        Log.d("non_refundable_diloug", "non_refundable_diloug network:" + Utility.getNetworkClass(this));
    }

    /**
     * Same setup as mobileMode, with three differences: a larger toolbar title, a guest user id
     * saved when nobody is logged in, and a check for a notification launch before the home
     * fragment is shown.
     */
    private void tabletMode() {
        Log.i(TAG, "Tablet Mode : ");
        setContentView(R.layout.activity_rayna_tours);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView slidingDrawerImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        TextView toolbarText = (TextView) toolbar.findViewById(R.id.toolbar_text);
        signinText = (TextView) toolbar.findViewById(R.id.tooltextRight);
        slidingDrawerImage.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        toolbarText.setText("Travel Guide");
        toolbarText.setTextSize(22);
        toolbarText.setTypeface(null, Typeface.BOLD);
        slidingDrawerImage.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        signinText.setOnClickListener(this);
        AppPreference appPreference = new AppPreference(this);
        // The toolbar sign-in link is shown only to guests; a logged-in user has no use for it.
        if (appPreference.getLoginFlag()) {
            signinText.setVisibility(View.GONE);

        } else {
            signinText.setVisibility(View.VISIBLE);

        }
        mRootLayout = (FrameLayout) findViewById(R.id.frame_container);
        navigationLayout = (RelativeLayout) findViewById(R.id.navListLayout);
        // setOnClickListener marks the panel clickable even with a null listener. Touches on its
        // blank areas therefore stop at the panel instead of falling through to the content behind
        // the open drawer.
        navigationLayout.setOnClickListener(null);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        profileImage = (CircleImageView) findViewById(R.id.profileImahge);
        userNameText = (TextView) findViewById(R.id.signInTxt);
        offlineFirstTextView = (TextView) findViewById(R.id.offline_text_first);
        offlineSecondTextView = (TextView) findViewById(R.id.offline_text_second);
        offlineThirdTextView = (TextView) findViewById(R.id.offline_text_third);
        profileLayout = (LinearLayout) findViewById(R.id.profileLayout);

        offlineThirdTextView.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        // Logged-in users see their name and avatar on the drawer background. Guests see the three
        // offline prompts, and the third prompt opens the login screen through onClick.
        if (appPreference.getLoginFlag()) {
            userNameText.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            offlineFirstTextView.setVisibility(View.GONE);
            offlineSecondTextView.setVisibility(View.GONE);
            offlineThirdTextView.setVisibility(View.GONE);
            userNameText.setText(appPreference.getUserName());
            profileLayout.setBackgroundResource(R.drawable.drawer_background);
        } else {
            userNameText.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
            offlineFirstTextView.setVisibility(View.VISIBLE);
            offlineSecondTextView.setVisibility(View.VISIBLE);
            offlineThirdTextView.setVisibility(View.VISIBLE);
            profileLayout.setBackgroundResource(R.drawable.drawer_title_bg);
            AppPreference appPreference1 = new AppPreference(this);
            // Guests take their user id from the first home entry of the white-label API details,
            // so this line needs those details to be loaded already.
            appPreference1.setGuestUserId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getGuestUserId());
        }
        mDrawerList = (ListView) findViewById(R.id.left_drawer_list);
        // Fixed order: Activities 0, Visa 1, Holidays 2, ACCOUNT 3, Shopping Cart 4, Currency 5,
        // bookings 6, MORE 7, Outlets 8, then FAQ to Rate Us as 9 to 14. These positions match the
        // case numbers of displayViewOld.
        dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
        dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
        dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));

        dataList.add(new DrawerItem("ACCOUNT"));
        if (shoppingCartCount == 0) {
            dataList.add(new DrawerItem("Shopping Cart" ,R.drawable.ic_drawer_shopping_cart));
        } else {
            dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
        }

        // The currency code is captured once here; updateCurrentCurrency later rewrites only this
        // row when the currency changes.
        currentCurrency = RaynaCurrencyManager.currentCurrency;
        dataList.add(new DrawerItem("Currency  " + currentCurrency, R.drawable.ic_currency));
        dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
        dataList.add(new DrawerItem("MORE"));
        dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_outlets_near_me));

        dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
        dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
        dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
        dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));
        dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
        dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));


        adapter = new RaynaCustomDrawerAdapter(this, R.layout.activity_custom_drawer_item,
                dataList);
        mDrawerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        // A launch that carries a NotificationType extra only logs the type and leaves the content
        // frame empty. Any other launch, with or without extras, shows the home fragment.
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("NotificationType")) {
                Log.d("non_refundable_diloug", "Noyification Type:" + getIntent().getIntExtra("NotificationType", 0));
            } else {
                // numberList is still empty here, so displayView turns 20 into id -1 and its
                // default case loads the home fragment.
                displayView(20);
            }
        } else {
            displayView(20);
        }
        Fonts.getInstance().setTextViewFont(offlineFirstTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(offlineSecondTextView, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(offlineThirdTextView, Fonts.ASAP_REGULAR);
    }

    /**
     * Path taken by onCreate. It inflates the layout, wires the toolbar and drawer header clicks,
     * shows the logged-in or guest header, fills a first fixed drawer list and loads the home
     * fragment.
     */
    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.activity_rayna_tours);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView slidingDrawerImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        TextView toolbarText = (TextView) toolbar.findViewById(R.id.toolbar_text);
        signinText = (TextView) toolbar.findViewById(R.id.tooltextRight);
        slidingDrawerImage.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        toolbarText.setText("Travel Guide");
        toolbarText.setTextSize(16);
        toolbarText.setTypeface(null, Typeface.BOLD);

        mRootLayout = (FrameLayout) findViewById(R.id.frame_container);
        slidingDrawerImage.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        signinText.setOnClickListener(this);
        AppPreference appPreference = new AppPreference(this);
        if (appPreference.getLoginFlag()) {
            signinText.setVisibility(View.GONE);

        } else {
            signinText.setVisibility(View.VISIBLE);

        }
        navigationLayout = (RelativeLayout) findViewById(R.id.navListLayout);
        navigationLayout.setOnClickListener(null);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        profileImage = (CircleImageView) findViewById(R.id.profileImahge);
        userNameText = (TextView) findViewById(R.id.signInTxt);
        offlineFirstTextView = (TextView) findViewById(R.id.offline_text_first);
        offlineSecondTextView = (TextView) findViewById(R.id.offline_text_second);
        offlineThirdTextView = (TextView) findViewById(R.id.offline_text_third);
        profileLayout = (LinearLayout) findViewById(R.id.profileLayout);
        offlineThirdTextView.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        if (appPreference.getLoginFlag()) {
            userNameText.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            offlineFirstTextView.setVisibility(View.GONE);
            offlineSecondTextView.setVisibility(View.GONE);
            offlineThirdTextView.setVisibility(View.GONE);
            userNameText.setText(appPreference.getUserName());
            // setPadding takes raw pixels, while setTextSize with a single argument takes scaled
            // sp units.
            userNameText.setPadding(16, 16, 0, 0);
            userNameText.setTextSize(16);
            profileLayout.setBackgroundResource(R.drawable.drawer_background);
        } else {
            userNameText.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
            offlineFirstTextView.setVisibility(View.VISIBLE);
            offlineSecondTextView.setVisibility(View.VISIBLE);
            offlineThirdTextView.setVisibility(View.VISIBLE);
            profileLayout.setBackgroundResource(R.drawable.drawer_title_bg);
        }
        mDrawerList = (ListView) findViewById(R.id.left_drawer_list);
        // This provisional list has no Feed Back, Privacy Policy or Signout rows. onResume
        // replaces it with the full list for the current login state before the user can open the
        // drawer.
        dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
        dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
        dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));

        dataList.add(new DrawerItem("ACCOUNT"));
        if (shoppingCartCount == 0) {
            dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
        } else {
            dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
        }

        currentCurrency = RaynaCurrencyManager.currentCurrency;
        dataList.add(new DrawerItem("Currency " + currentCurrency, R.drawable.ic_currency));
        dataList.add(new DrawerItem("My Bookings", R.drawable.ic_mybooking));
        dataList.add(new DrawerItem("MORE"));
        dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_outlets_near_me));

        dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
        dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
        dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
        dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));
        dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
        dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));

        adapter = new RaynaCustomDrawerAdapter(this, R.layout.activity_custom_drawer_item,
                dataList);
        mDrawerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        // As in tabletMode, the empty numberList turns 20 into id -1, so the default case puts the
        // home fragment in frame_container.
        displayView(20);

        Fonts.getInstance().setTextViewFont(offlineFirstTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(offlineSecondTextView, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(offlineThirdTextView, Fonts.ASAP_REGULAR);
    }

    /**
     * Sends a bundled drawable to the system print framework through PrintHelper, scaled to fit
     * the page. The first printBitmap argument is the print job name.
     */
    private void doPhotoPrint() {
        PrintHelper photoPrinter = new PrintHelper(this);
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.home_screen_tour_unfocased);

        photoPrinter.printBitmap("droids.jpg - non_refundable_diloug print", bitmap);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no menu items of its own and leaves the result to the default implementation.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed and nothing else happens; any other id goes to the
            // default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // Each case that also toggles the drawer does so before starting the login screen, so the
        // drawer has already flipped when the user comes back.
        switch (v.getId()) {

            // Toolbar sign-in link, visible only to guests, goes straight to the login screen.
            case R.id.tooltextRight:

                intent = new Intent(RaynaToursActivity.this, RaynaTourLoginAcivity.class);
                startActivity(intent);
                break;
            // Third offline prompt in the guest drawer header: it toggles the drawer and then
            // opens login.
            case R.id.offline_text_third:

                if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
                    mDrawerLayout.closeDrawer(navigationLayout);
                } else {
                    mDrawerLayout.openDrawer(navigationLayout);
                }
                intent = new Intent(RaynaToursActivity.this, RaynaTourLoginAcivity.class);
                startActivity(intent);
                break;
            // The toolbar drawer icon only opens or closes the drawer.
            case R.id.sliding_drawer:

                if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
                    mDrawerLayout.closeDrawer(navigationLayout);
                } else {
                    mDrawerLayout.openDrawer(navigationLayout);
                }
                break;
            // userNameText keeps this listener only while no user is logged in, because the
            // rebuilders remove it on login. This case is therefore the guest Sign In/Sign Up
            // path.
            case R.id.signInTxt:

                if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
                    mDrawerLayout.closeDrawer(navigationLayout);
                } else {
                    mDrawerLayout.openDrawer(navigationLayout);
                }
                intent = new Intent(this, RaynaTourLoginAcivity.class);
                startActivity(intent);
                break;
            case R.id.profileImahge:
                if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
                    mDrawerLayout.closeDrawer(navigationLayout);
                } else {
                    mDrawerLayout.openDrawer(navigationLayout);
                }

                AppPreference appPreference = new AppPreference(this);
                String uerName = appPreference.getUserName();

                // The avatar always toggles the drawer, but it opens the login screen only when
                // the stored user name is the empty string.
                if (uerName.equals("")) {
                    intent = new Intent(this, RaynaTourLoginAcivity.class);
                    startActivity(intent);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Public hook that relabels the currency row after the currency changes. The work runs on the
     * UI thread, at once if the caller is already on it. Only the label changes; row order and
     * numberList are left as they are.
     */
    public void updateCurrentCurrency() {
        if (dataList != null) {
            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  Log.i(TAG, "Cuurent Currency : " + RaynaCurrencyManager.currentCurrency);
                                  currentCurrency = RaynaCurrencyManager.currentCurrency;
                                  // indexOf gets a boxed Integer 5, so it looks for the action id,
                                  // not a position. Example: with tours and visa disabled, the
                                  // rows are Holidays 2, ACCOUNT 3, Cart 4, Currency 5, so
                                  // indexOf(5) is 3. With numberList empty, the fixed layout is
                                  // assumed, where Currency sits at row 5.
                                  int currencyRow = numberList.size() > 0 ? numberList.indexOf(5) : 5;
                                  // This label is "Currency:" followed by the code, while the
                                  // builders write the word and code separated by spaces. The next
                                  // rebuild in onResume restores the builders' format.
                                  dataList.get(currencyRow).setItemName("Currency:" + currentCurrency);
                                  // Handing the list back to the adapter and notifying it makes
                                  // the visible row redraw with the new label.
                                  adapter.updateList(dataList);
                                  adapter.notifyDataSetChanged();
                                  mDrawerList.invalidate();
                              }

                          }
            );

        }

    }

    /**
     * Used when white-label details are not loaded; the drawer then holds the fixed list from
     * upDateUIAndTextOld. The clicked position is itself the action id: 0 is Activities and 17 is
     * Signout, while 3 and 7 are the ACCOUNT and MORE headers, which do nothing.
     */
    void displayViewOld(int position) {
        // update the main content by replacing fragments
        Fragment fragment = null;
        switch (position) {
            case 0:
                intent = new Intent(this, ActivitySelectTourCity.class);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(this, ActivityVisaCategories.class);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(this, HolidayCategoryActivity.class);
                startActivity(intent);
                break;
            case 3:
                break;
            case 4:
                intent = new Intent(this, ActivityShoppingCart.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(this, RaynaCurrencyActivity.class);
                startActivity(intent);

                break;
            case 6:
                // Logged-in users go to their booking list; guests get MyBookingActivity instead.
                AppPreference appPreference = new AppPreference(this);
                appPreference.getUserName();
                boolean flag = appPreference.getLoginFlag();
                if (flag) {
                    Log.d("non_refundable_diloug", "my booking");
                    intent = new Intent(this, MyBookingListActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, MyBookingActivity.class);
                    startActivity(intent);
                }
                break;
            case 7:
                break;
            case 8:
                intent = new Intent(this, RaynaOutletsList.class);
                startActivity(intent);
                break;
            case 9:
                intent = new Intent(this, ActivityFaqTitle.class);
                startActivity(intent);
                break;
            case 10:
                intent = new Intent(this, EnquireNowActivity.class);
                intent.putExtra("ISFROMHOME", true);
                startActivity(intent);
                break;
            case 11:
                Log.d("non_refundable_diloug", "position" + position);
                intent = new Intent(this, ActivityAboutUs.class);
                startActivity(intent);
                break;
            case 12:
                Log.d("non_refundable_diloug", "position" + position);
                intent = new Intent(this, ActivityContactUs.class);
                startActivity(intent);
                break;
            case 13:
                Log.d("non_refundable_diloug", "position" + position);
                // ACTION_DIAL only fills in the number in the dialer, and the user still places
                // the call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:+97100000000"));
                startActivity(callIntent);
                break;
            case 14:
                showRateusDialog();
                break;
            case 15:
                intent = new Intent(this, ActivityFeedBack.class);
                startActivity(intent);
                break;
            case 16:
                intent = new Intent(this, ActivityPrivacyPolicy.class);
                startActivity(intent);
                break;
            case 17:
                // For login type 2, the active Facebook Session has its token information closed
                // and cleared and is then detached, before the stored preferences are wiped.
                AppPreference appPreferencesignout = new AppPreference(this);
                int loginType = appPreferencesignout.getLogintype();
                if (loginType == 2) {
                    if (Session.getActiveSession() != null) {
                        Session.getActiveSession().closeAndClearTokenInformation();
                    }
                    Session.setActiveSession(null);
                }
                appPreferencesignout.clearPreference();
                // Preferences are cleared first so the rebuild reads the login flag as false and
                // shows the guest drawer, which has no Signout row.
                if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
                    upDateUIAndText();
                } else {
                    upDateUIAndTextOld();
                }

                // The guest user id is restored only when white-label details exist. It is written
                // after clearPreference so the clear does not wipe it.
                if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
                    Log.d("non_refundable_diloug",
                            "guest user id:" + ModelWhiteLableAPIDetails.geInstance()
                                    .getSetterWhiteLableAPIDetails().getHome().get(0)
                                    .getGuestUserId());
                    appPreferencesignout.setUserId(""
                            + ModelWhiteLableAPIDetails.geInstance()
                            .getSetterWhiteLableAPIDetails().getHome().get(0)
                            .getGuestUserId());
                }
                // Resets the stored cart count to an empty string.
                Pref.getInstance( this).setShoppingCartCount("");
                break;

            default:

                // Any position without a case, including the 20 passed at startup, loads
                // HomeFragmentNew.
                fragment = new HomeFragmentNew();

                break;

        }

        // Only the default case sets a fragment. Other cases start an activity or do nothing and
        // leave the current content in place.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, fragment)
                    .commit();

        }

        // close the drawer

        if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
            // Every selection ends with the drawer closed, even header rows that do nothing.
            mDrawerLayout.closeDrawer(navigationLayout);
        }


    }

    /**
     * Turns a drawer row into an action id through numberList, then handles the id with the same
     * cases as displayViewOld. Example: with tours disabled in the configuration, row 0 is Visa
     * and numberList.get(0) is 1, so the visa categories screen opens.
     */
    void displayView(int position) {
        // update the main content by replacing fragments
        int id = -1;
        // Before upDateUIAndText has filled numberList, id stays -1 and falls through to the
        // default case.
        if (numberList.size() > 0) {
            id = (int) numberList.get(position);
        }



        Fragment fragment = null;
        switch (id) {
            case 0:
                intent = new Intent(this, ActivitySelectTourCity.class);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(this, ActivityVisaCategories.class);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(this, HolidayCategoryActivity.class);
                startActivity(intent);
                break;
            case 3:
                break;
            case 4:
                intent = new Intent(this, ActivityShoppingCart.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(this, RaynaCurrencyActivity.class);
                startActivity(intent);

                break;
            case 6:
                AppPreference appPreference = new AppPreference(this);
                appPreference.getUserName();
                boolean flag = appPreference.getLoginFlag();
                if (flag) {
                    Log.d("non_refundable_diloug", "my booking");
                    intent = new Intent(this, MyBookingListActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, MyBookingActivity.class);
                    startActivity(intent);
                }
                break;
            case 7:
                break;
            case 8:
                intent = new Intent(this, RaynaOutletsList.class);
                startActivity(intent);
                break;
            case 9:
                intent = new Intent(this, ActivityFaqTitle.class);
                startActivity(intent);
                break;
            case 10:
                intent = new Intent(this, EnquireNowActivity.class);
                intent.putExtra("ISFROMHOME", true);
                startActivity(intent);
                break;
            case 11:
                intent = new Intent(this, ActivityAboutUs.class);
                startActivity(intent);
                break;
            case 12:
                intent = new Intent(this, ActivityContactUs.class);
                startActivity(intent);
                break;
            case 13:
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:+97100000000"));
                startActivity(callIntent);
                break;
            case 14:
                showRateusDialog();
                break;
            case 15:
                intent = new Intent(this, ActivityFeedBack.class);
                startActivity(intent);
                break;
            case 16:
                intent = new Intent(this, ActivityPrivacyPolicy.class);
                startActivity(intent);
                break;
            case 17:
                AppPreference appPreferencesignout = new AppPreference(this);
                int loginType = appPreferencesignout.getLogintype();
                if (loginType == 2) {
                    if (Session.getActiveSession() != null) {
                        Session.getActiveSession().closeAndClearTokenInformation();
                    }
                    Session.setActiveSession(null);
                }
                appPreferencesignout.clearPreference();
                // Rebuilding after clearPreference produces the guest drawer and numberList, so
                // the Signout row and id 17 disappear.
                upDateUIAndText();

                // Reads the white-label details without a null check. This case is reached only
                // through the drawer click listener, which calls displayView only when those
                // details are non-null.
                appPreferencesignout.setUserId(""
                        + ModelWhiteLableAPIDetails.geInstance()
                        .getSetterWhiteLableAPIDetails().getHome().get(0)
                        .getGuestUserId());
                Pref.getInstance( this).setShoppingCartCount("");
                break;

            default:
                // isTabStand picks TabStandFragment as the home content; otherwise HomeFragmentNew
                // is used, as in displayViewOld.
                if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                    fragment = new TabStandFragment();
                } else {
                    fragment = new HomeFragmentNew();
                }

                break;

        }

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, fragment)
                    .commit();

        }

        // close the drawer

        if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
            mDrawerLayout.closeDrawer(navigationLayout);
        }


    }

    /**
     * Shows a dialog with no title on a transparent window background, so only the dailog_rates
     * layout is visible. One button dismisses it and opens feedback; the other dismisses it and
     * opens this app's store listing.
     */
    private void showRateusDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dailog_rates);
        TextView txt_RatingCounts = (TextView) dialog
                .findViewById(R.id.txt_RatingCounts);
        TextView txt_ShareYourExperience = (TextView) dialog
                .findViewById(R.id.txt_ShareYourExperience);
        TextView txt_likedIt = (TextView) dialog.findViewById(R.id.txt_likedIt);
        TextView txt_DidntLikedIt = (TextView) dialog.findViewById(R.id.txt_DidntLikedIt);

        View dialogButtonComment = dialog
                .findViewById(R.id.dialogButtonComment);
        dialogButtonComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismissing before starting the activity means the dialog is already gone when
                // the user returns here.
                Intent intent = new Intent(RaynaToursActivity.this, ActivityFeedBack.class);
                startActivity(intent);
            }
        });
        View dialogButtonRate = dialog
                .findViewById(R.id.dialogButtonRate);
        dialogButtonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listing address is built from the running package name, so it follows
                // whatever application id the build uses.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                        + getApplication().getPackageName());

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(intent);
            }
        });
        Fonts.getInstance().setTextViewFont(txt_RatingCounts, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_ShareYourExperience, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_likedIt, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_DidntLikedIt, Fonts.ASAP_MEDIUM);
        dialog.show();
    }


    /**
     * Routes clicks with the same test onResume uses, so the handler matches the builder that
     * produced the current rows. It calls displayView with numberList for the configurable drawer
     * and displayViewOld with raw positions for the fixed one.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
                displayView(position);
            } else {
                displayViewOld(position);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up a login or logout done in another activity, such as
        // the login screen opened from onClick or the drawer.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
            upDateUIAndText();
        } else {
            upDateUIAndTextOld();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fixed-order builder, used when white-label details are absent. Both branches reset the
     * header for the login state and rebuild dataList so that each row index equals its
     * displayViewOld case. The logged-in list has 18 rows ending with Signout at 17; the guest
     * list has 17 rows ending with Privacy Policy at 16.
     */
    public void upDateUIAndTextOld() {
        AppPreference appPreference = new AppPreference(this);
        if (appPreference.getLoginFlag()) {
            userNameText.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            profileLayout.setBackgroundResource(R.drawable.drawer_background);
            offlineFirstTextView.setVisibility(View.GONE);
            offlineSecondTextView.setVisibility(View.GONE);
            offlineThirdTextView.setVisibility(View.GONE);
            signinText.setVisibility(View.GONE);
            userNameText.setText(appPreference.getUserName());
            // The logged-in name is not clickable; the guest branch attaches this activity as its
            // listener again.
            userNameText.setOnClickListener(null);
            dataList.clear();
            dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
            dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
            dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));

            dataList.add(new DrawerItem("ACCOUNT"));
            if (shoppingCartCount == 0) {
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
            } else {
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
            }

            currentCurrency = RaynaCurrencyManager.currentCurrency;
            dataList.add(new DrawerItem("Currency  " + currentCurrency, R.drawable.ic_currency));
            dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
            dataList.add(new DrawerItem("MORE"));
            dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_outlets_near_me));

            dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
            dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
            dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
            dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));
            dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
            dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
            dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
            dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
            dataList.add(new DrawerItem("Signout", R.drawable.ic_drawer_logout));


            adapter.notifyDataSetChanged();
        } else {

            profileLayout.setBackgroundResource(R.drawable.drawer_title_bg);
            userNameText.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
            offlineFirstTextView.setVisibility(View.VISIBLE);
            offlineSecondTextView.setVisibility(View.VISIBLE);
            offlineThirdTextView.setVisibility(View.VISIBLE);
            signinText.setVisibility(View.VISIBLE);
            userNameText.setText("Sign In/Sign Up");
            userNameText.setOnClickListener(RaynaToursActivity.this);
            dataList.clear();
            dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
            dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
            dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));

            dataList.add(new DrawerItem("ACCOUNT"));
            if (shoppingCartCount == 0) {
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
            } else {
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
            }

            currentCurrency = RaynaCurrencyManager.currentCurrency;
            dataList.add(new DrawerItem("Currency " + currentCurrency, R.drawable.ic_currency));
            dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
            dataList.add(new DrawerItem("MORE"));
            dataList.add(new DrawerItem("Outlets Near Me", R.drawable.ic_drawer_outlets_near_me));

            dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
            dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
            dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
            dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));
            dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
            dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
            dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
            dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Configurable builder. Rows for tours, visa, holidays, outlets and contact are added only
     * when the first home entry of the white-label details enables them. Each added row puts its
     * action id into numberList at the same index, so displayView can map a row back to its case.
     */
    public void upDateUIAndText() {
        AppPreference appPreference = new AppPreference(this);
        if (appPreference.getLoginFlag()) {
            userNameText.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            profileLayout.setBackgroundResource(R.drawable.drawer_background);
            offlineFirstTextView.setVisibility(View.GONE);
            offlineSecondTextView.setVisibility(View.GONE);
            offlineThirdTextView.setVisibility(View.GONE);
            signinText.setVisibility(View.GONE);
            userNameText.setText(appPreference.getUserName());
            userNameText.setOnClickListener(null);
            dataList.clear();
            numberList.clear();
            // count is the next row index. It always equals numberList.size() here, so
            // add(count++, id) appends to the end.
            int count = 0;

            // With every flag on, the rows match the fixed layout, 0 to 17. Each disabled flag
            // shifts all later rows up by one.
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
                dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
                numberList.add(count++, 0);
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getVisa()) {
                dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
                numberList.add(count++, 1);
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
                dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));
                numberList.add(count++, 2);
            }

            // Header rows still get ids, 3 and 7, so numberList stays the same length as dataList;
            // displayView does nothing for either id.
            dataList.add(new DrawerItem("ACCOUNT"));
            numberList.add(count++, 3);
            if (shoppingCartCount == 0) {
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
            } else {
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
            }
            numberList.add(count++, 4);
            currentCurrency = RaynaCurrencyManager.currentCurrency;
            dataList.add(new DrawerItem("Currency  " + currentCurrency, R.drawable.ic_currency));
            numberList.add(count++, 5);
            dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
            numberList.add(count++, 6);
            dataList.add(new DrawerItem("MORE"));
            numberList.add(count++, 7);
            // Example: with every flag on, Outlets is row 8 and About Us row 11. With outlets off,
            // About Us moves to row 10, and numberList.get(10) still gives 11.
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getOutletNearMe()) {
                dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_outlets_near_me));
                numberList.add(count++, 8);
            }

            dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
            numberList.add(count++, 9);
            dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
            numberList.add(count++, 10);
            dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
            numberList.add(count++, 11);
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getContactUs()) {
                dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));
                numberList.add(count++, 12);
            }

            dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
            numberList.add(count++, 13);
            dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
            numberList.add(count++, 14);
            dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
            numberList.add(count++, 15);
            dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
            numberList.add(count++, 16);
            // Signout, id 17, exists only in the logged-in list.
            dataList.add(new DrawerItem("Signout", R.drawable.ic_drawer_logout));
            numberList.add(count++, 17);

            // The adapter was built over dataList, so notifying it redraws the drawer with the
            // rebuilt rows.
            adapter.notifyDataSetChanged();
        } else {

            profileLayout.setBackgroundResource(R.drawable.drawer_title_bg);
            userNameText.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
            offlineFirstTextView.setVisibility(View.VISIBLE);
            offlineSecondTextView.setVisibility(View.VISIBLE);
            offlineThirdTextView.setVisibility(View.VISIBLE);
            signinText.setVisibility(View.VISIBLE);
            userNameText.setText("Sign In/Sign Up");
            // The guest name text becomes the Sign In/Sign Up target again, handled by the
            // signInTxt case of onClick.
            userNameText.setOnClickListener(RaynaToursActivity.this);
            dataList.clear();
            numberList.clear();
            // The guest list follows the same conditional rules, minus Signout, so its largest id
            // is 16.
            int count = 0;
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
                dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
                numberList.add(count++, 0);
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getVisa()) {
                dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
                numberList.add(count++, 1);
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
                dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));
                numberList.add(count++, 2);
            }
            dataList.add(new DrawerItem("ACCOUNT"));
            numberList.add(count++, 3);
            if (shoppingCartCount == 0) {
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
                numberList.add(count++, 4);
            } else {
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
                numberList.add(count++, 4);
            }

            currentCurrency = RaynaCurrencyManager.currentCurrency;
            dataList.add(new DrawerItem("Currency  " + currentCurrency, R.drawable.ic_currency));
            numberList.add(count++, 5);
            dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
            numberList.add(count++, 6);
            dataList.add(new DrawerItem("MORE"));
            numberList.add(count++, 7);
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getOutletNearMe()) {
                dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_outlets_near_me));
                numberList.add(count++, 8);
            }

            dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
            numberList.add(count++, 9);
            dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
            numberList.add(count++, 10);
            dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
            numberList.add(count++, 11);
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getContactUs()) {
                dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));
                numberList.add(count++, 12);
            }
            dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
            numberList.add(count++, 13);
            dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
            numberList.add(count++, 14);
            dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
            numberList.add(count++, 15);
            dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
            numberList.add(count++, 16);

            adapter.notifyDataSetChanged();
        }

    }

//exit confirmation
private void snackBar() {
    // The snackbar is anchored to the content frame. The activity finishes only if the user taps
    // Yes before the long duration ends; otherwise the snackbar hides and nothing else happens.
    Snackbar snackbar = Snackbar.make(mRootLayout, "Are you sure you want to exit?",
            Snackbar.LENGTH_LONG)
            .setAction("Yes", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();

                }
            });
    View sbView = snackbar.getView();
    // Restyles the design library's own message and action views inside the snackbar layout.
    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
    TextView actionView = (TextView) sbView.findViewById(R.id.snackbar_action);

    textView.setTextColor(Color.WHITE);
    textView.setTextSize(16);
    Fonts.getInstance().setTextViewFont(textView, Fonts.ASAP_MEDIUM);
    Fonts.getInstance().setTextViewFont(actionView, Fonts.ASAP_SEMIBOLD);

    actionView.setTextColor(getResources().getColor(R.color.app_toolbar));
    actionView.setTextSize(16);
    snackbar.show();
}

    @Override
    public void onBackPressed() {
        // Replaces the default finish on back; leaving this screen takes the Yes action of the
        // snackbar.
        snackBar();
    }
}
