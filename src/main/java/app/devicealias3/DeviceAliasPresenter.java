/*
 * Changes a device's alias: setDeviceAlias sends the request through the injected
 * DeviceRequestProvider and handles the outcome in an anonymous callback. When
 * AppIotUtils.isSuccess accepts the response, the alias is written into the device context and
 * saved through the AppManager's discovery manager before the view is told. Every other outcome
 * clears the loading state, and all of them except cancellation pass the response to the view's
 * onError. Each view call is guarded by isViewAttached, because the callback may run after the
 * view has gone.
 */
package app.devicealias3;

import app.device.util.AppIotUtils;
import app.devicealias.DeviceRequestProvider;
import app.network.callback.AbstractCallbackHandler;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

public class DeviceAliasPresenter extends WeakViewPresenter<DeviceAliasUi> implements DeviceAliasView {

    private static final String TAG = "e";
    private final DeviceRequestProvider deviceService;

    private final AppManager appManager;

    public DeviceAliasPresenter(DeviceRequestProvider deviceService, AppManager appManager) {
        this.deviceService = deviceService;
        this.appManager = appManager;
    }

    @Override
    public void setDeviceAlias(final DeviceContext deviceContext, final String alias) {
        // Status checking is turned off for this request, and the built context is handed to the
        // callback handler's constructor.
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setCheckStatus(false)
                .build();
        deviceService.createRequest(deviceContext, alias).addCallback(new AbstractCallbackHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                AppLog.debug(TAG, " onComplete ");
                if (AppIotUtils.isSuccess(iotResponse)) {
                    // The cast requires the caller to pass a DeviceContextImpl; any other
                    // DeviceContext implementation throws ClassCastException here. The alias is
                    // changed locally only after the response is judged a success, so a rejected
                    // rename leaves the object untouched.
                    DeviceContextImpl deviceContextImpl = (DeviceContextImpl) deviceContext;
                    deviceContextImpl.setDeviceAlias(alias);
                    // Saving happens before the view check and does not depend on it, so the new
                    // alias is kept even if the screen was closed in the meantime.
                    persistDeviceContext(deviceContextImpl);
                    if (isViewAttached()) {
                        getView().setLoading(false);
                        getView().onSuccess(deviceContext);
                    }
                } else if (isViewAttached()) {
                    getView().setLoading(false);
                    getView().onError(iotResponse);
                }

            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, AppLog.getStackTraceString(iotResponse.getException()));
                if (isViewAttached()) {
                    getView().setLoading(false);
                    getView().onError(iotResponse);
                }

            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, " failed " + iotResponse.getMsg());
                if (isViewAttached()) {
                    getView().setLoading(false);
                    getView().onError(iotResponse);
                }
            }

            // Cancellation only ends the loading state; no error is passed to the view.
            @Override
            public void onCancelled(IOTResponse iotResponse) {
                super.onCancelled(iotResponse);
                if (isViewAttached()) {
                    getView().setLoading(false);
                }
            }
        });
    }

    private void persistDeviceContext(DeviceContext deviceContextImpl) {
        appManager.getDiscoveryManager().saveDevice(deviceContextImpl);
    }
}
