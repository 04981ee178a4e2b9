/*
 * Wraps one AssetItemView as a RecyclerView holder registered with the MultiSelector. It forwards
 * taps to the AssetClickListener with the row's current adapter position.
 */
package com.norrifen.machinestalkfms.adapters.AssetAdapter;

import android.view.View;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

/*"holds" an AssetItemView for each item in the list and implements its click method.*/
public class AssetViewHolder extends SwappingHolder
        implements View.OnClickListener, View.OnLongClickListener
{
    AssetItemView mAssetItemView;
    AssetClickListener mAssetClickListener;
    MultiSelector multiSelector;

    public AssetViewHolder(View itemView, AssetClickListener assetClickListener,
                           MultiSelector multiSelector) {
        super(itemView, multiSelector);
        mAssetItemView = (AssetItemView) itemView;
        this.mAssetClickListener = assetClickListener;
        this.multiSelector = multiSelector;

        // The holder registers itself on the row view, so taps and long presses anywhere on the
        // row reach it.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        if (mAssetClickListener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is tapped
            // while its item is being removed.
            mAssetClickListener.onAssetItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, and onAssetItemLongClick is never
        // called.
        return false;
    }

}
