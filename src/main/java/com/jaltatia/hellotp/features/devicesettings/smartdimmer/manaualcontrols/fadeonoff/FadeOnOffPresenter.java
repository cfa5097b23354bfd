/*
 * Presenter contract shared by both manual-control fragments: load the device's default manual
 * action, or send a new one.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.fadeonoff;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;

public interface FadeOnOffPresenter extends MvpPresenter {
    void setDefaultAction(ManualAction manualAction);
    void loadDefaultAction();
}
