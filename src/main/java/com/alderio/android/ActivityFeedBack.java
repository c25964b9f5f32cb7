/*
 * Collects a user's feedback (name, mobile, email, text, three star ratings and three product
 * checkboxes), checks it and posts it to the common API as a "saveuserfeedback" call. initviews
 * binds and styles the views and registers this activity as the submit button's listener; onClick
 * runs isValidate and, only if it passes, sendFeedBack. sendFeedBack copies the inputs into the
 * shared ActivityFeedBackObject, wraps it with the stored token and hands the JSON to
 * ThreadGetResponsePost. The reply reaches HandlerFeedbackResponseRecive on the main thread, which
 * hides the progress bar and opens the toast screen with the entered name.
 */
package com.alderio.android;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alderio.android.feedback.setters.SetterFeedBackPayload;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.toast.ActivityToast;
import com.alderio.android.toast.ToastConstant;
import com.google.gson.Gson;

/**
 * feedBack screen for all user to send the feedback
 */
public class ActivityFeedBack extends AppCompatActivity implements View.OnClickListener {
    private RatingBar ratingBarHelp, ratingBarEaseTouse, ratingBarDesign;
    private Button btnSubmit;

    private EditText edtFeedbackFullName, edtFeedbackMobile, edtFeedBackEmail, edtfeedBackText;

    private CheckBox checkTour, checkHolidy, checkVisa;
    private TextView mHelpfulTextView, mTxt_EaseUse, mTxt_Design, mSelectProduct, mShareTextView, mTextViewHelpful ,mTxt_DesignText,mTxt_EaseUseTextView;
    /**
     * Created once in initviews and refilled on each submit, so a second send overwrites every
     * value of the first.
     */
    private ActivityFeedBackObject feedBackObject;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;


    /**
     * Null gives false; otherwise the whole text must match the platform email pattern, so a
     * trailing space makes an address fail.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) return false;
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initviews();
    }


    private void initviews() {

        // Must exist before sendFeedBack, which can only run after a click on the submit button.
        feedBackObject = new ActivityFeedBackObject();
        progressBar = (ProgressBar) findViewById(R.id.progressFeedBack);

        btnSubmit = (Button) findViewById(R.id.btnFeedbackSend);

        edtFeedbackFullName = (EditText) findViewById(R.id.edtFeedbackFullName);
        edtFeedbackMobile = (EditText) findViewById(R.id.edtFeedbackMobile);
        edtFeedBackEmail = (EditText) findViewById(R.id.edtFeedBackEmail);
        edtfeedBackText = (EditText) findViewById(R.id.edtfeedBackText);

        checkTour = (CheckBox) findViewById(R.id.checkTour);
        checkHolidy = (CheckBox) findViewById(R.id.checkHolidy);
        checkVisa = (CheckBox) findViewById(R.id.checkVisa);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title and the back icon are searched for inside the toolbar rather than the whole
        // layout.
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        mShareTextView = (TextView) findViewById(R.id.shareYourExperienceTextView);
        mHelpfulTextView = (TextView) findViewById(R.id.txt_Helpful);
        mTextViewHelpful = (TextView) findViewById(R.id.txt_HelpfulText);
        mTxt_EaseUse = (TextView) findViewById(R.id.txt_EaseUse);
        mTxt_EaseUseTextView = (TextView) findViewById(R.id.txt_EaseUseText);
        mTxt_Design = (TextView) findViewById(R.id.txt_Design);
        mTxt_DesignText = (TextView) findViewById(R.id.txt_DesignText);
        mSelectProduct = (TextView) findViewById(R.id.txt_selectProduct);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTextView.setText("Feedback");
        // Installs the toolbar as the action bar after its title text has been set.
        setSupportActionBar(toolbar);


        ratingBarHelp = (RatingBar) findViewById(R.id.ratingBarHelp);
        ratingBarEaseTouse = (RatingBar) findViewById(R.id.ratingBarEaseTouse);
        ratingBarDesign = (RatingBar) findViewById(R.id.ratingBarDesign);

        // The cast requires the rating bar's progress drawable to be layered; layer 2 (filled
        // stars) and layer 0 (empty stars) are tinted while layer 1 is left as is. The same
        // tinting is repeated for the other two bars.
        LayerDrawable stars = (LayerDrawable) ratingBarHelp.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

        LayerDrawable stars1 = (LayerDrawable) ratingBarEaseTouse.getProgressDrawable();
        stars1.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars1.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

        LayerDrawable stars2 = (LayerDrawable) ratingBarDesign.getProgressDrawable();
        stars2.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars2.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

        // The activity itself handles the click and onClick dispatches on the view id.
        btnSubmit.setOnClickListener(this);
        Fonts.getInstance().setButtonFont(btnSubmit, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(titleTextView , Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(mShareTextView , Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(mHelpfulTextView , Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(mTextViewHelpful , Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(mTxt_EaseUse , Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(mTxt_EaseUseTextView , Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(mTxt_Design , Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(mTxt_DesignText , Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(mSelectProduct , Fonts.ASAP_REGULAR);
        Fonts.getInstance().setCheckBoxFont(checkTour , Fonts.ASAP_REGULAR);
        Fonts.getInstance().setCheckBoxFont(checkHolidy , Fonts.ASAP_REGULAR);
        Fonts.getInstance().setCheckBoxFont(checkVisa , Fonts.ASAP_REGULAR);
        Fonts.getInstance().setEditTextFont(edtFeedbackFullName , Fonts.ASAP_REGULAR);
        Fonts.getInstance().setEditTextFont(edtFeedbackMobile , Fonts.ASAP_REGULAR);
        Fonts.getInstance().setEditTextFont(edtFeedBackEmail , Fonts.ASAP_REGULAR);
        Fonts.getInstance().setEditTextFont(edtfeedBackText , Fonts.ASAP_REGULAR);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFeedbackSend:

                // Nothing is sent unless every check passes; a failed check leaves an error on one
                // field only.
                if (isValidate()) {
                    sendFeedBack();
                }

                break;
        }
    }

    /**
     * will check all upper mention info are valid or not
     */

