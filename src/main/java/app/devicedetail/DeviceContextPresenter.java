/*
 * Fetches a fresh device context for a given device in the background and pushes it to the
 * attached view. loadDeviceContext builds one IOT context from the app config and the device,
 * wraps a context request in it, and hands both to the invoker with a response handler. On success
 * the reply is merged into the caller's own DeviceContext object, which is then shown. Errors and
 * failures are only logged.
 */
package app.devicedetail;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;

public abstract class DeviceContextPresenter extends CoroutinePresenter implements DeviceContextView {
    private static final String TAG = "a";

    private final AppConfig appContext;
    private final DeviceRequestInvoker deviceRepository;

    protected DeviceContextPresenter(AppConfig appContext, DeviceRequestInvoker deviceRequestInvoker) {
        this.appContext = appContext;
        this.deviceRepository = deviceRequestInvoker;
        // Done in the constructor, so the invoker already has this presenter as its scope before
        // any load request is sent.
        this.deviceRepository.attachScope(this);
    }

    @Override
    public void loadDeviceContext(final DeviceContext deviceContext) {

        GetDeviceContextRequest getDeviceContextRequest = new GetDeviceContextRequest();

        IOTContext iotCtx = AppIotUtils.newIotContext(appContext, deviceContext);

        IOTRequest iotRequest = new IOTRequest(iotCtx, getDeviceContextRequest);
        // The user context comes from the same IOT context the request carries, and status
        // checking is switched on.
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
            .setDeviceContext(deviceContext)
            .setUserContext(iotCtx.getUserContext())
            .setCheckStatus(true)
            .build();

        deviceRepository.invokeByDeviceAsync(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);

                if (AppIotUtils.isDataOfType(iotResponse, GetDeviceContextResponse.class)) {
                    DeviceContext responseDeviceContext = ((GetDeviceContextResponse) iotResponse.getData()).getDeviceContext();

                    // A reply that arrives with no view attached is dropped and leaves
                    // deviceContext untouched. Both casts require the passed context to be a
                    // DeviceContextImpl and the view a DeviceContextDisplay. The merge changes the
                    // passed object in place, so that same instance is shown.
                    if (isViewAttached()) {
                        ((DeviceContextImpl) deviceContext).mergeFrom(((DeviceContextImpl) responseDeviceContext));
                        ((DeviceContextDisplay) getView()).showDeviceContext(deviceContext);
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);

                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Could not update device context");
            }
        });
    }
}
