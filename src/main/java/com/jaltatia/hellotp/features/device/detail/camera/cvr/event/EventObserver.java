package com.jaltatia.hellotp.features.device.detail.camera.cvr.event;

import androidx.lifecycle.Observer;

import event.Event2;

/**
 * An Observer for Event2 values that passes only non-null event content on to the delegate.
 */
public class EventObserver<T> implements Observer<Event2> {
    private Observer delegate;

    public EventObserver(Observer<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onChanged(Event2 event) {
        // Null events and events with null content are dropped, so the delegate only ever sees
        // non-null values.
        if (event != null) {
            Object content = event.getContent();
            if (content != null) {
                delegate.onChanged(content);
            }
        }
    }
}
