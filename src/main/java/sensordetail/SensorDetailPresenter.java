package sensordetail;

import android.util.Log;

import com.jaltatia.hellotp.device.DeviceManager;
import com.jaltatia.hellotp.discovery.DeviceListType;
import com.jaltatia.hellotp.shared.DeviceListEvent;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.notify.DeviceListEntry;
import player.Player;

/**
 * Presenter of the sensor detail screen: fetches the sensor's state and shows it.
 */
public class SensorDetailPresenter extends BasePresenter implements Player {

    private static final String TAG = "SensorDetailPresenter";

    private final DeviceManager deviceManager;
    private final String deviceId;
    private final AppConfig appConfig;

    public SensorDetailPresenter(DeviceManager deviceManager, String deviceId, AppConfig appConfig) {
        this.deviceManager = deviceManager;
        this.deviceId = deviceId;
        this.appConfig = appConfig;
    }

    /**
     * Asks the sensor for its context, merges it into the saved one and shows it; a failure is
     * shown as a toast.
     */
    @Override
    public void refreshDeviceState() {
        final DeviceContext deviceContext = deviceManager.getDeviceContext(deviceId);
        if (deviceContext == null) {
            return;
        }
        AbstractSmartDevice smartDevice;
        try {
            smartDevice = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext);
        } catch (Exception e) {
            AppLog.error(TAG, "Failed to resolve device", e);
            return;
        }
        smartDevice.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(appConfig, deviceContext),
                new GetDeviceContextRequest()), new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (AppIotUtils.isDataOfType(iotResponse, GetDeviceContextResponse.class)) {
                    ((DeviceContextImpl) deviceContext).mergeFrom(
                            (DeviceContextImpl) ((GetDeviceContextResponse) iotResponse.getData()).getDeviceContext());
                    if (isViewAttached()) {
                        ((SensorDetailView) getView()).onDeviceStateUpdated(deviceContext);
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (iotResponse != null && iotResponse.getMsg() != null && isViewAttached()) {
                    ((SensorDetailView) getView()).showToast(iotResponse.getMsg());
                }
            }
        });
    }

    /**
     * The screen registers this presenter for device list changes while it is shown: an update of
     * this saved sensor is shown.
     */
    public void onEventMainThread(DeviceListEntry entry) {
        DeviceContext deviceContext = entry.getContext();
        if (entry.getType() == DeviceListType.SAVED && entry.getEvent() == DeviceListEvent.DEVICE_UPDATED
                && deviceContext != null && deviceId != null && deviceId.equals(deviceContext.getDeviceId())
                && isViewAttached()) {
            ((SensorDetailView) getView()).onDeviceStateUpdated(deviceContext);
        }
    }
}
