package com.jaltatia.hellotp.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.midetec.common.json.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Utilities for embedding JSONified objects into Intents and Bundles.
 */
public class JsonExtras {
    private static final String TAG = "";

    /**
     * Extract a JSON serialized object into an POJO.
     *
     * @param intent Intent containing the result
     * @param key    extra key
     * @param clazz  type of POJO to extract into
     * @return POJO or null.
     */
    public static Object getJsonExtra(Intent intent, String key, Class clazz) {
        return getJsonFromBundle(intent.getExtras(), key, clazz);
    }

    /**
     * Extract a JSON serialized object into an POJO.
     *
     * @param intent        Intent containing the result
     * @param key           extra key
     * @param classType     Gson container type
     * @param parameterType Gson parameter type
     * @return POJO or null.
     */
    public static Object getGenericJsonExtra(Intent intent, String key, Class classType, Class parameterType) {
        return getGenericJsonFromBundle(intent.getExtras(), key, classType, parameterType);
    }

    public static Object getJsonFromBundle(Bundle intent, String key, Class clazz) {
        String serialized = (intent != null) ? intent.getString(key) : null;

        if (!TextUtils.isEmpty(serialized)) {
            try {
                return JsonUtils.fromJSON(serialized, clazz);
            } catch (JsonSyntaxException | ClassCastException e) {
                AppLog.warn(TAG, Log.getStackTraceString(e));
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Extract a JSON serialized object into an POJO.
     *
     * @param intent        Bundle containing the result
     * @param key           extra key
     * @param classType     Gson container type
     * @param parameterType Gson parameter type
     * @return POJO or null.
     */
    public static Object getGenericJsonFromBundle(Bundle intent, String key, Class classType, Class parameterType) {
        String serialized = (intent != null) ? intent.getString(key) : null;

        if (!TextUtils.isEmpty(serialized)) {
            try {
                return JsonUtils.fromJSON(serialized, parameterizedTypeOf(classType, parameterType));
            } catch (JsonSyntaxException | ClassCastException e) {
                AppLog.warn(TAG, Log.getStackTraceString(e));
                return null;
            }
        } else {
            return null;
        }
    }

    private static Type parameterizedTypeOf(final Class classType, final Class parameterType) {
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{parameterType};
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return classType;
            }
        };
    }

    public static void putJsonExtra(Intent intent, String key, Object value) {
        intent.putExtra(key, JsonUtils.toJSON(value));
    }

    public static void putJsonBundle(Bundle bundle, String key, Object value) {
        bundle.putString(key, JsonUtils.toJSON(value));
    }

}
