/*
 * Loads a whole asset into memory in 4 KB chunks and decodes it as UTF-8. The stream is closed by
 * try-with-resources even when reading fails, and any IOException passes to the caller.
 */
package com.jaltatia.hellotp.util;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads files bundled in the app's assets.
 */
public class AssetUtils {

    public static String readAssetAsString(AssetManager assetManager, String fileName) throws IOException {
        try (InputStream in = assetManager.open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
