/*
 * Sets up the toolbar and drawer views once in onCreate, then rebuilds the drawer rows and a fresh
 * AdapterDrawer on every onResume. A tap on a row reads the matching DrawerItem from dataList and
 * hands it to displayView, which picks a fragment or an activity by comparing the row's label
 * text. Fragments go into fragment_container and switch the toolbar from the logo to the screen
 * title, while activities are started on top. The menu button toggles the drawer, the R point
 * button opens its own screen, and Back closes an open drawer before anything else.
 */
package com.alderio.android.raynab2b.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.currency.RaynaCurrencyActivity;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.raynab2b.ataglance.ActivityAtAGlance;
import com.alderio.android.raynab2b.dashboard.FragmentDashboard;
import com.alderio.android.raynab2b.drawer.adapter.AdapterDrawer;
import com.alderio.android.raynab2b.drawer.setter.DrawerItem;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.fragment.FragmentHome;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.wishlist.activity.ActivityWishList;
import com.alderio.android.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.alderio.android.raynab2b.markup.FragmentMarkup;
import com.alderio.android.raynab2b.mybooking.FragmentMyBooking;
import com.alderio.android.raynab2b.myprofile.FragmentAgentProfile;
import com.alderio.android.raynab2b.myprofile.FragmentMyProfile;
import com.alderio.android.raynab2b.myreport.fragment.FragmentMyReport;
import com.alderio.android.raynab2b.onlinebookingoptions.ActivityOnlineBookingOptions;
import com.alderio.android.raynab2b.ourstrengths.ActivityOurStrengths;
import com.alderio.android.raynab2b.raynagroupcompany.ActivityRaynaGroupCompany;
import com.alderio.android.raynab2b.services.ActivityServices;
import com.alderio.android.raynab2b.setting.FragmentSetting;
import com.alderio.android.raynab2b.tariffsheet.activity.ActivityTariffSheet;
import com.alderio.android.raynab2b.termsandconditions.activity.ActivityTermsAndConditions;
import com.alderio.android.rpoint.RpointActivity;
import com.alderio.android.shoppingcart.ActivityShoppingCart;

import java.util.ArrayList;
import java.util.List;

/**
 * The agent's main screen: FragmentHome in fragment_container, and a drawer that opens the other
 * agent screens. Drawer fragments replace the container on the back stack, so Back returns home.
 */
public class ActivityHome extends AppCompatActivity implements View.OnClickListener {

    private DrawerLayout drawerLayout;
    private LinearLayout navigationLayout;
    private ListView drawerList;
    private AdapterDrawer adapterDrawer;
    /**
     * Shared by the click listener and onResume: a tapped position indexes this list, so it must
     * match the rows the current adapter was built from.
     */
    private List<DrawerItem> dataList = new ArrayList<>();
    private TextView toolbarTitleTV, drawerUserTV;
    private ImageView toolbarLogo, rpointImage;
    private AppPreference appPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Created first because the currency check below and onResume both read from it.
        appPreference = new AppPreference(this);

