/*
 * Supplies a RecyclerView with place-marker rows and a text filter over them. It holds two lists:
 * the full list from the caller and the list currently shown. Rows are created as
 * PlaceMarkerItemView inside a PlaceMarkerViewHolder that shares the click listener and
 * MultiSelector. getFilter computes matches off the main thread, and publishResults swaps the
 * shown list and rebinds all rows.
 */
package com.norrifen.machinestalkfms.adapters.PlaceMarker;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.norrifen.machinestalkfms.models.PlaceMarkerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlaceMarkerListAdapter extends RecyclerView.Adapter<PlaceMarkerViewHolder> implements Filterable {

    private List<PlaceMarkerEntity> mPlaceMarkerList;
    private List<PlaceMarkerEntity> mPlaceMarksFiltered;
    private PlaceMarkerClickListener mPlaceMarkerClickListener;
    private MultiSelector multiSelector;


    public PlaceMarkerListAdapter(List<PlaceMarkerEntity> _placeMarks,
                                  PlaceMarkerClickListener _placeMarkerClickListener,
                                  MultiSelector _multiSelector) {
        this.mPlaceMarkerList = _placeMarks;
        // The shown list starts as the same list object as the full list, so every item is visible
        // until a filter runs.
        this.mPlaceMarksFiltered = _placeMarks;
        this.mPlaceMarkerClickListener = _placeMarkerClickListener;
        this.multiSelector = _multiSelector;
    }

    @Override
    public PlaceMarkerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PlaceMarkerItemView view = new PlaceMarkerItemView(parent.getContext());
        return new PlaceMarkerViewHolder(view, mPlaceMarkerClickListener, multiSelector);
    }

    @Override
    public void onBindViewHolder(PlaceMarkerViewHolder holder, final int position) {
        PlaceMarkerItemView placeMarkerItemView = holder.mPlaceMarkerItemView;
        // The position indexes the shown (filtered) list, not the full list, so positions change
        // whenever a filter is published.
        PlaceMarkerEntity placeMarker = mPlaceMarksFiltered.get(position);
        if (placeMarker != null) {
            placeMarkerItemView.setPlaceMarkerItem(placeMarker);

        }
    }

    @Override
    public int getItemCount() {
        return mPlaceMarksFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<PlaceMarkerEntity> placeMarksFiltered;
                // An empty query hands back the full list object itself, which clears any earlier
                // filter.
                if (charString.isEmpty()) {

                    placeMarksFiltered = mPlaceMarkerList;
                } else {
                    List<PlaceMarkerEntity> filteredList = new ArrayList<>();
                    for (PlaceMarkerEntity placeMarker : mPlaceMarkerList) {

                        // A marker matches when the query, lowercased, appears in the lowercased
                        // English name or Arabic name. For example, the query "Gate" matches the
                        // name "Main gate" because "main gate" contains "gate".
                        if (placeMarker.getPlacemarkName().toLowerCase().contains(charString.toLowerCase()) || placeMarker.getPlacemarkNameAr().toLowerCase(Locale.getDefault()).contains(charString.toLowerCase())) {
                            filteredList.add(placeMarker);
                        }
                    }

                    placeMarksFiltered = filteredList;
                }

                // Only publishResults, on the main thread, replaces the shown list.
                FilterResults filterResults = new FilterResults();
                filterResults.values = placeMarksFiltered;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing the shown list and calling notifyDataSetChanged makes the RecyclerView
                // rebind every row, so getItemCount and onBindViewHolder follow the new result.
                mPlaceMarksFiltered = (ArrayList<PlaceMarkerEntity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
