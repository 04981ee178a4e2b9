/*
 * Holds one MessageItemView for the message list and acts as its click and long-click listener.
 * SwappingHolder gets the MultiSelector, and taps go to the MessageClickListener with the holder's
 * adapter position.
 */
package com.norrifen.machinestalkfms.adapters.MessageAdapter;

import android.view.View;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

public class MessageViewHolder extends SwappingHolder implements View.OnClickListener, View.OnLongClickListener {

    MessageItemView mMessageItemView;

    MessageClickListener mMessageClickListener;

    MultiSelector multiSelector;

    public MessageViewHolder(View view, MessageClickListener messageClickListener, MultiSelector multiSelector) {
        super(view, multiSelector);
        // The cast needs the view to be a MessageItemView, which is what MessageListAdapter
        // creates.
        mMessageItemView = (MessageItemView) view;
        mMessageClickListener = messageClickListener;
        this.multiSelector = multiSelector;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setClickable(true);
    }

    @Override
    public void onClick(View v) {

        if (mMessageClickListener != null)
            mMessageClickListener.onMessageItemClick(v, getAdapterPosition());

    }

    @Override
    public boolean onLongClick(View v) {

        // Returning false leaves long presses unhandled, and onMessageItemLongClick is never
        // called from here.
        return false;
    }

}
