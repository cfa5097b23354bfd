/*
 * Renders a bottom bar from a BottomBarViewState and sends BottomBarEvent values to its nested
 * EventListener type.
 */
package com.jaltatia.hellotp.features.lorletec.overview.bottombar;

import app.event.EventSink;
import screen.ViewLifecycle;

public interface BottomBarView extends ViewLifecycle, EventSink<BottomBarView.EventListener> {
  /**
   * Shows the given bottom bar state.
   */
  void render(BottomBarViewState viewState);

  interface EventListener {
    void onEvent(BottomBarEvent event);
  }
}
