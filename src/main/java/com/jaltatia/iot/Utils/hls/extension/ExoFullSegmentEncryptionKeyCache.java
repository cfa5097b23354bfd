/*
 * Bounded map from key URI to key bytes that evicts by insertion order. With maxSize 2, putting A,
 * B and then C drops A, and reading or re-putting a key does not refresh its place.
 */
package com.jaltatia.iot.Utils.hls.extension;

import android.net.Uri;

import com.google.android.exoplayer2.util.Assertions;

import java.util.LinkedHashMap;
import java.util.Map;

final class ExoFullSegmentEncryptionKeyCache {
    private final LinkedHashMap<Uri, byte[]> keyMap;

    public ExoFullSegmentEncryptionKeyCache(final int maxSize) {
        // Capacity maxSize + 1 with load factor 1.0 lets the map hold its limit plus the one extra
        // entry that exists just before eviction, without resizing.
        keyMap = new LinkedHashMap<Uri, byte[]>(maxSize + 1, 1.0f, false) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Uri, byte[]> eldest) {
                return size() > maxSize;
            }
        };
    }

    public byte[] getKey(Uri uri) {
        if (uri == null) {
            return null;
        } else {
            return keyMap.get(uri);
        }
    }

    public byte[] putKey(Uri uri, byte[] keyData) {
        return keyMap.put(Assertions.checkNotNull(uri), Assertions.checkNotNull(keyData));
    }

    public byte[] removeKey(Uri uri) {
        return keyMap.remove(Assertions.checkNotNull(uri));
    }
}
