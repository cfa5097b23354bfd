/*
 * Detail screen for a bulb with power and brightness only, driven by the RouterSmartBulbPresenter
 * created in createPresenter. The presenter reports back through onLightStateUpdated and
 * onDeviceError, which refresh the brightness bar and brightnessView unless a power or control
 * action is pending. During a drag, onStartTrackingTouch2 records the bar value, and
 * setBrightnessInternal sends commands only while power is on and the TokenBucket from onCreate
 * allows. Error and failure callbacks restore the recorded value on both controls. Between
 * onResume and onPause the fragment listens on EventBus for saved-device updates, and it swaps the
 * inherited deviceContext for fresher copies from the device manager.
 */
package com.jaltatia.hellotp.features.device.detail.light.zdevice;

import de.greenrobot.event.EventBus;
import app.core.AppController;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.notify.DeviceListEntry;
import app.notify.TokenBucket;

import com.jaltatia.hellotp.discovery.DeviceListType;
import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker;
import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor;
import com.jaltatia.hellotp.domain.device.light.LightCommand;
import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.features.device.detail.common.header.DetailHeaderView;
import com.jaltatia.hellotp.features.device.detail.light.common.AbstractLightCommonDetailFragmentLegacy;
import com.jaltatia.hellotp.features.device.detail.light.common.LanveRiaPresenter;
import com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.brightness.BrightnessView;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.shared.DeviceListEvent;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

import app.config.AppConfig;
import app.device.util.DeviceUtils;
import app.devicedetail.ConstantsHolder;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

/**
 * Basic detail screen for router smart bulbs, showing brightness only.
 */
public class IOTRouterSmartBulbDetailFragment extends AbstractLightCommonDetailFragmentLegacy {

    /**
     * Bound in onViewCreated and used only to attach the device-settings click listener.
     */
    private DetailHeaderView headerView2;
    private BrightnessView brightnessView;
    /**
     * Bar value captured when a drag starts. It is 0 until the first drag and is written back to
     * both controls if the brightness request fails.
     */
    private int savedBrightness;


