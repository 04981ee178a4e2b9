/*
 * ViewModel that gives screens the asset list as LiveData from the shared database and deletes
 * assets by id on a background AsyncTask. The LiveData is obtained once in the constructor, and
 * Room refreshes it when the asset table changes, including after deleteItem.
 */
package com.norrifen.machinestalkfms.database;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;

import com.norrifen.machinestalkfms.models.AssetEntity;

import java.util.List;

public class AssetViewModel extends AndroidViewModel {

    private AppDatabase appDatabase;

    /**
     * Created once per ViewModel, so observers that reattach after a configuration change get the
     * same stream.
     */
    private final LiveData<List<AssetEntity>> mAssetsList;

    public AssetViewModel(Application application) {
        super(application);

        appDatabase = AppDatabase.getInstance(this.getApplication());
        // Room re-runs this query when the asset table is written, so a delete through deleteItem
        // reaches observers without a manual reload.
        mAssetsList = appDatabase.getAssetDao().getLiveDataAssets();
    }

    public LiveData<List<AssetEntity>> getAssetsList() {
        return mAssetsList;
    }

    public void deleteItem(AssetEntity item) {
        new deleteAsyncTask(appDatabase).execute(item);
    }

    /**
     * Static, so the task keeps only the database and not the ViewModel.
     */
    private static class deleteAsyncTask extends AsyncTask<AssetEntity, Void, Void> {

        private AppDatabase db;

        deleteAsyncTask(AppDatabase appDatabase) {
            db = appDatabase;
        }

        @Override
        protected Void doInBackground(final AssetEntity... params) {
            // Only the first argument is used, and only its id, so the other fields of the passed
            // entity do not affect which row is removed.
            db.getAssetDao().deleteAssetById(params[0].getId());
            return null;
        }

    }
}
