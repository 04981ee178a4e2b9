/*
 * Callbacks that a row holder invokes with the tapped view and its adapter position.
 */
package com.norrifen.machinestalkfms.adapters.AssetAdapter;

import android.view.View;

public interface AssetClickListener {
    void onAssetItemClick(View view, int position);

    boolean onAssetItemLongClick(View view, int position);
}
