package com.alderio.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alderio.android.tourmodule.ActivityTourDetail;
import com.alderio.android.tourmodule.TourModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BannerCouponCodeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /** The coupon screen as the home's banner page opens it, once the server has answered the coupon request. */
    private static BannerCouponCode openCoupon(int page) {
        // The banner page picks the coupon: in the tests below, page 0 leads to SUMMER10 with a
        // tour, and page 2 leads to a coupon with no tour.
        BannerCouponCode coupon = HomeTest.openBannerCoupon(page);
        // The code text turning visible is the sign that the server's answer has arrived; fields
        // read before that would still be empty.
        Wait.until(() -> coupon.findViewById(R.id.coupon_code_text).getVisibility() == View.VISIBLE);
        return coupon;
    }

    @Test
    public void couponShowsItsTermsAndCopyingOpensItsTour() {
        BannerCouponCode coupon = openCoupon(0);
        assertEquals("SUMMER10", ((TextView) coupon.findViewById(R.id.coupon_code_text)).getText().toString());
        assertEquals("10% off all city tours.", ((TextView) coupon.findViewById(R.id.term_condition_text)).getText().toString());

        // One tap copies the code and starts the tour screen. Robolectric only records that start,
        // so the test reads the recorded intent and does not follow it.
        coupon.findViewById(R.id.coupon_code_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) coupon.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SUMMER10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ShadowActivity shadow = shadowOf(coupon);
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(ActivityTourDetail.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Before the start, the coupon's tour, 102 for SUMMER10, is stored in the TourModel
        // singleton.
        assertEquals(102, (int) TourModel.getInstance().getCurrentTourNormal().getCityTourID());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void couponShowsOnALandscapeTablet() {
        // This builds the screen straight from an IMAGE_TILE extra, skipping the home, so that the
        // xlarge-land layout is what gets checked.
        BannerCouponCode coupon = Robolectric.buildActivity(BannerCouponCode.class, new Intent().putExtra("IMAGE_TILE", "SUMMER10")).setup().get();
        // Checking for null first keeps the condition from throwing while the view is not found.
        Wait.until(() -> coupon.findViewById(R.id.coupon_code_text) != null && coupon.findViewById(R.id.coupon_code_text).getVisibility() == View.VISIBLE);
        assertEquals("10% off all city tours.", ((TextView) coupon.findViewById(R.id.term_condition_text)).getText().toString());
    }

    @Test
    public void couponWithoutATourIsNotValid() {
        BannerCouponCode coupon = openCoupon(2);
        coupon.findViewById(R.id.coupon_code_button).performClick();

        // A coupon with no tour leaves the tap ending in a toast and no started screen.
        Wait.until(() -> "Coupon Code Not Valid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(coupon).getNextStartedActivity());
    }
}
