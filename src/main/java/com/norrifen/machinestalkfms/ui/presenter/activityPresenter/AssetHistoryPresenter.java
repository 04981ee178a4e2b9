/*
 * Loads an asset's trip data for the history screen and hands it to AssetHistoryView.
 * getListAssetHistory and getSnapToRoadPoints use Retrofit callbacks. getPath uses an RxJava
 * Observable that runs on the io scheduler and is observed on the main thread. getPath can be
 * called once per route segment with the total count as listSize; the shared counter numberRequest
 * and the flag isTheLastResponse tell the view when the last response has arrived.
 * initNumberRequest and setTheLastResponse reset them before a new batch, and each request casts
 * the factory to ServiceFactory.
 */
package com.norrifen.machinestalkfms.ui.presenter.activityPresenter;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.norrifen.machinestalkfms.network.NetworkError;
import com.norrifen.machinestalkfms.network.ServiceFactory;
import com.norrifen.machinestalkfms.network.ServiceProtocol;
import com.norrifen.machinestalkfms.network.responses.AssetHistoryResponse;
import com.norrifen.machinestalkfms.network.responses.DirectionResponse;
import com.norrifen.machinestalkfms.network.responses.SnapToRoadResponse;
import com.norrifen.machinestalkfms.ui.activities.BaseActivity;
import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.views.activityViews.AssetHistoryView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssetHistoryPresenter extends BasePresenter {

    private AssetHistoryView mAssetHistoryView;
    private BaseActivity mActivity;
    /**
     * Counts getPath responses across calls; only initNumberRequest resets it.
     */
    private int numberRequest =0;
    /**
     * Set once numberRequest reaches listSize; initNumberRequest leaves it alone, so only
     * setTheLastResponse clears it.
     */
    private boolean isTheLastResponse = false;
    private List<LatLng> mStartPositionList = new ArrayList<>();
    private List<LatLng> mEndPositionList = new ArrayList<>();
    public AssetHistoryPresenter(AssetHistoryView mAssetHistoryView, BaseActivity activity) {
        this.mAssetHistoryView = mAssetHistoryView;
        this.mActivity =activity;
        // Has to run before any request, since every method dereferences mServiceFactory.
        initializeServiceFactory();
    }
    public void getListAssetHistory(AssetEntity assetEntity, String startDate , String endDate) {
        Logger.i("get asset history ");
        mAssetHistoryView.showProgress();
        ((ServiceFactory) mServiceFactory).getAssetService().getAssetHistoryById(assetEntity.getId(), startDate, endDate).enqueue(new Callback<AssetHistoryResponse>() {
            @Override
            public void onResponse(Call<AssetHistoryResponse> call, Response<AssetHistoryResponse> response) {
                Logger.i("get asset history response :" + response.code());
                mAssetHistoryView.hideProgress();
                if (response.isSuccessful()) {
                    Logger.i("get asset history success");
                    AssetHistoryResponse assetHistoryResponse = response.body();
                    // A successful empty body ends here silently: progress is already hidden and
                    // the view gets neither drawTrip nor onFailure.
                    if (assetHistoryResponse == null) {
                        return;
                    }
                    ArrayList assetHistoryList = assetHistoryResponse.getList();
                    mAssetHistoryView.drawTrip(assetHistoryList);
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    Logger.i("get asset history failure HTTP_UNAUTHORIZED");
                    // A 401 goes to ServiceProtocol together with the call and this callback,
                    // instead of being reported to the view.
                    ServiceProtocol.getInstance().onUnAuthorized(call, this, mActivity);
                } else {
                    Logger.i("get asset history failure :" + response.message());
                    mAssetHistoryView.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<AssetHistoryResponse> call, Throwable t) {
                Logger.i("get asset history failure");
                mAssetHistoryView.onFailure(new NetworkError(t).getMessage());
                mAssetHistoryView.hideProgress();
            }
        });
    }

    public void getSnapToRoadPoints(String boundingBox) {
        Logger.i("get snap to road ");
        mAssetHistoryView.showProgress();
        ((ServiceFactory) mServiceFactory).getAssetService().getSnapToRoadPoint(boundingBox).enqueue(new Callback<SnapToRoadResponse>() {
            @Override
            public void onResponse(Call<SnapToRoadResponse> call, Response<SnapToRoadResponse> response) {
                Logger.i("get snap to road response :" + response.code());
                mAssetHistoryView.hideProgress();
                if (response.isSuccessful()) {
                    Logger.i("get snap to road success :");
                    SnapToRoadResponse snapToRoadResponse = response.body();
                    if (snapToRoadResponse == null) {
                        return;
                    }
                    Logger.i("get snap to road success :"+snapToRoadResponse.toString());
                    mAssetHistoryView.getSnapToRoadPoints(snapToRoadResponse.getLatLngList());
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    Logger.i("get snap to road failure HTTP_UNAUTHORIZED");
                    ServiceProtocol.getInstance().onUnAuthorized(call, this, mActivity);
                } else {
                    // Non-401 errors here are only logged and the view is not told, unlike in
                    // getListAssetHistory.
                    Logger.i("get snap to road failure :" + response.message());
                }
            }

            @Override
            public void onFailure(Call<SnapToRoadResponse> call, Throwable t) {
                Logger.i("get snap to road failure");
                // A network failure likewise only hides progress, with no onFailure call.
                mAssetHistoryView.hideProgress();
            }
        });
    }

    public void getPath(String startLatLng, String endLatLng , String waypointsLatLng, int listSize) {
        ((ServiceFactory) mServiceFactory).getAssetService().getDirections(startLatLng , endLatLng , waypointsLatLng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DirectionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.i("getPath onSubscribe");
                    }

                    @Override
                    public void onNext(DirectionResponse directionResponse) {
                        // Counted before the null check, so an empty response still uses up one of
                        // listSize. Example: listSize 3 and three getPath calls; the third onNext
                        // makes numberRequest 3, sets isTheLastResponse, and the view receives
                        // true.
                        numberRequest ++;
                        Logger.i("getPath onNext");
                        if (directionResponse == null) {
                            return;
                        }
                        Logger.i("get direction success :"+directionResponse.toString());
                        // Separate calls can finish in any order, so the flag marks the
                        // listSize-th response received, not the last one requested.
                        if(numberRequest == listSize)
                            isTheLastResponse = true;
                        mAssetHistoryView.getDirection(directionResponse.getPolyLine(), isTheLastResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (NetworkError.isAuthFailure(e)) {
                            Logger.i("getPath onError isAuthFailure :" + e.getMessage());
                        }
                        Log.i(LoginPresenter.class.getName(), "onError :" + e.getMessage());
                        // getPath does not call showProgress itself, yet the error path still
                        // hides progress before it reports the NetworkError message.
                        mAssetHistoryView.hideProgress();
                        mAssetHistoryView.onFailure(new NetworkError(e).getMessage());
                    }

                    @Override
                    public void onComplete() {

                        Logger.i("onComplete");
                    }
                });
    }

    public void setTheLastResponse(boolean isTheLastResponse){
        this.isTheLastResponse = isTheLastResponse;
    }
    public void initNumberRequest(){
        // New empty lists replace the old ones, so a reference taken earlier from the getters
        // keeps its old contents.
        mStartPositionList = new ArrayList<>();
        mEndPositionList = new ArrayList<>();
        numberRequest = 0;
    }

    public List<LatLng> getEndPositionList() {
        return mEndPositionList;
    }

    public List<LatLng> getStartPositionList() {
        return mStartPositionList;
    }
}
