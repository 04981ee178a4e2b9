/*
 * Shows one asset row with the asset and driver names, the last GPS time and a status icon. The
 * layout is inflated once at construction and its child views are cached. setAssetItem then fills
 * them for whichever entity the adapter binds. It picks Arabic or default names from the app
 * language and hides the information block when the last status is "unknown". Rows are recycled,
 * so each call sets the visibility of both the info block and the empty text.
 */
package com.norrifen.machinestalkfms.adapters.AssetAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.components.CircleImageView;
import com.norrifen.machinestalkfms.components.GenericTextView;
import com.norrifen.machinestalkfms.models.AssetEntity;

public class AssetItemView extends RelativeLayout {

    private Context mContext;
    private AssetEntity mAssetEntity;
    private GenericTextView mAssetName, mDriverName, mLastCommunication;
    private GenericTextView mEmptyTextView;
    private LinearLayout mAssetInfoContainerLinearLayout;
    private CircleImageView mAssetImageView;

    /**
     * Delegates with null attributes so both construction paths run initView.
     */
    public AssetItemView(Context context) {
        this(context, null);
    }

    public AssetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {

        // Passing this as root attaches the inflated layout as children of this RelativeLayout and
        // returns this view, so the lookups below search the row itself.
        View contentView = inflate(getContext(), R.layout.view_asset_item_child, this);

        mAssetName = contentView.findViewById(R.id.view_asset_item_child_asset_name);

        mDriverName = contentView.findViewById(R.id.view_asset_item_child_driver_name);

        mLastCommunication = contentView.findViewById(R.id.view_asset_item_child_last_communication_time);

        mEmptyTextView = contentView.findViewById(R.id.view_asset_item_child_empty_text_view);

        mAssetInfoContainerLinearLayout = contentView.findViewById(R.id.view_asset_item_child_information_container);

        mAssetImageView = contentView.findViewById(R.id.view_asset_item_child_image_view);

    }

    public void setAssetItem(AssetEntity assetEntity) {
        this.mAssetEntity = assetEntity;
        // A null entity is stored, but the views keep showing whatever the previous binding set.
        if (assetEntity != null) {

            // For "unknown" only the visibility changes, so the name and time views keep earlier
            // text but are hidden.
            if (assetEntity.getAssetLastStatus().equals("unknown")) {
                mAssetInfoContainerLinearLayout.setVisibility(View.GONE);
                mEmptyTextView.setVisibility(View.VISIBLE);
            } else {
                // Only the exact code "ar" selects the Arabic fields, and any other language code,
                // such as "en", shows the default names.
                if (FMSApplication.getInstance().getLanguage().equals("ar")) {
                    mAssetName.setText(assetEntity.getAssetNameAr());
                    mDriverName.setText(assetEntity.getDriverNameAr());
                } else {
                    mAssetName.setText(assetEntity.getAssetName());
                    mDriverName.setText(assetEntity.getDriverName());
                }

                mAssetInfoContainerLinearLayout.setVisibility(View.VISIBLE);
                mEmptyTextView.setVisibility(View.GONE);
                // String.valueOf shows the GPS date in its default text form with no formatting
                // applied.
                mLastCommunication.setText(String.valueOf(assetEntity.getDeviceLogGPSDate()));
            }

            // The switch runs for every status and matches case-sensitively. Any unlisted value,
            // including "unknown", gets the car_active icon from the default branch.
            switch (assetEntity.getAssetLastStatus()) {
                case "Moving":
                    mAssetImageView.setImageResource(R.drawable.car_active);
                    break;
                case "Idle":
                    mAssetImageView.setImageResource(R.drawable.car_idle);
                    break;
                case "Stopped":
                    mAssetImageView.setImageResource(R.drawable.car_stopped);
                    break;
                case "NotCommunicating":
                    mAssetImageView.setImageResource(R.drawable.car_notcom);
                    break;
                case "Inactive":
                    mAssetImageView.setImageResource(R.drawable.car_inactive);
                    break;
                default:
                    mAssetImageView.setImageResource(R.drawable.car_active);
                    break;
            }

        }

    }

    /**
     * Returns the last entity passed to setAssetItem, which may be null.
     */
    public AssetEntity getAssetItem() {
        return mAssetEntity;
    }
}
