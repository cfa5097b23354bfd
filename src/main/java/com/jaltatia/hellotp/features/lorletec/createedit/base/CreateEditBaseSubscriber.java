/*
 * Combines view-lifecycle and event-sink contracts with one handler that takes a CreateEditState.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.base;

import app.event.EventSink;
import screen.ViewLifecycle;

public interface CreateEditBaseSubscriber extends ViewLifecycle, EventSink<CreateEditEventListener> {

    void handleEvent(CreateEditState createEditDeviceState);
}
