/*
 * Fetches the guest Wi-Fi credentials of one device and pushes the outcome to the presenter's
 * view. fetchTallaDor builds an IOT context and a guest-wireless request, resolves the device
 * implementation from the device type and model, and invokes it asynchronously. The handler then
 * shows the first enabled access point, reports that none is enabled, or shows an error message.
 * Every view call is guarded by isViewAttached() because the view may be gone by the time the
 * response arrives.
 */
package tallador;

import android.text.TextUtils;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.model.WirelessBand;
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
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.router.impl.GetGuestWirelessRequest;
import com.midetec.iot.devices.router.impl.GetGuestWirelessResponse;

public class GuestNetworkPresenterImpl extends WeakViewPresenter<GuestNetworkMvpView> implements GuestNetworkPresenter {
    /**
     * Log tag for the warnings written on error and failure.
     */
    public static final String TAG = "c";

    private AppConfig appContext;
    private DeviceContext deviceContext;

    public GuestNetworkPresenterImpl(AppConfig appContext, DeviceContext deviceContext) {
        this.appContext = appContext;
        this.deviceContext = deviceContext;
    }

    @Override
    public void fetchTallaDor() {
        IOTContext iotContext = AppIotUtils.newIotContext(appContext, deviceContext);

        final GetGuestWirelessRequest getGuestWirelessRequest = new GetGuestWirelessRequest();
        // Only the 2.4 GHz band is asked for.
        getGuestWirelessRequest.setWirelessBand(WirelessBand.BAND_2G.toString());

        final IOTRequest iotRequest = AppIotUtils.newIotRequest(iotContext, getGuestWirelessRequest);
        // The model string passes through stripFromParen before lookup; the cast throws
        // ClassCastException if the resolved object is not an AbstractSmartDevice.
        final AbstractSmartDevice smartDevice = (AbstractSmartDevice)
            DeviceFactory.resolve(deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));

        final DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotRequest.getIotContext().getUserContext())
                .setCheckStatus(false)
                .build();

        smartDevice.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(final IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                // A null response, null data or data of another type ends here with no view call.
                if (iotResponse != null && iotResponse.getData() != null &&
                        iotResponse.getData() instanceof GetGuestWirelessResponse) {
                    final GetGuestWirelessResponse getGuestWirelessResponse =
                        (GetGuestWirelessResponse) iotResponse.getData();

                    // A detached view, or a null or empty access point list, shows nothing at all.
                    // An empty list does not lead to showNoTallaDor.
                    if (isViewAttached() && getGuestWirelessResponse.getAccessPoints() != null
                            && !getGuestWirelessResponse.getAccessPoints().isEmpty()) {
                        // The first enabled access point wins. The return keeps showNoTallaDor
                        // from firing as well.
                        for (final AccessPoint accessPoint : getGuestWirelessResponse.getAccessPoints()) {
                            // Null entries and disabled access points are skipped.
                            if (accessPoint != null && accessPoint.isEnabled()) {
                                getView().showTallaDor(accessPoint.getSsid(), accessPoint.getPassword());
                                return;
                            }
                        }
                        // Reached only when the list holds entries but none is enabled.
                        getView().showNoTallaDor();
                    }
                }
            }

            @Override
            public void onError(final IOTResponse iotResponse) {
                super.onError(iotResponse);
                // Nothing is shown when the response or its exception is null; otherwise the
                // exception message is logged and passed to the view.
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getException().getMessage());
                    getView().showError(iotResponse.getException().getMessage());
                }
            }

            @Override
            public void onFailure2(final IOTResponse iotResponse) {
                // Failures with a null or empty message show nothing; otherwise the message is
                // logged and shown as an error.
                if (iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg()) && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getMsg());
                    getView().showError(iotResponse.getMsg());
                }
            }
        });
    }
}
