/*
 * Feeds a RecyclerView with AssetItemView rows and narrows them by a name search. The adapter
 * keeps the full list and a filtered list. Binding and the item count read only the filtered list,
 * which starts as the same list object and is swapped by the Filter's publishResults. Each new
 * holder receives the shared click listener and MultiSelector.
 */
package com.norrifen.machinestalkfms.adapters.AssetAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.norrifen.machinestalkfms.models.AssetEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
*Adapter to view Asset list*/

public class AssetListAdapter extends RecyclerView.Adapter<AssetViewHolder>
        implements Filterable
{
    /**
     * The complete source list, which filtering reads but never modifies.
     */
    private List<AssetEntity> mAssetList;
    /**
     * Starts as the same object as mAssetList, so edits to the caller's list are seen through both
     * fields until a filter result replaces this reference.
     */
    private List<AssetEntity> mAssetListFiltered;
    private AssetClickListener mAssetClickListener;
    private MultiSelector multiSelector;

    public AssetListAdapter(List<AssetEntity> mAssetList, AssetClickListener mAssetClickListener,
                            MultiSelector multiSelector)
    {
        this.mAssetList = mAssetList;
        this.mAssetListFiltered = mAssetList;
        this.mAssetClickListener = mAssetClickListener;
        this.multiSelector = multiSelector;
    }

    @Override
    public AssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Each holder gets a fresh row view built in code from the parent's context.
        AssetItemView assetItemView = new AssetItemView(parent.getContext());
        return new AssetViewHolder(assetItemView, mAssetClickListener, multiSelector);
    }

    @Override
    public void onBindViewHolder(AssetViewHolder holder, int position) {

        AssetItemView assetItem = holder.mAssetItemView;
        AssetEntity assetEntity = mAssetListFiltered.get(position);
        // A null entry skips binding, so the recycled row keeps the content of its previous
        // position.
        if (assetEntity != null) {
            assetItem.setAssetItem(assetEntity);
        }
    }

    @Override
    public int getItemCount() {
        return mAssetListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<AssetEntity> assetListFiltered;

                // An empty query restores the full list object itself rather than a copy.
                if (charString.isEmpty()) {
                    assetListFiltered = mAssetList;
                } else {

                    List<AssetEntity> filteredList = new ArrayList<>();

                    for (AssetEntity temp : mAssetList) {
                        //match on the English or Arabic asset name
                        if (temp.getAssetName().toLowerCase().contains(charString.toLowerCase()) ||
                                temp.getAssetNameAr().toLowerCase(Locale.getDefault()).contains(charString.toLowerCase())) {
                            filteredList.add(temp);
                        }
                    }

                    assetListFiltered = filteredList;
                }

                // Filter runs this off the main thread, while publishResults runs on the main
                // thread and alone replaces the shown list.
                FilterResults filterResults = new FilterResults();
                filterResults.values = assetListFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the reference and calling notifyDataSetChanged redraws every row
                // against the new list.
                mAssetListFiltered = (ArrayList<AssetEntity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
