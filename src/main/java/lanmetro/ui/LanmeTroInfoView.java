/*
 * Callback contract that receives a loaded device context.
 */
package lanmetro.ui;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface LanmeTroInfoView extends MvpPresenter {
    void onDeviceLoaded(DeviceContext deviceContext);
}
