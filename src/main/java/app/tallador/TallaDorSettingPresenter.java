/*
 * Presenter for guest wireless settings on a router. The constructor resolves the router
 * implementation from the device type and model and loads the cached router state. Each action
 * builds a router request, sends it through router.invoke and handles the result in a
 * DeviceResponseHandler callback. On success the cached state is updated and the view shown the
 * new state; on failure or error the view is shown the previous state. Every callback checks that
 * the view is still attached before touching the view or the cache.
 */
package app.tallador;

import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.common.utils.TextUtils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.router.impl.DisableGuestWirelessRequest;
import com.midetec.iot.devices.router.impl.EnableGuestWirelessRequest;
import com.midetec.iot.devices.router.impl.PasswordChangeFrequency;
import com.midetec.iot.devices.router.impl.RouterDeviceState;
import com.midetec.iot.devices.router.impl.SetGuestWirelessDualRequest;
import com.midetec.iot.devices.router.impl.SetGuestWirelessDualResponse;
import com.midetec.iot.devices.router.impl.SetWirelessDualRequest;
import com.midetec.router.iotrouter.IOTRouter;

import app.device.util.DeviceUtils;

public class TallaDorSettingPresenter extends WeakViewPresenter<TallaDorStatusView> implements
        TallaDorSettingView {

    private static final String TAG = "SRTallaDorSettingPresenter";

    private IOTRouter router;
    private DeviceRequestContext args;
    private IOTContext iotContext;
    private RouterDeviceState deviceState;

    public TallaDorSettingPresenter(DeviceRequestContext args) {
        this.args = args;
        // Falls back to a virtual state when no real one exists, keyed by the "IOT.ROUTER" name.
        deviceState = (RouterDeviceState) DeviceUtils.getStateOrVirtualState(args.getDeviceContext(), RouterDeviceState.class, "IOT.ROUTER");
        UserContext userContext = args.getUserContext();
        DeviceContext deviceContext = args.getDeviceContext();
        iotContext = new IOTContextImpl(userContext, deviceContext);
        // Resolution failure is only printed, leaving router null for later invoke calls.
        try {
            router = (IOTRouter) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext
                    .getModel());
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applyTallaDor(WirelessBand band, final PasswordChangeFrequency frequency, final boolean isEnabled) {
        SetWirelessDualRequest setWirelessRequest;
        setWirelessRequest = new SetGuestWirelessDualRequest();

        // Works on copies of the cached access points, so the cache changes only when the router
        // reports success.
        AccessPoint accessPoint2g = deviceState.getGuestAccessPoint2g().copy();
        AccessPoint accessPoint5g = deviceState.getGuestAccessPoint5g().copy();
        // The same frequency goes to both bands, and both band configurations are always sent
        // together.
        accessPoint2g.setPasswordChangeFrequency(frequency);
        accessPoint5g.setPasswordChangeFrequency(frequency);
        setWirelessRequest.setWlanConfig2G(accessPoint2g);
        setWirelessRequest.setWlanConfig5G(accessPoint5g);

        IOTRequest request = new IOTRequest(iotContext, setWirelessRequest);

        router.invoke(request, new DeviceResponseHandler(args) {

            @Override
            public void onSuccess2(final IOTResponse response) {
                super.onSuccess2(response);
                if (isViewAttached()) {
                    AppLog.debug(TAG, "SR20 set guest wireless: onComplete");
                    SetGuestWirelessDualResponse setGuestWirelessDualResponse = (SetGuestWirelessDualResponse) response.getData();
                    // The router returns the guest password in the response; it is stored on both
                    // bands, together with the frequency.
                    String password = setGuestWirelessDualResponse.getPassword();
                    saveGuestPassword(password);
                    setGuestPasswordFrequency(frequency);
                    getView().showSettingResult(isEnabled);
                }
            }

            @Override
            public void onFailure2(final IOTResponse response) {
                if (isViewAttached()) {
                    AppLog.debug(TAG, "SR20 set guest wireless: onFailed ");
                    // Reports the opposite of the requested state, on the assumption that the
                    // previous setting still holds.
                    getView().showSettingResult(!isEnabled);
                }
            }

            @Override
            public void onError(final IOTResponse response) {
                super.onError(response);
                if (isViewAttached()) {
                    AppLog.debug(TAG, "SR20 set guest wireless: onException ");
                    getView().showSettingResult(!isEnabled);
                }
            }
        });

    }

    /**
     * Any band other than BAND_2G updates the 5 GHz access point; nothing happens when no state
     * was loaded.
     */
    public void setGuestBandEnabled(WirelessBand band, boolean isEnabled) {
        if (deviceState != null) {
            if (band == WirelessBand.BAND_2G) {
                deviceState.getGuestAccessPoint2g().setEnabled(isEnabled);
            } else {
                deviceState.getGuestAccessPoint5g().setEnabled(isEnabled);
            }
        }
    }
    public void saveGuestPassword(String password) {
        // An empty or null password keeps the cached one; otherwise both bands get the same
        // password.
        if (!TextUtils.isEmpty(password)) {
            deviceState.getGuestAccessPoint2g().setPassword(password);
            deviceState.getGuestAccessPoint5g().setPassword(password);
        }
    }

    public void setGuestPasswordFrequency(PasswordChangeFrequency frequency) {
        if (deviceState != null) {
            deviceState.getGuestAccessPoint2g().setPasswordChangeFrequency(frequency);
            deviceState.getGuestAccessPoint5g().setPasswordChangeFrequency(frequency);
        }
    }

    @Override
    public void disableTallaDor(final WirelessBand band) {
        DisableGuestWirelessRequest disableGuestWirelessRequest = new DisableGuestWirelessRequest();
        // The band is sent under its toString name.
        disableGuestWirelessRequest.setWirelessBand(band.toString());
        IOTRequest request = new IOTRequest(iotContext, disableGuestWirelessRequest);

        router.invoke(request, new DeviceResponseHandler(args) {

            @Override
            public void onSuccess2(final IOTResponse response) {
                super.onSuccess2(response);
                if (isViewAttached()) {
                    AppLog.debug(TAG, "SR20 disable guest wireless: onComplete");
                    // The cache is updated before the view so that the view sees the band as
                    // disabled.
                    setGuestBandEnabled(band, false);
                    getView().showBandEnabled(band, false);
                }
            }

            @Override
            public void onFailure2(final IOTResponse response) {
                if (isViewAttached()) {
                    AppLog.debug(TAG, "SR20 disable guest wireless: onFailed");
                    // On failure the band is shown as still enabled.
                    getView().showBandEnabled(band, true);
                }
            }

            @Override
            public void onError(final IOTResponse response) {
                super.onError(response);
                if (isViewAttached()) {
                    AppLog.debug(TAG, "SR20 disable guest wireless: onException");
                    getView().showBandEnabled(band, true);
                }
            }
        });
    }

    /**
     * Mirrors disableTallaDor with the opposite states; here the view is updated before the
     * cache.
     */
    @Override
    public void enableTallaDor(final WirelessBand band) {
        EnableGuestWirelessRequest enableGuestWirelessRequest = new EnableGuestWirelessRequest();
        enableGuestWirelessRequest.setWirelessBand(band.toString());
        IOTRequest request = new IOTRequest(iotContext, enableGuestWirelessRequest);

        router.invoke(request, new DeviceResponseHandler(args) {

            @Override
            public void onSuccess2(final IOTResponse response) {
                super.onSuccess2(response);
                if (isViewAttached()) {
                    AppLog.debug(TAG, "SR20 enable guest wireless: onComplete");
                    getView().showBandEnabled(band, true);
                    setGuestBandEnabled(band, true);
                }
            }

            @Override
            public void onFailure2(final IOTResponse response) {
                if (isViewAttached()) {
                    AppLog.debug(TAG, "SR20 enable guest wireless: onFailed");
                    // On failure the band is shown as still disabled.
                    getView().showBandEnabled(band, false);
                }
            }

            @Override
            public void onError(final IOTResponse response) {
                super.onError(response);
                if (isViewAttached()) {
                    AppLog.debug(TAG, "SR20 enable guest wireless: onException");
                    getView().showBandEnabled(band, false);
                }
            }
        });
    }

}
