package com.jaltatia.hellotp.features.lorletec.overview.predefined;

import java.util.List;

import app.event.EventSink;
import screen.ViewLifecycle;

public interface PredefinedEffectPresenter extends ViewLifecycle, EventSink {

  /**
   * Registers the single listener for predefined effect section events.
   */
  void setEventListener(PredefinedEffectListener listener);

  interface EventListener {
    void onEvent(PredefinedEffectsSectionEvent event);
  }


  /**
   * Returns the predefined effects currently held by this presenter.
   */
  List getPredefinedEffects();
}
