/*
 * Parses by walking Gson's token stream recursively: objects become insertion-ordered maps, arrays
 * become lists, booleans and strings pass through, and each number is typed from its literal text.
 * Writing goes back out through a plain Gson.
 */
package com.jaltatia.iot.cloud.bean.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson adapter for a free-form map that keeps whole numbers as Integer or Long instead of Double.
 */
public class MapJsonAdapter extends TypeAdapter<Map<String, Object>> {

    private static final Gson GSON = new Gson();

    @Override
    public void write(JsonWriter out, Map<String, Object> value) throws IOException {
        // The plain Gson here does not use this adapter, so nested values are written by Gson's
        // default rules.
        GSON.toJson(value, Map.class, out);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Object> read(JsonReader in) throws IOException {
        // Expects an object or null at the reader; any other top-level value is not a map and
        // fails this cast.
        return (Map<String, Object>) readValue(in);
    }

    private Object readValue(JsonReader in) throws IOException {
        switch (in.peek()) {
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    // A repeated key replaces the earlier value but keeps its first position in
                    // the map.
                    map.put(in.nextName(), readValue(in));
                }
                in.endObject();
                return map;
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(readValue(in));
                }
                in.endArray();
                return list;
            case NUMBER:
                String number = in.nextString();
                // Any decimal point or exponent makes a Double, so "1.5" gives 1.5 and "2e3" gives
                // 2000.0.
                if (number.contains(".") || number.contains("e") || number.contains("E")) {
                    return Double.parseDouble(number);
                }
                long l = Long.parseLong(number);
                // Whole literals keep Integer when the long survives an int round trip: 42 gives
                // Integer, 3000000000 gives Long. A literal beyond long range throws
                // NumberFormatException.
                return l == (int) l ? (Object) (int) l : (Object) l;
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                return in.nextString();
        }
    }
}
