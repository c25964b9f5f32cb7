/*
 * Compound row view that inflates its layout into itself when constructed, keeps handles to a
 * label and three radio buttons, and lets setView choose the label text from a row position.
 */
package com.alderio.android.customeview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alderio.android.R;

public class TrioListItemview extends LinearLayout {

    private Context context;
    private TextView txtTitle;

    private RadioButton checkSharig, checkPrivate, checkNonShairing;

    public TrioListItemview(Context context) {
        super(context);
        this.context = context;
        hookUP();
    }

    /**
     * Inflates with no parent, then adds the inflated tree as a child of this LinearLayout, so the
     * resource's root sits inside this view; this runs once per construction.
     */
    private void hookUP() {
        View view = View.inflate(context, R.layout.item_layout_tiro, null);
        checkNonShairing = (RadioButton) view.findViewById(R.id.chckNonShairing);
        checkPrivate = (RadioButton) view.findViewById(R.id.chckPrivate);
        checkSharig = (RadioButton) view.findViewById(R.id.chckShairing);

        txtTitle = (TextView) view.findViewById(R.id.txtLable);
        addView(view);
    }

    public void setView(int pos) {


        // Positions 0, 1 and 2 each set a fixed label; any other value leaves the label unchanged.
        switch (pos){

            case 0:
                txtTitle.setText("Desert Safari");
                break;

            case 1:
                txtTitle.setText("Dhow Cruise");
                break;

            case 2:
                txtTitle.setText("City Tour");
                break;
        }


     }
}
