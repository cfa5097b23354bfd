/*
 * Receives the preferred light states once a load has finished.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

public interface PreferredStateView extends MvpView {

    void onPreferredStatesLoaded(List<LightPreferredState> preferredStates);

}
