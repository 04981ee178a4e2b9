/*
 * Keeps a geofence list view filled from the local database first and then refreshed from the
 * server. A background cache read shows any stored rows and then starts a server fetch. The fetch
 * stores the returned geofences and, if the cache had been empty, reads the cache again so the
 * view gets them in stored order. The isDataInBaseExist flag is set once a cache read finds rows.
 * It decides whether a spinner is shown and whether server results reach the view directly.
 * Callers start with getGeoFencesFromCache.
 */
package com.norrifen.machinestalkfms.ui.presenter.fragmentPresenter;

import android.os.AsyncTask;

import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.models.GeofenceEntity;
import com.norrifen.machinestalkfms.network.NetworkError;
import com.norrifen.machinestalkfms.network.ServiceFactory;
import com.norrifen.machinestalkfms.network.ServiceProtocol;
import com.norrifen.machinestalkfms.network.responses.GeoFenceResponse;
import com.norrifen.machinestalkfms.ui.activities.BaseActivity;
import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.views.fragmentViews.GeofencesListView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

public class GeoFencesListPresenter extends BasePresenter {

    private GeofencesListView mGeofencesListView;
    private List<GeofenceEntity> mGeofenceList = new ArrayList<>();
    private final BaseActivity mActivity;
    private GetGeoFencesTask mGetGeofencesTask = null;
    /**
     * Set only by a cache read that returns rows and never cleared here, so later fetches refresh
     * the stored rows without touching the view.
     */
    private boolean isDataInBaseExist = false;

    public GeoFencesListPresenter(GeofencesListView geofencesListView, BaseActivity activity) {
        mGeofencesListView = geofencesListView;
        initializeServiceFactory();
        mActivity = activity;
    }

    public void getGeoFences() {
        Logger.i("get GeoFences from server");
        // When rows are already on screen, the refresh runs without a spinner.
        if (!isDataInBaseExist)
            mGeofencesListView.showProgress();
        ((ServiceFactory) mServiceFactory).getGeofencesService()
                .getGeoFences()
                .enqueue(new Callback<GeoFenceResponse>() {
                    @Override
                    public void onResponse(Call<GeoFenceResponse> call, Response<GeoFenceResponse> response) {
                        Logger.i("get GeoFences response :" + response.code());
                        mGeofencesListView.hideProgress();
                        if (response.isSuccessful()) {
                            Logger.i("get GeoFences success");
                            GeoFenceResponse geoFenceResponse = response.body();
                            if (geoFenceResponse == null) {
                                return;
                            }
                            List<GeofenceEntity> geofenceList = geoFenceResponse.getList();
                            // An empty server list does not clear the cache; the view hears of it
                            // only when nothing is stored, so that it shows its empty text.
                            if (geofenceList != null && geofenceList.size() > 0) {
                                // Server rows are written first, so the following cache read
                                // returns them sorted the same way as every other read.
                                AppDatabase.getInstance(mActivity).getGeofenceDao().insertAll(geofenceList);
                                if (!isDataInBaseExist)
                                    getGeoFencesFromCache();
                            } else if (!isDataInBaseExist)
                                mGeofencesListView.dataReceived(geofenceList);
                        } else if (response.code() == HTTP_UNAUTHORIZED) {
                            Logger.i("get GeoFences failure HTTP_UNAUTHORIZED");
                            // A 401 hands the call, this callback and the activity to
                            // ServiceProtocol instead of reporting a failure to the view.
                            ServiceProtocol.getInstance().onUnAuthorized(call, this, mActivity);
                        } else {
                            Logger.i("get GeoFences failure :" + response.message());
                            mGeofencesListView.onFailure(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<GeoFenceResponse> call, Throwable t) {
                        mGeofencesListView.onFailure(new NetworkError(t).getMessage());
                        mGeofencesListView.hideProgress();
                    }
                });
    }

    public void getGeoFencesFromCache() {
        // A call while a read is pending only cancels it. The cancelled task stays in the field,
        // so the call after that starts a new read.
        if (mGetGeofencesTask != null && !mGetGeofencesTask.isCancelled()) {
            mGetGeofencesTask.cancel(true);
        } else {
            mGetGeofencesTask = new GetGeoFencesTask();
            mGetGeofencesTask.execute();
        }
    }

    class GetGeoFencesTask extends AsyncTask<Void, Void, List<GeofenceEntity>> {

        @Override
        protected List<GeofenceEntity> doInBackground(Void... params) {
            Logger.i("get GeoFences in background");
            if (isCancelled())
                return null;
            // The order follows the app language: "ar" uses the Arabic-ordered query, and every
            // other value uses the name-ordered one.
            if (FMSApplication.getInstance().getLanguage().equals("ar")) {
                return AppDatabase.getInstance(mActivity).getGeofenceDao().getAllGeofencesOrderByArabic();
            } else {
                return AppDatabase.getInstance(mActivity).getGeofenceDao().getAllGeofencesOrderByName();
            }
        }

        @Override
        protected void onPostExecute(List<GeofenceEntity> geofenceEntities) {
            Logger.i("get GeoFences task finished");
            // Keeps the last cache result, including a null one.
            mGeofenceList = geofenceEntities;
            if (geofenceEntities != null && geofenceEntities.size() > 0) {
                mGeofencesListView.dataReceived(geofenceEntities);
                isDataInBaseExist = true;
            } else {
                Logger.e("no GeoFences in data base");
            }
            // A server fetch follows every cache read that completes, with or without rows. With
            // an empty cache and a non-empty server reply, the sequence is: read (empty), fetch,
            // insert, read (rows, flag set), fetch, insert. No further read happens because the
            // flag is now true.
            getGeoFences();
            mGetGeofencesTask = null;
        }
    }
}
