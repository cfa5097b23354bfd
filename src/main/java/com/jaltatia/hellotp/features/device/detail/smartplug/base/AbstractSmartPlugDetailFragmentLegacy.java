/*
 * Shows one smart plug's detail screen and keeps it current: the device context is loaded from a
 * device id, views are bound, and a presenter is asked for energy usage, runtime and device state.
 * Presenter results arrive through the SmartPlugDetailView callbacks, which format numbers and
 * update the power button, icon, alias and local-only marker. While F has run and neither G nor H
 * has, a runnable posted on the root view repeats the presenter requests every minute. Taps on
 * panels and mode icons open other screens for the same device, and error and device dialogs are
 * shown at most once per tag.
 */
package com.jaltatia.hellotp.features.device.detail.smartplug.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.a_2;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.countdown.DeviceCountDownActivity;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailView;
import com.jaltatia.hellotp.features.device.detail.common.nextscheduledevent.NextScheduledEventComponentView;
import com.jaltatia.hellotp.features.device.detail.smartplug.common.SmartPlugDetailPresenterImpl;
import com.jaltatia.hellotp.features.device.detail.smartplug.common.contract.SmartPlugDetailPresenter;
import com.jaltatia.hellotp.features.device.detail.smartplug.common.contract.SmartPlugDetailView;
import com.jaltatia.hellotp.features.device.dialog.DeviceDialogs;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.features.powerstats.smartextender.RunTimeActivity;
import com.jaltatia.hellotp.features.powerstats.smartplug.SPEnergyActivity;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.kasa_android.R;
import com.jaltatia.sdk_shim.DeviceContextShim;
import com.jaltatia.hellotp.features.device.schedule.list.DeviceScheduleActivity;
import com.jaltatia.iot.kasadevices.common.feature.AwayModeKasaStyleActivity;
import app.config.AppConfig;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.commons.lang.BooleanUtils;

