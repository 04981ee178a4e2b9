/*
 * Parses JSON text with Gson and reads typed fields out of the resulting trees. Every keyed getter
 * goes through the private get, which turns a null object, a missing key or a JSON null into null.
 * Callers therefore receive null for objects, arrays and strings, and 0 for numbers, instead of
 * exceptions.
 */
package com.norrifen.machinestalkfms.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;

/**
 * Null-safe reads from Gson trees: a missing key, a JSON null or a value of another shape gives
 * null (or 0 for numbers) instead of an exception.
 */
public final class JsonUtility {

    private JsonUtility() {
        //No instance created
    }

    /**
     * Gson's parser throws on malformed text, so the null-safety does not cover parse or
     * parseToJsonObject.
     */
    public static JsonElement parse(String json) {
        return new JsonParser().parse(json);
    }

    public static JsonObject parseToJsonObject(String json) {
        JsonElement element = parse(json);
        // A top-level array or primitive, such as "[1,2]", yields null.
        return element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    public static boolean isJsonElementNull(JsonElement element) {
        return element == null || element.isJsonNull();
    }

    private static JsonElement get(JsonObject jsonObject, String key) {
        if (jsonObject == null || !jsonObject.has(key)) {
            return null;
        }
        JsonElement element = jsonObject.get(key);
        return isJsonElementNull(element) ? null : element;
    }

    public static String getString(JsonObject jsonObject, String key) {
        JsonElement element = get(jsonObject, key);
        if (element == null) {
            return null;
        }
        // A primitive gives its plain text, so the number 5 becomes "5" with no quotes; an object
        // or array gives its JSON text.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static int getInt(JsonObject jsonObject, String key) {
        JsonElement element = get(jsonObject, key);
        // A value such as "abc" makes Gson throw a RuntimeException, which is logged and turned
        // into 0, so 0 also stands for a missing or unreadable value.
        try {
            return element == null ? 0 : element.getAsInt();
        } catch (RuntimeException e) {
            Logger.i("not a number :" + e.getMessage());
            return 0;
        }
    }

    public static double getDouble(JsonObject jsonObject, String key) {
        JsonElement element = get(jsonObject, key);
        try {
            return element == null ? 0 : element.getAsDouble();
        } catch (RuntimeException e) {
            Logger.i("not a number :" + e.getMessage());
            return 0;
        }
    }

    public static JsonObject getJsonObject(JsonObject jsonObject, String key) {
        JsonElement element = get(jsonObject, key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    public static JsonObject getJsonObject(JsonArray jsonArray, int index) {
        // An index outside 0 to size-1 gives null instead of the exception that JsonArray.get
        // would throw.
        if (jsonArray == null || index < 0 || index >= jsonArray.size()) {
            return null;
        }
        JsonElement element = jsonArray.get(index);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    public static JsonArray getJsonArray(JsonObject jsonObject, String key) {
        JsonElement element = get(jsonObject, key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }
}
