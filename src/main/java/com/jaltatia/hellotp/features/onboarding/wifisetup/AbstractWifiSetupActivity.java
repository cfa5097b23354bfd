/*
 * Base onboarding screen that reads the device context, add-device view type and BLE protocol
 * version from the launching intent's onboarding context, then builds a WifiSetupPresenterImpl
 * from them. On resume, switch and dimmer views get a BLE request sender installed on the device
 * context. Every other view shows the Wi-Fi setup help when the network checker allows setup, and
 * Wi-Fi status callbacks can show it again. The connection listener is registered in onCreate and
 * removed in onDestroy. Subclasses change what setup shows by overriding startDeviceSetup, which
 * onResume, onReceive and onNextStep all call.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup;

import android.os.Bundle;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.setup.OnboardingNetworkChecker;
import com.jaltatia.hellotp.features.setup.WifiSetupHelpDialogs;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.IOTRequestSendHelper;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Protocol;

import app.config.AppConfig;
import app.core.BleConnector;
import app.core.BleTpapManager;
import app.core.MessageListener;
import app.core.WifiNetworkManager;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import devicesetup.AddDeviceContract;

public abstract class AbstractWifiSetupActivity<V extends MvpView, P extends WifiSetupPresenter>
        extends AbstractMvpActivity<V, P>
        implements MvpView, MessageListener, AddDeviceContract {

    private static final String TAG = "AbstractWifiSetupActivity";
    public static final String DEVICE_CONTEXT_EXTRA_KEY = AbstractWifiSetupActivity.class.getSimpleName() + ".EXTRA_DEVICE_CONTEXT";
    /**
     * deviceContext and addDeviceViewType are set only in createPresenter, so code that reads them
     * relies on the presenter having been created first. Both stay null when the intent carries no
     * onboarding context.
     */
    protected DeviceContext deviceContext;
    protected AddDeviceViewType addDeviceViewType;
    protected OnboardingNetworkChecker networkChecker;

    /**
     * Filled as a side effect of parseDeviceContext and left at 0 when no onboarding context was
     * read. A value of 4 sends BLE requests through the TPAP manager instead of BleConnector.
     */
    private int bleProtocolVersion = 0;

    private AddDeviceViewType parseAddDeviceViewType() {
        OnboardingContext onboardingContext = OnboardingContextExtras.getContextFromIntent(getIntent());
        return onboardingContext != null ? onboardingContext.getAddDeviceViewType() : null;
    }

    /**
     * Reads the onboarding context from the intent again, records its BLE protocol version and
     * casts its data to a DeviceContext. It returns null, leaving the version untouched, when the
     * intent has no context.
     */
    private DeviceContext parseDeviceContext() {
        OnboardingContext onboardingContext = OnboardingContextExtras.getContextFromIntent(getIntent());
        if (onboardingContext != null) {
            bleProtocolVersion = onboardingContext.getBLEProtocolVer();
            return (DeviceContext) onboardingContext.getData();
        } else {
            return null;
        }
    }


    /**
     * Falls back to DeviceType.UNKNOWN when there is no device context or DeviceType cannot map
     * it, so the help dialog always receives a non-null type.
     */
    private DeviceType getDeviceType() {
        DeviceType deviceTyper = deviceContext != null ? DeviceType.getDeviceTypeFrom(deviceContext) : null;
        return deviceTyper != null ? deviceTyper : DeviceType.UNKNOWN;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkChecker = new OnboardingNetworkChecker();
        // Registers this activity with WifiNetworkManager; the matching removal is in onDestroy.
        WifiNetworkManager.getInstance().addConnectionListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WifiNetworkManager.getInstance().removeConnectionListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On this branch the casts need a non-null device context that is a DeviceContextImpl. The
        // installed helper blocks its calling thread until the chosen BLE sender emits its first
        // reply.
        if (DeviceUtils.isSmartSwitchOrDimmerView(addDeviceViewType)) {
            // Requests go over BLE; protocol version 4 uses the TPAP manager
            ((DeviceContextImpl) deviceContext).setProtocol(Protocol.BLE);
            ((DeviceContextImpl) deviceContext).setIOTRequestSendHelper(new IOTRequestSendHelper() {
                @Override
                public Object send(Object message) {
                    if (bleProtocolVersion == 4) {
                        return BleTpapManager.getInstance().sendRequest(message).blockingFirst();
                    }
                    return BleConnector.getInstance().sendJson(message).blockingFirst();
                }
            });
        } else {
            // Off the BLE path, the help is shown only when the checker allows setup; otherwise
            // any help dialog already showing is dismissed.
            if (networkChecker.isSetupAllowed(this)) {
                startDeviceSetup();
            } else {
                WifiSetupHelpDialogs.dismissDialog(this);
            }
        }
    }

    @Override
    public void onReceive(String status) {
        AppLog.debug(TAG, "onWifiStatusChanged status = " + status);
        // Statuses are compared case-insensitively, so "CONNECTED" also counts. Any other status,
        // or a switch or dimmer view, does nothing.
        if (!DeviceUtils.isSmartSwitchOrDimmerView(addDeviceViewType)) {
            if (("Connected".equalsIgnoreCase(status)
                    || "Obtaining IP Address".equalsIgnoreCase(status))
                    && networkChecker.isSetupAllowed(this)) {
                startDeviceSetup();
            }
        }
    }

    @Override
    public boolean isDeviceAvailable() {
        return networkChecker.isSupportedSsid(this);
    }

    @Override
    public P createPresenter() {
        // The user context comes from the app config. The device context and view type are parsed
        // here, before the presenter is built with them.
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstanceFromApp(app));
        deviceContext = parseDeviceContext();
        addDeviceViewType = parseAddDeviceViewType();
        // The cast is unchecked and holds only when P is a type that WifiSetupPresenterImpl
        // implements.
        return (P) new WifiSetupPresenterImpl(deviceContext, userContext);
    }

    protected void startDeviceSetup() {
        WifiSetupHelpDialogs.showWifiSetupHelp(this, getDeviceType());
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public int getStepCount() {
        // Returns the BLE protocol version read from the intent, or 0 when none was read.
        return bleProtocolVersion;
    }

    @Override
    public AddDeviceViewType getAddDeviceViewType() {
        return addDeviceViewType;
    }

    @Override
    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    @Override
    public void onNextStep() {
        // Advancing a step runs startDeviceSetup again, so a subclass override decides what the
        // next step shows.
        startDeviceSetup();
    }

    /**
     * Hands the given page tags to the network checker's whitelist.
     *
     * @param permissions The page tags to add to the whitelist.
     */
    protected void requestPermissions(String... permissions) {
        networkChecker.setWhitelist(permissions);
    }
}
