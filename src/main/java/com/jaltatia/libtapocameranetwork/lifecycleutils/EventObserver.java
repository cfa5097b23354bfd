package com.jaltatia.libtapocameranetwork.lifecycleutils;

import androidx.lifecycle.Observer;

import event.Event;

/**
 * An [Observer] for [Event]s (and so for [event.Event2]s), simplifying the pattern of checking if
 * the [Event]'s content has already been handled.
 */
public class EventObserver<T> implements Observer<Event<T>> {
    private final Observer<T> observer;

    public EventObserver(Observer<T> observer){
        this.observer = observer;
    }

    /**
     * Passes on only content not yet handled, so a replayed event does not reach the wrapped
     * observer a second time.
     */
    @Override
    public void onChanged(Event<T> event) {
        if (event != null) {
            T e = event.getContentIfNotHandled();
            if (e != null) {
                observer.onChanged(e);
            }
        }
    }
}
