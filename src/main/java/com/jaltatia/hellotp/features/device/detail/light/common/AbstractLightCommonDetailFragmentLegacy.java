/*
 * Base fragment for light detail screens: it inflates the subclass's layout, resolves the device
 * from the EXTRA_KEY_DEVICE_ID argument, and wires the header, power button, brightness bar and
 * footer shortcuts to listeners. User actions go to a LightCommonPresenter, and results come back
 * through the LanveRiaView callbacks. While resumed, a 15-second loop asks the presenter to
 * refresh the device. Pausing cancels it, and a brightness drag pauses and then restarts it.
 * Subclasses share deviceContext, powerButton, brightnessBar, throttle and presetHistory, and must
 * call super in the lifecycle and state overrides so that these are set and refreshed.
 */
package com.jaltatia.hellotp.features.device.detail.light.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.config.AppConfig;
import app.core.AppController;
import app.devicedetail.ConstantsHolder;
import app.device.util.DeviceUtils;
import app.lighting2.LightControlUtils;
import app.notify.TokenBucket;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker;
import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor;
import com.jaltatia.hellotp.domain.device.light.LightCommand;
import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.device.DeviceRateLimiter;
import com.jaltatia.hellotp.features.device.detail.common.header.DetailHeaderView;
import com.jaltatia.hellotp.features.device.detail.common.preset_old.PresetSelectionActivity;
import com.jaltatia.hellotp.features.device.detail.light.picker.components.brightness.BrightnessBarComponentView;
import com.jaltatia.hellotp.features.device.detail.light.preset_old.recent.LightRecentStore;
import com.jaltatia.hellotp.features.device.detail.light_old.AbstractSmartBulbDetailFragment;
import com.jaltatia.hellotp.features.devicesettings.smartbulb_old.SBDeviceSettingActivity;
import com.jaltatia.hellotp.features.powerstats.light.SBPowerUsageActivity;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.features.device.schedule.list.DeviceScheduleActivity;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractLightCommonDetailFragmentLegacy extends AbstractMvpFragment<LanveRiaView,LanveRiaPresenter> implements
        ConstantsHolder, LanveRiaView, BrightnessBarComponentView.BrightnessChangeListener {

    /**
     * Set in onCreateView before onViewCreated runs, and never null after that, so subclasses can
     * use it in their own onViewCreated.
     */
    protected DeviceContext deviceContext;

    protected BrightnessBarComponentView brightnessBar;
    private ImageView presetsIcon;
    protected DevicePowerButtonView powerButton;

    private AlertStyleDialogFragment unreachableDialog;

    protected DetailHeaderView headerView;

    private View scheduleView;
    private View usageView;
    private View presetsView;

    protected TokenBucket throttle;
    protected LightRecentStore presetHistory;

    // models that get the JP power button icon
    private final Set unsupportedModels = new HashSet<String>() {{
            add("KL110(JP)");
            add("KL130(JP)");
        }};

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getActivity().onBackPressed();
        }
    };


    /**
     * Marks the button as loading until the presenter reports back through setPowerStateUi. While
     * loading, onLightStateUpdated skips brightness updates.
     */
    private View.OnClickListener powerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean power = powerButton.isChecked();
            powerButton.setLoading(true);
            getPresenter().applyPowerState(deviceContext, power);
        }
    };

    private View.OnClickListener presetsClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            PresetSelectionActivity.startPresetSelection(getActivity(), deviceContext);
        }
    };

    private View.OnClickListener scheduleClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            DeviceScheduleActivity.Companion.start(getActivity(), deviceContext);
        }
    };

    private View.OnClickListener usageClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            Intent intent = SBPowerUsageActivity.createIntent(getActivity(), deviceContext.getDeviceId());
            getActivity().startActivity(intent);
        }
    };

    private View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            Intent intent = SBDeviceSettingActivity.newIntent(getActivity(), deviceContext.getDeviceId());
            getActivity().startActivity(intent);
        }
    };

    protected abstract @LayoutRes int getLayoutResId ();

    /**
     * Builds the dialog once and caches it. It is not cancelable, so only the OK button closes it.
     */
    private AlertStyleDialogFragment initUnreachableDialog () {
        if (unreachableDialog == null) {
            final AlertDialog.Builder builder = AlertStyleDialogFragment
                    .createDefaultOkBuilder(getActivity());

            final String title = getResources().getString(StringIds.alert_device_unreachable_title);
            final String mssg = getResources().getString(StringIds.alert_device_unreachable_message);

            builder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            unreachableDialog = AlertStyleDialogFragment
                    .newInstanceWithTextAndBuilder(title, mssg, builder);
            unreachableDialog.setCancelable(false);

        }
        return unreachableDialog;
    }

    private void showUnreachableDialog(){
        initUnreachableDialog();
        // Shows the dialog only while in the foreground and not already visible or added, so
        // repeated device errors never stack copies.
        if (inForeground && !unreachableDialog.isVisible() && !unreachableDialog.isAdded()) {
            unreachableDialog.showSafely(getActivity(), AbstractSmartBulbDetailFragment.class.getSimpleName());
        }
    }


    /**
     * Does nothing when there is no view, because the refresh runnable is posted on the view.
     */
    private void cancelRefresh() {
        View view = getView();
        if (view != null) {
            view.removeCallbacks(refreshRunnable);
        }
    }

    private void scheduleRefresh() {
        View view = getView();
        if (view != null) {
            // Removing the pending runnable first keeps at most one refresh queued, however often
            // this is called.
            view.removeCallbacks(refreshRunnable);
            view.postDelayed(refreshRunnable, 15000L);
        }
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override public void run () {
            // Rescheduling before refreshing keeps the 15000 ms loop running until cancelRefresh
            // removes it.
            scheduleRefresh();
            requestDeviceRefresh();
        }
    };

    /**
     * A missing argument, an empty id or an unknown device all leave an empty DeviceContextImpl in
     * place of null.
     */
    private void loadDeviceContext() {
        if(getArguments() != null) {
            String deviceId = getArguments().getString("EXTRA_KEY_DEVICE_ID");
            if(!TextUtils.isEmpty(deviceId)) {
                deviceContext = AppController.getInstance().getAppManager().findDeviceContext(deviceId);
            }
        }
        if(deviceContext == null) {
            deviceContext = new DeviceContextImpl();
        }
    }

    private void requestDeviceRefresh() {
        // Skips the call when no presenter is attached.
        if(getPresenter() != null) {
            getPresenter().refreshDevice(deviceContext);
        }
    }

    /**
     * Needs deviceContext and powerButton to be set, so it must run after loadDeviceContext and
     * after the header is bound.
     */
    private void updatePowerButtonIcon() {
        if(unsupportedModels.contains(deviceContext.getDeviceModel())) {
            powerButton.setImageDrawable(getResources().getDrawable(DrawableIds.icon_power_button_jp));
        } else {
            powerButton.setImageDrawable(getResources().getDrawable(DrawableIds.icon_power_button));
        }
    }

    private void updatePowerState(DeviceContext deviceContext) {
        LightState lastLightState = getLightState(deviceContext);
        if(lastLightState != null) {
            // A missing relay state counts as 0, which is off. Relay 1 shows the button as on.
            int relayState = Utils.get(lastLightState.getRelayState(), 0);
            powerButton.setPowerState(relayState > 0);
        }
    }

    protected LightState getLightState(DeviceContext ctx) {
        return LightControlUtils.getCurrentLightState(ctx);
    }

    protected void setPresetIcon(final int resId) {
        if (presetsIcon != null) presetsIcon.setImageResource(resId);
    }

    @Override public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recent-preset store shared with subclasses. Grid and brightness-drag selections are
        // saved here.
        presetHistory = (LightRecentStore) AppController.getInstance().getDependencyContainer().get(LightRecentStore.class);
        // Shared throttle for brightness and grid drags. Callers send a change only when
        // isThrottled returns false.
        throttle = new TokenBucket(1.0, 30.0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The device is loaded after inflation and before the view is returned, so every
        // onViewCreated override sees it.
        View v = inflater.inflate(getLayoutResId(), container, false);
        loadDeviceContext();
        return v;
    }

    @Override public void onDestroy () {
        super.onDestroy();
        cancelRefresh();
    }

    @Override public void onPause () {
        super.onPause();
        cancelRefresh();
    }

    @Override public void onResume () {
        super.onResume();
        // Rebinds the UI from the cached state first, then starts the refresh loop.
        onBackStackPopped();
        scheduleRefresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerView = (DetailHeaderView) view.findViewById(ViewIds.detail_header_View);
        headerView.setDeviceSettingButtonClickListener(settingsClickListener);
        headerView.setToolbarNavigationClickListener(backClickListener);
        headerView.setPowerButtonClickListener(powerClickListener);
        powerButton = headerView.getPowerButtonView();
        updatePowerButtonIcon();

        brightnessBar = (BrightnessBarComponentView) view.findViewById(ViewIds.brightnessBarComponentView);
        brightnessBar.setBrightnessChangeListener(this);

        View footerView = view.findViewById(ViewIds.footerSectionView);

        presetsView = footerView.findViewById(ViewIds.device_presets);
        presetsView.setOnClickListener(presetsClickListener);
        presetsIcon = presetsView.findViewById(ViewIds.device_presets_icon);

        scheduleView = footerView.findViewById(ViewIds.device_schedule);
        scheduleView.setOnClickListener(scheduleClickListener);

        usageView = footerView.findViewById(ViewIds.device_usage);
        // Some layouts have no usage entry, so it is optional here; the presets and schedule
        // entries are required.
        if (usageView != null) usageView.setOnClickListener(usageClickListener);
    }

    /**
     * The fromUser flag is ignored: every change, whether from the user or from code, goes through
     * the throttle in setBrightnessInternal.
     */
    @Override public void onBrightnessChanged (int brightness, boolean fromUser) {
        applyBrightness(brightness);
    }

    protected void applyBrightness (int brightnessValue) {
        setBrightnessInternal(brightnessValue, false);
    }

    /**
     * Sends nothing while the power is off. A force of true skips the throttle check, which is
     * used for the final value of a drag.
     */
    protected void setBrightnessInternal(int brightnessValue, boolean force) {
        if (powerButton.isChecked() && (!throttle.isThrottled() || force)) {
            brightnessBar.setDeviceBrightness(deviceContext, brightnessValue);
        }
    }

    @Override
    public LanveRiaPresenter createPresenter() {
       // A new DeviceRateLimiter is made for each presenter; the other collaborators come from the
       // app's dependency container.
       return new LightCommonPresenter(
               AppConfig.getOrCreateInstance(getContext()),
               AppController.getInstance().getAppManager(),
               new DeviceRateLimiter(),
               AppController.getInstance().getDependencyContainer().get(GetLightStateInteractor.class),
               AppController.getInstance().getDependencyContainer().get(LightCommand.class),
               AppController.getInstance().getDependencyContainer().get(DeviceRequestInvoker.class));
    }

    @Override
    public void setPowerStateUi(boolean powerState, boolean isLoading, boolean power, boolean isCloud) {
        // A power of false always shows the button as off, whatever powerState says. Otherwise
        // powerState decides. Loading is applied in both cases.
        if(!power) {
            powerButton.setPowerState(false);
        } else {
            powerButton.setPowerState(powerState);
        }
        powerButton.setLoading(isLoading);
    }

    @Override
    public void onPowerStateUpdated (boolean powerState, boolean isLoading, boolean power) {
        // Power updates that reach the fragment through this callback are always passed on with
        // isCloud false.
        setPowerStateUi(powerState, isLoading, power, false);
    }

    @Override
    public void showDeviceContext(DeviceContext deviceContext) {

    }

    protected boolean isCircadian(LightState lightState) {
        if(lightState != null && lightState.getMode() != null && lightState.getMode() == LightMode.CIRCADIAN) {
            return true;
        } else return false;
    }

    protected boolean hasColorValues(LightState lightState) {
        // A missing hue or saturation counts as -1, so the result is true only when either one is
        // positive. Hue 0 with saturation 0 gives false.
        return lightState != null &&
                (Utils.get(lightState.getSaturation(), -1) > 0 || Utils.get(lightState.getHue(), -1) > 0);
    }

    @Override
    public void onDeviceError(IOTResponse iotResponse) {
        showUnreachableDialog();
    }

    @Override
    public void onStopTrackingTouch2() {
        // Builds a NORMAL-mode, powered-on state with the final brightness and copies hue,
        // saturation and colour temperature from the cached state when there is one.
        final LightState lastLightState = getLightState(deviceContext);
        LightState state = new LightState();
        state.setMode(LightMode.NORMAL);
        state.setRelayState(1);
        state.setBrightness(brightnessBar.getBrightnessValue());
        if(lastLightState != null) {
            state.setHue(lastLightState.getHue());
            state.setSaturation(lastLightState.getSaturation());
            state.setColorTemperature(lastLightState.getColorTemperature());
        }
        // Zigbee and Z-Wave devices get the final brightness sent with force, bypassing the
        // throttle. Other devices only record the state in the recent history.
        if(DeviceUtils.isZigbeeOrZwave(deviceContext)) {
            setBrightnessInternal(brightnessBar.getBrightnessValue(), true);
        }else {
            presetHistory.saveRecent(deviceContext, state);

        }
        scheduleRefresh();
    }

    @Override
    public void onStartTrackingTouch2() {
        // The refresh loop is paused during a drag; onStopTrackingTouch2 starts it again.
        cancelRefresh();
    }

    @Override
    public void onLightStateUpdated(LightState lightState, boolean enabled) {
        // While a power change is pending, state updates leave the brightness bar alone.
        if(!powerButton.isLoading()) {
            brightnessBar.updateLightState(lightState, enabled);
        }
    }

    @Override
    public void onBackStackPopped() {
        headerView.bindDevice(deviceContext);
        brightnessBar.updateFromDevice(deviceContext);
        updatePowerState(deviceContext);
    }
}
