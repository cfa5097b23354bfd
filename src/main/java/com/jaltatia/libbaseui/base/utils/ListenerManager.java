/*
 * Process-wide registry of RefreshListener callbacks; getInstance creates it lazily using
 * double-checked locking. Screens register with addListener and unregister with removeListener.
 * notifyListeners calls onRefresh on each registered listener in insertion order.
 */
package com.jaltatia.libbaseui.base.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听器集合
 */
public class ListenerManager {

    private static ListenerManager instance;

    private List<RefreshListener> listeners = new ArrayList<>();

    public interface RefreshListener {
        void onRefresh();
    }

    public static ListenerManager getInstance() {
        if (instance == null) {
            synchronized (ListenerManager.class) {
                if (instance == null) {
                    instance = new ListenerManager();
                }
            }
        }
        return instance;
    }

    public void notifyListeners() {
        if (!listeners.isEmpty()) {
            for (RefreshListener refreshListener : listeners) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        }
    }

    public void addListener(RefreshListener listener) {
        if (listener != null) {
            // Duplicates are kept, so a listener added twice is notified twice and needs two
            // removals; ArrayList.remove drops only the first match.
            listeners.add(listener);
        }
    }

    public void removeListener(RefreshListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
