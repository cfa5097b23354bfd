/*
 * Holds a single column condition: a key, an Operation and a value, with a type string kept beside
 * the value so it can be rebuilt from JSON. A value gets its type either from its Java class
 * through getType or from an explicit type string passed by the caller. The nested deserializer
 * reads the type field first. It then parses the value text into the matching Java type, or hands
 * a JSON array to Utils.fromJSON, and finally sets the key and the operation.
 */
package com.midetec.common.listing;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

public class ColumnFilter<T> extends AbstractFilter {

    /**
     * These type strings are stored beside a value; getType returns them and the deserializer's
     * switch matches on the same literals.
     */
    public final static String TYPE_INTEGER = "integer";
    public final static String TYPE_LONG = "long";
    public final static String TYPE_STRING = "string";
    public final static String TYPE_OBJECT = "object";
    public final static String TYPE_DATETIME = "datetime";
    public final static String TYPE_DATE = "date";
    public final static String TYPE_FLOAT = "float";
    public final static String TYPE_DOUBLE = "double";
    public final static String TYPE_BOOLEAN = "boolean";
    public final static String TYPE_LIST = "list";
    public final static String FILTER_TYPE = "column";
    private static final SDKLogger logger = SDKLogger.getLogger(ColumnFilter.class);
    private Operation operation;
    private T value;
    /**
     * Null when a null value was typed through getType, or when the deserializer met a type it has
     * no case for.
     */
    private String type;

    /**
     * Maps a value's Java class to a type constant. For example, 5L gives long and 2.5f gives
     * float. A Date maps to datetime, never to date, and any class not listed, such as a List,
     * falls back to string. A null value gives null.
     */
    public static String getType(Object value) {
        String type = null;
        if (value == null) {
            return null;
        } else if (value instanceof String) {
            type = "string";
        } else if (value instanceof Integer) {
            type = "integer";
        } else if (value instanceof Long) {
            type = "long";
        } else if (value instanceof Float) {
            type = "float";
        } else if (value instanceof Double) {
            type = "double";
        } else if (value instanceof Date) {
            type = "datetime";
        } else if (value instanceof Boolean) {
            type = "boolean";
        } else {
            type = "string";
        }
        return type;
    }

    @Override
    public String getFilterType() {
        return FILTER_TYPE;
    }

    public Operation getOperation() {
        return this.operation;
    }

    public String getType() {
        return this.type;
    }

    public T getValue() {
        return this.value;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Recomputes the type from the value's class and replaces any type set before; use the
     * two-argument form to keep an explicit type.
     */
    public void setValue(T value) {
        this.setValue(value, getType(value));
    }

    /**
     * Infers the type from the value through getType.
     */
    public ColumnFilter(String key, T value, Operation operation) {
        this.key = key;
        this.value = value;
        this.operation = operation;
        this.type = getType(value);
    }

    public void setValue(T value, String type) {
        this.value = value;
        this.type = type;
    }

    /**
     * Keeps the caller's type as given, even when it does not match the value's class.
     */
    public ColumnFilter(String key, T value, String type, Operation operation) {
        this.key = key;
        this.value = value;
        this.operation = operation;
        this.type = type;
    }

    public ColumnFilter() {
    }

    /**
     * Turns a JSON object with key, type, value and operation fields into a ColumnFilter whose
     * value has the Java type named by the type field.
     */
    public static final class ColumnFilterDeserializer implements JsonDeserializer<ColumnFilter> {

        @Override
        public ColumnFilter deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            String key = Utils.getAsString(jsonObject, "key");
            // A missing type field makes the value a string.
            String valueType = TYPE_STRING;
            if (jsonObject.has("type")) {
                valueType = jsonObject.get("type").getAsString();
            }
            JsonElement valElement = null;
            if (jsonObject.has("value")) {
                valElement = jsonObject.get("value");
            }
            ColumnFilter columnFilter = new ColumnFilter();
            // An array value is converted as a whole and stored under the JSON type unchanged, so
            // a list filter keeps its element type instead of the string that getType would give a
            // List.
            if (valElement != null && valElement.isJsonArray()) {
                columnFilter.setValue(Utils.fromJSON(valElement.getAsJsonArray()), valueType);
            } else {
                // Scalar values are read as text. The numeric parsers throw NumberFormatException
                // on text that is not a number, and parseBoolean gives false for anything other
                // than true in any letter case.
                String valStr = null;
                if (jsonObject.has("value")) {
                    valStr = jsonObject.get("value").getAsString();
                }
                // Most branches call the one-argument setValue, so the stored type comes from the
                // parsed value's class rather than the JSON. The object case keeps the raw text
                // with type object. A type with no case leaves both value and type null.
                switch (valueType) {
                    case "long":
                        columnFilter.setValue(Long.parseLong(valStr));
                        break;
                    case "datetime":
                    case "date":
                        try {
                            // On a parse failure the error is logged and rethrown as a
                            // JsonParseException.
                            columnFilter.setValue(Utils.parseDate(valStr));
                        } catch (ParseException e) {
                            ColumnFilter.getLogger().logSevereWithCause(e.getMessage(), e);
                            throw new JsonParseException(e);
                        }
                        break;
                    case "integer":
                        columnFilter.setValue(Integer.parseInt(valStr));
                        break;
                    case "float":
                        columnFilter.setValue(Float.parseFloat(valStr));
                        break;
                    case "double":
                        columnFilter.setValue(Double.parseDouble(valStr));
                        break;
                    case "boolean":
                        columnFilter.setValue(Boolean.parseBoolean(valStr));
                        break;
                    case "object":
                        columnFilter.setValue(valStr, valueType);
                        break;
                    case "string":
                        columnFilter.setValue(valStr);
                        break;
                    default:
                        break;
                }
            }
            // Operation.valueOf needs the exact constant name, such as GE; any other name throws
            // IllegalArgumentException.
            String operation = jsonObject.get("operation").getAsString();
            columnFilter.setKey(key);
            columnFilter.setOperation(Operation.valueOf(operation));
            return columnFilter;
        }

    }

    /**
     * Gives the nested deserializer access to the class's shared logger.
     */
    static SDKLogger getLogger() {
        return logger;
    }


}
