/*
 * Callbacks that message rows use to report taps and long presses along with the row's adapter
 * position.
 */
package com.norrifen.machinestalkfms.adapters.MessageAdapter;

import android.view.View;

public interface MessageClickListener {
    void onMessageItemClick(View view, int position);

    boolean onMessageItemLongClick(View view, int position);
}
