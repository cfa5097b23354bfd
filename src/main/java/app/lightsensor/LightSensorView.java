/*
 * View contract receiving sensor parameters, an error with an operation code, and ambiance as an
 * integer.
 */
package app.lightsensor;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.lightsensor.LightSensorParameters;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface LightSensorView extends MvpView {
    void showLightSensorParameters(LightSensorParameters lightSensorParameters);

    void showLightSensorError(String str, int i);

    void showAmbiance(int i);
}
