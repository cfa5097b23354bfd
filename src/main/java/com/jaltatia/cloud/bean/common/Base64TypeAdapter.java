/*
 * Lets Gson hold a string field in Base64 form: read decodes the JSON string with Codec, and write
 * encodes the Java string before emitting it.
 */
package com.jaltatia.cloud.bean.common;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.util2.Codec;

import java.io.IOException;

public class Base64TypeAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader jsonReader) throws IOException {
        return Codec.decodeBase64(jsonReader.nextString());
    }

    @Override
    public void write(JsonWriter jsonWriter, String str) throws IOException {
        // A null field produces no output from this adapter.
        if (str != null) {
            jsonWriter.value(Codec.encodeStringBase64(str));
        }
    }
}
