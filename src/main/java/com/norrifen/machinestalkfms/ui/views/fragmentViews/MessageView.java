/*
 * Callbacks for the message list fragment: progress, listing by a fetch mode, receiving messages
 * and error messages.
 */
package com.norrifen.machinestalkfms.ui.views.fragmentViews;

import com.norrifen.machinestalkfms.models.MessageEntity;

import java.util.List;

public interface MessageView {

    void showProgress();

    void hideProgress();

    void setList(String fetchMode);

    void dataReceived(List<MessageEntity> messageList);

    void onFailure(String error);

}
