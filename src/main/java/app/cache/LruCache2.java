/*
 * Keeps presenter entries in a concurrent map and evicts the least recently used key once the
 * count passes the capacity; a deque orders keys from most recent at the front to least at the
 * back.
 */
package app.cache;

import java.util.Deque;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import v4.ActivityZoneOverviewPresenterApi;

public class LruCache2 implements Cache {

    /**
     * Guards the deque, since LinkedList is not thread-safe; puts also hold it so map updates stay
     * in step with the deque.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private final Map map;
    private final Deque order;
    private final int capacity;

    public LruCache2(int capacity) {
        this.map = new ConcurrentHashMap();
        this.order = new LinkedList();
        this.capacity = capacity;
    }

    private void addKey(String key) {
        lock.lock();
        try {
            order.addFirst(key);
        } finally {
            lock.unlock();
        }
    }

    private String removeOldest() {
        lock.lock();
        try {
            return (String) order.removeLast();
        } finally {
            lock.unlock();
        }
    }


    private void touch(String key) {
        lock.lock();
        try {
            // Re-adds only a key it found, so a key evicted after get read the map is not put
            // back.
            if (order.removeFirstOccurrence(key)) {
                order.addFirst(key);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void put(String key, ActivityZoneOverviewPresenterApi value) {
        // The lock is reentrant, which lets the helper methods lock again while put already holds
        // it.
        lock.lock();
        try {
            // A non-null old value means the key existed, so it only moves to the front.
            if (map.put(key, value) != null) {
                touch(key);
            } else {
                addKey(key);
            }

            // One eviction is enough because each put adds at most one key; with capacity 400, the
            // 401st distinct key evicts the back key.
            if (map.size() > capacity) {
                map.remove(removeOldest());
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public ActivityZoneOverviewPresenterApi get(String key) {
        ActivityZoneOverviewPresenterApi value = (ActivityZoneOverviewPresenterApi) map.get(key);
        if (value != null) {
            touch(key);
        }

        return value;
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
