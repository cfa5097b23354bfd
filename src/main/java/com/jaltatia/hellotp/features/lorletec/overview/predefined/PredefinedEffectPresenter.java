/*
 * Renders the predefined-effects section from a ViewState and reports
 * PredefinedEffectsSectionEvent values to its listener. It also hands out the current predefined
 * effect item view models.
 */
package com.jaltatia.hellotp.features.lorletec.overview.predefined;

import app.lorletec.LightingEffectItemViewModel;

import java.util.List;

import app.event.EventSink;
import screen.ViewLifecycle;

public interface PredefinedEffectPresenter extends ViewLifecycle, EventSink<PredefinedEffectPresenter.EventListener> {

  /**
   * Shows the given predefined section state.
   */
  void render(ViewState viewState);

  interface EventListener {
    void onEvent(PredefinedEffectsSectionEvent event);
  }


  List<LightingEffectItemViewModel> getPredefinedEffects();
}
