/*
 * Feeds geofence rows to a RecyclerView and filters them by zone name. It keeps the caller's full
 * list and a separate reference to the list being shown. onCreateViewHolder builds a
 * GeoFenceItemView in a GeoFenceViewHolder with the shared click listener and MultiSelector. The
 * filter matches on a worker thread; publishResults then replaces the shown list and rebinds every
 * row.
 */
package com.norrifen.machinestalkfms.adapters.geofencesAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.norrifen.machinestalkfms.models.GeofenceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeofenceListAdapter extends RecyclerView.Adapter<GeoFenceViewHolder> implements Filterable {

    private List<GeofenceEntity> mGeoFenceList;
    private List<GeofenceEntity> mGeoFenceListFiltered;
    private GeoFenceClickListener mGeoFenceClickListener;
    private MultiSelector multiSelector;


    public GeofenceListAdapter(List<GeofenceEntity> _geoFences, GeoFenceClickListener _geoFenceClickListener, MultiSelector _multiSelector) {
        this.mGeoFenceList = _geoFences;
        // Both fields start as the same list object, so nothing is hidden before the first filter.
        this.mGeoFenceListFiltered = _geoFences;
        this.mGeoFenceClickListener = _geoFenceClickListener;
        this.multiSelector = _multiSelector;
    }

    @Override
    public GeoFenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GeoFenceItemView view = new GeoFenceItemView(parent.getContext());
        return new GeoFenceViewHolder(view, mGeoFenceClickListener, multiSelector);
    }

    @Override
    public void onBindViewHolder(GeoFenceViewHolder holder, final int position) {
        GeoFenceItemView geofenceItemView = holder.mGeofenceItemView;
        // Positions refer to the shown list, so after filtering, position 0 is the first match
        // rather than the first geofence overall.
        GeofenceEntity geofence = mGeoFenceListFiltered.get(position);
        if (geofence != null) {
            geofenceItemView.setGeofenceItem(geofence);

        }
    }

    @Override
    public int getItemCount() {
        return mGeoFenceListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<GeofenceEntity> geoFenceListFiltered;
                // An empty query restores the full list object unchanged.
                if (charString.isEmpty()) {

                    geoFenceListFiltered = mGeoFenceList;
                } else {
                    List<GeofenceEntity> filteredList = new ArrayList<>();
                    for (GeofenceEntity geofence : mGeoFenceList) {

                        // The check is case-insensitive against the English or Arabic zone name.
                        // For example, "north" matches "North Yard" via "north yard".
                        if (geofence.getZoneName().toLowerCase().contains(charString.toLowerCase()) || geofence.getZoneNameAr().toLowerCase(Locale.getDefault()).contains(charString.toLowerCase())) {
                            filteredList.add(geofence);
                        }
                    }

                    geoFenceListFiltered = filteredList;
                }

                // Only publishResults, on the main thread, replaces the shown list.
                FilterResults filterResults = new FilterResults();
                filterResults.values = geoFenceListFiltered;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the shown list and calling notifyDataSetChanged makes the count and
                // every bound row follow the new result.
                mGeoFenceListFiltered = (ArrayList<GeofenceEntity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
