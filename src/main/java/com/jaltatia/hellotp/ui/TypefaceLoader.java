/*
 * Returns the typeface at an asset path. The first call for a path creates it from the app's
 * assets, and later calls for the same path get it from a static map. An empty path or a failed
 * load gives null.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads typefaces from the app's assets by path and keeps each one once loaded.
 */
public final class TypefaceLoader {

    private static final Map<String, Typeface> cache = new HashMap<>();

    private TypefaceLoader() {
    }

    public static synchronized Typeface getTypeface(Context context, String assetPath) {
        if (TextUtils.isEmpty(assetPath)) {
            return null;
        }
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            // A failed load is not put in the map, so the next call for that path tries again.
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            } catch (RuntimeException e) {
                return null;
            }
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
