package com.norrifen.machinestalkfms.network.responses;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.util.JsonUtility;

public class DirectionResponse extends BaseResponse<Object> {


    private String polyLine;
    private String duration;
    private String distance;


    @Override
    public void loadJson(final JsonElement jsonElement) {
        if (list != null && list.size() > 0) {
            list.clear();
            polyLine = "";
        }

        // A null body returns here, so the fields keep their current values.
        if (JsonUtility.isJsonElementNull(jsonElement)) {
            return;
        }

        // The body must be a JSON object. Only the first route is read, and a missing or empty
        // routes array leaves the fields unchanged.
        JsonArray routesArray = JsonUtility.getJsonArray(jsonElement.getAsJsonObject(), "routes");
        if (routesArray != null && routesArray.size() > 0) {
            JsonObject rootRouteObject = JsonUtility.getJsonObject(routesArray, 0);
            if (rootRouteObject != null) {
                // polyLine gets the encoded overview string as it arrives. It is not decoded into
                // coordinates here.
                polyLine = JsonUtility.getString(JsonUtility.getJsonObject(rootRouteObject, "overview_polyline"), "points");

                // Get route legs
                JsonArray routeLegArray = JsonUtility.getJsonArray(rootRouteObject, "legs");
                // If there are no legs, duration and distance keep their earlier values.
                if (routeLegArray != null && routeLegArray.size() > 0) {

                    // Duration and distance are taken from the first leg
                    duration = JsonUtility.getString(JsonUtility.getJsonObject(routeLegArray.get(0).getAsJsonObject(),
                            "duration"), "text");
                    distance = JsonUtility.getString(JsonUtility.getJsonObject(routeLegArray.get(0).getAsJsonObject(),
                            "distance"), "text");
                }
            }
        }
    }

    /**
     * get the encoded overview polyline of the route
     *
     * @return string containing the route polyline points
     */
    public String getPolyLine() {
        return polyLine;
    }

    /**
     * get the duration from the route
     *
     * @return string containing route duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     * get the distance from the route
     *
     * @return string containing route distance
     */
    public String getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return "DirectionResponse{" +
                "polyLine='" + polyLine + '\'' +
                ", duration='" + duration + '\'' +
                ", distance='" + distance + '\'' +
                '}';
    }
}
