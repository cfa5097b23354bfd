package com.jaltatia.hellotp.features.lorletec.overview.colorpreset;

import app.event.EventSink;
import screen.ViewLifecycle;

public interface ColorPresetPresenter extends ViewLifecycle, EventSink {

  /**
   * Registers the single listener that receives color preset events.
   */
  void setEventListener(ColorPresetListener listener);

  interface EventListener {
    /**
     * Called once for each color preset event.
     */
    void onEvent(ColorPresetEvent event);
  }
}
