/*
 * Renders the customized-effects section from a CustomizedViewState and reports
 * CustomizedEffectViewState events to its listener. It also hands out the current customized
 * effect item view models.
 */
package com.jaltatia.hellotp.features.lorletec.overview.customized;

import app.lorletec.LightingEffectItemViewModel;

import java.util.List;

import app.event.EventSink;
import screen.ViewLifecycle;

public interface CustomizedEffectPresenter extends ViewLifecycle, EventSink<CustomizedEffectPresenter.EventListener> {

    /**
     * Shows the given customized section state.
     */
    void render(CustomizedViewState viewState);

    interface EventListener {
        void onEvent(CustomizedEffectViewState event);
    }

    List<LightingEffectItemViewModel> getCustomizedEffects();
}
