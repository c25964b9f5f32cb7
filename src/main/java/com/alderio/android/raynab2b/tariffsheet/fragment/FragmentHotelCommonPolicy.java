/*
 * Lists the hotel's general policies from the shared ModelHotelTariffResult singleton under a
 * title and an included column-label row. onCreateView inflates the layout, binds views in
 * initView, sets fonts in setTypeFace, and then either attaches an AdapterHotelCommonPolicy to the
 * list or reveals the no-records text. initView must come before setTypeFace, because the font
 * calls use the views it finds.
 */
package com.alderio.android.raynab2b.tariffsheet.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.tariffsheet.adapter.AdapterHotelCommonPolicy;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelTariffResult;

public class FragmentHotelCommonPolicy extends Fragment {
    private ListView list_commonPolicy;
    private View view;
    private TextView txt_title;
    private TextView txt_policyName;
    private TextView txt_policyName_value;
    private TextView no_records_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is stored so that initView and the no-records branch can search it for child
        // views.
        view = inflater.inflate(R.layout.layout_fragment_hotel_common_policy, container, false);

        initView();
        setTypeFace();

        // Only a missing tariff list or a null policy list shows the no-records message. The list and
        // its label row stay in the layout either way, and an empty list simply shows no items.
        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList() != null
                && ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelCommonPolicy() != null) {
            AdapterHotelCommonPolicy adapterCommonPolicy = new AdapterHotelCommonPolicy(getActivity(), ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelCommonPolicy());
            list_commonPolicy.setAdapter(adapterCommonPolicy);
        } else {
            // The no-records text is looked up only when it is needed. The ListView is not hidden,
            // so the message appears alongside the label row.
            no_records_tv = (TextView) view.findViewById(R.id.no_records_tv);
            no_records_tv.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance(). setTextViewFont(txt_title, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance(). setTextViewFont(txt_policyName, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance(). setTextViewFont(txt_policyName_value, Fonts.ASAP_MEDIUM, false);
    }

    private void initView() {
        list_commonPolicy = (ListView) view.findViewById(R.id.list_commonPolicy);
        txt_title = (TextView) view.findViewById(R.id.txt_title);

        // The two policy labels belong to an included layout, so their ids are resolved inside
        // that sub-view rather than from the root.
        View customListView = view.findViewById(R.id.layout_hotel_common_policy_details);

        txt_policyName = (TextView) customListView.findViewById(R.id.txt_policyName);
        txt_policyName_value = (TextView) customListView.findViewById(R.id.txt_policyName_value);
    }
}
