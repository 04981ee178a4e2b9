/*
 * Feeds an expandable RecyclerView with asset groups, inflating the header layout into an
 * AssetGroupViewHolder for each group and the child layout into an AssetChildViewHolder for each
 * row. The context and click listener given at construction go into every holder created, so all
 * rows report taps to one listener. Binding hands each header its group and each child the entity
 * at its index in that group.
 */
package com.norrifen.machinestalkfms.adapters.AssetExpandableAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class AssetAdapter extends ExpandableRecyclerViewAdapter<AssetGroupViewHolder, AssetChildViewHolder> {

    private Context mContext;
    private AssetChildViewHolder.onAssetItemClickListener mOnAssetItemClickListener;

    public AssetAdapter(List<? extends ExpandableGroup> groups, Context context, AssetChildViewHolder.onAssetItemClickListener onAssetItemClickListener) {
        super(groups);
        mContext = context;
        mOnAssetItemClickListener = onAssetItemClickListener;
    }

    @Override
    public AssetGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_asset_item_header, parent, false);
        return new AssetGroupViewHolder(view, mContext);
    }

    @Override
    public AssetChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_asset_item_child, parent, false);
        return new AssetChildViewHolder(view, mContext, mOnAssetItemClickListener);
    }

    @Override
    public void onBindChildViewHolder(AssetChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast needs every group given to the constructor to be an AssetExpand; childIndex
        // picks the entity within that group, so index 2 binds the group's third asset.
        holder.onBind((AssetEntity) ((AssetExpand) group).getItems().get(childIndex));
    }

    @Override
    public void onBindGroupViewHolder(AssetGroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.setAssetType(group);
    }

}
