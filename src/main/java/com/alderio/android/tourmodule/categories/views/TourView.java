/*
 * A tour card view that inflates view_tour into itself and applies the app's fonts to its name,
 * price, currency, discount, review and more labels. It holds no data; whoever creates it fills in
 * the text through the inflated child views.
 */
package com.alderio.android.tourmodule.categories.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;

public class TourView extends LinearLayout {


    public TourView(Context context) {
        super(context);
        initializeView(context);
    }

    private void initializeView(Context context)
    {
        LayoutInflater layoutInflater=LayoutInflater.from(context);

        layoutInflater.inflate(R.layout.view_tour,this);
        TextView txtTourName=(TextView)findViewById(R.id.tour_name);
        Fonts.getInstance().setTextViewFont(txtTourName,Fonts.ASAP_MEDIUM);

        TextView txtPrice=(TextView)findViewById(R.id.text_dollar_value);
        Fonts.getInstance().setTextViewFont(txtPrice,Fonts.ASAP_MEDIUM);

        TextView txtUsd=(TextView)findViewById(R.id.text_from_usd);
        Fonts.getInstance().setTextViewFont(txtUsd,Fonts.ASAP_REGULAR);

        TextView txtDiscountVal=(TextView)findViewById(R.id.txtComboDiscont);
        Fonts.getInstance().setTextViewFont(txtDiscountVal,Fonts.ASAP_MEDIUM);

        TextView txtRatingVal=(TextView)findViewById(R.id.text_reviews);
        Fonts.getInstance().setTextViewFont(txtRatingVal,Fonts.ASAP_REGULAR);
        TextView txtMore=(TextView)findViewById(R.id.txt_more);
        Fonts.getInstance().setTextViewFont(txtMore,Fonts.ASAP_REGULAR);
        // Marking the name as selected lets a marquee-ellipsized TextView scroll. That only
        // happens if the layout gives the name that ellipsize mode.
        txtTourName.setSelected(true);
    }

}
