/*
 * Supplies a map view with fleet assets split into five status buckets plus the full list.
 * getAllAssetsFromServer reads the cached assets, then either fetches from the server and stores
 * the reply, or uses the cache as it is. Either way, the list goes to a background task that
 * rebuilds the buckets and then tells the view to redraw. The view reads the results through the
 * getters, which return the presenter's own lists, so the lists reflect the latest split once
 * onDataReceived has been called.
 */
package com.norrifen.machinestalkfms.ui.presenter.fragmentPresenter;

import android.os.AsyncTask;
import android.util.Log;

import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.norrifen.machinestalkfms.network.NetworkError;
import com.norrifen.machinestalkfms.network.ServiceFactory;
import com.norrifen.machinestalkfms.network.ServiceProtocol;
import com.norrifen.machinestalkfms.network.responses.AssetsResponse;
import com.norrifen.machinestalkfms.ui.activities.BaseActivity;
import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.presenter.activityPresenter.MainPresenter;
import com.norrifen.machinestalkfms.ui.views.fragmentViews.MapFragmentView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

public class MapFragmentPresenter extends BasePresenter {

    private MapFragmentView mMapFragmentView;

    private BaseActivity mActivity;
    /**
     * Each split replaces the bucket lists with new ones rather than clearing them, so a list the
     * view fetched earlier keeps its old contents.
     */
    private List<AssetEntity> mActiveAssetsList = new ArrayList<>();
    private List<AssetEntity> mIdleAssetsList = new ArrayList<>();
    private List<AssetEntity> mStoppedAssetsList = new ArrayList<>();
    private List<AssetEntity> mNotCommunicatingAssetsList = new ArrayList<>();
    private List<AssetEntity> mInactiveAssetsList = new ArrayList<>();
    /**
     * Holds the cached list, or the server list after a successful non-empty fetch. It can include
     * assets that appear in no bucket, for example ones without a map position.
     */
    private List<AssetEntity> mAllAssetList = new ArrayList<>();
    private GetAssetTask mGetAssetsTask;

    public MapFragmentPresenter(MapFragmentView mapFragmentView, BaseActivity activity) {
        this.mMapFragmentView = mapFragmentView;
        this.mActivity = activity;
        initializeServiceFactory();
    }

