/*
 * Displays the guest refund policy page: four opening paragraphs, five titled sections and a
 * closing paragraph. Section titles use the medium font and all other text uses the regular one.
 * onCreateView inflates the layout, initView copies the fifteen text views into fields, and
 * setTypeFace then reads those fields, so the two calls must stay in that order.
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

public class FragmentGuestRefundPolicy  extends Fragment {

    /**
     * Root of the inflated layout; initView searches it for the text views.
     */
    private View view;
    private TextView text1_tv;
    private TextView text2_tv;
    private TextView text3_tv;
    private TextView text4_tv;
    /**
     * Each section is a heading field followed by its body field, and the two are styled
     * differently.
     */
    private TextView tickets_heading_tv;
    private TextView tickets_tv;
    private TextView visa_heading_tv;
    private TextView visa_tv;
    private TextView unused_heading_tv;
    private TextView unused_tv;
    private TextView show_heading_tv;
    private TextView show_tv;
    private TextView third_heading_tv;
    private TextView third_tv;
    private TextView text5_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_guest_refund_policy, container, false);
        initView();
        setTypeFace();
        return view;
    }

    private void setTypeFace() {
        // The plain paragraphs before the first section use the regular font.
        Fonts.getInstance().setTextViewFont(text1_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text2_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text3_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text4_tv, Fonts.ASAP_REGULAR, false);

        // Headings take the medium font and the body under each takes the regular font. Adding a
        // section needs a pair of lines here and a pair of lookups in initView.
        Fonts.getInstance().setTextViewFont(tickets_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(tickets_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(visa_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(visa_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(unused_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(unused_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(show_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(show_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(third_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(third_tv, Fonts.ASAP_REGULAR, false);

        // The closing paragraph after the last section goes back to the regular font.
        Fonts.getInstance().setTextViewFont(text5_tv, Fonts.ASAP_REGULAR, false);
    }

    /**
     * Every field must be assigned here before setTypeFace runs; an id missing from the layout
     * leaves its field null.
     */
    private void initView() {
        text1_tv = view.findViewById(R.id.text1_tv);
        text2_tv = view.findViewById(R.id.text2_tv);
        text3_tv = view.findViewById(R.id.text3_tv);
        text4_tv = view.findViewById(R.id.text4_tv);
        tickets_heading_tv = view.findViewById(R.id.tickets_heading_tv);
        tickets_tv = view.findViewById(R.id.tickets_tv);
        visa_heading_tv = view.findViewById(R.id.visa_heading_tv);
        visa_tv = view.findViewById(R.id.visa_tv);
        unused_heading_tv = view.findViewById(R.id.unused_heading_tv);
        unused_tv = view.findViewById(R.id.unused_tv);
        show_heading_tv = view.findViewById(R.id.show_heading_tv);
        show_tv = view.findViewById(R.id.show_tv);
        third_heading_tv = view.findViewById(R.id.third_heading_tv);
        third_tv = view.findViewById(R.id.third_tv);
        text5_tv = view.findViewById(R.id.text5_tv);
    }
}
