/*
 * Loads every stored asset from the local database on a background AsyncTask and hands a non-empty
 * result to the list view. The presenter holds at most one load task. The field is cleared when a
 * load completes, so the next request can start another.
 */
package com.norrifen.machinestalkfms.ui.presenter.fragmentPresenter;

import android.app.Activity;
import android.os.AsyncTask;

import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.views.fragmentViews.AssetsListView;
import com.orhanobut.logger.Logger;

import java.util.List;

public class AssetsListPresenter extends BasePresenter {

    private AssetsListView mAssetsListView;
    private Activity mActivity;
    private GetAssetsTask mAssetsTask;

    public AssetsListPresenter(AssetsListView assetsListView, Activity activity) {
        this.mAssetsListView = assetsListView;
        initializeServiceFactory();
        mActivity = activity;
    }


    /**
     * A call while a load is pending cancels it without starting another. A cancelled AsyncTask
     * skips onPostExecute, so the field keeps the cancelled task, and the next call then starts a
     * fresh load.
     */
    public void getAssetsFromCache() {
        if (mAssetsTask != null && !mAssetsTask.isCancelled()) {
            mAssetsTask.cancel(true);
        } else {
            mAssetsTask = new GetAssetsTask();
            mAssetsTask.execute();
        }
    }

    class GetAssetsTask extends AsyncTask<Void, Void, List<AssetEntity>> {

        @Override
        protected List<AssetEntity> doInBackground(Void... params) {
            Logger.i("get assets in background");
            if (isCancelled())
                return null;
            return AppDatabase.getInstance(mActivity).getAssetDao().getAllAssets();
        }

        @Override
        protected void onPostExecute(List<AssetEntity> assetEntities) {
            Logger.i("get assets task finished");
            if (assetEntities != null && assetEntities.size() > 0) {
                mAssetsListView.dataReceived(assetEntities);
            } else {
                Logger.e("no assets in data base");
            }
            mAssetsTask = null;
        }
    }
}
