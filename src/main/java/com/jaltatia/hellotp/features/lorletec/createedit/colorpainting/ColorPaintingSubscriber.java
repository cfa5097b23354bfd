/*
 * Merges the create/edit event listener with the panorama and painting listener contracts, so one
 * implementation handles Event2 as well as both listeners' callbacks.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.colorpainting;

import app.event.Event2;
import events2.PanoramaListener;
import paint.PaintingListener;

import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEventListener;

public interface ColorPaintingSubscriber extends CreateEditEventListener, PanoramaListener, PaintingListener {

    @Override
    void onEvent(Event2 event);

}
