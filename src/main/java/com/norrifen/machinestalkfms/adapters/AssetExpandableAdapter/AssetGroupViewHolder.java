/*
 * Shows one asset group header with its title, an item count in parentheses and an arrow
 * indicator. setAssetType stores the group's item count in mCount. expand and collapse read that
 * count and leave the arrow alone for an empty group, so a header must be bound before it is
 * toggled for the check to match its group.
 */
package com.norrifen.machinestalkfms.adapters.AssetExpandableAdapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.components.GenericTextView;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class AssetGroupViewHolder extends GroupViewHolder {

    private GenericTextView mAssetType;
    private GenericTextView mAssetCounter;
    private Context mContext;
    private AppCompatImageView mIndicatorImageView;
    /**
     * Zero until setAssetType runs.
     */
    private int mCount = 0;

    public AssetGroupViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mAssetType = itemView.findViewById(R.id.view_asset_item_header_asset_type);
        mIndicatorImageView = itemView.findViewById(R.id.view_asset_item_header_indicator);
        mAssetCounter = itemView.findViewById(R.id.view_asset_item_header_asset_counter);
    }

    public void setAssetType(ExpandableGroup expandableGroup) {
        if (expandableGroup == null) return;

        mCount = expandableGroup.getItemCount();
        // An empty group shows the layout's first arrow, also on a header recycled from an
        // expanded group.
        if (mCount == 0) mIndicatorImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_down));

        mAssetType.setText(expandableGroup.getTitle());
        // A group of 3 items shows "(3)".
        mAssetCounter.setText("(" + mCount + ")");

    }

    @Override
    public void expand() {
        // Returning early keeps an empty group's arrow pointing down, since it has no rows to
        // show.
        if (mCount == 0) return;

        mIndicatorImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_up));
    }

    @Override
    public void collapse() {
        if (mCount == 0) return;
        mIndicatorImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_down));
    }
}
