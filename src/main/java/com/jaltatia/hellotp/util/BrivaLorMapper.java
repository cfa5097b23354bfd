package com.jaltatia.hellotp.util;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaltatia.hellotp.model.BrivaLor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a range extender to and from its JSON form; fields marked JsonIgnore stay out of it.
 */
public class BrivaLorMapper {

    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(JsonIgnore.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public static BrivaLor toBrivaLor(JSONObject json) {
        return GSON.fromJson(json.toString(), BrivaLor.class);
    }

    public static JSONObject fromBrivaLor(BrivaLor brivaLor) {
        try {
            return new JSONObject(GSON.toJson(brivaLor));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
