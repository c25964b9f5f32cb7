/*
 * Supplies pages to a ViewPager, one per FaqSetter entry, each an inflated faq_layout showing the
 * entry's image and, when the title is not empty, its title. instantiateItem adds the page to the
 * container and returns the page view itself as the key object. destroyItem removes that same
 * view, and isViewFromObject matches by that identity. saveState returns null and restoreState
 * does nothing, so the adapter keeps no pager state of its own.
 */
package com.alderio.android.rpoint.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.rpoint.setter.FaqSetter;

import java.util.ArrayList;

public class FaqAdapter extends PagerAdapter {

    private ArrayList<FaqSetter> IMAGES;
    private LayoutInflater inflater;
    private Context context;


    public FaqAdapter(Context context, ArrayList<FaqSetter> IMAGES) {
        this.context = context;
        this.IMAGES=IMAGES;
        inflater = LayoutInflater.from(context);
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
    public Object instantiateItem(ViewGroup view, int position) {
        // The layout is inflated without attaching, so that it can be added at index 0 below.
        View imageLayout = inflater.inflate(R.layout.faq_layout, view, false);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        TextView faw_txt=(TextView) imageLayout.findViewById(R.id.faw_txt);
        LinearLayout linear_txt=(LinearLayout) imageLayout.findViewById(R.id.linear_txt);
        imageView.setImageResource(IMAGES.get(position).getImg());

        // An empty title hides the text view instead of showing a blank line.
        if(!IMAGES.get(position).getTitle().isEmpty()){
            faw_txt.setText(IMAGES.get(position).getTitle());
        }else{
            faw_txt.setVisibility(View.GONE);
        }

        view.addView(imageLayout, 0);

        return imageLayout;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page view as the key.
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
