/*
 * Static helpers that convert between JSON and Java objects through one shared Gson instance.
 * Readers take a string, a JsonElement or a Reader plus a target Type or Class. The plain ones let
 * Gson's exceptions reach the caller, while the try/catch ones print the trace and return null (or
 * "" for toJsonSafe), so callers must check the result.
 */
package app.support;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GsonUtils {
    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static <T> T fromJsonElement(JsonElement element, Type type) {
        return gson.fromJson(element,type);
    }

    public static <T> T fromJson(String str, Type type) {
        return gson.fromJson(str,type);
    }

    public static <T> T fromJsonElementSafe(JsonElement element, Type type) {
        try {
            return gson.fromJson(element,type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromReader(Reader reader, Type type) {
        try {
            return gson.fromJson(reader,type);
        } catch (Exception e) {e.printStackTrace();return null;}
    }

    public static <T> T fromJsonSafe(String str, Type type) {
        try {
            return gson.fromJson(str,type);
        } catch (Exception e) {e.printStackTrace();return null;}
    }

    /**
     * Always returns a list, never null: null or empty input gives an empty list. An exception
     * part way leaves only the elements converted before it, e.g. "[1,2,\"x\"]" with Integer.class
     * yields [1, 2].
     */
    public static List fromJsonList(String str, Class cls) {
        List arrayList = new ArrayList();
        if (!TextUtils.isEmpty(str)) {
            try {
                Iterator it = new JsonParser().parse(str).getAsJsonArray().iterator();
                while (it.hasNext()) {
                    arrayList.add(gson.fromJson((JsonElement) it.next(),cls));
                }
            } catch (Exception e) {e.printStackTrace();}
        }
        return arrayList;
    }

    public static <T> T fromJsonClass(String str, Class<T> cls) {
        try {
            return gson.fromJson(str,cls);
        } catch (Exception e) {e.printStackTrace();return null;}
    }

    public static String toJson2(Object obj) {
        return gson.toJson(obj);
    }

    public static String toJsonWithType(Object obj, Type type) {
        return gson.toJson(obj,type);
    }

    public static String toJsonSafe(Object obj) {
        try {
            return gson.toJson(obj);
        } catch (Exception e) {e.printStackTrace();return "";}
    }

    public static JsonElement toJsonTree(Object obj) {
        return gson.toJsonTree(obj);
    }

    /**
     * Builds a new Gson on each call to add pretty printing, so the output is indented over
     * several lines while the shared instance stays compact.
     */
    public static String toJsonCustom(Object obj) {
        return new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(obj);
    }
}
