package com.jaltatia.hellotp.features.lorletec.overview.titlebar;

import app.event.EventSink;
import screen.ViewLifecycle;

public interface TitleBarView2 extends ViewLifecycle, EventSink {
  /**
   * Registers the single listener that receives title bar events.
   */
  void setEventListener(TitleBarListener eventListener);

  interface EventListener {
    void onEvent(TitleBarEvent event);
  }
}
