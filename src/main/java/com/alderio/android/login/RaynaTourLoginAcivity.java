/*
 * Hosts a two-page pager with the login form on the first page and the sign-up form on the second,
 * and carries the Google sign-in flow for the login page. onCreate builds the Google client,
 * creates both fragments in pager order, runs a layout routine and then leaves for the
 * connection-failed screen when there is no network. The toolbar title and the pager are public
 * static fields, so other classes can reach them. The page listener and onBackPressed keep the
 * title in step with the pager, and onDestroy clears both fields. Results come back through
 * onActivityResult: the Google request code is handled here, and any other code is passed to the
 * login page.
 */
package com.alderio.android.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.Utils.NonSwipeableViewPager;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.Utility;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public class RaynaTourLoginAcivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {
    /**
     * Request code for the Google picker. onActivityResult sends only this code to
     * handleSignInResult; every other code goes to the login fragment's Facebook callback.
     */
    private static final int RC_SIGN_IN = 0;
    private final String TAG = RaynaTourLoginAcivity.class.getSimpleName();
    /**
     * Static, so it holds the title view of the instance whose layout routine ran last, and it is
     * null after onDestroy.
     */
    public static TextView titleText;
    public static NonSwipeableViewPager mViewPager;
    /**
     * Set in onCreate only from whether the IS_FROM_MYTRIP extra is present; the extra's value is
     * never read.
     */
    public boolean is_from_mytrip = false;
    private LoginFragment loginFragment;
    private SignUpFragment signUpFragment;
    private ArrayList<Fragment> fragmentArrayList;
    private PageAdapter adapter;
    private Toolbar toolbar;
    private GoogleSignInOptions googleSignInOptions;
    private GoogleApiClient mGoogleApiClient;
    private NetworkImageView imgView_login_logo;
    /**
     * Taken from the controller singleton when the activity object is constructed, before onCreate
     * runs.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for an ID token for the given server client id plus the user's email; these options
        // are handed to the client built below.
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        // enableAutoManage connects and disconnects the client with this activity's lifecycle, and
        // reports unresolved failures to this activity as listener.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .enableAutoManage(this, this)
                .build();

        // The order of the adds fixes the page positions, 0 for login and 1 for sign-up;
        // onPageSelected and onBackPressed depend on these positions.
        loginFragment = new LoginFragment();
        signUpFragment = new SignUpFragment();
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(loginFragment);
        fragmentArrayList.add(signUpFragment);

        is_from_mytrip = getIntent().hasExtra("IS_FROM_MYTRIP");

        // Tablets get the tablet layout in both orientations.
        if (Utility.isTablet(this)) {
            tabletMode();
        } else {
            mobileMode();
        }

        // This runs after the layout routine, so the views are built and the logo request has
        // already been made before the activity finishes and opens the failure screen.
        if (!Utility.isInternet(this)) {
            RaynaTourLoginAcivity.this.finish();
            startActivity(new Intent(this, ActivityConnectionFailed.class));
        }
    }

    /**
     * Connection events from the Google client are received, but none of the three callbacks acts
     * on them.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Sets the layout, a toolbar whose back arrow finishes the activity, the pager over both
     * fragments, and the remote logo; mobileMode performs the same steps.
     */
    private void tabletMode() {
        Log.i(TAG, "Tablet Mode : ");

        setContentView(R.layout.activity_raynatours_login);

        imgView_login_logo = findViewById(R.id.imgView_login_logo);

        // toolbar initialization
        toolbar = findViewById(R.id.toolbar);
        ImageView searchImage = toolbar.findViewById(R.id.search_image);
        ImageView backButton = toolbar.findViewById(R.id.sliding_drawer);
        titleText = toolbar.findViewById(R.id.toolbar_text);
        titleText.setText("Login");
        backButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RaynaTourLoginAcivity.this.finish();
            }
        });
        // A transparent toolbar lets the layout background show through behind the title and the
        // back arrow.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setSupportActionBar(toolbar);
        mViewPager = findViewById(R.id.pager);
        adapter = new PageAdapter(getSupportFragmentManager(), null, null, mViewPager, fragmentArrayList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The title follows the page position; any position other than 0 or 1 leaves the
                // title unchanged.
                if (position == 0) {
                    titleText.setText("Login");
                } else if (position == 1) {
                    titleText.setText("Sign Up");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Needs the white-label details to be loaded with at least one home entry, because get(0)
        // throws on an empty list. The logo path of the first entry is appended to the fixed host
        // prefix.
        String IMG_URL = "http://staging.booking-site.example/" + ModelWhiteLableAPIDetails.geInstance().
                getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo();
        imgView_login_logo.setImageUrl(IMG_URL, imageLoader);

    }

    /**
     * Same steps as tabletMode: layout, toolbar with a finishing back arrow, pager with title
     * listener, and logo.
     */
    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");

        setContentView(R.layout.activity_raynatours_login);

        imgView_login_logo = findViewById(R.id.imgView_login_logo);

        // toolbar initialization
        toolbar = findViewById(R.id.toolbar);
        ImageView searchImage = toolbar.findViewById(R.id.search_image);
        ImageView backButton = toolbar.findViewById(R.id.sliding_drawer);
        titleText = toolbar.findViewById(R.id.toolbar_text);
        titleText.setText("Login");
        backButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RaynaTourLoginAcivity.this.finish();
            }
        });
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setSupportActionBar(toolbar);
        mViewPager = findViewById(R.id.pager);
        adapter = new PageAdapter(getSupportFragmentManager(), null, null, mViewPager, fragmentArrayList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    titleText.setText("Login");
                } else if (position == 1) {
                    titleText.setText("Sign Up");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        String IMG_URL = "http://staging.booking-site.example/" + ModelWhiteLableAPIDetails.geInstance().
                getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo();
        imgView_login_logo.setImageUrl(IMG_URL, imageLoader);

    }

    /**
     * Moves one page forward, for example from login at 0 to sign-up at 1, and the page listener
     * then sets the title. ViewPager clamps positions past the last page, so a call on the sign-up
     * page keeps it there.
     */
    public void nextPage() {
        int currentPosition = mViewPager.getCurrentItem();
        mViewPager.setCurrentItem(currentPosition + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static pager and title so they no longer refer to this destroyed activity's views.
        mViewPager = null;
        titleText = null;
    }

    @Override
    public void onBackPressed() {
        // Hides the login page's progress indicator on every back press, whichever page is
        // showing.
        loginFragment.toggleProgress(false);
        int currentPosition = mViewPager.getCurrentItem();
        // Back on the login page closes the activity as usual. Back on the sign-up page returns to
        // page 0 and sets the title directly.
        if (currentPosition == 0) {
            super.onBackPressed();
        } else {
            mViewPager.setCurrentItem(0);
            titleText.setText("Login");
        }
    }

    /**
     * Opens the Google account picker; its result comes back to onActivityResult under RC_SIGN_IN.
     */
    public void signInWithLatestGplus() {
        Log.d("non_refundable_diloug", "signInWithLatestGplus");
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("non_refundable_diloug", "onActivityResult");

        if (requestCode == RC_SIGN_IN) {
            // Turns the returned intent into a sign-in result, which holds a status and, on
            // success, the account.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            // Any request code other than RC_SIGN_IN is taken as a Facebook login result and
            // forwarded to the login page.
            loginFragment.getFacebookCallback(requestCode, resultCode, data);
        }
    }

    /**
     * Only a successful result with a non-null account goes on; a failure shows the login form
     * again, without any message. The account id and email are handed to the login page.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        Log.d("non_refundable_diloug", "result status :" + result.getStatus().toString());

        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                Log.d("non_refundable_diloug", "gso: name: " + acct.getDisplayName());
                Log.d("non_refundable_diloug", "gso: name: " + acct.getEmail());
                Log.d("non_refundable_diloug", "gso: name: " + acct.getId());
                loginFragment.googlePlusRequest(acct.getId(), acct.getEmail());
            }
        } else {
            loginFragment.getView().findViewById(R.id.rayna_login_scrollview).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports whether the activity was opened with the IS_FROM_MYTRIP extra.
     */
    public boolean getIsFromMyTrip() {
        return is_from_mytrip;
    }

}
