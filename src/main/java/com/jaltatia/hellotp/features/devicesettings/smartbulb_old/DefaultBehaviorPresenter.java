/*
 * Declares what a default-behavior presenter can do: cache a light state locally, or send a
 * default-behavior setting.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import com.jaltatia.hellotp.model.LightState;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface DefaultBehaviorPresenter extends MvpPresenter {

    void updateLightState(boolean hardOn,LightState lightState);

    void setDefaultBehavior(boolean hardOn, String mode, Integer index);
}
