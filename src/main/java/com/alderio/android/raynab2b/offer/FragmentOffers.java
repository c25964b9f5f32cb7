/*
 * Shows the offers whose banner type matches the "bannerName" fragment argument in a two-column
 * RecyclerView grid. Offers come from the ModelOffersList singleton, are filtered once into the
 * list field, and are then handed to AdapterOffers for binding. The grid's span lookup, the
 * adapter's card sizing and ItemSpacingDecoration all key on position % 3. So positions 0, 3 and 6
 * are full-width cards, and the positions between them pair up as half-width cards.
 */
package com.alderio.android.raynab2b.offer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alderio.android.R;
import com.alderio.android.raynab2b.offer.adapter.AdapterOffers;
import com.alderio.android.raynab2b.offer.adapter.ItemSpacingDecoration;
import com.alderio.android.raynab2b.offer.model.ModelOffersList;
import com.alderio.android.raynab2b.offer.setter.SetterOfferResponse;

import java.util.ArrayList;

public class FragmentOffers extends Fragment{

    private View view;
    private RecyclerView offersRecyclerView;
    /**
     * Holds the filtered offers and stays set while this fragment instance lives, so the filter
     * runs only on the first onCreateView and a re-created view reuses the same list.
     */
    private ArrayList<SetterOfferResponse> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view =  inflater.inflate(R.layout.layout_fragment_early_bird, container, false);

        offersRecyclerView  = (RecyclerView) view.findViewById(R.id.frag_offers_recyclerList);

        if (list == null)
        {
            list = new ArrayList<SetterOfferResponse>();

            // A null response list from the model leaves list empty, which gives an empty grid.
            if(ModelOffersList.getInstance().getSetterOfferResponses() != null)
            {
                for(int k=0;k<ModelOffersList.getInstance().getSetterOfferResponses().size();k++)
                {
                    // Banner names match case-insensitively, and matching offers are added by
                    // reference in model order, so an offer that appears twice in the model shows
                    // twice.
                    if(getArguments().getString("bannerName").equalsIgnoreCase(ModelOffersList.getInstance().getSetterOfferResponses().get(k).getBannerTypeName()))
                    {
                        list.add(ModelOffersList.getInstance().getSetterOfferResponses().get(k));
                    }

                }
            }
        }

        AdapterOffers mAdapter = new AdapterOffers(getActivity(),list);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        // With 2 columns, every third position starting at 0 spans both columns: 0 is full width,
        // 1 and 2 sit side by side, 3 is full width, and so on. AdapterOffers and
        // ItemSpacingDecoration rely on this same pattern.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if(position % 3 == 0)
                return 2;
                else
                    return 1;
            }
        });


        offersRecyclerView.setLayoutManager(gridLayoutManager);
        // The two 12s are pixel offsets: the gap below each card and the gap to the right of a
        // pair's left card.
        offersRecyclerView.addItemDecoration(new ItemSpacingDecoration(12,12));
        offersRecyclerView.setItemAnimator(new DefaultItemAnimator());

        offersRecyclerView.setAdapter(mAdapter);


        return  view;
    }
}
