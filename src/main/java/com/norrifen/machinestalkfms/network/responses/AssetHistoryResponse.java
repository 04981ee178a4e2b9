/*
 * Fills the inherited list with trip entities, one for each element of a JSON array, and each
 * entity parses its own element.
 */
package com.norrifen.machinestalkfms.network.responses;

import android.util.Log;

import com.google.gson.JsonElement;
import com.norrifen.machinestalkfms.models.TripEntity;
import com.norrifen.machinestalkfms.ui.presenter.activityPresenter.MainPresenter;
import com.norrifen.machinestalkfms.util.JsonUtility;

public class AssetHistoryResponse extends BaseResponse<TripEntity> {

    @Override
    public void loadJson(final JsonElement jsonElement) {

        // A null payload returns before the clear, so the list from an earlier load is kept.
        if (JsonUtility.isJsonElementNull(jsonElement)) {
            Log.i(MainPresenter.class.getName(), "Asset History Response : jsonElement is null :");
            return;
        }

        if (list.size() > 0) {
            list.clear();
        }

        // getAsJsonArray throws if the payload is not an array. Three array elements give three
        // entities.
        for (final JsonElement element : jsonElement.getAsJsonArray()) {
            final TripEntity entity = new TripEntity();
            entity.loadJson(element);
            list.add(entity);
        }
    }
}
