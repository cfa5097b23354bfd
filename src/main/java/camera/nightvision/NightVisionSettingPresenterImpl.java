/*
 * Loads a camera's day/night mode for a settings view. The device is resolved and the IOT context
 * built anew on each call, from the stored AppConfig and the DeviceContext passed in. The result
 * reaches NightVisionSettingView.onDayNightModeLoaded; failures are only logged and never reach
 * the view.
 */
package camera.nightvision;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.GetDayNightModeRequest;
import com.midetec.iot.devices.camera.impl.GetDayNightModeResponse;

public class NightVisionSettingPresenterImpl extends WeakViewPresenter implements NightVisionSettingPresenter {

    /**
     * Source of host settings passed to AppIotUtils.newIotContext on every load.
     */
    private final AppConfig hostProvider;

    public NightVisionSettingPresenterImpl(AppConfig appConfig) {
        this.hostProvider = appConfig;
    }

    @Override
    public void loadDayNightMode(DeviceContext device) {
        // Built per call, so one presenter can load modes for different devices.
        IOTContext iotContext = AppIotUtils.newIotContext(hostProvider, device);

        // An unknown type or model leaves smartDevice null; the method then returns quietly, so
        // the view receives nothing.
        SmartDevice smartDevice = null;
        try {
            smartDevice = DeviceFactory.resolve(device.getDeviceType(), device.getModel());
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }
        if (smartDevice == null) {
            return;
        }
        GetDayNightModeRequest getDayNightModeRequest = new GetDayNightModeRequest();
        IOTRequest iotRequest = new IOTRequest(iotContext, getDayNightModeRequest);
        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug("KCNightVisionSettingPresenter", "KC getMode in setting: onComplete");
                // Data is cast to GetDayNightModeResponse without a type check; a missing view,
                // response or data drops the result.
                if (getView() != null && response != null && response.getData() != null) {
                    GetDayNightModeResponse getDayNightModeResponse = (GetDayNightModeResponse) response.getData();
                    ((NightVisionSettingView) getView()).onDayNightModeLoaded(getDayNightModeResponse.getDayNightMode());
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.debug("KCNightVisionSettingPresenter", "KC getMode in setting: onFailed " + response.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug("KCNightVisionSettingPresenter", "KC getMode in setting: onFailed " + response.getErrorCode());
            }
        });
    }
}
