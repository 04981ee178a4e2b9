/*
 * Custom row view for one message that inflates the message item layout into itself and shows a
 * title and content text. setMessageItem keeps the entity so callers can read it back with
 * getMessageItem.
 */
package com.norrifen.machinestalkfms.adapters.MessageAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.components.GenericTextView;
import com.norrifen.machinestalkfms.models.MessageEntity;

public class MessageItemView extends RelativeLayout {

    private Context mContext;

    private GenericTextView mMessageContent;
    private GenericTextView mMessageTitle;

    private MessageEntity mMessageEntity;
    private String mId;

    public MessageItemView(Context context) {
        this(context, null);
    }

    public MessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView();

    }

    private void initView() {

        // Passing this as root attaches the layout's views as children of this RelativeLayout and
        // returns the row itself.
        View view = inflate(getContext(), R.layout.view_message_item, this);

        mMessageContent = view.findViewById(R.id.view_message_item_content);
        mMessageTitle = view.findViewById(R.id.view_message_item_title);
    }

    /**
     * Needs a non-null entity; the list adapter calls this only after its own null check.
     */
    public void setMessageItem(MessageEntity messageEntity) {
        mMessageEntity = messageEntity;
        mMessageContent.setText(messageEntity.getMessage());
        mMessageTitle.setText(messageEntity.getTitle());
    }

    public MessageEntity getMessageItem() {
        return mMessageEntity;
    }
}
