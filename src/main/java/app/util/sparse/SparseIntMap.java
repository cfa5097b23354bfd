/*
 * Wraps a SparseIntArray of int keys to int values. getValue returns 0 for a missing key, so
 * containsKey is needed to tell a missing key from a stored 0.
 */
package app.util.sparse;

import android.util.SparseIntArray;

public class SparseIntMap {
    private SparseIntArray cache = new SparseIntArray();

    public boolean containsKey(int key){
        return cache.indexOfKey(key)>=0;
    }

    public int getValue(int key) {
        return cache.get(key, 0);
    }

    public void putValue(int key, int value) {
        cache.put(key, value);
    }
}
