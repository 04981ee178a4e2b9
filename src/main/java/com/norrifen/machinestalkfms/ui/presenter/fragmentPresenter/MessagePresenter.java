/*
 * Shows messages from the local database first, then delivers a server fetch and stores what it
 * returns. getMessagesFromCache starts a background read. When the read completes, it sends any
 * stored messages to the view, marks that data exists, and then calls the private getMessages, the
 * only way the server fetch starts. Unlike the geofence flow, every successful server reply goes
 * straight to the view, even a null or empty one, before it is written to the database.
 */
package com.norrifen.machinestalkfms.ui.presenter.fragmentPresenter;

import android.os.AsyncTask;

import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.body.MessageBodyForm;
import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.models.MessageEntity;
import com.norrifen.machinestalkfms.network.NetworkError;
import com.norrifen.machinestalkfms.network.ServiceFactory;
import com.norrifen.machinestalkfms.network.ServiceProtocol;
import com.norrifen.machinestalkfms.network.responses.MessageResponse;
import com.norrifen.machinestalkfms.ui.activities.BaseActivity;
import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.views.fragmentViews.MessageView;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

public class MessagePresenter extends BasePresenter {

    private MessageView mMessagesView;
    private final BaseActivity mActivity;
    private static List<MessageEntity> mMessageList = new ArrayList<>();
    private GetMessagesTask mGetMessagesTask = null;
    /**
     * Set once a cache read finds messages. Its only effect is to suppress the progress spinner on
     * later server fetches.
     */
    private boolean isDataInBaseExist = false;

    public MessagePresenter(BaseActivity activity, MessageView messagesView) {
        mActivity = activity;
        mMessagesView = messagesView;
        initializeServiceFactory();
    }

    private void getMessages() {
        Logger.i("get messages from server");
        if (!isDataInBaseExist) {
            Logger.i("get messages from server :" + isDataInBaseExist);
            mMessagesView.showProgress();
        }
        MessageBodyForm body = new MessageBodyForm();
        body.setToken(FMSApplication.getInstance().getCurrentUser().getRefreshToken());
        body.setOsType("android");
        ((ServiceFactory) mServiceFactory).getMessageService()
                .getMessages()
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        Logger.i("get messages response :" + response.code());
                        mMessagesView.hideProgress();
                        if (response.isSuccessful()) {
                            Logger.i("get messages success");
                            MessageResponse messageResponse = response.body();
                            // A successful reply without a body still calls dataReceived(null), so
                            // the view must accept null.
                            if (messageResponse == null) {
                                mMessagesView.dataReceived(null);
                                return;
                            }
                            List<MessageEntity> messages = messageResponse.getList();
                            // The view gets the server list before it is stored, so it sees
                            // exactly what the server sent, even an empty or null list.
                            mMessagesView.dataReceived(messages);
                            if (messages != null) {
                                Logger.i("get messages success :" + messages.size());
                                // Only a non-null list is written, and nothing on this path
                                // deletes stored messages.
                                AppDatabase.getInstance(mActivity).getMessageDao().insertAll(messages);
                            }
                        } else if (response.code() == HTTP_UNAUTHORIZED) {
                            Logger.i("get messages failure HTTP_UNAUTHORIZED");
                            // The spinner was already hidden above. A 401 passes the call, this
                            // callback and the activity to ServiceProtocol, and the view gets no
                            // failure.
                            ServiceProtocol.getInstance().onUnAuthorized(call, this, mActivity);
                        } else {
                            try {
                                // The error body is read only for the log, and a shorter line is
                                // logged if reading it fails. Either way, the view receives only
                                // the HTTP status message.
                                Logger.i("get messages failure :" + response.errorBody().string());
                            } catch (IOException e) {
                                Logger.i("get messages failure");
                            }
                            mMessagesView.onFailure(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        mMessagesView.onFailure(new NetworkError(t).getMessage());
                        mMessagesView.hideProgress();
                    }
                });
    }

    public void getMessagesFromCache() {
        // A call while a read is pending only cancels it. The cancelled task stays in the field
        // and skips onPostExecute, so the call after that starts a new read.
        if (mGetMessagesTask != null && !mGetMessagesTask.isCancelled()) {
            mGetMessagesTask.cancel(true);
        } else {
            mGetMessagesTask = new GetMessagesTask();
            mGetMessagesTask.execute();
        }
    }

    class GetMessagesTask extends AsyncTask<Void, Void, List<MessageEntity>> {

        @Override
        protected List<MessageEntity> doInBackground(Void... params) {
            Logger.i("get messages in background");
            if (isCancelled())
                return null;
            // Reads every stored message, with no language-dependent ordering, unlike the geofence
            // read.
            return AppDatabase.getInstance(mActivity).getMessageDao().getAll();
        }

        @Override
        protected void onPostExecute(List<MessageEntity> messageEntities) {
            Logger.i("get messages task finished");
            if (messageEntities != null && messageEntities.size() > 0) {
                mMessagesView.dataReceived(messageEntities);
                isDataInBaseExist = true;
            } else {
                Logger.e("no messages in data base");
            }
            // A server fetch follows every completed cache read, so each getMessagesFromCache that
            // is not cancelled leads to exactly one fetch.
            getMessages();
            mGetMessagesTask = null;
        }
    }
}
