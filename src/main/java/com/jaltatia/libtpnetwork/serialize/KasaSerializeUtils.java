package com.jaltatia.libtpnetwork.serialize;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.devices.common.DeviceState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.common2.ActivityZoneOverviewPresenterApi;

import app.logging2.AppLog;

public class KasaSerializeUtils {
    private static final String tag = "KasaSerializeUtils";
    /**
     * Use this for serializing items before pushing them.
     */
    private static final Gson gson = new Gson();

    /**
     * Use this for reading fetched lists that contain DeviceStates.
     */
    private static final Gson deviceStateGson = new GsonBuilder()
            .registerTypeAdapter(DeviceState.class, new DeviceStateDeserializer())
            .create();

    /**
     * Returns an empty list if the response is not a String or the JSON is malformed. A null JSON
     * string can still give a null result, because Gson returns null for empty input.
     */
    public static List fetchList(String url, String urlParams, String operation, Class itemClass) {
        List list = new ArrayList();
        Object response = ActivityZoneOverviewPresenterApi.fetch(url, urlParams, operation);
        if (response instanceof String) {
            try {
                // deviceStateGson is used so that DeviceState elements are resolved to their
                // concrete subclass.
                list = deviceStateGson.fromJson((String) response,
                        new KasaListParameterizedType(new Class[]{itemClass}));
            } catch (JsonSyntaxException ex) {
                AppLog.logWarning(ex.toString());
            }
        }
        return list;
    }

    public static void pushJson(String url, Object item, String urlParams, String operation) {
        String json = gson.toJson(item);
        ActivityZoneOverviewPresenterApi.push(url, json, urlParams, operation);
    }


    /**
     * Resolves the concrete DeviceState subclass from the "typeUri" class name.
     */
    private static class DeviceStateDeserializer implements JsonDeserializer<DeviceState> {
        @Override
        public DeviceState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext
                context) {
            // getAsJsonObject throws on a non-object element rather than returning null, so the
            // else branch is reached only if that call returns null.
            JsonObject jsonObject = json.getAsJsonObject();
            if (jsonObject != null) {
                String className = jsonObject.has("typeUri") ? jsonObject.get("typeUri")
                        .getAsString() : null;
                if (!TextUtils.isEmpty(className)) {

                    Class ref = null;
                    try {
                        // The class is loaded without initialization and accepted only if it is a
                        // proper DeviceState subclass. DeviceState itself and any other name fall
                        // back to the plain Gson below.
                        Class<?> candidate = Class.forName(className, false,
                                DeviceState.class.getClassLoader());
                        if (DeviceState.class.isAssignableFrom(candidate)
                                && candidate != DeviceState.class) {
                            ref = candidate;
                        }
                    } catch (ClassNotFoundException e) {
                        AppLog.logVerboseTagged(tag, Log.getStackTraceString(e));
                    }

                    // Deserializing straight to DeviceState.class through the context would
                    // re-enter this adapter, so the plain Gson is used when no subclass is found.
                    Object deviceState = ref != null ? context.deserialize(json, ref)
                            : gson.fromJson(json, DeviceState.class);
                    if (deviceState instanceof DeviceState) {
                        return (DeviceState) deviceState;
                    }
                }
                // Reached when typeUri is missing or empty.
                return gson.fromJson(json, typeOfT);
            } else {
                return gson.fromJson(json, typeOfT);
            }
        }
    }
}
