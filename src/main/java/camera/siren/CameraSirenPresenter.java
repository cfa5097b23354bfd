/*
 * Presenter contract for requesting a device's siren configuration for display.
 */
package camera.siren;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface CameraSirenPresenter extends MvpPresenter {

    void getSirenConfig(DeviceContext deviceContext);
}
