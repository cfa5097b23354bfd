/*
 * For each outlet, saveOutletSettings builds a SetDeviceAliasRequest with the outlet's current
 * alias and wraps it with the user context in an IOTRequest. It sends that through the device that
 * DeviceFactory resolves for the outlet. Only when the response handler's onSuccess2 runs is the
 * outlet saved through the discovery manager of the AppManager given at construction. A failure to
 * resolve one outlet is logged, and the loop goes on to the next outlet.
 */
package outlet;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;

import java.util.List;

/**
 * Sends each outlet's alias to the plug and keeps the outlet in the saved device list.
 */
public class OutletSettingPresenterImpl extends WeakViewPresenter implements OutletSettingPresenter {

    private static final String TAG = OutletSettingPresenterImpl.class.getSimpleName();
    private final AppManager appManager;

    public OutletSettingPresenterImpl(AppManager appManager) {
        this.appManager = appManager;
    }

    @Override
    public void saveOutletSettings(List outlets, UserContext userContext) {
        // A null list sends nothing, and so does an empty one.
        if (outlets == null) {
            return;
        }
        for (Object item : outlets) {
            // Final so the anonymous handler can capture it and save this same outlet on success.
            final DeviceContext outlet = (DeviceContext) item;
            SetDeviceAliasRequest aliasRequest = new SetDeviceAliasRequest();
            // The alias is read now, so whatever the outlet holds at this call is what the plug
            // receives.
            aliasRequest.setAlias(outlet.getDeviceAlias());
            IOTRequest iotRequest = new IOTRequest(new IOTContextImpl(userContext, outlet), aliasRequest);
            DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(outlet)
                    .setUserContext(userContext)
                    .setCheckStatus(Boolean.TRUE)
                    .build();
            try {
                DeviceFactory.resolve(iotRequest, outlet).invoke(iotRequest, new DeviceResponseHandler(requestContext) {
                    @Override
                    public void onSuccess2(IOTResponse iotResponse) {
                        // The handler's own success handling runs before the outlet is saved.
                        super.onSuccess2(iotResponse);
                        appManager.getDiscoveryManager().saveDevice(outlet);
                    }
                });
            } catch (UnknownDeviceException e) {
                // An outlet with no device implementation is only logged and is never saved; the
                // remaining outlets are still sent.
                AppLog.warn(TAG, AppLog.getStackTraceString(e));
            }
        }
    }
}
