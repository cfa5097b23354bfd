/*
 * Adds two registration calls to the create/edit subscriber contract: one takes
 * ColorPaintingEventData, the other a PaintToolViewState.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.colorpainting;

import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditBaseSubscriber;
import events2.ColorPaintingEventData;
import paint.PaintToolViewState;

public interface ColorPaintingEventView extends CreateEditBaseSubscriber {

    void addEventListener(ColorPaintingEventData eventData);

    void setPaintingListener(PaintToolViewState paintingViewState);
}
