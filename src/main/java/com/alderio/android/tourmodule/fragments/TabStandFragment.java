/*
 * Home tab fragment with two image buttons: the booking image opens ActivitySelectTourCity and the
 * feedback image opens ActivityFeedBack.
 */
package com.alderio.android.tourmodule.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alderio.android.ActivityFeedBack;
import com.alderio.android.R;
import com.alderio.android.tourmodule.ActivitySelectTourCity;

public class TabStandFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout__home_tabstand, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Both images share the fragment as their click listener, and onClick tells them apart by
        // view id.
        view.findViewById(R.id.imgTabStandMyBooking).setOnClickListener(this);
        view.findViewById(R.id.imgTabStandFeedBack).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.imgTabStandMyBooking:
                startActivity(new Intent(getActivity(), ActivitySelectTourCity.class));
                break;
            case R.id.imgTabStandFeedBack:
                startActivity(new Intent(getActivity(), ActivityFeedBack.class));
                break;
        }
    }
}
