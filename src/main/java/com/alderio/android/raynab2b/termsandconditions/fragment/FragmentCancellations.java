/*
 * Displays the cancellations page of the terms screen as a fragment whose layout holds eight text
 * blocks, all set in the regular font. onCreateView inflates the layout, looks up the eight text
 * views into fields, then applies the font to each one. The lookup must come first because the
 * styling step reads those fields.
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

public class FragmentCancellations extends Fragment {
    /**
     * Root of the inflated layout, kept so initView can search it for the text views.
     */
    private View view;
    private TextView text1_tv;
    private TextView text2_tv;
    private TextView text3_tv;
    private TextView text4_tv;
    private TextView text5_tv;
    private TextView text6_tv;
    private TextView text7_tv;
    private TextView text8_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflater from attaching the view to container, because the
        // fragment manager adds the returned view itself; container still supplies the layout
        // parameters.
        view = inflater.inflate(R.layout.layout_fragment_cancellations, container, false);
        initView();
        setTypeFace();
        return view;
    }

    /**
     * All eight views get the same regular font constant; this page has no headings.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(text1_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text2_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text3_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text4_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text5_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text6_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text7_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text8_tv, Fonts.ASAP_REGULAR, false);
    }

    private void initView() {
        text1_tv = view.findViewById(R.id.text1_tv);
        text2_tv = view.findViewById(R.id.text2_tv);
        text3_tv = view.findViewById(R.id.text3_tv);
        text4_tv = view.findViewById(R.id.text4_tv);
        text5_tv = view.findViewById(R.id.text5_tv);
        text6_tv = view.findViewById(R.id.text6_tv);
        text7_tv = view.findViewById(R.id.text7_tv);
        text8_tv = view.findViewById(R.id.text8_tv);
    }
}
