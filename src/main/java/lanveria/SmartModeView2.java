/*
 * Presenter contract that adds a request to load smart mode for a device.
 */
package lanveria;

import com.jaltatia.hellotp.features.device.detail.light.common.LanveRiaPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface SmartModeView2 extends LanveRiaPresenter
{
    void loadSmartMode(DeviceContext deviceContext);
}
