/*
 * A Fragment that adds nothing to the default onCreate and supplies no view of its own.
 */
package com.alderio.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class HomeFragmentTour extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
