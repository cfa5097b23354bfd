/*
 * Routes generic events to a typed callback: onEvent(Event2) passes only PresetAction instances to
 * onEvent(PresetAction) and ignores all others.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset;

import app.event.Event2;
import app.event.EventHandler;

public interface PresetEventListener extends EventHandler {

    void onEvent(PresetAction presetAction);

    @Override
    default void onEvent(Event2 event) {
        if (event instanceof PresetAction) {
            onEvent((PresetAction) event);
        }
    }
}
