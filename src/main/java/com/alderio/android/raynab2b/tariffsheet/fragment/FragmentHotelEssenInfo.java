/*
 * Shows the first essential-information entry for the hotel, rendered from HTML, from the shared
 * ModelHotelTariffResult singleton. Views are bound and fonts applied only when that entry exists.
 * Otherwise the layout keeps its default content and the no-records text is revealed.
 */
package com.alderio.android.raynab2b.tariffsheet.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelTariffResult;

public class FragmentHotelEssenInfo extends Fragment {
    private View view;
    private TextView txt_title;
    private TextView txt_description;
    private TextView txt_description_value;
    private TextView no_records_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_hotel_essen_info, container, false);

        // The three checks short-circuit in order, so get(0) below is reached only when the list
        // exists and has at least one entry. Any entries after the first are not shown.
        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList() != null
                && ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelEssentialInfo() != null
                && !ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelEssentialInfo().isEmpty()) {
            initView();

            // setTypeFace needs the fields that initView sets, so it must follow initView. In the
            // no-data branch it is never called.
            setTypeFace();
            // From Android N, fromHtml takes a mode flag, and the legacy mode keeps the older
            // parsing. Earlier versions only have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txt_description_value.setText(Html.fromHtml(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelEssentialInfo().get(0).getDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txt_description_value.setText(Html.fromHtml(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelEssentialInfo().get(0).getDescription()));
            }
        } else {
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            no_records_tv = (TextView) view.findViewById(R.id.no_records_tv);
            no_records_tv.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance(). setTextViewFont(txt_title, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance(). setTextViewFont(txt_description, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance(). setTextViewFont(txt_description_value, Fonts.ASAP_REGULAR, false);
    }

    private void initView() {
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_description = (TextView) view.findViewById(R.id.txt_description);
        txt_description_value = (TextView) view.findViewById(R.id.txt_description_value);
    }
}
