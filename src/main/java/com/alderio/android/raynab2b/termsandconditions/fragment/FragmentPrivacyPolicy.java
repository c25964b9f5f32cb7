/*
 * Displays the privacy policy page: an introductory paragraph followed by eight sections, each
 * made of a heading and a body. onCreateView inflates the layout, initView fills seventeen text
 * view fields from it, and setTypeFace then gives headings the medium font and gives the intro and
 * the bodies the regular font. setTypeFace depends on initView having run first, because it reads
 * the fields that the lookup assigns.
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

public class FragmentPrivacyPolicy extends Fragment {

    /**
     * Root of the inflated layout, searched by initView.
     */
    private View view;
    private TextView heading_tv;
    private TextView collection_heading_tv;
    private TextView collection_tv;
    private TextView use_heading_tv;
    private TextView use_tv;
    private TextView privacy_heading_tv;
    private TextView privacy_tv;
    private TextView legal_heading_tv;
    private TextView legal_tv;
    /**
     * A second collection section on the page, with its own heading and body ids that are separate
     * from the first pair.
     */
    private TextView collection_heading1_tv;
    private TextView collection1_tv;
    private TextView opt_heading_tv;
    private TextView opt_tv;
    private TextView contest_heading_tv;
    private TextView contest_tv;
    private TextView secured_heading_tv;
    private TextView secured_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager attaches the returned
        // view.
        view = inflater.inflate(R.layout.layout_fragment_privacy_policy, container, false);
        initView();
        setTypeFace();
        return view;
    }

    private void setTypeFace() {
        // The introductory text uses the regular font, not the medium font used for the section
        // headings below.
        Fonts.getInstance().setTextViewFont(heading_tv, Fonts.ASAP_REGULAR, false);

        // Sections are styled in pairs, medium for the heading and regular for its body, in the
        // same order as their lookups in initView.
        Fonts.getInstance().setTextViewFont(collection_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(collection_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(use_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(use_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(privacy_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(privacy_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(legal_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(legal_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(collection_heading1_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(collection1_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(opt_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(opt_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(contest_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(contest_tv, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(secured_heading_tv, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(secured_tv, Fonts.ASAP_REGULAR, false);
    }

    /**
     * Every field must be assigned here before setTypeFace runs; an id missing from the layout
     * leaves its field null.
     */
    private void initView() {
        heading_tv = view.findViewById(R.id.heading_tv);
        collection_heading_tv = view.findViewById(R.id.collection_heading_tv);
        collection_tv= view.findViewById(R.id.collection_tv);
        use_heading_tv= view.findViewById(R.id.use_heading_tv);
        use_tv= view.findViewById(R.id.use_tv);
        privacy_heading_tv= view.findViewById(R.id.privacy_heading_tv);
        privacy_tv= view.findViewById(R.id.privacy_tv);
        legal_heading_tv= view.findViewById(R.id.legal_heading_tv);
        legal_tv= view.findViewById(R.id.legal_tv);
        collection_heading1_tv= view.findViewById(R.id.collection_heading1_tv);
        collection1_tv= view.findViewById(R.id.collection1_tv);
        opt_heading_tv= view.findViewById(R.id.opt_heading_tv);
        opt_tv= view.findViewById(R.id.opt_tv);
        contest_heading_tv= view.findViewById(R.id.contest_heading_tv);
        contest_tv= view.findViewById(R.id.contest_tv);
        secured_heading_tv= view.findViewById(R.id.secured_heading_tv);
        secured_tv= view.findViewById(R.id.secured_tv);
    }
}
