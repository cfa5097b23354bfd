/*
 * Turns a JSON reply payload into a device object of the class the caller supplies. The bytes are
 * decoded with the platform default charset and parsed as a TDPResult wrapping that class. The
 * inner result is returned only when the error code is 0; malformed JSON, a null parse or a
 * nonzero code all give null.
 */
package com.midetec.tpcommon.discovery.tdp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.jaltatia.tdp.common.GsonParameterizedType;
import com.jaltatia.tdp.common.TDPResult;

public class JsonPayloadParser<T extends TDPDevice> {

    private static final Gson UNIFIED_GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Class<T> mPayloadClazz;

    public JsonPayloadParser(Class<T> clazz) {
        mPayloadClazz = clazz;
    }

    public T parse(byte[] payload) {
        // Describes TDPResult parameterized by the payload class, so that Gson builds the inner
        // result as mPayloadClazz.
        GsonParameterizedType type = new GsonParameterizedType(TDPResult.class, new Class[]{ mPayloadClazz }, null);
        try {
            TDPResult<T> result = UNIFIED_GSON.fromJson(new String(payload), type);
            if (result != null && result.getErrorCode() == 0) {
                return result.getResult();
            }
        }
        catch (JsonSyntaxException ignored) {
        }
        return null;
    }
}
