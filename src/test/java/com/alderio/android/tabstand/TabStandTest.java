/*
 * Robolectric tests of the tab stand screens, driving each activity by clicks or raw touch events
 * and following the intents it starts. The next helper links the steps: it takes the intent the
 * current screen last started, checks its target class and builds that screen from it, so each
 * test reads as a chain from one screen to the next.
 */
package com.alderio.android.tabstand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alderio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabStandTest {

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call checks a new
     * start. Building the screen from that same intent keeps any extras the previous screen put in
     * it. If nothing was started, the null intent fails here with a NullPointerException rather
     * than an assertion.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void standGoesFromStarsThroughFeedbackAndRatingBackToTheStart() {
        ActivitySplashTab splash = Robolectric.buildActivity(ActivitySplashTab.class).setup().get();
        splash.findViewById(R.id.btn_activity_splash_4star).performClick();
        ActivityMainTabStand main = next(splash, ActivityMainTabStand.class);
        main.findViewById(R.id.btn_activity_main__feedBack).performClick();
        ActivityFeedbackTab feedback = next(main, ActivityFeedbackTab.class);
        feedback.findViewById(R.id.txt_activity_feedback_likeit).performClick();
        ActivityTabRateUs rate = next(feedback, ActivityTabRateUs.class);
        rate.findViewById(R.id.img_rateus_staff_good).performClick();
        // The staff rating image reports its choice by toast, and the text is checked before
        // submitting.
        assertEquals("Good", ShadowToast.getTextOfLatestToast());
        rate.findViewById(R.id.btnSubmit).performClick();
        ActivityTabFinal last = next(rate, ActivityTabFinal.class);
        last.findViewById(R.id.btnfinalGoTOHome).performClick();
        // The final screen's home button closes the loop back at the splash screen; only the class
        // check inside next is needed here.
        next(last, ActivitySplashTab.class);
    }

    @Test
    public void liftingAFingerFromAFeedbackImageOpensTheRating() {
        ActivityFeedbackTab feedback = Robolectric.buildActivity(ActivityFeedbackTab.class).setup().get();
        long now = SystemClock.uptimeMillis();
        // Both events go straight to the image view, so its own touch handling sees the press and
        // the lift at local coordinates 5,5 without hit testing through the layout.
        feedback.findViewById(R.id.img_feedback_activity_didntlikeit).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        feedback.findViewById(R.id.img_feedback_activity_didntlikeit).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        next(feedback, ActivityTabRateUs.class);
    }

    @Test
    public void aFingerOnTheDidntLikeImageOpensTheRating() {
        ActivityFeedbackTab feedback = Robolectric.buildActivity(ActivityFeedbackTab.class).setup().get();
        int[] at = new int[2];
        // These are the window coordinates of the image's top-left corner; adding 5 to each puts
        // the touch just inside the image when it is sent through the decor view.
        feedback.findViewById(R.id.img_feedback_activity_didntlikeit).getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // As a finger does: through the window, so the image gets the lift only if it took the press.
        feedback.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        feedback.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        next(feedback, ActivityTabRateUs.class);
    }
}
