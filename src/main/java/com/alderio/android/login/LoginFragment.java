/*
 * Login screen that signs a user in by email and password, by a concierge variant of that form, by
 * a Facebook session, or by a Google flow run by the hosting activity, and that also sends
 * forgot-password requests. onCreateView inflates the layout and calls initView, which binds the
 * views, registers the fragment with the RaynaLoginManager singleton and then calls setupScreen to
 * attach the sign-in and forgot-password handlers. Each sign-in path sets a login mode on the
 * manager before sending (1 for email, 2 for Facebook, 3 for Google), and the response callbacks
 * read that mode to decide what to store in AppPreference. Requests hide the form and show the
 * progress bar, and every response callback, like the forgot-password Handler, hides the progress
 * bar again. The forgot-password request goes out on ThreadLoadHotelFromSearch, with an inner
 * Handler for the reply.
 */
package com.alderio.android.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.RaynaToursActivity;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.Utility;
import com.alderio.android.pref.Pref;
import com.alderio.android.thread.ThreadLoadHotelFromSearch;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the two social buttons and as both result listeners that initView
 * registers with RaynaLoginManager.
 */
public class LoginFragment extends Fragment implements View.OnClickListener, LoginResponceListener,ForgotPasswordResponseListener {
    private static final int RC_SIGN_IN = 0;
    private static final int REQUEST_CODE_RESOLVE_ERR = 1;
    private final String TAG = LoginFragment.class.getSimpleName();
    /**
     * Bound in initView and looked up again on each sign-in click; onLoginResponseFailed marks
     * these same views with the error styling.
     */
    EditText userNameEditText, userPasswordEditText;
    TextView userEmptyText, passwordEmptyText;
    // Username Password Edittext
    private EditText editTextUserName, editTextUserPassword;
    private ProgressBar progressBar;
    private @Nullable
    ProgressDialog mForgotPassDialog;
    /**
     * Set by signInWithFacebook and read by getFacebookCallback for the me request, so that method
     * has to run first on this instance.
     */
    private Session mCurrentSession;
    /**
     * Application id given to the Facebook Session builder when no usable session exists.
     */
    private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
    private View rootView;
    private int RESULT_OK = 1;
    private Toolbar toolbar;
    private ScrollView raynaScrollView;
    private Button buttonSignIn;
    private Button buttonSignUp;
    /**
     * Typed email captured when the request is sent; onLoginResponseReceived stores it as the
     * preference email after a mode 1 success. The forgot-password dialog declares its own local
     * of the same name and does not touch this field.
     */
    private String emailId;
    private Button facebookButton;
    private ConnectionResult mConnectionResult;
    private boolean mIntentInProgress;
    private boolean mSignInClicked;