        // Right after sign-in the agent's own currency becomes the current one.
        if (savedInstanceState == null && getIntent().getBooleanExtra("isLoginUserCurrency", false)
                && appPreference.getCurrencyShortName() != null
                && appPreference.getCurrencyShortName().length() > 0) {
            // The savedInstanceState test keeps this from running again when the activity is
            // recreated, for example after rotation, so a currency picked later is not reset to
            // the agent's own.
            RaynaCurrencyManager.currentCurrency = appPreference.getCurrencyShortName();
            appPreference.setCurrentCurrency(appPreference.getCurrencyShortName());
            RaynaCurrencyManager.getInstance().sendCurrencyRequest(this, appPreference.getCurrencyShortName());
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        ImageView slidingDrawer = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarLogo = (ImageView) toolbar.findViewById(R.id.toolbar_logo);
        rpointImage = (ImageView) toolbar.findViewById(R.id.rpoint_iv);
        setSupportActionBar(toolbar);
        slidingDrawer.setOnClickListener(this);
        rpointImage.setOnClickListener(this);
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ASAP_MEDIUM, false);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationLayout = (LinearLayout) findViewById(R.id.navListLayout);
        // Even with a null listener this call marks the panel clickable, so taps on its empty
        // parts are consumed instead of reaching the screen beneath the drawer.
        navigationLayout.setOnClickListener(null);
        drawerUserTV = (TextView) findViewById(R.id.drawer_user_tv);
        drawerList = (ListView) findViewById(R.id.left_drawer_list);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Section rows such as MORE also land here; they match no branch in displayView,
                // so tapping one only closes the drawer.
                displayView(dataList.get(position));
            }
        });

        // After recreation the fragment manager restores the container's fragments and back stack
        // itself, so the home fragment is only placed on first creation. It is not on the back
        // stack, which is why popping everything returns to it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentHome()).commit();
        }
    }

    /**
     * The drawer is rebuilt on each resume, so the cart count and a currency chosen on another
     * screen show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        drawerUserTV.setText(appPreference.getUserName() + "\n" + appPreference.getAgentCode());
        // Cleared first so that repeated resumes do not append a second copy of every row.
        dataList.clear();
        dataList.add(new DrawerItem("Home", R.drawable.ic_drawer_tour));
        dataList.add(new DrawerItem("Dashboard", R.drawable.ic_mybooking));
        dataList.add(new DrawerItem("My Profile", R.drawable.ic_action_person_24dp));
        dataList.add(new DrawerItem("My Bookings", R.drawable.ic_mybooking));
        dataList.add(new DrawerItem("My Reports", R.drawable.ic_drawer_privacy));
        dataList.add(new DrawerItem("Markup", R.drawable.ic_currency));
        // getUserType() is dereferenced here and below, so it must not be null. Only a SubUser
        // (any letter case) without the tariff right loses this row.
        if (!appPreference.getUserType().equalsIgnoreCase("SubUser") || appPreference.isHasTariffRight()) {
            dataList.add(new DrawerItem("Tariff Sheet", R.drawable.ic_drawer_holidays));
        }
        // Read before the add, so it is the cart row's index: 7 when Tariff Sheet is shown, 6 when
        // it is not.
        int shoppingCartPosition = dataList.size();
        dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
        // Boolean.TRUE.equals treats a null wish list flag as false; the chain needs the white
        // label details loaded with at least one home entry.
        if (Boolean.TRUE.equals(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWishList())) {
            dataList.add(new DrawerItem("Wish List", R.drawable.hart));
        }
        // The label carries the current currency, e.g. "Currency USD", which is why displayView
        // tests it with startsWith rather than equals.
        dataList.add(new DrawerItem("Currency " + RaynaCurrencyManager.currentCurrency, R.drawable.ic_currency));
        dataList.add(new DrawerItem("Settings", R.drawable.ic_drawer_help));
        dataList.add(new DrawerItem("Logout", R.drawable.ic_drawer_logout));
        dataList.add(new DrawerItem("MORE"));
        // The last rows are plain text: seven for an agent, six for the other users (AdapterDrawer
        // counts them from lastPosition).
        dataList.add(new DrawerItem("Terms & Conditions"));
        dataList.add(new DrawerItem("Services"));
        dataList.add(new DrawerItem("Our Strengths"));
        dataList.add(new DrawerItem("Group Companies"));
        dataList.add(new DrawerItem("Online Booking Options"));
        dataList.add(new DrawerItem("At A Glance"));
        if (appPreference.getUserType().equalsIgnoreCase("Agent")) {
            dataList.add(new DrawerItem("Build Package"));
        }
        // The last argument is the index of the final row: 19 with Tariff Sheet, Wish List and
        // Build Package all present (20 rows), and 16 with none of them (17 rows).
        adapterDrawer = new AdapterDrawer(this, R.layout.layout_adapter_drawer_item, dataList, shoppingCartPosition, dataList.size() - 1);
        drawerList.setAdapter(adapterDrawer);
    }

    private void displayView(DrawerItem drawerItem) {
        // Section rows have no item name, only a title, so the title stands in as the label to
        // match.
        String name = drawerItem.getItemName() != null ? drawerItem.getItemName() : drawerItem.getTitle();
        Fragment fragment = null;
        Intent intent = null;
        // Matches are exact and case-sensitive, so any label changed in onResume must be changed
        // here too, or its row stops doing anything.
        if (name.equals("Home")) {
            // Pops every drawer fragment at once, including the first entry, leaving the
            // FragmentHome placed in onCreate; no title or logo change is made here.
            getSupportFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (name.equals("Dashboard")) {
            fragment = new FragmentDashboard();
        } else if (name.equals("My Profile")) {
            // Same choice as FragmentHome's user menu.
            if (appPreference.isParent() && !appPreference.isSubuser()) {
                fragment = new FragmentMyProfile();
            } else {
                fragment = new FragmentAgentProfile();
            }
        } else if (name.equals("My Bookings")) {
            fragment = new FragmentMyBooking();
        } else if (name.equals("My Reports")) {
            fragment = new FragmentMyReport();
        } else if (name.equals("Markup")) {
            fragment = new FragmentMarkup();
        } else if (name.equals("Settings")) {
            fragment = new FragmentSetting();
        } else if (name.equals("Tariff Sheet")) {
            intent = new Intent(this, ActivityTariffSheet.class);
        } else if (name.equals("Shopping Cart")) {
            intent = new Intent(this, ActivityShoppingCart.class);
        } else if (name.equals("Wish List")) {
            intent = new Intent(this, ActivityWishList.class);
        } else if (name.startsWith("Currency")) {
            intent = new Intent(this, RaynaCurrencyActivity.class);
        } else if (name.equals("Logout")) {
            intent = new Intent(this, ActivityLoginRaynaB2B.class);
            // NEW_TASK with CLEAR_TASK empties the current task before the login screen starts, so
            // Back from there cannot return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (name.equals("Terms & Conditions")) {
            intent = new Intent(this, ActivityTermsAndConditions.class);
        } else if (name.equals("Services")) {
            intent = new Intent(this, ActivityServices.class);
        } else if (name.equals("Our Strengths")) {
            intent = new Intent(this, ActivityOurStrengths.class);
        } else if (name.equals("Group Companies")) {
            intent = new Intent(this, ActivityRaynaGroupCompany.class);
        } else if (name.equals("Online Booking Options")) {
            intent = new Intent(this, ActivityOnlineBookingOptions.class);
        } else if (name.equals("At A Glance")) {
            intent = new Intent(this, ActivityAtAGlance.class);
        } else if (name.equals("Build Package")) {
            intent = new Intent(this, ActivityBuildPackage.class);
        }
        if (fragment != null) {
            // The toolbar switches before the commit, and the same name serves as the title and as
            // the back stack entry name.
            visibilityGoneF();
            toolbarTitleTV.setText(name);
            // Each drawer pick adds one more entry, so after choosing Dashboard and then Markup,
            // Back shows Dashboard before home.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(R.id.fragment_container, fragment).addToBackStack(name).commit();
        }
        if (intent != null) {
            startActivity(intent);
        }
        // Runs for every row, including those that matched nothing.
        drawerLayout.closeDrawer(navigationLayout);
    }

    /**
     * Home state: the logo and the R point button show, the screen title is gone.
     */
    public void visibilityGoneR() {
        toolbarTitleTV.setVisibility(View.GONE);
        toolbarLogo.setVisibility(View.VISIBLE);
        rpointImage.setVisibility(View.VISIBLE);
    }

    /**
     * Another fragment fills the container: the logo and the R point button are gone and the
     * screen title shows.
     */
    public void visibilityGoneF() {
        toolbarLogo.setVisibility(View.GONE);
        rpointImage.setVisibility(View.GONE);
        toolbarTitleTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sliding_drawer:
                if (drawerLayout.isDrawerOpen(navigationLayout)) {
                    drawerLayout.closeDrawer(navigationLayout);
                } else {
                    drawerLayout.openDrawer(navigationLayout);
                }
                break;
            // The R point button is only visible in the home state that visibilityGoneR sets.
            case R.id.rpoint_iv:
                startActivity(new Intent(this, RpointActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, so only a second press pops a fragment or leaves the
        // screen.
        if (drawerLayout.isDrawerOpen(navigationLayout)) {
            drawerLayout.closeDrawer(navigationLayout);
        } else {
            super.onBackPressed();
        }
    }
}
