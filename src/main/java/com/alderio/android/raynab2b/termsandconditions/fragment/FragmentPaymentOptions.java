/*
 * Shows three fixed texts from its layout and sets each one's font; it keeps the inflated view and
 * the three text views as fields.
 */
package com.alderio.android.raynab2b.termsandconditions.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;

/**
 * Shows the payment options text. It only applies fonts; the text comes from the layout.
 */
public class FragmentPaymentOptions extends Fragment {
    private View view;
    private TextView text1_tv;
    private TextView text2_tv;
    private TextView text3_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.layout_fragment_payment_options, container, false);
        // initView must run before setTypeFace, which reads the text view fields and would
        // otherwise pass null to setTextViewFont.
        initView();
        setTypeFace();
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(text1_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text2_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text3_tv, Fonts.ASAP_REGULAR, false);
    }

    private void initView() {
        text1_tv = view.findViewById(R.id.text1_tv);
        text2_tv = view.findViewById(R.id.text2_tv);
        text3_tv = view.findViewById(R.id.text3_tv);
    }
}
