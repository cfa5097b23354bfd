/*
 * Screen for picking a camera's video resolution. The device id from the launch intent is looked
 * up in the device manager when the presenter is created. The resulting device context is shared
 * by the power-save check, the overlay views and the choice view. On create it inflates the layout
 * and wires the overlays, then either waits on a power-save check or loads the resolution stored
 * in the device's cached camera state into the choice view. Nothing reaches the presenter until
 * back is pressed, when the chosen resolution is handed over and written into the cached state;
 * the presenter answers through showResolution or showSetResolutionError.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.resolution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jaltatia.hellotp.features.devicesettings.camera.powersavemode.overlay.PowerSaveModeEnabledOverlayView;
import com.jaltatia.hellotp.features.devicesettings.camera.resolution.view.KCResolutionChoiceView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.VideoResolution;

import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.devices.powersave.PowerSaveCallback;
import app.devices.powersave.PowerSaveModeChecker;
import app.dialog2.ProgressHelper;

import cameraresolution.KCResolutionPresenter;
import cameraresolution.ResolutionPresenter;
import cameraresolution.ResolutionView;

public class KCSetResolutionActivity extends AbstractMvpActivity<ResolutionView, ResolutionPresenter> implements ResolutionView {

    /**
     * Intent extra key, prefixed with this class's simple name; launch writes it and
     * createPresenter reads it.
     */
    public static final String DEVICE_ID_EXTRA_KEY = KCSetResolutionActivity.class.getSimpleName() + "EXTRA_DEVICE_ID";

    private KCResolutionChoiceView resolutionChoiceView;
    /**
     * Assigned only in createPresenter, and left null when the intent lacks the device id extra;
     * every other method here reads it.
     */
    private DeviceContext deviceContext;
    /**
     * Kept at 720p when the device has no cached camera state to read from.
     */
    private VideoResolution resolution = VideoResolution.RESOLUTION_720P;

    /**
     * Source code passed back to the presenter with the chosen resolution on back press; it is set
     * through applyResolution.
     */
    private int selectionSource;
    private PowerSaveModeEnabledOverlayView powerSaveOverlayView;
    /**
     * Covering layer shown and hidden together with powerSaveOverlayView.
     */
    private View overlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_resolution_setting);

        // Views must be bound before the power-save check, because its callbacks and
        // loadResolutionFromDevice use them.
        bindViews();

        checkPowerSaveMode();
    }

    /**
     * For devices that support power-save mode, a progress indicator stays up until the checker
     * answers. Both answers hide it and load the resolution, and the in-power-save answer also
     * shows the overlays. The callbacks do nothing once the activity is no longer running.
     */
    private void checkPowerSaveMode() {
        if (PowerSaveModeChecker.supportsPowerSaveMode(deviceContext)) {
            updatePowerSaveFlag(true);

            AppConfig appConfig = AppConfig.getInstanceFromApp(app);
            PowerSaveModeChecker powerSaveModeChecker = new PowerSaveModeChecker(appConfig, deviceContext);
            powerSaveModeChecker.checkPowerSaveMode(new PowerSaveCallback() {
                @Override
                public void onNotInPowerSaveMode() {
                    if (isRunning()) {
                        updatePowerSaveFlag(false);
                        loadResolutionFromDevice();
                    }
                }

                @Override
                public void onInPowerSaveMode() {
                    if (isRunning()) {
                        updatePowerSaveFlag(false);

                        showOverlays();

                        loadResolutionFromDevice();
                    }
                }
            });
        } else {
            // Without power-save support there is no wait, and the resolution loads at once.
            loadResolutionFromDevice();
        }
    }

    private void bindViews() {
        resolutionChoiceView = (KCResolutionChoiceView) findViewById(ViewIds.resolution_selection_panel);

        overlayView = findViewById(ViewIds.disable_overlay);

        powerSaveOverlayView = (PowerSaveModeEnabledOverlayView) findViewById(ViewIds.disable_power_save_mode_control);
        // Overlay wiring is skipped if the layout lacks either view; showOverlays repeats the same
        // check.
        if (overlayView != null && powerSaveOverlayView != null) {
            powerSaveOverlayView.setDeviceContext(deviceContext);
            powerSaveOverlayView.setDisablePowerSaveModeListener(new PowerSaveModeEnabledOverlayView.DisablePowerSaveModeListener() {
                @Override
                public void onDisableRequested() {
                    powerSaveOverlayView.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                }
            });
        }
    }

    private void showOverlays() {
        if (isRunning() && overlayView != null && powerSaveOverlayView != null) {
            powerSaveOverlayView.setVisibility(View.VISIBLE);
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    private void loadResolutionFromDevice() {
        // When the cached camera state is absent, the current value of resolution is kept, which
        // is 720p on first load.
        final CameraDeviceState cameraDeviceState = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        if (cameraDeviceState != null) {
            this.resolution = cameraDeviceState.getVideoResolution();
        }

        if (deviceContext != null) {
            // Pushing the value into the choice view also relabels its rows for the device model
            // and checks the matching row.
            applyResolution(this.resolution, 1, deviceContext);
        }
    }

    /**
     * True shows a progress indicator and false hides it; both are skipped once the activity is no
     * longer running.
     */
    private void updatePowerSaveFlag(boolean showWaitDialog) {
        if (isRunning()) {
            if (showWaitDialog) {
                ProgressHelper.showProgressWithIndicator(this, ProgressHelper.TAG, true);
            } else {
                ProgressHelper.hideMessage(this, ProgressHelper.TAG);
            }
        }
    }

    public static void launch(Activity activity, String deviceId) {
        // A null activity is silently ignored.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, KCSetResolutionActivity.class);
        intent.putExtra(DEVICE_ID_EXTRA_KEY, deviceId);
        activity.startActivity(intent);
    }

    /**
     * Presenter callback: mirrors the confirmed resolution into the cached camera state, then
     * hands the device context to the device manager's updateDevice.
     */
    @Override
    public void showResolution(VideoResolution resolution) {
        this.resolution = resolution;

        CameraDeviceState cameraDeviceState = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        if (cameraDeviceState != null) {
            cameraDeviceState.setVideoResolution(this.resolution);
        }

        app.getDeviceManager().updateDevice(deviceContext);
    }

    @Override
    public ResolutionPresenter createPresenter() {
        // Checks the extras bundle first; without the id, deviceContext stays null and the
        // presenter is built with null.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(DEVICE_ID_EXTRA_KEY)) {
            String deviceId = getIntent().getStringExtra(DEVICE_ID_EXTRA_KEY);
            deviceContext = app.getDeviceManager().getDeviceContext(deviceId);
        }
        final UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());

        return new KCResolutionPresenter(deviceContext, userContext);
    }

    /**
     * Records the resolution and selection source, then forwards both to the choice view, which
     * ignores a null resolution or device context.
     */
    public void applyResolution(VideoResolution resolution, int selectionSource, DeviceContext deviceContext) {
        this.resolution = resolution;
        this.selectionSource = selectionSource;

        resolutionChoiceView.setResolution(resolution, deviceContext);
    }

    /**
     * Shown when the presenter reports a failed resolution change; only a short toast appears, and
     * the choice view is left as it is.
     */
    @Override
    public void showSetResolutionError() {
        Toast.makeText(this, getString(StringIds.error_try_again_later), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The presenter receives whatever the choice view last showed or the user picked, and the
        // cached state is updated locally before the default back handling runs.
        if (getPresenter() != null) {
            getPresenter().setResolution(resolutionChoiceView.getResolution(), selectionSource);

            final CameraDeviceState cameraDeviceState = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
            if (cameraDeviceState != null) {
                cameraDeviceState.setVideoResolution(resolutionChoiceView.getResolution());
            }
        }

        super.onBackPressed();
    }
}
