/*
 * Asks the device, resolved from the context's type and model, to scan for Wi-Fi networks and
 * passes the result to the view. On success the response data becomes a list of HostAP entries
 * shown through QuickSetupDeviceListView. Errors and failures show a message instead. Each view
 * call is skipped once the view has detached.
 */
package app.quicksetup2;

import app.quicksetup.QuickSetupDeviceListView;
import app.quicksetup.QuickSetupProgressView;

import com.jaltatia.hellotp.model.HostAP;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.ScanWiFiRequest;
import com.midetec.iot.devices.common.ScanWiFiResponse;
import com.midetec.brivalor.linkie.LinkieRE;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import java.util.List;

public class ScanWifiPresenter extends WeakViewPresenter implements QuickSetupProgressView {

    private AppConfig view;

    private DeviceContext deviceContext;

    public ScanWifiPresenter(AppConfig view, DeviceContext deviceContext) {
        this.view = view;
        this.deviceContext = deviceContext;
    }

    @Override
    public void onNextStep() {

        String deviceModelFullName = deviceContext.getDeviceType();
        String deviceModelName = deviceContext.getModel();

        LinkieRE deviceHandle = (LinkieRE) AppIotUtils.resolveDeviceByModel(deviceModelFullName, deviceModelName);

        // An unresolved handle ends the step silently: no scan is sent, and the view gets neither
        // a list nor a message.
        if (deviceHandle == null) {
            return;
        }

        ScanWiFiRequest scanWiFiRequest = new ScanWiFiRequest();
        IOTRequest iotRequest = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(view, deviceContext), scanWiFiRequest);
        deviceHandle.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // A response without data is ignored, and the view is left as it was.
                if (iotResponse != null && iotResponse.getData() != null) {
                    ScanWiFiResponse scanWiFiResponse = (ScanWiFiResponse) iotResponse.getData();
                    List<HostAP> accessPoints = HostAP.getHostAPList(scanWiFiResponse.getAccessPoints());
                    if (isViewAttached()) {
                        ((QuickSetupDeviceListView) getView()).showDeviceList(accessPoints);
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // Falls back to the response message when no exception is attached.
                if (isViewAttached() && iotResponse != null) {
                    ((QuickSetupDeviceListView) getView()).showMessage(iotResponse.getException() != null
                            ? iotResponse.getException().getMessage() : iotResponse.getMsg());
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // Failures show only the response message, with no exception text.
                if (isViewAttached() && iotResponse != null) {
                    ((QuickSetupDeviceListView) getView()).showMessage(iotResponse.getMsg());
                }
            }
        });
    }

}
