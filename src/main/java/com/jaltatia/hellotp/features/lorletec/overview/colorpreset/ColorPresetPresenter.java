/*
 * Renders the color preset section from a ColorPresetSectionState and sends ColorPresetEvent
 * values to its nested EventListener type.
 */
package com.jaltatia.hellotp.features.lorletec.overview.colorpreset;

import app.event.EventSink;
import screen.ViewLifecycle;

public interface ColorPresetPresenter extends ViewLifecycle, EventSink<ColorPresetPresenter.EventListener> {

  /**
   * Shows the given color preset section state.
   */
  void render(ColorPresetSectionState viewState);

  interface EventListener {
    void onEvent(ColorPresetEvent event);
  }
}
