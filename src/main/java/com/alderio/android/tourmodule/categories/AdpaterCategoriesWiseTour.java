/*
 * Shows one row per subcategory, each row holding its own horizontal list. A subcategory with any
 * combos gets an AdapterHorizontalTourCombo; any other gets an AdapterHorizontaTours. "See all"
 * appears only when a row has more than one item. Tapping it stores the subcategory and its tour
 * type in TourModel, then opens TourCategoryActivity with the city and tour type ids. The filter
 * builds new subcategories that hold only the entries whose names match the search text. It swaps
 * the displayed list and keeps the full list for later searches.
 */
package com.alderio.android.tourmodule.categories;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.categories.views.RowCategoriesView;
import com.alderio.android.tourmodule.setters.LstSubCategory;
import com.alderio.android.tourmodule.setters.tour.TourList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * listSubcategory is the list on screen and is replaced by each filter result; lstSubCategories
 * keeps the constructor's full list as the source for every search.
 */
public class AdpaterCategoriesWiseTour extends RecyclerView.Adapter implements Filterable {
    private ArrayList<LstSubCategory> listSubcategory;
    int index = 0;
    private Context context;
    private List<LstSubCategory> lstSubCategories = Collections.emptyList();
    private FilterList filterList;
    public AdpaterCategoriesWiseTour(Context context, ArrayList<LstSubCategory> list) {
        this.listSubcategory = list;
        this.context = context;
        this.lstSubCategories = list;


    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = new RowCategoriesView(parent.getContext());
        ChipsViewHolder vh = new ChipsViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        index = holder.getAdapterPosition();


        final TextView txtCategorySeeAll = (TextView) holder.itemView.findViewById(R.id.txtCategorySeeAll);
        TextView txtCategoryName = (TextView) holder.itemView.findViewById(R.id.txtCategoryName);
        txtCategoryName.setText(listSubcategory.get(i).getTourTypeName());
        // Combos take priority: a subcategory with a non-empty combo list shows only its combos,
        // even if it also has tours. In the else branch the tour list must not be null.
        if (listSubcategory.get(holder.getAdapterPosition()).getListOfCombos() != null && listSubcategory.get(holder.getAdapterPosition()).getListOfCombos().size() > 0) {
            if (listSubcategory.get(holder.getAdapterPosition()).getListOfCombos().size() > 1) {
                txtCategorySeeAll.setVisibility(View.VISIBLE);
            } else {
                txtCategorySeeAll.setVisibility(View.GONE);
            }
            RowCategoriesView mRowCategoriesView = (RowCategoriesView) holder.itemView;
            // A new child adapter is built on every bind, so a recycled row never keeps the
            // previous subcategory's items.
            mRowCategoriesView.setAdapterCombo(new AdapterHorizontalTourCombo(context, listSubcategory.get(holder.getAdapterPosition()).getListOfCombos()));


        } else {
            if (listSubcategory.get(holder.getAdapterPosition()).getListOfTours().size() > 1) {
                txtCategorySeeAll.setVisibility(View.VISIBLE);
            } else {
                txtCategorySeeAll.setVisibility(View.GONE);
            }

            RowCategoriesView mRowCategoriesView = (RowCategoriesView) holder.itemView;
            mRowCategoriesView.setAdapter(new AdapterHorizontaTours(context, listSubcategory.get(holder.getAdapterPosition()).getListOfTours()));
        }


        // The listener reads holder.getAdapterPosition() at click time, so it follows the row's
        // current position. It picks COMBO or TOUR by the same rule the bind used.
        holder.itemView.findViewById(R.id.txtCategorySeeAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (listSubcategory.get(holder.getAdapterPosition()).getListOfCombos() != null && listSubcategory.get(holder.getAdapterPosition()).getListOfCombos().size() != 0) {
                    TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                } else {
                    TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                }

                TourModel.getInstance().setCurrentCategory(listSubcategory.get(holder.getAdapterPosition()));
                Intent intent = new Intent(context, com.alderio.android.tourmodule.TourCategoryActivity.class);
                intent.putExtra("CityId", TourModel.getInstance().getCurrentPrefferCity().getCityId() + "");
                intent.putExtra("TourTypeId", listSubcategory.get(holder.getAdapterPosition()).getTourTypeId() + "");
                context.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        return listSubcategory.size();
    }

    @Override
    public Filter getFilter() {
        if (filterList == null)
            filterList = new FilterList();
        return filterList;
    }

    private class FilterList extends android.widget.Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns the full list. A query of only spaces trims to "" and
            // so matches every entry, but the entries are still rebuilt and grouped.
            if (constraint != null && constraint.length() > 0) {
                List<LstSubCategory> filterList = new ArrayList<>();
                for (int i = 0; i < lstSubCategories.size(); i++) {
                    if (lstSubCategories.get(i).getListOfCombos() != null && lstSubCategories.get(i).getListOfCombos().size() > 0) {
                        // Each source subcategory can give up to two new entries: one for its
                        // matching combos, always named "Super Saver Deals", and one for its
                        // matching tours. Only the name and the two lists are set on a new entry.
                        LstSubCategory lstSubCategory = new LstSubCategory();
                        ArrayList<TourList> listHashMaps = new ArrayList<>();
                        ArrayList<TourList> setters = new ArrayList<>();
                        boolean isTrue = false;
                        for (int j = 0; j < lstSubCategories.get(i).getListOfCombos().size(); j++) {
                            if (lstSubCategories.get(i).getListOfCombos().get(j).getTourName().toLowerCase().trim().contains(constraint.toString().toLowerCase().trim())) {
                                setters.add(lstSubCategories.get(i).getListOfCombos().get(j));
                                lstSubCategory.setTourTypeName("Super Saver Deals");
                                isTrue = true;
                            }

                        }
                        if (isTrue) {
                            lstSubCategory.setListOfCombos(setters);
                            lstSubCategory.setListOfTours(listHashMaps);
                            filterList.add(lstSubCategory);
                        }


                    }
                    if (lstSubCategories.get(i).getListOfTours() != null && lstSubCategories.get(i).getListOfTours().size() > 0) {

                        LstSubCategory lstSubCategory = new LstSubCategory();
                        ArrayList<TourList> listHashMaps = new ArrayList<>();
                        ArrayList<TourList> setters = new ArrayList<>();
                        boolean isTrue = false;
                        for (int j = 0; j < lstSubCategories.get(i).getListOfTours().size(); j++) {
                            if (lstSubCategories.get(i).getListOfTours().get(j).getTourName().toLowerCase().trim().contains(constraint.toString().toLowerCase().trim())) {
                                listHashMaps.add(lstSubCategories.get(i).getListOfTours().get(j));
                                // The tour entry is named after the type of the first tour in the
                                // source list, not the type of the matching tour.
                                lstSubCategory.setTourTypeName(lstSubCategories.get(i).getListOfTours().get(0).getCityTourTypeName());
                                isTrue = true;
                            }

                        }
                        // Example: for the query " desert ", a subcategory with combos "Desert
                        // Combo" and "City Combo" and the tour "Desert Safari" gives two entries,
                        // one holding only "Desert Combo" and one holding only "Desert Safari".
                        if (isTrue) {
                            lstSubCategory.setListOfTours(listHashMaps);
                            lstSubCategory.setListOfCombos(setters);
                            filterList.add(lstSubCategory);
                        }

                    }


                }
                results.count = filterList.size();
                results.values = filterList;


            } else {
                results.count = lstSubCategories.size();
                results.values = lstSubCategories;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The cast holds because both branches of performFiltering
            // return an ArrayList: the new filterList, or the constructor's list.
            listSubcategory = (ArrayList<LstSubCategory>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Wraps the row view only; the bind looks up the child views by id.
     */
    private class ChipsViewHolder extends RecyclerView.ViewHolder {

        public ChipsViewHolder(View it) {
            super(it);

        }
    }
}
