/*
 * Supplies the pages of a swipeable banner. Each page is inflated from a layout and shows a
 * network-loaded image for one BannerImage. Tapping a page opens BannerCouponCode with that
 * banner's title. The inflated page view itself is the key the pager tracks, so destroyItem
 * removes it directly and isViewFromObject compares by equality.
 */
package com.alderio.android.banner.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.BannerCouponCode;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.banner.BannerImage;

import java.util.List;

public class SlidingImage_Adapter extends PagerAdapter {
	private  ImageLoader imageLoader;
	private List<BannerImage> IMAGES;
	private LayoutInflater inflater;
	private Context context;
	
	public SlidingImage_Adapter(Context context,List<BannerImage> IMAGES) {
		this.context = context;
		this.IMAGES=IMAGES;
		inflater = LayoutInflater.from(context);
		// The image loader comes from the shared controller rather than being created per adapter,
		// so every page loads through the same loader.
		imageLoader = RaynaController.getInstance().getImageLoader();
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
	public int getCount() {
		return IMAGES.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, final int position) {
		View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
		final NetworkImageView networkImageView = (NetworkImageView) imageLayout.findViewById(R.id.image);
		// This placeholder is shown on the page until the image at getImagePath is loaded.
		networkImageView.setDefaultImageResId(R.drawable.rayna_place_holder);
		networkImageView.setImageUrl(IMAGES.get(position).getImagePath(), imageLoader);
		// The view is added at index 0 and also returned, so it becomes the page key that
		// destroyItem and isViewFromObject work with.
		view.addView(imageLayout, 0);
		imageLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// position is captured when the page is built, so a tap reads the banner at that
				// index from the list as it is at click time.
				if(IMAGES!=null && !IMAGES.isEmpty()){
					Intent intent=new Intent(context,BannerCouponCode.class);
					intent.putExtra("IMAGE_TILE", IMAGES.get(position).getImageTitle());
					context.startActivity(intent);
					
				}
			}
		});
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}
	@Override
	public Parcelable saveState() {
		return null;
	}
}
