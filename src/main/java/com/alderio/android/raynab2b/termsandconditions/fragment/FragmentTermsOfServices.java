/*
 * Displays the terms of services page: an introductory paragraph and a run of titled sections.
 * These include a disclaimer with five body paragraphs, a policy heading and body, and
 * cancellation, itinerary and accommodation sections. onCreateView inflates the layout, initView
 * collects twenty-five text views into fields, and setTypeFace then styles them, medium for
 * headings and regular for the intro and the bodies. The styling step reads those fields, so
 * initView has to run first.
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

public class FragmentTermsOfServices extends Fragment {

    /**
     * Root of the inflated layout, searched by initView.
     */
    private View view;
    private TextView heading_tv;
    private TextView pricing_heading_tv;
    private TextView pricing_tv;
    private TextView payment_heading_tv;
    private TextView payment_tv;
    private TextView payconfirma_heading_tv;
    private TextView payconfirma_tv;
    /**
     * The disclaimer section has one heading and five separate body paragraphs.
     */
    private TextView disclaimer_heading_tv;
    private TextView disclaimer1_tv;
    private TextView disclaimer2_tv;
    private TextView disclaimer3_tv;
    private TextView disclaimer4_tv;
    private TextView disclaimer5_tv;
    private TextView policy_heading_tv;
    private TextView cancel_heading_tv;
    private TextView cancel_tv;
    private TextView itinerary_heading_tv;
    private TextView itinerary_tv;
    private TextView accommodation_heading_tv;
    private TextView accommodation_tv;
    /**
     * Body of the policy section. It is looked up further down in initView than policy_heading_tv,
     * yet it is styled right after that heading in setTypeFace.
     */
    private TextView policy_tv;
    private TextView travel_heading_tv;
    private TextView travel_tv;
    private TextView website_heading_tv;
    private TextView website_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned view itself.
        view = inflater.inflate(R.layout.layout_fragment_terms_of_services, container, false);
        initView();
        setTypeFace();
        return view;
    }

    private void setTypeFace() {
        // The introductory text takes the regular font; each field named as a heading below takes
        // the medium one.
        Fonts.getInstance().setTextViewFont(heading_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(pricing_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(pricing_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(payment_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(payment_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(payconfirma_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(payconfirma_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(disclaimer_heading_tv, Fonts.ASAP_MEDIUM, false);
        // All five disclaimer paragraphs share the regular font under a single medium heading.
        Fonts.getInstance().setTextViewFont(disclaimer1_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(disclaimer2_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(disclaimer3_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(disclaimer4_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(disclaimer5_tv, Fonts.ASAP_REGULAR, false);

        // The policy heading and its body are styled as a pair here, although their lookups in
        // initView are apart.
        Fonts.getInstance().setTextViewFont(policy_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(policy_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(cancel_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(cancel_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(itinerary_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(itinerary_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(accommodation_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(accommodation_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(travel_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(travel_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(website_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(website_tv, Fonts.ASAP_REGULAR, false);
    }

    /**
     * Fills each field by id from the inflated view. It must run before setTypeFace, and an id
     * absent from the layout leaves its field null.
     */
    private void initView() {
        heading_tv = view.findViewById(R.id.heading_tv);
        pricing_heading_tv = view.findViewById(R.id.pricing_heading_tv);
        pricing_tv = view.findViewById(R.id.pricing_tv);
        payment_heading_tv = view.findViewById(R.id.payment_heading_tv);
        payment_tv = view.findViewById(R.id.payment_tv);
        payconfirma_heading_tv = view.findViewById(R.id.payconfirma_heading_tv);
        payconfirma_tv = view.findViewById(R.id.payconfirma_tv);
        disclaimer_heading_tv = view.findViewById(R.id.disclaimer_heading_tv);
        disclaimer1_tv = view.findViewById(R.id.disclaimer1_tv);
        disclaimer2_tv = view.findViewById(R.id.disclaimer2_tv);
        disclaimer3_tv = view.findViewById(R.id.disclaimer3_tv);
        disclaimer4_tv = view.findViewById(R.id.disclaimer4_tv);
        disclaimer5_tv = view.findViewById(R.id.disclaimer5_tv);
        policy_heading_tv = view.findViewById(R.id.policy_heading_tv);

        cancel_heading_tv = view.findViewById(R.id.cancel_heading_tv);
        cancel_tv = view.findViewById(R.id.cancel_tv);
        itinerary_heading_tv = view.findViewById(R.id.itinerary_heading_tv);
        itinerary_tv = view.findViewById(R.id.itinerary_tv);
        accommodation_heading_tv = view.findViewById(R.id.accommodation_heading_tv);
        accommodation_tv = view.findViewById(R.id.accommodation_tv);
        // Body of the policy section whose heading is looked up above, before the cancellation
        // fields.
        policy_tv = view.findViewById(R.id.policy_tv);
        travel_heading_tv = view.findViewById(R.id.travel_heading_tv);
        travel_tv = view.findViewById(R.id.travel_tv);
        website_heading_tv = view.findViewById(R.id.website_heading_tv);
        website_tv = view.findViewById(R.id.website_tv);
    }
}
