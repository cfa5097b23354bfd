package discovery;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.DeviceContext;

/**
 * View of the discovery progress page.
 */
public interface ActivityZoneOverviewView extends MvpView {

    void onDeviceFound(DeviceContext deviceContext);

    void onDiscoveryTimeout();
}
