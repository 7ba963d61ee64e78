/*
 * Wraps one shared Gson: fromJson for a single object, or a parse to a JSON tree followed by
 * converting each array element.
 */
package com.velvolor.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Gson helpers: one object, or a list of objects, from JSON text.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T getInstanceByJson(Class<T> clazz, String json) {
        return gson.fromJson(json, clazz);
    }

    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        // The JSON must be an array at the top level; otherwise getAsJsonArray throws
        // IllegalStateException.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
