/*
 * Serves banner images and banner coupons by sending GET requests through NetworkManager and
 * receiving the replies as its NetworkResponseListener. Both request kinds use the same registered
 * instance, and the callbacks tell them apart by RequestType. Image results go straight to the
 * image listener. Coupon results are appended to an internal list, which callers read with
 * getBannerCouponCodeList after the success callback. Callers register a listener before sending
 * and deregister it when done.
 */
package com.alderio.android.banner;

import android.content.Context;
import android.util.Log;

import com.alderio.android.BannerImageResponceListener;
import com.alderio.android.network.NetworkManager;
import com.alderio.android.network.NetworkManager.RequestType;
import com.alderio.android.network.NetworkResponseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class BannerImageManager implements NetworkResponseListener {

    /**
     * The instance is created on the first getInstance call and reused afterwards, so listeners
     * and the coupon list are shared by all callers.
     */
    private static BannerImageManager mBannerManager = null;
    private BannerImageResponceListener mBannerImageResponceListener;
    private ArrayList<BannerCouponCodeResponseObject> mBannerList = new ArrayList<BannerCouponCodeResponseObject>();
    private BannerCouponCodeListener mBannerCouponCodeListener;
    private static final String COUPON_CODE = "CouponCode";

    public static BannerImageManager getInstance() {
	if (mBannerManager == null) {
	    mBannerManager = new BannerImageManager();
	}
	return mBannerManager;
    }

    public void registerBannerListener(BannerImageResponceListener bannerImageResponceListener) {
	NetworkManager.getInstance().registerListener(this);
	mBannerImageResponceListener = bannerImageResponceListener;

    }

    public void registerBannerCouponListener(BannerCouponCodeListener bannerCouponCodeListener) {
	// Registering a coupon listener starts a fresh list, so coupons from earlier requests are
	// dropped; responses after that accumulate.
	mBannerList = new ArrayList<BannerCouponCodeResponseObject>();
	NetworkManager.getInstance().registerListener(this);
	mBannerCouponCodeListener = bannerCouponCodeListener;

    }

    public void deregisterBannerListener() {
	NetworkManager.getInstance().deRegisterListener(this);
	mBannerImageResponceListener = null;
    }

    public void deregisterBannerCouponListener() {
	NetworkManager.getInstance().deRegisterListener(this);
	mBannerCouponCodeListener = null;
    }

    public void sendBannerRequest(Context context) {
	String url = NetworkManager.getInstance().getBannerImageRequest();
	Log.d("non_refundable_diloug", "url" + url);
	// method 0 is GET
	NetworkManager.getInstance().sendJsonArrayRequest(context, 0, url, null, RequestType.BANNER_IMAGE);
    }

    public void sendBannerCouponRequest(Context context, ArrayList<NameValuePair> param) {

	final String url = NetworkManager.getInstance().getBannerCouponRequest();
	String stringURL = url;
	if (param != null) {
	    // format percent-encodes names and values; for example, CouponCode "a,b" becomes
	    // CouponCode=a%2Cb. A non-null but empty list still appends a bare ?.
	    stringURL = url + "?" + URLEncodedUtils.format(param, "utf-8");
	}
	// These replacements run over the whole URL. They turn encoded commas back into commas and a
	// doubly encoded slash into a slash; for example, CouponCode=a%2Cb becomes CouponCode=a,b.
	stringURL = stringURL.replace("%252F", "/");
	stringURL = stringURL.replace("%2C", ",");
	NetworkManager.getInstance().sendJsonArrayRequest(context, 0, stringURL, null, RequestType.BANNER_COUPON);
    }

    public ArrayList<BannerCouponCodeResponseObject> getBannerCouponCodeList() {
	return this.mBannerList;
    }

    @Override
    public void onNetworkResponseReceived(String response, RequestType type) {
	Gson gson = new Gson();
	if (type == RequestType.BANNER_IMAGE) {
	    // The TypeToken keeps the generic element type, which Gson needs in order to build
	    // BannerImage items rather than plain maps.
	    Type listType = new TypeToken<List<BannerImage>>() {
	    }.getType();
	    ArrayList<BannerImage> list = gson.fromJson(response, listType);
	    // An empty array gets its own callback; a null parse result reaches neither callback.
	    if (list != null && list.isEmpty()) {
		if(mBannerImageResponceListener != null) {
		mBannerImageResponceListener.onBannerEmptyResponseReceived();
		}
	    } else if (list != null) {
		if(mBannerImageResponceListener != null) {
		mBannerImageResponceListener.onBannerResponseReceived(list);
		}
	    }

	} else
	    if (type == RequestType.BANNER_COUPON) {
		Type listType = new TypeToken<List<BannerCouponCodeResponseObject>>() {
		}.getType();
		ArrayList<BannerCouponCodeResponseObject> list = gson.fromJson(response, listType);
		if (list != null && list.isEmpty()) {
		    if (mBannerCouponCodeListener != null) {
			mBannerCouponCodeListener.onBannerCouponEmptyResponseReceived();
		    }
		} else {
		    if (list != null) {
			// Inserting at size() appends, so the list grows across responses until the next
			// registerBannerCouponListener.
			mBannerList.addAll(mBannerList.size(), list);
		    }
		    if (mBannerCouponCodeListener != null) {
			mBannerCouponCodeListener.onBannerCouponResponseReceived();
		    }
		}
	    }

    }

    @Override
    public void onNetworkResponseFailed(RequestType requestId) {
	if (requestId == RequestType.BANNER_IMAGE) {
	    if (mBannerImageResponceListener != null) {
		mBannerImageResponceListener.onBannerResponseFailed();
	    }
	} else if (requestId == RequestType.BANNER_COUPON) {
	    if (mBannerCouponCodeListener != null) {
		mBannerCouponCodeListener.onBannerCouponResponseFailed();
	    }
	}
    }

    public ArrayList<NameValuePair> getBannerParam(String couponCode) {
	ArrayList<NameValuePair> param = new ArrayList<NameValuePair>();
	// A null or empty code yields an empty list, which sendBannerCouponRequest still turns into
	// the URL followed by a bare ?.
	if (couponCode != null && !couponCode.isEmpty()) {
	    param.add(new BasicNameValuePair(COUPON_CODE, couponCode));
	}
	return param;
    }

}