    /**
     * Reads the deviceContext field when clicked, so settings open for whichever context the
     * fragment holds at that moment.
     */
    private View.OnClickListener deviceSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DeviceSettingActivity.start(getActivity(), deviceContext);
        }
    };

    /**
     * Reports whether a control action is still in progress on the freshest known context. It is
     * false when no device state is known.
     */
    private boolean isControlInProgress() {
        // Swaps in the latest context first, so the in-progress check reads the newest device
        // state rather than the one from when the screen opened.
        refreshDeviceContext();
        if (deviceContext.getDeviceState() != null) {
            return DeviceUtils.checkControlInProgress(deviceContext);
        }
        return false;
    }


    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_lb_basic_detail;
    }

    public static IOTRouterSmartBulbDetailFragment newInstance(DeviceContext deviceContext) {
        Bundle args = new Bundle();
        // Only the device id goes into the arguments, under the key EXTRA_KEY_DEVICE_ID.
        args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        IOTRouterSmartBulbDetailFragment fragment = new IOTRouterSmartBulbDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshDeviceContext() {
        String deviceId = deviceContext.getDeviceId();
        DeviceContext updateContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        // If the device manager no longer has this id, the current context is kept.
        if (updateContext != null) {
            deviceContext = updateContext;
        }
    }

    private void updateBrightnessView(LightState lightState, boolean isOnline) {
        if (lightState != null) {
            // brightnessView is enabled only when the relay state is above zero and the device is
            // online. For example, relay 1 while offline shows the brightness but disables the
            // control. A null lightState changes nothing.
            int brightness = Utils.get(lightState.getBrightness(), 1);
            boolean lightStateEnabled = Utils.get(lightState.getRelayState(), 0) > 0;
            brightnessView.setEnabled(lightStateEnabled && isOnline);
            brightnessView.setBrightness(brightness);
        }
    }

    @Override
    public void onLightStateUpdated(LightState lightState, boolean isOnline) {
        // Incoming state is ignored while the power button is loading or a control action is in
        // progress, so a device report cannot overwrite the UI mid-command.
        if (!powerButton.isLoading() && !isControlInProgress()) {
            brightnessBar.updateLightState(lightState, isOnline);
            updateBrightnessView(lightState, isOnline);
        }
    }


    @Override
    public void onStopTrackingTouch2() {
        super.onStopTrackingTouch2();
        // The dragged value is copied into brightnessView only when power is on, matching the
        // power check in setBrightnessInternal.
        if (powerButton.isChecked()) {
            int brightness = brightnessBar.getBrightnessValue();
            brightnessView.setBrightness(brightness);
        }
    }

    @Override
    protected void setBrightnessInternal(final int brightness, final boolean bypassThrottle) {
        // The request is sent only when the power is on and either a token was available or
        // bypassThrottle is set. With the bucket built in onCreate, this gates how often
        // brightness commands go out during dragging.
        if (powerButton.isChecked() && (!throttle.isThrottled() || bypassThrottle)) {
            brightnessBar.setDeviceBrightnessWithHandler(deviceContext, brightness, new AndroidResponseHandler() {

                // Success leaves both controls at the value the user dragged to.
                @Override
                public void onSuccess2(IOTResponse ioTResponse) {

                }

                @Override
                public void onError(IOTResponse ioTResponse) {
                    // Restores the value captured in onStartTrackingTouch2, so both controls go
                    // back to where the drag began.
                    brightnessView.setBrightness(savedBrightness);
                    brightnessBar.setBrightnessBar(savedBrightness);
                }

                @Override
                public void onFailure2(IOTResponse ioTResponse) {
                    // The toast needs the fragment to be attached for getContext and getResources.
                    // The rollback below runs either way.
                    if (isAdded()) {
                        Toast.makeText(
                                getContext(),
                                getResources().getString(
                                        StringIds.error_device_busy),
                                Toast.LENGTH_SHORT).show();
                    }
                    brightnessView.setBrightness(savedBrightness);
                    brightnessBar.setBrightnessBar(savedBrightness);
                }
            });
        }
    }

    @Override
    public LanveRiaPresenter createPresenter() {
        GetLightStateInteractor lightStateInteractor = AppController.getInstance().getDependencyContainer().get(GetLightStateInteractor.class);
        LightCommand lightCommand = AppController.getInstance().getDependencyContainer().get(LightCommand.class);
        DeviceRequestInvoker deviceRequestInvoker = AppController.getInstance().getDependencyContainer().get(DeviceRequestInvoker.class);
        return new RouterSmartBulbPresenter(AppConfig.getOrCreateInstance(getContext()),
                AppController.getInstance().getAppManager(),
                lightStateInteractor,
                lightCommand,
                deviceRequestInvoker);
    }

    @Override
    public void onBrightnessChanged(int brightness, boolean fromUser) {
        // No Operation
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so this bucket is the one setBrightnessInternal checks.
        throttle = new TokenBucket(0.0, 1.0);
    }

    /**
     * Handles device list changes.
     *
     * @param event to be handled
     */
    public void onEventMainThread(DeviceListEntry event) {
        // event.getContext() is used here before the list type is checked, so every event needs a
        // non-null context.
        AppLog.info(ConstantsHolder.TAG, "deviceListChangedEvent: " + event.getEvent() + ", " + event.getContext().getDeviceAddress());
        DeviceContext deviceContext = event.getContext();
        DeviceListEvent deviceListEvent = event.getEvent();
        // Only saved-list add or update events matching the current device by equals are handled.
        // The fragment adopts the event's context, then reruns onBackStackPopped to refresh the
        // brightness view.
        if (event.getType() == DeviceListType.SAVED) {
            switch (deviceListEvent) {
                case DEVICE_ADDED:
                case DEVICE_UPDATED:
                    if (this.deviceContext.equals(deviceContext)) {
                        this.deviceContext = deviceContext;
                        onBackStackPopped();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so events arrive only while the fragment is
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerView2 = view.findViewById(ViewIds.detail_header_View);
        headerView2.setDeviceSettingButtonClickListener(deviceSettingClickListener);
        brightnessView = (BrightnessView) view.findViewById(ViewIds.brightness_view);

        View footerView = view.findViewById(ViewIds.footerSectionView);
        if(footerView != null) {
            // INVISIBLE hides the footer but keeps its layout space, unlike GONE.
            footerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStartTrackingTouch2() {
        super.onStartTrackingTouch2();
        // Saved so it can be restored if the brightness request fails
        savedBrightness = brightnessBar.getBrightnessValue();
    }

    @Override
    public void onDeviceError(IOTResponse iotResponse) {
        // A timeout while the power button is loading goes to the base handling. Any other error,
        // including a timeout without loading, only shows the busy toast.
        if (IOTResponseStatus.TIMEOUT.equals(iotResponse.getStatus()) && powerButton.isLoading()) {
            super.onDeviceError(iotResponse);
        } else {
            Toast.makeText(getContext(), getResources().getString(StringIds.error_device_busy), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();
        // Rebuilds brightnessView from the light state held in deviceContext and from current
        // reachability, instead of waiting for a presenter update.
        updateBrightnessView(getLightState(deviceContext), new ReachabilityChecker(deviceContext).isReachable());
    }

}
