/*
 * Presenter contract for reading and calibrating a dimmer's minimum and optional maximum
 * brightness thresholds.
 */
package dimmer2;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface DimmerPresenter extends MvpPresenter {

    void fetchThresholds(DeviceContext deviceContext);

    void calibrateThresholds(DeviceContext deviceContext, int minimumThreshold, Integer maximumThreshold);
}
