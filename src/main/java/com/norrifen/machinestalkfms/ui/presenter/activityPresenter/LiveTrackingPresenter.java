/*
 * Fetches one asset's latest position by id for the live-tracking screen. It pushes the position
 * to LiveTrackingView and then writes it through AppDatabase's asset DAO, so the local copy
 * follows what the screen shows. Errors go to the view's onFailure, except a 401, which
 * ServiceProtocol handles.
 */
package com.norrifen.machinestalkfms.ui.presenter.activityPresenter;

import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.norrifen.machinestalkfms.network.NetworkError;
import com.norrifen.machinestalkfms.network.ServiceFactory;
import com.norrifen.machinestalkfms.network.ServiceProtocol;
import com.norrifen.machinestalkfms.ui.activities.BaseActivity;
import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.views.activityViews.LiveTrackingView;
import com.orhanobut.logger.Logger;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveTrackingPresenter extends BasePresenter{

    private LiveTrackingView mLiveTrackingView;
    private BaseActivity mActivity;
    public LiveTrackingPresenter(LiveTrackingView mLiveTrackingView, BaseActivity activity) {
        this.mLiveTrackingView = mLiveTrackingView;
        this.mActivity =activity;
        initializeServiceFactory();
    }

    /**
     * Shows no progress indicator, so nothing needs hiding when a response or failure arrives.
     */
    public void getNewPosition(int id) {
        Logger.i("get asset position ");
        ((ServiceFactory) mServiceFactory).getAssetService().getAssetsById(id).enqueue(new Callback<AssetEntity>() {
            @Override
            public void onResponse(Call<AssetEntity> call, Response<AssetEntity> response) {
                Logger.i("get asset position response :" + response.code());
                if (response.isSuccessful()) {
                    Logger.i("get asset position success");
                    AssetEntity position = response.body();
                    // An empty body is dropped, with no update to the view or the database.
                    if (position == null) {
                        return;
                    }
                    mLiveTrackingView.getPosition(position);
                    // Runs inside the Retrofit callback after the view is updated, with mActivity
                    // as the database context.
                    AppDatabase.getInstance(mActivity).getAssetDao().updateAsset(position);
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    Logger.i("get asset position failure HTTP_UNAUTHORIZED");
                    // The call and this callback go to ServiceProtocol, and the view gets no
                    // onFailure for a 401.
                    ServiceProtocol.getInstance().onUnAuthorized(call, this, mActivity);
                } else {
                    Logger.i("get asset position failure :" + response.message());
                    mLiveTrackingView.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<AssetEntity> call, Throwable t) {
                Logger.i("get asset position failure ");
                mLiveTrackingView.onFailure(new NetworkError(t).getMessage());
            }
        });
    }
}
