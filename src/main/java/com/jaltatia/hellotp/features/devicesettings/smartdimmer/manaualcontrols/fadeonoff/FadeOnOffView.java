/*
 * Callbacks through which the presenter delivers a loaded manual action or an error message to a
 * fragment.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.fadeonoff;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;

public interface FadeOnOffView extends MvpView {
    void showManualAction(ManualAction manualAction);
    void showError(String error);
}
