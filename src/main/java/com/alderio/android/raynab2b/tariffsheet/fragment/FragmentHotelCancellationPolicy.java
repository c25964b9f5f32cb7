/*
 * Builds the cancellation-charge grid for the current hotel from the shared ModelHotelTariffResult
 * singleton. onCreateView styles the title and checks for a tariff list. If one is present,
 * initView fills a TableLayout in code: one header row of slab periods, then one row per room
 * type. Each text cell is followed by a spacer, and each row by a divider. Without a tariff list,
 * the scroll view is hidden and the no-records text is shown instead.
 */
package com.alderio.android.raynab2b.tariffsheet.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelTariffResult;
import com.alderio.android.raynab2b.tariffsheet.setter.SetterHotelTariffResult;

public class FragmentHotelCancellationPolicy extends Fragment {
    private View view;
    private TextView txt_title;
    private RecyclerView recView_cancellationPolicy;
    private int recListSize = 0;
    private int visibleChildPosition = 0;
    private ImageView btn_previous;
    private ImageView btn_next;
    private TextView no_records_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_hotel_cancellation_policy, container, false);

        txt_title = (TextView) view.findViewById(R.id.txt_title);

        Fonts.getInstance(). setTextViewFont(txt_title, Fonts.ASAP_REGULAR, false);

        // The table is built only when a tariff list exists. Otherwise the whole scroll area is
        // removed and the no-records text takes its place.
        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList() != null) {
            initView();
        } else {
            view.findViewById(R.id.scrollView).setVisibility(View.GONE);
            no_records_tv = (TextView) view.findViewById(R.id.no_records_tv);
            no_records_tv.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void initView() {
        SetterHotelTariffResult hotelTariffResult = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult();

        TableLayout tblLay_cancelPolicy = (TableLayout) view.findViewById(R.id.tblLay_cancelPolicy);
        // Stretching all columns spreads the cells across the full table width instead of packing
        // them to the left.
        tblLay_cancelPolicy.setStretchAllColumns(true);

        // Row 0 is the header (slab periods); each following row is one room type
        for (int i = 0; i <= hotelTariffResult.getTariffList().getCancellationRate().size(); i++) {
            // The surrounding loop uses <= so that N cancellation rates produce N+1 rows. For
            // example, 3 room types give i = 0..3: i == 0 is the header, and rows 1..3 read rate i
            // - 1.
            TableRow tableRow = new TableRow(getActivity());
            TableRow.LayoutParams tblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);

            // The ten_dp right margin applies on every API level. From API 17, setMarginEnd also
            // sets the end margin so right-to-left layouts get the same gap.
            tblParams.setMargins(0, 0, (int) getActivity().getResources().getDimension(R.dimen.ten_dp), 0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                tblParams.setMarginEnd((int) getActivity().getResources().getDimension(R.dimen.ten_dp));

            tableRow.setLayoutParams(tblParams);
            tableRow.setOrientation(LinearLayout.HORIZONTAL);
            // Relative padding from API 17 lets start and end follow the layout direction. Older
            // devices fall back to plain left/right padding with the same values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tableRow.setPaddingRelative((int) getActivity().getResources().getDimension(R.dimen.sixteen_dp), (int) getActivity().getResources().getDimension(R.dimen.five_dp)
                        , (int) getActivity().getResources().getDimension(R.dimen.sixteen_dp), (int) getActivity().getResources().getDimension(R.dimen.ten_dp));
            } else {
                tableRow.setPadding((int) getActivity().getResources().getDimension(R.dimen.sixteen_dp), (int) getActivity().getResources().getDimension(R.dimen.five_dp)
                        , (int) getActivity().getResources().getDimension(R.dimen.sixteen_dp), (int) getActivity().getResources().getDimension(R.dimen.ten_dp));
            }

            // Columns follow the same <= pattern. Column 0 holds labels, and columns 1..M map to
            // slab j - 1. With 2 slabs, each row has 3 text cells. Each room's cancel-policy list
            // is read at j - 1, so it needs at least as many entries as there are slabs.
            for (int j = 0; j <= hotelTariffResult.getTariffList().getCancellationSlabe().size(); j++) {
                TextView tv = new TextView(getActivity());
                tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
                // Capping the width at 150dp makes long text wrap instead of widening its column.
                tv.setMaxWidth((int) getActivity().getResources().getDimension(R.dimen.one_hundred_fifty_dp));
                Fonts.getInstance(). setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // Context.getColor(int) exists only from API 23, so ContextCompat supplies the
                // same colour on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tv.setTextColor(getActivity().getColor(R.color.colorScorpion));
                } else {
                    tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorScorpion));
                }

                // The cell text depends on its position. (0,0) is the room-type heading, (0,j) is
                // a slab period, (i,0) is a room type name, and (i,j) is that room's policy for
                // the slab.
                if (i == 0) {
                    if (j == 0) {
                        tv.setText(getString(R.string.room_type));
                    } else {
                        tv.setGravity(Gravity.CENTER);
                        String cancellationLbl = hotelTariffResult.getTariffList().getCancellationSlabe().get(j - 1).getSlabPeriod();
                        // Splitting with limit 2 breaks only at the first space. "A B C" becomes
                        // "A" above "B C". A label with no space stays on a single line.
                        String[] separated = cancellationLbl.split(" ", 2);
                        String hr = separated[0];
                        String lbl = separated.length > 1 ? separated[1] : null;
                        tv.setText(lbl != null ? hr + "\n" + lbl : hr);
                    }
                } else {
                    if (j == 0) {
                        tv.setText(hotelTariffResult.getTariffList().getCancellationRate().get(i - 1).getRoomTypeName());
                    } else {
                        tv.setGravity(Gravity.CENTER);
                        tv.setText(hotelTariffResult.getTariffList().getCancellationRate().get(i - 1).getCancelPolicyList().get(j - 1));
                    }
                }
                tableRow.addView(tv);

                // An eight_dp white spacer follows every text cell to separate the columns. Each
                // row therefore holds two children per column.
                View viewGap = new View(getActivity());
                viewGap.setLayoutParams(new TableRow.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.eight_dp), 0));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewGap.setBackgroundColor(getActivity().getColor(R.color.white));
                } else {
                    viewGap.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                }
                tableRow.addView(viewGap);
            }
            tblLay_cancelPolicy.addView(tableRow);

            // This local variable shadows the view field. It is a one-pixel, full-width divider
            // added below each row.
            View view = new View(getActivity());
            view.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 1));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.setBackgroundColor(getActivity().getColor(R.color.colorScorpion));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorScorpion));
            }
            tblLay_cancelPolicy.addView(view);
        }
        Log.d("non_refundable_diloug", "non_refundable_diloug");
        // The table is made visible only after all its rows and dividers have been added.
        tblLay_cancelPolicy.setVisibility(View.VISIBLE);
    }
}
