/*
 * Loads place markers for a list view in two stages. First a background task reads the rows cached
 * in the local database and shows them if there are any. Then a network request fetches the server
 * list, shows it and stores it in the database. getPlaceMarkerFromCache is the entry point, and
 * the task's onPostExecute starts the request, so the cache read always comes first. The flag
 * isDataInBaseExist is set by the task and read by the request to decide whether a progress
 * indicator appears. Unauthorized replies go to ServiceProtocol, and other failures reach the view
 * as a message.
 */
package com.norrifen.machinestalkfms.ui.presenter.fragmentPresenter;

import android.os.AsyncTask;

import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.models.PlaceMarkerEntity;
import com.norrifen.machinestalkfms.network.NetworkError;
import com.norrifen.machinestalkfms.network.ServiceFactory;
import com.norrifen.machinestalkfms.network.ServiceProtocol;
import com.norrifen.machinestalkfms.network.responses.PlaceMarkerResponse;
import com.norrifen.machinestalkfms.ui.activities.BaseActivity;
import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.views.fragmentViews.PlaceMarkerListView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

public class PlaceMarkerListPresenter extends BasePresenter {

    private static List<PlaceMarkerEntity> mPlaceMarkerList = new ArrayList<>();

    private PlaceMarkerListView mPlaceMarkerListView;
    private final BaseActivity mActivity;
    private GetPlaceMarkerTask mGetPlaceMarkerTask = null;
    /**
     * Becomes true only after a cache read returns at least one row, and nothing here resets it.
     */
    private boolean isDataInBaseExist = false;

    public PlaceMarkerListPresenter(BaseActivity activity, PlaceMarkerListView placeMarkerListView) {
        this.mActivity = activity;
        this.mPlaceMarkerListView = placeMarkerListView;
        // Runs before any request can be made, since getPlaceMarkers uses the inherited
        // mServiceFactory.
        initializeServiceFactory();
    }

    private void getPlaceMarkers() {
        Logger.i("get places marks from server");
        // When cached rows are already shown, the request runs without a progress indicator.
        if (!(isDataInBaseExist)) {
            Logger.i("get places marks from server :" + isDataInBaseExist);
            mPlaceMarkerListView.showProgress();
        }
        ((ServiceFactory) mServiceFactory).getPlaceMarkerService().getPlaceMarkers().enqueue(new Callback<PlaceMarkerResponse>() {
            @Override
            public void onResponse(Call<PlaceMarkerResponse> call, Response<PlaceMarkerResponse> response) {
                Logger.i("get places marks response :" + response.code());
                // hideProgress runs on every response, even when showProgress was skipped.
                mPlaceMarkerListView.hideProgress();
                if (response.isSuccessful()) {
                    Logger.i("get places marks success");
                    PlaceMarkerResponse placeMarkerResponse = response.body();
                    if (placeMarkerResponse == null)
                        return;
                    List<PlaceMarkerEntity> placeMarkerEntities = placeMarkerResponse.getList();
                    // The view gets the list before the null check, so it can receive null.
                    mPlaceMarkerListView.dataReceived(placeMarkerEntities);
                    if (placeMarkerEntities != null) {
                        Logger.i("get places marks success :" + placeMarkerEntities.size());
                        // Storing the server list lets a later cache read show these rows before
                        // the network answers.
                        AppDatabase.getInstance(mActivity).getPlaceMarkerDao().insertAll(placeMarkerEntities);
                    }
                } else if (response.code() == HTTP_UNAUTHORIZED) {
                    Logger.i("get places marks failure HTTP_UNAUTHORIZED");
                    ServiceProtocol.getInstance().onUnAuthorized(call, this, mActivity);
                } else {
                    Logger.i("get places marks failure :" + response.message());
                    mPlaceMarkerListView.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<PlaceMarkerResponse> call, Throwable t) {
                mPlaceMarkerListView.onFailure(new NetworkError(t).getMessage());
                mPlaceMarkerListView.hideProgress();
            }
        });
    }

    /**
     * Acts as a toggle: while a task exists and is not cancelled, a call cancels it instead of
     * starting one. A cancelled AsyncTask runs onCancelled rather than onPostExecute, so the field
     * stays set but cancelled, and the next call starts a new task. For example, three calls in a
     * row start a task, cancel it, and start another.
     */
    public void getPlaceMarkerFromCache() {
        if (mGetPlaceMarkerTask != null && !mGetPlaceMarkerTask.isCancelled()) {
            mGetPlaceMarkerTask.cancel(true);
        } else {
            mGetPlaceMarkerTask = new GetPlaceMarkerTask();
            mGetPlaceMarkerTask.execute();
        }
    }

    class GetPlaceMarkerTask extends AsyncTask<Void, Void, List<PlaceMarkerEntity>> {

        @Override
        protected List<PlaceMarkerEntity> doInBackground(Void... params) {
            Logger.i("get places marks in background");
            // Skips the database query when the task was cancelled before its work began.
            if (isCancelled()) {
                return null;
            }
            return AppDatabase.getInstance(mActivity).getPlaceMarkerDao().getAll();
        }

        @Override
        protected void onPostExecute(List<PlaceMarkerEntity> placeMarkerEntities) {
            Logger.i("get places marks task finished");
            if (placeMarkerEntities != null && placeMarkerEntities.size() > 0) {
                mPlaceMarkerListView.dataReceived(placeMarkerEntities);
                isDataInBaseExist = true;
            } else {
                Logger.e("no places marks in data base");
            }
            // The server request follows every completed cache read, whether or not rows were
            // found.
            getPlaceMarkers();
            // Clearing the field lets the next getPlaceMarkerFromCache call start a fresh task
            // instead of cancelling a finished one.
            mGetPlaceMarkerTask = null;
        }
    }

}
