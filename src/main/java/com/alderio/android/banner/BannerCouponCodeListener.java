/*
 * Callbacks for a coupon request: data received, empty array, or failure.
 */
package com.alderio.android.banner;

public interface BannerCouponCodeListener {
	public void onBannerCouponResponseReceived();
	public void onBannerCouponEmptyResponseReceived();
	public void onBannerCouponResponseFailed();
}
