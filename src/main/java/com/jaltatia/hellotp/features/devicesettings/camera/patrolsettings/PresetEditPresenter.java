/*
 * Sends an edit-preset request built from the picked item's name, index and wait time to the
 * camera. On a successful response the same item is handed back to the view's onItemPicked; an
 * exception or failure shows a message instead. From onFinished it reports a "device_control"
 * analytics event with the item's values and the response error code.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.patrolsettings;

import preset.ActionCallback;
import app.device.util.AppIotUtils;
import app.ui.device.ItemPickerView;
import app.ui.device.ItemSelectView;

import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.EditPresetRequest;
import com.midetec.iot.devices.camera.impl.EditPresetResponse;

public class PresetEditPresenter extends WeakViewPresenter implements ItemSelectView {
    /**
     * The tag is taken from PatrolSettingsPresenter, so this class's log lines appear under that
     * class's name.
     */
    private static final String TAG = PatrolSettingsPresenter.class.getSimpleName();
    private SmartDevice smartDevice;
    private DeviceContext deviceContext;
    private IOTContext iotContext;

    PresetEditPresenter(DeviceContext deviceContext, UserContext userContext) {
        this.deviceContext = deviceContext;
        this.iotContext = new IOTContextImpl(userContext, deviceContext);
    }

    @Override
    public void showItem(final ActionCallback item) {
        EditPresetRequest editPresetRequest = new EditPresetRequest();
        IOTRequest patrolSettingsRequest = IOTRequest.builder()
               .withIotContext(iotContext)
                .withRequest(editPresetRequest)
                .build();
        // Name, index and wait time are set on the request object after it has been handed to the
        // IOTRequest builder.
        editPresetRequest.setName(item.getName());
        editPresetRequest.setIndex(item.getIndex());
        editPresetRequest.setWaitTime(item.getWaitTime());

        // When no device resolves, the method returns with no request sent and no callback to the
        // view.
        smartDevice = DeviceFactory.resolve(patrolSettingsRequest, deviceContext);
        if (smartDevice == null) {
            return;
        }
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(Boolean.FALSE)
                .build();

        smartDevice.invoke(patrolSettingsRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                AppLog.debug(TAG, "Get Siren Config Request: onComplete ");
                // Success hands back the item that was passed in, not data read from the response.
                if (AppIotUtils.checkResponse(response, EditPresetResponse.class)) {

                    if (isViewAttached()) {
                        ((ItemPickerView) getView()).onItemPicked(item);
                    }

                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                // An exception shows its message through the view's showMessage; the item is not
                // returned.
                if (isViewAttached()) {
                    String message = AppIotUtils.getExceptionMessage(response);
                    ((ItemPickerView) getView()).showMessage(message);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug(TAG, "Get Siren Config Request: onFailed " + response.getErrorCode());
                if (isViewAttached()) {
                    // A failed response shows the response message rather than the exception
                    // message.
                    String message = AppIotUtils.getResponseMessage(response);
                    ((ItemPickerView) getView()).showMessage(message);
                }
            }

            @Override
            public void onFinished(IOTResponse response) {
                super.onFinished(response);
                // The event uses the item's own values together with the response.
                reportEditAnalytics(item.getIndex(), item.getName(), item.getWaitTime(), response);

            }

        });
    }

    private void reportEditAnalytics(int index, String name, int waitTime, IOTResponse response) {
        // The keys carry "editPreset" as the method, the index as value, the wait time as value_2
        // and the name as value_3, plus the error code from AnalyticsUtil.errorCodeOf and the
        // device parameters.
        AnalyticsEvent event = AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "editPreset")
                .putInt("value", index)
                .putInt("value_2", waitTime)
                .putString("value_3", name)
                .putInt("error_code", AnalyticsUtil.errorCodeOf(response))

                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build();

        AnalyticsTracker.sendEvent(event);
    }
}
