/*
 * Handles a TSSDeviceCryptoResult that travels as a JSON string whose content is itself JSON: read
 * parses that string with a fresh Gson from GsonProvider, and write serializes the object to JSON
 * text and emits it as one string value.
 */
package com.jaltatia.cloud.bean.device;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.jaltatia.cloud.bean.device.result.TSSDeviceCryptoResult;

import java.io.IOException;

import gsonutil.GsonProvider;

public class TSSDeviceCryptoAdapter extends TypeAdapter<TSSDeviceCryptoResult> {

    @Override
    public TSSDeviceCryptoResult read(JsonReader jsonReader) throws IOException {
        if (jsonReader != null) {
            // nextString only accepts a string or number token, so an inline JSON object in this
            // slot throws instead of being parsed.
            return GsonProvider.createGson().fromJson(jsonReader.nextString(), TSSDeviceCryptoResult.class);
        }
        return null;
    }

    @Override
    public void write(JsonWriter jsonWriter, TSSDeviceCryptoResult result) throws IOException {
        if (result != null) {
            jsonWriter.value(GsonProvider.createGson().toJson(result));
        }
    }
}
