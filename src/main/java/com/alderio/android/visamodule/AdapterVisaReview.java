/*
 * Supplies rows for a list of visa reviews, binding each VisaReview to a row whose child views are
 * cached in a ViewHolder. getView inflates a row only when no recycled view is passed, then on
 * every call reapplies fonts and star tints and fills the name, review text, visit month, title,
 * avatar and rating. The avatar URL joins the CDN path from VisaModel with the review's image path
 * and loads through the shared Volley ImageLoader.
 */
package com.alderio.android.visamodule;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.font.Fonts;
import com.alderio.android.visamodule.visaobject.VisaReview;

import java.util.List;

public class AdapterVisaReview extends BaseAdapter {

    private static final Xfermode[] sModes = {
            new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    };
    /**
     * Taken from the RaynaController singleton when the adapter is built, and shared by every row.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private LayoutInflater mInflater;
    private List<VisaReview> listVisaReviews;
    private  Context context;

    public AdapterVisaReview(Context context, List<VisaReview> reviews) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list is kept as is, so getCount and getView read whatever it holds at the
        // time of each call.
        listVisaReviews = reviews;
        this.context=context;
    }


    @Override
    public int getCount() {
        return listVisaReviews.size();
    }

    @Override
    public Object getItem(int position) {
        return listVisaReviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across changes to the list.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no row can be recycled; the holder is attached as the tag so
        // later calls skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tour_review_list_row, parent, false);
            convertView.setTag(holder);
            holder.date = (TextView) convertView.findViewById(R.id.text_review_date);

            holder.tourReviewRatingBar = (RatingBar) convertView.findViewById(R.id.tour_review);
            holder.userNameTextView = (TextView) convertView.findViewById(R.id.user_name);
            holder.userReviews = (TextView) convertView.findViewById(R.id.text_review);
            holder.txtReviewTitle=(TextView) convertView.findViewById(R.id.text_review_title);
            holder.imgUser=(NetworkImageView) convertView.findViewById(R.id.user_image);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LayerDrawable layerDrawable = (LayerDrawable) holder.tourReviewRatingBar.getProgressDrawable();
        Fonts.getInstance().setTextViewFont(holder.userNameTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtReviewTitle, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.userReviews, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.date, Fonts.ASAP_MEDIUM);

        // Assumes the rating bar's progress drawable is a LayerDrawable with at least three
        // layers; layer 2 (filled stars) and layer 0 (empty stars) are tinted with SRC_ATOP so
        // only the star shapes change colour.
        layerDrawable.getDrawable(2).setColorFilter(ContextCompat.getColor(context,R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        layerDrawable.getDrawable(0).setColorFilter(ContextCompat.getColor(context,R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
        listVisaReviews.get(position).getRating().intValue();
        String userName = listVisaReviews.get(position).getGuestName();
        String userReview = listVisaReviews.get(position).getReviewContent();

        // Guest name and review content must be non-null, since trim is called on both.
        holder.userNameTextView.setText(userName.trim());

        holder.userReviews.setText(userReview.trim());

        holder.date.setText(listVisaReviews.get(position).getVisitMonth());
        holder.txtReviewTitle.setText(listVisaReviews.get(position).getReviewTitle());

        // The default image is shown until the network image has loaded.
        holder.imgUser.setDefaultImageResId(R.drawable.icon_user);
        holder.imgUser.setImageUrl( VisaModel.getInstance().getSetterVisaDetail().getCDNImagePath()+listVisaReviews.get(position).getImagePath(),imageLoader);

        // The rating is cut to a whole number before display, so a value such as 3.9 shows as 3
        // stars.
        holder.tourReviewRatingBar.setRating(Float.valueOf(listVisaReviews.get(position).getRating().intValue()));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }


    /**
     * Holds one row's child views, stored as that row's tag.
     */
    private class ViewHolder {

        TextView userNameTextView, userReviews, date,txtReviewTitle;
        NetworkImageView imgUser;
        RatingBar tourReviewRatingBar;
    }
}
