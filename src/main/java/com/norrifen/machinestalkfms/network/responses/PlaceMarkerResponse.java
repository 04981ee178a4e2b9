/*
 * Fills the inherited list with place marker entities, one for each element of a JSON array. A
 * null payload leaves the earlier list in place.
 */
package com.norrifen.machinestalkfms.network.responses;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.norrifen.machinestalkfms.models.PlaceMarkerEntity;
import com.norrifen.machinestalkfms.util.JsonUtility;
import com.orhanobut.logger.Logger;

public class PlaceMarkerResponse extends BaseResponse<PlaceMarkerEntity> {

    @Override
    public void loadJson(final JsonElement jsonElement) {

        if (JsonUtility.isJsonElementNull(jsonElement)) {
            return;
        }

        if (list.size() > 0) {
            list.clear();
        }

        final JsonArray array = jsonElement.getAsJsonArray();

        for (final JsonElement element : array) {
            final PlaceMarkerEntity entity = new PlaceMarkerEntity();
            entity.loadJson(element);
            list.add(entity);
            // The array's full size is logged once per element, so five markers log "5" five
            // times.
            Logger.i("PlaceMarkerResponse list :" + array.size());
        }
    }
}
