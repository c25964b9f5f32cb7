/*
 * Callbacks for a banner image request: the loaded list, a failure, or an empty result.
 */
package com.alderio.android;

import com.alderio.android.banner.BannerImage;

import java.util.List;

public interface BannerImageResponceListener {

    public void onBannerResponseReceived(List<BannerImage> mBannerList);

    public void onBannerResponseFailed();

    public void onBannerEmptyResponseReceived();
}
