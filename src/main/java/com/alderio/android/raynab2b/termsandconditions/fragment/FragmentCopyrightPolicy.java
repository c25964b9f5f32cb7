package com.alderio.android.raynab2b.termsandconditions.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;

public class FragmentCopyrightPolicy extends Fragment {
    private View view;
    private TextView text1_tv;
    private TextView text2_tv;
    private TextView text3_tv;
    private TextView text4_tv;
    private TextView text5_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager attaches the returned
        // view.
        view = inflater.inflate(R.layout.layout_fragment_copyright_policy, container, false);
        initView();
        setTypeFace();
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(text1_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text2_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text3_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text4_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text5_tv, Fonts.ASAP_REGULAR, false);
    }

    /**
     * Each lookup searches only this fragment's own inflated view, so ids that repeat on sibling
     * pages, such as text1_tv, do not collide.
     */
    private void initView() {
        text1_tv = view.findViewById(R.id.text1_tv);
        text2_tv = view.findViewById(R.id.text2_tv);
        text3_tv = view.findViewById(R.id.text3_tv);
        text4_tv = view.findViewById(R.id.text4_tv);
        text5_tv = view.findViewById(R.id.text5_tv);
    }
}
