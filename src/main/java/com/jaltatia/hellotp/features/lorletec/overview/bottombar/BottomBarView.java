package com.jaltatia.hellotp.features.lorletec.overview.bottombar;

import app.event.EventSink;
import screen.ViewLifecycle;

public interface BottomBarView extends ViewLifecycle, EventSink {
  /**
   * Registers the single listener that receives bottom bar events.
   */
  void setEventListener(BottomBarListener eventListener);

  interface EventListener {
    /**
     * Called once for each event the bottom bar raises.
     */
    void onEvent(BottomBarEvent event);
  }
}