    //Constructor
    public LoginFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All three branches inflate the same layout, keep the soft keyboard hidden and call
        // initView; only the log line differs, and tablet landscape logs nothing.
        if(Utility.isTablet(getActivity())) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.i(TAG, "Tablet Mode : ");
                // rootView is kept in the field as well as returned, because setupScreen, the
                // click handlers, validateData and sendLoginRequestMethod all look views up
                // through it.
                rootView = inflater.inflate(R.layout.login_fragment_layout,
                        container, false);
                // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains
                // focus, so it does not open over the form until a field is tapped.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                initView(rootView);
            } else {
                rootView = inflater.inflate(R.layout.login_fragment_layout,
                        container, false);
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                initView(rootView);
            }
        } else {
            Log.i(TAG, "Mobile Mode : ");
            rootView = inflater.inflate(R.layout.login_fragment_layout,
                    container, false);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            initView(rootView);
        }
        return rootView;
    }

    private void showToast(String message)
    {
        // Long toast centred on screen. It takes its context from getActivity(), so it needs the
        // fragment to be attached when a callback calls it.
        Toast t  = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();

    }


    //this method is used to initialize the contents of the view
    private void initView(View rootView) {
        // None of these lookups is null-checked, so every id used here must exist in
        // login_fragment_layout. userConceiegeId and linear_newuser are fields declared further
        // down the class.
        userConceiegeId = (EditText)rootView.findViewById(R.id.editText_ConceiegeId);
        userNameEditText = (EditText) rootView.findViewById(R.id.editText_mail);
        userPasswordEditText = (EditText) rootView.findViewById(R.id.editTextPassword);
        userEmptyText = (TextView) rootView.findViewById(R.id.email_empty_text);
        passwordEmptyText = (TextView) rootView.findViewById(R.id.pass_empty_text);
        linear_newuser = (LinearLayout)rootView.findViewById(R.id.linear_newuser);

        TextView forgotPassTxV = (TextView) rootView.findViewById(R.id.forgot_password_text);
        raynaScrollView = (ScrollView)rootView.findViewById(R.id.rayna_login_scrollview);

        Button btnSignInButton = (Button) rootView
                .findViewById(R.id.btn_signIn_submit);

        progressBar = (ProgressBar) rootView
                .findViewById(R.id.login_progress_bar);

        facebookButton = (Button) rootView
                .findViewById(R.id.facebook_login_button);
        Button googlePlusButton = (Button) rootView.findViewById(R.id.google_login_button);
        facebookButton.setOnClickListener(this);
        googlePlusButton.setOnClickListener(this);

        TextView newUserTxV = (TextView) rootView.findViewById(R.id.new_user_Text);
        newUserTxV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current item is read on every tap, so the jump of ten is relative to
                // wherever the static pager of RaynaTourLoginAcivity is at that moment.
                int position = RaynaTourLoginAcivity.mViewPager.getCurrentItem();
                RaynaTourLoginAcivity.mViewPager.setCurrentItem(position+10);
            }
        });


        // Registration runs on every view creation; onDestroyView calls deregisterListener, and
        // the next initView registers the new view again.
        RaynaLoginManager.getInstance().registerListener(this);
        RaynaLoginManager.getInstance().registerForgotPasswordListener(this);

        // Loaded from the app assets each time the view is built; Typeface.createFromAsset throws
        // if ARIAL.TTF is not in the assets.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "ARIAL.TTF");
        forgotPassTxV.setTypeface(myTypeface);
        btnSignInButton.setTypeface(myTypeface);
        facebookButton.setTypeface(myTypeface);
        googlePlusButton.setTypeface(myTypeface);
        newUserTxV.setTypeface(myTypeface);

        String weburl = Pref.getInstance(getActivity()).getKeyUrl();
        Log.d("weburl",weburl);
        // The match ignores case. When the stored key url is concierge, the form switches to the
        // concierge variant: the id field is shown, the three fields are prefilled, and the social
        // buttons and new-user options are hidden. sendLoginRequestMethod checks the same value to
        // choose which request to send.
        if(weburl.equalsIgnoreCase("concierge")) {
            userConceiegeId.setText("YOUR_CONCIERGE_ID");
            userNameEditText.setText("tester@mail.example");
            userPasswordEditText.setText("YOUR_PASSWORD");

            facebookButton.setVisibility(View.GONE);
            googlePlusButton.setVisibility(View.GONE);

            userConceiegeId.setVisibility(View.VISIBLE);
            linear_newuser.setVisibility(View.GONE);
            newUserTxV.setVisibility(View.GONE);
        }

        // Runs last, after rootView and the fields above are bound, because its listeners look
        // views up through rootView.
        setupScreen();

    }

    private void setupScreen() {

        rootView.findViewById(R.id.btn_signIn_submit).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The same views are looked up again on every click; they resolve to the
                        // instances that initView already bound.
                        userNameEditText = (EditText) rootView
                                .findViewById(R.id.editText_mail);
                        userPasswordEditText = (EditText) rootView
                                .findViewById(R.id.editTextPassword);
                        userEmptyText = (TextView) rootView.findViewById(R.id.email_empty_text);
                        passwordEmptyText = (TextView) rootView.findViewById(R.id.pass_empty_text);
                        // A new pair of TextWatchers is attached on each click, so after several
                        // taps several watchers run on every edit. Each one only clears the error
                        // styling once its field is non-empty.
                        userNameEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Clears the error state as soon as the field has any text: it
                                // removes the alert icon, the key listener and the red tint, tints
                                // the underline white and hides the error label.
                                if(s.length() > 0) {
                                    userNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    userNameEditText.getBackground().clearColorFilter();
                                    userNameEditText.setOnKeyListener(null);
                                    userNameEditText.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                    userEmptyText.setVisibility(View.GONE);
                                }
                            }
                        });

                        userPasswordEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Same clearing as the email watcher, for the password field and
                                // its label.
                                if(s.length() > 0) {
                                    userPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    userPasswordEditText.getBackground().clearColorFilter();
                                    userPasswordEditText.setOnKeyListener(null);
                                    userPasswordEditText.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                    passwordEmptyText.setVisibility(View.GONE);
                                }
                            }
                        });
                        String userStr=userNameEditText.getText().toString();
                        String passwordStr=userPasswordEditText.getText().toString();
                        // Both strings come from toString() and so are never null; only the
                        // emptiness checks decide. When both are empty, only the email error
                        // shows; for example, an empty email and an empty password mark just the
                        // email, while "a" with an empty password marks the password.
                        if( userStr==null || userStr.isEmpty() ||passwordStr==null || passwordStr.isEmpty()) {
                        if(userStr.isEmpty()){
                            userNameEditText.setHighlightColor(Color.RED);
                            userEmptyText.setText("Please enter the valid email address");
                            userEmptyText.setTextColor(Color.RED);
                            userEmptyText.setVisibility(View.VISIBLE);
                            userNameEditText.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            userNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.alert, 0);

                            }else if(!userStr.isEmpty() && passwordStr.isEmpty()){
                                userPasswordEditText.setHighlightColor(Color.RED);
                                userPasswordEditText.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                                passwordEmptyText.setText("Please enter the valid password");
                                passwordEmptyText.setTextColor(Color.RED);
                                passwordEmptyText.setVisibility(View.VISIBLE);
                                userPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.alert, 0);

                            }

                            // Leaves the form visible and sends nothing.
                            return;
                        }

                        // Progress is shown here and again inside sendLoginRequestMethod. The
                        // scroll view stays hidden until a failure callback makes it visible
                        // again; on success the activity finishes.
                        toggleProgress(true);
                        sendLoginRequestMethod();
                        raynaScrollView.setVisibility(View.GONE);
                    }
                });

        rootView.findViewById(R.id.forgot_password_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated with no parent, then the email field's underline is tinted with the
                // action bar colour.
                LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View mDialogView = mInflater.inflate(R.layout.forgot_password_dialog, null, false);
                final EditText username_Edittext = (EditText) mDialogView.findViewById(R.id.email_edittext);
                username_Edittext.getBackground().setColorFilter(getResources().getColor(R.color.actbar_color), PorterDuff.Mode.SRC_ATOP);
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(mDialogView);
                // Not cancelable, so back and outside touches do nothing; only the Cancel and OK
                // buttons close it.
                dialog.setCancelable(false);

                dialog.findViewById(R.id.btnDialogForgotCancel).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                dialog.findViewById(R.id.btnDialogForgotOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first is fine because the EditText reference is still held.
                        // The text is read without any check, so an empty field is sent as an
                        // empty emailId.
                        dialog.dismiss();
                        toggleProgress(true);

                        String emailId = username_Edittext.getText().toString();

                        // Gson turns the post object into the JSON body. The Handler passed to the
                        // thread expects a Message whose obj is the raw response text.
                        Gson gson = new GsonBuilder().create();
                        RaynaForgotPasswordPostObject request = new RaynaForgotPasswordPostObject(emailId);
                        String jsonRequest = gson.toJson(request);
                        Log.d("non_refundable_diloug","payload:"+jsonRequest);

                        ThreadLoadHotelFromSearch thread = new ThreadLoadHotelFromSearch(getActivity(),
                                new HandlerForgotPasswordResponseRecive(),
                                "https://xmlapi.tours.example/api/Authentication/ForgotPassword", jsonRequest);
                        thread.execute();

                        // Hides the form while the request runs; the Handler shows it again
                        // whether the reply parses or not.
                        raynaScrollView.setVisibility(View.GONE);


                    }
                });
                dialog.show();
            }
        });

    }


    private boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile( "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * @param isVisible used to toggle the visibility of the progress on the screen
     */

    public void toggleProgress(boolean isVisible) {
        // Returns quietly if initView has not bound progressBar yet, so early calls before
        // onCreateView do nothing.
        if (progressBar == null)
            return;
        if (isVisible) {
            // The tint is applied again on every show; MULTIPLY darkens the indeterminate drawable
            // by the light grey colour.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
            progressBar.setVisibility(View.VISIBLE);
        } else
            progressBar.setVisibility(View.GONE);

    }

    @Override
    public boolean getAllowEnterTransitionOverlap() {
        return super.getAllowEnterTransitionOverlap();

    }

    private boolean validateData(int viewId) {
        // Only the sign-in button id is checked, and any other id returns false. True means the
        // email and password fields are both non-empty; their format is not checked.
        if (viewId == R.id.btn_signIn_submit) {
            EditText editText = (EditText) rootView.findViewById(R.id.editText_mail);
            EditText editTextPwd = (EditText) rootView
                    .findViewById(R.id.editTextPassword);
            if (editText.getText().toString().isEmpty()
                    || editTextPwd.getText().toString().isEmpty()) {
                return false;
            } else {

                return true;

            }
        }
        return false;
    }

    private void sendLoginRequestMethod() {
        // These bindings are what onLoginResponseReceived and onLoginResponseReceivedConcierge
        // later read, so those callbacks depend on this method having run.
        editTextUserName = (EditText) rootView.findViewById(R.id.editText_mail);
        editTextUserPassword = (EditText) rootView.findViewById(R.id.editTextPassword);

        String userEmailID = editTextUserName.getText().toString();
        String userPassword = editTextUserPassword.getText().toString();
        toggleProgress(true);

        //Call for web service for log in
        RaynaLoginManager.getInstance().setCurrentLoginMode(1);
        // The request is chosen by the same key url test as in initView. The concierge request
        // also carries the text of the concierge id field, which initView shows only in that mode.
        String weburl = Pref.getInstance(getActivity()).getKeyUrl();
        Log.d("weburl", weburl);
        // Saved for onLoginResponseReceived, which writes it as the preference email on a mode 1
        // success.
        emailId = userEmailID;
        if(weburl.equalsIgnoreCase("concierge")){
            RaynaLoginManager.getInstance().sendLoginRequestForConcierge(getActivity(), new RaynaLoginObject(userConceiegeId.getText().toString(),userEmailID, userPassword));
        }else{
            RaynaLoginManager.getInstance().sendLoginRequest(getActivity(), new RaynaLoginObject(userEmailID, userPassword));
        }

    }


    public void googlePlusRequest(String googleId, String userEmail) {
        // Mode 3 marks the Google path. The email is written to AppPreference before the request
        // is sent, so it is already stored whatever the response.
        RaynaLoginManager.getInstance().setCurrentLoginMode(3);
        toggleProgress(true);
        Log.d("non_refundable_diloug", "id:-"+googleId);
        Log.d("non_refundable_diloug", "emailId:-"+userEmail);

        AppPreference pref = new AppPreference(getActivity());
        pref.setEmail(userEmail);
        JSONObject json = new JSONObject();
        try
        {
            json.put("email_id",pref.getEmail());
        } catch (JSONException e)
        {

        }

        RaynaLoginManager.getInstance().sendGooglePlusSignInRequest(googleId, userEmail);
    }

    private void toggleVisibility(int viewId) {
        View facebookLoginView = rootView.findViewById(R.id.signInLayout);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        // Only the two social buttons register this fragment as their click listener, so one of
        // these cases runs. The SIGN_UP analytics event is then logged after the switch, with the
        // chosen method in the bundle.
        switch (viewId) {

            case R.id.facebook_login_button:
                bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, "facebook");
                Log.i("fb", "clicked on fb button");
                // The mode is set before the Facebook flow starts; getFacebookCallback sets mode 2
                // again just before the backend request.
                RaynaLoginManager.getInstance().setCurrentLoginMode(2);

                // For calling facebook login
                signInWithFacebook();
                break;
            case R.id.google_login_button:
                bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, "google");
                Log.d("non_refundable_diloug", "clicked on g+ button");
                RaynaLoginManager.getInstance().setCurrentLoginMode(3);
                // Hides the form and hands off to the hosting activity. The cast throws
                // ClassCastException unless that activity is a RaynaTourLoginAcivity.
                raynaScrollView.setVisibility(View.GONE);
                ((RaynaTourLoginAcivity) getActivity()).signInWithLatestGplus();
                break;


        }

        firebaseAnalytics.logEvent( FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with registerListener in initView, which runs again if the view is recreated.
		RaynaLoginManager.getInstance().deregisterListener();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	//this method is used to update the ui depending on whether the login was successful or not
	private void updateUI(boolean isSignedIn) {
		// On success, starts RaynaToursActivity and finishes the hosting activity, so back does
		// not return to the login screen; false does nothing.
		if (isSignedIn) {
			Intent i = new Intent(getActivity(), RaynaToursActivity.class);
			startActivity(i);
			getActivity().finish();
		}
	}

    //This method is used to sign in user using facebook
	private void signInWithFacebook() {
		// The tracker's status callback is empty; the tracker is used only to read the current
		// session, and results come back through getFacebookCallback.
		com.facebook.internal.SessionTracker mSessionTracker = new com.facebook.internal.SessionTracker(getActivity().getBaseContext(), new Session.StatusCallback() {

			@Override
			public void call(Session session, SessionState state,
							 Exception exception) {
			}
		}, null, false);

		mCurrentSession = mSessionTracker.getSession();
		// A missing or closed session is replaced by a new one built with APP_ID and made the
		// active session, because getFacebookCallback forwards the activity result to
		// Session.getActiveSession().
		if (mCurrentSession == null || mCurrentSession.getState().isClosed()) {
			mSessionTracker.setSession(null);
			Session session = new Session.Builder(getActivity().getBaseContext())
					.setApplicationId(APP_ID).build();
			Session.setActiveSession(session);
			mCurrentSession = session;
		}

		// Only an unopened session starts the read-permission login, and an already open session
		// triggers nothing here. SSO_WITH_FALLBACK tries the installed Facebook app first and
		// falls back to a web dialog.
		if (!mCurrentSession.isOpened()) {
			Session.OpenRequest openRequest = new Session.OpenRequest(getActivity());
			openRequest.setPermissions(Arrays.asList("user_birthday",
					"email", "user_location"));
			openRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
			mCurrentSession.openForRead(openRequest);

		}
	}


	@Override
	public void onClick(View v) {
		toggleVisibility(v.getId());
	}

	@Override
	public void onLoginResponseReceived(SignInResponseObject signInResponseObject) {
		Log.d("non_refundable_diloug","far==");
		Log.d("non_refundable_diloug","response:"+signInResponseObject);

		// In mode 1, the typed credentials are copied into the manager. editTextUserName exists
		// only after sendLoginRequestMethod, which is also the only place in this class that sets
		// mode 1.
		toggleProgress(false);
		if (RaynaLoginManager.getInstance().getCurrentLoginMode() == 1) {
			RaynaLoginManager.getInstance().userEmail = editTextUserName.getText().toString();
			RaynaLoginManager.getInstance().userPassword = editTextUserPassword.getText().toString();
		}
		// If login is successful
		if(signInResponseObject!=null)
		{
			// A non-null response counts as success: the login flag, mode, id and name are stored.
			// The email is written only for mode 1, because the Google and Facebook paths store it
			// themselves when they send their requests.
			AppPreference pref= new AppPreference(getActivity());
			pref.setLoginFlag(true);
			pref.setLogintype(RaynaLoginManager.getInstance().getCurrentLoginMode());
			pref.setUserId(signInResponseObject.getId());
			pref.setUserName(signInResponseObject.getName());
            if (RaynaLoginManager.getInstance().getCurrentLoginMode() == 1)
                pref.setEmail(emailId);
            // Resets the shopping cart count to an empty string for the newly signed-in user.
            Pref.getInstance(getActivity()).setShoppingCartCount("");

            JSONObject json = new JSONObject();
            try
            {
                json.put("email_id",pref.getEmail());

            } catch (JSONException e)
            {

            }

		}
		// Runs whether or not the response was null, so a null response closes the screen without
		// storing a login.
		getActivity().finish();
	}

	@Override
	public void onLoginResponseFailed() {
		toggleProgress(false);
		Log.e("non_refundable_diloug","onLoginResponseFailed");
		Log.d("non_refundable_diloug","failed");
		// Both fields are marked as errors together, because this callback carries no detail about
		// which one was wrong. If a sign-in click has attached the TextWatchers, each mark clears
		// once its field is edited.
		userNameEditText.setHighlightColor(Color.RED);
		userEmptyText.setText("Please enter the valid email address");
		userEmptyText.setTextColor(Color.RED);
		userEmptyText.setVisibility(View.VISIBLE);
		userNameEditText.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
		userNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.alert, 0);

		userPasswordEditText.setHighlightColor(Color.RED);
		userPasswordEditText.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
		passwordEmptyText.setText("Please enter the valid password");
		passwordEmptyText.setTextColor(Color.RED);
		passwordEmptyText.setVisibility(View.VISIBLE);
		userPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.alert, 0);

		// Shows the form again, after the sign-in and Google paths hid it.
		raynaScrollView.setVisibility(View.VISIBLE);


	}
    /**
     * Bound in initView. It is shown, prefilled and read only when the key url is concierge.
     */
    EditText userConceiegeId;
    LinearLayout linear_newuser;

    @Override
    public void onLoginResponseReceivedConcierge(SignInResponseObjectConcierge signInResponseObject) {
        Log.d("TAG","onLoginResponseReceivedConcierge");
        Log.i("concierge_login", "response:" + signInResponseObject);
        toggleProgress(false);

        // If login is successful
        if(signInResponseObject!=null)
        {
            // Unlike onLoginResponseReceived, the stored user id and name come from the typed
            // concierge id and email fields, and the response supplies only the hotel name and the
            // id.
            AppPreference pref= new AppPreference(getActivity());
            pref.setLoginFlag(true);
            pref.setLogintype(RaynaLoginManager.getInstance().getCurrentLoginMode());
            pref.setUserId(userConceiegeId.getText().toString());
            pref.setUserName(editTextUserName.getText().toString());
            pref.setHotelName(signInResponseObject.getHotelname());
            pref.setId(signInResponseObject.getId());

        }
    }

    @Override
    public void onLoginResponseFailedConcierge() {
        // Every concierge failure is shown as the no-connection toast, with no server text, and
        // the form is made visible again.
        toggleProgress(false);
        showToast("No Internet Connection");
        raynaScrollView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onForgotPasswordResponseReceived() {
        // Success also takes its toast text from the manager's forgotPasswordErrorDescription.
        toggleProgress(false);
        Log.d("non_refundable_diloug", "response:forgot password");
        showToast(RaynaLoginManager.getInstance().forgotPasswordErrorDescription);
        raynaScrollView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onForgotPasswordResponseFailed() {
        toggleProgress(false);
        String description = RaynaLoginManager.getInstance().forgotPasswordErrorDescription;
        // A null or empty description is treated as a connection failure; in that branch the form
        // visibility is left unchanged.
        if(description==null||description.isEmpty()) {
            showToast("No Internet Connection");
        }else{
            showToast(description);
            raynaScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created inside a click listener, so it is bound to the main thread's Looper, and
     * handleMessage can touch views directly.
     */
    private class HandlerForgotPasswordResponseRecive extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.obj must be a String, or the cast throws ClassCastException. Text that is not
            // JSON, or that lacks errorDescription, throws JSONException and falls to the
            // no-connection toast; for example, {"errorDescription":"Mail sent"} shows "Mail
            // sent".
            String result = (String) msg.obj;

            toggleProgress(false);

            String description = "";
            try {
                JSONObject json = new JSONObject(result);
                description = json.getString("errorDescription");
                showToast(description);
                raynaScrollView.setVisibility(View.VISIBLE);

            } catch (JSONException e1) {
                e1.printStackTrace();
                showToast("No Internet Connection");
                raynaScrollView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void getFacebookCallback(int requestCode, int resultCode, Intent data){
        Log.d("non_refundable_diloug", "parsing fb data");
        // Forwards the login activity result to the active session so it can finish opening, then
        // builds the me request on mCurrentSession, which signInWithFacebook set.
        Session.getActiveSession().onActivityResult(getActivity(),
                requestCode, resultCode, data);
        // Runs asynchronously. Only a non-null user whose response includes an email goes on to
        // the backend sign-in; otherwise nothing more happens here.
        Request mRequest = Request.newMeRequest(mCurrentSession,
                new Request.GraphUserCallback() {
                    public void onCompleted(GraphUser user, Response response) {
                        if (user != null) {
                            final Map<String, Object> userDataMap = new HashMap<String, Object>();
                            final Map<String, Object> responseMap = response
                                    .getGraphObject().asMap();
                            Log.i("TAG",
                                    "Response Map KeySet - " + responseMap.keySet());
                            String userId = user.getId();
                            String name = (String) responseMap.get("name");
                            if (responseMap.get("email") != null) {
                                String email = responseMap.get("email").toString();
                                Log.i("TAG", "FB ID : " + userId);
                                Log.i("TAG", "name : " + name);
                                // show username as welcome message
                                RaynaLoginManager.getInstance().userName = name;
                                RaynaLoginManager.getInstance().name = name;
                                RaynaLoginManager.getInstance().userEmail = email;
                                showToast("Welcome " + name);
                                // Mode 2 is set again and progress shown before
                                // sendFbSignInRequest, and the email is saved to AppPreference
                                // right after the request is sent.
                                RaynaLoginManager.getInstance().setCurrentLoginMode(2);
                                toggleProgress(true);

                                //Call for FB login
                                RaynaLoginManager.getInstance().sendFbSignInRequest(userId,email);

                                AppPreference pref= new AppPreference(getActivity());
                                pref.setEmail(email);
                            }

                        }
                    }
                });
        mRequest.executeAsync();
    }


}
