/*
 * Narrows EventHandler to a create/edit listener by re-declaring onEvent for Event2.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.base;

import app.event.Event2;
import app.event.EventHandler;

public interface CreateEditEventListener extends EventHandler {

    @Override
    void onEvent(Event2 event);
}
