/*
 * Adapter that shows package reviews as list rows, each with the reviewer's name, the review text
 * and a rating bar. The review list starts empty, and getCount reports its size. Rows are reused
 * through a ViewHolder kept as the view's tag, and every bind tints the rating bar's stars before
 * setting the values.
 */
package com.alderio.android.holiday.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.holiday.model.LstPackageReview;

import java.util.ArrayList;
import java.util.List;

public class HolidayReviewAdapter extends BaseAdapter {
    private List<LstPackageReview> listPackageReviews = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    private static final Xfermode[] sModes = {
            new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    };

    /**
     * Only the inflater and context are stored; the review list keeps its empty initial value.
     */
    public HolidayReviewAdapter(Context context) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        return listPackageReviews.size();
    }

    @Override
    public Object getItem(int position) {
        return listPackageReviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tour_review_list_row, parent, false);
            // The holder is tagged before its fields are filled; this works because the tag refers
            // to the same holder object that is filled just below.
            convertView.setTag(viewHolder);

            viewHolder.date = (TextView) convertView.findViewById(R.id.text_review_date);

            viewHolder.tourReviewRatingBar = (RatingBar) convertView.findViewById(R.id.tour_review);
            viewHolder.userNameTextView = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.userReviews = (TextView) convertView.findViewById(R.id.text_review);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Tint the filled (layer 2) and empty (layer 0) stars
        LayerDrawable stars = (LayerDrawable) viewHolder.tourReviewRatingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor("#F47F25"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.parseColor("#A7A7A7"), PorterDuff.Mode.SRC_ATOP);

        // intValue drops the fraction, so a rating of 4.7 displays as 4 full stars.
        int rating = listPackageReviews.get(position).getRating().intValue();
        final String user = listPackageReviews.get(position).getReviewBy();
        String reviews = listPackageReviews.get(position).getReview();

        viewHolder.userNameTextView.setText(user);
        viewHolder.userReviews.setText(reviews);
        viewHolder.tourReviewRatingBar.setRating(rating);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView date;
        RatingBar tourReviewRatingBar;
        TextView userNameTextView;
        TextView userReviews;
    }

}
