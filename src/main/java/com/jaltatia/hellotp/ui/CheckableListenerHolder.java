package com.jaltatia.hellotp.ui;

import android.widget.Checkable;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands one checkable's changes on to every listener added, in the order they were added.
 */
public class CheckableListenerHolder<T extends OnSelectionChangedListener> implements OnSelectionChangedListener {

    private final List<T> listeners = new ArrayList<>();

    public void addListener(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onSelectionChanged(Checkable checkable, boolean checked) {
        for (T listener : new ArrayList<>(listeners)) {
            listener.onSelectionChanged(checkable, checked);
        }
    }
}
