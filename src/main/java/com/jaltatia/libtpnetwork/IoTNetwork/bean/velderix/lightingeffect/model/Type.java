/*
 * Lists the effect types and supplies a Gson deserializer that reads a JSON string and matches it
 * to a constant regardless of case.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.util.Locale;

public enum Type {
    RANDOM,
    SEQUENCE,
    STATIC,
    PULSE;

    public static final class TypeDeserializer implements JsonDeserializer<Type> {

        @Override
        public Type deserialize(JsonElement jsonElement, java.lang.reflect.Type type,
                                JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            try {
                // Upper-cases with Locale.ROOT so the match stays the same under locales with
                // special casing rules; for example, "pulse" becomes "PULSE".
                return Type.valueOf(jsonElement.getAsString().toUpperCase(Locale.ROOT));
            } catch (Exception ie) {
                // Any failure, such as a non-string element or an unknown name, is rethrown as
                // IllegalArgumentException rather than JsonParseException.
                throw new IllegalArgumentException(ie);
            }
        }
    }
}
