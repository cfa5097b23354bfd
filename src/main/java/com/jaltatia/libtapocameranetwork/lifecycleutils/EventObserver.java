package com.jaltatia.libtapocameranetwork.lifecycleutils;

import androidx.lifecycle.Observer;

import event.Event2;

/**
 * An [Observer] for [Event2]s, simplifying the pattern of checking if the [Event2]'s content has
 * already been handled.
 */
public class EventObserver<T> implements Observer<Event2> {
    /**
     * Raw Observer: the unwrapped content is forwarded untyped, so its type must match what this
     * observer expects.
     */
    private final Observer observer;

    public EventObserver(Observer observer){
        this.observer = observer;
    }

    /**
     * Passes on only content not yet handled, so a replayed event does not reach the wrapped
     * observer a second time.
     */
    @Override
    public void onChanged(Event2 event) {
        if (event != null) {
            Object e = event.getContentIfNotHandled();
            if (e != null) {
                observer.onChanged(e);
            }
        }
    }
}
