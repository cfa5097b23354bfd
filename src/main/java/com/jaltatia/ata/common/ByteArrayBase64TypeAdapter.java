/*
 * Gson adapter that stores a byte array in JSON as one Base64 string and treats an empty string as
 * empty data.
 */
package com.jaltatia.ata.common;

import android.util.Base64;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ByteArrayBase64TypeAdapter extends TypeAdapter<byte[]> {

    @Override
    public byte[] read(JsonReader reader) throws IOException {
        String base64String = reader.nextString();
        // An empty string becomes a zero-length array, not null. So a null array that write turned
        // into "" reads back as an empty array.
        if(base64String == null || base64String.isEmpty()) {
            return new byte[]{};
        }

        return Base64.decode(base64String, Base64.NO_WRAP);
    }

    @Override
    public void write(JsonWriter writer, byte[] data) throws IOException {
        if(data == null || data.length <= 0) {
            writer.value("");
            return;
        }
        // NO_WRAP keeps the output on a single line. For example, the bytes 1, 2, 3 become AQID.
        writer.value(Base64.encodeToString(data, Base64.NO_WRAP));
    }
}
