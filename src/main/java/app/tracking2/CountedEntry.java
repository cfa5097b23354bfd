package app.tracking2;

import app.imageloader.BytesReadyListener;
import app.imageloader.CacheKey;

/**
 * Pairs a cache key with its listener and keeps a reference count.
 * Two entries are equal when their keys are equal.
 **/
public class CountedEntry {

    // This is the Key
    private CacheKey key;
    // Reference to listener as the Value
    private BytesReadyListener value;

    /**
     * Starts at zero and only ever rises; nothing here decrements it or reads it for equality.
     */
    private int count;


    /**
     * Constructor
     *
     * @param key
     * @param value
     */
    public CountedEntry(CacheKey key, BytesReadyListener value) {
        this.key = key;
        this.value = value;
        count = 0;
    }

    /**
     * Increment reference count
     */
    public void increment() {
        count++;
    }

    public BytesReadyListener getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }

    public CacheKey getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CountedEntry)) {
            return false;
        }
        CountedEntry that = (CountedEntry) o;

        // Only the key takes part, so entries with different listeners or counts still compare
        // equal; a null key throws here.
        return this.getKey().equals(that.getKey());
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
