/*
 * Fills the inherited list with message entities, one for each element of a JSON array, in order.
 */
package com.norrifen.machinestalkfms.network.responses;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.norrifen.machinestalkfms.models.MessageEntity;
import com.norrifen.machinestalkfms.util.JsonUtility;

public class MessageResponse extends BaseResponse<MessageEntity> {

    @Override
    public void loadJson(final JsonElement jsonElement) {

        if (JsonUtility.isJsonElementNull(jsonElement)) {
            return;
        }

        // The list is cleared only when the payload is not null. A reused object therefore
        // replaces its earlier messages rather than appending to them.
        if (list.size() > 0) {
            list.clear();
        }

        final JsonArray array = jsonElement.getAsJsonArray();
        if (array != null) {
            for (final JsonElement element : array) {
                final MessageEntity entity = new MessageEntity();
                entity.loadJson(element);
                list.add(entity);
            }
        }
    }
}
