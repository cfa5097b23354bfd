/*
 * Serializes a Message to JSON once and answers dotted path queries against that document with
 * JsonPath. Results are reduced to a string, number or boolean. A null result falls back to a
 * per-path default or an empty string.
 */
package com.midetec.iot.events;

import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.midetec.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

public class EPath {

    /**
     * Keys are full expanded paths that include the "$." prefix, because eval looks them up after
     * expand.
     */
    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("$.serviceContext.iotContext.deviceContext.deviceAlias", "Device");
    }

    private DocumentContext document;

    public EPath(Message message) {
        // The document is parsed once from a JSON snapshot, so later changes to the message are
        // not seen.
        this.document = JsonPath.parse(Utils.toJSON(message));
    }


    /**
     * Prefixes "$." and rejoins the dot-separated parts. For example, "a.b.c" becomes "$.a.b.c".
     * Because split drops trailing empty parts, "a.b." becomes "$.a.b".
     */
    private String expand(String context) {
        StringBuilder builder = new StringBuilder();
        builder.append("$.");
        String[] paths = context.split("\\.");
        int len = 0;
        for (String path : paths) {
            builder.append(path);
            len++;
            if (len < paths.length) {
                builder.append(".");
            }
        }
        return builder.toString();
    }

    public Object eval(String context) {
        context = expand(context);
        Object object = document.read(context);
        if (object == null || object instanceof JsonNull) {
            // An input of "serviceContext.iotContext.deviceContext.deviceAlias" expands to the
            // stored key, so a null alias evaluates to "Device".
            String defaultValue = DEFAULTS.get(context);
            if (Utils.isEmpty(defaultValue)) {
                return "";
            }
            return defaultValue;
        }
        if (object instanceof JsonPrimitive) {
            JsonPrimitive value = (JsonPrimitive) object;
            if (value.isString()) {
                return value.getAsString();
            }
            if (value.isNumber()) {
                return value.getAsNumber();
            }
            if (value.isBoolean()) {
                return value.getAsBoolean();
            }
            else {
                return "";
            }
        }
        // Only primitive values are returned; objects and arrays evaluate to an empty string
        return "";

    }

}
