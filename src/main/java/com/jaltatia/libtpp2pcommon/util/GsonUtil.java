/*
 * Wraps a shared Gson instance for converting objects to and from JSON strings, typed lists and
 * maps.
 */
package com.jaltatia.libtpp2pcommon.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class GsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static List fromJsonList(String json, Class cls) {
        List lst = new ArrayList();
        // Parses the text as a JSON array and converts each element to cls. Any exception,
        // including input that is not an array, is printed and swallowed, so the caller gets the
        // elements converted so far or an empty list.
        try {
            Gson mGson = new Gson();
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                lst.add(mGson.fromJson(element, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }

    public static Map fromJsonMap(String json) {
        // With Object as the value type, Gson reads JSON numbers as Double, so a value of 3 comes
        // back as 3.0.
        Map map = gson.fromJson(json, new TypeToken<Map<Object, Object>>() {
        }.getType());
        return map;
    }
}
