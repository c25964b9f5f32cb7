/*
 * Pages through the hotel's discount policies one at a time in a horizontal RecyclerView, driven
 * only by previous and next buttons. onCreateView attaches the adapter, blocks touch scrolling,
 * and records the item count in recListSize. onClick then moves visibleChildPosition one step,
 * scrolls to it, and shows or hides each button at the ends of the range. If there is no tariff
 * list or no discount list, both buttons are removed and the no-records text is shown.
 */
package com.alderio.android.raynab2b.tariffsheet.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.raynab2b.tariffsheet.adapter.AdapterHotelDiscountPolicy;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelTariffResult;

public class FragmentHotelDiscountPolicy extends Fragment implements View.OnClickListener{
    private View view;
    private RecyclerView recView_discountPolicy;
    private ImageView btn_previous;
    private ImageView btn_next;
    private int recListSize = 0;
    private int visibleChildPosition = 0;
    private TextView no_records_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_hotel_discount_policy, container, false);

        // initView registers the button listeners before the data check, so the buttons are wired
        // even in the no-data branch, where they are then set to GONE.
        initView();

        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList() != null
                && ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelDiscountPolicy() != null) {
            AdapterHotelDiscountPolicy adapterHotelDiscountPolicy = new AdapterHotelDiscountPolicy(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelDiscountPolicy());
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recView_discountPolicy.setLayoutManager(layoutManager);
            recView_discountPolicy.setItemAnimator(new DefaultItemAnimator());
            recView_discountPolicy.setAdapter(adapterHotelDiscountPolicy);

            // Block manual scrolling; paging is done only through the buttons
            recView_discountPolicy.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, so the list cannot be swiped. The
                    // position counter can then change only through onClick and stays in step with
                    // what is shown.
                    return true;
                }
            });

            // The count is read after the adapter is attached. It sets the upper bound for
            // onClick, where the last index is recListSize - 1.
            recListSize = recView_discountPolicy.getAdapter().getItemCount();
            // With a single item there is nowhere to page, so both arrows are hidden. INVISIBLE
            // keeps their space in the layout.
            if (recListSize == 1) {
                btn_previous.setVisibility(View.INVISIBLE);
                btn_next.setVisibility(View.INVISIBLE);
            }
            // Paging starts at item 0, so the previous arrow starts hidden. With an empty adapter,
            // recListSize is 0 and next stays visible, but clicking it does nothing because 0 < -1
            // is false.
            if (visibleChildPosition == 0) {
                btn_previous.setVisibility(View.INVISIBLE);
            }
        }else {
            no_records_tv = (TextView) view.findViewById(R.id.no_records_tv);
            btn_previous.setVisibility(View.GONE);
            btn_next.setVisibility(View.GONE);
            no_records_tv.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private void initView() {
        recView_discountPolicy = (RecyclerView) view.findViewById(R.id.recView_discountPolicy);

        btn_previous = (ImageView) view.findViewById(R.id.btn_previous);
        btn_next = (ImageView) view.findViewById(R.id.btn_next);

        btn_next.setOnClickListener(this);
        btn_previous.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:
                // The counter is advanced only below the last index. With recListSize 3,
                // successive clicks go 0→1→2, and at 2 the next arrow hides.
                if (visibleChildPosition < recListSize - 1) {
                    recView_discountPolicy.smoothScrollToPosition(visibleChildPosition + 1);
                    visibleChildPosition++;
                    if (visibleChildPosition == recListSize - 1) {
                        btn_next.setVisibility(View.INVISIBLE);
                    }
                    // After an increment the position is at least 1, so this check always passes
                    // and the previous arrow reappears.
                    if (visibleChildPosition != 0) {
                        btn_previous.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btn_previous:
                // This mirrors the next case. Moving back from 2 to 1 re-shows next, and reaching
                // 0 hides previous.
                if (visibleChildPosition > 0) {
                    recView_discountPolicy.smoothScrollToPosition(visibleChildPosition - 1);
                    visibleChildPosition--;
                    if (visibleChildPosition == 0) {
                        btn_previous.setVisibility(View.INVISIBLE);
                    }
                    if (visibleChildPosition != recListSize - 1) {
                        btn_next.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