    private boolean isValidate() {

        // Checks run in the order name, mobile, email presence, email format, feedback text, and
        // stop at the first failure; e.g. an empty name together with a bad email shows only the
        // name error.
        if (edtFeedbackFullName.getText().length() > 0) {
            // Counts characters only, so any ten or more characters pass this check.
            if (edtFeedbackMobile.getText().length() >= 10) {

                // TextView.length() gives the length of the current text, the same as
                // getText().length().
                if (edtFeedBackEmail.length() > 0) {
                    if (isValidEmail(edtFeedBackEmail.getText().toString())) {
                        if (edtfeedBackText.getText().length() > 0) {
                            return true;
                        } else {
                            edtfeedBackText.setError("please enter feedback text");
                            return false;
                        }
                    } else {
                        edtFeedBackEmail.setError("please enter valid email id");
                        return false;
                    }
                } else {
                    edtFeedBackEmail.setError("please enter email id");
                    return false;
                }
            } else {
                edtFeedbackMobile.setError("please enter minimum 10-digit mobile number");
                return false;
            }
        } else {
            edtFeedbackFullName.setError("please enter full name");
            return false;
        }
    }

    /**
     * will send the collected info about feedBack to server
     */
    private void sendFeedBack() {

        feedBackObject.setUserName(edtFeedbackFullName.getText().toString());
        feedBackObject.setEmailId(edtFeedBackEmail.getText().toString());
        feedBackObject.setMobileNumber(edtFeedbackMobile.getText().toString());
        feedBackObject.setFeedBackText(edtfeedBackText.getText().toString());
        // Ratings are floats; Math.round turns them into whole stars, e.g. 3.5 becomes 4 and 2.0
        // stays 2, and the int is autoboxed to Integer.
        feedBackObject.setHelpFullRating(Math.round(ratingBarHelp.getRating()));
        feedBackObject.setEasyOfUseRating(Math.round(ratingBarEaseTouse.getRating()));
        feedBackObject.setDesignRating(Math.round(ratingBarDesign.getRating()));

        // Each checkbox becomes 1 when ticked and 0 otherwise, so all three flags are set on every
        // send.
        if (checkTour.isChecked()) {
            feedBackObject.setIsTourSelected(1);
        } else {
            feedBackObject.setIsTourSelected(0);
        }
        if (checkHolidy.isChecked()) {
            feedBackObject.setIsHolidaySelected(1);
        } else {
            feedBackObject.setIsHolidaySelected(0);
        }
        if (checkVisa.isChecked()) {
            feedBackObject.setIsVisaSelected(1);
        } else {
            feedBackObject.setIsVisaSelected(0);
        }

        Gson gson = new Gson();
        // This JSON is only logged; the request body is built separately from the wrapper below.
        String response = gson.toJson(feedBackObject);
        Log.d("non_refundable_diloug", "response after created:" + response);

        // Stays visible until the handler hides it when a reply arrives.
        progressBar.setVisibility(View.VISIBLE);

        SetterFeedBackPayload setterFeedBackPayload = new SetterFeedBackPayload();
        setterFeedBackPayload.setApiname("saveuserfeedback");
        setterFeedBackPayload.setPayload(feedBackObject);
        setterFeedBackPayload.setToken(Pref.getInstance(this).getToken());

        String payload = gson.toJson(setterFeedBackPayload);

        Log.d("non_refundable_diloug", "paylaod created");

        // Posts the wrapped payload to the URL held in the commonApiDetail string resource; the
        // reply is delivered to the handler below.
        new ThreadGetResponsePost(this, new HandlerFeedbackResponseRecive(), getResources().getString(R.string.commonApiDetail), payload).execute();

    }


    private class HandlerFeedbackResponseRecive extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for any message without checking its content, so the toast screen opens
            // whatever the reply holds.
            progressBar.setVisibility(View.GONE);
            Log.d("non_refundable_diloug", "Response:" + msg.toString());

            Intent intent = new Intent(ActivityFeedBack.this, ActivityToast.class);
            intent.putExtra(ToastConstant.TOAST_TYPE, ToastConstant.TOAST_FEEDBACK);
            // Reads the name field at reply time, so an edit made while waiting shows in the
            // toast.
            intent.putExtra(ToastConstant.TOAST_USER_NAME, edtFeedbackFullName.getText().toString());

            Log.d("ToastConstant", "Toast" + ToastConstant.TOAST_TYPE);
            startActivity(intent);
        }
    }


}
