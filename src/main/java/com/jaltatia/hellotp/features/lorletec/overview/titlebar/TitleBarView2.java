/*
 * Renders a title bar from a TitleBarViewState and sends TitleBarEvent values to its nested
 * EventListener type.
 */
package com.jaltatia.hellotp.features.lorletec.overview.titlebar;

import app.event.EventSink;
import screen.ViewLifecycle;

public interface TitleBarView2 extends ViewLifecycle, EventSink<TitleBarView2.EventListener> {
  /**
   * Shows the given title bar state.
   */
  void render(TitleBarViewState viewState);

  interface EventListener {
    void onEvent(TitleBarEvent event);
  }
}
