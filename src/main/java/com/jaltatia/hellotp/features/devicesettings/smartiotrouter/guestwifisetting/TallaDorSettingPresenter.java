/*
 * Talks to the router for the guest Wi-Fi screens. The constructor resolves a router client from
 * the device type and model, and keeps the router's real or virtual state as a local cache. The
 * two update methods send edited copies of both guest access points in one dual-band request and
 * change the cache only on success, then notify the view; loadGuestWireless reads both access
 * points and passes them to the view. Each success callback reaches the view only when
 * isViewAttached holds, by casting getView to TallaDorView. The failure and error handlers add
 * only a log line of their own.
 */
package com.jaltatia.hellotp.features.devicesettings.smartiotrouter.guestwifisetting;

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
import com.midetec.iot.devices.router.impl.GetGuestWirelessRequest;
import com.midetec.iot.devices.router.impl.GetGuestWirelessResponse;
import com.midetec.iot.devices.router.impl.PasswordChangeFrequency;
import com.midetec.iot.devices.router.impl.RouterDeviceState;
import com.midetec.iot.devices.router.impl.SetGuestWirelessDualRequest;
import com.midetec.iot.devices.router.impl.SetGuestWirelessDualResponse;
import com.midetec.iot.devices.router.impl.SetWirelessDualRequest;
import com.midetec.router.iotrouter.IOTRouter;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;

import app.device.util.DeviceUtils;

import java.util.List;

public class TallaDorSettingPresenter extends WeakViewPresenter implements TallaDorPresenter{

    /**
     * The cached guest settings: the update methods copy from them before a request and write back
     * only on success.
     */
    private RouterDeviceState routerState;
    private DeviceRequestContext params;
    private IOTContext iotContext;
    /**
     * Stays null when DeviceFactory does not know the device type and model; the exception is only
     * printed.
     */
    private IOTRouter iotRouter;

    public TallaDorSettingPresenter(DeviceRequestContext params) {
        this.params = params;
        routerState = (RouterDeviceState) DeviceUtils.getStateOrVirtualState(params.getDeviceContext(), RouterDeviceState.class, "IOT.ROUTER");
        DeviceContext deviceContext = params.getDeviceContext();
        UserContext userContext = params.getUserContext();
        iotContext = new IOTContextImpl(userContext, deviceContext);
        try {
            iotRouter = (IOTRouter) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty password is ignored; otherwise both bands get the same password in the cached
     * state.
     */
    public void setGuestPassword(String newPassword) {
        if (!TextUtils.isEmpty(newPassword)) {
            routerState.getGuestAccessPoint2g().setPassword(newPassword);
            routerState.getGuestAccessPoint5g().setPassword(newPassword);
        }
    }

    /**
     * A null frequency is ignored; otherwise both bands get it in the cached state.
     */
    public void setGuestPasswordChangeFrequency(PasswordChangeFrequency frequency) {
        if (frequency != null) {
            routerState.getGuestAccessPoint2g().setPasswordChangeFrequency(frequency);
            routerState.getGuestAccessPoint5g().setPasswordChangeFrequency(frequency);
        }
    }

    @Override
    public void updatePassword(final String password) {
        SetWirelessDualRequest setWirelessDualRequest = new SetGuestWirelessDualRequest();
        // Copies are edited, so the cache keeps the old password if the request fails.
        AccessPoint accessPoint2G = routerState.getGuestAccessPoint2g().copy();
        AccessPoint accessPoint5G = routerState.getGuestAccessPoint5g().copy();
        accessPoint2G.setPassword(password);
        accessPoint5G.setPassword(password);
        setWirelessDualRequest.setWlanConfig2G(accessPoint2G);
        setWirelessDualRequest.setWlanConfig5G(accessPoint5G);

        IOTRequest iotrequest = new IOTRequest(iotContext, setWirelessDualRequest);
        iotRouter.invoke(iotrequest, new DeviceResponseHandler(params) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                if (isViewAttached()) {
                    AppLog.debug("SRTallaDorSettingActivityPresenter", "SR20 set guest wireless: onComplete");
                    // The cache takes the new password only after success, and only while a view
                    // is attached.
                    setGuestPassword(password);
                    ((TallaDorView) getView()).onGuestWirelessUpdated();
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.debug("SRTallaDorSettingActivityPresenter", "SR20 set guest wireless: onException " + response.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // Only logs the error code and does not call the base handler.
                AppLog.debug("SRTallaDorSettingActivityPresenter", "SR20 set guest wireless: onFailed " + response.getErrorCode());
            }
        });
    }

    @Override
    public void updatePasswordChangeFrequency(final PasswordChangeFrequency frequency) {
        SetWirelessDualRequest setWirelessDualRequest = new SetGuestWirelessDualRequest();
        // Copies are edited, so the cached frequency is unchanged unless the request succeeds.
        AccessPoint accessPoint2G = routerState.getGuestAccessPoint2g().copy();
        AccessPoint accessPoint5G = routerState.getGuestAccessPoint5g().copy();
        accessPoint2G.setPasswordChangeFrequency(frequency);
        accessPoint5G.setPasswordChangeFrequency(frequency);
        setWirelessDualRequest.setWlanConfig2G(accessPoint2G);
        setWirelessDualRequest.setWlanConfig5G(accessPoint5G);

        IOTRequest iotrequest = new IOTRequest(iotContext, setWirelessDualRequest);
        iotRouter.invoke(iotrequest, new DeviceResponseHandler(params) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                if (isViewAttached()) {
                    AppLog.debug("SRTallaDorSettingActivityPresenter", "SR20 set guest wireless: onComplete");
                    // The cached password is replaced by the one in the response; an empty one
                    // leaves it unchanged, since setGuestPassword skips empty values.
                    SetGuestWirelessDualResponse setWireless = (SetGuestWirelessDualResponse) response.getData();
                    String password = setWireless.getPassword();
                    setGuestPassword(password);
                    setGuestPasswordChangeFrequency(frequency);
                    ((TallaDorView) getView()).onGuestWirelessUpdated();
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.debug("SRTallaDorSettingActivityPresenter", "SR20 set guest wireless: onException " + response.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug("SRTallaDorSettingActivityPresenter", "SR20 set guest wireless: onFailed " + response.getErrorCode());
            }
        });
    }

    @Override
    public void loadGuestWireless() {
        GetGuestWirelessRequest request = new GetGuestWirelessRequest();
        IOTRequest iotrequest = new IOTRequest(iotContext, request);
        iotRouter.invoke(iotrequest, new DeviceResponseHandler(params) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                // The instanceof test alone would also reject null data; the view must still be
                // attached.
                if (response != null && response.getData() != null && response.getData() instanceof GetGuestWirelessResponse && isViewAttached()) {
                    GetGuestWirelessResponse wireless = (GetGuestWirelessResponse) response.getData();
                    // The first entry is shown as the 2.4 GHz point and the second as the 5 GHz
                    // point; a list with fewer than two entries throws IndexOutOfBoundsException.
                    List<AccessPoint> accessPoints = wireless.getAccessPoints();
                    ((TallaDorView) getView()).showGuestAccessPoints(accessPoints.get(0), accessPoints.get(1));
                    AppLog.debug("SRTallaDorSettingActivityPresenter", "SR20 get guest wireless: onComplete");
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.debug("SRTallaDorSettingActivityPresenter", "SR20 get guest wireless: onException");
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug("SRTallaDorSettingActivityPresenter", "SR20 get guest wireless: onFailed");
            }
        });
    }
}
