/*
 * Contract for the add-device screen as its presenter sees it. It covers step navigation and
 * count, progress and error display, and access point selection and connection. It also exposes
 * the device context, scanned network and view type the flow works with.
 */
package devicesetup;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.model.ScanNetwork;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;

public interface AddDeviceContract {

    int getStepCount();

    boolean isDeviceAvailable();

    void goBack();

    void onNextStep();

    void showProgress();

    void showError();

    void onAccessPointSelected(AccessPoint accessPoint);

    DeviceContext getDeviceContext();

    ScanNetwork getNetwork();

    void connectToAccessPoint(AccessPoint accessPoint);

    AddDeviceViewType getAddDeviceViewType();

}
