package com.norrifen.machinestalkfms.components;

/**
 * The assets list's status tabs report the chosen status index through this listener.
 */
public final class AssetListStatusView {

    private AssetListStatusView() {
    }

    public interface OnAssetListStatusListener {
        void onSwitch(int index);
    }
}
