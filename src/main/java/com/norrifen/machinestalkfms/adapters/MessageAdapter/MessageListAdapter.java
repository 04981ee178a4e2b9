/*
 * Binds a list of message entities to a RecyclerView with one MessageItemView per row. Each holder
 * created gets the same click listener and MultiSelector, and binding passes the entity at the
 * row's position to the row view.
 */
package com.norrifen.machinestalkfms.adapters.MessageAdapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.norrifen.machinestalkfms.models.MessageEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    private List<MessageEntity> mMessageList = new ArrayList<>();

    private MessageClickListener mMessageClickListener;
    private MultiSelector mMultiSelector;

    public MessageListAdapter(List<MessageEntity> messageList, MessageClickListener messageClickListener, MultiSelector multiSelector) {
        // The caller's list is kept by reference and replaces the empty initial list, so
        // getItemCount and binding read the caller's current contents.
        mMessageList = messageList;
        mMessageClickListener = messageClickListener;
        mMultiSelector = multiSelector;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MessageItemView messageItemView = new MessageItemView(parent.getContext());
        return new MessageViewHolder(messageItemView, mMessageClickListener, mMultiSelector);
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {

        MessageItemView messageItemView = holder.mMessageItemView;

        MessageEntity messageEntity = mMessageList.get(position);

        // A null entry leaves a recycled row showing whatever it was last bound to.
        if (messageEntity != null) {
            messageItemView.setMessageItem(messageEntity);

        }

    }

}
