/*
 * Fetches the router's internet status on each call and reports it to the attached view. A
 * get-status request is wrapped in an IOT request built from the app config and the device
 * context. It is sent to the smart device resolved from the device's type and model, and the
 * answer comes back through a response handler. A status response is shown; an error's exception
 * message or a failure's message is logged and shown as an error. Each callback touches the view
 * only while one is attached.
 */
package sollenor;

import android.text.TextUtils;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.impl.GetSolleNorRequest;
import com.midetec.iot.devices.router.impl.GetSolleNorResponse;

/**
 * Asks the router for its internet status and shows it in the attached view.
 */
public class SolleNorPresenter extends WeakViewPresenter<SolleNorView> implements SolleNorContract {
    private static final String TAG = "SolleNorPresenter";

    private final DeviceContext deviceContext;
    private final AppConfig appContext;

    public SolleNorPresenter(DeviceContext deviceContext, AppConfig appContext) {
        this.deviceContext = deviceContext;
        this.appContext = appContext;
    }

    @Override
    public void fetchInternetStatus() {
        IOTContext iotContext = AppIotUtils.newIotContext(appContext, deviceContext);
        final IOTRequest iotRequest = AppIotUtils.newIotRequest(iotContext, new GetSolleNorRequest());
        // If the factory resolves the device to a class that is not an AbstractSmartDevice, this
        // cast throws a ClassCastException.
        final AbstractSmartDevice smartDevice = (AbstractSmartDevice)
            DeviceFactory.resolve(deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));

        // Status checking is turned off for this request. The user context is taken from the
        // request's own IOT context, so both share it.
        final DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotRequest.getIotContext().getUserContext())
                .setCheckStatus(false)
                .build();

        smartDevice.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(final IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                // A response whose data is not a GetSolleNorResponse is ignored.
                if (iotResponse != null && iotResponse.getData() instanceof GetSolleNorResponse && isViewAttached()) {
                    getView().showInternetStatus(((GetSolleNorResponse) iotResponse.getData()).getInternetStatus());
                }
            }

            @Override
            public void onError(final IOTResponse iotResponse) {
                super.onError(iotResponse);
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getException().getMessage());
                    getView().showError(iotResponse.getException().getMessage());
                }
            }

            @Override
            public void onFailure2(final IOTResponse iotResponse) {
                // Unlike the other two callbacks, this one does not call the base handler. A null
                // or empty message shows nothing.
                if (iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg()) && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getMsg());
                    getView().showError(iotResponse.getMsg());
                }
            }
        });
    }
}
