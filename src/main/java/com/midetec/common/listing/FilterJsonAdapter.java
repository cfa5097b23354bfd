/*
 * Reads and writes any Filter with Gson, using a filterType property to tell the concrete classes
 * apart. Serialising writes the filter's own fields and then adds filterType, which lets
 * deserialize choose the concrete class when the JSON is read back. Column filters go through
 * ColumnFilterDeserializer so that their value gets a Java type from its type field. Every other
 * filter type is mapped by Utils.fromJSON onto its class.
 */
package com.midetec.common.listing;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.Utils;

import java.lang.reflect.Type;

public class FilterJsonAdapter implements JsonSerializer<Filter>, JsonDeserializer<Filter> {

    /**
     * One deserializer instance is reused for every column filter; it has no fields of its own.
     */
    private ColumnFilter.ColumnFilterDeserializer columnFilterDeserializer = new ColumnFilter.ColumnFilterDeserializer();

    @Override
    public Filter deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        Filter filter = null;
        String typeId = Utils.get(Utils.getAsString(jsonObject, "filterType"), ColumnFilter.FILTER_TYPE);
        // Each case maps one filterType string to a class. A filterType with no case throws a
        // RuntimeException that names it, and the exception propagates out of the Gson call.
        switch (typeId) {
            case ColumnFilter.FILTER_TYPE:
                filter = columnFilterDeserializer.deserialize(jsonElement, type, jsonDeserializationContext);
                break;

            case "string":
                filter = Utils.fromJSON(jsonObject, StringFilter.class);
                break;

            case "stringSet":
                filter = Utils.fromJSON(jsonObject, StringSetFilter.class);
                break;

            case "boolean":
                filter = Utils.fromJSON(jsonObject, BooleanFilter.class);
                break;

            case DateFilter.FILTER_TYPE:
                filter = Utils.fromJSON(jsonObject, DateFilter.class);
                break;

            case DateSetFilter.FILTER_TYPE:
                filter = Utils.fromJSON(jsonObject, DateSetFilter.class);
                break;

            case "decimal":
                filter = Utils.fromJSON(jsonObject, DecimalFilter.class);
                break;

            case DecimalSetFilter.FILTER_TYPE:
                filter = Utils.fromJSON(jsonObject, DecimalSetFilter.class);
                break;

            case NumericFilter.FILTER_TYPE:
                filter = Utils.fromJSON(jsonObject, NumericFilter.class);
                break;

            case NumericSetFilter.FILTER_TYPE:
                filter = Utils.fromJSON(jsonObject, NumericSetFilter.class);
                break;

            default:
                throw new RuntimeException("Invalid request. Filter not found for filterType: " + typeId);
        }
        
        return filter;
    }

    @Override
    public JsonElement serialize(Filter src, Type type, JsonSerializationContext jsonSerializationContext) {
        // FilterType comes from getFilterType rather than from a field, so it is added here; this
        // makes the output readable by deserialize.
        JsonObject json = JsonUtils.toJSONObject(src);
        json.addProperty("filterType", src.getFilterType());
        return json;
    }

}
