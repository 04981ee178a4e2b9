package com.norrifen.machinestalkfms.network.responses;

import com.google.gson.JsonElement;
import com.norrifen.machinestalkfms.models.GeofenceEntity;
import com.norrifen.machinestalkfms.util.JsonUtility;

/**
 * Fills the inherited list with geofence entities, one for each element of a JSON array.
 */
public class GeoFenceResponse extends BaseResponse<GeofenceEntity> {

    @Override
    public void loadJson(final JsonElement jsonElement) {

        // A null payload returns before the clear, so earlier results are kept.
        if (JsonUtility.isJsonElementNull(jsonElement)) {
            return;
        }

        if (list.size() > 0) {
            list.clear();
        }

        for (final JsonElement element : jsonElement.getAsJsonArray()) {
            final GeofenceEntity entity = new GeofenceEntity();
            entity.loadJson(element);
            list.add(entity);
        }
    }
}