    /**
     * isStart forces a server fetch even when the cache has rows. With isStart false and cached
     * rows, no network call is made and the cached list is split directly.
     */
    public void getAllAssetsFromServer(boolean isStart) {
        // The database read happens on the calling thread before any branch, and its result
        // chooses between the two paths.
        mAllAssetList = AppDatabase.getInstance(mActivity).getAssetDao().getAllAssets();
        // Fetch from the server when the cache is empty or a fresh load is requested
        if (mAllAssetList == null || mAllAssetList.size() <= 0 || isStart) {
            mMapFragmentView.showProgress();
            Log.i(MainPresenter.class.getName(), "get all assets ");
            ((ServiceFactory) mServiceFactory).getAssetService()
                    .getAllAssets()
                    .enqueue(new Callback<AssetsResponse>() {
                        @Override
                        public void onResponse(Call<AssetsResponse> call, Response<AssetsResponse> response) {
                            Logger.i("get assets response :" + response.code());
                            if (response.isSuccessful()) {
                                Logger.i("get assets success");
                                AssetsResponse assetsResponse = response.body();
                                if (assetsResponse == null) {
                                    Logger.i("get assets assetsResponse is null");
                                    mMapFragmentView.hideProgress();
                                    return;
                                }
                                List<AssetEntity> assetList = assetsResponse.getList();
                                if (assetList != null && assetList.size() > 0) {
                                    Logger.i("get assets list :" + assetList.size());
                                    AppDatabase.getInstance(mActivity).getAssetDao().insertAll(assetList);
                                    // The server list replaces mAllAssetList, so getAllAssetList
                                    // returns exactly the list just stored, not a fresh query.
                                    mAllAssetList = assetList;
                                    // The split runs in the background; its onPostExecute calls
                                    // onDataReceived once the bucket lists are rebuilt.
                                    getAssetsFromCache(assetList);
                                } else {
                                    mMapFragmentView.onDataReceived();
                                }
                            } else if (response.code() == HTTP_UNAUTHORIZED) {
                                Logger.i("get assets failure HTTP_UNAUTHORIZED");
                                mMapFragmentView.hideProgress();
                                // On a 401 the spinner is hidden, and the call, this callback and
                                // the activity are handed to ServiceProtocol.
                                ServiceProtocol.getInstance().onUnAuthorized(call, this, mActivity);
                            } else {
                                Logger.i("get assets failure :" + response.message());
                                mMapFragmentView.onFailure(response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<AssetsResponse> call, Throwable t) {
                            Logger.i("get assets failure");
                            mMapFragmentView.hideProgress();
                            mMapFragmentView.onFailure(new NetworkError(t).getMessage());
                        }
                    });
        } else {
            Log.i(MainPresenter.class.getName(), "get all assets from data base");
            getAssetsFromCache(mAllAssetList);
        }
    }

    /**
     * Rebuilds all five buckets from scratch. Each asset goes into at most one bucket, by exact,
     * case-sensitive status match, and only if it has a map position. For example, positioned
     * assets with statuses "Moving", "moving" and "Idle" give one active asset and one idle asset,
     * and "moving" is dropped. A null or empty list leaves all five buckets empty.
     */
    private void divideAssetsList(List<AssetEntity> assetList) {
        mActiveAssetsList = new ArrayList<>();
        mIdleAssetsList = new ArrayList<>();
        mStoppedAssetsList = new ArrayList<>();
        mNotCommunicatingAssetsList = new ArrayList<>();
        mInactiveAssetsList = new ArrayList<>();
        if (assetList != null && assetList.size() > 0) {
            for (AssetEntity asset : assetList) {
                // Null entries in the list are skipped.
                if (asset != null) {
                    // Assets without a map position are skipped
                    switch (asset.getAssetLastStatus()) {
                        case "Moving":
                            if (asset.getPositionOnMap() != null) {
                                mActiveAssetsList.add(asset);
                            }
                            break;
                        case "Idle":
                            if (asset.getPositionOnMap() != null) {
                                mIdleAssetsList.add(asset);
                            }
                            break;
                        case "Stopped":
                            if (asset.getPositionOnMap() != null) {
                                mStoppedAssetsList.add(asset);
                            }
                            break;
                        case "NotCommunicating":
                            if (asset.getPositionOnMap() != null) {
                                mNotCommunicatingAssetsList.add(asset);
                            }
                            break;
                        case "Inactive":
                            if (asset.getPositionOnMap() != null) {
                                mInactiveAssetsList.add(asset);
                            }
                            break;
                    }
                }
            }
        }
    }

    public List<AssetEntity> getActiveAssetsList() {
        return mActiveAssetsList;
    }

    public List<AssetEntity> getIdleAssetsList() {
        return mIdleAssetsList;
    }

    public List<AssetEntity> getStoppedAssetsList() {
        return mStoppedAssetsList;
    }

    public List<AssetEntity> getNotCommunicatingAssetsList() {
        return mNotCommunicatingAssetsList;
    }

    public List<AssetEntity> getInactiveAssetsList() {
        return mInactiveAssetsList;
    }

    public List<AssetEntity> getAllAssetList() {
        return mAllAssetList;
    }

    /**
     * A call while a split is running cancels it and starts a new split of the given list. The
     * cancelled task skips onPostExecute.
     */
    private void getAssetsFromCache(List<AssetEntity> assetEntityList) {
        // Unlike the other list presenters, this one always starts a new task after cancelling, so
        // the most recently passed list is the one that gets split.
        if (mGetAssetsTask != null && !mGetAssetsTask.isCancelled()) {
            mGetAssetsTask.cancel(true);
        }
        mGetAssetsTask = new GetAssetTask();
        mGetAssetsTask.execute(assetEntityList);
    }

    /**
     * Takes the list as its single Object argument and returns nothing. Its results live in the
     * presenter's bucket fields.
     */
    private class GetAssetTask extends AsyncTask<Object, Void, Void> {

        List<AssetEntity> assetEntities;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Object... params) {
            // The unchecked cast holds because the only caller, getAssetsFromCache, passes a
            // List<AssetEntity> as the sole argument.
            assetEntities = (List<AssetEntity>) params[0];
            // The split runs on the background thread and writes the presenter's bucket fields
            // from there.
            divideAssetsList(assetEntities);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Progress is hidden, and the view redraws from the buckets, only once the split has
            // finished.
            mMapFragmentView.hideProgress();
            mMapFragmentView.onDataReceived();
            // Clearing the field lets the next getAssetsFromCache skip the cancel step.
            mGetAssetsTask = null;
        }
    }
}
