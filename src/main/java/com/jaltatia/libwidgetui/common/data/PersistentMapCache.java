/*
 * Caches a map that subclasses supply through getItems and keeps storage in step with it. Each set
 * or delete changes the map under a lock, then saves the whole map through the given
 * MapPersistence before releasing the lock.
 */
package com.jaltatia.libwidgetui.common.data;

import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class PersistentMapCache {

    /**
     * Reentrant because setItem and deleteItem already hold it when putItem and removeItem lock it
     * again.
     */
    private Lock lock = new ReentrantLock();

    protected final MapPersistence persistence;

    public PersistentMapCache(MapPersistence persistence) {
        this.persistence = persistence;
    }

    /**
     * The lock covers the map update; setItem and deleteItem also hold it across the save. getItem runs without it.
     */
    private void putItem(Map map, int id, Object item) {
        try {
            lock.lock();
            map.put(id, item);
        } finally {
            lock.unlock();
        }
    }

    private void removeItem(Map map, int id) {
        try {
            lock.lock();
            map.remove(id);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Called twice per write; the save only includes the change if both calls return the same map.
     */
    protected abstract Map getItems();

    public Object getItem(int id) {
        return getItems().get(id);
    }

    public void deleteItem(int id) {
        try {
            lock.lock();
            removeItem(getItems(), id);
            persistence.save(getItems());
        } finally {
            lock.unlock();
        }
    }

    public void setItem(int id, Object item) {
        try {
            lock.lock();
            putItem(getItems(), id, item);
            persistence.save(getItems());
        } finally {
            lock.unlock();
        }
    }
}
