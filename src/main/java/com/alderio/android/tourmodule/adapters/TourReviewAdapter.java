/*
 * Binds each TourReview in the held list to a row. getView inflates a row only when no recycled
 * one is given, then resets all five views, so no view keeps text from the review the row showed
 * before.
 */
package com.alderio.android.tourmodule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.tourmodule.setters.TourReview;

import java.util.List;

/**
 * Shows a tour's reviews, one row each: title, guest name, month of visit, text and star rating.
 */
public class TourReviewAdapter extends BaseAdapter {
    private List<TourReview> reviews;
    private LayoutInflater mInflater;

    public TourReviewAdapter(Context context, List<TourReview> reviews) {
        this.mInflater = LayoutInflater.from(context);
        this.reviews = reviews;
    }

    @Override
    public int getCount() {
        // Reads the list on each call, so after the caller changes it the list view needs
        // notifyDataSetChanged to pick up the new count.
        return reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow list order rather than identifying a review.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tour_review_list_row, parent, false);
        }
        TourReview review = reviews.get(position);
        ((TextView) convertView.findViewById(R.id.text_review_title)).setText(review.getReviewTitle());
        ((TextView) convertView.findViewById(R.id.user_name)).setText(review.getGuestName());
        ((TextView) convertView.findViewById(R.id.text_review_date)).setText(review.getVisitMonth());
        ((TextView) convertView.findViewById(R.id.text_review)).setText(review.getReviewContent());
        ((RatingBar) convertView.findViewById(R.id.tour_review)).setRating(Float.valueOf(review.getRating()));
        return convertView;
    }
}