public abstract class AbstractSmartPlugDetailFragmentLegacy<V extends SmartPlugDetailView, P extends SmartPlugDetailPresenter<V>> extends AbstractMvpFragment
        implements View.OnClickListener, DeviceDetailView, SmartPlugDetailView {

    private static final String TAG = AbstractSmartPlugDetailFragmentLegacy.class.getSimpleName();
    /**
     * Tag used to look up an existing error dialog, so repeated request errors do not stack
     * several dialogs.
     */
    private static final String errorDialogTag = TAG + "_TAG_ERROR_DIALOG";
    /**
     * Mode icons option
     */
    private View modeScheduleView;
    private View modeAwayView;
    private View modeTimerView;
    private NextScheduledEventComponentView nextScheduledEventView;

    /**
     * Energy usage
     */
    private View energyUsagePanel;
    private TextView energyUsageText;
    private View runtimePanel;
    private TextView runtimeText;

    /**
     * Basic device info
     **/
    private View deviceSettingView;
    private ImageView deviceIconView;
    private TextView deviceNameView;
    private DevicePowerButtonView powerButton;
    private View localOnlyView;

    /**
     * Never null once onCreateView has run, because loadDeviceContext falls back to an empty
     * DeviceContextImpl; onDeviceContextUpdated replaces it with each update.
     */
    protected DeviceContext deviceContext;
    private DeviceImageResolver deviceIconFactory;

    // Refreshes the device periodically while the view is shown
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            scheduleRefresh();
            updatePresenter();
            refreshDeviceState();
        }
    };

    /**
     * Keeps about three significant digits by picking a pattern from the magnitude. For example,
     * 150.7 gives "151", 42.0 gives "42.0" and 5.0 gives "5.00". HALF_DOWN only differs from
     * HALF_UP on exact ties, which it rounds toward zero. Values of 1000 and above keep all their
     * integer digits, because "000" only sets a minimum width.
     */
    private String formatPowerValue(double val) {
        NumberFormat nf;
        if (val >= 100) {
            nf = new DecimalFormat("000");
        } else if (val >= 10) {
            nf = new DecimalFormat("0.0");
        } else {
            nf = new DecimalFormat("0.00");
        }
        nf.setRoundingMode(RoundingMode.HALF_DOWN);
        return nf.format(val);
    }

    private void setDeviceIcon(Drawable drawable) {
        deviceIconView.setActivated(true);
        deviceIconView.setImageDrawable(drawable);
    }

    /**
     * Must run before onViewCreated, which reads deviceContext for the power button image and
     * energy panel. A missing or empty "EXTRA_KEY_DEVICE_ID", or an id the device manager does not
     * resolve, leaves the empty DeviceContextImpl in place so later calls do not hit null.
     */
    private void loadDeviceContext() {
        if (l() != null) {
            String deviceId = l().getString("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                TPApplication tpApplication = (TPApplication) p().getApplicationContext();
                deviceContext = tpApplication.getDeviceManager().getDeviceContext(deviceId);
            }
        }
        // Dummy device
        if (deviceContext == null) {
            deviceContext = new DeviceContextImpl();
        }
    }

    /**
     * When ay() returns null, the three requests are skipped, but the next-scheduled-event view
     * still receives the current context.
     */
    private void updatePresenter() {
        if (ay() != null) {
            ((SmartPlugDetailPresenter) ay()).requestEnergyUsage(deviceContext);
            ((SmartPlugDetailPresenter) ay()).requestRuntime(deviceContext);
            ((SmartPlugDetailPresenter) ay()).requestDeviceState(deviceContext);
        }
        nextScheduledEventView.setDeviceContext(deviceContext);
    }

    /**
     * Passes the state shown before the tap, so the presenter knows which way to switch. The
     * in-progress flag set here stays until onPowerStateUpdated passes isProgress false.
     */
    private void toggleDevicePower() {
        boolean isOn = powerButton.isPowerOn();
        powerButton.setInProgress(true);
        ((SmartPlugDetailPresenter) ay()).togglePower(deviceContext, isOn);
    }

    /**
     * Removing the runnable first keeps exactly one pending refresh, even when this is called from
     * F and from the runnable itself. Without a root view, nothing is scheduled.
     */
    private void scheduleRefresh() {
        View view = E();
        if (view != null) {
            view.removeCallbacks(refreshRunnable);
            view.postDelayed(refreshRunnable, 60000L);
        }
    }

    private void cancelRefresh() {
        View view = E();
        if (view != null) {
            view.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * The panel is GONE, which frees its space, when the device context does not support daily
     * power consumption stats.
     */
    private void updateEnergyUsageVisibility(DeviceContext deviceContext) {
        boolean hasCapability = DeviceContextShim.supportsMethod(deviceContext, "getPowerConsumptionDailyStats");
        energyUsagePanel.setVisibility(hasCapability ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the same magnitude rules and rounding as formatPowerValue. The caller must not pass
     * null because the comparison unboxes the value. A negative value falls to the last branch, so
     * -3 gives "-3.00".
     */
    private String formatRuntime(Double val) {
        NumberFormat nf;
        if (val >= 100) {
            nf = new DecimalFormat("000");
        } else if (val >= 10) {
            nf = new DecimalFormat("0.0");
        } else {
            nf = new DecimalFormat("0.00");
        }
        nf.setRoundingMode(RoundingMode.HALF_DOWN);
        return nf.format(val);
    }

    private void updatePowerButtonImage(DeviceContext deviceContext) {
        // Only this one model string gets the alternate power icon; every other model, including a
        // null model, gets the default icon.
        if ("HS105(JP)".equals(deviceContext.getDeviceModel())) {
            powerButton.setImageDrawable(s().getDrawable(R.drawable.icon_power_button_jp));
        } else {
            powerButton.setImageDrawable(s().getDrawable(R.drawable.icon_power_button));
        }
    }

    /**
     * A null relay state counts as 0 (off), and any positive relay state shows as on. If the
     * context has no smart plug state, the button keeps whatever it showed before.
     */
    private void updatePowerState(DeviceContext deviceContext) {
        SmartPlugDeviceState deviceState = DeviceContextShim.getDeviceState(deviceContext, SmartPlugDeviceState.class);
        if (deviceState != null) {
            Integer state = Utils.defaultIfNull(deviceState.getRelayState(), 0);
            powerButton.setPowerState(state > 0);
        }
    }

    /**
     * Null flags count as false, so local = true and bound = null shows the marker. INVISIBLE
     * keeps the marker's space in the layout, unlike the GONE used for the energy panel.
     */
    private void updateLocalOnlyVisibility(DeviceContext deviceContext) {
        boolean isLocal = BooleanUtils.isTrue(deviceContext.isLocal());
        boolean isBoundToCloud = BooleanUtils.isTrue(deviceContext.isBoundToCloud());
        boolean isLocalOnly = isLocal && !isBoundToCloud;

        // Toggle visibility
        localOnlyView.setVisibility(isLocalOnly ? View.VISIBLE : View.INVISIBLE);
    }

    // Lifecycle of Android
    @Override
    public void F() {
        // Requests fresh data and redraws from the cached context immediately, then starts the
        // one-minute refresh chain.
        super.F();
        updatePresenter();
        refreshDeviceState();
        scheduleRefresh();
    }

    @Override
    public void G() {
        // Stops the refresh chain so no requests are posted after this point.
        super.G();
        cancelRefresh();
    }

    @Override
    public void H() {
        super.H();
        cancelRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        loadDeviceContext();
        return view;
    }

    @Override
    public a_2 a() {
        return createPresenter();
    }

    protected abstract int getLayoutId();

    /**
     * The cast to P is unchecked. a() and getMvpPresenter each call this, so each call builds a
     * new SmartPlugDetailPresenterImpl.
     */
    public P createPresenter() {
        return (P) new SmartPlugDetailPresenterImpl(
                AppConfig.getOrCreateInstance(p()),
                deviceManagerProvider.get());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Top header
        deviceSettingView = view.findViewById(R.id.device_setting);
        deviceSettingView.setOnClickListener(this);

        // Device info
        deviceIconView = (ImageView) view.findViewById(R.id.image_device_icon);
        deviceNameView = (TextView) view.findViewById(R.id.text_device_name);
        localOnlyView = view.findViewById(R.id.view_local_only);
        powerButton = (DevicePowerButtonView) view.findViewById(R.id.button_device_switch);
        powerButton.setOnClickListener(this);
        // Runs after loadDeviceContext in onCreateView, so deviceContext is already set here.
        updatePowerButtonImage(deviceContext);

        // Energy usage
        energyUsagePanel = view.findViewById(R.id.panel_device_energy_usage);
        energyUsagePanel.setOnClickListener(this);
        energyUsageText = (TextView) view.findViewById(R.id.text_device_energy_usage);
        updateEnergyUsageVisibility(deviceContext);

        runtimePanel = view.findViewById(R.id.panel_device_runtime);
        runtimePanel.setOnClickListener(this);
        runtimeText = (TextView) view.findViewById(R.id.text_device_runtime);

        // Next schedule event
        nextScheduledEventView = (NextScheduledEventComponentView) view.findViewById(R.id.view_component_next_scheduled_event);

        // Mode options
        modeScheduleView = view.findViewById(R.id.device_mode_schedule);
        modeScheduleView.setOnClickListener(this);
        modeAwayView = view.findViewById(R.id.device_mode_away);
        modeAwayView.setOnClickListener(this);
        modeTimerView = view.findViewById(R.id.device_mode_timer);
        modeTimerView.setOnClickListener(this);
    }

    @Override
    public void onRequestError(IOTResponse iotResponse) {
        // The check on the existing tag means only the first error shows a dialog; later errors
        // are ignored until that one is dismissed.
        if (r() != null && r().h() != null) {
            AlertStyleDialogFragment dialog = (AlertStyleDialogFragment) r().h().findFragmentByTag(errorDialogTag);
            if (dialog == null) {
                // Show error dialog
                AlertDialog.Builder builder = AlertStyleDialogFragment.createBuilder(p());
                String title = s().getString(R.string.alert_device_unreachable_title);
                String message = s().getString(R.string.alert_device_unreachable_message);
                builder.a(R.string.button_ok_uppercase, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog = AlertStyleDialogFragment.newInstance(title, message, builder);
                dialog.b(false);
                // The dialog is only shown while isResumed is set, so an error that arrives at
                // another time is dropped rather than queued.
                if (isResumed && !dialog.A() && !dialog.x()) {
                    dialog.show(r(), errorDialogTag);
                }
            }
        }
    }

    @Override
    public void onDeviceContextUpdated(DeviceContext updatedDeviceContext) {
        this.deviceContext = updatedDeviceContext;
        if (DeviceDialogs.shouldShowDialog(updatedDeviceContext)) {
            showDeviceDialog();
        } else {
            refreshDeviceState();
        }
    }

    @Override
    public void onEnergyUsageUpdated(Double powerUsage) {
        // Negative values are treated like null and show the not-available text. Zero is formatted
        // normally, as "0.00".
        if (powerUsage == null || powerUsage < 0) {
            // No information available
            energyUsageText.setText(R.string.statistics_not_available);
        } else {
            String energyUsage = formatPowerValue(powerUsage);
            energyUsageText.setText(energyUsage);
        }
    }

    @Override
    public void onPowerStateUpdated(boolean isOn, boolean isProgress, boolean isReachable) {
        // An unreachable device always shows as off, whatever isOn says, and the progress flag is
        // applied in both cases.
        if (!isReachable) {
            // Device power is not reachable, consider it offline
            powerButton.setPowerState(false);
        } else {
            // Show actual power state
            powerButton.setPowerState(isOn);
        }
        powerButton.setInProgress(isProgress);
    }

    @Override
    public BasePresenter getMvpPresenter() {
        return createPresenter();
    }

    @Override
    public void refreshDeviceState() {
        // The resolver is built on first use and then reused for every later refresh.
        if (deviceIconFactory == null) {
            deviceIconFactory = new DeviceImageResolver(PortraitManager.create(p()),
                    s(), p());
        }
        // Update device icon
        StateListDrawable drawable = deviceIconFactory.getDeviceImage(deviceContext);
        setDeviceIcon(drawable);
        // Update alias
        deviceNameView.setText(deviceContext.getDeviceAlias());
        // Power state and button
        updatePowerState(deviceContext);
        // Local only
        updateLocalOnlyVisibility(deviceContext);
    }

    @Override
    public void onRuntimeUpdated(Double runtimeUsage) {
        // Only null shows the not-available text; unlike energy usage, negative runtimes are
        // formatted.
        String runtime = s().getString(R.string.statistics_not_available);
        if (runtimeUsage != null) {
            runtime = formatRuntime(runtimeUsage);
        }
        runtimeText.setText(runtime);
    }

    @Override
    public void showDeviceDialog() {
        // Looks up the shared device dialog tag so only one device dialog exists at a time.
        FragmentManager fm = getContext();
        Fragment dialog = fm.findFragmentByTag(DeviceDialogs.getDialogTag());
        if (dialog == null) {
            dialog = DeviceDialogs.createDialog(deviceContext, p(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The button closes the dialog and then calls finish on r(), leaving this
                    // screen. Nothing happens if r() returns null.
                    if (r() != null) {
                        dialog.dismiss();
                        r().finish();
                    }
                }
            });
            // createDialog may return null, and the dialog is only shown while isResumed is set.
            if (dialog != null && isResumed) {
                ((DialogFragment) dialog).show(fm, DeviceDialogs.getDialogTag());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Each target screen receives either the whole device
        // context or its id; unknown ids are ignored.
        switch (v.getId()) {
            case R.id.device_switch:
                toggleDevicePower();
                break;

            case R.id.panel_device_energy_usage:
                Intent energyIntent = SPEnergyActivity.createIntent(p(), deviceContext.getDeviceId());
                startActivity(energyIntent);
                break;

            case R.id.panel_device_runtime:
                Intent runTime = RunTimeActivity.createIntent(r(), deviceContext.getDeviceId());
                startActivity(runTime);
                break;

            // Bottom navigation mode options

            case R.id.device_mode_schedule:
                DeviceScheduleActivity.Companion.start(r(), deviceContext);
                break;

            case R.id.device_mode_away:
                AwayModeKasaStyleActivity.start(r(), deviceContext.getDeviceId());
                break;

            case R.id.device_mode_timer:
                Intent timerIntent = DeviceCountDownActivity.createIntent(p(), deviceContext.getDeviceId());
                startActivity(timerIntent);
                break;

            // Setting Actionbar
            case R.id.device_setting:
                DeviceSettingActivity.start(r(), deviceContext);
                break;

            default:
                break;
        }
    }
}
