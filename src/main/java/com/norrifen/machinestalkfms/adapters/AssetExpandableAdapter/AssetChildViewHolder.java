/*
 * Shows one asset row and forwards taps on it. onBind stores the entity and then either hides the
 * information container behind the empty text, when the last status is "unknown", or fills in the
 * asset name, driver name and last GPS time. onClick reads that same stored entity, so a tap
 * reports whatever was bound last. Long presses return false and are left unhandled.
 */
package com.norrifen.machinestalkfms.adapters.AssetExpandableAdapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.components.GenericTextView;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class AssetChildViewHolder extends ChildViewHolder implements View.OnLongClickListener, View.OnClickListener {

    private GenericTextView mAssetName;
    private GenericTextView mDriverName;
    private GenericTextView mLastCommunication;
    private GenericTextView mEmptyTextView;
    private LinearLayout mAssetInfoContainerLinearLayout;
    private Context mContext;
    private AssetEntity mAssetEntity;
    private AssetChildViewHolder.onAssetItemClickListener mOnAssetItemClickListener;


    public AssetChildViewHolder(View itemView, Context context, onAssetItemClickListener onAssetItemClickListener) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        mContext = context;
        mOnAssetItemClickListener = onAssetItemClickListener;

        mAssetName = itemView.findViewById(R.id.view_asset_item_child_asset_name);
        mDriverName = itemView.findViewById(R.id.view_asset_item_child_driver_name);
        mLastCommunication = itemView.findViewById(R.id.view_asset_item_child_last_communication_time);
        mEmptyTextView = itemView.findViewById(R.id.view_asset_item_child_empty_text_view);
        mAssetInfoContainerLinearLayout = itemView.findViewById(R.id.view_asset_item_child_information_container);
    }

    /**
     * A null entity leaves every view as it was, so a recycled holder still shows the previous row
     * while its clicks are ignored.
     */
    public void onBind(AssetEntity assetEntity) {

        mAssetEntity = assetEntity;
        if (assetEntity != null) {

            // equals is called on the status, so a bound entity needs a non-null status; this
            // branch only hides the text fields and does not clear them.
            if (mAssetEntity.getAssetLastStatus().equals("unknown")) {
                mAssetInfoContainerLinearLayout.setVisibility(View.GONE);
                mEmptyTextView.setVisibility(View.VISIBLE);
            } else {
                // Arabic fields are used only when the language is exactly "ar"; any other value,
                // such as "en" or "ar-SA", uses the default fields.
                if (FMSApplication.getInstance().getLanguage().equals("ar")) {
                    mAssetName.setText(assetEntity.getAssetNameAr());
                    mDriverName.setText(assetEntity.getDriverNameAr());
                } else {
                    mAssetName.setText(assetEntity.getAssetName());
                    mDriverName.setText(assetEntity.getDriverName());
                }
                // Both visibilities are set here because a recycled holder may come from an
                // "unknown" row that hid the container.
                mAssetInfoContainerLinearLayout.setVisibility(View.VISIBLE);
                mEmptyTextView.setVisibility(View.GONE);

                mLastCommunication.setText(String.valueOf(assetEntity.getDeviceLogGPSDate()));
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Rows bound to no entity or with status "unknown" never reach the listener, which matches
        // the empty text shown for them.
        if (mAssetEntity == null || mAssetEntity.getAssetLastStatus().equals("unknown")) return;

        if (mOnAssetItemClickListener != null) {
            mOnAssetItemClickListener.onAssetItemClick(mAssetEntity);
        }

    }

    public interface onAssetItemClickListener {
        void onAssetItemClick(AssetEntity assetEntity);
    }

}
