/*
 * View contract for showing a sensor message, the on/off state, and sensor parameters.
 */
package app.lightsensor;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.lightsensor.LightSensorParameters;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface LightSensorSettingsView extends MvpView {
    void showSensorMessage(String str);

    void showSensorEnabled(boolean z);

    void showSensorParameters(LightSensorParameters lightSensorParameters);
}
